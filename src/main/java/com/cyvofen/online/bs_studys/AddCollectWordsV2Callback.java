/*
 * Sends the outcome of an asynchronous add_collect_words_v2 call back to the caller as a Thrift
 * message. The message is written to the request's frame buffer under the request's sequence id.
 * onComplete wraps the Integer in a result struct and sends it as a REPLY. onError puts a declared
 * exception into the same struct, or turns any other exception into an application error.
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

/** Writes the outcome of an async add_collect_words_v2 call back to the client. */
class AddCollectWordsV2Callback implements AsyncMethodCallback<Integer> {

  final BSStudys.AsyncProcessor.add_collect_words_v2 owner;

  final AsyncProcessFunction responder;

  final AsyncFrameBuffer frameBuffer;

  /**
   * Sequence id of the incoming request; the reply echoes it so the client can pair the reply with
   * its call.
   */
  final int seqId;

  AddCollectWordsV2Callback(BSStudys.AsyncProcessor.add_collect_words_v2 owner, AsyncProcessFunction responder, AsyncFrameBuffer frameBuffer, int seqId) {
    this.owner = owner;
    this.responder = responder;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  @Override
  public void onComplete(Integer success) {
    BSStudys.add_collect_words_v2_result result = new BSStudys.add_collect_words_v2_result();
    result.success = success;
    // The int field is tracked by an isset flag, so without this line the result would be
    // serialized as if no success value were present.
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
    BSStudys.add_collect_words_v2_result result = new BSStudys.add_collect_words_v2_result();
    TBase msg = result;
    // BESystemException and BELogicException are declared results, so they travel inside a normal
    // REPLY; any other exception falls to the INTERNAL_ERROR branch.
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
      BSStudys.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      frameBuffer.close();
    }
  }

}
