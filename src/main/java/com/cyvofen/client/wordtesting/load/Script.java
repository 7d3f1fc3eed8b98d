/*
 * A synchronized singleton holds one test at a time. init loads the words and sets the start level
 * and step, then getNext and submit alternate. Each getNext marks one word asked, and each submit
 * records that word's rank as known or unknown and moves the level. submit recomputes the whole
 * estimate from every answer so far, so the estimate never depends on the path the level took.
 * destroy clears the answers, and init calls it first.
 */
package com.cyvofen.client.wordtesting.load;

import android.content.Context;

import com.cyvofen.client.business.util.LogWrapper;
import com.cyvofen.client.framework.BaseAppHandler;
import com.cyvofen.client.wordtesting.R;
import com.cyvofen.client.wordtesting.bean.Result;
import com.cyvofen.client.wordtesting.bean.Testing;
import com.cyvofen.client.wordtesting.bean.Word;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The reading vocabulary test. The words of res/raw/wordtesting_words.txt are ordered by rank,
 * from common to rare. The test starts a quarter of the way up the list, moves up after a word the
 * reader knows and down after one he doesn't, and halves its step each time it turns, so it
 * settles where the reader stops knowing words. After STEPS answers the estimated vocabulary is
 * the rank where known words give way to unknown ones in the answers, 0 when none was known.
 */
public class Script {
    private static final String TAG = Script.class.getSimpleName();

    /**
     * Also the cap in getNext: after this many submits it returns null.
     */
    public static final int STEPS = 20;
    /** The correct word and four others; the screen shows the last one apart. */
    static final int OPTION_COUNT = 5;
    /** An answer faster than this was not read. */
    static final int FAST_ANSWER_MS = 800;

    /**
     * Created eagerly; all state methods synchronize on it, so getNext and submit called from
     * different threads don't interleave.
     */
    private static final Script sInstance = new Script();

    private final Random mRandom = new Random();

    /**
     * Null before init and after destroy; getNext checks it, and submit relies on mAskedIndex
     * being -1 then.
     */
    private List<Word> mWords;
    private boolean[] mAsked;
    /**
     * mLevel is the index getNext searches from, mStep how far the next level lands from the asked
     * index, and mDirection the sign of the last answer, 0 before any.
     */
    private int mLevel;
    private int mStep;
    private int mDirection;
    /**
     * Answers submitted so far, and how many of them were fast.
     */
    private int mSteps;
    private int mFastAnswers;
    /**
     * The estimate uses the words' ranks from the file, not their list indexes.
     */
    private final List<Integer> mKnownRanks = new ArrayList<Integer>();
    private final List<Integer> mUnknownRanks = new ArrayList<Integer>();
    /** The index of the word asked and not answered yet, or -1. */
    private int mAskedIndex = -1;

    public static Script getInstance() {
        return sInstance;
    }

    /**
     * Loads the words and starts a new test; false when the list can't be read.
     */
    public synchronized boolean init() {
        destroy();
        List<Word> words = new ArrayList<Word>();
        try {
            for (String[] row : readTable(BaseAppHandler.getApp(), R.raw.wordtesting_words)) {
                words.add(new Word(row[1], row[2], Integer.parseInt(row[0])));
            }
        } catch (IOException | RuntimeException e) {
            LogWrapper.e(TAG, "word list: " + e);
            return false;
        }
        // At least 25 words: enough for 20 distinct asked words and for five distinct options on
        // every question, so the option loop can end.
        if (words.size() < STEPS + OPTION_COUNT) {
            return false;
        }
        mWords = words;
        mAsked = new boolean[words.size()];
        // With 400 words the test starts at index 100 with step 50.
        mLevel = words.size() / 4;
        mStep = Math.max(1, words.size() / 8);
        return true;
    }

    /**
     * The next question, or null when the test isn't started or is over.
     */
    public synchronized Testing getNext() {
        if (mWords == null || mSteps >= STEPS) {
            return null;
        }
        // The word nearest the current level that has not been asked yet.
        int index = -1;
        // Tries above before below at each distance: with mLevel 100 and index 100 already asked,
        // 101 is tried before 99. Once one side runs out, the other is still searched.
        for (int d = 0; index < 0 && d < mWords.size(); ++d) {
            if (mLevel + d < mWords.size() && !mAsked[mLevel + d]) {
                index = mLevel + d;
            } else if (mLevel - d >= 0 && !mAsked[mLevel - d]) {
                index = mLevel - d;
            }
        }
        if (index < 0) {
            return null;
        }
        mAsked[index] = true;
        mAskedIndex = index;

        Word correct = mWords.get(index);
        List<Word> options = new ArrayList<Word>(OPTION_COUNT);
        options.add(correct);
        // Draws until five different entries are in the list; the correct word is already in it,
        // so drawing it again is rejected.
        while (options.size() < OPTION_COUNT) {
            Word other = mWords.get(mRandom.nextInt(mWords.size()));
            if (!options.contains(other)) {
                options.add(other);
            }
        }
        // Shuffling puts the correct word at a random position.
        Collections.shuffle(options, mRandom);
        return new Testing(correct, options);
    }

