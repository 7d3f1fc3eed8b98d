package com.j.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvofen.client.framework.util.DisplayUtils;

/**
 * Stand-in for the divider ItemDecoration of a RecyclerView helper library that no registry serves
 * (scrambled name com.j.a.a_2): a line of the given drawable below each row.
 */
public class a_2 extends RecyclerView.ItemDecoration {

    private final int mHeight;
    private Drawable mDivider;

    public a_2(Context context) {
        mHeight = Math.max(1, DisplayUtils.dpToPx(context, 0.5f));
    }

    /** Sets the divider drawable. */
    public void a(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mDivider == null ? 0 : mHeight);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mHeight);
            mDivider.draw(canvas);
        }
    }
}
