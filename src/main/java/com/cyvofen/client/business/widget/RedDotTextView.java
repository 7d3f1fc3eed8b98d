/*
 * A TextView that draws a small dot in its top-right corner over its text by handing attributes,
 * drawing and the dot settings to a RedDotViewImpl it owns. It also recolours its text from the
 * theme whenever its selected state is set.
 */
package com.cyvofen.client.business.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyvofen.client.business.R;
import com.cyvofen.client.business.util.ThemeUtil;

public class RedDotTextView extends TextView implements IRedDot {

    private RedDotViewImpl mRedDotImpl = new RedDotViewImpl(this);

    public RedDotTextView(Context context) {
        this(context, null, 0);
    }

    public RedDotTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedDotTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the dot colour and radius here, since every later draw uses the paint created by
        // this call; the other two constructors delegate here so they get it too.
        mRedDotImpl.dispatchAttris(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing the dot after super.onDraw puts it on top of the text and background.
        mRedDotImpl.dispatchDraw(canvas);
    }

    @Override
    public void setShowRedDot(boolean show) {
        mRedDotImpl.setShowRedDot(show);
    }

    @Override
    public void ignorePadding(boolean ignore) {
        mRedDotImpl.ignorePadding(ignore);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selected text takes the theme's color_progress attribute and unselected text takes
        // color_button_text, looked up from the context's theme on each call.
        setTextColor(ThemeUtil.getThemeColorWithAttr(getContext(), selected ? R.attr.color_progress : R.attr.color_button_text));
    }
}
