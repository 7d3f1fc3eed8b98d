/*
 * Replies to one asynchronous get_book_last_updated_time request whose result is a single
 * BBUserTailoredBookInfo. The handler calls onComplete with that object or onError with its
 * failure. Each method builds a new get_book_last_updated_time_result or a TApplicationException.
 * It writes that through fcall.sendResponse to fb, tagged with the seqid captured at construction.
 * If the write throws, the error is logged and fb is closed.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;
import org.apache.thrift.protocol.TMessageType;

/**
 * Callback for get_book_last_updated_time. The success value is a single BBUserTailoredBookInfo,
 * not a list.
 */
class GetBookLastUpdatedTimeCallback implements org.apache.thrift.async.AsyncMethodCallback<BBUserTailoredBookInfo> {
    final BSUsers.AsyncProcessor.get_book_last_updated_time owner;
    final org.apache.thrift.AsyncProcessFunction fcall;
    /**
     * The frame buffer the response is written into. It is closed only after a failed write.
     */
    final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
    final int seqid;

    GetBookLastUpdatedTimeCallback(BSUsers.AsyncProcessor.get_book_last_updated_time owner,
            org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
        this.owner = owner;
        this.fcall = fcall;
        this.fb = fb;
        this.seqid = seqid;
    }

    /**
     * The object goes in the success field and is sent with message type 2 (REPLY) and the
     * request's seqid.
     */
    @Override
    public void onComplete(BBUserTailoredBookInfo o) {
      BSUsers.get_book_last_updated_time_result result = new BSUsers.get_book_last_updated_time_result();
      // A null object is stored as is, and nothing checks it before sending.
      result.success = o;
      try {
        fcall.sendResponse(fb,result, TMessageType.REPLY, seqid);
      } catch (java.lang.Exception e) {
        // A failed write is logged and fb.close() follows. The error stops here.
        BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
        fb.close();
      }
    }

    /**
     * Declared exceptions are sent inside the result, so the client can tell system errors from
     * logic errors.
     */
    @Override
    public void onError(java.lang.Exception e) {
      // Only the fallback branch changes this to EXCEPTION.
      byte msgType = TMessageType.REPLY;
      org.apache.thrift.TBase msg;
      BSUsers.get_book_last_updated_time_result result = new BSUsers.get_book_last_updated_time_result();
      // The tests run in order. A BESystemException fills sysException and stops, a
      // BELogicException fills logicException, and anything else falls through to the else branch.
      if (e instanceof BESystemException) {
                result.sysException = (BESystemException) e;
                result.setSysExceptionIsSet(true);
                msg = result;
              }
        else if (e instanceof BELogicException) {
                result.logicException = (BELogicException) e;
                result.setLogicExceptionIsSet(true);
                msg = result;
              }
       else 
      {
        // sent as an exception message
        msgType = TMessageType.EXCEPTION;
        // Only the message text of e is sent, under the INTERNAL_ERROR code. Its class and stack
        // trace stay on the server.
        msg = (org.apache.thrift.TBase)new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.INTERNAL_ERROR, e.getMessage());
      }
      try {
        fcall.sendResponse(fb,msg,msgType,seqid);
      } catch (java.lang.Exception ex) {
        BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        fb.close();
      }
    }
  }
