/*
 * Sends the list of BBRoadMapElement produced by an asynchronous roadmap_by_word_level call, or
 * its failure, back to a Thrift client. The function, frame buffer and seqid are fixed at
 * construction in final fields. onComplete puts the list in a roadmap_by_word_level_result;
 * onError reports a BESystemException inside that struct and sends everything else as a
 * TApplicationException, because this result struct has only a system exception field. Both paths
 * write through fcall.sendResponse and, if that throws, log the error and close the frame buffer.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BESystemException;

import java.util.List;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;

// Writes the outcome of an asynchronous roadmap_by_word_level call back to the client.
class RoadmapByWordLevelCallback implements AsyncMethodCallback<List<BBRoadMapElement>> {
   /**
    * seqid is copied into the reply so the client can pair the roadmap list with the request it
    * sent.
    */
   final BSUsers.AsyncProcessor.roadmap_by_word_level owner;
   /**
    * sendResponse on this function serializes the reply and passes it to fb.
    */
   final AsyncProcessFunction fcall;
   /**
    * Frame buffer of the connection that made the request; closed if a reply cannot be written.
    */
   final AsyncFrameBuffer fb;
   final int seqid;

   RoadmapByWordLevelCallback(BSUsers.AsyncProcessor.roadmap_by_word_level owner, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
      this.owner = owner;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
   }

   @Override
   public void onComplete(List<BBRoadMapElement> success) {
      BSUsers.roadmap_by_word_level_result result = new BSUsers.roadmap_by_word_level_result();
      // The list counts as present only when non-null; a null success is sent as a reply with no
      // result, while an empty list is sent as empty.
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

   /**
    * Only BESystemException is mapped to a result field here; every other exception takes the
    * generic branch.
    */
   @Override
   public void onError(Exception e) {
      // Type 2 is a Thrift REPLY, so the system exception travels inside the normal result struct.
      byte messageType = TMessageType.REPLY;
      BSUsers.roadmap_by_word_level_result result = new BSUsers.roadmap_by_word_level_result();
      // Holds the result struct until the else branch swaps in a TApplicationException.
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
         // Example: a BELogicException is not a declared type here, so it is sent as an EXCEPTION
         // with INTERNAL_ERROR and its message, while a BESystemException is sent as a REPLY with
         // sysException set.
         this.fcall.sendResponse(this.fb, (TBase)response, messageType, this.seqid);
      } catch (Exception ex) {
         BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
         this.fb.close();
      }

   }
}
