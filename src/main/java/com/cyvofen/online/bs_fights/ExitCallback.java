package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import org.a.c.e_2;
import org.a.c.g;

/**
 * Turns the outcome of the asynchronous exit call into exactly one reply on fb, tagged with the
 * request's seqid.
 */
class ExitCallback implements org.a.c.a.a_2<Void> {
  ExitCallback(BSFights.AsyncProcessor.exit processFunction, org.a.c.a_2 fcall, org.a.c.e.a_2.c_2 fb, int seqid) {
    this.processFunction = processFunction;
    this.fcall = fcall;
    this.fb = fb;
    this.seqid = seqid;
  }

  @Override
  public void onComplete(Void o) {
    // A Void outcome carries nothing, so the result goes out with no fields set.
    BSFights.exit_result result = new BSFights.exit_result();
    try {
      fcall.sendResponse(fb,result, (byte) 2,seqid);
      // Returning here means fb.g() below runs only when sending the reply threw.
      return;
    } catch (Exception e) {
      BSFights.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
    }
    fb.g();
  }

  @Override
  public void onError(Exception e) {
    // 2 sends the result struct, 3 sends an application exception
    byte msgType = 2;
    g msg;
    BSFights.exit_result result = new BSFights.exit_result();
    // The first matching branch wins, so at most one exception field is set.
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
      // Any other exception becomes an application exception carrying only its message.
      msgType = 3;
      msg = (g)new e_2(6,e.getMessage());
    }
    try {
      fcall.sendResponse(fb,msg,msgType,seqid);
      return;
    } catch (Exception ex) {
      BSFights.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
    }
    fb.g();
  };
  final BSFights.AsyncProcessor.exit processFunction;
  final org.a.c.a_2 fcall;
  final org.a.c.e.a_2.c_2 fb;
  final int seqid;
}
