/*
 * Records one answered word as six i32 values, ids 1 to 6, filled through chained setters before
 * the struct is sent. Each setter stores its value, calls setIsSet with the matching Field and
 * returns this, so calls can be chained in one expression. A value assigned straight to a public
 * field skips that setIsSet call and is stored without the flag.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * One answered word as LearningActivity logs it for StudyStats.
 */
public class BBDoneWordStatLog extends ThriftStruct<BBDoneWordStatLog> {
  /**
   * These ids and TTypes must match the peer's definition of the struct, since Thrift pairs fields
   * by id and type, not by Java name.
   */
  private static final Field TOPIC_ID = new Field(1, "topic_id", type(TType.I32));
  private static final Field IS_TODAY_NEW = new Field(2, "is_today_new", type(TType.I32));
  private static final Field DONE_TYPE = new Field(3, "done_type", type(TType.I32));
  private static final Field OPTION = new Field(4, "option", type(TType.I32));
  private static final Field DURATION = new Field(5, "duration", type(TType.I32));
  private static final Field TAG_ID = new Field(6, "tag_id", type(TType.I32));

  public int topic_id;
  public int is_today_new;
  public int done_type;
  public int option;
  public int duration;
  public int tag_id;

  public BBDoneWordStatLog() {
    super(TOPIC_ID, IS_TODAY_NEW, DONE_TYPE, OPTION, DURATION, TAG_ID);
  }

  public BBDoneWordStatLog setTopic_id(int topic_id) {
    this.topic_id = topic_id;
    setIsSet(TOPIC_ID, true);
    return this;
  }

  public BBDoneWordStatLog setIs_today_new(int is_today_new) {
    this.is_today_new = is_today_new;
    setIsSet(IS_TODAY_NEW, true);
    return this;
  }

  public BBDoneWordStatLog setDone_type(int done_type) {
    this.done_type = done_type;
    setIsSet(DONE_TYPE, true);
    return this;
  }

  public BBDoneWordStatLog setOption(int option) {
    this.option = option;
    setIsSet(OPTION, true);
    return this;
  }

  public BBDoneWordStatLog setDuration(int duration) {
    this.duration = duration;
    setIsSet(DURATION, true);
    return this;
  }

  public BBDoneWordStatLog setTag_id(int tag_id) {
    this.tag_id = tag_id;
    setIsSet(TAG_ID, true);
    return this;
  }
}
