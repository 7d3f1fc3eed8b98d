/*
 * Sends the outcome of an asynchronous word_media_by_topic_ids_v2 handler back over the
 * nonblocking server's frame buffer. The handler reports a list of BBWordMediaV2 through
 * onComplete or an exception through onError. Each path builds a word_media_by_topic_ids_v2_result
 * or an application exception and writes it with the sequence id captured when the callback was
 * created. The reply therefore matches the request that started the call.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.BESystemException;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;

/** Writes the outcome of an asynchronous word_media_by_topic_ids_v2 call back to the frame buffer. */
class WordMediaByTopicIdsV2Callback implements AsyncMethodCallback<java.util.List<BBWordMediaV2>> { 
      /**
       * The sequence id stored here is reused for every response the callback writes, so it must
       * be the id of the incoming request.
       */
      WordMediaByTopicIdsV2Callback(BSWords.AsyncProcessor.word_media_by_topic_ids_v2 owner, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
        this.owner = owner;
        call = fcall;
        frameBuffer = fb;
        seqId = seqid;
      }

      @Override
      public void onComplete(java.util.List<BBWordMediaV2> o) {
        BSWords.word_media_by_topic_ids_v2_result _result = new BSWords.word_media_by_topic_ids_v2_result();
        // The list reference alone decides whether success counts as set, so no isset flag is
        // raised as in the integer-returning callbacks.
        _result.success = o;
        try {
          call.sendResponse(frameBuffer, _result, TMessageType.REPLY, seqId);
        } catch (Exception e) {
          BSWords.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
          frameBuffer.close();
        }
      }

      @Override
      public void onError(Exception e) {
        byte msgType = TMessageType.REPLY;
        org.apache.thrift.TBase msg;
        BSWords.word_media_by_topic_ids_v2_result result = new BSWords.word_media_by_topic_ids_v2_result();
        // BESystemException is the only exception this result can hold, so it is returned as a
        // normal REPLY with sysException set.
        if (e instanceof BESystemException) {
                        result.sysException = (BESystemException) e;
                        result.setSysExceptionIsSet(true);
                        msg = result;
        }
         else 
        {
          // Everything else, including BELogicException, is reported as an EXCEPTION message with
          // INTERNAL_ERROR and the exception's message.
          msgType = TMessageType.EXCEPTION;
          msg = (org.apache.thrift.TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
        }

        try {
          call.sendResponse(frameBuffer, msg, msgType, seqId);
        } catch (Exception ex) {
          BSWords.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
          frameBuffer.close();
        }
      }

      final BSWords.AsyncProcessor.word_media_by_topic_ids_v2 owner;
      final AsyncProcessFunction call;
      final AsyncFrameBuffer frameBuffer;
      final int seqId;
    }
