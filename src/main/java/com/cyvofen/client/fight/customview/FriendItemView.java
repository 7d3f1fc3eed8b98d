/*
 * Formats one rank row from a FriendInfo and fades its background.
 */
package com.cyvofen.client.fight.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyvofen.client.fight.R;
import com.cyvofen.client.fight.localbean.FriendInfo;

/**
 * One row of the friends' PK rank: place, name and total score, on a background whose alpha
 * fades with the place.
 */
public class FriendItemView extends TextView {

    public FriendItemView(Context context) {
        super(context);
    }

    public FriendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * index is zero-based, so 0 shows place 1; the view must have a background.
     */
    public void updateData(int index, int alpha, FriendInfo info) {
        setText(getContext().getString(R.string.fight_rank_item, index + 1, info.getDisplayName(), info.getTotalScore()));
        // mutate keeps the alpha, from 0 (clear) to 255 (opaque), off other views that share this
        // background.
        getBackground().mutate().setAlpha(alpha);
    }
}
