/*
 * Holds one problem's primary record and its own copy of the option records, which shuffle
 * reorders in place.
 */
package com.cyvofen.main.resource;

import com.cyvofen.client.business.dataset.models.TopicRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One problem: the word asked (the primary record, with its media) and the options offered for it,
 * the primary among them.
 */
public class ProblemAsset {

    private final TopicRecord mPrimary;
    private final List<TopicRecord> mOptionRecords;

    public ProblemAsset(TopicRecord primary, List<TopicRecord> optionRecords) {
        mPrimary = primary;
        // The list is copied, so shuffling does not reorder the caller's list; getOptionRecords
        // returns this copy itself, so changes made through it show here.
        mOptionRecords = new ArrayList<>(optionRecords);
    }

    /**
     * The primary's topic id.
     */
    public int getId() {
        return mPrimary.topicId;
    }

    /**
     * Puts the options in a new random order.
     */
    public void shuffle() {
        Collections.shuffle(mOptionRecords);
    }

    public TopicRecord getPrimary() {
        return mPrimary;
    }

    public List<TopicRecord> getOptionRecords() {
        return mOptionRecords;
    }

    @Override
    public String toString() {
        return "ProblemAsset(" + mPrimary.topicId + " " + mPrimary.word + ")";
    }
}
