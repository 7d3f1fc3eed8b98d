package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of get_word_syllable_data. The app reads and writes none of its fields.
 */
public class BBWordSyllableData extends ThriftStruct<BBWordSyllableData> {
}
