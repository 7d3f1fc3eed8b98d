/*
 * Shows a full-screen promotion image, loaded from the record's local file with rounded corners.
 * Tapping the close view dismisses it, and tapping the image dismisses it and then redirects using
 * the record's redirect info.
 */
package com.cyvofen.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.cyvofen.client.business.managers.AdManager;
import com.cyvofen.client.business.util.PicassoUtil;
import com.cyvofen.client.business.util.Redirector;
import com.cyvofen.client.framework.util.DisplayUtils;
import com.squareup.picasso.Picasso;
import com.jiqianciji.andriod.ard.R;

import java.io.File;

public class MainTabAdDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = MainTabAdDialog.class.getSimpleName();

    private AdManager.PromotionAdRecord mPromotionAdRecord;

    public MainTabAdDialog(Context context, AdManager.PromotionAdRecord promotionAdRecord) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
                LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawableResource(
                android.R.drawable.screen_background_dark_transparent);
        // Not cancelable, so back presses and outside taps leave it open; only the two click
        // targets close it.
        setCancelable(false);
        setContentView(R.layout.main_tab_ad);

        mPromotionAdRecord = promotionAdRecord;
        findViewById(R.id.main_tab_ad_close).setOnClickListener(this);
        final ImageView imageView = (ImageView) findViewById(R.id.main_tab_ad_image);
        imageView.setOnClickListener(this);

        // The 4 dp radius is converted to pixels for the rounding transformation, and Picasso
        // fills the view asynchronously from the local file.
        final int radius = DisplayUtils.dpToPx(context, 4.0F);
        Picasso.with(getContext())
                .load(new File(mPromotionAdRecord.getLocalImageFile().getAbsolutePath()))
                .transform(new PicassoUtil.RoundedTransformation(radius, PicassoUtil.Corners.ALL))
                .into(imageView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_ad_close:
                dismiss();
                break;
            case R.id.main_tab_ad_image:
                // The dialog is dismissed before redirecting; clicks from any other view match no
                // case and do nothing.
                dismiss();
                new Redirector(getContext()).redirect(mPromotionAdRecord.getRedirectInfo());
                break;
        }
    }
}
