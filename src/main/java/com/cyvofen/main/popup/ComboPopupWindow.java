/*
 * Shows a short-lived combo counter. The constructor inflates a tilted layout holding three digit
 * images. showCombo maps each decimal digit of a value to a drawable and hides the unused slots.
 * It then places the window at the top of the screen, centred horizontally over an anchor view.
 */
package com.cyvofen.main.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cyvofen.client.framework.util.DisplayUtils;
import com.cyvofen.store.R;
import com.nineoldandroids.view.ViewHelper;

public class ComboPopupWindow extends PopupWindow {
    /**
     * Indexed by digit value, so entry d is the image for digit d.
     */
    private static final int[] COMBO_NUMBER_RESOURCES = {
            R.drawable.combo_0_normal_default,
            R.drawable.combo_1_normal_default,
            R.drawable.combo_2_normal_default,
            R.drawable.combo_3_normal_default,
            R.drawable.combo_4_normal_default,
            R.drawable.combo_5_normal_default,
            R.drawable.combo_6_normal_default,
            R.drawable.combo_7_normal_default,
            R.drawable.combo_8_normal_default,
            R.drawable.combo_9_normal_default,
    };

    private Context mContext;

    /**
     * Digit slots from left to right; their count caps how many digits showCombo can render.
     */
    private ImageView[] mNumbers;

    @SuppressLint("InflateParams")
    public ComboPopupWindow(Context context) {
        super(context);

        mContext = context;

        View contentView = LayoutInflater.from(context)
                .inflate(com.jiqianciji.andriod.ard.R.layout.combo_popup_window, null, false);

        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        // Tilts the whole content view by ten degrees.
        ViewHelper.setRotation(contentView, 10.0F);
        setContentView(contentView);

        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mNumbers = new ImageView[] {
                (ImageView) contentView.findViewById(com.jiqianciji.andriod.ard.R.id.combo_number1),
                (ImageView) contentView.findViewById(com.jiqianciji.andriod.ard.R.id.combo_number2),
                (ImageView) contentView.findViewById(com.jiqianciji.andriod.ard.R.id.combo_number3)
        };
    }

    /**
     * The value must be non-negative with at most three digits, because each character indexes
     * both mNumbers and the drawable table. For 42, slot 0 shows digit 4, slot 1 shows digit 2 and
     * slot 2 is hidden.
     */
    public void showCombo(View anchor, int value) {
        String n = Integer.toString(value);
        for (int i = 0; i < n.length(); i++) {
            int c = n.charAt(i) - '0';
            ImageView digitView = mNumbers[i];
            digitView.setImageResource(COMBO_NUMBER_RESOURCES[c]);
            digitView.setVisibility(View.VISIBLE);
        }
        for (int i = n.length(); i < mNumbers.length; i++) {
            mNumbers[i].setVisibility(View.GONE);
        }

        // Refreshes the window if it is already showing, so the new digit images and visibility
        // take effect.
        update();

        Rect anchorPosition = new Rect();
        anchor.getGlobalVisibleRect(anchorPosition);
        // Centres an 80dp-wide box on the anchor. With left 100, right 300 and 80dp at 160px, x is
        // (100 + 300 - 160) / 2 = 120.
        int x = (anchorPosition.left + anchorPosition.right - DisplayUtils.dpToPx(mContext, 80.0F)) / 2;
        int y = 0;
        showAtLocation(anchor, Gravity.START | Gravity.TOP, x, y);
    }
}
