/*
 * One problem of a fight: an id, the word, its option strings and the index of the right option,
 * as four fields with ids 1 to 4.
 */
package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.ThriftStruct;

import java.util.List;

import org.apache.thrift.protocol.TType;

/**
 * Result element of problem (localbean Problem.listFromNetwork): a word, its options and the index
 * of the right one, so that the app judges locally what the server judges for the score.
 */
public class BBProblem extends ThriftStruct<BBProblem> {
  private static final Field ID = new Field(1, "id", type(TType.I32));
  private static final Field WORD = new Field(2, "word", type(TType.STRING));
  /**
   * Options keep the order in which they were read; answer is meaningful only while this order is
   * unchanged.
   */
  private static final Field OPTIONS = new Field(3, "options", list(type(TType.STRING)));
  private static final Field ANSWER = new Field(4, "answer", type(TType.I32));

  public int id;
  public String word;
  public List<String> options;
  public int answer;

  public BBProblem() {
    super(ID, WORD, OPTIONS, ANSWER);
  }
}
