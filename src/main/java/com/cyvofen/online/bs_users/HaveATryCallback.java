/*
 * Delivers the outcome of have_a_try, a BBCreateTryResult, to the client as one Thrift message
 * written into the frame buffer. The processor constructs the callback with the call, the buffer
 * and seqid, and the handler then calls onComplete or onError once. Success and BESystemException
 * both go into a have_a_try_result sent as REPLY. Every other exception becomes an INTERNAL_ERROR
 * TApplicationException. If the write fails, the error is logged and the buffer closed.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BESystemException;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;

// Writes the outcome of an asynchronous have_a_try call back to the client.
class HaveATryCallback implements AsyncMethodCallback<BBCreateTryResult> {
   /**
    * seqid is copied into every reply so the client can pair the response with the request it
    * sent.
    */
   final BSUsers.AsyncProcessor.have_a_try owner;
   /**
    * Carries the method name and performs the write of whichever message onComplete or onError
    * builds.
    */
   final AsyncProcessFunction fcall;
   /**
    * The connection buffer the reply is serialized into; it is closed if that write throws.
    */
   final AsyncFrameBuffer fb;
   final int seqid;

   HaveATryCallback(BSUsers.AsyncProcessor.have_a_try owner, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
      this.owner = owner;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
   }

   @Override
   public void onComplete(BBCreateTryResult success) {
      // A new result per completion, so concurrent requests share no state through this callback.
      BSUsers.have_a_try_result result = new BSUsers.have_a_try_result();
      // No isset flag is raised for this object result, so a null success goes out as a reply
      // without a success value.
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

   /**
    * Only BESystemException is mapped to a result field here; every other exception takes the
    * generic branch.
    */
   @Override
   public void onError(Exception e) {
      // Type 2 is a Thrift REPLY, so a declared exception travels inside the normal result struct.
      byte messageType = TMessageType.REPLY;
      BSUsers.have_a_try_result result = new BSUsers.have_a_try_result();
      // Typed as Object and cast to TBase at the send; the result struct and TApplicationException
      // are both passed there.
      Object response = result;
      if (e instanceof BESystemException) {
         result.sysException = (BESystemException)e;
         result.setSysExceptionIsSet(true);
      } else {
         // Unknown errors are reported as an application exception
         messageType = TMessageType.EXCEPTION;
         // Type 3 with code 6 is an EXCEPTION message carrying INTERNAL_ERROR; only the message
         // text of e survives.
         response = new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
      }

      try {
         // Example: BESystemException is sent as type 2 with sysException set;
         // IllegalStateException("busy") is sent as type 3, code 6, with "busy".
         this.fcall.sendResponse(this.fb, (TBase)response, messageType, this.seqid);
      } catch (Exception ex) {
         BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
         this.fb.close();
      }

   }
}
