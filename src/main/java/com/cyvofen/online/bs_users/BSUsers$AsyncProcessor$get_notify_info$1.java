package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import org.a.c.a.a_2;
import org.a.c.e_2;
import org.a.c.g;

/**
 * Callback for one asynchronous call; the seqId captured here is reused for whichever response is
 * sent.
 */
class BSUsers$AsyncProcessor$get_notify_info$1 implements a_2<BBUserNotifyResult>
{
  final BSUsers.AsyncProcessor.get_notify_info processFunction;
  final org.a.c.a_2 call;
  final org.a.c.e.a_2.c_2 frameBuffer;
  final int seqId;

  BSUsers$AsyncProcessor$get_notify_info$1(BSUsers.AsyncProcessor.get_notify_info processFunction,
      org.a.c.a_2 call, org.a.c.e.a_2.c_2 frameBuffer, int seqId)
  {
    this.processFunction = processFunction;
    this.call = call;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  @Override
  public void onComplete(BBUserNotifyResult success)
  {
    BSUsers.get_notify_info_result result = new BSUsers.get_notify_info_result();
    // A single result object is stored without inspection; null is not rejected here.
    result.success = success;
    try
    {
      // If sending throws, the error is logged, frameBuffer.g() is called and the exception stops
      // here.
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
    BSUsers.get_notify_info_result result = new BSUsers.get_notify_info_result();
    g response = result;
    if ((exception instanceof BESystemException)) {
      result.sysException = ((BESystemException)exception);
      result.setSysExceptionIsSet(true);
    } else if ((exception instanceof BELogicException)) {
      result.logicException = ((BELogicException)exception);
      result.setLogicExceptionIsSet(true);
    } else {
      // Exceptions of neither declared type bypass the result and are sent as type 3 with their
      // message.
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
