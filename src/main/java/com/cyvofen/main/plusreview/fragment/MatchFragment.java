/*
 * Runs a matching problem over the four options. Update shows the words in option order and the
 * meanings in a shuffled copy, and clicks pair a picked word with a meaning. Right pairs are
 * hidden until none is left, and then the right topic id is answered; a wrong pair answers at
 * once. mPicked and mPairsLeft carry the round's state between clicks.
 */
package com.cyvofen.main.plusreview.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.main.fragment.PatternBaseFragment;
import com.jiqianciji.andriod.ard.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Matching: the problem's four words, and their meanings in another order. A word picked and then
 * a meaning make a pair: a right pair leaves the board, and the last one answers the problem
 * right; a wrong pair answers it with the option that is not the problem's word, and stays marked
 * until clearOptionMask.
 */
public class MatchFragment extends PatternBaseFragment implements View.OnClickListener {

    private final TextView[] mWords = new TextView[4];

    private final TextView[] mMeanings = new TextView[4];

    /**
     * Holds the same TopicRecord objects as mTopicOptions, shuffled; mMeanings[i] shows entry i.
     */
    private final List<TopicRecord> mMeaningOrder = new ArrayList<>();

    /**
     * Position of the selected word, or -1 when none is picked.
     */
    private int mPicked = -1;

    /**
     * Pairs still on the board; reset to four on each update.
     */
    private int mPairsLeft;

    public MatchFragment(Context context) {
        super(context, null, 0);
        onCreateView(LayoutInflater.from(context), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.plusreview_fragment_match, container, true);
        ViewGroup words = (ViewGroup) view.findViewById(R.id.word_column);
        ViewGroup meanings = (ViewGroup) view.findViewById(R.id.meaning_column);
        for (int i = 0; i < mWords.length; i++) {
            mWords[i] = (TextView) words.getChildAt(i);
            mMeanings[i] = (TextView) meanings.getChildAt(i);
            mWords[i].setOnClickListener(this);
            mMeanings[i].setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onUpdateViews() {
        mMeaningOrder.clear();
        mMeaningOrder.addAll(mTopicOptions);
        Collections.shuffle(mMeaningOrder);
        for (int i = 0; i < mWords.length; i++) {
            mWords[i].setText(mTopicOptions.get(i).word);
            mMeanings[i].setText(mMeaningOrder.get(i).wordMean);
            mWords[i].setVisibility(View.VISIBLE);
            mMeanings[i].setVisibility(View.VISIBLE);
        }
        mPairsLeft = mWords.length;
        clearOptionMask(false);
    }

    @Override
    public void sound() {
    }

    @Override
    public boolean hint() {
        return false;
    }

    @Override
    public void clearOptionMask(boolean preserveRightMask) {
        // Drops the picked word and every selection highlight, a wrong meaning's included; the
        // flag is not read.
        mPicked = -1;
        for (int i = 0; i < mWords.length; i++) {
            mWords[i].setSelected(false);
            mMeanings[i].setSelected(false);
        }
    }

    private static int indexOf(TextView[] views, View view) {
        for (int i = 0; i < views.length; i++) {
            if (views[i] == view) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        int word = indexOf(mWords, v);
        if (word >= 0) {
            // Picking a word first clears any earlier pick or wrong mark, so only one word is ever
            // selected.
            clearOptionMask(false);
            mPicked = word;
            v.setSelected(true);
        } else if (mPicked >= 0) {
            TopicRecord picked = mTopicOptions.get(mPicked);
            TopicRecord meant = mMeaningOrder.get(indexOf(mMeanings, v));
            // An identity check, which holds because both lists share the same records.
            if (picked == meant) {
                // INVISIBLE rather than GONE keeps the layout space, so the other rows do not
                // move.
                mWords[mPicked].setVisibility(View.INVISIBLE);
                v.setVisibility(View.INVISIBLE);
                mPicked = -1;
                if (--mPairsLeft == 0) {
                    answer(mRightOption.topicId);
                }
            } else {
                v.setSelected(true);
                // Answers with whichever of the two is not the problem's word: right word A with
                // meaning C answers C, and word B with meaning A answers B. A pair of two wrong
                // words answers with the picked word's id.
                answer(isRight(picked.topicId) ? meant.topicId : picked.topicId);
            }
        }
    }
}
