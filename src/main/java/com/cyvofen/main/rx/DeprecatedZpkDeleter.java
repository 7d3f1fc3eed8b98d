/*
 * Removes one stale zpk package as an RxJava mapping step from a package name to a success flag.
 * The name is parsed into its book and topic ids, the package file is deleted, and then the
 * topic's resource rows are removed.
 */
package com.cyvofen.main.rx;

import rx.functions.Func1;

import com.cyvofen.client.business.dataset.provider.Contracts;
import com.cyvofen.client.business.util.ZPackUtils;
import com.cyvofen.client.business.zpack.FileHelper;
import com.cyvofen.client.framework.BaseAppHandler;

import java.io.File;

final class DeprecatedZpkDeleter implements Func1<String, Boolean> {
    DeprecatedZpkDeleter() {
    }

    /**
     * This returns true only if parsing, file deletion and row deletion all finish without an
     * exception. Any exception becomes false.
     */
    public Boolean call(String s) {
        try {
            // The name alone carries both ids: info.bookId finds the file and picks the book's
            // content URI below, and info.topicId selects the rows.
            ZPackUtils.ZpkNameInfo info = ZPackUtils.extractZpkNameInfo(s);
            File zpkFile = ZPackUtils.getZpkFileByName(info.bookId, s);
            FileHelper.deleteFile(zpkFile);
            // Deletes this topic's resource rows from the book's content URI, matching on the
            // numeric topic id.
            BaseAppHandler.getApp().getContentResolver().delete(Contracts.TOPICRESOURCE.getBookContentUri(info.bookId), "topic_id = " + info.topicId, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
