package com.j.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvofen.client.framework.util.DisplayUtils;

/**
 * Stand-in for the divider ItemDecoration of a RecyclerView helper library that no registry serves:
 * a line of the given drawable (by default the theme's list divider) below each row, inset by the
 * given margins.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHeight;
    private Drawable mDivider;
    private final Rect mMargins = new Rect();
    private boolean mShowLast = true;

    public DividerItemDecoration(Context context) {
        mHeight = Math.max(1, DisplayUtils.dpToPx(context, 0.5f));
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = array.getDrawable(0);
        array.recycle();
    }

    /** Sets the divider drawable. */
    public void setDrawable(Drawable divider) {
        mDivider = divider;
    }

    /** Margins around the line: left and right shorten it, top and bottom add space. */
    public void setMargins(int left, int top, int right, int bottom) {
        mMargins.set(left, top, right, bottom);
    }

    /** Whether the last row has a divider below it too. */
    public void setShowLastDivider(boolean showLast) {
        mShowLast = showLast;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        return mDivider != null && (mShowLast
                || parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? mMargins.top + mHeight + mMargins.bottom : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            int top = child.getBottom() + mMargins.top;
            mDivider.setBounds(parent.getPaddingLeft() + mMargins.left, top,
                    parent.getWidth() - parent.getPaddingRight() - mMargins.right, top + mHeight);
            mDivider.draw(canvas);
        }
    }
}
