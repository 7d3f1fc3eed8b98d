/*
 * Shows share targets for one NotifyMsgRecord and shares its link to the chosen target. The record
 * arrives in the arguments and is saved under the same key across recreation. A tap on a target
 * logs the share and prepares TencentShare with the content URL, title, description and a bundled
 * thumbnail. It then shows a non-cancelable loading dialog, loads the record's image with Picasso,
 * and calls share with that image or the bundled one. The fragment closes on the close button or
 * when TencentShare reports success, and each dismissal is passed on to DialogFragmentActivity.
 */
package com.cyvofen.main.notifymsg.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvofen.client.business.auth.AuthConstants;
import com.cyvofen.client.business.auth.TencentShare;
import com.cyvofen.client.business.dataset.models.NotifyMsgRecord;
import com.cyvofen.client.business.stats.BczStats;
import com.cyvofen.client.business.stats.operation.OperationStats;
import com.cyvofen.client.business.util.ThemeResUtil;
import com.cyvofen.client.business.widget.BczLoadingDialog;
import com.cyvofen.client.business.widget.DialogFragmentActivity;
import com.cyvofen.store.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Key for the arguments, for the saved state and for BundleBuilder, so a BundleBuilder bundle
     * can serve as this fragment's arguments.
     */
    private static final String ARG_MESSAGE = "message";
    private NotifyMsgRecord mMessage;
    BczLoadingDialog mProgressDialog;
    TencentShare mTencentShare;

    public ShareDialogFragment() {

    }

    public static ShareDialogFragment newInstance(NotifyMsgRecord message) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate because the dialog style must be set before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.bczDialogStyle);

        if (savedInstanceState != null) {
            mMessage = savedInstanceState.getParcelable(ARG_MESSAGE);
        } else {
            // With no arguments mMessage stays null, and share reads it without a check, so the
            // fragment must be built with a message.
            mMessage = (getArguments() != null ? getArguments().getParcelable(ARG_MESSAGE) : null);
        }

        mProgressDialog = new BczLoadingDialog(getActivity());
        // Not cancelable, so it closes only from the Picasso callbacks in share.
        mProgressDialog.setCancelable(false);
        TencentShare.TencentShareListener listener = new TencentShare.TencentShareListener() {
            @Override
            public void onShareSuccess() {
                // The dialog stays open until TencentShare reports success. A fragment detached
                // meanwhile, as when the screen turned, has no dialog left to close.
                if (isAdded()) {
                    dismiss();
                }
            }
        };
        mTencentShare = new TencentShare(getActivity(), listener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(ARG_MESSAGE, mMessage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.jiqianciji.andriod.ard.R.layout.share_weixin_dialog, container);

        View contentView = view.findViewById(com.jiqianciji.andriod.ard.R.id.share_weixin_container);
        // setOnClickListener marks the view clickable even with a null listener, so taps on the
        // content panel are consumed there.
        contentView.setOnClickListener(null);
        ThemeResUtil.setMessageShareBg(getActivity(), contentView);

        view.findViewById(com.jiqianciji.andriod.ard.R.id.share_weixin_close).setOnClickListener(this);
        view.findViewById(com.jiqianciji.andriod.ard.R.id.share_weixin_timeline).setOnClickListener(this);
        view.findViewById(com.jiqianciji.andriod.ard.R.id.share_weixin_friends).setOnClickListener(this);
        view.findViewById(com.jiqianciji.andriod.ard.R.id.share_qzone).setOnClickListener(this);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // onDismiss can run after the fragment has left its activity, so the callback is skipped
        // then.
        if (getActivity() != null) {
            DialogFragmentActivity.onDialogFragmentDismiss(getActivity(), dialog);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.jiqianciji.andriod.ard.R.id.share_weixin_close:
                this.dismiss();
                break;
            case com.jiqianciji.andriod.ard.R.id.share_weixin_timeline:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case com.jiqianciji.andriod.ard.R.id.share_weixin_friends:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case com.jiqianciji.andriod.ard.R.id.share_qzone:
                share(SHARE_MEDIA.QZONE);
                break;
            default:
                break;
        }
    }

    /**
     * Logs the click, prepares TencentShare, then finishes the share asynchronously once the image
     * load ends; the btn_id suffix is the target's toString, giving one id per target.
     */
    private void share(SHARE_MEDIA share_media) {
        //统计
        BczStats.getInstance().beginTransaction(BczStats.LOG_NORMAL,"forum_share","forum","btn_click")
                .put("btn_id","b_forum_share_" + share_media.toString()).put("count",1).put("msg_id",mMessage.getId()).commit(getActivity());
        // No default branch: only the three targets offered in onClick reach here, each logging
        // its own OperationStats event with the message id.
        switch (share_media) {
            case WEIXIN_CIRCLE:
                //统计
                OperationStats.statNotificationShareWXMoments(mMessage.getId());
                break;
            case WEIXIN:
                //统计
                OperationStats.statNotificationShareWXFriend(mMessage.getId());
                break;
            case QZONE:
                //统计
                OperationStats.statNotificationShareQZone(mMessage.getId());
                break;
        }
        // The bundled drawable is the thumbnail given to prepare; the record's own image is passed
        // separately to share below.
        Bitmap thumbImage = BitmapFactory.decodeResource(getResources(), R.drawable.business_cyvofen);
        String url = AuthConstants.appendShareMedia(mMessage.getContentUrl(), share_media);
        mTencentShare.prepare(url, mMessage.getTitleDesc(), mMessage.getTitle(), thumbImage, share_media);
        mProgressDialog.show();

        // The message image is loaded into a detached view, then shared once loading ends
        final ImageView imageView = new ImageView(getActivity());
        // When the record has no image URL, the literal string "null" is loaded in place of an
        // empty path; whichever callback fires then shares and closes the loading dialog.
        Picasso.with(getActivity()).
                load(TextUtils.isEmpty(mMessage.getImgUrl()) ? "null" : mMessage.getImgUrl())
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Picasso sets a BitmapDrawable subclass on the target, so the cast yields
                        // the loaded bitmap.
                        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                        mTencentShare.share(bitmap);
                        mProgressDialog.dismiss();
                    }
                    @Override
                    public void onError() {
                        // The image view's resources stay at hand when the fragment has been detached meanwhile.
                        mTencentShare.share(BitmapFactory.decodeResource(imageView.getResources(), R.drawable.business_cyvofen));
                        mProgressDialog.dismiss();
                    }
                });
    }

    /**
     * Builds an arguments bundle under ARG_MESSAGE; getBundle returns null when setMessage was
     * never called, because the bundle is created lazily.
     */
    public static class BundleBuilder {
        private Bundle mBundle;

        public BundleBuilder setMessage(NotifyMsgRecord message) {
            createBundleIfNeed();
            mBundle.putParcelable(ARG_MESSAGE, message);
            return this;
        }

        public Bundle getBundle() {
            return mBundle;
        }

        private void createBundleIfNeed() {
            if (mBundle == null) {
                mBundle = new Bundle();
            }
        }
    }
}
