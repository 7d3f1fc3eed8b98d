/*
 * The two switches a red-dot view offers: whether the dot shows, and where it sits.
 */
package com.cyvofen.client.business.widget;

/**
 * A view that can show a red dot, e.g. for something new behind it.
 */
public interface IRedDot {

    void setShowRedDot(boolean show);

    /**
     * Whether the dot sits in the very corner instead of inside the padding.
     */
    void ignorePadding(boolean ignore);
}
