/*
 * Sends the result of one asynchronous login back over a Thrift non-blocking connection. An
 * instance keeps the function, frame buffer and sequence number it was built with, all final, and
 * the request is ended through onComplete with a BBLoginResult or onError with an exception.
 * Either path builds a fresh login_result, or a TApplicationException for undeclared errors, and
 * hands it to fcall.sendResponse under the stored seqid. If that write throws, the error is logged
 * and the frame buffer closed.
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

// Writes the outcome of an asynchronous login call back to the client.
class LoginCallback implements AsyncMethodCallback<BBLoginResult> {
   /**
    * seqid has to be echoed unchanged in the reply, or the client cannot match it to its login
    * request.
    */
   final BSUsers.AsyncProcessor.login owner;
   /**
    * Both callback methods write only through sendResponse on this function, which serializes the
    * message and passes it to fb.
    */
   final AsyncProcessFunction fcall;
   /**
    * The connection's frame buffer; every reply is written into it, and it is closed when a write
    * fails.
    */
   final AsyncFrameBuffer fb;
   final int seqid;

   LoginCallback(BSUsers.AsyncProcessor.login owner, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
      this.owner = owner;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
   }

   @Override
   public void onComplete(BBLoginResult success) {
      BSUsers.login_result result = new BSUsers.login_result();
      // Presence of this object result follows from it being non-null, so a null success leaves
      // the reply without a result.
      result.success = success;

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
      // Stays REPLY for the two declared exceptions and becomes EXCEPTION only in the last branch.
      byte messageType = TMessageType.REPLY;
      BSUsers.login_result result = new BSUsers.login_result();
      Object response = result;
      // System and logic exceptions are the declared ones; each goes back in its own field of an
      // ordinary reply.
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

      // Example: a BELogicException goes out as a REPLY with logicException set and sysException
      // unset, while an IllegalStateException("x") goes out as an EXCEPTION carrying
      // INTERNAL_ERROR and "x".
      try {
         this.fcall.sendResponse(this.fb, (TBase)response, messageType, this.seqid);
      } catch (Exception ex) {
         BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
         this.fb.close();
      }

   }
}
