/*
 * Supplies a fragment pager with one WikiFragment per entry, built from the entry's topic id. The
 * state adapter creates and destroys pages as they scroll past. The instantiate and destroy
 * overrides keep a map from position to each live page, so stopMedia can reach every page that
 * might be playing.
 */
package com.cyvofen.main.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.cyvofen.main.fragment.WikiFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The wiki pages of the problems' words, one WikiFragment an entry, in the entries' order.
 */
public class WikiPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * A problem shown: its word's topic id and the pattern type it was shown in.
     */
    public static class WikiEntry {
        public final int topicId;
        public final int type;

        public WikiEntry(int topicId, int type) {
            this.topicId = topicId;
            this.type = type;
        }
    }

    private final List<WikiEntry> mEntries;
    /**
     * Holds only the pages that are currently instantiated. A page is removed before
     * super.destroyItem, so stopMedia never calls into a dropped fragment.
     */
    private final SparseArray<WikiFragment> mPages = new SparseArray<>();

    /**
     * The entries are copied: the caller's list may change afterwards.
     */
    public WikiPagerAdapter(FragmentManager fm, Context context, List<WikiEntry> entries) {
        super(fm);
        mEntries = new ArrayList<>(entries);
    }

    @Override
    public Fragment getItem(int position) {
        // Only the topic id reaches the fragment; the entry's type is not used here.
        return WikiFragment.newInstance(mEntries.get(position).topicId);
    }

    @Override
    public int getCount() {
        return mEntries.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may hand back a restored fragment instead of calling getItem. Recording the page
        // here covers both cases.
        WikiFragment page = (WikiFragment) super.instantiateItem(container, position);
        mPages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mPages.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Stops the sound any page plays.
     */
    public void stopMedia() {
        for (int i = 0; i < mPages.size(); i++) {
            mPages.valueAt(i).stopMedia();
        }
    }
}
