/*
 * Decides from the record alone whether a topic is complete enough to show: it checks the word
 * text first, then probes the file system for each media path the record names.
 */
package com.cyvofen.main.resource;

import com.cyvofen.client.business.dataset.models.TopicRecord;

import java.io.File;

/**
 * Whether a stored topic can be shown: it has its word, and each media file it names is there.
 */
public class TopicResourceChecker {

    public static boolean checkIntegrity(TopicRecord record) {
        if (record.word == null || record.word.isEmpty()) {
            return false;
        }
        for (String path : new String[]{record.wordAudio, record.sentenceAudio, record.imagePath}) {
            // A null or empty path means no media of that kind and passes; only a named file that
            // is absent fails the check.
            if (path != null && !path.isEmpty() && !new File(path).exists()) {
                return false;
            }
        }
        return true;
    }
}
