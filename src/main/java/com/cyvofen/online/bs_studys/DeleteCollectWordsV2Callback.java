/*
 * Sends the outcome of an asynchronous delete_collect_words_v2 call back to the caller as a Thrift
 * message. The message is written to the stored frame buffer under the request's sequence id. A
 * success becomes a REPLY holding the Integer result. A failure is either placed in the result
 * struct as a declared exception or sent as an INTERNAL_ERROR application exception.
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

/** Writes the outcome of an async delete_collect_words_v2 call back to the client. */
class DeleteCollectWordsV2Callback implements AsyncMethodCallback<Integer> {

  final BSStudys.AsyncProcessor.delete_collect_words_v2 owner;

  final AsyncProcessFunction responder;

  final AsyncFrameBuffer frameBuffer;

  /**
   * Request sequence id, echoed in the reply so the client can match it to the call it made.
   */
  final int seqId;

  DeleteCollectWordsV2Callback(BSStudys.AsyncProcessor.delete_collect_words_v2 owner, AsyncProcessFunction responder, AsyncFrameBuffer frameBuffer, int seqId) {
    this.owner = owner;
    this.responder = responder;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  @Override
  public void onComplete(Integer success) {
    BSStudys.delete_collect_words_v2_result result = new BSStudys.delete_collect_words_v2_result();
    result.success = success;
    // Marks the primitive result as present; without the flag it would be left out when the struct
    // is written.
    result.setSuccessIsSet(true);
    try {
      responder.sendResponse(frameBuffer, result, TMessageType.REPLY, seqId);
    } catch (Exception e) {
      // A failed write is only logged and the frame buffer is closed, so the exception never
      // reaches whoever called onComplete.
      BSStudys.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      frameBuffer.close();
    }
  }

  @Override
  public void onError(Exception e) {
    byte msgType = TMessageType.REPLY;
    BSStudys.delete_collect_words_v2_result result = new BSStudys.delete_collect_words_v2_result();
    TBase msg = result;
    if (e instanceof BESystemException) {
      result.sysException = (BESystemException) e;
      result.setSysExceptionIsSet(true);
      msg = result;
    } else if (e instanceof BELogicException) {
      result.logicException = (BELogicException) e;
      result.setLogicExceptionIsSet(true);
      msg = result;
    } else 
    {
      // Only the two declared exception types fit the result struct, so every other exception is
      // sent as a message of type EXCEPTION.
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
