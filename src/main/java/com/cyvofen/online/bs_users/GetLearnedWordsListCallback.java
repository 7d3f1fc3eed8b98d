/*
 * Reports the outcome of get_learned_words_list to the waiting client as one Thrift message. The
 * processor constructs this callback with the call, the frame buffer and the request's sequence
 * id, and the handler later invokes exactly one of onComplete or onError. A successful list, a
 * BESystemException or a BELogicException all go out as a REPLY result. Any other exception goes
 * out as an INTERNAL_ERROR TApplicationException of type EXCEPTION. If the write fails, the error
 * is logged and the frame buffer is closed.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;
import org.apache.thrift.protocol.TMessageType;

/**
 * Callback for get_learned_words_list. seqid lets the client match this reply to its request.
 */
class GetLearnedWordsListCallback implements org.apache.thrift.async.AsyncMethodCallback<java.util.List<BBTopicInfo>> {
    final BSUsers.AsyncProcessor.get_learned_words_list owner;
    /**
     * fcall carries the method name and performs the write; fb is the connection buffer that the
     * response is serialized into.
     */
    final org.apache.thrift.AsyncProcessFunction fcall;
    final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
    final int seqid;

    GetLearnedWordsListCallback(BSUsers.AsyncProcessor.get_learned_words_list owner,
            org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
        this.owner = owner;
        this.fcall = fcall;
        this.fb = fb;
        this.seqid = seqid;
    }

    /**
     * The BBTopicInfo list goes in the success field and is sent with message type 2 (REPLY).
     */
    @Override
    public void onComplete(java.util.List<BBTopicInfo> o) {
      BSUsers.get_learned_words_list_result result = new BSUsers.get_learned_words_list_result();
      result.success = o;
      try {
        fcall.sendResponse(fb,result, TMessageType.REPLY, seqid);
      } catch (java.lang.Exception e) {
        // The send failure is logged and fb.close() is called. The exception goes no further.
        BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
        fb.close();
      }
    }

    /**
     * System and logic exceptions travel as a REPLY whose result holds the typed exception, so the
     * client can rethrow them.
     */
    @Override
    public void onError(java.lang.Exception e) {
      // Default type for the two declared-exception branches; only the final else replaces it.
      byte msgType = TMessageType.REPLY;
      org.apache.thrift.TBase msg;
      BSUsers.get_learned_words_list_result result = new BSUsers.get_learned_words_list_result();
      // This test runs first, so an exception that is also a BELogicException is stored only in
      // sysException.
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
        // The typed result is discarded here. For example, a NullPointerException with no message
        // goes out as type 3, code 6, with a null message.
        msg = (org.apache.thrift.TBase)new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.INTERNAL_ERROR, e.getMessage());
      }
      try {
        // msg is assigned on every branch above, so a result struct or a TApplicationException is
        // always sent.
        fcall.sendResponse(fb,msg,msgType,seqid);
      } catch (java.lang.Exception ex) {
        BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        fb.close();
      }
    }
  }
