package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of get_word_share_info(_v2). The app reads and writes none of its fields.
 */
public class BBWordShareInfo extends ThriftStruct<BBWordShareInfo> {
}
