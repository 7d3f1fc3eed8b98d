/*
 * Answers get_notify_info with a single BBUserNotifyResult, or with an error, as one Thrift
 * message. The async processor builds one instance per request, holding the call, the frame buffer
 * and seqId, and the handler completes it once. onComplete puts the value into
 * get_notify_info_result.success. onError puts a BESystemException or BELogicException into its
 * field of the same result type, and turns any other exception into an INTERNAL_ERROR
 * TApplicationException. A write that throws is logged and the frame buffer closed.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TMessageType;

/**
 * Callback for one asynchronous call; the seqId captured here is reused for whichever response is
 * sent.
 */
class GetNotifyInfoCallback implements AsyncMethodCallback<BBUserNotifyResult>
{
  final BSUsers.AsyncProcessor.get_notify_info processFunction;
  final org.apache.thrift.AsyncProcessFunction call;
  final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer;
  /**
   * Copied into the reply so the client can pair it with its own request.
   */
  final int seqId;

  GetNotifyInfoCallback(BSUsers.AsyncProcessor.get_notify_info processFunction,
      org.apache.thrift.AsyncProcessFunction call, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer, int seqId)
  {
    this.processFunction = processFunction;
    this.call = call;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  @Override
  public void onComplete(BBUserNotifyResult success)
  {
    BSUsers.get_notify_info_result result = new BSUsers.get_notify_info_result();
    // A single result object is stored without inspection; null is not rejected here.
    result.success = success;
    try
    {
      // If sending throws, the error is logged, frameBuffer.close() is called and the exception stops
      // here.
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
    // REPLY is 2; only the final else switches it to EXCEPTION (3).
    byte messageType = TMessageType.REPLY;
    BSUsers.get_notify_info_result result = new BSUsers.get_notify_info_result();
    // Defaulting to the result means the two declared branches only set a field and its flag.
    TBase response = result;
    // System is checked before logic, so an exception matching both types fills only sysException.
    if ((exception instanceof BESystemException)) {
      result.sysException = ((BESystemException)exception);
      result.setSysExceptionIsSet(true);
    } else if ((exception instanceof BELogicException)) {
      result.logicException = ((BELogicException)exception);
      result.setLogicExceptionIsSet(true);
    } else {
      // Exceptions of neither declared type bypass the result and are sent as type 3 with their
      // message.
      messageType = TMessageType.EXCEPTION;
      response = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, exception.getMessage());
    }try
    {
      // Example: BELogicException goes out as type 2 with logicException set;
      // IllegalArgumentException("bad") goes out as type 3, code 6, with "bad".
      this.call.sendResponse(this.frameBuffer, response, messageType, this.seqId);
      return;
    } catch (Exception sendException) {
      BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", sendException);
      this.frameBuffer.close();
    }
  }
}
