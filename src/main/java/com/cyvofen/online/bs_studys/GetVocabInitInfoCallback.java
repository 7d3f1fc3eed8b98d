/*
 * Sends the outcome of an asynchronous get_vocab_init_info call back to the caller under the
 * request's sequence id. A returned BBUserVocabInfo becomes the success field of a REPLY. onError
 * handles a failure in one of two ways. A BESystemException or BELogicException is placed in the
 * matching field of that result struct. Any other exception is sent as an INTERNAL_ERROR
 * application exception.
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

/** Writes the outcome of an async get_vocab_init_info call back to the client. */
class GetVocabInitInfoCallback implements AsyncMethodCallback<BBUserVocabInfo> {

  final BSStudys.AsyncProcessor.get_vocab_init_info owner;

  final AsyncProcessFunction responder;

  final AsyncFrameBuffer frameBuffer;

  /**
   * Sequence id of the request being answered; the reply must carry it so the client can match the
   * two.
   */
  final int seqId;

  GetVocabInitInfoCallback(BSStudys.AsyncProcessor.get_vocab_init_info owner, AsyncProcessFunction responder, AsyncFrameBuffer frameBuffer, int seqId) {
    this.owner = owner;
    this.responder = responder;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  @Override
  public void onComplete(BBUserVocabInfo success) {
    BSStudys.get_vocab_init_info_result result = new BSStudys.get_vocab_init_info_result();
    // Non-null objects count as set without an isset call; a null result leaves the reply with no
    // success value.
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
    BSStudys.get_vocab_init_info_result result = new BSStudys.get_vocab_init_info_result();
    TBase msg = result;
    // Declared exceptions stay inside a normal REPLY, each in its own field of the result struct.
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
      // Any other exception switches the message type to EXCEPTION and sends only INTERNAL_ERROR
      // plus the exception's message text.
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
