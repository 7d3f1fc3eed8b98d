/*
 * Carries a finished plan's book id, its total and new word counts, and a BOOL book-finished flag;
 * BSUsers sends it as field 1 of finish_plan_notify_args. Each setter stores its value, calls
 * setIsSet with its Field and returns this, so all four can be chained in one expression.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * The day's plan figures LearningActivity sends with finish_plan_notify.
 */
public class BBUserFinishPlanInfo extends ThriftStruct<BBUserFinishPlanInfo> {
  private static final Field BOOK_ID = new Field(1, "book_id", type(TType.I32));
  private static final Field TOTAL_WORDS_COUNT = new Field(2, "total_words_count", type(TType.I32));
  private static final Field NEW_WORDS_COUNT = new Field(3, "new_words_count", type(TType.I32));
  /**
   * is_book_finished travels as a Thrift BOOL, unlike int flags such as is_today_new in
   * BBDoneWordStatLog.
   */
  private static final Field IS_BOOK_FINISHED = new Field(4, "is_book_finished", type(TType.BOOL));

  public int book_id;
  public int total_words_count;
  public int new_words_count;
  public boolean is_book_finished;

  public BBUserFinishPlanInfo() {
    super(BOOK_ID, TOTAL_WORDS_COUNT, NEW_WORDS_COUNT, IS_BOOK_FINISHED);
  }

  public BBUserFinishPlanInfo setBook_id(int book_id) {
    this.book_id = book_id;
    setIsSet(BOOK_ID, true);
    return this;
  }

  public BBUserFinishPlanInfo setTotal_words_count(int total_words_count) {
    this.total_words_count = total_words_count;
    setIsSet(TOTAL_WORDS_COUNT, true);
    return this;
  }

  public BBUserFinishPlanInfo setNew_words_count(int new_words_count) {
    this.new_words_count = new_words_count;
    setIsSet(NEW_WORDS_COUNT, true);
    return this;
  }

  public BBUserFinishPlanInfo setIs_book_finished(boolean is_book_finished) {
    this.is_book_finished = is_book_finished;
    setIsSet(IS_BOOK_FINISHED, true);
    return this;
  }
}
