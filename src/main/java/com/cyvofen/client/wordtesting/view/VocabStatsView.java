/*
 * Animates a vocabulary curve by redrawing itself. refreshCurve() reloads the number, stamps
 * mDrawStart and posts the start event. Each onDraw then draws as much of the curve as the time
 * since that stamp allows, and asks for another frame until DRAW_DUR_MS have passed. setStatType
 * runs refreshCurve, so each change of type restarts the animation and sends a fresh event.
 */
package com.cyvofen.client.wordtesting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.cyvofen.client.business.dataset.helpers.KVHelper;
import com.cyvofen.client.framework.util.DisplayUtils;
import com.cyvofen.client.wordtesting.R;

import de.greenrobot.event.EventBus;

/**
 * One page of the test centre's stats: the vocabulary a test found (stat type 0 reading, the
 * stored user.read_vocabulary; 1 listening, which is not stored on the device) as a number and a
 * curve that rises to it, drawn over DRAW_DUR_MS. Each draw posts a VocabCurveStartDrawEvent on
 * EventBus.
 */
public class VocabStatsView extends View {

    /**
     * Carries the stat type and the animation length, so listeners can time their own effects to
     * match the curve.
     */
    public static class VocabCurveStartDrawEvent {
        public int statType;
        public int drawDur;

        public VocabCurveStartDrawEvent(int statType, int drawDur) {
            this.statType = statType;
            this.drawDur = drawDur;
        }
    }

    public static final int DRAW_DUR_MS = 1000;
    /** The vocabulary that fills the curve's height. */
    private static final int MAX_VOCABULARY = 20000;
    /**
     * The curve is a polyline of this many straight pieces across the full width.
     */
    private static final int CURVE_SEGMENTS = 20;

    private final Paint mCurvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    private int mStatType;
    private int mVocabulary;
    private long mDrawStart;

    public VocabStatsView(Context context) {
        this(context, null);
    }

    public VocabStatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCurvePaint.setStyle(Paint.Style.STROKE);
        mCurvePaint.setStrokeWidth(DisplayUtils.dpToPx(context, 2));
        mCurvePaint.setColor(getResources().getColor(R.color.wordtesting_curve));
        mTextPaint.setColor(getResources().getColor(R.color.wordtesting_stats_text));
        mTextPaint.setTextSize(DisplayUtils.dpToPx(context, 16));
    }

    public void setStatType(int statType) {
        mStatType = statType;
        refreshCurve();
    }

    /**
     * Reads the vocabulary again and draws the curve anew.
     */
    public void refreshCurve() {
        // Only type 0 reads a stored value. Any other type gets 0, which onDraw shows as the
        // "none" text and as a flat, zero-height curve.
        mVocabulary = mStatType == 0 ? KVHelper.getInt(getContext(), "user.read_vocabulary") : 0;
        mDrawStart = SystemClock.uptimeMillis();
        invalidate();
        // The event is posted on every refresh, even when the number has not changed.
        EventBus.getDefault().post(new VocabCurveStartDrawEvent(mStatType, DRAW_DUR_MS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String label = getResources().getString(mStatType == 0 ? R.string.wordtesting_stat_read : R.string.wordtesting_stat_listen);
        String value = mVocabulary > 0 ? String.valueOf(mVocabulary) : getResources().getString(R.string.wordtesting_stat_none);
        float textHeight = mTextPaint.getTextSize();
        canvas.drawText(label + " " + value, getPaddingLeft(), getPaddingTop() + textHeight, mTextPaint);

        // Progress runs from 0 to 1 over DRAW_DUR_MS and is capped at 1 once the animation is
        // over.
        float progress = Math.min(1f, (SystemClock.uptimeMillis() - mDrawStart) / (float) DRAW_DUR_MS);
        float left = getPaddingLeft();
        float bottom = getHeight() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The curve's height leaves room for two text lines and is scaled by the vocabulary over
        // 20000, capped at full height; for example, 5000 words in a 400 px area gives 100 px.
        float height = (bottom - getPaddingTop() - 2 * textHeight) * Math.min(1f, mVocabulary / (float) MAX_VOCABULARY);
        mPath.reset();
        mPath.moveTo(left, bottom);
        // Only whole segments up to CURVE_SEGMENTS × progress are added, so a progress of 0.5
        // draws 10 segments, up to x = 0.5. A progress of 0 draws only the starting point.
        for (int i = 1; i <= CURVE_SEGMENTS * progress; ++i) {
            float x = (float) i / CURVE_SEGMENTS;
            // Rises fast at first and levels off at the vocabulary.
            mPath.lineTo(left + width * x, bottom - height * (1 - (1 - x) * (1 - x)));
        }
        canvas.drawPath(mPath, mCurvePaint);
        if (progress < 1f) {
            // Asking for the next frame here keeps the animation going with no timer; it stops by
            // itself at progress 1.
            postInvalidateOnAnimation();
        }
    }
}
