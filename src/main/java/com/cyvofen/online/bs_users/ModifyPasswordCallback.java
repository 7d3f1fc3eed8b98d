/*
 * Delivers the Integer result or the failure of an asynchronous modify_password call to the
 * waiting Thrift client. The constructor only stores the function, frame buffer and seqid, and
 * every later step reads those final fields. onComplete sends a modify_password_result with its
 * value flagged as set, while onError puts a declared system or logic exception in that struct or
 * sends a TApplicationException for anything else. All replies leave through fcall.sendResponse,
 * and a write failure is logged before the frame buffer is closed.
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

// Writes the outcome of an asynchronous modify_password call back to the client.
class ModifyPasswordCallback implements AsyncMethodCallback<Integer> {
   /**
    * seqid is copied into the reply so the client can tell which modify_password request it
    * answers.
    */
   final BSUsers.AsyncProcessor.modify_password owner;
   /**
    * The function whose sendResponse serializes each reply into fb.
    */
   final AsyncProcessFunction fcall;
   /**
    * Frame buffer of the calling connection; both methods write here and close it if writing
    * throws.
    */
   final AsyncFrameBuffer fb;
   final int seqid;

   ModifyPasswordCallback(BSUsers.AsyncProcessor.modify_password owner, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
      this.owner = owner;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
   }

   @Override
   public void onComplete(Integer success) {
      // A new struct per call, so no field is carried over from an earlier request.
      BSUsers.modify_password_result result = new BSUsers.modify_password_result();
      result.success = success;
      // The isset flag must be set by hand for this integer result; otherwise the reply goes out
      // without it.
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
      // Type 2 is a Thrift REPLY; a declared exception is placed in its own field of the result
      // struct.
      byte messageType = TMessageType.REPLY;
      BSUsers.modify_password_result result = new BSUsers.modify_password_result();
      Object response = result;
      // Only one branch runs, so at most one of sysException and logicException is set in the
      // reply.
      if (e instanceof BESystemException) {
         result.sysException = (BESystemException)e;
         result.setSysExceptionIsSet(true);
      } else if (e instanceof BELogicException) {
         result.logicException = (BELogicException)e;
         result.setLogicExceptionIsSet(true);
      } else {
         // Unknown errors are reported as an application exception
         messageType = TMessageType.EXCEPTION;
         // Type 3 marks an EXCEPTION message and 6 is INTERNAL_ERROR; only the message text of an
         // undeclared exception reaches the client.
         response = new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
      }

      try {
         // Example: a BELogicException produces a REPLY whose logicException is set, and a
         // NullPointerException produces an EXCEPTION with INTERNAL_ERROR and its message,
         // possibly null.
         this.fcall.sendResponse(this.fb, (TBase)response, messageType, this.seqid);
      } catch (Exception ex) {
         BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
         this.fb.close();
      }

   }
}
