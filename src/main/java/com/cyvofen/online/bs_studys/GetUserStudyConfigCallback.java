/*
 * Sends the outcome of an asynchronous get_user_study_config call back to the caller under the
 * request's sequence id. A returned BBUserStudyConfig goes out as the success field of a REPLY. On
 * failure, only BESystemException is a declared result. Every other exception, including a logic
 * error, is sent as an INTERNAL_ERROR application exception.
 */
package com.cyvofen.online.bs_studys;

import com.cyvofen.online.structs.BESystemException;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;

/** Writes the outcome of an async get_user_study_config call back to the client. */
class GetUserStudyConfigCallback implements AsyncMethodCallback<BBUserStudyConfig> {

  final BSStudys.AsyncProcessor.get_user_study_config owner;

  final AsyncProcessFunction responder;

  final AsyncFrameBuffer frameBuffer;

  /**
   * Request sequence id, echoed in the reply so the client can pair the reply with its call.
   */
  final int seqId;

  GetUserStudyConfigCallback(BSStudys.AsyncProcessor.get_user_study_config owner, AsyncProcessFunction responder, AsyncFrameBuffer frameBuffer, int seqId) {
    this.owner = owner;
    this.responder = responder;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  @Override
  public void onComplete(BBUserStudyConfig success) {
    BSStudys.get_user_study_config_result result = new BSStudys.get_user_study_config_result();
    // An object field needs no isset flag; a null config yields a reply with no success value.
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
    BSStudys.get_user_study_config_result result = new BSStudys.get_user_study_config_result();
    TBase msg = result;
    // With no logic error field in this result struct, a BELogicException takes the else branch
    // and reaches the client as INTERNAL_ERROR with its message text.
    if (e instanceof BESystemException) {
      result.sysException = (BESystemException) e;
      result.setSysExceptionIsSet(true);
      msg = result;
    } else 
    {
      msgType = TMessageType.EXCEPTION;
      msg = (TBase) new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
    }
    try {
      responder.sendResponse(frameBuffer, msg, msgType, seqId);
    } catch (Exception ex) {
      // Write failures are logged and the frame buffer is closed; no exception escapes this
      // callback.
      BSStudys.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      frameBuffer.close();
    }
  }

}
