/*
 * Picasso helpers for loading avatars and rounding image corners.
 */
package com.cyvofen.client.business.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class PicassoUtil {

    /**
     * Loads a user's avatar; the placeholder shows while it loads, when it fails and when there is
     * no url.
     */
    public static void loadAccountUserImage(Context context, String url, ImageView imageView, int placeholderRes) {
        // An empty or null url skips Picasso and shows the placeholder directly.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
            return;
        }
        Picasso.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    public enum Corners {
        ALL
    }

    /**
     * Rounds the image's corners by radius px.
     */
    public static class RoundedTransformation implements Transformation {

        private final int mRadius;
        private final Corners mCorners;

        public RoundedTransformation(int radius, Corners corners) {
            mRadius = radius;
            mCorners = corners;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            // A new bitmap the size of the source; the clamped shader fills the rounded rect from
            // the source's pixels.
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), mRadius, mRadius, paint);
            // Picasso requires the source to be recycled when a different bitmap is returned.
            source.recycle();
            return output;
        }

        @Override
        public String key() {
            // Picasso uses this key to cache the transformed image, so it must change with every
            // parameter; radius 8 gives rounded(8,ALL).
            return "rounded(" + mRadius + "," + mCorners + ")";
        }
    }
}
