/*
 * Describes one selected book in six fields, ids 1 to 6, with book_name the only String and
 * is_current a Thrift BOOL. It has no setters, so its public fields are either read from a reply
 * or assigned directly, and book_name stays null until one of these fills it.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * A book the user has selected (get_all_selected_books_info, select_book): its size, the daily
 * plan, the words done in it, and whether it is the book studied now.
 */
public class BBUserSelectedBookInfo extends ThriftStruct<BBUserSelectedBookInfo> {
  private static final Field BOOK_ID = new Field(1, "book_id", type(TType.I32));
  private static final Field BOOK_NAME = new Field(2, "book_name", type(TType.STRING));
  private static final Field WORD_COUNT = new Field(3, "word_count", type(TType.I32));
  private static final Field DAILY_COUNT = new Field(4, "daily_count", type(TType.I32));
  private static final Field FINISHED_COUNT = new Field(5, "finished_count", type(TType.I32));
  private static final Field IS_CURRENT = new Field(6, "is_current", type(TType.BOOL));

  public int book_id;
  public String book_name;
  public int word_count;
  public int daily_count;
  public int finished_count;
  public boolean is_current;

  public BBUserSelectedBookInfo() {
    super(BOOK_ID, BOOK_NAME, WORD_COUNT, DAILY_COUNT, FINISHED_COUNT, IS_CURRENT);
  }
}
