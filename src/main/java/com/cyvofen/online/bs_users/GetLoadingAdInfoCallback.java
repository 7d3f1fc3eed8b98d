/*
 * Writes the answer to get_loading_ad_info, a list of BBLoadingAdInfo, back to the caller as one
 * Thrift message. The processor constructs the callback with the call, the frame buffer and the
 * request's seqId, and the handler then completes it through onComplete or onError. A successful
 * list and the declared BESystemException and BELogicException go out inside a
 * get_loading_ad_info_result as a REPLY. Other exceptions go out as a TApplicationException with
 * type EXCEPTION. A failed write is logged and the frame buffer closed.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import java.util.List;

import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TMessageType;

/**
 * Sends exactly one response for an asynchronous outcome, reusing the seqId given at construction.
 */
class GetLoadingAdInfoCallback implements AsyncMethodCallback<List<BBLoadingAdInfo>>
{
  final BSUsers.AsyncProcessor.get_loading_ad_info processFunction;
  final org.apache.thrift.AsyncProcessFunction call;
  final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer;
  /**
   * Reused unchanged in the reply, whichever method sends it.
   */
  final int seqId;

  GetLoadingAdInfoCallback(BSUsers.AsyncProcessor.get_loading_ad_info processFunction,
      org.apache.thrift.AsyncProcessFunction call, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer, int seqId)
  {
    this.processFunction = processFunction;
    this.call = call;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  @Override
  public void onComplete(List<BBLoadingAdInfo> success)
  {
    BSUsers.get_loading_ad_info_result result = new BSUsers.get_loading_ad_info_result();
    // A null or empty list is stored without any check.
    result.success = success;
    try
    {
      // Exceptions from sending are swallowed after logging and frameBuffer.close(), so onComplete
      // never throws.
      this.call.sendResponse(this.frameBuffer, result, TMessageType.REPLY, this.seqId);
      return;
    } catch (Exception e) {
      BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      this.frameBuffer.close();
    }
  }

  @Override
  public void onError(Exception exception)
  {
    // Type 2 covers both success-shaped error replies; the else branch below changes it to 3.
    byte messageType = TMessageType.REPLY;
    BSUsers.get_loading_ad_info_result result = new BSUsers.get_loading_ad_info_result();
    // Defaults to the result so that the declared-exception branches only need to set a field and
    // its flag.
    TBase response = result;
    // The order of checks decides the slot: system first, then logic. Only one flag is ever set.
    if ((exception instanceof BESystemException)) {
      result.sysException = ((BESystemException)exception);
      result.setSysExceptionIsSet(true);
    } else if ((exception instanceof BELogicException)) {
      result.logicException = ((BELogicException)exception);
      result.setLogicExceptionIsSet(true);
    } else {
      // Anything else skips the result object and sends TApplicationException with code 6 and the exception's
      // message.
      messageType = TMessageType.EXCEPTION;
      response = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, exception.getMessage());
    }try
    {
      // Example: BELogicException("limit") is sent as type 2 with only logicException set;
      // ArithmeticException is sent as type 3, code 6.
      this.call.sendResponse(this.frameBuffer, response, messageType, this.seqId);
      return;
    } catch (Exception sendException) {
      BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", sendException);
      this.frameBuffer.close();
    }
  }
}
