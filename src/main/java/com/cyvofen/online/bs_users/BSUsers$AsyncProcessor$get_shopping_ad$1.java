package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BESystemException;

import org.a.c.a.a_2;
import org.a.c.e_2;
import org.a.c.g;

/**
 * Sends the outcome of one asynchronous call as a response tagged with the seqId given at
 * construction.
 */
class BSUsers$AsyncProcessor$get_shopping_ad$1 implements a_2<BBShoppingAd>
{
  final BSUsers.AsyncProcessor.get_shopping_ad processFunction;
  final org.a.c.a_2 call;
  final org.a.c.e.a_2.c_2 frameBuffer;
  final int seqId;

  BSUsers$AsyncProcessor$get_shopping_ad$1(BSUsers.AsyncProcessor.get_shopping_ad processFunction,
      org.a.c.a_2 call, org.a.c.e.a_2.c_2 frameBuffer, int seqId)
  {
    this.processFunction = processFunction;
    this.call = call;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  @Override
  public void onComplete(BBShoppingAd success)
  {
    BSUsers.get_shopping_ad_result result = new BSUsers.get_shopping_ad_result();
    result.success = success;
    try
    {
      // A failed send is logged and followed by frameBuffer.g(); it is not rethrown.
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
    BSUsers.get_shopping_ad_result result = new BSUsers.get_shopping_ad_result();
    g response = result;
    // Only BESystemException is mapped into the result; BELogicException has no slot here.
    if ((exception instanceof BESystemException)) {
      result.sysException = ((BESystemException)exception);
      result.setSysExceptionIsSet(true);
    } else {
      // Every other exception, BELogicException included, is sent as type 3 with its message.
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
