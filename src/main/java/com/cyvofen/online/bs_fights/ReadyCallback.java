/*
 * Completes an asynchronous ready call by writing its outcome to the request's frame buffer. The
 * server creates the callback with the process function, frame buffer and sequence id, then calls
 * onComplete or onError. Ready yields no value, so success is an empty ready_result sent as REPLY.
 * A failure goes out as a filled ready_result or an application exception, and a failed write is
 * logged and closes the frame buffer.
 */
package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TMessageType;

class ReadyCallback implements org.apache.thrift.async.AsyncMethodCallback<Void> {
  ReadyCallback(BSFights.AsyncProcessor.ready processFunction, org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
    this.processFunction = processFunction;
    this.fcall = fcall;
    this.fb = fb;
    this.seqid = seqid;
  }

  @Override
  public void onComplete(Void o) {
    BSFights.ready_result result = new BSFights.ready_result();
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
    BSFights.ready_result result = new BSFights.ready_result();
    // System exceptions are checked before logic ones. Each sets its own field and isSet flag in
    // ready_result and keeps the REPLY type.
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
      // Other exceptions lose their type: only INTERNAL_ERROR and e.getMessage() are sent.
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
  final BSFights.AsyncProcessor.ready processFunction;
  final org.apache.thrift.AsyncProcessFunction fcall;
  final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
  final int seqid;
}
