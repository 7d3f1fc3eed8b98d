/*
 * Carries the Integer outcome of an asynchronous redo_word_friend call back to the Thrift client.
 * Its fields are final and only assigned in the constructor, so each reply uses the seqid and
 * frame buffer the request arrived with. onComplete wraps the value in a redo_word_friend_result
 * flagged as set, and onError records BESystemException or BELogicException in that struct or
 * sends a TApplicationException for anything else. Replies go through fcall.sendResponse, and a
 * write that throws is logged before the frame buffer is closed.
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

// Writes the outcome of an asynchronous redo_word_friend call back to the client.
class RedoWordFriendCallback implements AsyncMethodCallback<Integer> {
   /**
    * seqid is the request's sequence number, copied into the reply so the client can match it to
    * its call.
    */
   final BSUsers.AsyncProcessor.redo_word_friend owner;
   /**
    * The function whose sendResponse writes every reply into fb.
    */
   final AsyncProcessFunction fcall;
   /**
    * The requesting connection's frame buffer; closed after a failed write.
    */
   final AsyncFrameBuffer fb;
   final int seqid;

   RedoWordFriendCallback(BSUsers.AsyncProcessor.redo_word_friend owner, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
      this.owner = owner;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
   }

   @Override
   public void onComplete(Integer success) {
      // Built fresh on every completion, so no value or flag carries over between calls.
      BSUsers.redo_word_friend_result result = new BSUsers.redo_word_friend_result();
      result.success = success;
      // The integer result counts as written only once its isset flag is raised; skip this and the
      // reply carries no result.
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
      // Type 2 is a Thrift REPLY; a declared system or logic exception is sent back inside the
      // result struct.
      byte messageType = TMessageType.REPLY;
      BSUsers.redo_word_friend_result result = new BSUsers.redo_word_friend_result();
      // Starts as the result struct and is replaced by a TApplicationException only in the final
      // branch.
      Object response = result;
      if (e instanceof BESystemException) {
         result.sysException = (BESystemException)e;
         result.setSysExceptionIsSet(true);
      } else if (e instanceof BELogicException) {
         result.logicException = (BELogicException)e;
         result.setLogicExceptionIsSet(true);
      } else {
         // Unknown errors are reported as an application exception
         messageType = TMessageType.EXCEPTION;
         // Type 3 marks an EXCEPTION message and 6 is INTERNAL_ERROR; an undeclared exception
         // reaches the client only as its message text.
         response = new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
      }

      try {
         // Example: a BESystemException goes out as a REPLY with sysException set, and an
         // ArithmeticException("/ by zero") as an EXCEPTION with INTERNAL_ERROR and "/ by zero".
         this.fcall.sendResponse(this.fb, (TBase)response, messageType, this.seqid);
      } catch (Exception ex) {
         BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
         this.fb.close();
      }

   }
}
