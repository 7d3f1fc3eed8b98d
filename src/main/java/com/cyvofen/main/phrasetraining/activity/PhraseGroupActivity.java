/*
 * Loads the learned words through LearnedWords and lists each word that has a short phrase, the
 * word and its phrase in one row, with a notice shown when none has one. The subscription is
 * dropped in onDestroy, and the home button closes the screen.
 */
package com.cyvofen.main.phrasetraining.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import rx.Subscription;

import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.main.plusreview.data.LearnedWords;
import com.jiqianciji.andriod.ard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Phrase training (短语训练) of the review tab: the book's phrases (its words' short phrases) of the
 * words learned, each word's group of phrases under the word.
 */
public class PhraseGroupActivity extends FragmentActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PhraseGroupActivity.class));
    }

    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtil.setThemeOnActivityCreate(this);
        setContentView(R.layout.review_phrase_group);
        ((TextView) findViewById(R.id.title)).setText(R.string.review_mode_phrase);
        findViewById(R.id.home).setOnClickListener(this);
        final TextView state = (TextView) findViewById(R.id.review_state);

        mSubscription = LearnedWords.load(this, LearnedWords.ids()).subscribe(words -> {
            List<String> groups = new ArrayList<>();
            for (TopicRecord word : words) {
                // Words without a short phrase are skipped, so the list can be empty although
                // words were learned.
                if (!TextUtils.isEmpty(word.shortPhrase)) {
                    // The newline puts the phrase on a second line of the same row.
                    groups.add(word.word + "\n" + word.shortPhrase);
                }
            }
            // The notice shows only for an empty list; its text is set either way.
            state.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
            state.setText(R.string.review_no_phrase);
            ((ListView) findViewById(R.id.phrase_list)).setAdapter(
                    new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, groups));
        }, LearnedWords.onLoadFailed(this));
    }

    @Override
    public void onClick(View v) {
        // Home is the only view given this listener, so every click finishes.
        finish();
    }

    @Override
    protected void onDestroy() {
        mSubscription.unsubscribe();
        super.onDestroy();
    }
}
