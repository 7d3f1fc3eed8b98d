/*
 * Reports the Integer outcome of an asynchronous reset_done_score_data call back to a Thrift
 * client. The function, frame buffer and seqid are stored once as final fields and used for
 * whichever reply is sent. onComplete wraps the value in a reset_done_score_data_result with its
 * isset flag raised; onError puts BESystemException or BELogicException into that struct, or turns
 * any other exception into a TApplicationException. Both paths call fcall.sendResponse, and a
 * failed write is logged and the frame buffer closed.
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

// Writes the outcome of an asynchronous reset_done_score_data call back to the client.
class ResetDoneScoreDataCallback implements AsyncMethodCallback<Integer> {
   /**
    * seqid is the sequence number of the incoming request and must be sent back unchanged so the
    * client can match the reply.
    */
   final BSUsers.AsyncProcessor.reset_done_score_data owner;
   /**
    * Function whose sendResponse serializes every reply into fb.
    */
   final AsyncProcessFunction fcall;
   /**
    * The requesting connection's frame buffer; both methods write here and close it on failure.
    */
   final AsyncFrameBuffer fb;
   final int seqid;

   ResetDoneScoreDataCallback(BSUsers.AsyncProcessor.reset_done_score_data owner, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
      this.owner = owner;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
   }

   @Override
   public void onComplete(Integer success) {
      // A new struct each time, so fields from other requests never leak into this reply.
      BSUsers.reset_done_score_data_result result = new BSUsers.reset_done_score_data_result();
      result.success = success;
      // This integer result is serialized only when its isset flag is raised, so the flag is set
      // right after the value.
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
      // Type 2 is a Thrift REPLY; a system or logic exception is placed in the matching field of
      // the result struct.
      byte messageType = TMessageType.REPLY;
      BSUsers.reset_done_score_data_result result = new BSUsers.reset_done_score_data_result();
      // Stays the result struct unless the final branch substitutes a TApplicationException.
      Object response = result;
      // Exactly one branch runs, so at most one exception field is set in the reply.
      if (e instanceof BESystemException) {
         result.sysException = (BESystemException)e;
         result.setSysExceptionIsSet(true);
      } else if (e instanceof BELogicException) {
         result.logicException = (BELogicException)e;
         result.setLogicExceptionIsSet(true);
      } else {
         // Unknown errors are reported as an application exception
         messageType = TMessageType.EXCEPTION;
         // An undeclared exception goes out as type 3 with INTERNAL_ERROR (code 6), keeping only
         // its message, which may be null.
         response = new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
      }

      try {
         // Example: a BESystemException is sent as a REPLY with sysException set; an
         // IndexOutOfBoundsException is sent as an EXCEPTION with INTERNAL_ERROR and its message.
         this.fcall.sendResponse(this.fb, (TBase)response, messageType, this.seqid);
      } catch (Exception ex) {
         BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
         this.fb.close();
      }

   }
}
