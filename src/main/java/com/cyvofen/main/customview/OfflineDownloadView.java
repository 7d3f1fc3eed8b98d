/*
 * Draws a translucent bar from the left edge under the button's text, with its width set by a
 * progress from 0 to 100. setProgress clamps the value and redraws. init and complete set the two
 * ends, and pause only redraws with the current value.
 */
package com.cyvofen.main.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The offline word package button: its text, over a bar that fills with the download's progress
 * (0 to 100); full once complete, empty at the start and while paused it keeps its progress.
 */
public class OfflineDownloadView extends TextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBar = new RectF();
    private int mProgress;

    public OfflineDownloadView(Context context) {
        this(context, null);
    }

    public OfflineDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0x4C7EAEDC);
    }

    /**
     * Not started: no progress.
     */
    public void init() {
        setProgress(0);
    }

    public void pause() {
        invalidate();
    }

    public void complete() {
        setProgress(100);
    }

    public void setProgress(int progress) {
        // Clamped, so 150 draws a full bar and -5 an empty one.
        mProgress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Progress 40 on a 300 px wide view gives a 120 px bar; the float divide keeps fractions.
        // The bar is drawn before super so the text stays on top.
        mBar.set(0, 0, getWidth() * mProgress / 100f, getHeight());
        canvas.drawRect(mBar, mPaint);
        super.onDraw(canvas);
    }
}
