package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of select_book_v2/_v3. The app reads and writes none of its fields.
 */
public class BBSelectedBookInfo extends ThriftStruct<BBSelectedBookInfo> {
}
