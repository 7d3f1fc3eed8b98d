package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of get_learned_words_list. The app reads and writes none of its fields.
 */
public class BBTopicInfo extends ThriftStruct<BBTopicInfo> {
}
