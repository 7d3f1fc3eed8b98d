/*
 * Shows a fixed web page in a JavaScript-enabled WebView, with a progress bar that appears when a
 * page starts loading and hides when it finishes. Clicks routed to onClick close the screen.
 */
package com.cyvofen.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.cyvofen.client.business.util.ThemeUtil;
import com.jiqianciji.andriod.ard.R;

public class ReadPlanActivity extends AppCompatActivity {

    private WebView webView;
    ProgressBar progressView;

    /**
     * Launches the screen with a plain intent carrying no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ReadPlanActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtil.setThemeOnAppCompatActivityCreate(this);

        // Requests a translucent pixel format for the window before the layout is inflated.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        setContentView(R.layout.activity_readplan);

        progressView = (ProgressBar)findViewById(R.id.progress);

        webView = (WebView)findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);

        // A default chrome client is installed; the page-load callbacks below drive the progress
        // bar.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Skips the visibility change if the layout had no view with the progress id.
                if (progressView != null) {
                    progressView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
            }
        });
        webView.loadUrl("http://marketing.vocab.example/mall/listenings/book_player.html?entry=home");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources when the activity is torn down; it must not be used
        // after this.
        webView.destroy();
    }

    /**
     * Finishes the activity whatever view was clicked; the parameter is not read.
     */
    public void onClick(View v){
        finish();
    }

}
