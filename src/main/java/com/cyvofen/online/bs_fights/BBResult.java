/*
 * Fight outcome as five i32 fields with ids 1 to 5.
 */
package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * Outcome of a fight (result); VSNetwork polls while need_wait is positive (the rival's problems
 * still unanswered). win is 1 for a win, 0 for a draw, -1 for a loss; total_score is the player's
 * total after the fight.
 */
public class BBResult extends ThriftStruct<BBResult> {
  private static final Field NEED_WAIT = new Field(1, "need_wait", type(TType.I32));
  private static final Field SCORE = new Field(2, "score", type(TType.I32));
  private static final Field RIVAL_SCORE = new Field(3, "rival_score", type(TType.I32));
  private static final Field WIN = new Field(4, "win", type(TType.I32));
  private static final Field TOTAL_SCORE = new Field(5, "total_score", type(TType.I32));

  /**
   * A positive value means result must be asked again later; only at 0 or below are the other
   * fields the final outcome.
   */
  public int need_wait;
  public int score;
  public int rival_score;
  public int win;
  public int total_score;

  public BBResult() {
    super(NEED_WAIT, SCORE, RIVAL_SCORE, WIN, TOTAL_SCORE);
  }

  /**
   * The only accessor; callers read the other fields directly.
   */
  public int getNeed_wait() {
    return this.need_wait;
  }
}
