package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of get_collect_words_info. The app reads and writes none of its fields.
 */
public class BBCollectWordInfo extends ThriftStruct<BBCollectWordInfo> {
}
