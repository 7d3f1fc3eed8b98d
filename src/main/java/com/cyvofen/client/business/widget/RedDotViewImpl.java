/*
 * Draws an optional filled dot in the top-right corner of a host view that forwards its
 * construction attributes and draw calls to it. dispatchAttris must run before dispatchDraw shows
 * a dot, because it creates the paint and sets the radius. setShowRedDot and ignorePadding only
 * change flags that are read at draw time.
 */
package com.cyvofen.client.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cyvofen.client.business.R;
import com.cyvofen.client.framework.util.DisplayUtils;

public class RedDotViewImpl implements IRedDot {

    private static final int DEFAULT_RED_DOT_RADIUS_DP = 2;
    private static final int DEFAULT_RED_DOT_COLOR = Color.RED;

    private View mView;

    private boolean mShowRedDot = false;
    private boolean mIgnorePadding = false;

    private Paint mRedDotPaint;
    private int mRedDotRadius;

    public RedDotViewImpl(View view) {
        mView = view;
    }

    public void dispatchAttris(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray attris = context.obtainStyledAttributes(attrs, R.styleable.RedDotView, defStyleAttr, 0);
        final int redDotColor = attris.getColor(R.styleable.RedDotView_business_dot_color, DEFAULT_RED_DOT_COLOR);
        int redDotRadius = attris.getDimensionPixelSize(R.styleable.RedDotView_business_dot_radius, 0);
        // A missing or zero radius attribute falls back to the 2 dp default, so a radius of 0
        // cannot be configured.
        if (redDotRadius == 0) {
            redDotRadius = DisplayUtils.dpToPx(context, DEFAULT_RED_DOT_RADIUS_DP);
        }
        // Both values are copied out before recycling, because the TypedArray must not be read
        // afterwards.
        attris.recycle();

        mRedDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRedDotPaint.setColor(redDotColor);
        mRedDotRadius = redDotRadius;
    }

    public void dispatchDraw(Canvas canvas) {
        if (mShowRedDot) {
            // The centre sits one radius in from the right and top edges, so the circle touches
            // that corner; e.g. width 100, radius 4, right padding 10, top padding 6 gives centre
            // (86, 10), or (96, 4) when padding is ignored.
            int x = mView.getWidth() - mRedDotRadius;
            int y = mRedDotRadius;
            if (!mIgnorePadding) {
                x -= mView.getPaddingRight();
                y += mView.getPaddingTop();
            }
            canvas.drawCircle(x, y, mRedDotRadius, mRedDotPaint);
        }
    }

    @Override
    public void setShowRedDot(boolean show) {
        // Only a real change triggers a redraw, so repeated calls with the same value do nothing.
        if (mShowRedDot != show) {
            mShowRedDot = show;
            mView.invalidate();
        }
    }

    @Override
    public void ignorePadding(boolean ignore) {
        // Only stores the flag, which takes effect at the next draw.
        mIgnorePadding = ignore;
    }
}
