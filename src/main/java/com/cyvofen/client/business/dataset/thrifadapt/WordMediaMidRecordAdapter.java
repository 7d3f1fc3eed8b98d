package com.cyvofen.client.business.dataset.thrifadapt;

import com.cyvofen.client.business.dataset.models.WordMediaMidRecord;
import com.cyvofen.online.bs_words.BBWordMediaHalftimeList;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's halftime list as records: halftime audios are type 0, halftime musics type 1, the
 * begin audio type 2 and the end audio type 3.
 */
public class WordMediaMidRecordAdapter {

    public static List<WordMediaMidRecord> fromList(BBWordMediaHalftimeList list) {
        List<WordMediaMidRecord> records = new ArrayList<WordMediaMidRecord>();
        if (list != null) {
            add(records, 0, list.halftime_audios);
            add(records, 1, list.halftime_musics);
            add(records, 2, list.begin_audio);
            add(records, 3, list.end_audio);
        }
        return records;
    }

    private static void add(List<WordMediaMidRecord> records, int type, List<String> paths) {
        if (paths != null) {
            for (String path : paths) {
                add(records, type, path);
            }
        }
    }

    private static void add(List<WordMediaMidRecord> records, int type, String path) {
        if (path != null) {
            WordMediaMidRecord record = new WordMediaMidRecord();
            record.type = type;
            record.mediaPath = path;
            records.add(record);
        }
    }
}
