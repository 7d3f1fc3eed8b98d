/*
 * Turns the outcome of an asynchronous get_show_ads call into the Thrift reply written back on the
 * connection the request arrived on. Each instance holds one request's frame buffer and sequence
 * id. Whichever of onComplete or onError runs builds the reply and passes it to call.sendResponse
 * along with the stored seqId. Declared failures travel inside get_show_ads_result as a normal
 * reply, and any other failure becomes a TApplicationException.
 */
package com.cyvofen.online.bs_users;

import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TMessageType;

class GetShowAdsCallback implements AsyncMethodCallback<java.util.List<Integer>> {
  GetShowAdsCallback(BSUsers.AsyncProcessor.get_show_ads owner, org.apache.thrift.AsyncProcessFunction call, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer, int seqId) {
    this.owner = owner;
    this.call = call;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  final BSUsers.AsyncProcessor.get_show_ads owner;
  final org.apache.thrift.AsyncProcessFunction call;
  final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer;
  /**
   * Echoed unchanged by both send paths so the client can match the reply to its request.
   */
  final int seqId;

  @Override
  public void onComplete(java.util.List<Integer> response) {
    BSUsers.get_show_ads_result result = new BSUsers.get_show_ads_result();
    // The list is sent as the success field, and a null list is passed through as is.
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
    // REPLY is the default because both declared exceptions are carried inside the result struct
    // rather than as a protocol-level exception.
    byte msgType = TMessageType.REPLY;
    TBase msg;
    BSUsers.get_show_ads_result result = new BSUsers.get_show_ads_result();
    // The system check runs first, so an exception that is an instance of both types fills only
    // sysException.
    if (e instanceof com.cyvofen.online.structs.BESystemException) {
                  result.sysException = (com.cyvofen.online.structs.BESystemException) e;
                  result.setSysExceptionIsSet(true);
                  msg = result;
    } else if (e instanceof com.cyvofen.online.structs.BELogicException) {
                  result.logicException = (com.cyvofen.online.structs.BELogicException) e;
                  result.setLogicExceptionIsSet(true);
                  msg = result;
    } else 
    {
      // Anything else sends only its message, which may be null, in TApplicationException with code 6.
      msgType = TMessageType.EXCEPTION;
      msg = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
    }

    try {
      call.sendResponse(frameBuffer, msg, msgType, seqId);
    } catch (Exception ex) {
      // A failed write is logged, then frameBuffer.close() runs, and nothing propagates.
      BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      frameBuffer.close();
    }
  }
}
