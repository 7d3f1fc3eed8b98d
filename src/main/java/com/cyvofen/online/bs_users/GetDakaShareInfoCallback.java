/*
 * Replies to one asynchronous get_daka_share_info request on a non-blocking Thrift server. The
 * handler calls onComplete with a BBDakaShowInfo or onError with its exception. Either method
 * builds the message and writes it through fcall.sendResponse to fb, under the seqid captured in
 * the constructor. In both methods a write failure ends with a log entry and fb being closed.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;
import org.apache.thrift.protocol.TMessageType;

/**
 * Callback for get_daka_share_info, whose success value is one BBDakaShowInfo object.
 */
class GetDakaShareInfoCallback implements org.apache.thrift.async.AsyncMethodCallback<BBDakaShowInfo> {
    final BSUsers.AsyncProcessor.get_daka_share_info owner;
    final org.apache.thrift.AsyncProcessFunction fcall;
    final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
    /**
     * The request's sequence id, echoed in the success reply and in every error reply.
     */
    final int seqid;

    GetDakaShareInfoCallback(BSUsers.AsyncProcessor.get_daka_share_info owner,
            org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
        this.owner = owner;
        this.fcall = fcall;
        this.fb = fb;
        this.seqid = seqid;
    }

    /**
     * The value goes in the success field and is sent as message type 2 (REPLY) with seqid echoed.
     */
    @Override
    public void onComplete(BBDakaShowInfo o) {
      BSUsers.get_daka_share_info_result result = new BSUsers.get_daka_share_info_result();
      // The value is assigned as given, and a null value is not checked before sending.
      result.success = o;
      try {
        fcall.sendResponse(fb,result, TMessageType.REPLY, seqid);
      } catch (java.lang.Exception e) {
        // Logged rather than rethrown, because the async caller has already returned.
        BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
        fb.close();
      }
    }

    /**
     * Declared exceptions stay inside the result struct, and each one sets its isSet flag so the
     * client reads the right field.
     */
    @Override
    public void onError(java.lang.Exception e) {
      // This changes to EXCEPTION only when e is neither of the two declared types.
      byte msgType = TMessageType.REPLY;
      org.apache.thrift.TBase msg;
      BSUsers.get_daka_share_info_result result = new BSUsers.get_daka_share_info_result();
      // The checks run in order. For example, a BELogicException skips this branch and fills
      // logicException in the next one.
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
        // Only e.getMessage() is sent, under INTERNAL_ERROR. That message may be null, and the
        // exception's class is not sent.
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
