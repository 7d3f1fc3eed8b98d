/*
 * Reports the outcome of get_promotion_info_v2, a single BBPromotionAdInfo, to the caller as one
 * Thrift message. The async processor builds the callback with the call, the frame buffer and
 * seqId, and the handler calls onComplete or onError exactly once. A success value and the two
 * declared exception types are placed in a get_promotion_info_v2_result and sent as REPLY.
 * Anything else becomes an INTERNAL_ERROR TApplicationException sent as EXCEPTION. The same stored
 * seqId goes with every message, and a failed write is logged and closes the frame buffer.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TMessageType;

/**
 * Builds a result from an asynchronous outcome and sends it with the seqId stored here.
 */
class GetPromotionInfoV2Callback implements AsyncMethodCallback<BBPromotionAdInfo>
{
  final BSUsers.AsyncProcessor.get_promotion_info_v2 processFunction;
  /**
   * call performs the serialization under this method's name; frameBuffer is where the bytes go
   * and what is closed on failure.
   */
  final org.apache.thrift.AsyncProcessFunction call;
  final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer;
  /**
   * This value is echoed unchanged in whichever reply is sent.
   */
  final int seqId;

  GetPromotionInfoV2Callback(BSUsers.AsyncProcessor.get_promotion_info_v2 processFunction,
      org.apache.thrift.AsyncProcessFunction call, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer, int seqId)
  {
    this.processFunction = processFunction;
    this.call = call;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  @Override
  public void onComplete(BBPromotionAdInfo success)
  {
    BSUsers.get_promotion_info_v2_result result = new BSUsers.get_promotion_info_v2_result();
    // Stored unchecked; a null success value reaches sendResponse as is.
    result.success = success;
    try
    {
      // A failure while sending is logged, frameBuffer.close() runs, and the method returns normally.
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
    // Type 2 for success-shaped replies; declared exceptions keep it.
    byte messageType = TMessageType.REPLY;
    BSUsers.get_promotion_info_v2_result result = new BSUsers.get_promotion_info_v2_result();
    // result is the default response, so only the generic branch replaces it.
    TBase response = result;
    // Branch order matters: system comes before logic, so only one exception field is filled.
    if ((exception instanceof BESystemException)) {
      result.sysException = ((BESystemException)exception);
      result.setSysExceptionIsSet(true);
    } else if ((exception instanceof BELogicException)) {
      result.logicException = ((BELogicException)exception);
      result.setLogicExceptionIsSet(true);
    } else {
      // Other exception types replace the result with TApplicationException(6, message) and switch the type byte to
      // 3.
      messageType = TMessageType.EXCEPTION;
      response = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, exception.getMessage());
    }try
    {
      // Example: BELogicException("quota") is sent as type 2 with logicException set;
      // TimeoutException("slow") is sent as type 3, code 6, with "slow".
      this.call.sendResponse(this.frameBuffer, response, messageType, this.seqId);
      return;
    } catch (Exception sendException) {
      BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", sendException);
      this.frameBuffer.close();
    }
  }
}
