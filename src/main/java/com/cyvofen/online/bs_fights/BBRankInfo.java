/*
 * One rank entry: a display name with id 1 and a 32-bit total score with id 2. It has no token, so
 * an entry cannot be tied to a BBFightUserBasicInfo player.
 */
package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * Result element of rank (localbean FriendInfo.listFromNetwork): a player of the friends' rank.
 */
public class BBRankInfo extends ThriftStruct<BBRankInfo> {
  private static final Field DISPLAY_NAME = new Field(1, "display_name", type(TType.STRING));
  private static final Field TOTAL_SCORE = new Field(2, "total_score", type(TType.I32));

  public String display_name;
  public int total_score;

  public BBRankInfo() {
    super(DISPLAY_NAME, TOTAL_SCORE);
  }
}
