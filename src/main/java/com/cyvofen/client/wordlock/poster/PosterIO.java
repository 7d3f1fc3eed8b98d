/*
 * Downloads a poster from the media host and writes three files from it: the bytes as received, a
 * blurred copy made by shrinking and re-enlarging, and the bottom strip. read only names the file
 * for a variant in PosterConfig's folder, using a prefix and the path's last segment, so callers
 * pass read's files into write.
 */
package com.cyvofen.client.wordlock.poster;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyvofen.client.wordlock.data.DataConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A poster's three local files: the raw picture, a blurred copy and the bar, its bottom strip.
 */
public class PosterIO {

    static final int RAW = 0;
    static final int BLUR = 1;
    static final int BAR = 2;

    /**
     * Indexed by RAW, BLUR and BAR, so those constants must stay 0, 1 and 2.
     */
    private static final String[] PREFIXES = {"raw_", "blur_", "bar_"};
    private static final int BLUR_SCALE = 8;
    private static final int BAR_PARTS = 5;
    private static final int TIMEOUT = 10000;

    /**
     * The file of the poster at posterPath (a media host path) in the variant: 0 raw, 1 blur,
     * 2 bar. The file may not exist yet.
     */
    public static File read(String posterPath, int variant) {
        // Only the path's last segment is kept. For example, poster/switch.png as BAR gives
        // bar_switch.png, so two paths ending in the same file name share files.
        return new File(PosterConfig.getInstance().getPosterDir(), PREFIXES[variant] + new File(posterPath).getName());
    }

    /**
     * The poster at posterPath from the media host (DataConfig).
     */
    static byte[] download(String posterPath) throws IOException {
        // DataConfig picks the host, and the 10-second timeouts bound both connecting and each
        // read.
        HttpURLConnection connection = (HttpURLConnection) new URL(DataConfig.randomSelectDns() + "/" + posterPath).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(posterPath + ": HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            // Reads until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Writes the picture as the raw file, and its blurred copy and bar; false when it is no
     * picture or a file can't be written.
     */
    public static boolean write(byte[] picture, File rawFile, File blurFile, File barFile) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        if (bitmap == null) {
            return false;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Shrinking by 8 and scaling back up with filtering blurs the picture; for example,
        // 800x600 becomes 100x75 and then 800x600 again. The max(1, ...) stops a side under 8 px
        // from shrinking to zero, which createScaledBitmap rejects.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / BLUR_SCALE), Math.max(1, height / BLUR_SCALE), true);
        // The bar is the bottom fifth of the picture, for example 120 of 600 rows, starting at row
        // height minus barHeight.
        int barHeight = Math.max(1, height / BAR_PARTS);
        try {
            OutputStream out = new FileOutputStream(rawFile);
            try {
                out.write(picture);
            } finally {
                out.close();
            }
            compress(Bitmap.createScaledBitmap(small, width, height, true), blurFile);
            compress(Bitmap.createBitmap(bitmap, 0, height - barHeight, width, barHeight), barFile);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void compress(Bitmap bitmap, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("can't write " + file);
            }
        } finally {
            out.close();
        }
    }
}
