/*
 * Answers one asynchronous qrcode_scan request on a Thrift non-blocking server. Construction
 * stores the function, frame buffer and seqid in final fields, and the request is ended through
 * onComplete with a BBQRCodeResp or onError with an exception. onComplete puts the response in a
 * qrcode_scan_result; onError puts a declared exception in that struct or turns any other
 * exception into a TApplicationException. Each reply goes out through fcall.sendResponse, and a
 * write failure is logged and the frame buffer closed.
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

// Writes the outcome of an asynchronous qrcode_scan call back to the client.
class QrcodeScanCallback implements AsyncMethodCallback<BBQRCodeResp> {
   /**
    * seqid must be echoed unchanged in the reply so the client can pair it with its qrcode_scan
    * request.
    */
   final BSUsers.AsyncProcessor.qrcode_scan owner;
   /**
    * Function whose sendResponse serializes the reply and hands it to fb.
    */
   final AsyncProcessFunction fcall;
   /**
    * Frame buffer of the connection that sent the request; closed if a reply cannot be written.
    */
   final AsyncFrameBuffer fb;
   final int seqid;

   QrcodeScanCallback(BSUsers.AsyncProcessor.qrcode_scan owner, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
      this.owner = owner;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
   }

   @Override
   public void onComplete(BBQRCodeResp success) {
      BSUsers.qrcode_scan_result result = new BSUsers.qrcode_scan_result();
      // No isset flag is raised for this object result; a null success leaves the reply without a
      // value.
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
      // Type 2 is a Thrift REPLY; a system or logic exception is carried in the matching field of
      // the result struct.
      byte messageType = TMessageType.REPLY;
      BSUsers.qrcode_scan_result result = new BSUsers.qrcode_scan_result();
      // Stays the result struct unless the last branch swaps in a TApplicationException.
      Object response = result;
      // The system exception is tested first, so an exception matching both checks lands in
      // sysException.
      if (e instanceof BESystemException) {
         result.sysException = (BESystemException)e;
         result.setSysExceptionIsSet(true);
      } else if (e instanceof BELogicException) {
         result.logicException = (BELogicException)e;
         result.setLogicExceptionIsSet(true);
      } else {
         // Unknown errors are reported as an application exception
         messageType = TMessageType.EXCEPTION;
         // An undeclared exception is sent as type 3 with INTERNAL_ERROR (code 6) and only its
         // message, which may be null.
         response = new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
      }

      try {
         // Example: a BELogicException is sent as a REPLY with only logicException set; an
         // UnsupportedOperationException is sent as an EXCEPTION with INTERNAL_ERROR and its
         // message.
         this.fcall.sendResponse(this.fb, (TBase)response, messageType, this.seqid);
      } catch (Exception ex) {
         BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
         this.fb.close();
      }

   }
}
