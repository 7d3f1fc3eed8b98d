/*
 * Base of every <m>_result struct. It holds the shared exception Field constants that a subclass
 * lists after its success field, and it turns a decoded result into a return value or a thrown
 * exception. LOGIC_EXCEPTION and LOG_EXCEPTION share id 2 and the same struct type, so a subclass
 * lists only one of them.
 */
package com.cyvofen.online.structs;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

/**
 * A service's <m>_result: success (id 0) unless the method is void, then its declared exceptions,
 * sysException (id 1) and logicException or logException (id 2), as the method's callback names
 * them.
 */
public abstract class ThriftResult<T extends ThriftResult<T>> extends ThriftStruct<T> {
  protected static final Field SYS_EXCEPTION = new Field(1, "sysException", struct(BESystemException.class));
  protected static final Field LOGIC_EXCEPTION = new Field(2, "logicException", struct(BELogicException.class));
  protected static final Field LOG_EXCEPTION = new Field(2, "logException", struct(BELogicException.class));

  protected ThriftResult(Field... fields) {
    super(fields);
  }

  /**
   * What a generated recv_<m> makes of the reply: success when set, else the first exception
   * that is set is thrown, else MISSING_RESULT; a void result returns null when no exception is
   * set.
   */
  public Object successOrThrow(String methodName) throws TException {
    Field success = fieldForId(0);
    if (success != null && isSet(success)) {
      return getFieldValue(success);
    }
    // The loop follows the subclass's field order, so when several exceptions are set the first
    // one listed wins; for example, sysException (id 1) is thrown before logicException (id 2)
    // when it is listed first.
    for (Field field : fields) {
      if (field != success && isSet(field)) {
        throw (TException) getFieldValue(field);
      }
    }
    if (success == null) {
      return null;
    }
    throw new TApplicationException(TApplicationException.MISSING_RESULT, methodName + " failed: unknown result");
  }
}
