/*
 * Shows the mall site in a WebView for a given user. start passes the user as a parcelable extra;
 * onCreate reads it from the intent on first creation or from the saved bundle after recreation,
 * and onSaveInstanceState writes it back. initWebView then stores the user's token as a cookie,
 * sets a user agent carrying the app version code, and loads the site over https. The back key
 * walks the WebView history before leaving the activity.
 */
package com.cyvofen.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.cyvofen.client.business.dataset.models.UserRecord;
import com.cyvofen.main.upgrade.PackageUtils;
import com.jiqianciji.andriod.ard.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NewMallActivity extends Activity {
    static final String URL = "mall.example";
    static final String EXTRA_USER = "user";

    private UserRecord user;
    private WebView webView;
    ProgressBar progressView;

    public static void start(Context context, UserRecord user) {
        Intent intent = new Intent(context, NewMallActivity.class);
        intent.putExtra(EXTRA_USER, user);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            user = getIntent().getParcelableExtra(EXTRA_USER);
        } else {
            user = savedInstanceState.getParcelable(EXTRA_USER);
        }

        setContentView(R.layout.activity_new_mall);
        progressView = (ProgressBar) findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.web_view);

        // initWebView dereferences user, so the activity needs a user in either the intent or the
        // saved bundle.
        initWebView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(EXTRA_USER, user);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first; only when there is no history does the
        // default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initWebView() {
        // With a null token no cookie is set and the page still loads.
        String token = user.getToken();
        if (token != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            String cookieString = null;
            try {
                // The token is URL-encoded so characters such as ; or = cannot split the cookie,
                // and Secure limits it to https requests; UTF-8 is always supported in Java, so
                // the catch is never reached.
                cookieString = "access_token=" + URLEncoder.encode(token, "UTF-8") + "; Secure";
                cookieManager.setCookie(URL, cookieString);
            } catch (UnsupportedEncodingException ignored) {

            }
        }

        // For example a version code of 123 gives the agent bcz_app_android/123.
        String userAgent = String.format("bcz_app_android/%s",
                PackageUtils.getPackageVersionCode(this));
        webView.getSettings().setUserAgentString(userAgent);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the dialer and the current page is reloaded; any other URL loads
                // in the same WebView, and returning true stops the WebView from handling it as
                // well.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    view.reload();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Progress stays visible from page start until onPageFinished hides it.
                progressView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                progressView.setVisibility(View.GONE);
            }
        });
        webView.loadUrl("https://" + URL);
    }

    public void onClick(View v) {
        // Only the view with id home finishes the activity; clicks from other views are ignored.
        if (v.getId() == com.cyvofen.store.R.id.home) {
            finish();
        }
    }
}
