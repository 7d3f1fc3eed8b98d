/*
 * Runs the listening vocabulary test as a web page in a WebView, building the URL from a string
 * resource and the user token taken from the intent, or from the saved state after recreation. A
 * fake progress bar creeps up through a self-reposting Runnable until the page finishes or fails,
 * then jumps to full and hides. Page JavaScript calls WebAppInterface, which posts messages to
 * JavascriptHandler so the work runs on the main thread. A share call picks text from DocSelector
 * by score and opens a share dialog. Resume and pause are forwarded into the page, and finishing
 * sends a broadcast.
 */
package com.cyvofen.client.wordtesting.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvofen.client.business.auth.TencentShare;
import com.cyvofen.client.business.stats.BczStats;
import com.cyvofen.client.business.stats.operation.OperationStats;
import com.cyvofen.client.business.util.RandomStringCreator;
import com.cyvofen.client.business.widget.DialogFragmentActivity;
import com.cyvofen.client.business.widget.share.HorizontalShareProxyActivity;
import com.cyvofen.client.framework.log.L;
import com.cyvofen.client.framework.network.NetworkUtils;
import com.cyvofen.client.wordtesting.R;
import com.cyvofen.client.wordtesting.doc.Doc;
import com.cyvofen.client.wordtesting.doc.DocSelector;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Activity to perform listening vocab test using webview
 */
public class ListenVocabTestActivity extends FragmentActivity implements View.OnClickListener {
    private WebView mWebView;
    private TextView mFailedTip;
    /**
     * Package-private so ProgressRun and the delayed hide in progressToEnd can update it.
     */
    ProgressBar mProgress;

    private static final String ARG_USER_TOKEN = "user_token";

    /**
     * Message codes sent from the JavaScript bridge methods to JavascriptHandler.
     */
    private static final int MSG_SHARE = 0;
    private static final int MSG_BACK = 1;
    private static final int MSG_PLAY = 2;
    private static final int MSG_TOAST = 3;
    private static final int MSG_ERROR = 4;

    /**
     * Main-thread handler that reposts mProgressRun, and onDestroy clears its pending callbacks.
     */
    private Handler mHandler = new Handler();

    private ProgressRun mProgressRun;
    private JavascriptHandler mJavascriptHandler;

    private String mUserToken;

    /**
     * Docs are fetched asynchronously in onCreate and looked up by score when the page asks to
     * share.
     */
    private DocSelector mDocSelector = new DocSelector(1);

    /**
     * The token may be null. Besides starting the activity, this records two stats events for the
     * entry click.
     */
    public static void start(Activity caller, String token) {
        Intent intent = new Intent(caller, ListenVocabTestActivity.class);
        intent.putExtra(ARG_USER_TOKEN, token);
        caller.startActivity(intent);
        OperationStats.statListenVocabTest();
        BczStats.getInstance().countButtonClick(caller, BczStats.LOG_NORMAL, "tc_vocab_listen_entry", "test_center",
                "btn_click", "b_vocab_listen");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started first so the docs have time to arrive before a share. select may still return
        // null, and the share branch handles that.
        mDocSelector.asyncGetDocs();
        TencentShare.initActivity(this);

        // The saved token wins after recreation, because the intent extra is read only on a fresh
        // start.
        if (savedInstanceState != null) {
            mUserToken = savedInstanceState.getString(ARG_USER_TOKEN);
        } else {
            Intent intent = getIntent();
            mUserToken = intent.getStringExtra(ARG_USER_TOKEN);
        }

        // The content view and the handler must exist before initViews and startLoad. startLoad
        // uses every view and mProgressRun that initViews sets up.
        setContentView(R.layout.activity_listen_vocab_test);
        mJavascriptHandler = new JavascriptHandler(this);
        initViews();
        startLoad();
        // Volume keys adjust the media stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        BczStats.getInstance().onActivityCreate(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls the page's resume() function, and onPause calls pause(), so the test can react to
        // the activity leaving and returning to the foreground.
        mWebView.loadUrl("javascript:resume()");
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.loadUrl("javascript:pause()");
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stores the token so that recreation at onCreate can restore it.
        bundle.putString(ARG_USER_TOKEN, mUserToken);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any queued progress tick before the WebView is destroyed, so ProgressRun does
        // not run against a dead activity.
        mHandler.removeCallbacks(mProgressRun);
        mWebView.destroy();
        BczStats.getInstance().onActivityDestroy(this);
    }

    @Override
    public void finish() {
        // Sent on every finish, whichever path led here, including the page's back call through
        // MSG_BACK.
        sendBroadcast(new Intent("com.veldetro.andriod.card.ACTION_LISTEN_VOCAB_TEST_SUCCESS"));
        super.finish();
    }

