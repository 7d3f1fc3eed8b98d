/*
 * PlayerController.setShowing calls this only when its visibility actually changes.
 */
package com.velvodor.fenster.controller;

/**
 * Hears a PlayerController each time it is shown or hidden.
 */
public interface ControllerVisibilityListener {

    void onControllerVisibilityChanged(boolean visible);

}
