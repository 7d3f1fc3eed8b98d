package com.cyvofen.main.wordlist.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.util.ThemeUtil;
import com.jiqianciji.andriod.ard.R;

/**
 * One word of the word list: the word, its meaning and its sentence.
 */
public class WordListWikiActivity extends FragmentActivity implements View.OnClickListener {

    public static void start(Activity activity, TopicRecord record) {
        activity.startActivity(new Intent(activity, WordListWikiActivity.class)
                .putExtra("word", record.word)
                .putExtra("mean", record.wordMean)
                .putExtra("sentence", record.sentence));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtil.setThemeOnActivityCreate(this);
        setContentView(R.layout.activity_wordlist_wiki);
        findViewById(R.id.home).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("word"));
        ((TextView) findViewById(R.id.wordlist_item_mean)).setText(getIntent().getStringExtra("mean"));
        ((TextView) findViewById(R.id.text)).setText(getIntent().getStringExtra("sentence"));
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
