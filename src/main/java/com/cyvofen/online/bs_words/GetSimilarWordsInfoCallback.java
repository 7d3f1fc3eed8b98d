/*
 * Sends the result of an asynchronous get_similar_words_info call, a list of BBSimilarWordInfo,
 * back over the Thrift connection that made the request. onComplete or onError builds the message
 * and writes it through fcall with the stored sequence id.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.bs_words.BSWords.AsyncProcessor;
import com.cyvofen.online.bs_words.BSWords.get_similar_words_info_result;
import com.cyvofen.online.structs.BESystemException;

import java.util.List;

import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TMessageType;

class GetSimilarWordsInfoCallback implements AsyncMethodCallback<List<BBSimilarWordInfo>> {
  final AsyncProcessor.get_similar_words_info owner;
  final org.apache.thrift.AsyncProcessFunction fcall;
  final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
  /**
   * Sequence id of the incoming request; each response repeats it so the client can match the
   * reply.
   */
  final int seqid;

  GetSimilarWordsInfoCallback(AsyncProcessor.get_similar_words_info owner, org.apache.thrift.AsyncProcessFunction fcall,
      org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
    this.owner = owner;
    this.fcall = fcall;
    this.fb = fb;
    this.seqid = seqid;
  }

  @Override
  public void onComplete(List<BBSimilarWordInfo> success) {
    // The list goes into the success field and is sent as a REPLY.
    get_similar_words_info_result result = new get_similar_words_info_result();
    result.success = success;
    try {
      fcall.sendResponse(this.fb, result, TMessageType.REPLY, seqid);
    } catch (Exception ex) {
      AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      fb.close();
    }
  }

  @Override
  public void onError(Exception e) {
    // message type: 2 = reply, 3 = exception
    byte msgType = TMessageType.REPLY;
    TBase msg;
    get_similar_words_info_result result = new get_similar_words_info_result();
    // Only BESystemException is returned inside the result struct as a typed REPLY.
    if (e instanceof BESystemException) {
      result.sysException = (BESystemException) e;
      result.setSysExceptionIsSet(true);
      msg = result;
    } else {
      // Every other exception is sent as an EXCEPTION message with INTERNAL_ERROR and the
      // exception's message text.
      msgType = TMessageType.EXCEPTION;
      msg = (TBase) new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
    }
    try {
      fcall.sendResponse(fb,msg,msgType,seqid);
    } catch (Exception ex) {
      // A failed write is logged and the frame buffer closed, since no response can reach the
      // client.
      AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      fb.close();
    }
  }
}
