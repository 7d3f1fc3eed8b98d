/*
 * Builds a guide overlay on a learning screen and adds it to a parent ViewGroup. The constructor
 * inflates a portrait or landscape layout and gives its placeholder a rounded white background.
 * Chained calls then fill the placeholder with a dialog or a custom layout, dim the overlay or cut
 * hollows over chosen views, and set how touches behave. build() measures the overlay at full
 * display size, positions its pieces from those measurements and only then adds it to the parent.
 * destroy() is reached from touch listeners and dialog buttons, and it hides the overlay and
 * removes it.
 */
package com.cyvofen.main.activity;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.business.widget.HollowDrawable;
import com.cyvofen.client.framework.util.DisplayUtils;
import android.support.v4.view.ViewCompat;
import com.jiqianciji.andriod.ard.R;

public class LearnGuideBuilder {
    private static final String TAG = LearnGuideBuilder.class.getSimpleName();
    /**
     * A value of -1 means no bottom line was given. In that case fixBaoGuidePosition falls back to
     * half the display height minus 10dp.
     */
    private int mBottomLine = -1;
    private boolean mPortrait;
    /**
     * Returns false, so the touch is not consumed. destroy() runs on the first event the overlay
     * receives, usually ACTION_DOWN.
     */
    private View.OnTouchListener mGuideDismissListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            destroy();
            return false;
        }
    };

    /**
     * Does nothing and consumes nothing. retain() installs it to replace an earlier dismiss
     * listener, so touches no longer remove the overlay.
     */
    private View.OnTouchListener mGuideRetainListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };

    ViewGroup mParent;
    Context mContext;

    private LayoutInflater mInflator;
    ViewGroup mGuideLayout;
    private ViewGroup mBaoGuidePlaceholder;
    private ImageView mGuideThumb;

    public LearnGuideBuilder(ViewGroup parent, boolean portrait) {
        mPortrait = portrait;
        mParent = parent;
        mContext = parent.getContext();

        mInflator = LayoutInflater.from(mContext);
        // The layout is inflated with the parent's layout params but is not attached. build()
        // attaches it after positioning.
        mGuideLayout = (ViewGroup) mInflator.inflate(portrait?
                R.layout.learning_guide_portrait : R.layout.learning_guide_landscape, mParent, false);
        mBaoGuidePlaceholder = (ViewGroup) mGuideLayout.findViewById(R.id.bao_guide_placeholder);
        mGuideThumb = (ImageView) mGuideLayout.findViewById(R.id.bao_guide_thumb);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(ThemeUtil.getThemeColorWithAttr(mContext, com.cyvofen.store.R.attr.color_common_white));
        drawable.setCornerRadius(DisplayUtils.dpToPx(mContext, 4));
        ViewCompat.setBackground(mBaoGuidePlaceholder, drawable);
    }

    /**
     * Uses the activity's mContent as the parent the overlay is added to.
     */
    public static LearnGuideBuilder born(LearningActivity activity, boolean portrait) {
        return new LearnGuideBuilder(activity.mContent, portrait);
    }

    public LearnGuideBuilder showBaoGuideDialog(CharSequence message,
                                                CharSequence positiveButtonTitle, final BaoGuideDialog.GuideButtonCallback positiveListener,
                                                CharSequence negativeButtonTitle,  final BaoGuideDialog.GuideButtonCallback negativeListener) {
        boolean noButton = true;
        // With attachToRoot true, inflate returns the placeholder itself, so the lookups below
        // search the placeholder. The placeholder is not cleared first, unlike in
        // showBaoGuideCustomView.
        View v = mInflator.inflate(R.layout.fragment_guide_dialog, mBaoGuidePlaceholder, true);
        TextView messageView = (TextView) v.findViewById(com.cyvofen.client.fight.R.id.message);
        messageView.setText(message);
        View buttonLine = v.findViewById(R.id.button_line);

        TextView button = (TextView) v.findViewById(R.id.button_positive);
        // A null or empty title hides the button. A null listener still lets the button dismiss
        // the overlay.
        if (!TextUtils.isEmpty(positiveButtonTitle)) {
            button.setText(positiveButtonTitle);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    destroy();
                    if (positiveListener != null) {
                        // Each click wraps this builder in a new BaoGuideDialog for the callback.
                        positiveListener.onClick(new BaoGuideDialog(LearnGuideBuilder.this));
                    }
                }
            });
            noButton = false;
        } else {
            button.setVisibility(View.GONE);
        }

        button = (TextView) v.findViewById(R.id.button_negative);
        if (!TextUtils.isEmpty(negativeButtonTitle)) {
            button.setText(negativeButtonTitle);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    destroy();
                    if (negativeListener != null) {
                        negativeListener.onClick(new BaoGuideDialog(LearnGuideBuilder.this));
                    }
                }
            });
            noButton = false;
        } else {
            button.setVisibility(View.GONE);
        }

        // The divider is hidden only when both titles are empty.
        if (noButton) {
            buttonLine.setVisibility(View.GONE);
        }

        return this;
    }

    public LearnGuideBuilder showBaoGuideCustomView(int res) {
        mBaoGuidePlaceholder.removeAllViews();
        mInflator.inflate(res, mBaoGuidePlaceholder, true);
        // A custom view also makes any touch on the overlay dismiss it.
        mGuideLayout.setOnTouchListener(mGuideDismissListener);
        return this;
    }

    public LearnGuideBuilder highlightGuideOptions(final View nextView, final boolean includeOptions, final int ... holoRes) {
        // Work is deferred to the pre-draw pass because global visible rects only hold real values
        // once the views are laid out.
        nextView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Mask the guide layout, leaving hollows over the highlighted views
                HollowDrawable guideHollow = HollowDrawable.born().setMaskColor(0x80000000);
                Rect r = new Rect();
                // Each hollow gets 4dp rounded corners.
                int rx = DisplayUtils.dpToPx(mContext, 4);
                if (includeOptions) {
                    ViewGroup v = (ViewGroup) mParent.findViewById(R.id.option_container);
                    if (v != null) {
                        for (int i = 0; i < v.getChildCount(); i++) {
                            // r is reused, and getGlobalVisibleRect overwrites it before each
                            // hollow is built from it.
                            v.getChildAt(i).getGlobalVisibleRect(r);
                            guideHollow.digRectHollow(new HollowDrawable.RectHollow(r.left, r.top, r.right, r.bottom, rx));
                        }
                    }
                }

                for (int vr : holoRes) {
                    View v = mParent.findViewById(vr);
                    if (v != null) {
                        v.getGlobalVisibleRect(r);
                        guideHollow.digRectHollow(new HollowDrawable.RectHollow(r.left, r.top, r.right, r.bottom, rx));
                    }
                }

                // Runs after the chained calls, so it replaces any color set by
                // normalGuideBackground.
                ViewCompat.setBackground(mGuideLayout, guideHollow);
                mParent.getViewTreeObserver().removeOnPreDrawListener(this);
                // Replaces any listener set by retain() or autoDismiss(), so after this pass a
                // touch always dismisses the overlay.
                mGuideLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        destroy();
                        return false;
                    }
                });
                // Returning true lets the current draw proceed.
                return true;
            }
        });
        return this;
    }

    /**
     * The bottom line is in pixels and is read only in portrait layout.
     */
    public LearnGuideBuilder bottomLine(int bottomLine) {
        mBottomLine = bottomLine;
        return this;
    }

    public LearnGuideBuilder normalGuideBackground() {
        mGuideLayout.setBackgroundColor(0x80000000);
        return this;
    }

    public LearnGuideBuilder autoDismiss() {
        mGuideLayout.setOnTouchListener(mGuideDismissListener);
        return this;
    }

    public LearnGuideBuilder retain() {
        mGuideLayout.setOnTouchListener(mGuideRetainListener);
        return this;
    }

    /**
     * Positioning must happen before addView, because it relies on measurements taken while the
     * overlay is still detached.
     */
    public void build() {
        fixBaoGuidePosition();
        mParent.addView(mGuideLayout);
    }

    private void fixBaoGuidePosition() {
        Point displayPixelSize = DisplayUtils.getDisplayPixelSize(mContext);
        // Measuring at exactly the display size fills in the measured sizes the margins below use,
        // even though the overlay has no parent yet.
        mGuideLayout.measure(View.MeasureSpec.makeMeasureSpec(displayPixelSize.x, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(displayPixelSize.y, View.MeasureSpec.EXACTLY));

        if (!mPortrait) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBaoGuidePlaceholder.getLayoutParams();
            // For example, at density 2 the 172.5dp offset is 345px. With a placeholder measured
            // 200px tall, leftMargin becomes 245.
            lp.leftMargin = DisplayUtils.dpToPx(mContext, 172.5f) - mBaoGuidePlaceholder.getMeasuredHeight() / 2;
            mBaoGuidePlaceholder.setLayoutParams(lp);
        } else {
            // For example, a 1920px-high display at density 3 gives 960 - 30 = 930 when no bottom
            // line was set.
            int bottomLine = mBottomLine >= 0 ? mBottomLine : displayPixelSize.y / 2 - DisplayUtils.dpToPx(mContext, 10);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mGuideThumb.getLayoutParams();
            // The thumb's bottom edge sits on the bottom line. With a 120px thumb and bottomLine
            // 930, topMargin is 810.
            lp.topMargin = bottomLine - mGuideThumb.getMeasuredHeight();
            mGuideThumb.setLayoutParams(lp);

            View cursor = mGuideLayout.findViewById(R.id.bao_guide_cursor);
            lp = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
            // Centres the cursor on the thumb's vertical midpoint, which here is 930 - 60 = 870.
            lp.topMargin = bottomLine - mGuideThumb.getMeasuredHeight() / 2 - cursor.getMeasuredHeight() / 2;

            lp = (RelativeLayout.LayoutParams) mBaoGuidePlaceholder.getLayoutParams();
            // Centres the placeholder on that same midpoint. A 300px placeholder gives 870 - 150 =
            // 720.
            lp.topMargin = bottomLine - mGuideThumb.getMeasuredHeight() / 2 - mBaoGuidePlaceholder.getMeasuredHeight() / 2;
            mBaoGuidePlaceholder.setLayoutParams(lp);
        }

    }

    /**
     * Called from the touch listeners and from both dialog buttons, before any button callback
     * runs.
     */
    final void destroy() {
        mGuideLayout.setVisibility(View.GONE);
        mParent.removeView(mGuideLayout);
    }
}
