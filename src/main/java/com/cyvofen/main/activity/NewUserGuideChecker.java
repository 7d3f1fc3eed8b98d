/*
 * Shows a one-time new-user guide over the given root: a dimmed overlay with two cut-out holes,
 * one around the daily-new-count view and one around the start-study view, plus tip views and an
 * image placed around those holes. It runs only while the guide flag is still enabled and guide
 * checks are due. It turns the flag off as soon as it starts building, so the overlay is added at
 * most once. A touch anywhere on the overlay removes it.
 */
package com.cyvofen.main.activity;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyvofen.client.business.widget.HollowDrawable;
import com.cyvofen.client.framework.util.DisplayUtils;
import com.cyvofen.main.utils.GuideFlags;
import android.support.v4.view.ViewCompat;
import com.jiqianciji.andriod.ard.R;

public class NewUserGuideChecker {


    public static void check(final ViewGroup root, View dailyNewCountView, View startStudyView) {
        if (!GuideFlags.guideEnabled(4096)) {
            return;
        }

        if (!GuideFlags.needCheckGuides()) {
            return;
        }

        // The overlay is built only when no view with this id is under root yet, which prevents
        // stacking a second copy.
        View guideContainer = root.findViewById(R.id.new_user_guide_layout);
        if (guideContainer == null) {
            // The flag is cleared before the views are built, so even a failure below will not
            // show the guide again.
            GuideFlags.disableGuide(4096);

            final Context context = root.getContext();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            ViewGroup content = (ViewGroup) layoutInflater.inflate(R.layout.main_newuser_guide_layout, root, false);
            root.addView(content);

            HollowDrawable drawable = HollowDrawable.born().setMaskColor(0x80000000);

            final int distance = DisplayUtils.dpToPx(context, 6);
            Rect frame = new Rect();
            // The frame holds the view's visible bounds in global coordinates, and the hole and
            // tip margins use those values directly.
            dailyNewCountView.getGlobalVisibleRect(frame);
            HollowDrawable.RectHollow dailyNewCountHollow = new HollowDrawable.RectHollow(frame.left,
                    frame.top - DisplayUtils.dpToPx(context, 20) /*这里段落高度差矫正*/,
                        frame.right,
                        frame.bottom, 18);
            drawable.digRectHollow(dailyNewCountHollow);
            View dailyNewCountTipView = content.findViewById(R.id.daily_new_count_tip);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dailyNewCountTipView.getLayoutParams();
            // This centres the tip under the view, and it needs a fixed pixel width in the layout.
            // For example, left 100, right 300 and width 80 give (400 - 80) >> 1 = 160, so the tip
            // spans 160 to 240 around the centre at 200.
            params.leftMargin = (frame.left + frame.right - params.width) >> 1;
            params.topMargin = frame.bottom + distance;
            dailyNewCountTipView.setLayoutParams(params);

            // The same frame is reused, so from here on it holds the start-study bounds.
            startStudyView.getGlobalVisibleRect(frame);
            HollowDrawable.RectHollow startStudyHollow = new HollowDrawable.RectHollow(frame.left,
                    frame.top,
                        frame.right,
                        frame.bottom, 18);
            drawable.digRectHollow(startStudyHollow);
            ImageView baoView = (ImageView) content.findViewById(R.id.newuser_guide_bao);
            // 重用params
            params = (FrameLayout.LayoutParams) baoView.getLayoutParams();
            // The image's top-left corner sits at the bottom-left corner of the start-study hole.
            params.leftMargin = frame.left;
            params.topMargin = frame.bottom;
            baoView.setLayoutParams(params);

            View startStudyTipView = content.findViewById(R.id.start_study_tip);
            FrameLayout.LayoutParams tipParams = (FrameLayout.LayoutParams) startStudyTipView.getLayoutParams();
            // the tip sits right of the bao image
            tipParams.leftMargin = frame.left + params.width;
            tipParams.topMargin = frame.bottom + distance;
            startStudyTipView.setLayoutParams(tipParams);

            // The hollow drawable becomes the overlay background, so both holes are drawn on the
            // same mask.
            ViewCompat.setBackground(content, drawable);
            content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any touch removes the overlay and returns true to consume the event, so the
                    // touch never reaches the views underneath.
                    root.removeView(v);
                    return true;
                }
            });

        }
    }

}
