/*
 * Builds the tab bar and the side menu in code. Tabs are fragments created on first selection and
 * then hidden or shown by a tag built from their index. The learn tab is found again by that tag
 * whenever the drawer moves, on resume and when preparing finishes. prepare() runs at creation and
 * again on resume when StudyManager reports a refresh request. A newer prepare cancels the older
 * one, so only the latest result reaches the learn tab. The tab order matters, because index 0,
 * the learn tab, is the default.
 */
package com.cyvofen.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import rx.Subscription;

import com.cyvofen.client.business.dataset.load.WordMediaLoader;
import com.cyvofen.client.business.managers.AdManager;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.util.LogWrapper;
import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.fight.PKEntryFragment;
import com.cyvofen.client.friend.fragment.portrait.FriendFragment;
import com.cyvofen.client.friend.fragment.portrait.IFirstRefresh;
import com.cyvofen.client.wordlock.setting.Settings;
import com.cyvofen.client.wordtesting.activity.MyGrowActivity;
import com.cyvofen.client.wordtesting.activity.TestCenterActivity;
import com.cyvofen.main.fragment.LearnTabFragment;
import com.cyvofen.main.fragment.MainTabAdDialog;
import com.cyvofen.main.fragment.ReviewFragment;
import com.cyvofen.main.notifymsg.activity.NotifyMsgListActivity;
import com.cyvofen.main.upgrade.AppUpdateAgent;
import com.jiqianciji.andriod.ard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: the main tabs (the learn tab first) over a tab bar, and a side menu (toggle) with the
 * screens started from nowhere else. It prepares the study state and hands it to the learn tab.
 */
public class MainTabActivity extends FragmentActivity {
    private static final String TAG = MainTabActivity.class.getSimpleName();

    private static final String KEY_CURRENT_TAB = "current_tab";

    private final List<Class<? extends Fragment>> mTabs = new ArrayList<>();
    private final List<View> mTabButtons = new ArrayList<>();
    /**
     * It starts at -1, so the first selectTab always goes through, and the tag lookup for "tab:-1"
     * finds nothing to hide.
     */
    private int mCurrentTab = -1;

    private DrawerLayout mDrawer;
    private ViewGroup mSideMenu;

    private AppUpdateAgent mAppUpdateAgent;
    private Subscription mPrepareSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtil.setThemeOnActivityCreate(this);
        setContentView(R.layout.activity_main_tab);

