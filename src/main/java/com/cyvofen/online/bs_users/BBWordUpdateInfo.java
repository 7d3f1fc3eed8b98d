package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of get_word_update_info_by_book. The app reads and writes none of its fields.
 */
public class BBWordUpdateInfo extends ThriftStruct<BBWordUpdateInfo> {
}
