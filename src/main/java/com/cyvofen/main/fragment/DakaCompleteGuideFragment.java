/*
 * Lays a guide view over the given decor, tints its tip with the colour passed in, and takes the
 * guide off again at the first touch anywhere on it.
 */
package com.cyvofen.main.fragment;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jiqianciji.andriod.ard.R;

/**
 * The new user's guide to checking in once the day's plan is done: a tip over the screen, in a
 * bubble of the given colour, gone at the first touch.
 */
public class DakaCompleteGuideFragment {

    public void show(final ViewGroup decor, int color) {
        View guide = LayoutInflater.from(decor.getContext()).inflate(R.layout.daka_complete_guide, decor, false);
        guide.findViewById(R.id.daka_complete_tip).setBackgroundColor(color);
        guide.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                decor.removeView(v);
                // Returning true consumes the touch, so it does not reach the screen below the
                // guide.
                return true;
            }
        });
        decor.addView(guide);
    }
}
