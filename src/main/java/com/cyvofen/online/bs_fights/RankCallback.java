/*
 * Delivers the list of BBRankInfo from an asynchronous rank call, or its failure, to the client
 * through the request's frame buffer. The server hands over the process function, frame buffer and
 * sequence id, and later calls onComplete or onError. Both finish in fcall.sendResponse, and a
 * write that throws is logged before the frame buffer is closed.
 */
package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.BESystemException;

import java.util.List;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TMessageType;

class RankCallback implements org.apache.thrift.async.AsyncMethodCallback<List<BBRankInfo>> {
  RankCallback(BSFights.AsyncProcessor.rank processFunction, org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
    this.processFunction = processFunction;
    this.fcall = fcall;
    this.fb = fb;
    this.seqid = seqid;
  }

  @Override
  public void onComplete(List<BBRankInfo> o) {
    BSFights.rank_result result = new BSFights.rank_result();
    result.success = o;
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
    BSFights.rank_result result = new BSFights.rank_result();
    // BESystemException is the only type mapped into rank_result; a BELogicException or any other
    // exception falls through to the application-exception branch.
    if (e instanceof BESystemException) {
        result.sysException = (BESystemException) e;
        result.setSysExceptionIsSet(true);
        msg = result;
    } else     
    {
      msgType = TMessageType.EXCEPTION;
      // The reply then holds INTERNAL_ERROR and the message text alone.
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
  final BSFights.AsyncProcessor.rank processFunction;
  final org.apache.thrift.AsyncProcessFunction fcall;
  final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
  final int seqid;
}
