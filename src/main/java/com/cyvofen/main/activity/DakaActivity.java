/*
 * Checks the user in for the day in one background call on creation. The reply's total is shown,
 * and the day is saved locally only after the server accepts, so a failed check-in leaves the
 * calendar unmarked and shows a toast. The subscription is dropped in onDestroy, so a late reply
 * never touches a finished screen.
 */
package com.cyvofen.main.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.thrift.ThriftObservables;
import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.business.util.TimeUtil;
import com.cyvofen.main.data.DakaDateIOHelper;
import com.cyvofen.online.bs_studys.BBDakaShareInfo;
import com.cyvofen.online.bs_studys.BSStudys;
import com.jiqianciji.andriod.ard.R;

/**
 * The day's check-in: tells the server (do_daka_v3), keeps the day for the learn tab's calendar
 * and shows how many days are checked in. Extra "portrait_mode" picks the orientation.
 */
public class DakaActivity extends FragmentActivity implements View.OnClickListener {

    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extra given, the screen stays in portrait.
        setRequestedOrientation(getIntent().getBooleanExtra("portrait_mode", true)
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The theme has to be applied before setContentView, so the layout is inflated with it.
        ThemeUtil.setThemeOnActivityCreate(this);
        setContentView(R.layout.activity_daka);
        // If a restart is needed, the screen closes before any call is made, and mSubscription
        // stays null.
        if (StudyManager.getInstance().checkRestart(this)) {
            finish();
            return;
        }
        findViewById(R.id.home).setOnClickListener(this);
        final TextView daysView = (TextView) findViewById(R.id.daka_days);
        // The book id is read on the main thread before the background work, so the date is saved
        // under the book that was current at the time of the check-in.
        final int bookId = StudyManager.getInstance().getCurrentBookId();

        mSubscription = ThriftObservables.<BSStudys.Client>createClient("/rpc/studys")
                .observeOn(Schedulers.io())
                .map(client -> {
                    try {
                        BBDakaShareInfo info = client.do_daka_v3();
                        // The day is stored in seconds: todayStart() divided by 1000.
                        DakaDateIOHelper.writeDate(getApplicationContext(), bookId, (int) (TimeUtil.todayStart() / 1000));
                        return info;
                    } catch (Exception e) {
                        // propagate wraps checked exceptions, so both RPC and storage failures
                        // reach the error callback.
                        throw rx.exceptions.Exceptions.propagate(e);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> daysView.setText(getString(R.string.daka_days, info.getTotal_daka_days())),
                        e -> Toast.makeText(this, R.string.daka_failed, Toast.LENGTH_SHORT).show());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home) {
            finish();
        }
    }
}
