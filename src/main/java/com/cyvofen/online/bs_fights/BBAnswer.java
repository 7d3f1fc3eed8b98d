/*
 * Carries one answered problem to submit as three i32 fields with ids 1 to 3. Thrift matches
 * fields by these ids and types, not by name, so both must stay as the server expects.
 */
package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * The answer argument of submit (localbean Answer.toNetwork): the option chosen for a problem and
 * the time taken, in milliseconds.
 */
public class BBAnswer extends ThriftStruct<BBAnswer> {
  private static final Field PROBLEM_ID = new Field(1, "problem_id", type(TType.I32));
  private static final Field CHOICE = new Field(2, "choice", type(TType.I32));
  private static final Field USED_TIME = new Field(3, "used_time", type(TType.I32));

  public int problem_id;
  public int choice;
  public int used_time;

  public BBAnswer() {
    super(PROBLEM_ID, CHOICE, USED_TIME);
  }
}
