/*
 * Sends the outcome of an asynchronous similar_words_vote call back as a Thrift response. An
 * Integer passed to onComplete goes into the success field of the result struct, and its isset
 * flag is raised explicitly before sending. An exception passed to onError is kept as the declared
 * sysException when it is a BESystemException, and otherwise becomes an INTERNAL_ERROR
 * TApplicationException. Both methods use the captured frame buffer and seqid.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.BESystemException;
import org.apache.thrift.protocol.TMessageType;

class SimilarWordsVoteCallback implements org.apache.thrift.async.AsyncMethodCallback<Integer> {
    /**
     * Binds this callback to one request through its frame buffer and seqid.
     */
    SimilarWordsVoteCallback(BSWords.AsyncProcessor.similar_words_vote o, org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
      outer = o;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
    }
    final BSWords.AsyncProcessor.similar_words_vote outer;
    final org.apache.thrift.AsyncProcessFunction fcall;
    final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
    final int seqid;
    @Override
    public void onComplete(Integer o) {
      BSWords.similar_words_vote_result result = new BSWords.similar_words_vote_result();
      result.success = o;
      // Unlike object fields, a numeric success field is tracked by a separate isset flag. Thrift
      // writes the field only when that flag is set, so without this line the reply would carry no
      // value.
      result.setSuccessIsSet(true);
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
      BSWords.similar_words_vote_result result = new BSWords.similar_words_vote_result();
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
        // Logged, then fb.close(); not rethrown.
        BSWords.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        fb.close();
      }
    }
  }
