package com.cyvofen.main.selftest.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.cyvofen.client.business.util.ThemeUtil;
import com.jiqianciji.andriod.ard.R;

/**
 * A review mode of the review tab (边走边听). So far the screen with its title.
 */
public class WalkListenActivity extends FragmentActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalkListenActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtil.setThemeOnActivityCreate(this);
        setContentView(R.layout.plain_screen);
        ((TextView) findViewById(R.id.title)).setText(R.string.review_mode_walk_listen);
        findViewById(R.id.home).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
