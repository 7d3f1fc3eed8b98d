/*
 * Sends the response for get_word_package after its asynchronous handler reports back. onComplete
 * wraps the BBWordPackage list in the result struct's success field. onError sorts the exception
 * into one of two declared fields, sysException or logicException, and sends anything else as a
 * TApplicationException. Both paths end in fcall.sendResponse with the frame buffer and seqid
 * captured at construction.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;
import org.apache.thrift.protocol.TMessageType;

class GetWordPackageCallback implements org.apache.thrift.async.AsyncMethodCallback<java.util.List<com.cyvofen.online.bs_words.BBWordPackage>> {
    /**
     * The seqid stored here is echoed in whichever message is sent, which lets the client pair the
     * response with its call.
     */
    GetWordPackageCallback(BSWords.AsyncProcessor.get_word_package o, org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
      outer = o;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
    }
    final BSWords.AsyncProcessor.get_word_package outer;
    final org.apache.thrift.AsyncProcessFunction fcall;
    final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
    final int seqid;
    @Override
    public void onComplete(java.util.List<com.cyvofen.online.bs_words.BBWordPackage> o) {
      BSWords.get_word_package_result result = new BSWords.get_word_package_result();
      // On success the list is assigned as given and the struct goes out as a REPLY.
      result.success = o;
      try {
        fcall.sendResponse(fb,result, TMessageType.REPLY,seqid);
        return;
      } catch (Exception e) {
        // A write failure is logged and fb.close() called; neither method lets it escape.
        BSWords.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
        fb.close();
      }
    }
    @Override
    public void onError(Exception e) {
      byte msgType = TMessageType.REPLY;
      org.apache.thrift.TBase msg;
      BSWords.get_word_package_result result = new BSWords.get_word_package_result();
      // Declared exceptions are tested in order, system before logic. A match fills its field,
      // raises its isset flag and leaves msgType as REPLY so the client can rethrow the typed
      // exception.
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
        BSWords.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        fb.close();
      }
    }
  }
