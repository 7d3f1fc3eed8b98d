package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of get_word_update_md5_by_book. The app reads and writes none of its fields.
 */
public class BBWordUpdateMD5 extends ThriftStruct<BBWordUpdateMD5> {
}
