/*
 * Turns the asynchronous outcome of get_easy_words_list into exactly one Thrift message written
 * into the frame buffer fb. The processor builds this callback with the request's seqid, and the
 * handler then calls either onComplete with the list or onError with the failure. Both paths build
 * a fresh get_easy_words_list_result and pass it, or a TApplicationException, to
 * fcall.sendResponse. If that write throws, fb is closed.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BESystemException;
import org.apache.thrift.protocol.TMessageType;

/**
 * Callback for get_easy_words_list. The success value is a list of Integer.
 */
class GetEasyWordsListCallback implements org.apache.thrift.async.AsyncMethodCallback<java.util.List<Integer>> {
    final BSUsers.AsyncProcessor.get_easy_words_list owner;
    final org.apache.thrift.AsyncProcessFunction fcall;
    final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
    /**
     * seqid goes unchanged into whichever message is sent, so the client can tie this reply to its
     * own call.
     */
    final int seqid;

    GetEasyWordsListCallback(BSUsers.AsyncProcessor.get_easy_words_list owner,
            org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
        this.owner = owner;
        this.fcall = fcall;
        this.fb = fb;
        this.seqid = seqid;
    }

    /**
     * The list goes in the success field and is sent as message type 2 (REPLY).
     */
    @Override
    public void onComplete(java.util.List<Integer> o) {
      BSUsers.get_easy_words_list_result result = new BSUsers.get_easy_words_list_result();
      // A null or empty list is stored as is; a new result is built for each call, so nothing
      // carries over between callbacks.
      result.success = o;
      try {
        fcall.sendResponse(fb,result, TMessageType.REPLY, seqid);
      } catch (java.lang.Exception e) {
        // A failed write is logged and not rethrown.
        BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
        fb.close();
      }
    }

    /**
     * Only BESystemException is declared here, so a BELogicException falls through to the
     * INTERNAL_ERROR branch.
     */
    @Override
    public void onError(java.lang.Exception e) {
      // Starts as REPLY (2) and changes to EXCEPTION (3) only in the generic branch below.
      byte msgType = TMessageType.REPLY;
      org.apache.thrift.TBase msg;
      BSUsers.get_easy_words_list_result result = new BSUsers.get_easy_words_list_result();
      if (e instanceof BESystemException) {
                result.sysException = (BESystemException) e;
                result.setSysExceptionIsSet(true);
                msg = result;
              }
       else 
      {
        // sent as an exception message
        msgType = TMessageType.EXCEPTION;
        // The result built above is dropped here. getMessage() may be null and is passed through
        // unchanged; for example, IllegalStateException("x") goes out as type 3 with code 6 and
        // text "x".
        msg = (org.apache.thrift.TBase)new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.INTERNAL_ERROR, e.getMessage());
      }
      try {
        // Uses the same write-and-close handling as onComplete, with the msgType and msg chosen
        // above.
        fcall.sendResponse(fb,msg,msgType,seqid);
      } catch (java.lang.Exception ex) {
        BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        fb.close();
      }
    }
  }
