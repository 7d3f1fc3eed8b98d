/*
 * Builds a screen-coordinate Rect covering a view's current bounds, or returns null when no view
 * is given.
 */
package com.cyvofen.client.wordlock.view.drag;

import android.graphics.Rect;
import android.view.View;

public final class RectUtil {

    private RectUtil() { }

    public static final Rect getRectOnScreen(View view) {

        Rect rect = null;

        if (view != null) {
            int[] position = new int[2];
            // Width and height are the laid-out size, so both are zero before layout.
            view.getLocationOnScreen(position);

            rect = new Rect(
                    position[0],
                    position[1],
                    position[0] + view.getWidth(),
                    position[1] + view.getHeight());

        }

        return rect;
    }
}
