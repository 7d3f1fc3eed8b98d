package com.cyvofen.main.plusreview.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.cyvofen.client.business.util.ThemeUtil;
import com.jiqianciji.andriod.ard.R;

/**
 * A review mode of the review tab (extra "mode": its title). So far the screen with its title.
 */
public class DefaultPreloadActivity extends FragmentActivity implements View.OnClickListener {

    public static void startListen(Context context) {
        start(context, R.string.review_mode_listen);
    }

    public static void startMeanToWord(Context context) {
        start(context, R.string.review_mode_mean_to_word);
    }

    public static void startRead(Context context) {
        start(context, R.string.review_mode_read);
    }

    public static void startWrite(Context context) {
        start(context, R.string.review_mode_write);
    }

    public static void startMatch(Context context) {
        start(context, R.string.review_mode_match);
    }

    private static void start(Context context, int mode) {
        context.startActivity(new Intent(context, DefaultPreloadActivity.class).putExtra("mode", mode));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtil.setThemeOnActivityCreate(this);
        setContentView(R.layout.plain_screen);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getIntExtra("mode", R.string.review_mode_listen));
        findViewById(R.id.home).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
