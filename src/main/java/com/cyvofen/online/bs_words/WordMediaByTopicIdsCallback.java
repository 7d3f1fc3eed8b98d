/*
 * Delivers the list produced by an asynchronous word_media_by_topic_ids handler, or its failure,
 * as a Thrift response on the request's frame buffer. The callback keeps the call function, the
 * frame buffer and the sequence id given at construction. onComplete wraps the list in a result
 * struct. onError maps the exception to a result field or to an application exception, and both
 * then write through sendResponse under the same sequence id.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.BESystemException;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;

/** Writes the outcome of an asynchronous word_media_by_topic_ids call back to the frame buffer. */
class WordMediaByTopicIdsCallback implements AsyncMethodCallback<java.util.List<BBWordMedia>> { 
      WordMediaByTopicIdsCallback(BSWords.AsyncProcessor.word_media_by_topic_ids owner, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
        this.owner = owner;
        call = fcall;
        frameBuffer = fb;
        seqId = seqid;
      }

      @Override
      public void onComplete(java.util.List<BBWordMedia> o) {
        BSWords.word_media_by_topic_ids_result _result = new BSWords.word_media_by_topic_ids_result();
        // No isset call follows, because for a list field the reference itself marks presence; a
        // null list leaves success unset.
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
        BSWords.word_media_by_topic_ids_result result = new BSWords.word_media_by_topic_ids_result();
        // Only BESystemException has a slot in this result. A BELogicException reaching here falls
        // to the else branch and is sent as INTERNAL_ERROR.
        if (e instanceof BESystemException) {
                        result.sysException = (BESystemException) e;
                        result.setSysExceptionIsSet(true);
                        msg = result;
        }
         else 
        {
          // Unknown failures switch the message type to EXCEPTION; the text of e.getMessage() is
          // the only detail passed to the client.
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

      final BSWords.AsyncProcessor.word_media_by_topic_ids owner;
      final AsyncProcessFunction call;
      final AsyncFrameBuffer frameBuffer;
      final int seqId;
    }
