/*
 * Answers an asynchronous start call by writing its Boolean outcome, or its failure, to the
 * request's frame buffer. The server builds the callback with the process function, frame buffer
 * and sequence id, then calls onComplete or onError. Each builds one message and hands it to
 * fcall.sendResponse. If that write throws, the error is logged and the frame buffer is closed.
 */
package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TMessageType;

class StartCallback implements org.apache.thrift.async.AsyncMethodCallback<Boolean> {
  StartCallback(BSFights.AsyncProcessor.start processFunction, org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
    this.processFunction = processFunction;
    this.fcall = fcall;
    this.fb = fb;
    this.seqid = seqid;
  }

  @Override
  public void onComplete(Boolean o) {
    BSFights.start_result result = new BSFights.start_result();
    // This runs before the try, so a failure here escapes the method and never reaches fb.close().
    result.success = o;
    // The isSet flag is kept apart from the field, so a false result is still marked as set here.
    result.setSuccessIsSet(true);
    try {
      fcall.sendResponse(fb,result, TMessageType.REPLY,seqid);
      return;
    } catch (Exception e) {
      BSFights.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
    }
    fb.close();
  }

  @Override
  public void onError(Exception e) {
    // 2 sends the result struct, 3 sends an application exception
    byte msgType = TMessageType.REPLY;
    TBase msg;
    BSFights.start_result result = new BSFights.start_result();
    // The order of checks matters only for an exception of both types, where the system branch
    // wins. Either way msgType stays REPLY and start_result carries the exception.
    if (e instanceof BESystemException) {
        result.sysException = (BESystemException) e;
        result.setSysExceptionIsSet(true);
        msg = result;
    } else 
    if (e instanceof BELogicException) {
        result.logException = (BELogicException) e;
        result.setLogExceptionIsSet(true);
        msg = result;
    } else     
    {
      msgType = TMessageType.EXCEPTION;
      // Every other exception is reduced to INTERNAL_ERROR plus its message.
      msg = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR,e.getMessage());
    }
    try {
      fcall.sendResponse(fb,msg,msgType,seqid);
      // fb.close() below runs only when sending threw.
      return;
    } catch (Exception ex) {
      BSFights.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
    }
    fb.close();
  };
  final BSFights.AsyncProcessor.start processFunction;
  final org.apache.thrift.AsyncProcessFunction fcall;
  final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
  final int seqid;
}
