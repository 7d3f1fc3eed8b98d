/*
 * Carries the result of the asynchronous get_word_syllable_data handler back to the caller as a
 * Thrift response. A BBWordSyllableData list reaching onComplete is sent as the success field of a
 * fresh result struct. An exception reaching onError is sorted: BESystemException and
 * BELogicException go in their own fields of that struct as a normal reply, and anything else
 * becomes an INTERNAL_ERROR TApplicationException. All messages go through fcall.sendResponse to
 * the stored frame buffer under the stored seqid.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;
import org.apache.thrift.protocol.TMessageType;

class GetWordSyllableDataCallback implements org.apache.thrift.async.AsyncMethodCallback<java.util.List<com.cyvofen.online.bs_words.BBWordSyllableData>> {
    /**
     * There is one callback per request: the frame buffer and seqid given here decide where the
     * reply is written and which call it answers.
     */
    GetWordSyllableDataCallback(BSWords.AsyncProcessor.get_word_syllable_data o, org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
      outer = o;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
    }
    final BSWords.AsyncProcessor.get_word_syllable_data outer;
    final org.apache.thrift.AsyncProcessFunction fcall;
    final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
    final int seqid;
    @Override
    public void onComplete(java.util.List<com.cyvofen.online.bs_words.BBWordSyllableData> o) {
      BSWords.get_word_syllable_data_result result = new BSWords.get_word_syllable_data_result();
      // The list is assigned as received and sent as a REPLY.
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
      BSWords.get_word_syllable_data_result result = new BSWords.get_word_syllable_data_result();
      if (e instanceof BESystemException) {
                  result.sysException = (BESystemException) e;
                  result.setSysExceptionIsSet(true);
                  msg = result;
            }
       else if (e instanceof BELogicException) {
                  // This branch is reached only when the exception is not a BESystemException, and
                  // a logic failure is also sent with type REPLY.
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
        // Failure to write is logged, fb.close() runs, and the method returns normally.
        BSWords.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        fb.close();
      }
    }
  }
