/*
 * Writes the reply to a get_word_share_info request once the asynchronous handler has a
 * BBWordShareInfo or an error. onComplete puts the value in the success field of the result
 * struct. onError maps BESystemException and BELogicException into the matching declared fields of
 * that struct and turns any other exception into a TApplicationException. Either way the message
 * leaves through fcall.sendResponse on the captured frame buffer, tagged with the captured seqid.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;
import org.apache.thrift.protocol.TMessageType;

class GetWordShareInfoCallback implements org.apache.thrift.async.AsyncMethodCallback<com.cyvofen.online.bs_words.BBWordShareInfo> {
    /**
     * Every field is final and set once, so the callback answers only the request whose fb and
     * seqid it was given.
     */
    GetWordShareInfoCallback(BSWords.AsyncProcessor.get_word_share_info o, org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
      outer = o;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
    }
    final BSWords.AsyncProcessor.get_word_share_info outer;
    final org.apache.thrift.AsyncProcessFunction fcall;
    final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
    final int seqid;
    @Override
    public void onComplete(com.cyvofen.online.bs_words.BBWordShareInfo o) {
      BSWords.get_word_share_info_result result = new BSWords.get_word_share_info_result();
      // The share info is placed in success unchanged and sent with type REPLY.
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
      byte msgType = TMessageType.REPLY;
      org.apache.thrift.TBase msg;
      BSWords.get_word_share_info_result result = new BSWords.get_word_share_info_result();
      if (e instanceof BESystemException) {
                  result.sysException = (BESystemException) e;
                  result.setSysExceptionIsSet(true);
                  msg = result;
            }
       else if (e instanceof BELogicException) {
                  // Logic errors go back as a REPLY carrying logicException, not as a
                  // protocol-level exception message.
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
        // Logged and followed by fb.close(); the caller never sees this exception.
        BSWords.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        fb.close();
      }
    }
  }
