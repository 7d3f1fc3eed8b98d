package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of word_search. The app reads and writes none of its fields.
 */
public class BBWordSearchResult extends ThriftStruct<BBWordSearchResult> {
}
