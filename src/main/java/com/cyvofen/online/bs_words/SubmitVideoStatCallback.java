/*
 * Answers a submit_video_stat call after its asynchronous handler finishes. The handler returns
 * nothing, so onComplete sends an empty result struct as the reply. onError places a
 * BESystemException or BELogicException in the matching field of that struct and sends it as a
 * normal reply. Any other exception becomes an INTERNAL_ERROR TApplicationException sent with type
 * EXCEPTION. Both methods use the frame buffer and seqid stored by the constructor.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;
import org.apache.thrift.protocol.TMessageType;

class SubmitVideoStatCallback implements org.apache.thrift.async.AsyncMethodCallback<Void> {
    /**
     * The seqid captured here goes out with the reply so the client can match it to the call it
     * made.
     */
    SubmitVideoStatCallback(BSWords.AsyncProcessor.submit_video_stat o, org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
      outer = o;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
    }
    final BSWords.AsyncProcessor.submit_video_stat outer;
    final org.apache.thrift.AsyncProcessFunction fcall;
    final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
    final int seqid;
    @Override
    public void onComplete(Void o) {
      // The Void argument is ignored, and a REPLY holding a result with no field set tells the
      // client the call succeeded.
      BSWords.submit_video_stat_result result = new BSWords.submit_video_stat_result();
      try {
        fcall.sendResponse(fb,result, TMessageType.REPLY,seqid);
        return;
      } catch (Exception e) {
        BSWords.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
        fb.close();
      }
    }
    @Override
    public void onError(Exception e) {
      byte msgType = TMessageType.REPLY;
      org.apache.thrift.TBase msg;
      BSWords.submit_video_stat_result result = new BSWords.submit_video_stat_result();
      if (e instanceof BESystemException) {
                  result.sysException = (BESystemException) e;
                  result.setSysExceptionIsSet(true);
                  msg = result;
            }
       else if (e instanceof BELogicException) {
                  // Logic errors take the second declared field and keep msgType as REPLY.
                  result.logicException = (BELogicException) e;
                  result.setLogicExceptionIsSet(true);
                  msg = result;
            }
       else 
      {
        // any other error is answered with an exception message (3) carrying an internal error (6)
        msgType = TMessageType.EXCEPTION;
        msg = (org.apache.thrift.TBase)new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.INTERNAL_ERROR, e.getMessage());
      }
      try {
        fcall.sendResponse(fb,msg,msgType,seqid);
        return;
      } catch (Exception ex) {
        // A write failure ends with logging and fb.close().
        BSWords.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        fb.close();
      }
    }
  }
