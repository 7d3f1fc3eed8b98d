package com.cyvofen.online.bs_users;

import org.a.c.a.a_2;
import org.a.c.e_2;
import org.a.c.g;

/**
 * Writes the outcome of one get_word_friends_info call to frameBuffer under the seqId it was built
 * with.
 */
class GetWordFriendsInfoCallback implements a_2<String> {
  GetWordFriendsInfoCallback(BSUsers.AsyncProcessor.get_word_friends_info owner, org.a.c.a_2 call, org.a.c.e.a_2.c_2 frameBuffer, int seqId) {
    this.owner = owner;
    this.call = call;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  final BSUsers.AsyncProcessor.get_word_friends_info owner;
  final org.a.c.a_2 call;
  final org.a.c.e.a_2.c_2 frameBuffer;
  final int seqId;

  @Override
  public void onComplete(String response) {
    BSUsers.get_word_friends_info_result result = new BSUsers.get_word_friends_info_result();
    // A null string is stored as is.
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
    BSUsers.get_word_friends_info_result result = new BSUsers.get_word_friends_info_result();
    // Declared exceptions travel inside the result struct, keeping msgType 2.
    if (e instanceof com.cyvofen.online.structs.BESystemException) {
                  result.sysException = (com.cyvofen.online.structs.BESystemException) e;
                  result.setSysExceptionIsSet(true);
                  msg = result;
    } else if (e instanceof com.cyvofen.online.structs.BELogicException) {
                  result.logicException = (com.cyvofen.online.structs.BELogicException) e;
                  result.setLogicExceptionIsSet(true);
                  msg = result;
    } else 
    {
      // Other exceptions send only their message, possibly null, in e_2 with code 6.
      msgType = 3;
      msg = (g)new e_2(6, e.getMessage());
    }

    try {
      call.sendResponse(frameBuffer, msg, msgType, seqId);
    } catch (Exception ex) {
      // Write failures are logged, then frameBuffer.g() runs, and nothing propagates.
      BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      frameBuffer.g();
    }
  }
}
