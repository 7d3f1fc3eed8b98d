/*
 * Sends the outcome of an asynchronous cancel_pi call back to the caller. The call returns
 * nothing, so a successful reply is just an empty result struct sent under the request's sequence
 * id. A failure is reported in one of two ways: a declared exception is placed in a field of that
 * struct, and anything else goes out as an application error.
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

/** Writes the outcome of an async cancel_pi call back to the client. */
class CancelPiCallback implements AsyncMethodCallback<Void> {

  final BSStudys.AsyncProcessor.cancel_pi owner;

  /**
   * Writes the serialized message into the frame buffer and stamps it with the given message type
   * and sequence id.
   */
  final AsyncProcessFunction responder;

  final AsyncFrameBuffer frameBuffer;

  final int seqId;

  CancelPiCallback(BSStudys.AsyncProcessor.cancel_pi owner, AsyncProcessFunction responder, AsyncFrameBuffer frameBuffer, int seqId) {
    this.owner = owner;
    this.responder = responder;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  @Override
  public void onComplete(Void v) {
    // No success field is filled in: an empty REPLY tells the client that the call finished
    // without a declared error.
    BSStudys.cancel_pi_result result = new BSStudys.cancel_pi_result();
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
    BSStudys.cancel_pi_result result = new BSStudys.cancel_pi_result();
    TBase msg = result;
    if (e instanceof BESystemException) {
      result.sysException = (BESystemException) e;
      result.setSysExceptionIsSet(true);
      msg = result;
    } else if (e instanceof BELogicException) {
      // The logic error field here is named logException, not logicException.
      result.logException = (BELogicException) e;
      result.setLogExceptionIsSet(true);
      msg = result;
    } else 
    {
      // Unexpected exceptions become an EXCEPTION message carrying only INTERNAL_ERROR and the
      // exception's message text.
      msgType = TMessageType.EXCEPTION;
      msg = (TBase) new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
    }
    try {
      responder.sendResponse(frameBuffer, msg, msgType, seqId);
    } catch (Exception ex) {
      // A failed write is logged and passed to frameBuffer.close(); nothing is rethrown.
      BSStudys.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      frameBuffer.close();
    }
  }

}
