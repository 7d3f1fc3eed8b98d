package com.cyvofen.client.friend.fragment.portrait;

/**
 * A page that loads its data the first time it is shown, not when it is created.
 */
public interface IFirstRefresh {

    /**
     * Called each time the page is shown; only the first call loads.
     */
    void firstRefresh();
}
