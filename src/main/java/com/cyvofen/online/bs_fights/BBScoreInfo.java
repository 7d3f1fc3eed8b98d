/*
 * Wraps the player's total score in a single i32 field with id 1, which makes up the whole reply
 * of user_score.
 */
package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * Result of user_score (localbean UserScore.fromNetwork): the player's total score.
 */
public class BBScoreInfo extends ThriftStruct<BBScoreInfo> {
  private static final Field TOTAL_SCORE = new Field(1, "total_score", type(TType.I32));

  public int total_score;

  public BBScoreInfo() {
    super(TOTAL_SCORE);
  }
}
