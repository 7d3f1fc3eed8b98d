/*
 * Draws a single path: its bounds plus one rounded rectangle per hole, filled with the EVEN_ODD
 * rule, so each hole stays clear. Mask colour and holes are set by chained calls that also
 * invalidate the drawable. Holes can only be added.
 */
package com.cyvofen.client.business.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A mask of one colour over its bounds, with rounded holes dug in it (e.g. the views a guide
 * points at stay visible).
 */
public class HollowDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holes in the canvas's px coordinates, the same space as getBounds.
     */
    private final List<RectHollow> mHollows = new ArrayList<>();

    public static HollowDrawable born() {
        return new HollowDrawable();
    }

    public HollowDrawable setMaskColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
        return this;
    }

    public HollowDrawable digRectHollow(RectHollow hollow) {
        mHollows.add(hollow);
        invalidateSelf();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        Path path = new Path();
        // A point inside the bounds and one hole lies in two shapes, an even count, so it stays
        // clear. A point in two overlapping holes lies in three shapes and is masked again.
        path.setFillType(Path.FillType.EVEN_ODD);
        // With empty bounds, only the holes themselves would be filled.
        path.addRect(new RectF(getBounds()), Path.Direction.CW);
        for (RectHollow h : mHollows) {
            path.addRoundRect(new RectF(h.left, h.top, h.right, h.bottom), h.radius, h.radius, Path.Direction.CW);
        }
        // A new Path each time keeps the drawing in step with the current bounds and hole list.
        canvas.drawPath(path, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the holes let what is behind show through.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * A hole in px, with corners of the given radius.
     */
    public static class RectHollow {
        final int left;
        final int top;
        final int right;
        final int bottom;
        final int radius;

        public RectHollow(int left, int top, int right, int bottom, int radius) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.radius = radius;
        }
    }
}
