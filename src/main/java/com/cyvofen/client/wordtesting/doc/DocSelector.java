/*
 * asyncGetDocs fills mDocs once on its own thread, and select may run on any thread at any time,
 * reading whatever list is published. The list is assigned only after it is complete, so select
 * sees either nothing or all of this type's lines.
 */
package com.cyvofen.client.wordtesting.doc;

import com.cyvofen.client.business.util.LogWrapper;
import com.cyvofen.client.framework.BaseAppHandler;
import com.cyvofen.client.wordtesting.R;
import com.cyvofen.client.wordtesting.load.Script;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the line shared with a score, from the lines of one test type (0 reading, 1 listening) in
 * res/raw/wordtesting_docs.txt.
 */
public class DocSelector {
    private static final String TAG = DocSelector.class.getSimpleName();

    private final int mType;
    /**
     * volatile so a list assigned on the loading thread is visible to select on other threads; it
     * stays null if reading fails.
     */
    private volatile List<Doc> mDocs;

    public DocSelector(int type) {
        mType = type;
    }

    /**
     * Reads the lines on a background thread; select() finds none until they are read.
     */
    public void asyncGetDocs() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Doc> docs = new ArrayList<Doc>();
                try {
                    for (String[] row : Script.readTable(BaseAppHandler.getApp(), R.raw.wordtesting_docs)) {
                        // Rows of other types are skipped; a row with a non-number or too few
                        // fields aborts the whole read.
                        if (Integer.parseInt(row[0]) == mType) {
                            docs.add(new Doc(Integer.parseInt(row[1]), row[2]));
                        }
                    }
                } catch (Exception e) {
                    LogWrapper.e(TAG, "docs: " + e);
                    return;
                }
                mDocs = docs;
            }
        }, TAG).start();
    }

    /**
     * The line with the highest minimum score not above score, or null when there is none or the
     * lines are not read yet.
     */
    public Doc select(int score) {
        List<Doc> docs = mDocs;
        Doc selected = null;
        if (docs != null) {
            for (Doc doc : docs) {
                // Minimums 0, 60 and 90 with score 75 pick the 60 line; among equal minimums the
                // first in file order is kept.
                if (doc.getMinScore() <= score && (selected == null || doc.getMinScore() > selected.getMinScore())) {
                    selected = doc;
                }
            }
        }
        return selected;
    }
}
