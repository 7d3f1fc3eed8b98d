package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of select_book, get_all_selected_books_info(_v2). The app reads and writes none of
 * its fields.
 */
public class BBUserSelectedBookInfo extends ThriftStruct<BBUserSelectedBookInfo> {
}
