/*
 * Declares an action that can be handed a DragObservers instance through a setter.
 */
package com.cyvofen.client.wordlock.view.drag;

/**
 * 可以注册 DragObserver的 Action
 */
public interface IDragObserverAction {
    void setDragObservers(DragObservers dragObservers);
}
