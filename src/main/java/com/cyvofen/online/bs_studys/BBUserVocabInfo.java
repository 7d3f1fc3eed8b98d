package com.cyvofen.online.bs_studys;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of get_vocab_init_info. The app reads and writes none of its fields.
 */
public class BBUserVocabInfo extends ThriftStruct<BBUserVocabInfo> {
}
