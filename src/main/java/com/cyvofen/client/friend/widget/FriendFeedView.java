/*
 * Draws one feed row built in code: a horizontal layout whose left padding leaves a strip for the
 * time line, a round thumb beside it and text in the rest. onDraw paints the line and a dot level
 * with the thumb's centre. The marker mode clips the line's top or bottom to the dot.
 */
package com.cyvofen.client.friend.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.business.widget.CircleImageView;
import com.cyvofen.client.framework.util.DisplayUtils;
import com.cyvofen.client.friend.R;
import com.squareup.picasso.Picasso;

/**
 * One entry of the friends' feed: a marker on the feed's time line at the left, the thumb and the
 * text. The line runs through the marker, starts at it (mode 1, the first entry) or ends at it
 * (mode 2, the last).
 */
public class FriendFeedView extends LinearLayout {

    public static final int MARKER_MODE_THROUGH = 0;
    public static final int MARKER_MODE_FIRST = 1;
    public static final int MARKER_MODE_LAST = 2;

    private final Paint mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMarkerMode = MARKER_MODE_THROUGH;
    private final int mMarkerWidth;
    private final int mThumbSize;
    private final ImageView mThumb;
    private final TextView mContent;

    public FriendFeedView(Context context) {
        this(context, null);
    }

    public FriendFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default, so without this the time line would never be
        // painted.
        setWillNotDraw(false);
        int padding = DisplayUtils.dpToPx(context, 12);
        mMarkerWidth = DisplayUtils.dpToPx(context, 28);
        mThumbSize = DisplayUtils.dpToPx(context, 36);
        // The left padding of mMarkerWidth keeps the children clear of the strip that onDraw
        // paints into.
        setPadding(mMarkerWidth, padding, padding, padding);
        mMarkerPaint.setColor(ThemeUtil.getThemeColorWithAttr(context, R.attr.color_friend_line));

        mThumb = new CircleImageView(context);
        addView(mThumb, new LayoutParams(mThumbSize, mThumbSize));
        mContent = new TextView(context);
        // Width 0 with weight 1 gives the text all the width left after the thumb and the margin.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        params.leftMargin = padding;
        addView(mContent, params);
    }

    public void setContent(Spanned content) {
        mContent.setText(content);
    }

    public void setMarkerColor(int color) {
        mMarkerPaint.setColor(color);
        invalidate();
    }

    public void setMarkerMode(int mode) {
        mMarkerMode = mode;
        invalidate();
    }

    public void setThumb(int res) {
        mThumb.setImageResource(res);
    }

    public void setThumb(String url) {
        // A null or empty url is replaced by a non-empty string, since Picasso throws on an empty
        // path. The placeholder and the error image are both the default avatar.
        Picasso.with(getContext()).load(TextUtils.isEmpty(url) ? "empty" : url)
                .placeholder(R.drawable.defaultavatarbig_normal_default)
                .error(R.drawable.defaultavatarbig_normal_default)
                .into(mThumb);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line is centred in the marker strip and the dot sits on the thumb's centre. For
        // example, a 12 dp top padding and a 36 dp thumb put the dot 30 dp down.
        float x = mMarkerWidth / 2f;
        float y = getPaddingTop() + mThumbSize / 2f;
        // This is half the line's width, so the line is 2 dp wide and the dot's radius is 5 dp.
        float half = DisplayUtils.dpToPx(getContext(), 1);
        float top = mMarkerMode == MARKER_MODE_FIRST ? y : 0;
        float bottom = mMarkerMode == MARKER_MODE_LAST ? y : getHeight();
        canvas.drawRect(x - half, top, x + half, bottom, mMarkerPaint);
        canvas.drawCircle(x, y, half * 5, mMarkerPaint);
    }
}
