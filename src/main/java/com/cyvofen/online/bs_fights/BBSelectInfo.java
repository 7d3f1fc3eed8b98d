/*
 * Pairs the player's BBUserInfo (id 1) with an optional chosen BBFightUserBasicInfo (id 2); a null
 * select means no choice has been made yet.
 */
package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * The argument of match (localbean SelectInfo.toNetwork): the player and the candidate it
 * selects as rival (unset while none is selected).
 */
public class BBSelectInfo extends ThriftStruct<BBSelectInfo> {
  private static final Field USER_INFO = new Field(1, "user_info", struct(BBUserInfo.class));
  private static final Field SELECT = new Field(2, "select", struct(BBFightUserBasicInfo.class));

  public BBUserInfo user_info;
  public BBFightUserBasicInfo select;

  public BBSelectInfo() {
    super(USER_INFO, SELECT);
  }
}
