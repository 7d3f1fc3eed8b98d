/*
 * Builds the friends tab from three parts: an app bar whose vertical offset is posted on the
 * EventBus, a search field that runs a user search over Thrift, and a two-page ViewPager. Pages
 * load lazily. firstRefresh sets mFirstRefreshed and forwards to the current page, and later page
 * selections or page creations forward again. The pager stores each page in mPages once it is
 * instantiated, and refreshPage calls the page's firstRefresh only when the tab has been refreshed
 * and the page exists.
 */
package com.cyvofen.client.friend.fragment.portrait;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvofen.client.business.thrift.ThriftObservables;
import com.cyvofen.client.friend.R;
import com.cyvofen.client.friend.activity.portrait.FriendSearchResultActivity;
import com.cyvofen.client.friend.model.FriendRecord;
import com.cyvofen.client.friend.utils.FriendEvents;
import com.cyvofen.online.bs_socials.BBSearchResult;
import com.cyvofen.online.bs_socials.BSSocials;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

/**
 * The friends tab: a search for users to add, and the feed and the friend list as two pages under
 * an app bar whose offset the feed follows. Each page loads the first time it is shown, after the
 * tab itself was first shown.
 */
public class FriendFragment extends Fragment implements IFirstRefresh {

    public static final String TAG = FriendFragment.class.getSimpleName();

    private ViewPager mPager;
    /**
     * Pages as the pager created or restored them, with 0 for the feed and 1 for the list; an
     * entry stays null until its page is instantiated. The array's length also gives the page
     * count.
     */
    private final Fragment[] mPages = new Fragment[2];
    /**
     * False until firstRefresh runs; until then, page selections load nothing.
     */
    private boolean mFirstRefreshed = false;
    /**
     * The search in flight, kept so that a new search or the view's destruction can drop it.
     */
    private Subscription mSearchSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.friend_fragment_portrait, container, false);

        AppBarLayout appBar = (AppBarLayout) view.findViewById(R.id.app_bar);
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Posted on every change; verticalOffset is 0 when the bar is fully expanded and
                // negative as it scrolls up.
                EventBus.getDefault().post(new FriendEvents.AppBarOffscreenEvent(verticalOffset));
            }
        });

        ((TextView) view.findViewById(R.id.search)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, not only the search key, starts a search with the field's
                // whole text.
                search(v.getText().toString());
                return true;
            }
        });

        mPager = (ViewPager) view.findViewById(R.id.pager);
        mPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Called only when the FragmentManager holds no saved fragment for the position;
                // restored pages skip it, which is why mPages is filled in instantiateItem
                // instead.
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
                // super returns either a new page or the one the FragmentManager restored.
                mPages[position] = (Fragment) super.instantiateItem(container, position);
                // The current page is refreshed as soon as it exists, because onPageSelected does
                // not fire for the page shown at start.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending search, so its result can't open the result screen after the view is
        // gone.
        if (mSearchSubscription != null) {
            mSearchSubscription.unsubscribe();
        }
    }

    /**
     * Asks the server for the users whose names hold query and shows them on the result screen.
     */
    private void search(final String query) {
        // Only the latest query's result is ever delivered.
        if (mSearchSubscription != null) {
            mSearchSubscription.unsubscribe();
        }
        // The client is created and the search runs on an io thread, and results come back on the
        // main thread.
        mSearchSubscription = ThriftObservables.<BSSocials.Client>createClient("/rpc/socials")
                .subscribeOn(Schedulers.io())
                .map(client -> {
                    try {
                        ArrayList<FriendRecord> found = new ArrayList<>();
                        // Each hit becomes a FriendRecord, which is Parcelable, so the list can be
                        // passed to the result activity.
                        for (BBSearchResult result : client.search_user(query)) {
                            found.add(FriendRecord.fromSearchResult(result));
                        }
                        return found;
                    } catch (Exception e) {
                        // Checked Thrift exceptions are wrapped so they reach the error callback,
                        // which shows a toast.
                        throw Exceptions.propagate(e);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> FriendSearchResultActivity.start(getActivity(), found),
                        e -> Toast.makeText(getActivity(), R.string.friend_search_failed, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void firstRefresh() {
        mFirstRefreshed = true;
        // mPager is null when firstRefresh comes before onCreateView; in that case the current
        // page refreshes once instantiateItem creates it.
        if (mPager != null) {
            refreshPage(mPager.getCurrentItem());
        }
    }

    private void refreshPage(int position) {
        // With the tab not yet refreshed, swiping to page 1 loads nothing; the later firstRefresh
        // then loads only the page current at that time.
        if (mFirstRefreshed && mPages[position] != null) {
            ((IFirstRefresh) mPages[position]).firstRefresh();
        }
    }
}
