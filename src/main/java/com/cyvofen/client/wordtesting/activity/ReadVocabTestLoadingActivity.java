/*
 * Both the home and start buttons finish this activity, and only start first launches
 * VocabTestActivity. So after a start, back from the test returns to the caller, not to this page.
 */
package com.cyvofen.client.wordtesting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.wordtesting.R;

/**
 * The way into the reading vocabulary test: what the test asks, and the button that starts it
 * (VocabTestActivity, in place of this page).
 */
public class ReadVocabTestLoadingActivity extends FragmentActivity implements View.OnClickListener {

    public static void start(Activity caller) {
        caller.startActivity(new Intent(caller, ReadVocabTestLoadingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, the point at which a theme still applies to the inflated
        // views.
        ThemeUtil.setThemeOnActivityCreate(this);
        setContentView(R.layout.activity_read_vocab_test_loading);
        findViewById(R.id.home).setOnClickListener(this);
        findViewById(R.id.wordtesting_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wordtesting_start) {
            VocabTestActivity.start(this);
        }
        // Runs for every click, home included.
        finish();
    }
}
