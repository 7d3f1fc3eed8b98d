/*
 * Returns the search results, or the failure, of an asynchronous word_search handler as a Thrift
 * response on the request's frame buffer. A list of BBWordSearchResult arrives through onComplete
 * and is placed in a word_search_result. Failures arrive through onError and are sorted into the
 * result's sysException or logicException field, or into an application exception. Every response
 * is written with the sequence id captured at construction, and a failed write closes the frame
 * buffer.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;

/** Writes the outcome of an asynchronous word_search call back to the frame buffer. */
class WordSearchCallback implements AsyncMethodCallback<java.util.List<BBWordSearchResult>> { 
      /**
       * Fields are final and set once here; the owner, call and frame buffer all belong to the
       * single request identified by seqid.
       */
      WordSearchCallback(BSWords.AsyncProcessor.word_search owner, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
        this.owner = owner;
        call = fcall;
        frameBuffer = fb;
        seqId = seqid;
      }

      @Override
      public void onComplete(java.util.List<BBWordSearchResult> o) {
        BSWords.word_search_result _result = new BSWords.word_search_result();
        // A null list leaves success unset, since object fields need no separate isset flag.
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
        BSWords.word_search_result result = new BSWords.word_search_result();
        // The two declared exceptions stay a REPLY: BESystemException fills sysException and
        // BELogicException fills logicException, each with its isset flag raised. The first
        // matching check wins.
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
          // Any undeclared exception is sent as an EXCEPTION message with INTERNAL_ERROR; for
          // example, a runtime failure with message "x" reaches the client as that code and that
          // text.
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

      final BSWords.AsyncProcessor.word_search owner;
      final AsyncProcessFunction call;
      final AsyncFrameBuffer frameBuffer;
      final int seqId;
    }
