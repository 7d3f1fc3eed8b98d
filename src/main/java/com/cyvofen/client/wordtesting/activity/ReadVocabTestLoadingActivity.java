package com.cyvofen.client.wordtesting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.wordtesting.R;

/**
 * The way into the reading vocabulary test. So far the screen with its title.
 */
public class ReadVocabTestLoadingActivity extends FragmentActivity implements View.OnClickListener {

    public static void start(Activity caller) {
        caller.startActivity(new Intent(caller, ReadVocabTestLoadingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtil.setThemeOnActivityCreate(this);
        setContentView(R.layout.plain_screen);
        ((TextView) findViewById(R.id.title)).setText(R.string.wordtesting_stat_read);
        findViewById(R.id.home).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
