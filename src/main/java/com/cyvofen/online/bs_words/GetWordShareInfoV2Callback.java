package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

/**
 * Same reply flow as the first share info call, but built on the v2 result struct.
 */
class GetWordShareInfoV2Callback implements org.a.c.a.a_2<com.cyvofen.online.bs_words.BBWordShareInfo> {
    GetWordShareInfoV2Callback(BSWords.AsyncProcessor.get_word_share_info_v2 o, org.a.c.a_2 fcall, org.a.c.e.a_2.c_2 fb, int seqid) {
      outer = o;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
    }
    final BSWords.AsyncProcessor.get_word_share_info_v2 outer;
    final org.a.c.a_2 fcall;
    final org.a.c.e.a_2.c_2 fb;
    final int seqid;
    @Override
    public void onComplete(com.cyvofen.online.bs_words.BBWordShareInfo o) {
      BSWords.get_word_share_info_v2_result result = new BSWords.get_word_share_info_v2_result();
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
      BSWords.get_word_share_info_v2_result result = new BSWords.get_word_share_info_v2_result();
      // First matching instanceof wins; each match fills one field, raises its set flag and keeps
      // message type 2.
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
        // getMessage() may be null and is forwarded without a default.
        msg = (org.a.c.g)new org.a.c.e_2(6, e.getMessage());
      }
      try {
        fcall.sendResponse(fb,msg,msgType,seqid);
        return;
      } catch (Exception ex) {
        // The send error stops here after logging and fb.g().
        BSWords.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        fb.g();
      }
    }
  }
