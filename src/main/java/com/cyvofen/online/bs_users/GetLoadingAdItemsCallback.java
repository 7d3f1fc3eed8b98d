/*
 * Returns the result of get_loading_ad_items, a list of BBLoadingAdItem, to the client. One
 * instance exists per request; the server implementation finishes it by calling onComplete with
 * the list or onError with the failure. Both methods build a get_loading_ad_items_result. onError
 * fills sysException or logicException for the two declared types and otherwise replaces the reply
 * with an INTERNAL_ERROR TApplicationException. The chosen message goes through call.sendResponse
 * with the stored seqId. A failed write is logged and the frame buffer closed, so neither method
 * throws.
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
 * Holds what sendResponse needs: the call, the frame buffer and the seqId fixed at construction.
 */
class GetLoadingAdItemsCallback implements AsyncMethodCallback<List<BBLoadingAdItem>>
{
  final BSUsers.AsyncProcessor.get_loading_ad_items processFunction;
  final org.apache.thrift.AsyncProcessFunction call;
  /**
   * The frame buffer of the connection the request arrived on; the reply is written into it, and
   * it is closed if that write fails.
   */
  final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer;
  final int seqId;

  GetLoadingAdItemsCallback(BSUsers.AsyncProcessor.get_loading_ad_items processFunction,
      org.apache.thrift.AsyncProcessFunction call, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer, int seqId)
  {
    this.processFunction = processFunction;
    this.call = call;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  @Override
  public void onComplete(List<BBLoadingAdItem> success)
  {
    BSUsers.get_loading_ad_items_result result = new BSUsers.get_loading_ad_items_result();
    // The list is assigned as given; null or empty lists are not checked here.
    result.success = success;
    try
    {
      // A failed send is logged, followed by frameBuffer.close(), and not rethrown.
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
    // REPLY (2) is kept for success-shaped replies, including the two declared exceptions.
    byte messageType = TMessageType.REPLY;
    BSUsers.get_loading_ad_items_result result = new BSUsers.get_loading_ad_items_result();
    // response starts as the result, so only the else branch has to assign a different object.
    TBase response = result;
    // An exception matching both declared types lands in sysException only, since this test runs
    // first.
    if ((exception instanceof BESystemException)) {
      result.sysException = ((BESystemException)exception);
      result.setSysExceptionIsSet(true);
    } else if ((exception instanceof BELogicException)) {
      result.logicException = ((BELogicException)exception);
      result.setLogicExceptionIsSet(true);
    } else {
      // Undeclared exceptions are sent as message type 3 instead of the typed result, which is
      // then unused.
      messageType = TMessageType.EXCEPTION;
      // getMessage() may be null and is passed along unchanged; code 6 is INTERNAL_ERROR.
      response = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, exception.getMessage());
    }try
    {
      // Example: a BESystemException goes out as type 2 with sysException set and logicException
      // unset.
      this.call.sendResponse(this.frameBuffer, response, messageType, this.seqId);
      return;
    } catch (Exception sendException) {
      BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", sendException);
      this.frameBuffer.close();
    }
  }
}
