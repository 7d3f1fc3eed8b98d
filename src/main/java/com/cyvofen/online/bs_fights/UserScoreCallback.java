/*
 * Turns the outcome of an asynchronous user_score call into the Thrift response for one pending
 * request. A BBScoreInfo becomes the success field of a user_score_result and is sent as a REPLY.
 * Unlike the submit path, only BESystemException is a declared error here: it is returned inside
 * the result as a REPLY. Anything else, including a BELogicException, is sent as an INTERNAL_ERROR
 * TApplicationException.
 */
package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.BESystemException;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer;

class UserScoreCallback implements AsyncMethodCallback<BBScoreInfo> {
    UserScoreCallback(BSFights.AsyncProcessor.user_score owner, AsyncProcessFunction fcall, AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
      this.owner = owner;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
    }

    @Override
	public void onComplete(BBScoreInfo o) {
      BSFights.user_score_result result = new BSFights.user_score_result();
      result.success = o;
      try {
        fcall.sendResponse(fb,result, TMessageType.REPLY,seqid);
        // Returning skips fb.close(), so the buffer is closed only after a failed write has been
        // logged.
        return;
      } catch (Exception e) {
        BSFights.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      }
      fb.close();
    }

    @Override
	public void onError(Exception e) {
      // 2 = reply message, 3 = exception message
      byte msgType = TMessageType.EXCEPTION;
      TBase response_obj;
      BSFights.user_score_result result = new BSFights.user_score_result();
      if (e instanceof BESystemException) {
        msgType = TMessageType.REPLY;
        result.sysException = (BESystemException) e;
        result.setSysExceptionIsSet(true);
        response_obj = result;
      } else {
        msgType = TMessageType.EXCEPTION;
        // The client sees only the exception's message text under the generic INTERNAL_ERROR code,
        // and the exception type and stack trace are not sent.
        response_obj = (TBase) new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
      }

      try {
        fcall.sendResponse(fb,response_obj, msgType,seqid);
        return;
      } catch (Exception ex) {
        BSFights.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      }
      fb.close();
    }

    final BSFights.AsyncProcessor.user_score owner;
    final AsyncProcessFunction fcall;
    final AbstractNonblockingServer.AsyncFrameBuffer fb;
    final int seqid;
}
