package com.cyvofen.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import rx.Subscription;

import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.util.ThemeUtil;
import com.jiqianciji.andriod.ard.R;

/**
 * Gets the day's study ready (the study state, when it is not loaded yet), then opens the learning
 * screen and leaves.
 */
public class PrepareLearningActivity extends FragmentActivity {

    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtil.setThemeOnActivityCreate(this);
        setContentView(R.layout.activity_prepare_learning);
        if (StudyManager.getInstance().checkRestart(this)) {
            finish();
            return;
        }
        if (StudyManager.getInstance().hasValidSchedule() && StudyManager.getInstance().getLearningManager() != null) {
            startLearning();
        } else {
            mSubscription = SchedulePrepareObservables.prepare(getApplicationContext())
                    .subscribe(prepared -> startLearning(), e -> {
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

    final void startLearning() {
        startActivity(new Intent().setClassName(this, "com.cyvofen.main.activity.LearningActivity"));
        finish();
    }
}
