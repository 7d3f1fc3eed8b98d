/*
 * Sends the outcome of an asynchronous do_daka_v3 call back to the caller under the request's
 * sequence id. A returned BBDakaShareInfo becomes the success field of a REPLY. A failure becomes
 * one of two things. A BESystemException or BELogicException is stored in the same result struct.
 * Any other exception is sent as an INTERNAL_ERROR application exception.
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

/** Writes the outcome of an async do_daka_v3 call back to the client. */
class DoDakaV3Callback implements AsyncMethodCallback<BBDakaShareInfo> {

  final BSStudys.AsyncProcessor.do_daka_v3 owner;

  final AsyncProcessFunction responder;

  final AsyncFrameBuffer frameBuffer;

  final int seqId;

  DoDakaV3Callback(BSStudys.AsyncProcessor.do_daka_v3 owner, AsyncProcessFunction responder, AsyncFrameBuffer frameBuffer, int seqId) {
    this.owner = owner;
    this.responder = responder;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  @Override
  public void onComplete(BBDakaShareInfo success) {
    BSStudys.do_daka_v3_result result = new BSStudys.do_daka_v3_result();
    // Object fields count as set when non-null, so no isset call is needed; a null result yields a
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
    BSStudys.do_daka_v3_result result = new BSStudys.do_daka_v3_result();
    TBase msg = result;
    // System errors are checked before logic errors; each lands in its own field of the result
    // struct, and the message stays a REPLY.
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
      msgType = TMessageType.EXCEPTION;
      msg = (TBase) new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
    }
    try {
      responder.sendResponse(frameBuffer, msg, msgType, seqId);
    } catch (Exception ex) {
      // Write failures are logged and the frame buffer is closed; nothing is rethrown to the
      // caller of onError.
      BSStudys.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      frameBuffer.close();
    }
  }

}
