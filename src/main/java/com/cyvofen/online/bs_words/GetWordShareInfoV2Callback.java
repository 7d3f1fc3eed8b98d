/*
 * Completes a get_word_share_info_v2 request by turning the asynchronous handler's result into a
 * Thrift message on the request's frame buffer. A BBWordShareInfo given to onComplete fills the
 * success field of the v2 result struct. onError keeps BESystemException and BELogicException as
 * typed fields of that struct and sends them as a normal reply. It wraps every other exception in
 * a TApplicationException of type INTERNAL_ERROR. Both methods send with the seqid stored at
 * construction.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;
import org.apache.thrift.protocol.TMessageType;

class GetWordShareInfoV2Callback implements org.apache.thrift.async.AsyncMethodCallback<com.cyvofen.online.bs_words.BBWordShareInfo> {
    /**
     * Built with the frame buffer and seqid of one incoming call, so the response is written to
     * that call's buffer under the same id.
     */
    GetWordShareInfoV2Callback(BSWords.AsyncProcessor.get_word_share_info_v2 o, org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
      outer = o;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
    }
    final BSWords.AsyncProcessor.get_word_share_info_v2 outer;
    final org.apache.thrift.AsyncProcessFunction fcall;
    final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
    final int seqid;
    @Override
    public void onComplete(com.cyvofen.online.bs_words.BBWordShareInfo o) {
      BSWords.get_word_share_info_v2_result result = new BSWords.get_word_share_info_v2_result();
      result.success = o;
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
      // This stays REPLY unless the exception is none of the declared types.
      byte msgType = TMessageType.REPLY;
      org.apache.thrift.TBase msg;
      BSWords.get_word_share_info_v2_result result = new BSWords.get_word_share_info_v2_result();
      // System errors are checked before logic errors, and the first match decides which field of
      // the result carries the exception.
      if (e instanceof BESystemException) {
                  result.sysException = (BESystemException) e;
                  result.setSysExceptionIsSet(true);
                  msg = result;
            }
       else if (e instanceof BELogicException) {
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
        // The send error stops here after logging and fb.close().
        BSWords.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        fb.close();
      }
    }
  }
