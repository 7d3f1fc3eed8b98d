/*
 * Describes one selectable book as a Thrift struct of three fields whose descriptors go to the
 * base constructor.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * One book the user can choose (an element of BBBookList).
 */
public class BBBookListInfo extends ThriftStruct<BBBookListInfo> {
  /**
   * Ids 1 to 3 are wire field ids; each name string matches a public field below.
   */
  private static final Field BOOK_ID = new Field(1, "book_id", type(TType.I32));
  private static final Field BOOK_NAME = new Field(2, "book_name", type(TType.STRING));
  private static final Field WORD_COUNT = new Field(3, "word_count", type(TType.I32));

  public int book_id;
  public String book_name;
  public int word_count;

  public BBBookListInfo() {
    super(BOOK_ID, BOOK_NAME, WORD_COUNT);
  }
}
