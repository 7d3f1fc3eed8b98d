/*
 * share reads the keys BundleBuilder writes, and only when an option is tapped. Each share logs a
 * stats click whose name ends with the from value and the media. It then hands TencentShare the
 * built texts and a bitmap decoded from resources. TencentShare's success callback dismisses the
 * dialog. Every dismissal, by any route, is also reported to DialogFragmentActivity while an
 * activity is attached.
 */
package com.cyvofen.client.wordtesting.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvofen.client.business.auth.TencentShare;
import com.cyvofen.client.business.stats.BczStats;
import com.cyvofen.client.business.util.ThemeResUtil;
import com.cyvofen.client.business.widget.DialogFragmentActivity;
import com.cyvofen.client.wordtesting.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a vocabulary test's score (BundleBuilder's arguments) to WeChat friends, WeChat moments or
 * QZone: the title prefix with the score as title, the gossip title, the score and the gossip as
 * text. The dialog closes on close or when TencentShare reports the share done.
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Keys shared by BundleBuilder and share(); changing one side only leaves the other reading
     * defaults.
     */
    private static final String ARG_SCORE_NUM = "score_num";
    private static final String ARG_GOSSIP = "gossip";
    private static final String ARG_GOSSIP_TITLE = "gossip_title";
    private static final String ARG_TITLE_PREFIX = "title_prefix";
    private static final String ARG_FROM = "from";

    /**
     * Created in onCreate, so it exists before any click can reach share.
     */
    private TencentShare mTencentShare;

    /**
     * Each setter returns this so calls can chain, and getBundle hands back the same Bundle rather
     * than a copy.
     */
    public static class BundleBuilder {
        private final Bundle mBundle = new Bundle();

        public BundleBuilder setScoreNum(int score) {
            mBundle.putInt(ARG_SCORE_NUM, score);
            return this;
        }

        public BundleBuilder setGossip(String gossip) {
            mBundle.putString(ARG_GOSSIP, gossip);
            return this;
        }

        public BundleBuilder setGossipTitle(String title) {
            mBundle.putString(ARG_GOSSIP_TITLE, title);
            return this;
        }

        public BundleBuilder setTitlePrefix(String prefix) {
            mBundle.putString(ARG_TITLE_PREFIX, prefix);
            return this;
        }

        /**
         * Which test: "read" or "listen".
         */
        public BundleBuilder setFrom(String from) {
            mBundle.putString(ARG_FROM, from);
            return this;
        }

        public Bundle getBundle() {
            return mBundle;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.bczDialogStyle);
        // Only the success callback is handled, and it just closes the dialog.
        mTencentShare = new TencentShare(getActivity(), new TencentShare.TencentShareListener() {
            @Override
            public void onShareSuccess() {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_weixin_dialog, container);
        View contentView = view.findViewById(R.id.share_weixin_container);
        // Taps on the options' background stay in the dialog.
        contentView.setOnClickListener(null);
        ThemeResUtil.setMessageShareBg(getActivity(), contentView);
        view.findViewById(R.id.share_weixin_close).setOnClickListener(this);
        view.findViewById(R.id.share_weixin_friends).setOnClickListener(this);
        view.findViewById(R.id.share_weixin_timeline).setOnClickListener(this);
        view.findViewById(R.id.share_qzone).setOnClickListener(this);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // getActivity is null once detached, and the notification is skipped then.
        if (getActivity() != null) {
            DialogFragmentActivity.onDialogFragmentDismiss(getActivity(), dialog);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_weixin_close) {
            dismiss();
        } else if (id == R.id.share_weixin_friends) {
            share(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.share_weixin_timeline) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.share_qzone) {
            share(SHARE_MEDIA.QZONE);
        }
    }

    private void share(SHARE_MEDIA media) {
        Bundle args = getArguments();
        // A missing score reads as 0 and a missing gossip as null, which drops the gossip line
        // from the text.
        int score = args.getInt(ARG_SCORE_NUM);
        String gossip = args.getString(ARG_GOSSIP);
        // With from "read", the click name is "b_vocab_share_read_" followed by the media's string
        // form.
        BczStats.getInstance().countButtonClick(getActivity(), BczStats.LOG_NORMAL, "tc_vocab_share", "test_center",
                "btn_click", "b_vocab_share_" + args.getString(ARG_FROM) + "_" + media);
        // The score has no page of its own: the share is its text with the app's picture.
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.business_cyvofen);
        mTencentShare.prepare(null,
                args.getString(ARG_GOSSIP_TITLE, "") + score + (gossip != null ? "\n" + gossip : ""),
                args.getString(ARG_TITLE_PREFIX, "") + score, image, media);
        // The same bitmap goes to prepare and share, and it is decoded again on every tap.
        mTencentShare.share(image);
    }
}
