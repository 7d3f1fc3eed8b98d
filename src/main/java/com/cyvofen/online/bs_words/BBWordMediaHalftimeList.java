package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of get_word_media_halftime_list. The app reads and writes none of its fields.
 */
public class BBWordMediaHalftimeList extends ThriftStruct<BBWordMediaHalftimeList> {
}
