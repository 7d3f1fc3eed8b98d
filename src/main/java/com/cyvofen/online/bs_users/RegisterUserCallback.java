/*
 * Returns the Integer outcome or the error of an asynchronous register_user call to a Thrift
 * client. The constructor stores the function, frame buffer and seqid in final fields that every
 * later reply uses. onComplete sends a register_user_result whose value is flagged as set; onError
 * puts a declared system or logic exception in that struct, or sends a TApplicationException for
 * any other exception. Writing happens only through fcall.sendResponse, and a failure is logged
 * before the frame buffer is closed.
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

// Writes the outcome of an asynchronous register_user call back to the client.
class RegisterUserCallback implements AsyncMethodCallback<Integer> {
   /**
    * seqid is echoed in the reply so the client can tell which register_user call it answers.
    */
   final BSUsers.AsyncProcessor.register_user owner;
   /**
    * sendResponse on this function serializes each reply and passes it to fb.
    */
   final AsyncProcessFunction fcall;
   /**
    * Frame buffer for the caller's connection; every reply goes here, and it is closed if a write
    * throws.
    */
   final AsyncFrameBuffer fb;
   final int seqid;

   RegisterUserCallback(BSUsers.AsyncProcessor.register_user owner, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
      this.owner = owner;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
   }

   @Override
   public void onComplete(Integer success) {
      BSUsers.register_user_result result = new BSUsers.register_user_result();
      // A value of zero is sent as a real result, since the flag raised next, not the number,
      // marks it present.
      result.success = success;
      // The isset flag has to be raised explicitly; without it the integer result would be left
      // out of the reply.
      result.setSuccessIsSet(true);

      try {
         this.fcall.sendResponse(this.fb, result, TMessageType.REPLY, this.seqid);
      } catch (Exception ex) {
         // A failed write is logged and swallowed, so no exception escapes to whoever invoked
         // onComplete or onError.
         BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
         this.fb.close();
      }

   }

   @Override
   public void onError(Exception e) {
      // Type 2 is a Thrift REPLY; declared exceptions travel in their own fields of the normal
      // result struct.
      byte messageType = TMessageType.REPLY;
      BSUsers.register_user_result result = new BSUsers.register_user_result();
      // Holds the result struct by default; the last branch replaces it with a
      // TApplicationException.
      Object response = result;
      // Checking BESystemException first means an exception matching both types is reported as a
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
         // Any other exception becomes an EXCEPTION message (type 3) with INTERNAL_ERROR (code 6);
         // its type and stack trace are lost.
         response = new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
      }

      try {
         // Example: a BELogicException produces a REPLY with logicException set, while an
         // IllegalStateException produces an EXCEPTION with INTERNAL_ERROR.
         this.fcall.sendResponse(this.fb, (TBase)response, messageType, this.seqid);
      } catch (Exception ex) {
         BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
         this.fb.close();
      }

   }
}
