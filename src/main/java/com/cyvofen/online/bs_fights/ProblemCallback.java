package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import java.util.List;

import org.a.c.e_2;
import org.a.c.g;

/**
 * Turns the outcome of the asynchronous problem call into exactly one reply on fb, tagged with
 * seqid.
 */
class ProblemCallback implements org.a.c.a.a_2<List<BBProblem>> {
  ProblemCallback(BSFights.AsyncProcessor.problem processFunction, org.a.c.a_2 fcall, org.a.c.e.a_2.c_2 fb, int seqid) {
    this.processFunction = processFunction;
    this.fcall = fcall;
    this.fb = fb;
    this.seqid = seqid;
  }

  @Override
  public void onComplete(List<BBProblem> o) {
    BSFights.problem_result result = new BSFights.problem_result();
    // The list is assigned by reference, whether it is null, empty or full.
    result.success = o;
    try {
      fcall.sendResponse(fb,result, (byte) 2,seqid);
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
    BSFights.problem_result result = new BSFights.problem_result();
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
      msgType = 3;
      // Only the message of any other exception is passed on.
      msg = (g)new e_2(6,e.getMessage());
    }
    try {
      fcall.sendResponse(fb,msg,msgType,seqid);
      // fb.g() below runs only when sending threw.
      return;
    } catch (Exception ex) {
      BSFights.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
    }
    fb.g();
  };
  final BSFights.AsyncProcessor.problem processFunction;
  final org.a.c.a_2 fcall;
  final org.a.c.e.a_2.c_2 fb;
  final int seqid;
}
