package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import java.util.List;

import org.a.c.a.a_2;
import org.a.c.e_2;
import org.a.c.g;

/**
 * Turns the outcome of one asynchronous call into a single response, always tagged with the seqId
 * given here.
 */
class BSUsers$AsyncProcessor$get_learned_words_list_v2$1 implements a_2<List<BBLearnWordInfo>>
{
  final BSUsers.AsyncProcessor.get_learned_words_list_v2 processFunction;
  final org.a.c.a_2 call;
  final org.a.c.e.a_2.c_2 frameBuffer;
  final int seqId;

  BSUsers$AsyncProcessor$get_learned_words_list_v2$1(BSUsers.AsyncProcessor.get_learned_words_list_v2 processFunction,
      org.a.c.a_2 call, org.a.c.e.a_2.c_2 frameBuffer, int seqId)
  {
    this.processFunction = processFunction;
    this.call = call;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  @Override
  public void onComplete(List<BBLearnWordInfo> success)
  {
    BSUsers.get_learned_words_list_v2_result result = new BSUsers.get_learned_words_list_v2_result();
    result.success = success;
    try
    {
      // A failed send is logged and followed by frameBuffer.g(); it is never rethrown.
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
    BSUsers.get_learned_words_list_v2_result result = new BSUsers.get_learned_words_list_v2_result();
    g response = result;
    // The system check comes first, so an exception of both types is sent only as sysException.
    if ((exception instanceof BESystemException)) {
      result.sysException = ((BESystemException)exception);
      result.setSysExceptionIsSet(true);
    } else if ((exception instanceof BELogicException)) {
      result.logicException = ((BELogicException)exception);
      result.setLogicExceptionIsSet(true);
    } else {
      // Any other exception discards the typed result; its message, possibly null, is sent with
      // type 3.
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
