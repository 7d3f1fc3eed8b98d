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
 * A review mode of the review tab (自测). So far the screen with its title.
 */
public class SelfTestActivity extends FragmentActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelfTestActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtil.setThemeOnActivityCreate(this);
        setContentView(R.layout.plain_screen);
        ((TextView) findViewById(R.id.title)).setText(R.string.review_mode_self_test);
        findViewById(R.id.home).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
