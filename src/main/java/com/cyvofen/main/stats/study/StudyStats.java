/*
 * Buffers BBDoneWordStatLog entries in one process-wide instance and flushes them later. fillCell
 * appends an entry; stat turns each buffered entry into one BczStats transaction, commits it with
 * the given activity, and then empties the buffer. Both methods lock the instance, so a fillCell
 * from another thread waits until a flush in progress has finished.
 */
package com.cyvofen.main.stats.study;

import android.app.Activity;

import com.cyvofen.client.business.stats.BczStats;
import com.cyvofen.client.business.stats.StatProducts;
import com.cyvofen.online.bs_users.BBDoneWordStatLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The study screen's per-answer log: fillCell keeps each answered word, and stat writes them into
 * the stat log through BczStats, one record an answer.
 */
public class StudyStats {

    private static final StudyStats sInstance = new StudyStats();

    private final List<BBDoneWordStatLog> mCells = new ArrayList<>();

    public static StudyStats getsInstance() {
        return sInstance;
    }

    public synchronized void fillCell(BBDoneWordStatLog cell) {
        mCells.add(cell);
    }

    public synchronized void stat(Activity activity) {
        for (BBDoneWordStatLog cell : mCells) {
            BczStats.getInstance().beginTransaction(BczStats.LOG_NORMAL, "main_study_done_word",
                    StatProducts.MAIN_STUDY, "done_word")
                    .put("topic_id", cell.topic_id)
                    .put("is_today_new", cell.is_today_new)
                    .put("done_type", cell.done_type)
                    .put("option", cell.option)
                    .put("duration", cell.duration)
                    .put("tag_id", cell.tag_id)
                    .commit(activity);
        }
        // The buffer is cleared only after the loop, so the next stat call sends only the cells
        // added since this one.
        mCells.clear();
    }
}
