package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import java.util.List;

import org.a.c.a.a_2;
import org.a.c.e_2;
import org.a.c.g;

/**
 * Answers one asynchronous call; every response carries the seqId fixed at construction.
 */
class BSUsers$AsyncProcessor$get_miscs$1 implements a_2<List<BBMiscInfo>>
{
  final BSUsers.AsyncProcessor.get_miscs processFunction;
  final org.a.c.a_2 call;
  final org.a.c.e.a_2.c_2 frameBuffer;
  final int seqId;

  BSUsers$AsyncProcessor$get_miscs$1(BSUsers.AsyncProcessor.get_miscs processFunction,
      org.a.c.a_2 call, org.a.c.e.a_2.c_2 frameBuffer, int seqId)
  {
    this.processFunction = processFunction;
    this.call = call;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  @Override
  public void onComplete(List<BBMiscInfo> success)
  {
    BSUsers.get_miscs_result result = new BSUsers.get_miscs_result();
    result.success = success;
    try
    {
      // The success and error paths share the same recovery: log, call frameBuffer.g(), return
      // normally.
      this.call.sendResponse(this.frameBuffer, result, (byte)2, this.seqId);
      return;
    } catch (Exception e) {
      BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      this.frameBuffer.g();
    }
  }

  @Override
  public void onError(Exception exception)
  {
    byte messageType = 2;
    BSUsers.get_miscs_result result = new BSUsers.get_miscs_result();
    g response = result;
    // Only one of sysException and logicException is ever set; system wins when both types match.
    if ((exception instanceof BESystemException)) {
      result.sysException = ((BESystemException)exception);
      result.setSysExceptionIsSet(true);
    } else if ((exception instanceof BELogicException)) {
      result.logicException = ((BELogicException)exception);
      result.setLogicExceptionIsSet(true);
    } else {
      // Other exceptions fall back to an e_2 with code 6; a null message is passed on unchanged.
      messageType = 3;
      response = (g)new e_2(6, exception.getMessage());
    }try
    {
      this.call.sendResponse(this.frameBuffer, response, messageType, this.seqId);
      return;
    } catch (Exception sendException) {
      BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", sendException);
      this.frameBuffer.g();
    }
  }
}
