/*
 * Builds a bare View on the application context with an orange oval GradientDrawable as its
 * background; it has no size until the caller lays it out.
 */
package com.cyvofen.main.utils;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.cyvofen.client.framework.BaseAppHandler;

public class ViewFactory {

    /**
     * The crazy-guy figure that the learn tab puts over the screen once: a plain orange oval.
     */
    public static View createCrazyGuy() {
        View view = new View(BaseAppHandler.getApp());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        // Opaque orange, in ARGB form.
        shape.setColor(0xFFFF9800);
        ViewCompat.setBackground(view, shape);
        return view;
    }
}
