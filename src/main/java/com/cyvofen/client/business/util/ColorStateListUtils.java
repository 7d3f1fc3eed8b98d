/*
 * Builds two-color state lists for pressed feedback.
 */
package com.cyvofen.client.business.util;

import android.content.res.ColorStateList;

public class ColorStateListUtils {

    /**
     * pressed while pressed, normal in every other state.
     */
    public static ColorStateList getSimpleColorStateList(int normal, int pressed) {
        // The first matching state set wins and the empty set matches any state, so the empty set
        // must stay last.
        return new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, new int[0]},
                new int[]{pressed, normal});
    }
}
