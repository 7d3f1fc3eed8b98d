package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of get_all_books_basic_info(_v2). The app reads and writes none of its fields.
 */
public class BBBookListInfo extends ThriftStruct<BBBookListInfo> {
}
