package com.cyvofen.client.fm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.fm.R;

/**
 * The word FM: audio of the learned words. So far the screen with its title.
 */
public class FmActivity extends FragmentActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FmActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtil.setThemeOnActivityCreate(this);
        setContentView(R.layout.plain_screen);
        ((TextView) findViewById(R.id.title)).setText(R.string.main_word_fm);
        findViewById(R.id.home).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
