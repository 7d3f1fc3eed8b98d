/*
 * Returns the Integer outcome of an asynchronous merge_already_learned_words call to a Thrift
 * client. onComplete wraps the value in a merge_already_learned_words_result with its isset flag
 * raised, and onError maps BESystemException and BELogicException into that struct and anything
 * else into a TApplicationException. Both methods send through fcall.sendResponse with the seqid
 * given to the constructor. A failed write is logged and the frame buffer closed; the fields are
 * final and never change after construction.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;

// Writes the outcome of an asynchronous merge_already_learned_words call back to the client.
class MergeAlreadyLearnedWordsCallback implements AsyncMethodCallback<Integer> {
   /**
    * seqid is the request's sequence number; the reply must carry the same value so the client can
    * match the two.
    */
   final BSUsers.AsyncProcessor.merge_already_learned_words owner;
   /**
    * Serializes whichever reply is built and hands it to fb; neither method writes any other way.
    */
   final AsyncProcessFunction fcall;
   /**
    * The frame buffer of the requesting connection, target of every reply and closed after a
    * failed write.
    */
   final AsyncFrameBuffer fb;
   final int seqid;

   MergeAlreadyLearnedWordsCallback(BSUsers.AsyncProcessor.merge_already_learned_words owner, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
      this.owner = owner;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
   }

   @Override
   public void onComplete(Integer success) {
      BSUsers.merge_already_learned_words_result result = new BSUsers.merge_already_learned_words_result();
      // Zero is sent like any other count, because presence is decided by the flag raised next and
      // not by the value.
      result.success = success;
      // The isset flag has to be raised explicitly; without it the integer result would not be
      // written into the reply.
      result.setSuccessIsSet(true);

      try {
         this.fcall.sendResponse(this.fb, result, TMessageType.REPLY, this.seqid);
      } catch (Exception ex) {
         // A failed write is logged and not rethrown, so it never reaches the code that completed
         // this callback.
         BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
         this.fb.close();
      }

   }

   @Override
   public void onError(Exception e) {
      // Type 2 is a Thrift REPLY; the declared system and logic exceptions are sent inside the
      // result struct, not as a protocol error.
      byte messageType = TMessageType.REPLY;
      BSUsers.merge_already_learned_words_result result = new BSUsers.merge_already_learned_words_result();
      // Starts as the result struct and is replaced by a TApplicationException only when e matches
      // neither declared type.
      Object response = result;
      // BESystemException is tested first, so an exception passing both checks is reported as a
      // system exception.
      if (e instanceof BESystemException) {
         result.sysException = (BESystemException)e;
         result.setSysExceptionIsSet(true);
      } else if (e instanceof BELogicException) {
         result.logicException = (BELogicException)e;
         result.setLogicExceptionIsSet(true);
      } else {
         // Unknown errors are reported as an application exception
         messageType = TMessageType.EXCEPTION;
         // An undeclared exception is sent as type 3 with INTERNAL_ERROR (code 6), keeping only
         // its message, which may be null.
         response = new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
      }

      try {
         // Example: a RuntimeException with message "boom" is sent as an EXCEPTION with
         // INTERNAL_ERROR and "boom" under the same seqid as a normal reply.
         this.fcall.sendResponse(this.fb, (TBase)response, messageType, this.seqid);
      } catch (Exception ex) {
         BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
         this.fb.close();
      }

   }
}
