/*
 * Runs a three-tab screen in which each image button in the navigation bar puts one of three
 * fragments into a placeholder and sets a matching title. Tab views, title string resources and
 * fragments sit in three parallel lists filled in the same order in onCreate, so one index picks
 * the matching entry in each, and showTab relies on that. On start, depending on the active
 * network type, the screen either opens tab 1 at once or shows a dialog whose positive button
 * opens tab 0 and whose negative button closes the activity.
 */
package com.cyvofen.client.video.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.business.widget.BczDialog;
import com.cyvofen.client.framework.network.NetworkUtils;
import com.cyvofen.client.video.R;

import java.util.ArrayList;
import java.util.List;

public class WordTVActivity extends FragmentActivity implements View.OnClickListener {

    private View.OnClickListener mNavigationClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The tag is the Integer index set in onCreate; unboxing a view with no tag would
                // throw a NullPointerException.
                int index = (Integer) view.getTag();

                showTab(index);
            }
    };

    private FragmentManager mFragmentManager;

    private BczDialog mAlertDialog;

    private TextView mTitleTextView;

    /**
     * Index i in this list, mTabs and mFragments describes the same tab.
     */
    private List<Integer> mTitles = new ArrayList<Integer>(3);

    private List<View> mTabs = new ArrayList<View>(3);

    private List<Fragment> mFragments = new ArrayList<Fragment>(3);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeUtil.setThemeOnActivityCreate(this);
        setContentView(R.layout.activity_word_tv);

        // If this returns true, the activity finishes before any listeners, tabs or fragments are
        // set up.
        if (StudyManager.getInstance().checkRestart(this)) {
            finish();
            return;
        }

        findViewById(R.id.home).setOnClickListener(this);

        mTitleTextView = (TextView) findViewById(R.id.title);

        mFragmentManager = getSupportFragmentManager();

        ViewGroup tabsContainer = (ViewGroup) findViewById(R.id.navigation_bar);
        int[] tabResIds = { R.id.button1, R.id.button2, R.id.button3 };
        for (int i = 0; i < 3; i++) {
            ImageView tab = (ImageView) tabsContainer.findViewById(tabResIds[i]);
            // Stores the list index that mNavigationClickListener passes to showTab.
            tab.setTag(i);
            tab.setOnClickListener(mNavigationClickListener);

            mTabs.add(tab);
        }

        mFragments.add(new TVTimelineFragment());
        mTitles.add(R.string.video_title_learned);

        mFragments.add(new TVSubjectFragment());
        mTitles.add(R.string.video_title_subject);

        mFragments.add(new TVExploreFragment());
        mTitles.add(R.string.video_title_explore);

        // Network types 1, 2 and 3 get the non-Wi-Fi warning dialog first
        int networkType = NetworkUtils.getActiveNetworkType(this);
        if (networkType != 3 && networkType != 2 && networkType != 1) {
            showTab(1);
        } else {
            // The dialog is not cancelable, so the user must pick a button; pressing back cannot
            // leave the screen with no tab shown.
            mAlertDialog = new BczDialog.Builder(this)
                    .setMessage(R.string.video_alert_message_not_wifi)
                    .setPositiveButton(R.string.video_alert_positive_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showTab(0);
                        }
                    })
                    .setNegativeButton(R.string.video_alert_negative_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .create();
            mAlertDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The field stays null when tab 1 was shown directly or the activity finished early.
        // Otherwise dismissing keeps the dialog window from outliving the activity.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    final void showTab(int tabIndex) {
        // Out-of-range indexes are ignored. Clearing every tab before selecting one leaves exactly
        // one tab selected.
        if (tabIndex >= 0 && tabIndex < mTabs.size()) {
            for (int i = 0; i < mTabs.size(); i++) {
                mTabs.get(i).setSelected(false);
            }
            mTabs.get(tabIndex).setSelected(true);

            mTitleTextView.setText(mTitles.get(tabIndex));

            // Tapping the tab that is already shown changes the selection and title but skips the
            // transaction. commitAllowingStateLoss still commits if the activity state has already
            // been saved.
            if (!mFragments.get(tabIndex).isAdded()) {
                mFragmentManager.beginTransaction().replace(R.id.placeholder, mFragments.get(tabIndex)).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the home button is handled here, and it closes the activity.
        if (id == R.id.home) {
            finish();
        }
    }
}
