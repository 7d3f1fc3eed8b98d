/*
 * Resolves relative paths under the cyvofen folder of the app's internal files directory; nothing
 * is created on disk.
 */
package com.cyvofen.client.business.util;

import com.cyvofen.client.framework.BaseAppHandler;

import java.io.File;

public class PathUtil {

    /**
     * A file under the app's own "cyvofen" folder in its private files dir.
     */
    public static File getCyvofenFile(String relPath) {
        return new File(new File(BaseAppHandler.getApp().getFilesDir(), "cyvofen"), relPath);
    }
}
