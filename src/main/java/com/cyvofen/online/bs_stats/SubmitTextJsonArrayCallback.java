/*
 * Writes the reply frame for one submit_text_json_array request once the implementation reports
 * its outcome. ConanService creates one instance per request in getResultHandler, bound to that
 * request's frame buffer and sequence id. Either outcome ends with the frame buffer handed back
 * for sending. If writing fails, the error is logged to ConanService's LOGGER and the connection
 * is closed.
 */
package com.cyvofen.online.bs_stats;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;

/**
 * Writes the outcome of an async submit_text_json_array call back to the client: an empty reply,
 * or, as the method declares no exception, an INTERNAL_ERROR TApplicationException with the
 * error's message.
 */
class SubmitTextJsonArrayCallback implements AsyncMethodCallback<Void> {
  final ConanService.AsyncProcessor.submit_text_json_array owner;
  final AsyncProcessFunction fcall;
  final AsyncFrameBuffer fb;
  /**
   * Echoed in the reply header so the client's receiveBase can match it: a request read with seqid
   * 7 gets a reply tagged 7.
   */
  final int seqid;

  SubmitTextJsonArrayCallback(ConanService.AsyncProcessor.submit_text_json_array owner, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
    this.owner = owner;
    this.fcall = fcall;
    this.fb = fb;
    this.seqid = seqid;
  }

  @Override
  public void onComplete(Void o) {
    try {
      // Sends an empty result struct as the REPLY, since the method returns nothing.
      fcall.sendResponse(fb, new ConanService.submit_text_json_array_result(), TMessageType.REPLY, seqid);
    } catch (Exception e) {
      ConanService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      // A reply that fails midway cannot be taken back, so the connection is closed instead of
      // being left with a partial frame.
      fb.close();
    }
  }

  @Override
  public void onError(Exception e) {
    try {
      // A TApplicationException is no TBase in libthrift 0.9, so sendResponse can't take it: the
      // exception message is written here the way sendResponse writes a reply.
      TProtocol oprot = fb.getOutputProtocol();
      oprot.writeMessageBegin(new TMessage(fcall.getMethodName(), TMessageType.EXCEPTION, seqid));
      // e.getMessage() can be null for an exception built without a message.
      new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage()).write(oprot);
      oprot.writeMessageEnd();
      oprot.getTransport().flush();
      // flush moves the written bytes into the frame buffer, and responseReady hands it back to
      // the server to send; without it the client gets no reply.
      fb.responseReady();
    } catch (Exception ex) {
      ConanService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      fb.close();
    }
  }
}