    private void initViews() {
        mFailedTip = (TextView) findViewById(R.id.wordtesting_listen_vocab_test_load_failed);
        mFailedTip.setOnClickListener(this);

        mWebView = (WebView)findViewById(R.id.wordtesting_listen_vocab_test_page);
        // Kept hidden until onPageFinished reveals it, so only the progress bar shows while
        // loading.
        mWebView.setVisibility(View.GONE);

        mProgress = (ProgressBar)findViewById(R.id.wordtesting_listen_vocab_test_load_progress);
        // The range is 0 to 1000. ProgressRun adds 2 per tick and stops at 950, so the bar stalls
        // at 95% until the page reports done.
        mProgress.setMax(1000);
        mProgressRun = new ProgressRun(this);
    }

    /**
     * Also the retry path when the failure tip is tapped. It reinstalls the client that
     * onReceivedError cleared and restarts the progress from zero.
     */
    private void startLoad() {
        mFailedTip.setVisibility(View.GONE);

        //add cache
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);   //激活缓存功能
        if (getCacheDir() != null) {
            mWebView.getSettings().setAppCachePath(getCacheDir().getAbsolutePath());
        }
        mWebView.getSettings().setAppCacheEnabled(true);

        // Online, normal HTTP caching applies. Offline, a cached copy is used even if stale, so a
        // page loaded before can still open.
        if (NetworkUtils.isNetworkAvailable(this)) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new VocabTestClient(this));
        // Exposes WebAppInterface to page script as the global object Android.
        mWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
        String url = getResources().getString(R.string.url_listen_vocabtest);
        // The resource's format must take two arguments in this order: a random string, then the
        // token. Locale.US keeps the formatting independent of the device locale.
        url = String.format(Locale.US, url, RandomStringCreator.bornNumCharString(), mUserToken);
        mWebView.loadUrl(url);

        // Resets the bar before starting ticks, which matters when retrying after a failure that
        // left it at 1000.
        mProgress.setProgress(0);
        accumProgress();

        // Warns only when a connection exists but is not Wi-Fi.
        if (NetworkUtils.isNetworkAvailable(this) && !NetworkUtils.isWiFiConnected(this)) {
            Toast.makeText(this, R.string.wordtesting_listen_vocab_nowifi_tip, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.wordtesting_listen_vocab_test_load_failed == id) {
            startLoad();
        }
    }

    /**
     * Ticks every 25 ms up to 500, then every 100 ms. From 0, about 250 ticks at 25 ms take
     * roughly 6 s to reach 500. Another 225 ticks at 100 ms take roughly 22 s to reach 950.
     */
    private void accumProgress() {
        int progress = mProgress.getProgress();
        int delay = progress > 500 ? 100 : 25;
        mHandler.postDelayed(mProgressRun, delay);
    }

    /**
     * Setting 1000 also ends the tick loop, because ProgressRun's next check sees a value at or
     * above 950. The bar is hidden 300 ms later.
     */
    private void progressToEnd() {
        mProgress.setProgress(1000);
        mProgress.postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgress.setVisibility(View.GONE);
            }
        }, 300);
    }

    /**
     * The bridge methods run on a WebView background thread, so these helpers only post a message,
     * and JavascriptHandler does the UI work on the main looper.
     */
    private void handleShare(int score) {
        Message message = mJavascriptHandler.obtainMessage(MSG_SHARE);
        message.arg1 = score;
        mJavascriptHandler.sendMessage(message);
    }

    private void handleBack() {
        Message message = mJavascriptHandler.obtainMessage(MSG_BACK);
        mJavascriptHandler.sendMessage(message);
    }

    private void handlePlay() {
        Message message = mJavascriptHandler.obtainMessage(MSG_PLAY);
        mJavascriptHandler.sendMessage(message);
    }

    private void handleToast(String msg) {
        Message message = mJavascriptHandler.obtainMessage(MSG_TOAST);
        message.obj = msg;
        mJavascriptHandler.sendMessage(message);
    }

    private void handleError(String msg) {
        Message message = mJavascriptHandler.obtainMessage(MSG_ERROR);
        message.obj = msg;
        mJavascriptHandler.sendMessage(message);
    }

    /**
     * Holds the activity weakly so queued messages do not keep a destroyed activity alive, and it
     * drops a message if the activity is gone.
     */
    private static class JavascriptHandler extends Handler {
        final WeakReference<ListenVocabTestActivity> mActivity;

        JavascriptHandler(ListenVocabTestActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ListenVocabTestActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case MSG_SHARE: {
                    int scoreNum = msg.arg1;
                    // A null doc leaves the gossip text unset in the dialog arguments.
                    Doc wordDoc = activity.mDocSelector.select(scoreNum);

                    // Builds the arguments for ShareDialogFragment: the score, the selected text,
                    // fixed title strings and the source tag "listen".
                    final Bundle dfArgs = new ShareDialogFragment.BundleBuilder()
                            .setScoreNum(scoreNum)
                            .setGossip(wordDoc != null ? wordDoc.getText() : null)
                            .setGossipTitle("您的听力词汇量大约是")
                            .setTitlePrefix("我的听力词汇量在 ")
                            .setFrom("listen")
                            .getBundle();

                    // Opens a proxy activity that hosts ShareDialogFragment with those arguments
                    // under the tag "share", without the standard theme.
                    HorizontalShareProxyActivity.start(
                            activity,
                            HorizontalShareProxyActivity.class,
                            new DialogFragmentActivity.ExtrasBuilder()
                                    .setDFBase(dfArgs)
                                    .setDFClass(ShareDialogFragment.class)
                                    .setDFTag("share")
                                    .setStandardTheme(false)
                                    .getExtras());

                    break;
                }

                case MSG_BACK:
                    // Goes through the overridden finish, so the broadcast is sent here too.
                    activity.finish();
                    break;

                case MSG_PLAY:
                    // The page asks to play, and native code calls back into the page's
                    // play_audio() from the main thread, where WebView calls must be made.
                    activity.mWebView.loadUrl("javascript:play_audio()");
                    break;

                case MSG_TOAST:
                    Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
                    break;

                case MSG_ERROR: {
                    String message = (String) msg.obj;
                    // Logs to logcat and to the app logger.
                    Log.d("whiz", "javascript interface call error, msg: " + message);
                    L.log.error("javascript interface call error, msg [{}]", message);
                    break;
                }
            }
        }
    }

    private static class WebAppInterface {
        final WeakReference<ListenVocabTestActivity> mActivity;

        WebAppInterface(ListenVocabTestActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @JavascriptInterface
        public void share(int score, String listenVocabulary) {
            ListenVocabTestActivity activity = mActivity.get();
            if (activity != null) {
                activity.handleShare(score);
            }
        }

        @JavascriptInterface
        public void back() {
            ListenVocabTestActivity activity = mActivity.get();
            if (activity != null) {
                activity.handleBack();
            }
        }

        @JavascriptInterface
        public void play() {
            ListenVocabTestActivity activity = mActivity.get();
            if (activity != null) {
                activity.handlePlay();
            }
        }

        @JavascriptInterface
        public void toast(String msg) {
            ListenVocabTestActivity activity = mActivity.get();
            if (activity != null) {
                activity.handleToast(msg);
            }
        }

        @JavascriptInterface
        public void error(String msg) {
            ListenVocabTestActivity activity = mActivity.get();
            if (activity != null) {
                activity.handleError(msg);
            }
        }
    }

    private static class VocabTestClient extends WebViewClient {

        final WeakReference<ListenVocabTestActivity> mActivity;

        private VocabTestClient(ListenVocabTestActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            ListenVocabTestActivity activity = mActivity.get();
            if (activity != null) {
                activity.progressToEnd();
                activity.mWebView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            ListenVocabTestActivity activity = mActivity.get();
            if (activity != null) {
                activity.progressToEnd();
                activity.mFailedTip.setVisibility(View.VISIBLE);
                if( !NetworkUtils.isNetworkAvailable(activity) ){
                    activity.mFailedTip.setText(R.string.wordtesting_listen_vocab_nonet_tip);
                }else {
                    activity.mFailedTip.setText(R.string.wordtesting_listen_vocab_load_failed);
                }
                // Removing the client stops a later onPageFinished for the failed load from
                // revealing the WebView over the tip. startLoad installs a new client on retry.
                activity.mWebView.setWebViewClient(null);
            }
        }
    }

    /**
     * Advances the fake progress by 2 and reschedules itself through accumProgress. It stops once
     * progress reaches 950 or the activity is collected.
     */
    private static class ProgressRun implements Runnable {

        final WeakReference<ListenVocabTestActivity> mActivity;

        ProgressRun(ListenVocabTestActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            ListenVocabTestActivity activity = mActivity.get();
            if (activity != null) {
                int progress = activity.mProgress.getProgress();
                if (progress < 950) {
                    progress += 2;
                    activity.mProgress.setProgress(progress);
                    activity.mProgress.setVisibility(View.VISIBLE);
                    activity.accumProgress();
                }
            }
        }
    }
}
