/*
 * Writes the Thrift reply for one asynchronous get_url request, using a frame buffer and sequence
 * id fixed at construction. A returned string is sent in get_url_result.success as a REPLY.
 * onError recognises only BESystemException as a declared failure and sends it inside the result.
 * Every other exception, BELogicException included, goes out as a TApplicationException message.
 */
package com.cyvofen.online.bs_users;

import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TMessageType;

class GetUrlCallback implements AsyncMethodCallback<String> {
  GetUrlCallback(BSUsers.AsyncProcessor.get_url owner, org.apache.thrift.AsyncProcessFunction call, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer, int seqId) {
    this.owner = owner;
    this.call = call;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  final BSUsers.AsyncProcessor.get_url owner;
  final org.apache.thrift.AsyncProcessFunction call;
  final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer;
  /**
   * Passed to both sendResponse calls so the reply matches the client's request.
   */
  final int seqId;

  @Override
  public void onComplete(String response) {
    BSUsers.get_url_result result = new BSUsers.get_url_result();
    // The string is sent unchanged, and null is passed through without a check.
    result.success = response;
    try {
      call.sendResponse(frameBuffer, result, TMessageType.REPLY, seqId);
    } catch (Exception e) {
      BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      frameBuffer.close();
    }
  }

  @Override
  public void onError(Exception e) {
    byte msgType = TMessageType.REPLY;
    TBase msg;
    BSUsers.get_url_result result = new BSUsers.get_url_result();
    // Only the system exception has a field here, so this single check decides between a normal
    // reply and the generic exception message.
    if (e instanceof com.cyvofen.online.structs.BESystemException) {
                  result.sysException = (com.cyvofen.online.structs.BESystemException) e;
                  result.setSysExceptionIsSet(true);
                  msg = result;
    } else 
    {
      // Sent as msgType 3 carrying only the message, possibly null, in TApplicationException with code 6.
      msgType = TMessageType.EXCEPTION;
      msg = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
    }

    try {
      call.sendResponse(frameBuffer, msg, msgType, seqId);
    } catch (Exception ex) {
      // A failed write is logged and the frame buffer is closed, and nothing is rethrown to the
      // caller.
      BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      frameBuffer.close();
    }
  }
}
