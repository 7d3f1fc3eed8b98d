/*
 * Reads the screen's density and pixel size from the context's DisplayMetrics.
 */
package com.cyvofen.client.framework.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 12 dp at density 1.5 gives 18 px, and 1 dp at density 0.75
        // gives 1 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static Point getDisplayPixelSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getDisplayPixelHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
