/*
 * Deletes single files and whole directory trees, children first.
 */
package com.cyvofen.client.business.zpack;

import java.io.File;

public class FileHelper {

    /**
     * Deletes a file, or a directory with everything in it; true when nothing is left. A null or
     * missing file counts as deleted.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        // listFiles is null for a plain file or a failed listing, so only a listable directory
        // recurses.
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // A child left behind keeps the directory non-empty, and this delete then returns false.
        return file.delete();
    }
}
