/*
 * Writes the BBOtherLoginResult or the failure of an asynchronous other_login call back to a
 * Thrift client. The four fields are final and set only in the constructor, so every reply carries
 * the seqid and frame buffer the call started with. onComplete wraps the value in an
 * other_login_result; onError fills that struct's system or logic exception field, or builds a
 * TApplicationException for other exceptions. Both send via fcall.sendResponse, and a failed write
 * is logged and the frame buffer closed.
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

// Writes the outcome of an asynchronous other_login call back to the client.
class OtherLoginCallback implements AsyncMethodCallback<BBOtherLoginResult> {
   /**
    * seqid is the sequence number of the original request, echoed in the reply so the client can
    * match responses.
    */
   final BSUsers.AsyncProcessor.other_login owner;
   /**
    * sendResponse here turns the prepared struct into a message and passes it to fb.
    */
   final AsyncProcessFunction fcall;
   /**
    * Connection frame buffer receiving every reply; closed when sending fails.
    */
   final AsyncFrameBuffer fb;
   final int seqid;

   OtherLoginCallback(BSUsers.AsyncProcessor.other_login owner, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
      this.owner = owner;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
   }

   @Override
   public void onComplete(BBOtherLoginResult success) {
      BSUsers.other_login_result result = new BSUsers.other_login_result();
      // This object result counts as present only when non-null, so a null success is sent as a
      // reply with no result.
      result.success = success;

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
      // REPLY unless e matches neither declared type.
      byte messageType = TMessageType.REPLY;
      BSUsers.other_login_result result = new BSUsers.other_login_result();
      // Points at the result struct by default; the last branch replaces it with a
      // TApplicationException.
      Object response = result;
      // The two declared exception types each go back in their own result field, inside a normal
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
         // Any other exception becomes an EXCEPTION message (type 3) with INTERNAL_ERROR (code 6);
         // its class and stack trace are dropped.
         response = new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
      }

      try {
         // Example: a BESystemException yields a REPLY with sysException set, while an
         // IllegalArgumentException("bad") yields an EXCEPTION with INTERNAL_ERROR and "bad".
         this.fcall.sendResponse(this.fb, (TBase)response, messageType, this.seqid);
      } catch (Exception ex) {
         BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
         this.fb.close();
      }

   }
}
