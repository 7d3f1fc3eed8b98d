/*
 * Caches decoded drawable bitmaps by resource id in a static SparseArray. getBitmap decodes a
 * resource on its first request and keeps the result; setImageResource uses the cached bitmap or
 * falls back to the resource itself.
 */
package com.cyvofen.main.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.widget.ImageView;

/**
 * Bitmaps of small, often shown drawables, decoded once and kept for the process.
 */
public class ResidentBitmapCache {

    /**
     * Entries are never removed, so each cached bitmap lives as long as the process.
     */
    private static final SparseArray<Bitmap> sBitmaps = new SparseArray<>();

    public static Bitmap getBitmap(Context context, int resId) {
        Bitmap bitmap = sBitmaps.get(resId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            // A failed decode is not cached, so the same resource is decoded again on the next
            // request.
            if (bitmap != null) {
                sBitmaps.put(resId, bitmap);
            }
        }
        return bitmap;
    }

    public static void setImageResource(ImageView imageView, int resId) {
        Bitmap bitmap = getBitmap(imageView.getContext(), resId);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // Not a bitmap, e.g. a shape drawable.
            imageView.setImageResource(resId);
        }
    }
}
