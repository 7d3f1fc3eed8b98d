/*
 * Finishes a get_word_topic_assets_v2 request from the result of its asynchronous handler.
 * onComplete places the BBTopicAssetV2 list into a new result struct and sends it as a reply.
 * onError sends a BESystemException inside that struct's sysException field, still as a reply. It
 * wraps any other exception in an INTERNAL_ERROR TApplicationException sent with type EXCEPTION.
 * The captured seqid goes out with either message so the client can match it to its call.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.BESystemException;
import org.apache.thrift.protocol.TMessageType;

class GetWordTopicAssetsV2Callback implements org.apache.thrift.async.AsyncMethodCallback<java.util.List<com.cyvofen.online.bs_words.BBTopicAssetV2>> {
    /**
     * Stores the function, frame buffer and seqid that sendResponse needs to answer the pending
     * call.
     */
    GetWordTopicAssetsV2Callback(BSWords.AsyncProcessor.get_word_topic_assets_v2 o, org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
      outer = o;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
    }
    final BSWords.AsyncProcessor.get_word_topic_assets_v2 outer;
    final org.apache.thrift.AsyncProcessFunction fcall;
    final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
    final int seqid;
    @Override
    public void onComplete(java.util.List<com.cyvofen.online.bs_words.BBTopicAssetV2> o) {
      BSWords.get_word_topic_assets_v2_result result = new BSWords.get_word_topic_assets_v2_result();
      // The list reaches success without a copy or a null check.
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
      // Only the branch for undeclared exceptions changes this from REPLY.
      byte msgType = TMessageType.REPLY;
      org.apache.thrift.TBase msg;
      BSWords.get_word_topic_assets_v2_result result = new BSWords.get_word_topic_assets_v2_result();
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
        // The write error is logged and fb.close() called; it never reaches the caller.
        BSWords.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        fb.close();
      }
    }
  }
