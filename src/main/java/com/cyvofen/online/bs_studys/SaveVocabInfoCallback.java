/*
 * Sends the outcome of an asynchronous save_vocab_info call back to the caller under the request's
 * sequence id. A successful Integer result is marked as set and sent in a REPLY. onError puts a
 * BESystemException or BELogicException into the same result struct. Any other exception is sent
 * as an application error of type INTERNAL_ERROR.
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

/** Writes the outcome of an async save_vocab_info call back to the client. */
class SaveVocabInfoCallback implements AsyncMethodCallback<Integer> {

  final BSStudys.AsyncProcessor.save_vocab_info owner;

  final AsyncProcessFunction responder;

  final AsyncFrameBuffer frameBuffer;

  /**
   * Sequence id of the request, echoed in the reply so the client can match it to its call.
   */
  final int seqId;

  SaveVocabInfoCallback(BSStudys.AsyncProcessor.save_vocab_info owner, AsyncProcessFunction responder, AsyncFrameBuffer frameBuffer, int seqId) {
    this.owner = owner;
    this.responder = responder;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  @Override
  public void onComplete(Integer success) {
    BSStudys.save_vocab_info_result result = new BSStudys.save_vocab_info_result();
    result.success = success;
    // The primitive result only counts as present once its isset flag is true; without this line
    // the reply would carry no success value.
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
    BSStudys.save_vocab_info_result result = new BSStudys.save_vocab_info_result();
    TBase msg = result;
    // Declared exception types fit the result struct and go out as a REPLY; the logic error field
    // here is named logException.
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
      // Undeclared exceptions are reduced to an INTERNAL_ERROR TApplicationException holding only
      // the message text, sent with type EXCEPTION.
      msgType = TMessageType.EXCEPTION;
      msg = (TBase) new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
    }
    try {
      responder.sendResponse(frameBuffer, msg, msgType, seqId);
    } catch (Exception ex) {
      // A failed write is logged and passed to frameBuffer.close(); no second reply is attempted.
      BSStudys.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      frameBuffer.close();
    }
  }

}
