/*
 * Gives views backgrounds and progress drawables coloured from theme attributes, resolved through
 * ThemeUtil while each drawable is built. Most shapes come from the nested ShapeDrawableBuilder,
 * which turns a fill attribute, an optional stroke and a dp corner into a GradientDrawable. The
 * speak backgrounds are plain ovals. Colours are read once, as ints, so a later theme change needs
 * these methods called again.
 */
package com.cyvofen.client.business.util;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cyvofen.client.business.R;
import com.cyvofen.client.framework.util.DisplayUtils;

/**
 * Drawables built from the theme's colour attributes, so they follow the theme. Sizes are in dp.
 */
public class ThemeResUtil {

    public static void setSpeakWordBg(Context context, ImageView view) {
        setSpeakBg(context, view, R.attr.color_progress);
    }

    public static void setSpeakSeBg(Context context, ImageView view) {
        setSpeakBg(context, view, R.attr.color_text_blue);
    }

    /**
     * A bar of corner dp rounded ends: attrBg behind, attrFg for the progress.
     */
    public static void setCyvofenProgress(Context context, ProgressBar progressBar, int corner, int attrBg, int attrFg) {
        // The track: a full rounded shape in attrBg.
        Drawable background = new ShapeDrawableBuilder().with(context).setColorAttr(attrBg).setCorner(corner).build();
        // ClipDrawable shows the part of its shape given by its level, counted from the start
        // edge. ProgressBar sets that level from the progress, so 30 of 100 shows the leftmost
        // 30%.
        Drawable progress = new ClipDrawable(
                new ShapeDrawableBuilder().with(context).setColorAttr(attrFg).setCorner(corner).build(),
                Gravity.START, ClipDrawable.HORIZONTAL);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{background, progress});
        // ProgressBar looks its layers up by these ids; without them the clip would not follow the
        // progress.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        progressBar.setProgressDrawable(layers);
    }

    public static void setBackgroundShape(Context context, View view, int attr, float radius) {
        // radius is rounded to whole dp before the builder converts it, so 4.5 becomes 5.
        ViewCompat.setBackground(view,
                new ShapeDrawableBuilder().with(context).setColorAttr(attr).setCorner(Math.round(radius)).build());
    }

    public static void setMessageShareBg(Context context, View view) {
        // Same path as setBackgroundShape, with a 4 dp radius and no stroke.
        setBackgroundShape(context, view, R.attr.color_message_sharebg, 4);
    }

    private static void setSpeakBg(Context context, ImageView view, int attr) {
        // OVAL fills the view's bounds, so the shape is a circle only on a square view.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(ThemeUtil.getThemeColorWithAttr(context, attr));
        ViewCompat.setBackground(view, drawable);
    }

    /**
     * A rounded rectangle: fill and stroke colours from theme attributes (-1 for no fill).
     */
    public static class ShapeDrawableBuilder {

        /**
         * build uses it for dp conversion and colour lookup, so with must be called before build.
         */
        private Context mContext;
        /**
         * Stroke width in dp; used only when a stroke attribute is set.
         */
        private int mStrokeWidth;
        /**
         * -1 means no stroke is drawn.
         */
        private int mStrokeAttr = -1;
        /**
         * -1 leaves the fill transparent (colour 0).
         */
        private int mColorAttr = -1;
        /**
         * Corner radius in dp; the default 0 gives square corners.
         */
        private int mCorner;

        public ShapeDrawableBuilder with(Context context) {
            mContext = context;
            return this;
        }

        public ShapeDrawableBuilder setStroke(int width, int attr) {
            mStrokeWidth = width;
            mStrokeAttr = attr;
            return this;
        }

        public ShapeDrawableBuilder setColorAttr(int attr) {
            mColorAttr = attr;
            return this;
        }

        public ShapeDrawableBuilder setCorner(int corner) {
            mCorner = corner;
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            // mCorner is in dp and is converted to px here, against mContext's display.
            drawable.setCornerRadius(DisplayUtils.dpToPx(mContext, mCorner));
            drawable.setColor(mColorAttr == -1 ? 0 : ThemeUtil.getThemeColorWithAttr(mContext, mColorAttr));
            if (mStrokeAttr != -1) {
                // The width is converted like the corner; the colour is looked up from the theme
                // at build time.
                drawable.setStroke(DisplayUtils.dpToPx(mContext, mStrokeWidth), ThemeUtil.getThemeColorWithAttr(mContext, mStrokeAttr));
            }
            return drawable;
        }
    }
}
