/*
 * Sends the outcome of get_like_times, a map of Integer to Integer, back through the nonblocking
 * server's frame buffer. One instance serves one request, which the processor identifies with
 * seqId. The handler calls onComplete with the map or onError with the failure. onError maps
 * BESystemException and BELogicException into fields of a REPLY result, and wraps every other
 * exception in an INTERNAL_ERROR TApplicationException sent as EXCEPTION. sendResponse does the
 * serialization; a failure there is logged and the frame buffer closed.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import java.util.Map;

import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TMessageType;

/**
 * Builds one response per asynchronous outcome, always carrying the seqId captured at
 * construction.
 */
class GetLikeTimesCallback implements AsyncMethodCallback<Map<Integer, Integer>>
{
  final BSUsers.AsyncProcessor.get_like_times processFunction;
  final org.apache.thrift.AsyncProcessFunction call;
  final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer;
  /**
   * Sent back unchanged so the client can match the reply to its request.
   */
  final int seqId;

  GetLikeTimesCallback(BSUsers.AsyncProcessor.get_like_times processFunction,
      org.apache.thrift.AsyncProcessFunction call, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer, int seqId)
  {
    this.processFunction = processFunction;
    this.call = call;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  @Override
  public void onComplete(Map<Integer, Integer> success)
  {
    // A new result struct is built per completion and shares no state with other calls.
    BSUsers.get_like_times_result result = new BSUsers.get_like_times_result();
    // The map is stored as given; no null check happens here.
    result.success = success;
    try
    {
      // On a failed send the error is logged, frameBuffer.close() runs and nothing is rethrown.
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
    // Stays REPLY (2) unless the exception is of neither declared type.
    byte messageType = TMessageType.REPLY;
    BSUsers.get_like_times_result result = new BSUsers.get_like_times_result();
    // Reusing result as the default response means only the generic branch has to replace it.
    TBase response = result;
    // Checked before BELogicException, so an exception of both types is reported only as
    // sysException.
    if ((exception instanceof BESystemException)) {
      result.sysException = ((BESystemException)exception);
      result.setSysExceptionIsSet(true);
    } else if ((exception instanceof BELogicException)) {
      result.logicException = ((BELogicException)exception);
      result.setLogicExceptionIsSet(true);
    } else {
      // Undeclared exceptions replace the typed result entirely, and the type changes from 2 to 3.
      messageType = TMessageType.EXCEPTION;
      response = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, exception.getMessage());
    }try
    {
      // For example, BESystemException gives type 2 with sysException set, and IOException("disk")
      // gives type 3, code 6, with the text "disk".
      this.call.sendResponse(this.frameBuffer, response, messageType, this.seqId);
      return;
    } catch (Exception sendException) {
      BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", sendException);
      this.frameBuffer.close();
    }
  }
}
