package com.cyvofen.client.friend.fragment.portrait;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvofen.client.friend.R;
import com.cyvofen.client.friend.utils.FriendEvents;

import de.greenrobot.event.EventBus;

/**
 * The friends tab: the feed and the friend list as two pages under an app bar whose offset the
 * feed follows. Each page loads the first time it is shown, after the tab itself was first shown.
 */
public class FriendFragment extends Fragment implements IFirstRefresh {

    public static final String TAG = FriendFragment.class.getSimpleName();

    private ViewPager mPager;
    private final Fragment[] mPages = new Fragment[2];
    private boolean mFirstRefreshed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.friend_fragment_portrait, container, false);

        AppBarLayout appBar = (AppBarLayout) view.findViewById(R.id.app_bar);
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                EventBus.getDefault().post(new FriendEvents.AppBarOffscreenEvent(verticalOffset));
            }
        });

        mPager = (ViewPager) view.findViewById(R.id.pager);
        mPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new FriendFeedFragment() : new FriendListFragment();
            }

            @Override
            public int getCount() {
                return mPages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.friend_tab_feed : R.string.friend_tab_list);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                mPages[position] = (Fragment) super.instantiateItem(container, position);
                if (position == mPager.getCurrentItem()) {
                    refreshPage(position);
                }
                return mPages[position];
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshPage(position);
            }
        });
        ((TabLayout) view.findViewById(R.id.tabs)).setupWithViewPager(mPager);
        return view;
    }

    @Override
    public void firstRefresh() {
        mFirstRefreshed = true;
        if (mPager != null) {
            refreshPage(mPager.getCurrentItem());
        }
    }

    private void refreshPage(int position) {
        if (mFirstRefreshed && mPages[position] != null) {
            ((IFirstRefresh) mPages[position]).firstRefresh();
        }
    }
}
