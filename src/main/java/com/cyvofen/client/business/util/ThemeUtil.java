/*
 * Resolves colour attributes against a context's theme. When that theme lacks the attribute, it
 * falls back to a fresh theme with R.style.AppTheme applied. Both colour getters go through
 * resolveColor, and getThemeColorWithAttr keeps only the list's default colour. The theme setters
 * apply AppTheme to activities.
 */
package com.cyvofen.client.business.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v7.app.AppCompatActivity;

import com.cyvofen.client.business.R;

/**
 * The app's theme (AppTheme, the day theme) and the colours its attributes hold.
 */
public class ThemeUtil {

    public static int getThemeColorWithAttr(Context context, int attr) {
        // getDefaultColor ignores state, so a pressed or disabled colour in the list is never
        // returned here.
        return getThemeColorStateListWithAttr(context, attr).getDefaultColor();
    }

    public static ColorStateList getThemeColorStateListWithAttr(Context context, int attr) {
        ColorStateList color = resolveColor(context.getTheme(), attr);
        if (color == null) {
            // A context without the app theme, such as the application itself.
            Resources.Theme theme = context.getResources().newTheme();
            // force=true lets AppTheme's values win over anything the new theme holds.
            theme.applyStyle(R.style.AppTheme, true);
            color = resolveColor(theme, attr);
        }
        return color;
    }

    /**
     * Before setContentView, so the views are made with the theme.
     */
    public static void setThemeOnActivityCreate(Activity activity) {
        activity.setTheme(R.style.AppTheme);
    }

    public static void setThemeOnAppCompatActivityCreate(AppCompatActivity activity) {
        setThemeOnActivityCreate(activity);
    }

    private static ColorStateList resolveColor(Resources.Theme theme, int attr) {
        // A one-entry attribute array, so index 0 below is attr.
        TypedArray array = theme.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColorStateList(0);
        } finally {
            // TypedArrays are pooled; finally returns this one even when getColorStateList throws.
            array.recycle();
        }
    }
}
