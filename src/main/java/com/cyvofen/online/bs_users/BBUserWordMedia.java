package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of get_user_word_media_record. The app reads and writes none of its fields.
 */
public class BBUserWordMedia extends ThriftStruct<BBUserWordMedia> {
}
