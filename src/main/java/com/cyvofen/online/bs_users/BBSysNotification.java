/*
 * Holds nine values for one notification: four I32 numbers and five Strings, with ids 1 to 9 in
 * declaration order. It has no setters, so values are reached only through the public fields, and
 * the String fields stay null until a read or an assignment fills them.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * A system notification (get_sys_notify, get_sys_notifications, get_top_sys_notifications);
 * NotifyMsgRecord copies its fields.
 */
public class BBSysNotification extends ThriftStruct<BBSysNotification> {
  private static final Field ID = new Field(1, "id", type(TType.I32));
  private static final Field NOTIFICATION_TYPE = new Field(2, "notification_type", type(TType.I32));
  private static final Field TITLE = new Field(3, "title", type(TType.STRING));
  private static final Field TITLE_DESC = new Field(4, "title_desc", type(TType.STRING));
  private static final Field IMG_URL = new Field(5, "img_url", type(TType.STRING));
  private static final Field CONTENT = new Field(6, "content", type(TType.STRING));
  private static final Field IS_HIDDEN = new Field(7, "is_hidden", type(TType.I32));
  /**
   * time is an I32, not an I64 like the millisecond times of BBLearnWordInfo, so it cannot carry a
   * value above 2147483647.
   */
  private static final Field TIME = new Field(8, "time", type(TType.I32));
  private static final Field HEAD_IMG = new Field(9, "head_img", type(TType.STRING));

  public int id;
  public int notification_type;
  public String title;
  public String title_desc;
  public String img_url;
  public String content;
  public int is_hidden;
  public int time;
  public String head_img;

  public BBSysNotification() {
    super(ID, NOTIFICATION_TYPE, TITLE, TITLE_DESC, IMG_URL, CONTENT, IS_HIDDEN, TIME, HEAD_IMG);
  }
}
