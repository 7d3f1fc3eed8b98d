package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of word_media_by_topic_ids. The app reads and writes none of its fields.
 */
public class BBWordMedia extends ThriftStruct<BBWordMedia> {
}
