/*
 * Small UTF-8 file helpers that read a raw resource into a string or write a string to a path,
 * each closing its stream quietly.
 */
package com.cyvofen.client.business.util;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * A raw resource's text as UTF-8; null when it can't be read.
     */
    public static String readTextStringFromRaw(Resources res, int rawId) {
        InputStream in = null;
        try {
            in = res.openRawResource(rawId);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException | Resources.NotFoundException e) {
            // A missing resource id or a read failure returns null instead of throwing, so callers
            // must check for null.
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Writes the text as UTF-8, replacing what the file held.
     */
    public static void stringToFile(String path, String content) throws IOException {
        // Opening truncates an existing file; a missing parent directory makes this throw an
        // IOException.
        OutputStream out = new FileOutputStream(path);
        try {
            out.write(content.getBytes("UTF-8"));
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                // Close errors are ignored so they cannot replace the result or the write's own
                // exception.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
