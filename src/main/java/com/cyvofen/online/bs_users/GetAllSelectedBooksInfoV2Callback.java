/*
 * Delivers the single Thrift response for an asynchronous get_all_selected_books_info_v2 call. The
 * handler calls onComplete with the book list or onError with its exception. onComplete fills the
 * success field. onError maps the declared exceptions into the v2 result and turns anything else
 * into a TApplicationException. Both paths write through fcall.sendResponse on fb with the stored
 * seqid, and if that write throws they log it and close fb.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;
import org.apache.thrift.protocol.TMessageType;

/**
 * Callback for the v2 variant. It shares the selected-books result element type but has its own
 * result struct.
 */
class GetAllSelectedBooksInfoV2Callback implements org.apache.thrift.async.AsyncMethodCallback<java.util.List<BBUserSelectedBookInfo>> {
    final BSUsers.AsyncProcessor.get_all_selected_books_info_v2 owner;
    final org.apache.thrift.AsyncProcessFunction fcall;
    final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
    /**
     * The request's sequence id, sent back with every response this instance writes.
     */
    final int seqid;

    GetAllSelectedBooksInfoV2Callback(BSUsers.AsyncProcessor.get_all_selected_books_info_v2 owner,
            org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
        this.owner = owner;
        this.fcall = fcall;
        this.fb = fb;
        this.seqid = seqid;
    }

    /**
     * The list is placed in the success field and sent with message type 2, which is Thrift REPLY.
     */
    @Override
    public void onComplete(java.util.List<BBUserSelectedBookInfo> o) {
      BSUsers.get_all_selected_books_info_v2_result result = new BSUsers.get_all_selected_books_info_v2_result();
      // The list is stored without copying, and an empty list is still sent as a normal REPLY.
      result.success = o;
      try {
        fcall.sendResponse(fb,result, TMessageType.REPLY, seqid);
      } catch (java.lang.Exception e) {
        // Logged and not rethrown, because no caller is left to receive the exception at this
        // point.
        BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
        fb.close();
      }
    }

    /**
     * BESystemException is tested before BELogicException, and each sets its isSet flag. msg is
     * assigned on every branch.
     */
    @Override
    public void onError(java.lang.Exception e) {
      // This stays REPLY for both declared exception types. Only the final else branch changes it.
      byte msgType = TMessageType.REPLY;
      org.apache.thrift.TBase msg;
      BSUsers.get_all_selected_books_info_v2_result result = new BSUsers.get_all_selected_books_info_v2_result();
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
        // For example, a RuntimeException with message "x" becomes INTERNAL_ERROR with message
        // "x". Its class and stack trace are not sent.
        msg = (org.apache.thrift.TBase)new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.INTERNAL_ERROR, e.getMessage());
      }
      try {
        // This uses the same write-and-close handling as onComplete, so a failed send while
        // reporting an error is also only logged.
        fcall.sendResponse(fb,msg,msgType,seqid);
      } catch (java.lang.Exception ex) {
        BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        fb.close();
      }
    }
  }
