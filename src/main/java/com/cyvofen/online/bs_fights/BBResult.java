package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * Outcome of a fight (result); VSNetwork polls while need_wait is positive.
 */
public class BBResult extends ThriftStruct<BBResult> {
  private static final Field NEED_WAIT = new Field(1, "need_wait", type(TType.I32));

  public int need_wait;

  public BBResult() {
    super(NEED_WAIT);
  }

  public int getNeed_wait() {
    return this.need_wait;
  }
}
