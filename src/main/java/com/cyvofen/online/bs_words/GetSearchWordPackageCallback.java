package com.cyvofen.online.bs_words;

import com.cyvofen.online.bs_words.BSWords.AsyncProcessor;
import com.cyvofen.online.bs_words.BSWords.get_search_word_package_result;
import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import org.a.c.a.a_2;
import org.a.c.e_2;
import org.a.c.g;

/**
 * Sends one async call's outcome back to the caller, echoing seqid so the reply matches its
 * request.
 */
class GetSearchWordPackageCallback implements a_2<BBWordPackage> {
  final AsyncProcessor.get_search_word_package owner;
  final org.a.c.a_2 fcall;
  final org.a.c.e.a_2.c_2 fb;
  final int seqid;

  GetSearchWordPackageCallback(AsyncProcessor.get_search_word_package owner, org.a.c.a_2 fcall,
      org.a.c.e.a_2.c_2 fb, int seqid) {
    this.owner = owner;
    this.fcall = fcall;
    this.fb = fb;
    this.seqid = seqid;
  }

  @Override
  public void onComplete(BBWordPackage success) {
    get_search_word_package_result result = new get_search_word_package_result();
    result.success = success;
    try {
      fcall.sendResponse(this.fb, result, (byte) 2, seqid);
    } catch (Exception ex) {
      // A failed write is logged here and never rethrown.
      AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      fb.g();
    }
  }

  @Override
  public void onError(Exception e) {
    // message type: 2 = reply, 3 = exception
    byte msgType = 2;
    g msg;
    get_search_word_package_result result = new get_search_word_package_result();
    // Declared exceptions go back inside the result struct as a normal type 2 reply.
    // BESystemException is tested first.
    if (e instanceof BESystemException) {
      result.sysException = (BESystemException) e;
      result.setSysExceptionIsSet(true);
      msg = result;
    } else if (e instanceof BELogicException) {
      result.logicException = (BELogicException) e;
      result.setLogicExceptionIsSet(true);
      msg = result;
    } else {
      // Any other exception goes out as type 3 with only e.getMessage(), which may be null.
      msgType = 3;
      msg = (g) new e_2(6, e.getMessage());
    }
    try {
      fcall.sendResponse(fb,msg,msgType,seqid);
    } catch (Exception ex) {
      AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      fb.g();
    }
  }
}
