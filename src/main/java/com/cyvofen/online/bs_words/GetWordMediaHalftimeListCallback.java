/*
 * Turns the outcome of the asynchronous get_word_media_halftime_list handler into a Thrift
 * response on the request's frame buffer. The handler ends by calling onComplete with a
 * BBWordMediaHalftimeList or onError with an exception, and each path builds one message and hands
 * it with the stored seqid to fcall.sendResponse. A BESystemException travels inside the result
 * struct as an ordinary reply, while every other exception becomes a TApplicationException.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.BESystemException;
import org.apache.thrift.protocol.TMessageType;

class GetWordMediaHalftimeListCallback implements org.apache.thrift.async.AsyncMethodCallback<com.cyvofen.online.bs_words.BBWordMediaHalftimeList> {
    /**
     * Holds what is needed to answer one request later. seqid must be the id of the incoming call,
     * because the response echoes it so the client can match the two.
     */
    GetWordMediaHalftimeListCallback(BSWords.AsyncProcessor.get_word_media_halftime_list o, org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
      outer = o;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
    }
    final BSWords.AsyncProcessor.get_word_media_halftime_list outer;
    final org.apache.thrift.AsyncProcessFunction fcall;
    final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
    final int seqid;
    @Override
    public void onComplete(com.cyvofen.online.bs_words.BBWordMediaHalftimeList o) {
      BSWords.get_word_media_halftime_list_result result = new BSWords.get_word_media_halftime_list_result();
      // The value goes into success without a check and is sent as a REPLY.
      result.success = o;
      try {
        fcall.sendResponse(fb,result, TMessageType.REPLY,seqid);
        return;
      } catch (Exception e) {
        // A failed write is only logged and followed by fb.close(); the exception goes no further.
        BSWords.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
        fb.close();
      }
    }
    @Override
    public void onError(Exception e) {
      byte msgType = TMessageType.REPLY;
      org.apache.thrift.TBase msg;
      BSWords.get_word_media_halftime_list_result result = new BSWords.get_word_media_halftime_list_result();
      // A declared system exception is sent as a normal REPLY carrying sysException, so msgType
      // keeps its starting value.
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
