/*
 * Holds one search hit as a thrift struct of four strings with wire ids 1–4; callers set and read
 * the public fields directly.
 */
package com.cyvofen.online.bs_socials;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * One user found by BSSocials.search_user: what the friend search shows of it
 * (FriendRecord.fromSearchResult).
 */
public class BBSearchResult extends ThriftStruct<BBSearchResult> {
  /**
   * Thrift matches fields by these ids, not by name, so an id change breaks decoding on the other
   * side.
   */
  private static final Field PUBLIC_KEY = new Field(1, "public_key", type(TType.STRING));
  private static final Field NAME = new Field(2, "name", type(TType.STRING));
  private static final Field IMAGE = new Field(3, "image", type(TType.STRING));
  private static final Field BOOK = new Field(4, "book", type(TType.STRING));

  public String public_key;
  public String name;
  public String image;
  public String book;

  public BBSearchResult() {
    super(PUBLIC_KEY, NAME, IMAGE, BOOK);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public BBSearchResult(BBSearchResult other) {
    // this() registers the four fields first, so copyFrom works on a fully declared struct.
    this();
    copyFrom(other);
  }
}
