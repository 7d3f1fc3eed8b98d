/*
 * Builds and writes the Thrift reply for an asynchronous get_word_update_info_by_book request. The
 * reply goes to the frame buffer and under the sequence id given to the constructor. On success,
 * the BBWordUpdateInfo list becomes get_word_update_info_by_book_result.success. On failure, a
 * declared system or logic exception is set in the matching field of the same result type and sent
 * as REPLY. Any other exception is swapped for a TApplicationException. Neither method lets a
 * write error escape.
 */
package com.cyvofen.online.bs_users;

import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TMessageType;

class GetWordUpdateInfoByBookCallback implements AsyncMethodCallback<java.util.List<BBWordUpdateInfo>> {
  GetWordUpdateInfoByBookCallback(BSUsers.AsyncProcessor.get_word_update_info_by_book owner, org.apache.thrift.AsyncProcessFunction call, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer, int seqId) {
    this.owner = owner;
    this.call = call;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  final BSUsers.AsyncProcessor.get_word_update_info_by_book owner;
  final org.apache.thrift.AsyncProcessFunction call;
  final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer;
  /**
   * Reused unchanged in the reply so the client can link the reply to its request.
   */
  final int seqId;

  @Override
  public void onComplete(java.util.List<BBWordUpdateInfo> response) {
    BSUsers.get_word_update_info_by_book_result result = new BSUsers.get_word_update_info_by_book_result();
    // The update info list is sent as the success field of a REPLY, and a null list is passed
    // through unchanged.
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
    // Remains REPLY for the two declared exceptions, which reach the client as fields of the
    // result struct.
    byte msgType = TMessageType.REPLY;
    TBase msg;
    BSUsers.get_word_update_info_by_book_result result = new BSUsers.get_word_update_info_by_book_result();
    // Tested first, so an exception that is an instance of both types only sets sysException.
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
      // Any other exception sends only its message, possibly null, in TApplicationException with code 6.
      msgType = TMessageType.EXCEPTION;
      msg = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
    }

    try {
      call.sendResponse(frameBuffer, msg, msgType, seqId);
    } catch (Exception ex) {
      // A failed write is logged and ends in frameBuffer.close(), and none is rethrown.
      BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      frameBuffer.close();
    }
  }
}
