package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of book_list. The app reads and writes none of its fields.
 */
public class BBBookList extends ThriftStruct<BBBookList> {
}
