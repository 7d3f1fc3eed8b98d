package com.cyvofen.online.bs_users;

import org.a.c.a.a_2;
import org.a.c.e_2;
import org.a.c.g;

/**
 * Writes the outcome of one get_url call to frameBuffer under the seqId it was built with.
 */
class GetUrlCallback implements a_2<String> {
  GetUrlCallback(BSUsers.AsyncProcessor.get_url owner, org.a.c.a_2 call, org.a.c.e.a_2.c_2 frameBuffer, int seqId) {
    this.owner = owner;
    this.call = call;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  final BSUsers.AsyncProcessor.get_url owner;
  final org.a.c.a_2 call;
  final org.a.c.e.a_2.c_2 frameBuffer;
  final int seqId;

  @Override
  public void onComplete(String response) {
    BSUsers.get_url_result result = new BSUsers.get_url_result();
    result.success = response;
    try {
      call.sendResponse(frameBuffer, result, (byte) 2, seqId);
    } catch (Exception e) {
      BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      frameBuffer.g();
    }
  }

  @Override
  public void onError(Exception e) {
    byte msgType = 2;
    g msg;
    BSUsers.get_url_result result = new BSUsers.get_url_result();
    // Only BESystemException goes in the result here, and a BELogicException takes the generic
    // branch below.
    if (e instanceof com.cyvofen.online.structs.BESystemException) {
                  result.sysException = (com.cyvofen.online.structs.BESystemException) e;
                  result.setSysExceptionIsSet(true);
                  msg = result;
    } else 
    {
      // Sent as msgType 3 carrying only the message, possibly null, in e_2 with code 6.
      msgType = 3;
      msg = (g)new e_2(6, e.getMessage());
    }

    try {
      call.sendResponse(frameBuffer, msg, msgType, seqId);
    } catch (Exception ex) {
      BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      frameBuffer.g();
    }
  }
}
