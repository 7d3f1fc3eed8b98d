/*
 * Runs a ten-second countdown on the view's own message queue. start() records an uptime start
 * stamp and posts mTick. Each tick redraws and posts itself again every TICK_MS until the time
 * left reaches zero. The ring and the number are always worked out from the clock in onDraw, not
 * from a tick counter, so late ticks never drift the display. mRunning stops ticks that are
 * already queued. mExpired pins the remaining time at zero once handlers have heard
 * onTimeFinished.
 */
package com.cyvofen.client.wordtesting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.cyvofen.client.framework.util.DisplayUtils;
import com.cyvofen.client.wordtesting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The time left to answer a question: a ring that empties over COUNT_DOWN_MS, with the seconds
 * left in it. Handlers hear when it starts and when the time is up.
 */
public class CountDownView extends View {

    public interface Handler {
        void onStart();

        void onTimeFinished();
    }

    public static final int COUNT_DOWN_MS = 10000;
    private static final int TICK_MS = 100;

    private final List<Handler> mHandlers = new ArrayList<Handler>();
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private long mStartTime;
    private boolean mRunning;
    private boolean mExpired;

    /**
     * A tick that was posted before stop() can still run once, and the mRunning check makes it do
     * nothing.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            // The view redraws before the expiry check, so the last frame is drawn with mExpired
            // already set and shows 0.
            invalidate();
            if (getRemaining() > 0) {
                postDelayed(this, TICK_MS);
            } else {
                mRunning = false;
                mExpired = true;
                // Handlers are called on a copy of the list, so a handler may add or clear
                // handlers during its callback without breaking the loop.
                for (Handler handler : new ArrayList<Handler>(mHandlers)) {
                    handler.onTimeFinished();
                }
            }
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int stroke = DisplayUtils.dpToPx(context, 3);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(getResources().getColor(R.color.wordtesting_count_down_track));
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(stroke);
        mRingPaint.setColor(getResources().getColor(R.color.wordtesting_count_down));
        mTextPaint.setColor(getResources().getColor(R.color.wordtesting_count_down));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(DisplayUtils.dpToPx(context, 14));
    }

    public void clearHandlers() {
        mHandlers.clear();
    }

    public void addHandler(Handler handler) {
        mHandlers.add(handler);
    }

    /**
     * Starts the count again from the full time.
     */
    public void start() {
        // Any pending tick is removed first, so calling start() twice does not leave two tick
        // chains posting at double rate.
        removeCallbacks(mTick);
        // Uptime does not follow changes to the wall clock, so the user setting the time cannot
        // shorten or lengthen the countdown.
        mStartTime = SystemClock.uptimeMillis();
        mRunning = true;
        mExpired = false;
        for (Handler handler : new ArrayList<Handler>(mHandlers)) {
            handler.onStart();
        }
        invalidate();
        postDelayed(mTick, TICK_MS);
    }

    /**
     * Stops the count where it is; the time is not up then.
     */
    public void stop() {
        // mExpired is left as it is, so a stopped count reports isExpired() false and never calls
        // onTimeFinished.
        mRunning = false;
        removeCallbacks(mTick);
    }

    public boolean isExpired() {
        return mExpired;
    }

    private long getRemaining() {
        if (mExpired) {
            return 0;
        }
        // Time elapsed is subtracted from the full 10000 ms and clamped at zero; for example, 7300
        // ms after start() gives 2700.
        return Math.max(0, COUNT_DOWN_MS - (SystemClock.uptimeMillis() - mStartTime));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach drops the queued tick, so a view taken off screen does not keep
        // ticking or report the time as up.
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = mRingPaint.getStrokeWidth();
        // The ring is inset by the stroke width so the stroke is not clipped, and it is a square
        // of the shorter side anchored at the top-left.
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        mRect.set(inset, inset, inset + size, inset + size);
        long remaining = getRemaining();
        canvas.drawOval(mRect, mTrackPaint);
        // The arc starts at -90 degrees, which is twelve o'clock, and sweeps in proportion to the
        // time left; for example, 2500 ms gives 90 degrees.
        canvas.drawArc(mRect, -90, 360f * remaining / COUNT_DOWN_MS, false, mRingPaint);
        // Shifting by half of descent plus ascent centres the glyphs vertically on the ring's
        // centre line.
        float baseline = mRect.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        // Adding 999 before dividing rounds up to whole seconds, so 9001 ms shows 10, 1 ms shows
        // 1, and only 0 shows 0.
        canvas.drawText(String.valueOf((remaining + 999) / 1000), mRect.centerX(), baseline, mTextPaint);
    }
}
