/*
 * Feeds a pinned-section list in which section header rows are interleaved with word rows. The
 * constructor groups the items by error-count interval or by day and records each header's key and
 * list position in two parallel arrays. getCount, getItem and getItemViewType turn a list position
 * into either a header or a word using those arrays. In edit mode every inflated row's swipe
 * layout is opened, and remove rebuilds the sections after a word is taken out.
 */
package com.cyvofen.main.wordlist.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.business.widget.PinnedSectionListView;
import com.daimajia.swipe.SwipeLayout;
import com.jiqianciji.andriod.ard.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WordListAdapter extends BaseAdapter implements SectionIndexer, PinnedSectionListView.PinnedSectionListAdapter {

    public static final int VIEW_TYPE_SECTION = 0;
    public static final int VIEW_TYPE_DATA = 1;
    public static final int SORT_NONE = 0;
    public static final int SORT_BY_ERROR_NUM = 1;
    public static final int SORT_BY_TIMESTAMP = 2;

    /**
     * Open upper end of the last interval; fillSectionValues compares against it to tell the
     * open-ended interval from bounded ones.
     */
    private static final int INF = 0x3f3f3f3f;

    // 按照错误次数分类
    private final int mErrorInterval[] = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 16, 21, INF};
    /**
     * mSections[k] is a header key (an interval index, or a day's midnight in millis for time
     * sort), and mSectionPositions[k] is that header's list position, ascending. Position counts
     * include earlier headers.
     */
    private Long[] mSections = new Long[0];
    private Integer[] mSectionPositions = new Integer[0];

    private SwipeLayout.OnLayout mOnLayout = new SwipeLayout.OnLayout() {
        @Override
        /**
         * @param dragView - this DragView after layout.
         */
        public void onLayout(SwipeLayout dragView) {
            // A row laid out in edit mode, such as one inflated by a scroll, opens like the rows
            // that edit() opened.
            if (mEditable) {
                dragView.open(false, false);
            }
        }

    };

    @Override
    public int getItemViewType(int position) {
        // With sections on, a position is a header exactly when it equals the start position of
        // the section it falls in.
        int type = VIEW_TYPE_DATA;
        if (mSectionEnable) {
            int i = getSectionForPosition(position);
            if (mSectionPositions[i].intValue() == position) {
                type = VIEW_TYPE_SECTION;
            }
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep recycled header and word views apart, so the TextView cast in
        // fillSectionValues only ever gets a section view back.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == VIEW_TYPE_SECTION) {
            return getSectionView(position, convertView, parent);
        } else {
            return getDataView(position, convertView, parent);
        }
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == VIEW_TYPE_SECTION;
    }

    private View getSectionView(int position, View convertView, ViewGroup parent) {
        View ret = null;
        if (convertView == null) {
            ret = generateSectionView(parent);
        } else {
            ret = convertView;
        }

        ret = fillSectionValues(position, ret);
        return ret;
    }

    private View getDataView(int position, View convertView, ViewGroup parent) {
        View ret = null;
        if (convertView == null) {
            ret = generateDataView(parent);
        } else {
            ret = convertView;
        }

        ret = fillDataValues(position, ret);
        return ret;
    }



    private View generateSectionView(ViewGroup root) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        View v = inflater.inflate(R.layout.wordlist_timestamp_sectioin, root, false);
        // ORing with 0xff000000 forces the theme colour fully opaque.
        v.setBackgroundColor(ThemeUtil.getThemeColorWithAttr(root.getContext(),
                com.cyvofen.store.R.attr.color_setting_classify) | 0xff000000);
        return v;
    }

    /**
     * The header text comes from the key. For error sort, key k covers counts from
     * mErrorInterval[k] up to mErrorInterval[k+1]-1. For example, key 0 gets the all-correct
     * message, key 5 gives "5次", key 11 gives "11到15次", and key 13 (21 and up) gives "20次以上".
     */
    private View fillSectionValues(int position, View convertView) {
        TextView txt = (TextView) convertView;
        String keyText;
        if (mSortBy == SORT_BY_TIMESTAMP) {
            long timestamp = (Long) getItem(position);
            keyText = WordListItem.formatTimestampBar(timestamp);
        } else {
            int minErrernum;
            int maxErrornum;
            long key = (Long) getItem(position);
            minErrernum = mErrorInterval[(int) key];
            maxErrornum = mErrorInterval[(int) key + 1];
            if (minErrernum == 0 && maxErrornum == 1) {
                keyText = "这些是一次都没错过的，好棒~";
            } else {
                if (minErrernum == maxErrornum - 1) {
                    keyText = minErrernum + "次";
                } else {
                    if (maxErrornum < INF) {
                        keyText = minErrernum + "到" + (maxErrornum - 1) + "次";
                    } else {
                        keyText = (minErrernum - 1) + "次以上";
                    }
                }
            }
        }

        txt.setText(keyText);
        return convertView;
    }

    /**
     * Every data row this adapter inflates is kept here so edit() can open or close all of them at
     * once.
     */
    private Set<SwipeLayout> mGeneratedViews = new HashSet<>();
    private View generateDataView(ViewGroup root) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        SwipeLayout v = (SwipeLayout) inflater.inflate(R.layout.wordlist_item, root, false);
        WordListItemViewHolder holder = new WordListItemViewHolder(root.getContext(), v);
        // Swiping by hand is off, so rows open only through edit() and mOnLayout.
        v.setSwipeEnabled(false);
        v.addOnLayoutListener(mOnLayout);
        v.setTag(holder);
        mGeneratedViews.add(v);
        return v;
    }

    private View fillDataValues(int position, View convertView) {
        WordListItemViewHolder holder = (WordListItemViewHolder) convertView.getTag();
        WordListItem item = (WordListItem) getItem(position);
        holder.present(item, mStyle);
        return convertView;
    }

    private List<WordListItem> mItems = Collections.emptyList();
    private int mStyle;
    private int mSortBy;
    private boolean mSectionEnable;

    /**
     * Sections are built for the chosen sort even when they end up disabled; getSections still
     * returns them then.
     */
    public WordListAdapter(List<WordListItem> items, int style, int sort, boolean sortEnable) {
        mItems = items;
        mStyle = style;
        mSortBy = sort;
        // Sections follow a sort, so SORT_NONE shows none.
        mSectionEnable = sortEnable && sort != SORT_NONE;
        switch (sort) {
            case SORT_BY_ERROR_NUM:
                initErrorSections();
                break ;
            case SORT_BY_TIMESTAMP:
                initTimeSections();
                break ;
            default:
                break ;
        }
    }

    /**
     * Expects items in descending error count. i only moves down, so a larger count after a
     * smaller one joins the current lower section. For example, counts 12, 12, 3 give sections at
     * positions 0 and 3: count 12 walks i from the INF slot down to index 11 (interval 11–15), and
     * count 3 moves it down to index 3.
     */
    private void initErrorSections() {
        List<Long> sections = new ArrayList<>();
        List<Integer> section_positions = new ArrayList<>();
        int i = mErrorInterval.length - 1;
        int position = 0;
        for (WordListItem item: mItems) {
            int errornum = item.getErrorNum();
            boolean newSection = false;
            // step down to the interval that contains this error count
            while (errornum < mErrorInterval[i]) {
                i--;
                newSection = true;
            }
            if (newSection) {
                sections.add((long) i);
                section_positions.add(position);
                // The header takes one position, and the word takes the next.
                position++;
            }
            position++;
        }
        mSections = new Long[sections.size()];
        sections.toArray(mSections);

        mSectionPositions = new Integer[section_positions.size()];
        section_positions.toArray(mSectionPositions);
    }

    private void initTimeSections() {
        List<Long> sections = new ArrayList<>();
        List<Integer> section_positions = new ArrayList<>();
        long timestamp_begin;
        long last = Long.MAX_VALUE;
        int position = 0;
        for (WordListItem item: mItems) {
            boolean sameDay, isNew;
            Calendar cal_item;
            cal_item = Calendar.getInstance();
            cal_item.setTimeInMillis(item.getTimestamp());
            cal_item.set(Calendar.HOUR_OF_DAY, 0);
            cal_item.set(Calendar.MINUTE, 0);
            cal_item.set(Calendar.SECOND, 0);
            cal_item.set(Calendar.MILLISECOND, 0);
            // Timestamps of 0 or before 2012 all get key 0, so they form one section only if they
            // are adjacent in the list.
            isNew = (item.getTimestamp() == 0 || cal_item.get(Calendar.YEAR) < 2012);

            timestamp_begin = (isNew)? 0: cal_item.getTimeInMillis();

            // last starts at Long.MAX_VALUE, so the first item always opens a section. After that,
            // a new section starts whenever an item's day differs from the previous item's, which
            // is why items must come grouped by day.
            sameDay = (timestamp_begin == last);
            if (!sameDay) {
                sections.add(timestamp_begin);
                section_positions.add(position);
                position++;
                last = timestamp_begin;
            }
            position++;
        }

        mSections = new Long[sections.size()];
        sections.toArray(mSections);

        mSectionPositions = new Integer[section_positions.size()];
        section_positions.toArray(mSectionPositions);
    }

    public void edit(boolean shouldEdit) {
        // Set before the loop so rows laid out later also open, through mOnLayout;
        // notifyDataSetChanged then makes the list redraw.
        mEditable = shouldEdit;
        for (SwipeLayout gen_view: mGeneratedViews) {
            if (shouldEdit)
                gen_view.open(true, false);
            else
                gen_view.close(true, false);
        }
        notifyDataSetChanged();
    }

    boolean mEditable = false;

    /**
     * Takes a word out of the list (uncollected in edit mode), its headers built again; returns
     * how many words are left.
     */
    int remove(WordListItem item) {
        // mItems is the list passed to the constructor, so the caller's list shrinks as well. The
        // sections are rebuilt even if the item was not found.
        mItems.remove(item);
        if (mSortBy == SORT_BY_ERROR_NUM) {
            initErrorSections();
        } else if (mSortBy == SORT_BY_TIMESTAMP) {
            initTimeSections();
        }
        notifyDataSetChanged();
        return mItems.size();
    }

    @Override
    public int getCount() {
        int dataNum = mItems.size();
        int sectionNum = mSectionEnable? mSections.length: 0;
        // One position per word plus one per header when sections are on; with sections off, the
        // built headers are ignored.
        return dataNum + sectionNum;
    }

    @Override
    public Object getItem(int position) {
        Object ret;
        if (!mSectionEnable) {
            ret = mItems.get(position);
        } else {
            // A word at a position is preceded by i+1 headers. For example, with headers at [0,
            // 3], position 4 gives i = 1 and delta 2, which is the third word.
            int i = getSectionForPosition(position);
            if (mSectionPositions[i].intValue() == position) {
                ret = mSections[i];
            } else {
                int delta = position - i - 1;
                ret = mItems.get(delta);
            }
        }
        return ret;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift after remove() or any rebuild of the sections.
        return position;
    }

    @Override
    public Object[] getSections() {
        return mSections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // With sections off, every section maps to position 0.
        return mSectionEnable? mSectionPositions[sectionIndex].intValue(): 0;
    }

    // linear scan for the last section starting at or before position
    @Override
    public int getSectionForPosition(int position) {
        // Returns the index of the last header at or before position, and -1 when there are no
        // headers or position comes before the first.
        int res = 0;
        for (; res < mSectionPositions.length; res++) {
            if (position < mSectionPositions[res]) {
                break;
            }
        }
        return res - 1;
    }
}
