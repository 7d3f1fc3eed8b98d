/*
 * Keeps a plain list of views in add order. Each lookup recomputes every view's screen rect, so a
 * view that moved or was resized is matched where it is now.
 */
package com.cyvofen.client.wordlock.view.drag;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The views that watch a drag (handed to each IDragObserverAction): the one under the dragged
 * point is found by its bounds on screen.
 */
public class DragObservers {

    private final List<View> mObservers = new ArrayList<View>();

    public void add(View observer) {
        mObservers.add(observer);
    }

    public void remove(View observer) {
        mObservers.remove(observer);
    }

    /**
     * The last added observer whose bounds on screen hold the point, or null.
     */
    public View findObserverAt(int rawX, int rawY) {
        // Walks from the end so that, where bounds overlap, the most recently added view wins; a
        // view whose rect is null is skipped.
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            Rect rect = RectUtil.getRectOnScreen(mObservers.get(i));
            if (rect != null && rect.contains(rawX, rawY)) {
                return mObservers.get(i);
            }
        }
        return null;
    }
}
