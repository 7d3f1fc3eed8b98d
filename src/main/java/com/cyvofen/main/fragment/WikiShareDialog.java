/*
 * Shows a themed share dialog with a close button and three share targets. Close only dismisses;
 * each target first passes the clicked view to the caller's listener, then dismisses and records a
 * target-specific OperationStats event. The listener must be set through setShareClickListener
 * before any target is tapped, since onClick calls it without a null check.
 */
package com.cyvofen.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvofen.client.business.stats.operation.OperationStats;
import com.cyvofen.client.business.util.ThemeResUtil;
import com.cyvofen.store.R;

public class WikiShareDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = WikiShareDialog.class.getSimpleName();

    /**
     * Receives the clicked view, so the caller tells the targets apart by its id.
     */
    private View.OnClickListener mShareClickListener;

    public WikiShareDialog(Context context) {
        super(context, R.style.bczDialogStyle);
        // Inflated with no parent, so the root's layout_ attributes are not applied;
        // setContentView supplies the dialog's own layout parameters.
        final View view = LayoutInflater.from(getContext()).inflate(com.jiqianciji.andriod.ard.R.layout.share_weixin_dialog, null, false);
        view.findViewById(com.jiqianciji.andriod.ard.R.id.share_weixin_close).setOnClickListener(this);
        view.findViewById(com.jiqianciji.andriod.ard.R.id.share_weixin_friends).setOnClickListener(this);
        view.findViewById(com.jiqianciji.andriod.ard.R.id.share_weixin_timeline).setOnClickListener(this);
        view.findViewById(com.jiqianciji.andriod.ard.R.id.share_qzone).setOnClickListener(this);
        ThemeResUtil.setBackgroundShape(getContext(), view, R.attr.color_message_sharebg, 4);
        setContentView(view);
    }

    public void setShareClickListener(View.OnClickListener shareClickListener) {
        mShareClickListener = shareClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.jiqianciji.andriod.ard.R.id.share_weixin_close:
                dismiss();
                break;
            case com.jiqianciji.andriod.ard.R.id.share_weixin_friends:
                // The listener runs while the dialog is still showing; the dismissal and the stats
                // event follow it.
                mShareClickListener.onClick(v);
                dismiss();
                OperationStats.statWikiShareWXFriend();
                break;
            case com.jiqianciji.andriod.ard.R.id.share_weixin_timeline:
                mShareClickListener.onClick(v);
                dismiss();
                OperationStats.statWikiShareEXMoments();
                break;
            case com.jiqianciji.andriod.ard.R.id.share_qzone:
                mShareClickListener.onClick(v);
                dismiss();
                OperationStats.statWikiShareQzone();
                break;
        }
    }
}
