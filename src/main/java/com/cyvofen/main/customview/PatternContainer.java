/*
 * Watches every touch on its way to the children with a GestureDetector and turns each fling into
 * one of four directions for the listener. The children still receive the events as usual, so a
 * fling is seen even when a child handles the touch.
 */
package com.cyvofen.main.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The learning page: holds the pattern view and reports the flings made over it while it is
 * enabled.
 */
public class PatternContainer extends FrameLayout {

    /**
     * The way the finger moved.
     */
    public enum Direction {
        LEFT, RIGHT, UP, DOWN
    }

    public interface OnFlingListener {
        void onFling(Direction direction);
    }

    private OnFlingListener mFlingListener;
    private final GestureDetector mDetector;

    public PatternContainer(Context context) {
        this(context, null);
    }

    public PatternContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Enabled is checked at fling time, so disabling the view drops flings without
                // detaching the listener.
                if (mFlingListener != null && isEnabled()) {
                    // The axis with the larger speed wins, and ties go vertical. For example,
                    // velocityX -800 with velocityY 300 gives LEFT. Positive Y points down the
                    // screen, so a downward fling gives DOWN.
                    if (Math.abs(velocityX) > Math.abs(velocityY)) {
                        mFlingListener.onFling(velocityX > 0 ? Direction.RIGHT : Direction.LEFT);
                    } else {
                        mFlingListener.onFling(velocityY > 0 ? Direction.DOWN : Direction.UP);
                    }
                }
                return false;
            }
        });
    }

    public void setOnFlingListener(OnFlingListener listener) {
        mFlingListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector is fed before dispatch and its result is ignored, so detection never
        // consumes or changes what the children receive.
        mDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
