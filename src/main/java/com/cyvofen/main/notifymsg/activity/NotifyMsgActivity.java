/*
 * Opens one message from the message centre: onCreate reads the message and token from the extras
 * that start puts in, sets the access_token cookie for the content URL, loads the page into a
 * WebView and marks the message read at once. The bar's home button closes the screen, and share
 * opens ShareDialogFragment inside DialogFragmentActivity with the message in its bundle.
 * GlideBitmapTarget is a Picasso callback that turns the loaded image view's drawable into a
 * bitmap for a subclass.
 */
package com.cyvofen.main.notifymsg.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvofen.client.business.dataset.models.NotifyMsgRecord;
import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.business.widget.DialogFragmentActivity;
import com.cyvofen.main.notifymsg.data.NotifyMsgGetter;
import com.jiqianciji.andriod.ard.R;
import com.squareup.picasso.Callback;

/**
 * One message of the message centre: its page (the content URL, opened with the user's token as
 * the access_token cookie) under a bar with back and share. Opening a message marks it read.
 */
public class NotifyMsgActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String EXTRA_MESSAGE = "message";
    private static final String EXTRA_TOKEN = "token";

    private NotifyMsgRecord mMessage;
    private WebView mWebView;

    public static void start(Activity activity, NotifyMsgRecord message, String token) {
        Intent intent = new Intent(activity, NotifyMsgActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_TOKEN, token);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated views take it.
        ThemeUtil.setThemeOnAppCompatActivityCreate(this);
        setContentView(R.layout.notify_message_activity);
        // Null if the activity was started without the extra, so it must be opened through start.
        mMessage = getIntent().getParcelableExtra(EXTRA_MESSAGE);
        String token = getIntent().getStringExtra(EXTRA_TOKEN);

        ((TextView) findViewById(R.id.notify_msg_detail_title)).setText(mMessage.getTitle());
        findViewById(com.cyvofen.store.R.id.home).setOnClickListener(this);
        findViewById(R.id.notify_msg_share).setOnClickListener(this);
        final View progress = findViewById(R.id.progress);
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The spinner stays until the WebView reports the page finished.
                progress.setVisibility(View.GONE);
            }
        });
        String url = mMessage.getContentUrl();
        // The cookie is set before loadUrl so the first request carries it; without a token or a
        // URL the page loads with no cookie.
        if (token != null && !TextUtils.isEmpty(url)) {
            CookieManager.getInstance().setCookie(url, "access_token=" + token);
        }
        mWebView.loadUrl(url);
        NotifyMsgGetter.markRead(this, mMessage.getId());
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.cyvofen.store.R.id.home) {
            finish();
        } else if (v.getId() == R.id.notify_msg_share) {
            // The message reaches the share dialog in ShareDialogFragment's bundle, handed to
            // DialogFragmentActivity with the class and tag to show.
            Bundle extras = new DialogFragmentActivity.ExtrasBuilder()
                    .setDFBase(new ShareDialogFragment.BundleBuilder().setMessage(mMessage).getBundle())
                    .setDFClass(ShareDialogFragment.class)
                    .setDFTag("message_share")
                    .getExtras();
            startActivity(new Intent(this, DialogFragmentActivity.class).putExtras(extras));
        }
    }

    /**
     * A Picasso callback that hands on the bitmap loaded into the image view, or null when the load
     * failed.
     */
    public abstract static class GlideBitmapTarget implements Callback {

        private final ImageView mImageView;

        public GlideBitmapTarget(ImageView imageView) {
            mImageView = imageView;
        }

        protected abstract void onResourceReady(Bitmap bitmap);

        @Override
        public void onSuccess() {
            // The bitmap is read back from the image view, so this only works once Picasso has set
            // its drawable there.
            Drawable drawable = mImageView.getDrawable();
            // A drawable that is not a BitmapDrawable gives null, just as a failed load does.
            onResourceReady(drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null);
        }

        @Override
        public void onError() {
            onResourceReady(null);
        }
    }
}
