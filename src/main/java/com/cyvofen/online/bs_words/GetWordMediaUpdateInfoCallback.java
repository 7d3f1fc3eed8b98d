/*
 * Answers a get_word_media_update_info call once its asynchronous handler finishes. A list of
 * BBWordMediaUpdateInfo passed to onComplete becomes the success field of the result struct. An
 * exception passed to onError becomes the struct's sysException, or a TApplicationException for
 * any other type. Both methods send through fcall.sendResponse on the stored frame buffer with the
 * stored seqid, so one callback object serves one request.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.BESystemException;
import org.apache.thrift.protocol.TMessageType;

class GetWordMediaUpdateInfoCallback implements org.apache.thrift.async.AsyncMethodCallback<java.util.List<com.cyvofen.online.bs_words.BBWordMediaUpdateInfo>> {
    /**
     * fb and seqid tie the callback to the request that created it, and the reply is written to fb
     * under that seqid.
     */
    GetWordMediaUpdateInfoCallback(BSWords.AsyncProcessor.get_word_media_update_info o, org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
      outer = o;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
    }
    final BSWords.AsyncProcessor.get_word_media_update_info outer;
    final org.apache.thrift.AsyncProcessFunction fcall;
    final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
    final int seqid;
    @Override
    public void onComplete(java.util.List<com.cyvofen.online.bs_words.BBWordMediaUpdateInfo> o) {
      BSWords.get_word_media_update_info_result result = new BSWords.get_word_media_update_info_result();
      // The list is stored as given, without copying or checking, and sent as a REPLY.
      result.success = o;
      try {
        fcall.sendResponse(fb,result, TMessageType.REPLY,seqid);
        return;
      } catch (Exception e) {
        // Write failures end here: logged, then fb.close(), never rethrown.
        BSWords.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
        fb.close();
      }
    }
    @Override
    public void onError(Exception e) {
      // This starts as REPLY because a declared exception is still a normal reply, and only the
      // fallback branch switches it.
      byte msgType = TMessageType.REPLY;
      org.apache.thrift.TBase msg;
      BSWords.get_word_media_update_info_result result = new BSWords.get_word_media_update_info_result();
      if (e instanceof BESystemException) {
                  result.sysException = (BESystemException) e;
                  result.setSysExceptionIsSet(true);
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
        BSWords.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        fb.close();
      }
    }
  }
