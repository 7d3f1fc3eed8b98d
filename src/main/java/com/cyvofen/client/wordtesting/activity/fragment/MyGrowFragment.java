/*
 * updateData runs from onCreateView and may be called again later. Each run redraws the read-vocab
 * curve and replaces any achievement request still running. The request is created on io and calls
 * get_achievement there, then writes its result or a failure text to mAchievement on the main
 * thread. onDestroyView unsubscribes and nulls the views, and the null view is how updateData
 * tells that no view exists.
 */
package com.cyvofen.client.wordtesting.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.cyvofen.client.business.thrift.ThriftObservables;
import com.cyvofen.client.wordtesting.R;
import com.cyvofen.client.wordtesting.view.VocabStatsView;
import com.cyvofen.online.bs_users.BSUsers;

/**
 * "My growth": the days and words the user has done (the server's get_achievement) and the
 * vocabulary the reading test found.
 */
public class MyGrowFragment extends Fragment {

    private TextView mAchievement;
    private VocabStatsView mReadVocab;
    /**
     * Only the latest request; unsubscribing it keeps a late result from writing to a view that is
     * gone.
     */
    private Subscription mSubscription;

    public static MyGrowFragment newInstance() {
        return new MyGrowFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_grow, container, false);
        mAchievement = (TextView) root.findViewById(R.id.my_grow_achievement);
        mReadVocab = (VocabStatsView) root.findViewById(R.id.my_grow_read_vocab);
        updateData();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mAchievement = null;
        mReadVocab = null;
    }

    /**
     * Asks the server again; does nothing before the view exists.
     */
    public void updateData() {
        // Only mAchievement is checked, because both views are set and cleared together.
        if (mAchievement == null) {
            return;
        }
        mReadVocab.refreshCurve();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = ThriftObservables.<BSUsers.Client>createClient("/rpc/users")
                .subscribeOn(Schedulers.io())
                .map(client -> {
                    try {
                        return client.get_achievement();
                    } catch (Exception e) {
                        // get_achievement throws checked exceptions, which the map lambda can't;
                        // propagate rethrows them unchecked so they reach the error handler, which
                        // shows the failure text.
                        throw rx.exceptions.Exceptions.propagate(e);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(achievement -> mAchievement.setText(getString(R.string.my_grow_achievement,
                        achievement.getDay_done_count(), achievement.getWord_done_count())),
                        e -> mAchievement.setText(R.string.my_grow_failed));
    }
}
