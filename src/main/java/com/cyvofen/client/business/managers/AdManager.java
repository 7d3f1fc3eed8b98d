package com.cyvofen.client.business.managers;

import android.content.Context;
import android.util.Log;

import com.cyvofen.client.business.thrift.CyvofenThrifts;
import com.cyvofen.client.business.thrift.ThriftRequest;
import com.cyvofen.online.bs_users.BBPromotionAdInfo;
import com.cyvofen.online.bs_users.BBRedirectInfo;
import com.cyvofen.online.bs_users.BSUsers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The server's promotion (BSUsers get_promotion_info_v2): while it runs (start_time to end_time,
 * in seconds), its image is fetched into the app's cache and handed on with its redirect as a
 * PromotionAdRecord, which the main tabs show in a MainTabAdDialog.
 */
public class AdManager {

    private static final String TAG = AdManager.class.getSimpleName();

    public interface OnPromotionAdListener {
        void onPromotionAd(PromotionAdRecord record);
    }

    public static class PromotionAdRecord {
        private final File mLocalImageFile;
        private final BBRedirectInfo mRedirectInfo;

        PromotionAdRecord(File localImageFile, BBRedirectInfo redirectInfo) {
            mLocalImageFile = localImageFile;
            mRedirectInfo = redirectInfo;
        }

        public File getLocalImageFile() {
            return mLocalImageFile;
        }

        public BBRedirectInfo getRedirectInfo() {
            return mRedirectInfo;
        }
    }

    /**
     * Asks the server for its promotion. The listener hears of it on the main thread, only when one
     * is running and its image is stored.
     */
    public static void loadPromotionAd(Context context, final OnPromotionAdListener listener) {
        final File dir = new File(context.getCacheDir(), "promotion");
        ThriftRequest<BSUsers.Client, PromotionAdRecord> request = new ThriftRequest<BSUsers.Client, PromotionAdRecord>("/rpc/users") {
            @Override
            protected PromotionAdRecord doInBackground(BSUsers.Client client) throws Exception {
                BBPromotionAdInfo info = client.get_promotion_info_v2();
                long now = System.currentTimeMillis() / 1000;
                if (info.getImg_url() == null || info.getRedirect_info() == null
                        || now < info.getStart_time() || now > info.getEnd_time()) {
                    return null;
                }
                File image = new File(dir, Integer.toHexString(info.getImg_url().hashCode()));
                if (!image.exists()) {
                    download(info.getImg_url(), image);
                }
                return new PromotionAdRecord(image, info.getRedirect_info());
            }

            @Override
            protected void onResult(PromotionAdRecord record) {
                if (record != null) {
                    listener.onPromotionAd(record);
                }
            }

            @Override
            protected void onError(Exception e) {
                Log.w(TAG, "no promotion: " + e);
            }
        };
        request.setTag(TAG);
        CyvofenThrifts.getProxy().add(request);
    }

    /**
     * Writes beside file first, so that file only ever holds a whole image.
     */
    private static void download(String url, File file) throws IOException {
        file.getParentFile().mkdirs();
        File part = new File(file.getPath() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(file)) {
            throw new IOException("cannot store " + file);
        }
    }
}
