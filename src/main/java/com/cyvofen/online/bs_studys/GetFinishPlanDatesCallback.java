/*
 * Sends the outcome of an asynchronous get_finish_plan_dates call back to the caller. A returned
 * list of integers is sent in a REPLY under the request's sequence id. onError maps a
 * BESystemException or BELogicException into the matching field of the same result struct. Any
 * other exception is sent as an application error of type INTERNAL_ERROR.
 */
package com.cyvofen.online.bs_studys;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import java.util.List;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;

/** Writes the outcome of an async get_finish_plan_dates call back to the client. */
class GetFinishPlanDatesCallback implements AsyncMethodCallback<List<Integer>> {

  final BSStudys.AsyncProcessor.get_finish_plan_dates owner;

  /**
   * Serializes the message into the frame buffer with the given message type and sequence id.
   */
  final AsyncProcessFunction responder;

  final AsyncFrameBuffer frameBuffer;

  final int seqId;

  GetFinishPlanDatesCallback(BSStudys.AsyncProcessor.get_finish_plan_dates owner, AsyncProcessFunction responder, AsyncFrameBuffer frameBuffer, int seqId) {
    this.owner = owner;
    this.responder = responder;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  @Override
  public void onComplete(List<Integer> success) {
    BSStudys.get_finish_plan_dates_result result = new BSStudys.get_finish_plan_dates_result();
    // The list is an object field, so it counts as present when non-null; a null list gives a
    // reply with no success value.
    result.success = success;
    try {
      responder.sendResponse(frameBuffer, result, TMessageType.REPLY, seqId);
    } catch (Exception e) {
      BSStudys.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      frameBuffer.close();
    }
  }

  @Override
  public void onError(Exception e) {
    byte msgType = TMessageType.REPLY;
    BSStudys.get_finish_plan_dates_result result = new BSStudys.get_finish_plan_dates_result();
    TBase msg = result;
    if (e instanceof BESystemException) {
      result.sysException = (BESystemException) e;
      result.setSysExceptionIsSet(true);
      msg = result;
    } else if (e instanceof BELogicException) {
      // The logic error field here is logException.
      result.logException = (BELogicException) e;
      result.setLogExceptionIsSet(true);
      msg = result;
    } else 
    {
      // Only the message text of an undeclared exception is sent, wrapped in a
      // TApplicationException, with type EXCEPTION instead of REPLY.
      msgType = TMessageType.EXCEPTION;
      msg = (TBase) new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
    }
    try {
      responder.sendResponse(frameBuffer, msg, msgType, seqId);
    } catch (Exception ex) {
      BSStudys.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      frameBuffer.close();
    }
  }

}
