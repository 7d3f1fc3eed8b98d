/*
 * Gives each declared service exception the TBase members of a one-field struct, so that
 * ThriftStruct's static read, write and compare can drive it. The concrete subclass must itself
 * implement TBase keyed by ThriftStruct.Field, which asTBase assumes through an unchecked cast.
 * Every member treats message as the only field, so none of them looks at its Field argument.
 * getMessage returns that same field, so a reason read off the wire becomes the exception's
 * message on the client.
 */
package com.cyvofen.online.structs;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TType;

/**
 * Common part of the services' declared exceptions, each a TBase<itself, ThriftStruct.Field>: a
 * struct of one optional field, message (id 1), which carries the server's reason to the
 * client's getMessage().
 */
public abstract class ThriftException extends TException {
  private static final ThriftStruct.Field MESSAGE = new ThriftStruct.Field(1, "message", new FieldValueMetaData(TType.STRING));
  private static final ThriftStruct.Field[] FIELDS = {MESSAGE};

  public String message; // optional

  protected ThriftException(String message) {
    this.message = message;
  }

  @Override
  public String getMessage() {
    return message;
  }

  public void clear() {
    message = null;
  }

  public ThriftStruct.Field fieldForId(int fieldId) {
    return fieldId == 1 ? MESSAGE : null;
  }

  /**
   * Set means non-null, which is also what ThriftStruct.write checks to decide whether message
   * goes on the wire at all.
   */
  public boolean isSet(ThriftStruct.Field field) {
    return message != null;
  }

  public Object getFieldValue(ThriftStruct.Field field) {
    return message;
  }

  public void setFieldValue(ThriftStruct.Field field, Object value) {
    message = (String) value;
  }

  /** The order of generated compareTo: an unset message sorts first. */
  protected int compareMessage(ThriftException other) {
    return ThriftStruct.compare(asTBase(), other.asTBase(), FIELDS);
  }

  public void read(TProtocol iprot) throws TException {
    ThriftStruct.read(asTBase(), iprot);
  }

  public void write(TProtocol oprot) throws TException {
    ThriftStruct.write(asTBase(), FIELDS, oprot);
  }

  @SuppressWarnings("unchecked")
  private TBase<?, ThriftStruct.Field> asTBase() {
    return (TBase<?, ThriftStruct.Field>) this;
  }
}
