package com.flowviewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Stand-in for the pager of the com.flowviewpagerindicator view library, which no registry serves:
 * the support library's ViewPager, with the scroll to a page that its callers use.
 */
public class FlowableViewPager extends ViewPager {

    public FlowableViewPager(Context context) {
        super(context);
    }

    public FlowableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scrolls smoothly to the given page.
     */
    public void smoothScrollTo(int page) {
        setCurrentItem(page, true);
    }
}
