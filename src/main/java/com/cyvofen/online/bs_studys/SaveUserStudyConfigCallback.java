/*
 * Sends the outcome of an asynchronous save_user_study_config call back to the caller. Each reply
 * is written to the stored frame buffer under the request's sequence id. A successful Integer
 * result is sent in a REPLY. A BESystemException or BELogicException goes into the same result
 * struct. Any other exception is sent as an INTERNAL_ERROR application exception instead.
 */
package com.cyvofen.online.bs_studys;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;

/** Writes the outcome of an async save_user_study_config call back to the client. */
class SaveUserStudyConfigCallback implements AsyncMethodCallback<Integer> {

  final BSStudys.AsyncProcessor.save_user_study_config owner;

  /**
   * Serializes the chosen message into the frame buffer using the given message type and sequence
   * id.
   */
  final AsyncProcessFunction responder;

  final AsyncFrameBuffer frameBuffer;

  final int seqId;

  SaveUserStudyConfigCallback(BSStudys.AsyncProcessor.save_user_study_config owner, AsyncProcessFunction responder, AsyncFrameBuffer frameBuffer, int seqId) {
    this.owner = owner;
    this.responder = responder;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  @Override
  public void onComplete(Integer success) {
    BSStudys.save_user_study_config_result result = new BSStudys.save_user_study_config_result();
    result.success = success;
    // The int result is tracked by an isset flag; without this line the struct would be written as
    // though no success value existed.
    result.setSuccessIsSet(true);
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
    BSStudys.save_user_study_config_result result = new BSStudys.save_user_study_config_result();
    TBase msg = result;
    // System errors are checked first, then logic errors; either one is placed in the result
    // struct and sent as a normal REPLY.
    if (e instanceof BESystemException) {
      result.sysException = (BESystemException) e;
      result.setSysExceptionIsSet(true);
      msg = result;
    } else if (e instanceof BELogicException) {
      result.logException = (BELogicException) e;
      result.setLogExceptionIsSet(true);
      msg = result;
    } else 
    {
      msgType = TMessageType.EXCEPTION;
      msg = (TBase) new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
    }
    try {
      responder.sendResponse(frameBuffer, msg, msgType, seqId);
    } catch (Exception ex) {
      // A write failure is logged and the frame buffer is closed, so no exception propagates from
      // onComplete.
      BSStudys.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      frameBuffer.close();
    }
  }

}
