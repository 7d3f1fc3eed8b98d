/*
 * Describes one player as four string fields, ids 1 to 4, and appears inside BBMatchInfo,
 * BBRandomMatchInfo and BBSelectInfo.
 */
package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * The basic_info of a BBUserInfo: a player as a fight shows it. token identifies the player (an
 * opponent's is the server's key for that user); localbean UserBasicInfo converts it.
 */
public class BBFightUserBasicInfo extends ThriftStruct<BBFightUserBasicInfo> {
  /**
   * The ids, not the Java names, identify the values on the wire, so renaming a field keeps
   * compatibility but changing an id breaks it.
   */
  private static final Field TOKEN = new Field(1, "token", type(TType.STRING));
  private static final Field DISPLAY_NAME = new Field(2, "display_name", type(TType.STRING));
  private static final Field NICK_NAME = new Field(3, "nick_name", type(TType.STRING));
  private static final Field IMAGE = new Field(4, "image", type(TType.STRING));

  public String token;
  public String display_name;
  public String nick_name;
  public String image;

  public BBFightUserBasicInfo() {
    super(TOKEN, DISPLAY_NAME, NICK_NAME, IMAGE);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public BBFightUserBasicInfo(BBFightUserBasicInfo other) {
    // this() registers the four fields before copyFrom fills them from other.
    this();
    copyFrom(other);
  }
}
