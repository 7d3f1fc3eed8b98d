package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of get_book_last_updated_time. The app reads and writes none of its fields.
 */
public class BBUserTailoredBookInfo extends ThriftStruct<BBUserTailoredBookInfo> {
}
