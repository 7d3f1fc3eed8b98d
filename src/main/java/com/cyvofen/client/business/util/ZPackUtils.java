package com.cyvofen.client.business.util;

import java.io.File;

/**
 * Word packages (zpk): a topic's media, one file named "<book>_<topic>_<tag>.zpk", kept under the
 * app's "zpk/<book>" folder.
 */
public class ZPackUtils {

    public static class ZpkNameInfo {
        public int bookId;
        public int topicId;
        public int tagId;
    }

    /**
     * The ids in a zpk's name, or its path's last part; IllegalArgumentException when it is no zpk
     * name.
     */
    public static ZpkNameInfo extractZpkNameInfo(String name) {
        String fileName = name.substring(name.lastIndexOf('/') + 1);
        String[] parts = fileName.replace(".zpk", "").split("_");
        if (!fileName.endsWith(".zpk") || parts.length != 3) {
            throw new IllegalArgumentException("not a zpk name: " + name);
        }
        ZpkNameInfo info = new ZpkNameInfo();
        info.bookId = Integer.parseInt(parts[0]);
        info.topicId = Integer.parseInt(parts[1]);
        info.tagId = Integer.parseInt(parts[2]);
        return info;
    }

    public static File getZpkFileByName(int bookId, String name) {
        return PathUtil.getCyvofenFile("zpk/" + bookId + "/" + name.substring(name.lastIndexOf('/') + 1));
    }
}
