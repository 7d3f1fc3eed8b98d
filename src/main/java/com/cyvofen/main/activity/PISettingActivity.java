/*
 * Shows a web page in a WebView with a back button and a confirm button, using a URL and title
 * taken from the intent or from saved state. If a user token exists and the URL passes
 * isSettingHost, the token is packed into a cookie. That cookie is stored in the CookieManager and
 * also sent as a request header. The page controls the native screen through a JavaScript bridge
 * named "Android": it can show or hide the confirm button, or report completion, which finishes
 * with RESULT_OK. The confirm button calls the page's own commitData() function.
 */
package com.cyvofen.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvofen.client.business.dataset.helpers.UserRecordHelper;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.thrift.CyvofenCookieInflator;
import com.cyvofen.client.business.util.ThemeUtil;
import com.jiqianciji.andriod.ard.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PISettingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * This value is used only as the reference host and scheme inside isSettingHost.
     */
    public static final String PI_SETTING_URL = "https://www.vocab.example/user/set_themes/h";

    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TITLE = "extra_title";

    private static final String TAG = PISettingActivity.class.getSimpleName();

    private String mUrl;
    private String mTitle;

    WebView mWebview;
    ProgressBar mProgressBar;
    TextView mLoadFailTip;
    private View mConfirm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so that the layout inflates with it.
        ThemeUtil.setThemeOnAppCompatActivityCreate(this);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        setContentView(R.layout.activity_pi_setting);

        // Saved state takes priority over the intent, so a recreated activity keeps the URL and
        // title it was first given.
        if (savedInstanceState != null) {
            mUrl = savedInstanceState.getString(EXTRA_URL);
            mTitle = savedInstanceState.getString(EXTRA_TITLE);
        } else {
            final Intent data = getIntent();
            mUrl = data.getStringExtra(EXTRA_URL);
            mTitle = data.getStringExtra(EXTRA_TITLE);
        }

        findViewById(R.id.back).setOnClickListener(this);

        mConfirm = findViewById(R.id.confirm);
        // The confirm button starts hidden and appears only when the page calls onShowConfirm.
        mConfirm.setVisibility(View.GONE);
        mConfirm.setOnClickListener(this);

        ((TextView) findViewById(com.cyvofen.store.R.id.title)).setText(mTitle);

        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mLoadFailTip = (TextView) findViewById(R.id.load_failed_tip);

        mWebview = (WebView) findViewById(R.id.web_view);
        mWebview.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the bridge methods below as window.Android. The bridge holds the
        // activity only weakly.
        mWebview.addJavascriptInterface(new WebAppInterface(this), "Android");

        if (TextUtils.isEmpty(mUrl)) {
            // should never happen
            finish();
        } else {
            load();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebview != null) {
            mWebview.destroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString(EXTRA_TITLE, mTitle);
            outState.putString(EXTRA_URL, mUrl);
        }
    }

    private void load() {
        mWebview.setVisibility(View.VISIBLE);

        final String usertoken = UserRecordHelper.getCurrentUserToken(this);
        // The token is attached only when a token exists and the URL passes the host and https
        // check. Otherwise the URL loads plain, with no cookie or header.
        if (TextUtils.isEmpty(usertoken) || !isSettingHost(mUrl)) {
            mWebview.loadUrl(mUrl);
        } else {
            final CyvofenCookieInflator inflator = new CyvofenCookieInflator(this);
            inflator.put("access_token", usertoken);
            final String cookie = inflator.getCookie();

            // createInstance must run before the CookieSyncManager.getInstance().sync() call
            // below.
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            // Session cookies from earlier loads are cleared before the new cookie is set for this
            // URL.
            cookieManager.removeSessionCookie();
            cookieManager.setCookie(mUrl, cookie);
            CookieSyncManager.getInstance().sync();

            Map<String, String> headers = new HashMap<>();
            // The cookie is also sent as an explicit header, so the first request carries it
            // without depending on the cookie store having synced.
            headers.put("Cookie", cookie);
            mWebview.loadUrl(mUrl, headers);
        }

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted (WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mProgressBar.setVisibility(View.GONE);
                mLoadFailTip.setVisibility(View.VISIBLE);
                // Clearing the client after an error stops later page callbacks from touching the
                // progress bar, so the failure tip stays visible.
                mWebview.setWebViewClient(null);
            }


        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebView reports progress from 0 to 100, which feeds the bar straight away.
                mProgressBar.setProgress(newProgress);
            }
        });
    }

    /**
     * The token goes only to the setting page's host, and only over https.
     */
    private static boolean isSettingHost(String url) {
        final String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(PI_SETTING_URL).getHost())
                && "https".equalsIgnoreCase(Uri.parse(url).getScheme());
    }

    final void hideConfirm() {
        // INVISIBLE keeps the button's layout space, unlike the GONE used in onCreate.
        mConfirm.setVisibility(View.INVISIBLE);
    }

    final void showConfirm() {
        mConfirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.confirm) {
            // This runs the page's global commitData(). The page is expected to answer through the
            // bridge, for example by calling onPiSet.
            mWebview.loadUrl("javascript:commitData()");
        }
    }

    /**
     * The class is static and holds a WeakReference, so the WebView's reference to the bridge does
     * not keep a destroyed activity alive.
     */
    static class WebAppInterface {
        WeakReference<PISettingActivity> mActivity;
        WebAppInterface(PISettingActivity activity) {
            mActivity = new WeakReference<PISettingActivity>(activity);
        }


        /**
         * Bridge methods are called on a WebView background thread, so all UI work is posted with
         * runOnUiThread. A cleared reference makes the call do nothing.
         */
        @JavascriptInterface
        public void onPiSet() {
            final PISettingActivity activity = mActivity.get();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.setResult(RESULT_OK);
                        activity.finish();

                        // This line still runs after finish() because finish only schedules the
                        // teardown. It queues refresh flag 16 on StudyManager.
                        StudyManager.getInstance().addRefreshRequestFlag(16);
                    }
                });
            }
        }

        @JavascriptInterface
        public void onHideConfirm() {
            final PISettingActivity activity = mActivity.get();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This can run after the page has been torn down. It touches only the
                        // button, which stays valid while the activity is referenced.
                        activity.hideConfirm();
                    }
                });
            }
        }

        @JavascriptInterface
        public void onShowConfirm() {
            final PISettingActivity activity = mActivity.get();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.showConfirm();
                    }
                });
            }
        }
    }

}
