/*
 * Answers one asynchronous get_all_selected_books_info request on a non-blocking Thrift server.
 * Once the handler has its outcome, it calls onComplete with the list or onError with the
 * exception. The matching method builds the message, picks REPLY or EXCEPTION, and writes it
 * through fcall.sendResponse to fb under the stored seqid. Its state is four final fields that the
 * constructor sets once.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;
import org.apache.thrift.protocol.TMessageType;

/**
 * Callback that answers a get_all_selected_books_info request. It sends exactly one message per
 * outcome, tagged with seqid.
 */
class GetAllSelectedBooksInfoCallback implements org.apache.thrift.async.AsyncMethodCallback<java.util.List<BBUserSelectedBookInfo>> {
    final BSUsers.AsyncProcessor.get_all_selected_books_info owner;
    final org.apache.thrift.AsyncProcessFunction fcall;
    /**
     * The connection's frame buffer. It is closed only when writing the response throws.
     */
    final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
    final int seqid;

    GetAllSelectedBooksInfoCallback(BSUsers.AsyncProcessor.get_all_selected_books_info owner,
            org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
        this.owner = owner;
        this.fcall = fcall;
        this.fb = fb;
        this.seqid = seqid;
    }

    /**
     * Wraps the returned list as the success field and sends it as message type 2 (REPLY).
     */
    @Override
    public void onComplete(java.util.List<BBUserSelectedBookInfo> o) {
      BSUsers.get_all_selected_books_info_result result = new BSUsers.get_all_selected_books_info_result();
      // The list is stored without copying, and an empty list is still sent as a normal success
      // reply.
      result.success = o;
      try {
        fcall.sendResponse(fb,result, TMessageType.REPLY, seqid);
      } catch (java.lang.Exception e) {
        // The send error is logged and swallowed, so the handler never sees it.
        BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
        fb.close();
      }
    }

    /**
     * Known service exceptions go back as a REPLY whose result holds them. Every other exception
     * becomes a TApplicationException.
     */
    @Override
    public void onError(java.lang.Exception e) {
      byte msgType = TMessageType.REPLY;
      org.apache.thrift.TBase msg;
      // One result struct is made per call, and at most one of its exception fields gets set.
      BSUsers.get_all_selected_books_info_result result = new BSUsers.get_all_selected_books_info_result();
      // BESystemException is checked first. A BELogicException skips this test, fills
      // logicException in the next branch, and still goes out as REPLY.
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
        // Carries only e.getMessage(). The exception type and its cause are not sent.
        msg = (org.apache.thrift.TBase)new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.INTERNAL_ERROR, e.getMessage());
      }
      try {
        // msg and msgType were chosen together in one branch. So a REPLY always carries the result
        // struct, and an EXCEPTION always carries the TApplicationException.
        fcall.sendResponse(fb,msg,msgType,seqid);
      } catch (java.lang.Exception ex) {
        BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        fb.close();
      }
    }
  }
