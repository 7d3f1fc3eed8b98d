/*
 * Writes the result of an asynchronous word_share_notify_v2 handler to the request's frame buffer
 * as a Thrift response. The processor creates this callback with the call function, the frame
 * buffer and the sequence id. Later, the handler supplies an integer through onComplete or an
 * exception through onError. The code then builds a word_share_notify_v2_result or an application
 * exception and sends it under that sequence id. When the write itself fails, the error is logged
 * and the frame buffer closed.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;

/** Writes the outcome of an asynchronous word_share_notify_v2 call back to the frame buffer. */
class WordShareNotifyV2Callback implements AsyncMethodCallback<java.lang.Integer> { 
      /**
       * Each instance belongs to one request; seqId must match the incoming message so the client
       * can match the reply to it.
       */
      WordShareNotifyV2Callback(BSWords.AsyncProcessor.word_share_notify_v2 owner, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
        this.owner = owner;
        call = fcall;
        frameBuffer = fb;
        seqId = seqid;
      }

      @Override
      public void onComplete(java.lang.Integer o) {
        BSWords.word_share_notify_v2_result _result = new BSWords.word_share_notify_v2_result();
        _result.success = o;
        // Raising the isset flag by hand is required because the direct assignment above does not
        // go through the setter that would normally set it.
        _result.setSuccessIsSet(true);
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
        BSWords.word_share_notify_v2_result result = new BSWords.word_share_notify_v2_result();
        // The declared exceptions are returned as a REPLY. For example, a BESystemException on
        // seqid 12 produces a REPLY with seqid 12 and only sysException set.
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
          // Undeclared exceptions are downgraded to an EXCEPTION message with INTERNAL_ERROR,
          // keeping only the exception's message for the client.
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

      final BSWords.AsyncProcessor.word_share_notify_v2 owner;
      final AsyncProcessFunction call;
      final AsyncFrameBuffer frameBuffer;
      final int seqId;
    }
