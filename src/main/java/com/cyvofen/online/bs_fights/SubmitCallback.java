/*
 * Turns the outcome of an asynchronous submit call into the Thrift response for one pending
 * request. A BBSubmitReply goes into the success field of a submit_result and is sent as a REPLY.
 * A BESystemException or BELogicException fills its own result field and is also sent as a REPLY,
 * while any other exception becomes an INTERNAL_ERROR TApplicationException sent as an EXCEPTION.
 * Each response carries the request's seqid, and if sending throws, the failure is logged and the
 * frame buffer is closed.
 */
package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer;

class SubmitCallback implements AsyncMethodCallback<BBSubmitReply> {
    SubmitCallback(BSFights.AsyncProcessor.submit owner, AsyncProcessFunction fcall, AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
      this.owner = owner;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
    }

    @Override
	public void onComplete(BBSubmitReply o) {
      BSFights.submit_result result = new BSFights.submit_result();
      result.success = o;
      try {
        // Returning here skips fb.close(), so the buffer is closed only when the write fails.
        fcall.sendResponse(fb,result, TMessageType.REPLY,seqid);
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
      BSFights.submit_result result = new BSFights.submit_result();
      // Declared service exceptions travel inside the result struct as a normal reply, with only
      // the matching IsSet flag raised so the client can tell which one occurred.
      if (e instanceof BESystemException) {
        msgType = TMessageType.REPLY;
        result.sysException = (BESystemException) e;
        result.setSysExceptionIsSet(true);
        response_obj = result;
      } else if (e instanceof BELogicException) {
        msgType = TMessageType.REPLY;
        result.logException = (BELogicException) e;
        result.setLogExceptionIsSet(true);
        response_obj = result;
      } else {
        msgType = TMessageType.EXCEPTION;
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

    final BSFights.AsyncProcessor.submit owner;
    final AsyncProcessFunction fcall;
    final AbstractNonblockingServer.AsyncFrameBuffer fb;
    final int seqid;
}
