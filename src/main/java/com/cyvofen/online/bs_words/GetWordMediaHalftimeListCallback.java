package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.BESystemException;

/**
 * Sends one response per call on fb, always tagged with the seqid given here.
 */
class GetWordMediaHalftimeListCallback implements org.a.c.a.a_2<com.cyvofen.online.bs_words.BBWordMediaHalftimeList> {
    GetWordMediaHalftimeListCallback(BSWords.AsyncProcessor.get_word_media_halftime_list o, org.a.c.a_2 fcall, org.a.c.e.a_2.c_2 fb, int seqid) {
      outer = o;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
    }
    final BSWords.AsyncProcessor.get_word_media_halftime_list outer;
    final org.a.c.a_2 fcall;
    final org.a.c.e.a_2.c_2 fb;
    final int seqid;
    @Override
    public void onComplete(com.cyvofen.online.bs_words.BBWordMediaHalftimeList o) {
      BSWords.get_word_media_halftime_list_result result = new BSWords.get_word_media_halftime_list_result();
      result.success = o;
      try {
        fcall.sendResponse(fb,result, (byte)2,seqid);
        return;
      } catch (Exception e) {
        // A failed write is only logged and followed by fb.g(); the exception goes no further.
        BSWords.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
        fb.g();
      }
    }
    @Override
    public void onError(Exception e) {
      // Same type onComplete uses; only the fallback below changes it.
      byte msgType = 2;
      org.a.c.g msg;
      BSWords.get_word_media_halftime_list_result result = new BSWords.get_word_media_halftime_list_result();
      // Only BESystemException travels inside the result struct, with its set flag raised.
      if (e instanceof BESystemException) {
                  result.sysException = (BESystemException) e;
                  result.setSysExceptionIsSet(true);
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
        BSWords.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        fb.g();
      }
    }
  }
