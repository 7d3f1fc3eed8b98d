/*
 * Represents a request the server refuses, as a Thrift struct that holds only a message. Every
 * constructor ends in the message constructor, and ordering is handed to the inherited
 * compareMessage.
 */
package com.cyvofen.online.structs;

import org.apache.thrift.TBase;

/**
 * Declared exception of the services: a request the server refuses, stored as logicException or
 * logException in a method's result.
 */
public class BELogicException extends ThriftException implements TBase<BELogicException, ThriftStruct.Field> {
  public BELogicException() {
    // The cast picks the String overload, because a bare null would also match the copy
    // constructor and fail to compile.
    this((String) null);
  }

  public BELogicException(String message) {
    super(message);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public BELogicException(BELogicException other) {
    // Only the message is copied. Because a String is immutable, sharing it still gives an
    // independent copy.
    this(other.message);
  }

  public BELogicException deepCopy() {
    return new BELogicException(this);
  }

  public int compareTo(BELogicException other) {
    return compareMessage(other);
  }
}
