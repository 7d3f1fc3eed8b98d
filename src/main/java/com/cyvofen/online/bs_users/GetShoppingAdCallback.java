/*
 * Sends the outcome of get_shopping_ad, a single BBShoppingAd, back to the client through the
 * async frame buffer. One instance serves one request. The handler calls onComplete with the value
 * or onError with the failure. A success value, or a BESystemException, is placed in a
 * get_shopping_ad_result and sent as REPLY. Every other exception is sent as an INTERNAL_ERROR
 * TApplicationException of type EXCEPTION. Both methods write with the stored seqId, and close the
 * frame buffer after logging if the write fails.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BESystemException;

import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TMessageType;

/**
 * Sends the outcome of one asynchronous call as a response tagged with the seqId given at
 * construction.
 */
class GetShoppingAdCallback implements AsyncMethodCallback<BBShoppingAd>
{
  final BSUsers.AsyncProcessor.get_shopping_ad processFunction;
  final org.apache.thrift.AsyncProcessFunction call;
  final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer;
  /**
   * Copied into the reply so the client can match it to its request.
   */
  final int seqId;

  GetShoppingAdCallback(BSUsers.AsyncProcessor.get_shopping_ad processFunction,
      org.apache.thrift.AsyncProcessFunction call, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer, int seqId)
  {
    this.processFunction = processFunction;
    this.call = call;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  @Override
  public void onComplete(BBShoppingAd success)
  {
    BSUsers.get_shopping_ad_result result = new BSUsers.get_shopping_ad_result();
    // Stored without a null check and sent as given.
    result.success = success;
    try
    {
      // A failed send is logged and followed by frameBuffer.close(); it is not rethrown.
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
    // Only the BESystemException branch keeps this REPLY value of 2.
    byte messageType = TMessageType.REPLY;
    BSUsers.get_shopping_ad_result result = new BSUsers.get_shopping_ad_result();
    // result stays the response only when sysException is filled.
    TBase response = result;
    // Only BESystemException is mapped into the result; BELogicException has no slot here.
    if ((exception instanceof BESystemException)) {
      result.sysException = ((BESystemException)exception);
      result.setSysExceptionIsSet(true);
    } else {
      // Every other exception, BELogicException included, is sent as type 3 with its message.
      messageType = TMessageType.EXCEPTION;
      response = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, exception.getMessage());
    }try
    {
      // Example: BESystemException goes out as type 2 with sysException set; BELogicException("x")
      // goes out as type 3, code 6, with "x".
      this.call.sendResponse(this.frameBuffer, response, messageType, this.seqId);
      return;
    } catch (Exception sendException) {
      BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", sendException);
      this.frameBuffer.close();
    }
  }
}
