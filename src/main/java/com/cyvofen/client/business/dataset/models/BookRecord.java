/*
 * Holds the counts of one book and derives the words left and the days a plan takes.
 */
package com.cyvofen.client.business.dataset.models;

/**
 * A selected book and the learner's progress in it.
 */
public class BookRecord {

    public int bookId;
    public String bookName;
    public int dailyCount;
    public int wordCount;
    public int finishCount;

    public int getRemainCount() {
        // Clamped at 0, so finishing more than wordCount still reads as finished.
        return Math.max(wordCount - finishCount, 0);
    }

    public boolean isFinished() {
        return getRemainCount() == 0;
    }

    /**
     * Days needed for words at daily words a day, a started day counting whole: 25 words at 10 a
     * day take 3 days. A daily count of 0 or less gives 0.
     */
    public static int computeDaysByWords(int words, int daily) {
        if (daily <= 0) {
            return 0;
        }
        // Integer ceiling division: 30 words at 10 a day give (30 + 9) / 10 = 3, and 31 words give
        // 4.
        return (words + daily - 1) / daily;
    }
}
