/*
 * Draws a copy of the current section's header over the list after the rows are drawn. The adapter
 * marks header rows through PinnedSectionListAdapter. dispatchDraw walks back from the first
 * visible row to the nearest header, builds that header's view once per section, and shifts it up
 * as the next visible header reaches it. The pinned view is drawn but never added as a child, so
 * it gets no touches.
 */
package com.cyvofen.client.business.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose current section header stays pinned at its top while the section scrolls
 * under it; the next header pushes it away.
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        /**
         * Receives the result of getItemViewType, so header rows need a view type of their own.
         */
        boolean isItemViewTypePinned(int viewType);
    }

    /**
     * The drawn header for mPinnedPosition; it is reused as convertView when the section changes.
     */
    private View mPinnedView;
    /**
     * -1 means no header is cached yet.
     */
    private int mPinnedPosition = -1;

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter's header view and position mean nothing for the new adapter.
        mPinnedView = null;
        mPinnedPosition = -1;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing extra is drawn for other adapters or an empty list.
        if (!(getAdapter() instanceof PinnedSectionListAdapter) || getChildCount() == 0) {
            return;
        }
        PinnedSectionListAdapter adapter = (PinnedSectionListAdapter) getAdapter();
        int first = getFirstVisiblePosition();
        int section = first;
        // With headers at 0 and 5 and first visible row 7, this stops at 5.
        while (section >= 0 && !isPinned(adapter, section)) {
            section--;
        }
        // Nothing to pin while the header itself stands in its place.
        if (section < 0 || (section == first && getChildAt(0).getTop() >= getPaddingTop())) {
            return;
        }
        if (section != mPinnedPosition) {
            // Rebuilt only when the section changes. The old view is passed as convertView, so the
            // adapter may reuse it.
            mPinnedView = adapter.getView(section, mPinnedView, this);
            // Exactly the list's inner width; the height is whatever the header wants.
            mPinnedView.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mPinnedView.layout(0, 0, mPinnedView.getMeasuredWidth(), mPinnedView.getMeasuredHeight());
            mPinnedPosition = section;
        }
        int offset = 0;
        // Finds the next visible header. Once its top comes within the pinned height of the list's
        // top, offset turns negative and pushes the pinned header up. With height 40 and the next
        // header 25 px below the padding, offset is -15.
        for (int i = 1; i < getChildCount(); i++) {
            if (isPinned(adapter, first + i)) {
                offset = Math.min(0, getChildAt(i).getTop() - getPaddingTop() - mPinnedView.getHeight());
                break;
            }
        }
        canvas.save();
        // Drawn inside the list's padding and shifted up by offset.
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        mPinnedView.draw(canvas);
        canvas.restore();
    }

    private static boolean isPinned(PinnedSectionListAdapter adapter, int position) {
        // The bounds check lets the loop above look past the last row; positions checked here are
        // never negative.
        return position < adapter.getCount() && adapter.isItemViewTypePinned(adapter.getItemViewType(position));
    }
}
