/*
 * Runs once on entry. If StudyManager asks for a restart, it only closes. Otherwise it loads the
 * study state through SchedulePrepareObservables when the schedule or the learning manager is
 * missing, or goes straight on when both are present. It then starts ProblemLoader on a
 * LearningProblemSource over the learning manager and waits for peek's first problem before it
 * opens LearningActivity and finishes. Any failure shows a toast and finishes.
 */
package com.cyvofen.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import rx.Subscription;

import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.main.resource.LearningProblemSource;
import com.cyvofen.main.resource.ProblemLoader;
import com.jiqianciji.andriod.ard.R;

/**
 * Gets the day's study ready: the study state (the schedule and the learning strategy) when it is
 * not loaded yet, then the day's problems, a session of ProblemLoader over the strategy's words
 * whose first problem is loaded (its word package downloaded) here; then opens the learning screen
 * and leaves.
 */
public class PrepareLearningActivity extends FragmentActivity {

    /**
     * Holds whichever async step is running: first the schedule preparation, then the loader's
     * peek. onDestroy cancels it, so no callback opens a screen after this one is gone.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtil.setThemeOnActivityCreate(this);
        setContentView(R.layout.activity_prepare_learning);
        // On a requested restart nothing else runs, not even the schedule check.
        if (StudyManager.getInstance().checkRestart(this)) {
            finish();
            return;
        }
        // The fast path needs both a valid schedule and a learning manager, because
        // prepareProblems reads the manager to build its problem source.
        if (StudyManager.getInstance().hasValidSchedule() && StudyManager.getInstance().getLearningManager() != null) {
            prepareProblems();
        } else {
            mSubscription = SchedulePrepareObservables.prepare(getApplicationContext())
                    .subscribe(prepared -> prepareProblems(), e -> {
                        // When the schedule load fails or no plan is chosen, the message shown is
                        // the PrepareException text.
                        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    final void prepareProblems() {
        ProblemLoader loader = ProblemLoader.inst();
        // The loader gets this activity before start. peek is subscribed only after start, so it
        // waits on the first problem of this session.
        loader.updateContext(this);
        loader.start(new LearningProblemSource(StudyManager.getInstance().getLearningManager()));
        mSubscription = loader.peek().subscribe(problem -> startLearning(), e -> {
            Toast.makeText(this, "加载单词资源失败", Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    final void startLearning() {
        startActivity(new Intent(this, LearningActivity.class));
        // Finishing here means pressing back on the learning screen does not return to this one.
        finish();
    }
}
