/*
 * A banner that asks the user whether to turn on word posters. After inflation it wires its two
 * buttons and itself to onClick. A "try" or "close" tap marks the question as asked, stores the
 * on/off choice in Settings, tells the optional listener, hides the view with a fade-out and logs
 * a click event.
 */
package com.cyvofen.client.wordlock.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.cyvofen.client.business.stats.BczStats;
import com.cyvofen.client.wordlock.R;
import com.cyvofen.client.wordlock.setting.Settings;

/**
 * 询问是否开启词图的提示视图
 */
public class AskOpenPosterView extends LinearLayout implements View.OnClickListener {

    private OnOpenPosterToggleListener mListener;

    public void setOnOpenPosterToggleListener(OnOpenPosterToggleListener listener) {
        this.mListener = listener;
    }

    public AskOpenPosterView(Context context) {
        super(context);
    }

    public AskOpenPosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AskOpenPosterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflated layouts must contain children with these ids; otherwise findViewById returns
        // null and this throws.
        findViewById(R.id.wordlock_try).setOnClickListener(this);
        findViewById(R.id.wordlock_close).setOnClickListener(this);
        // Registering on itself makes the whole banner clickable, so taps on its background are
        // consumed instead of passing through; for those taps onClick only reaches the stat call,
        // which logs nothing.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.wordlock_try == id) {
            Settings.setAskedOpenPoster(true);
            Settings.setWordPosterEnabled(true);
            if (mListener != null) {
                mListener.onOpenPosterToggle(true);
            }
            setVisibility(GONE);
            startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.wordlock_fade_out));
        } else if (R.id.wordlock_close == id) {
            Settings.setAskedOpenPoster(true);
            Settings.setWordPosterEnabled(false);
            if (mListener != null) {
                mListener.onOpenPosterToggle(false);
            }
            setVisibility(GONE);
            startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.wordlock_fade_out));
        }
        // Runs for every click, including background taps, and leaves the filtering to
        // statPosterSwitchBtn.
        statPosterSwitchBtn(id);
    }

    private void statPosterSwitchBtn(int id) {
        String btnId = null;
        if (R.id.wordlock_try == id) {
            btnId = "b_poster_switch_try";
        } else if (R.id.wordlock_close == id) {
            btnId = "b_poster_switch_forget_it";
        }

        // btnId stays null for ids other than the two buttons, so a background tap sends no event.
        if(!TextUtils.isEmpty(btnId)){
            BczStats.getInstance().beginTransaction(BczStats.LOG_CRITICAL, "ignore", "word_lock","btn_click")
                    .put("btn_id", btnId)
                    .put("count", 1)
                    .commit(getContext());
        }
    }

    /**
     * Receives true after "try" and false after "close", called after Settings has already been
     * updated.
     */
    public interface OnOpenPosterToggleListener {
        void onOpenPosterToggle(boolean open);
    }
}
