/*
 * Converts the end of an asynchronous get_word_topic_assets call into a Thrift response.
 * onComplete sends the BBTopicAsset list as the success field of the result struct. onError keeps
 * one declared exception, BESystemException, in the sysException field as a normal reply. Every
 * other exception, including a logic error, is sent as a TApplicationException. Both methods write
 * to the frame buffer given at construction with the given seqid.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.BESystemException;
import org.apache.thrift.protocol.TMessageType;

class GetWordTopicAssetsCallback implements org.apache.thrift.async.AsyncMethodCallback<java.util.List<com.cyvofen.online.bs_words.BBTopicAsset>> {
    /**
     * The frame buffer and seqid passed in bind this callback to one pending request.
     */
    GetWordTopicAssetsCallback(BSWords.AsyncProcessor.get_word_topic_assets o, org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
      outer = o;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
    }
    final BSWords.AsyncProcessor.get_word_topic_assets outer;
    final org.apache.thrift.AsyncProcessFunction fcall;
    final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
    final int seqid;
    @Override
    public void onComplete(java.util.List<com.cyvofen.online.bs_words.BBTopicAsset> o) {
      BSWords.get_word_topic_assets_result result = new BSWords.get_word_topic_assets_result();
      // The asset list is assigned unchanged and sent with type REPLY.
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
      BSWords.get_word_topic_assets_result result = new BSWords.get_word_topic_assets_result();
      // A system exception stays a REPLY with sysException set, which lets the client raise the
      // declared type.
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
        // Logged plus fb.close(); nothing is rethrown.
        BSWords.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        fb.close();
      }
    }
  }