        // Signing in is not part of this app: without a session there is nothing to show.
        if (StudyManager.getInstance().getCurrentUser() == null) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        mDrawer = (DrawerLayout) findViewById(R.id.drawer);
        mSideMenu = (ViewGroup) findViewById(R.id.side_menu);
        mDrawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // The learn tab is told how far the menu is open; it is null if that tab has never
                // been shown.
                LearnTabFragment learnTab = getLearnTab();
                if (learnTab != null) {
                    learnTab.onSlidingMenuOpen(slideOffset);
                }
            }
        });

        addTab(R.string.main_tab_learn, LearnTabFragment.class);
        addTab(R.string.main_tab_review, ReviewFragment.class);
        addTab(R.string.friend_tab_list, FriendFragment.class);
        addTab(R.string.fight_tab_pk, PKEntryFragment.class);

        addMenuEntry(R.string.main_menu_test_center, TestCenterActivity.class);
        addMenuEntry(R.string.main_menu_my_grow, MyGrowActivity.class);
        addMenuEntry(R.string.notify_msg_center, NotifyMsgListActivity.class);
        addMenuEntry(R.string.main_menu_personalized_study, PersonalizedStudyActivity.class);

        // The word poster is offered until the user answers.
        findViewById(R.id.wordlock_ask_open_poster).setVisibility(Settings.askedOpenPoster() ? View.GONE : View.VISIBLE);

        // After a restore, the saved tab comes back. The fragment manager has already re-attached
        // its fragments, so selectTab finds them by tag and does not create them again.
        selectTab(savedInstanceState != null ? savedInstanceState.getInt(KEY_CURRENT_TAB) : 0);

        mAppUpdateAgent = new AppUpdateAgent(this);
        mAppUpdateAgent.checkUpdate();

        prepare();

        if (savedInstanceState == null) {
            // The promotion ad is only fetched on a fresh start, not after rotation or a restore.
            AdManager.loadPromotionAd(this, new AdManager.OnPromotionAdListener() {
                @Override
                public void onPromotionAd(AdManager.PromotionAdRecord record) {
                    // The ad can arrive after the screen is finishing or destroyed, and showing a
                    // dialog on it then would fail.
                    if (!isFinishing() && !isDestroyed()) {
                        new MainTabAdDialog(MainTabActivity.this, record).show();
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LearnTabFragment learnTab = getLearnTab();
        if (learnTab != null) {
            learnTab.checkPopupVocabTest();
        }
        // Settings changed elsewhere (study config, pattern switchers, word packs) need the schedule
        // again.
        if (StudyManager.getInstance().takeRefreshRequestFlags() != 0) {
            prepare();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_TAB, mCurrentTab);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPrepareSubscription != null) {
            mPrepareSubscription.unsubscribe();
        }
        if (mAppUpdateAgent != null) {
            mAppUpdateAgent.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open menu first and only leaves the screen when the menu is already shut.
        if (mDrawer != null && mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens the side menu, or closes it when open.
     */
    public void toggle() {
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawer(GravityCompat.START);
        } else {
            mDrawer.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Loads the study state, then hands it to the learn tab; without a selected book the learn tab
     * asks for one.
     */
    final void prepare() {
        // Any earlier, unfinished prepare is cancelled, so its result cannot land after the newer
        // one.
        if (mPrepareSubscription != null) {
            mPrepareSubscription.unsubscribe();
        }
        mPrepareSubscription = SchedulePrepareObservables.prepare(getApplicationContext())
                .subscribe(prepared -> {
                    LearnTabFragment learnTab = getLearnTab();
                    if (learnTab != null) {
                        learnTab.onPrepared();
                    }
                    // With the check info loaded, the word FM's halftime media are brought up to date.
                    new WordMediaLoader(getApplicationContext(), null).refreshMid();
                }, e -> {
                    LogWrapper.e(TAG, "prepare: " + e);
                    LearnTabFragment learnTab = getLearnTab();
                    // Only a PrepareException with code 2 sends the learn tab to schedule
                    // management. All other errors, including code 2 while the learn tab does not
                    // exist, show their message as a toast.
                    if (e instanceof SchedulePrepareObservables.PrepareException
                            && ((SchedulePrepareObservables.PrepareException) e).code == 2 && learnTab != null) {
                        learnTab.startScheduleManagement(true);
                    } else {
                        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * A tab: its title in the tab bar and its fragment (made with its no-argument constructor).
     */
    private void addTab(int title, Class<? extends Fragment> fragmentClass) {
        // The index is taken before adding, so it matches this fragment's place in mTabs and its
        // button's place in mTabButtons; selectTab relies on both.
        final int index = mTabs.size();
        mTabs.add(fragmentClass);
        // The button is inflated against the bar without being attached, so it gets the bar's
        // layout params, and is then added explicitly.
        TextView button = (TextView) getLayoutInflater().inflate(R.layout.main_tab_button, (ViewGroup) findViewById(R.id.tab_bar), false);
        button.setText(title);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
            }
        });
        ((LinearLayout) findViewById(R.id.tab_bar)).addView(button);
        mTabButtons.add(button);
    }

    /**
     * An entry of the side menu: its title and the screen it starts.
     */
    private void addMenuEntry(int title, final Class<? extends Activity> activityClass) {
        TextView entry = (TextView) getLayoutInflater().inflate(R.layout.main_menu_entry, mSideMenu, false);
        entry.setText(title);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainTabActivity.this, activityClass));
                // The menu is closed after the screen starts, so it is shut on return.
                mDrawer.closeDrawer(GravityCompat.START);
            }
        });
        mSideMenu.addView(entry);
    }

    /**
     * Shows a tab, its fragment made on first showing and kept after.
     */
    final void selectTab(int index) {
        if (index == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment current = getSupportFragmentManager().findFragmentByTag(tabTag(mCurrentTab));
        if (current != null) {
            transaction.hide(current);
        }
        Fragment next = getSupportFragmentManager().findFragmentByTag(tabTag(index));
        if (next == null) {
            try {
                // The fragment is created by reflection, so every tab class needs a public
                // no-argument constructor. A failure is rethrown unchecked.
                next = mTabs.get(index).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            transaction.add(R.id.tab_content, next, tabTag(index));
        } else {
            transaction.show(next);
        }
        // The commit runs synchronously, so the fragment exists for firstRefresh and getLearnTab
        // straight away. Allowing state loss avoids an exception when a tab is selected after the
        // state has been saved.
        transaction.commitNowAllowingStateLoss();
        // firstRefresh is called on every switch to such a tab, not only the first.
        if (next instanceof IFirstRefresh) {
            ((IFirstRefresh) next).firstRefresh();
        }
        for (int i = 0; i < mTabButtons.size(); i++) {
            mTabButtons.get(i).setSelected(i == index);
        }
        mCurrentTab = index;
    }

    private static String tabTag(int index) {
        return "tab:" + index;
    }

    private LearnTabFragment getLearnTab() {
        // The tag comes from the learn tab's position in mTabs. If the class were missing, the
        // index would be -1, whose tag never exists, so the result would be null.
        return (LearnTabFragment) getSupportFragmentManager().findFragmentByTag(tabTag(mTabs.indexOf(LearnTabFragment.class)));
    }
}
