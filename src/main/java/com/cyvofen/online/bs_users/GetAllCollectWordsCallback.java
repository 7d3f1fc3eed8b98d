/*
 * Delivers the one Thrift response for an asynchronous get_all_collect_words call on a
 * non-blocking server. The handler later calls onComplete with the word list or onError with the
 * failure. Each method builds a fresh result struct and passes it, with the stored fb and seqid,
 * to fcall.sendResponse. All fields are fixed at construction, so one instance answers exactly one
 * request.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;
import org.apache.thrift.protocol.TMessageType;

/**
 * Turns the async outcome of get_all_collect_words into one Thrift reply for request seqid,
 * written to fb.
 */
class GetAllCollectWordsCallback implements org.apache.thrift.async.AsyncMethodCallback<java.util.List<BBUserCollectWord>> {
    final BSUsers.AsyncProcessor.get_all_collect_words owner;
    final org.apache.thrift.AsyncProcessFunction fcall;
    final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
    /**
     * Taken from the incoming request and sent back unchanged with whichever response this
     * instance writes.
     */
    final int seqid;

    GetAllCollectWordsCallback(BSUsers.AsyncProcessor.get_all_collect_words owner,
            org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
        this.owner = owner;
        this.fcall = fcall;
        this.fb = fb;
        this.seqid = seqid;
    }

    /**
     * The list goes in the result's success field, and byte 2 is the Thrift REPLY message type.
     */
    @Override
    public void onComplete(java.util.List<BBUserCollectWord> o) {
      BSUsers.get_all_collect_words_result result = new BSUsers.get_all_collect_words_result();
      // The list is assigned as given, with no copy or check, so an empty list becomes an empty
      // success value.
      result.success = o;
      try {
        fcall.sendResponse(fb,result, TMessageType.REPLY, seqid);
      } catch (java.lang.Exception e) {
        // A failed write is logged and not rethrown, so the handler never learns of it.
        BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
        fb.close();
      }
    }

    /**
     * Declared exceptions travel inside the result as a normal REPLY, so the client can rethrow
     * them with their own type.
     */
    @Override
    public void onError(java.lang.Exception e) {
      byte msgType = TMessageType.REPLY;
      org.apache.thrift.TBase msg;
      BSUsers.get_all_collect_words_result result = new BSUsers.get_all_collect_words_result();
      // The tests run in order and the first match wins. For example, a BELogicException fails
      // this test and takes the next branch. It fills only logicException and keeps msgType at
      // REPLY.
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
        // Only the message text is sent. The class and stack trace stay on the server.
        msg = (org.apache.thrift.TBase)new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.INTERNAL_ERROR, e.getMessage());
      }
      try {
        // msg and msgType were set together in one branch, so the wire type always matches the
        // body being written.
        fcall.sendResponse(fb,msg,msgType,seqid);
      } catch (java.lang.Exception ex) {
        BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        fb.close();
      }
    }
  }
