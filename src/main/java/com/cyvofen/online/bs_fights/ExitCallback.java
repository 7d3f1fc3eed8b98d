/*
 * Turns the outcome of an asynchronous exit call into a Thrift message on the connection's frame
 * buffer. The server creates the callback with the process function, frame buffer and sequence id,
 * then calls onComplete or onError, and both write through fcall.sendResponse. Exit returns
 * nothing, so success is sent as an empty exit_result, while a failure becomes either a filled
 * result struct or an application exception.
 */
package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TMessageType;

class ExitCallback implements org.apache.thrift.async.AsyncMethodCallback<Void> {
  ExitCallback(BSFights.AsyncProcessor.exit processFunction, org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
    this.processFunction = processFunction;
    this.fcall = fcall;
    this.fb = fb;
    this.seqid = seqid;
  }

  @Override
  public void onComplete(Void o) {
    BSFights.exit_result result = new BSFights.exit_result();
    try {
      fcall.sendResponse(fb,result, TMessageType.REPLY,seqid);
      // Returning here means fb.close() below runs only when sending the reply threw.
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
    BSFights.exit_result result = new BSFights.exit_result();
    // BESystemException is tested first, so an exception matching both types goes out as a system
    // exception.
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
      // Any other exception, say one with message "x", becomes an INTERNAL_ERROR application
      // exception carrying only "x"; its type and stack trace are not sent.
      msg = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR,e.getMessage());
    }
    try {
      fcall.sendResponse(fb,msg,msgType,seqid);
      return;
    } catch (Exception ex) {
      BSFights.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
    }
    fb.close();
  };
  final BSFights.AsyncProcessor.exit processFunction;
  final org.apache.thrift.AsyncProcessFunction fcall;
  final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
  /**
   * The request's sequence id, echoed in the reply so the client can pair it with its call.
   */
  final int seqid;
}
