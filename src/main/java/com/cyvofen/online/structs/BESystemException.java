/*
 * Represents a server-side failure as a Thrift struct whose sole state is the inherited message.
 * Copying and comparing both work through that message, as in the logic exception.
 */
package com.cyvofen.online.structs;

import org.apache.thrift.TBase;

/**
 * Declared exception of the services: a failure on the server's side, stored as sysException in
 * the result of nearly every method.
 */
public class BESystemException extends ThriftException implements TBase<BESystemException, ThriftStruct.Field> {
  public BESystemException() {
    // Without the cast, null would be ambiguous between the String and copy constructors.
    this((String) null);
  }

  public BESystemException(String message) {
    super(message);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public BESystemException(BESystemException other) {
    // The copy reads the other instance's message directly, so a copy of a null message keeps
    // null.
    this(other.message);
  }

  public BESystemException deepCopy() {
    return new BESystemException(this);
  }

  public int compareTo(BESystemException other) {
    return compareMessage(other);
  }
}
