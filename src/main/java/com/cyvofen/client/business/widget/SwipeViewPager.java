/*
 * Feeds each touch event to a GestureDetector before the ViewPager handles it, and reports mostly
 * horizontal flings to the listener. The detector only observes: its result is ignored, so paging
 * works as usual.
 */
package com.cyvofen.client.business.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A ViewPager that also reports horizontal flings, e.g. a fling past its first page.
 */
public class SwipeViewPager extends ViewPager {

    /**
     * The way the finger moved.
     */
    public enum Direction {
        LEFT, RIGHT
    }

    public interface OnFlingListener {
        void onFling(Direction direction);
    }

    private OnFlingListener mFlingListener;
    /**
     * Created in the two-argument constructor, which the one-argument one chains to.
     */
    private final GestureDetector mDetector;

    public SwipeViewPager(Context context) {
        this(context, null);
    }

    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings with more vertical than horizontal speed are ignored. A positive
                // velocityX means the finger moved right.
                if (mFlingListener != null && Math.abs(velocityX) > Math.abs(velocityY)) {
                    mFlingListener.onFling(velocityX > 0 ? Direction.RIGHT : Direction.LEFT);
                }
                // The return value is unused, because dispatchTouchEvent discards the detector's
                // result.
                return false;
            }
        });
    }

    public void setFlingListener(OnFlingListener listener) {
        mFlingListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Fed from dispatchTouchEvent rather than onTouchEvent, so the detector also sees events
        // that children or the pager's intercept logic take.
        mDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
