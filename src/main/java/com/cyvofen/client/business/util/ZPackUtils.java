/*
 * Parses zpk names into their ids and maps a name to its local folder through PathUtil. It also
 * unpacks a downloaded zip into that folder. The record helpers read a TopicRecord's media paths,
 * which point inside such a folder: the folder's name gives the tag id, and the image and audio
 * helpers skip empty paths.
 */
package com.cyvofen.client.business.util;

import android.text.TextUtils;

import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.framework.BaseAppHandler;
import com.cyvofen.client.framework.audio.AudioPlayer;
import com.cyvofen.client.business.zpack.FileHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Word packages (zpk): a topic's text and media, one zip named "<book>_<topic>_<tag>.zpk" on the
 * server. It is kept unpacked under the app's "zpk/<book>" folder, in a folder of that same name:
 * its index ZPK_INDEX (the word's text as JSON: topic_id, word, mean_cn, sentence, and the entry
 * names of its media: image, word_audio, sentence_audio) and the media files.
 */
public class ZPackUtils {

    /**
     * Because unpack keeps entries flat, this index lands at the top level of the zpk folder.
     */
    public static final String ZPK_INDEX = "topic.json";

    /**
     * The three ids of a "<book>_<topic>_<tag>.zpk" name.
     */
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
        // lastIndexOf gives -1 for a bare name, so +1 keeps the whole string. For example,
        // "a/b/3_17_2.zpk" becomes "3_17_2.zpk", and parts is {"3","17","2"}.
        String fileName = name.substring(name.lastIndexOf('/') + 1);
        String[] parts = fileName.replace(".zpk", "").split("_");
        if (!fileName.endsWith(".zpk") || parts.length != 3) {
            throw new IllegalArgumentException("not a zpk name: " + name);
        }
        ZpkNameInfo info = new ZpkNameInfo();
        // A non-numeric id throws NumberFormatException, which is itself an
        // IllegalArgumentException.
        info.bookId = Integer.parseInt(parts[0]);
        info.topicId = Integer.parseInt(parts[1]);
        info.tagId = Integer.parseInt(parts[2]);
        return info;
    }

    public static File getZpkFileByName(int bookId, String name) {
        // Only the name's last path part is used. For example, bookId 3 and "x/3_17_2.zpk" give
        // "zpk/3/3_17_2.zpk", passed to PathUtil.getCyvofenFile.
        return PathUtil.getCyvofenFile("zpk/" + bookId + "/" + name.substring(name.lastIndexOf('/') + 1));
    }

    /**
     * Unpacks the zip into the zpk's folder, replacing what it held.
     */
    public static void unpack(File zip, File zpk) throws IOException {
        // Clearing first means no files from an earlier unpack survive. If the folder is still
        // there afterwards, mkdirs returns false and this throws.
        FileHelper.deleteFile(zpk);
        if (!zpk.mkdirs()) {
            throw new IOException("cannot create " + zpk);
        }
        // try-with-resources closes the zip even when an entry fails midway; the folder then holds
        // only part of the package.
        try (ZipFile zipFile = new ZipFile(zip)) {
            for (ZipEntry entry : Collections.list(zipFile.entries())) {
                if (entry.isDirectory()) {
                    continue;
                }
                // Entries are kept flat, by their last name only.
                File file = new File(zpk, new File(entry.getName()).getName());
                try (InputStream in = zipFile.getInputStream(entry); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies until read returns -1 at the end of the entry.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    /**
     * The tag of the zpk the record's media come from; 0 for a record without media (its text only).
     */
    public static int getZpkTagIdCompat(TopicRecord record) {
        // The first non-empty path, in the order image, word audio, sentence audio, decides the
        // tag.
        for (String path : new String[]{record.imagePath, record.wordAudio, record.sentenceAudio}) {
            if (!TextUtils.isEmpty(path)) {
                // The file's parent folder carries the zpk name, so ".../zpk/3/3_17_2.zpk/img.jpg"
                // gives tag 2. A parent that is not a zpk name throws.
                return extractZpkNameInfo(new File(path).getParent()).tagId;
            }
        }
        return 0;
    }

    /**
     * A Picasso request for an image of the record; with no image it loads nothing.
     */
    public static RequestCreator loadImageCompat(TopicRecord record, String path) {
        // A null File makes Picasso start no request; it only sets the placeholder, if one is
        // given.
        return Picasso.with(BaseAppHandler.getApp()).load(TextUtils.isEmpty(path) ? null : new File(path));
    }

    /**
     * Plays a sound of the record; with no sound it plays nothing.
     */
    public static void loadAudioCompat(AudioPlayer player, TopicRecord record, String path) {
        if (player != null && !TextUtils.isEmpty(path)) {
            player.newPlayFile(path);
        }
    }
}
