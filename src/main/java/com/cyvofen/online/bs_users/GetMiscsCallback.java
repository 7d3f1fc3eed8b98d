/*
 * Sends the reply to get_miscs, a list of BBMiscInfo, back to the requesting client through the
 * async frame buffer. The processor constructs the callback with the request's seqId, and the
 * handler completes it once by calling onComplete or onError. A success list becomes the success
 * field of a get_miscs_result. A BESystemException or BELogicException fills the matching
 * exception field. Anything else is converted into a TApplicationException sent as type EXCEPTION.
 * All sends go through call.sendResponse, and a failed write closes the frame buffer.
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
 * Answers one asynchronous call; every response carries the seqId fixed at construction.
 */
class GetMiscsCallback implements AsyncMethodCallback<List<BBMiscInfo>>
{
  final BSUsers.AsyncProcessor.get_miscs processFunction;
  /**
   * call names the method and does the serialization; the reply always goes into frameBuffer.
   */
  final org.apache.thrift.AsyncProcessFunction call;
  final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer;
  final int seqId;

  GetMiscsCallback(BSUsers.AsyncProcessor.get_miscs processFunction,
      org.apache.thrift.AsyncProcessFunction call, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer, int seqId)
  {
    this.processFunction = processFunction;
    this.call = call;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  @Override
  public void onComplete(List<BBMiscInfo> success)
  {
    BSUsers.get_miscs_result result = new BSUsers.get_miscs_result();
    // Stored without checking for null or emptiness.
    result.success = success;
    try
    {
      // The success and error paths share the same recovery: log, call frameBuffer.close(), return
      // normally.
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
    // Left as REPLY (2) unless neither declared exception type matches.
    byte messageType = TMessageType.REPLY;
    BSUsers.get_miscs_result result = new BSUsers.get_miscs_result();
    // Holding the result as the default response lets the first two branches skip any
    // reassignment.
    TBase response = result;
    // Only one of sysException and logicException is ever set; system wins when both types match.
    if ((exception instanceof BESystemException)) {
      result.sysException = ((BESystemException)exception);
      result.setSysExceptionIsSet(true);
    } else if ((exception instanceof BELogicException)) {
      result.logicException = ((BELogicException)exception);
      result.setLogicExceptionIsSet(true);
    } else {
      // Other exceptions fall back to a TApplicationException with code 6; a null message is passed on unchanged.
      messageType = TMessageType.EXCEPTION;
      response = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, exception.getMessage());
    }try
    {
      // For example, an UnsupportedOperationException with no message goes out as type 3, code 6,
      // with a null message.
      this.call.sendResponse(this.frameBuffer, response, messageType, this.seqId);
      return;
    } catch (Exception sendException) {
      BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", sendException);
      this.frameBuffer.close();
    }
  }
}
