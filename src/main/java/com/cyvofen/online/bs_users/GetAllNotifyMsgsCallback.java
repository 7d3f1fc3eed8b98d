/*
 * Sends the single Thrift response for an asynchronous get_all_notify_msgs call. The handler
 * finishes later and invokes onComplete with the message list or onError with the exception.
 * Either path wraps the outcome in a new get_all_notify_msgs_result or a TApplicationException and
 * writes it through fcall.sendResponse on fb. If that write throws in either path, the error is
 * logged and fb is closed.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;
import org.apache.thrift.protocol.TMessageType;

/**
 * Callback for get_all_notify_msgs. seqid is echoed back so the client can match this reply to its
 * call.
 */
class GetAllNotifyMsgsCallback implements org.apache.thrift.async.AsyncMethodCallback<java.util.List<BBUserNotifyMsg>> {
    final BSUsers.AsyncProcessor.get_all_notify_msgs owner;
    /**
     * Performs the actual write. This class only chooses the message body and its type.
     */
    final org.apache.thrift.AsyncProcessFunction fcall;
    final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
    final int seqid;

    GetAllNotifyMsgsCallback(BSUsers.AsyncProcessor.get_all_notify_msgs owner,
            org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
        this.owner = owner;
        this.fcall = fcall;
        this.fb = fb;
        this.seqid = seqid;
    }

    /**
     * Success is sent as the result struct with message type 2, which is Thrift's REPLY.
     */
    @Override
    public void onComplete(java.util.List<BBUserNotifyMsg> o) {
      BSUsers.get_all_notify_msgs_result result = new BSUsers.get_all_notify_msgs_result();
      // A null or empty list is passed through unchanged, because nothing here filters or copies
      // it.
      result.success = o;
      try {
        fcall.sendResponse(fb,result, TMessageType.REPLY, seqid);
      } catch (java.lang.Exception e) {
        // A write failure ends here after logging and fb.close(). Nothing is passed back to the
        // caller.
        BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
        fb.close();
      }
    }

    /**
     * BESystemException and BELogicException fill their own result field, and each one sets its
     * isSet flag.
     */
    @Override
    public void onError(java.lang.Exception e) {
      // This is REPLY by default. Only an exception outside the two declared types changes it.
      byte msgType = TMessageType.REPLY;
      org.apache.thrift.TBase msg;
      BSUsers.get_all_notify_msgs_result result = new BSUsers.get_all_notify_msgs_result();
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
        // For example, an IllegalStateException reaches this branch and is sent as INTERNAL_ERROR
        // carrying only its message text, which may be null.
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
