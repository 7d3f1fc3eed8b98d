/*
 * A centred TextView whose background is a single GradientDrawable it owns. Fill and stroke take
 * ColorStateLists, so they follow the view's state. The corner radius resets to half the height on
 * every size change, which gives rounded ends. The fill starts transparent and the stroke at width
 * 0.
 */
package com.cyvofen.client.business.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.cyvofen.client.framework.util.DisplayUtils;

/**
 * A text button with fully rounded ends; fill, stroke and text colours follow its state.
 */
public class RoundedButton extends TextView {

    private final GradientDrawable mBackground = new GradientDrawable();
    private int mStrokeWidth;
    /**
     * Kept alongside mStrokeWidth because setStroke takes both values while each setter changes
     * only one.
     */
    private ColorStateList mStrokeColor = ColorStateList.valueOf(0);

    public RoundedButton(Context context) {
        this(context, null);
    }

    public RoundedButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        // Transparent until setFillColor is called; colour 0 has zero alpha.
        mBackground.setColor(ColorStateList.valueOf(0));
        ViewCompat.setBackground(this, mBackground);
    }

    public void setFillColor(ColorStateList color) {
        mBackground.setColor(color);
    }

    /**
     * In dp.
     */
    public void setStrokeWidth(int width) {
        // Stored in px; the stroke colour set so far is applied again with the new width.
        mStrokeWidth = DisplayUtils.dpToPx(getContext(), width);
        mBackground.setStroke(mStrokeWidth, mStrokeColor);
    }

    public void setStrokeColor(ColorStateList color) {
        mStrokeColor = color;
        mBackground.setStroke(mStrokeWidth, mStrokeColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the height makes the ends semicircles: a 48 px tall button gets a 24 px radius.
        mBackground.setCornerRadius(h / 2f);
    }
}
