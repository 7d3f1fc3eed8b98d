/*
 * Sends the one Thrift response for an asynchronous get_collect_words_info call. The handler
 * invokes onComplete with a list of BBCollectWordInfo or onError with the exception. The chosen
 * method wraps the outcome in a result struct or a TApplicationException and writes it via
 * fcall.sendResponse to fb with the stored seqid. Its fields are final and set once, so each
 * instance serves a single request.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;
import org.apache.thrift.protocol.TMessageType;

/**
 * Turns the async result of get_collect_words_info into a single reply on fb for request seqid.
 */
class GetCollectWordsInfoCallback implements org.apache.thrift.async.AsyncMethodCallback<java.util.List<BBCollectWordInfo>> {
    final BSUsers.AsyncProcessor.get_collect_words_info owner;
    /**
     * Does the write. This class only picks the message body and type.
     */
    final org.apache.thrift.AsyncProcessFunction fcall;
    final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
    final int seqid;

    GetCollectWordsInfoCallback(BSUsers.AsyncProcessor.get_collect_words_info owner,
            org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
        this.owner = owner;
        this.fcall = fcall;
        this.fb = fb;
        this.seqid = seqid;
    }

    /**
     * The list is sent as the success field under message type 2, Thrift's REPLY.
     */
    @Override
    public void onComplete(java.util.List<BBCollectWordInfo> o) {
      BSUsers.get_collect_words_info_result result = new BSUsers.get_collect_words_info_result();
      // The list is stored directly, with no copy and no null check.
      result.success = o;
      try {
        fcall.sendResponse(fb,result, TMessageType.REPLY, seqid);
      } catch (java.lang.Exception e) {
        // The write failure is logged and swallowed, so the handler is never told about it.
        BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
        fb.close();
      }
    }

    /**
     * BESystemException and BELogicException are sent as a typed REPLY. Any other exception
     * becomes INTERNAL_ERROR.
     */
    @Override
    public void onError(java.lang.Exception e) {
      // Declared exceptions keep the REPLY type, so the client reads them from the result struct
      // as it would a return value.
      byte msgType = TMessageType.REPLY;
      org.apache.thrift.TBase msg;
      BSUsers.get_collect_words_info_result result = new BSUsers.get_collect_words_info_result();
      // For example, a BESystemException takes this branch and sets sysException and its isSet
      // flag, while logicException stays unset.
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
        // Only e.getMessage() crosses the wire. The exception class and stack trace are not sent.
        msg = (org.apache.thrift.TBase)new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.INTERNAL_ERROR, e.getMessage());
      }
      try {
        // Whichever branch ran set msg and msgType together, so the two always match.
        fcall.sendResponse(fb,msg,msgType,seqid);
      } catch (java.lang.Exception ex) {
        BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        fb.close();
      }
    }
  }
