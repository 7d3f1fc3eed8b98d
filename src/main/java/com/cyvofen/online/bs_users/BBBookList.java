/*
 * Describes a book list as a Thrift struct whose single field, id 1, is a list of BBBookListInfo
 * structs.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

import java.util.List;

/**
 * The books the user can choose (book_list).
 */
public class BBBookList extends ThriftStruct<BBBookList> {
  private static final Field BOOKS = new Field(1, "books", list(struct(BBBookListInfo.class)));

  public List<BBBookListInfo> books;

  public BBBookList() {
    super(BOOKS);
  }
}
