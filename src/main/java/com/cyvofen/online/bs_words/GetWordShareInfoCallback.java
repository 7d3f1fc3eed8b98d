package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

/**
 * Delivers the handler's share info or error as one reply on fb under the stored seqid.
 */
class GetWordShareInfoCallback implements org.a.c.a.a_2<com.cyvofen.online.bs_words.BBWordShareInfo> {
    GetWordShareInfoCallback(BSWords.AsyncProcessor.get_word_share_info o, org.a.c.a_2 fcall, org.a.c.e.a_2.c_2 fb, int seqid) {
      outer = o;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
    }
    final BSWords.AsyncProcessor.get_word_share_info outer;
    final org.a.c.a_2 fcall;
    final org.a.c.e.a_2.c_2 fb;
    final int seqid;
    @Override
    public void onComplete(com.cyvofen.online.bs_words.BBWordShareInfo o) {
      BSWords.get_word_share_info_result result = new BSWords.get_word_share_info_result();
      // No null check: a null o is placed in success as is.
      result.success = o;
      try {
        fcall.sendResponse(fb,result, (byte)2,seqid);
        return;
      } catch (Exception e) {
        BSWords.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
        fb.g();
      }
    }
    @Override
    public void onError(Exception e) {
      byte msgType = 2;
      org.a.c.g msg;
      BSWords.get_word_share_info_result result = new BSWords.get_word_share_info_result();
      // Declared errors ride inside the result with their set flag; only BESystemException and
      // BELogicException qualify here.
      if (e instanceof BESystemException) {
                  result.sysException = (BESystemException) e;
                  result.setSysExceptionIsSet(true);
                  msg = result;
            }
       else if (e instanceof BELogicException) {
                  result.logicException = (BELogicException) e;
                  result.setLogicExceptionIsSet(true);
                  msg = result;
            }
       else 
      {
        // any other error is answered with an exception message (3) carrying an internal error (6)
        msgType = 3;
        msg = (org.a.c.g)new org.a.c.e_2(6, e.getMessage());
      }
      try {
        fcall.sendResponse(fb,msg,msgType,seqid);
        return;
      } catch (Exception ex) {
        // Logged and followed by fb.g(); the caller never sees this exception.
        BSWords.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        fb.g();
      }
    }
  }
