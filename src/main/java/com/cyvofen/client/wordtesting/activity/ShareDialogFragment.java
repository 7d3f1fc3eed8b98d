package com.cyvofen.client.wordtesting.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.cyvofen.client.business.widget.BczDialog;
import com.cyvofen.client.business.widget.DialogFragmentActivity;

/**
 * The vocabulary test's result to share: the score with its words (BundleBuilder's arguments).
 */
public class ShareDialogFragment extends DialogFragment {

    private static final String ARG_SCORE_NUM = "score_num";
    private static final String ARG_GOSSIP = "gossip";
    private static final String ARG_GOSSIP_TITLE = "gossip_title";
    private static final String ARG_TITLE_PREFIX = "title_prefix";
    private static final String ARG_FROM = "from";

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
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String gossip = args.getString(ARG_GOSSIP);
        return new BczDialog.Builder(getActivity())
                .setTitle(args.getString(ARG_TITLE_PREFIX, "") + args.getInt(ARG_SCORE_NUM))
                .setMessage(args.getString(ARG_GOSSIP_TITLE, "") + args.getInt(ARG_SCORE_NUM) + (gossip != null ? "\n" + gossip : ""))
                .setPositiveButton("好的", null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogFragmentActivity.onDialogFragmentDismiss(getActivity(), dialog);
    }
}
