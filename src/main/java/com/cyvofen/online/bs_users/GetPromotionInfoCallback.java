/*
 * Sends the reply to get_promotion_info, a single BBPromotionAd, through the nonblocking server's
 * frame buffer. The processor creates this callback per request with seqId, and the handler
 * completes it through onComplete or onError. Success fills get_promotion_info_result.success. The
 * declared BESystemException and BELogicException are carried in that same result as a REPLY.
 * Other exceptions become a TApplicationException sent as EXCEPTION. Write failures in either
 * method are logged and end with the frame buffer closed.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TMessageType;

/**
 * Wraps the outcome of one asynchronous call into a response sent with the seqId given at
 * construction.
 */
class GetPromotionInfoCallback implements AsyncMethodCallback<BBPromotionAd>
{
  final BSUsers.AsyncProcessor.get_promotion_info processFunction;
  final org.apache.thrift.AsyncProcessFunction call;
  final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer;
  /**
   * Every response sent by this instance reuses this value unchanged.
   */
  final int seqId;

  GetPromotionInfoCallback(BSUsers.AsyncProcessor.get_promotion_info processFunction,
      org.apache.thrift.AsyncProcessFunction call, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer, int seqId)
  {
    this.processFunction = processFunction;
    this.call = call;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  @Override
  public void onComplete(BBPromotionAd success)
  {
    BSUsers.get_promotion_info_result result = new BSUsers.get_promotion_info_result();
    // The value is stored without inspection, so a null object is passed on to sendResponse.
    result.success = success;
    try
    {
      // Send errors are logged and followed by frameBuffer.close(); neither callback lets them escape.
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
    // Stays at 2 unless the final else runs.
    byte messageType = TMessageType.REPLY;
    BSUsers.get_promotion_info_result result = new BSUsers.get_promotion_info_result();
    // Starts as the result so that the declared-exception branches leave it in place.
    TBase response = result;
    // Tested before BELogicException, so a match on both types sets only the sysException flag.
    if ((exception instanceof BESystemException)) {
      result.sysException = ((BESystemException)exception);
      result.setSysExceptionIsSet(true);
    } else if ((exception instanceof BELogicException)) {
      result.logicException = ((BELogicException)exception);
      result.setLogicExceptionIsSet(true);
    } else {
      // From here the typed result is unused; a TApplicationException with code 6 is sent as type 3.
      messageType = TMessageType.EXCEPTION;
      response = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, exception.getMessage());
    }try
    {
      // Example: a BESystemException is sent as type 2 with only sysException set, and any
      // unchecked exception is sent as type 3, code 6.
      this.call.sendResponse(this.frameBuffer, response, messageType, this.seqId);
      return;
    } catch (Exception sendException) {
      BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", sendException);
      this.frameBuffer.close();
    }
  }
}