    /**
     * Answers the question of the last getNext(): correct is whether the reader picked the word's
     * meaning, position the option he picked, ms the time he took. Null when no question is open.
     */
    public synchronized Result submit(boolean correct, int position, int ms) {
        // A second submit for the same question returns null, because mAskedIndex is reset below.
        if (mAskedIndex < 0) {
            return null;
        }
        LogWrapper.d(TAG, "submit " + mWords.get(mAskedIndex).getW() + " " + correct + " at " + position + " in " + ms + "ms");
        ++mSteps;
        if (ms < FAST_ANSWER_MS) {
            ++mFastAnswers;
        }
        (correct ? mKnownRanks : mUnknownRanks).add(mWords.get(mAskedIndex).getR());
        int direction = correct ? 1 : -1;
        // The step halves only when the direction flips, and never below 1: at step 50, a right
        // answer then a wrong one gives step 25 and a level 25 below the second word.
        if (mDirection != 0 && direction != mDirection) {
            mStep = Math.max(1, mStep / 2);
        }
        mDirection = direction;
        // Clamped so the level stays a valid index at both ends of the list.
        mLevel = Math.min(mWords.size() - 1, Math.max(0, mAskedIndex + direction * mStep));
        mAskedIndex = -1;

        // The boundary that fits the most answers: words at or below it known, words above it
        // not. The lowest one wins a tie.
        int boundary = 0;
        // Boundary 0 is the case where nothing is known: it explains every unknown answer and no
        // known one.
        int bestFit = fit(0);
        for (int rank : mKnownRanks) {
            int fit = fit(rank);
            // Known 100 and 300 with unknown 200 and 500 give fit(0) = 2, fit(100) = 3 and
            // fit(300) = 3, so the tie goes to 100.
            if (fit > bestFit || fit == bestFit && rank < boundary) {
                boundary = rank;
                bestFit = fit;
            }
        }
        // The vocabulary ends between the boundary and the next word asked above it.
        int next = Integer.MAX_VALUE;
        // In that example next is 200, the lowest rank of either kind above 100.
        for (List<Integer> ranks : Arrays.asList(mKnownRanks, mUnknownRanks)) {
            for (int rank : ranks) {
                if (rank > boundary && rank < next) {
                    next = rank;
                }
            }
        }
        boolean open = boundary == 0 || next == Integer.MAX_VALUE;
        // There, (100 + 200) / 2 gives size 150 and range (200 - 100) / 2 = 50; the open cases
        // report the boundary itself with range 0.
        int size = open ? boundary : (boundary + next) / 2;
        int extraWords = 0;
        // Known rank 300 lies above 150, so extraWords is 1 in that example.
        for (int rank : mKnownRanks) {
            if (rank > size) {
                ++extraWords;
            }
        }
        return new Result(mSteps >= STEPS, size, (double) mSteps / STEPS, extraWords,
                open ? 0 : (next - boundary) / 2, mFastAnswers * 2 > mSteps);
    }

    /** How many answers a vocabulary ending at the given rank explains. */
    private int fit(int boundary) {
        // Counts known answers at or below the boundary plus unknown ones above it; the most it
        // can reach is the number of answers.
        int fit = 0;
        for (int rank : mKnownRanks) {
            if (rank <= boundary) {
                ++fit;
            }
        }
        for (int rank : mUnknownRanks) {
            if (rank > boundary) {
                ++fit;
            }
        }
        return fit;
    }

    /**
     * Ends the test; init() starts another.
     */
    public synchronized void destroy() {
        // mLevel and mStep are left as they are, because init sets them again.
        mWords = null;
        mAsked = null;
        mDirection = 0;
        mSteps = 0;
        mFastAnswers = 0;
        mKnownRanks.clear();
        mUnknownRanks.clear();
        mAskedIndex = -1;
    }

    /**
     * The rows of a raw text file, split at the first two spaces; lines starting with # are left
     * out.
     */
    public static List<String[]> readTable(Context context, int rawId) throws IOException {
        List<String[]> rows = new ArrayList<String[]>();
        // Read as UTF-8 whatever the platform default is.
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(rawId), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.length() > 0 && !line.startsWith("#")) {
                    // Limit 3 keeps any spaces inside the last field; a line with fewer spaces
                    // gives fewer fields, and callers reading row[2] then throw.
                    rows.add(line.split(" ", 3));
                }
            }
        } finally {
            // Closed in finally, so a read error doesn't leave the raw resource stream open.
            reader.close();
        }
        return rows;
    }
}
