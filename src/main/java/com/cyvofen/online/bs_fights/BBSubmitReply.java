/*
 * Two i32 fields, score (id 1) and rival_score (id 2), returned by each submit so that both
 * players' running totals can be shown.
 */
package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * Result of submit (localbean SubmitReply.fromNetwork): both players' scores in this fight so far,
 * the answer judged.
 */
public class BBSubmitReply extends ThriftStruct<BBSubmitReply> {
  private static final Field SCORE = new Field(1, "score", type(TType.I32));
  private static final Field RIVAL_SCORE = new Field(2, "rival_score", type(TType.I32));

  public int score;
  public int rival_score;

  public BBSubmitReply() {
    super(SCORE, RIVAL_SCORE);
  }
}
