/*
 * Runs a know-or-don't-know quiz over the learned words. onCreate loads the words through
 * LearnedWords, showWord moves a cursor through the list, and onClick advances that cursor while
 * counting the answers marked known. mWords, mIndex and mKnown are the state these share; once
 * mIndex passes the last word, the screen shows the score instead of a word.
 */
package com.cyvofen.main.selftest.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import rx.Subscription;

import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.main.plusreview.data.LearnedWords;
import com.jiqianciji.andriod.ard.R;

import java.util.List;

/**
 * Self test (自测) of the review tab: the learned words one by one, each answered know or don't
 * know; at the end, how many of them the user knew.
 */
public class SelfTestActivity extends FragmentActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelfTestActivity.class));
    }

    private TextView mWord;
    private View mAnswers;
    private Subscription mSubscription;
    List<TopicRecord> mWords;
    /**
     * Index of the word on screen; it equals mWords.size() once the result is showing.
     */
    int mIndex;
    /**
     * Count of words answered known so far; it is never reset, so each activity instance scores
     * one pass.
     */
    int mKnown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtil.setThemeOnActivityCreate(this);
        setContentView(R.layout.review_self_test);
        ((TextView) findViewById(R.id.title)).setText(R.string.review_mode_self_test);
        findViewById(R.id.home).setOnClickListener(this);
        findViewById(R.id.self_test_know).setOnClickListener(this);
        findViewById(R.id.self_test_unknown).setOnClickListener(this);
        mWord = (TextView) findViewById(R.id.review_state);
        mAnswers = findViewById(R.id.self_test_answers);

        // The subscription is kept so that onDestroy can stop a load still in progress.
        mSubscription = LearnedWords.load(this, LearnedWords.ids()).subscribe(words -> {
            mWords = words;
            if (words.isEmpty()) {
                mWord.setText(R.string.review_nothing);
            } else {
                mAnswers.setVisibility(View.VISIBLE);
                showWord(0);
            }
        }, LearnedWords.onLoadFailed(this));
    }

    private void showWord(int index) {
        mIndex = index;
        if (index < mWords.size()) {
            mWord.setText(mWords.get(index).word);
        } else {
            // Past the last word, the answer buttons hide and the text becomes the score; e.g. 7
            // known out of 10 words fills the result string with 7 and 10.
            mAnswers.setVisibility(View.INVISIBLE);
            mWord.setText(getString(R.string.review_self_test_result, mKnown, mWords.size()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.self_test_know:
                // The answer is counted before moving on, so the score already includes the last
                // answer.
                mKnown++;
                showWord(mIndex + 1);
                break;
            case R.id.self_test_unknown:
                showWord(mIndex + 1);
                break;
            // Any other click, which here is only the home button, closes the screen.
            default:
                finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first means a load that finishes after destroy never touches the views.
        mSubscription.unsubscribe();
        super.onDestroy();
    }
}
