/*
 * Rocks the figure back and forth without end while the screen is open, and stops it when the
 * screen is destroyed.
 */
package com.cyvofen.main.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cyvofen.client.business.util.ThemeUtil;
import com.jiqianciji.andriod.ard.R;

/**
 * The reward once the whole book is learned: a figure dances.
 */
public class DanceActivity extends FragmentActivity implements View.OnClickListener {

    private ObjectAnimator mDance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtil.setThemeOnActivityCreate(this);
        setContentView(R.layout.activity_dance);
        findViewById(R.id.home).setOnClickListener(this);

        // The figure turns from -20 to 20 degrees in 400 ms, and REVERSE plays it back, so a full
        // swing takes 800 ms.
        mDance = ObjectAnimator.ofFloat(findViewById(R.id.dance_figure), "rotation", -20f, 20f);
        mDance.setDuration(400);
        mDance.setRepeatCount(ValueAnimator.INFINITE);
        mDance.setRepeatMode(ValueAnimator.REVERSE);
        mDance.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An infinite animator would otherwise keep running and keep the figure's view alive after
        // the screen is gone.
        mDance.cancel();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home) {
            finish();
        }
    }
}
