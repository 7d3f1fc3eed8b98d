/*
 * Builds equal-width text tabs in a horizontal row. Clicking a tab calls setSelected with its
 * index. That marks only this child as selected so its color state list applies, and then notifies
 * the listener.
 */
package com.cyvofen.main.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one selected at a time; selecting one tells the listener.
 */
public class WordListNavigation extends LinearLayout {

    public interface OnTabChangeListener {
        void onTabChanged(int index);
    }

    private OnTabChangeListener mListener;

    public WordListNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTabs(String[] titles) {
        for (String title : titles) {
            // The index is the child count before the tab is added, so a second addTabs call
            // continues numbering after the existing tabs.
            final int index = getChildCount();
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            // The selected tab in blue, the others grey.
            tab.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{0xFF3C8CD6, 0xFF666666}));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(index);
                }
            });
            // A width of 0 with weight 1 shares the row evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        mListener = listener;
    }

    /**
     * Selects tab index and tells the listener.
     */
    public void setSelected(int index) {
        // An index outside the tabs leaves none selected, yet the listener is still told.
        // Selecting the current tab again also notifies it.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (mListener != null) {
            mListener.onTabChanged(index);
        }
    }
}
