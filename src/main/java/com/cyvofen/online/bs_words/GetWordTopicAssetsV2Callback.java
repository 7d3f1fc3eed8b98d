package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.BESystemException;

/**
 * Same reply flow as the first topic assets call, on v2 types.
 */
class GetWordTopicAssetsV2Callback implements org.a.c.a.a_2<java.util.List<com.cyvofen.online.bs_words.BBTopicAssetV2>> {
    GetWordTopicAssetsV2Callback(BSWords.AsyncProcessor.get_word_topic_assets_v2 o, org.a.c.a_2 fcall, org.a.c.e.a_2.c_2 fb, int seqid) {
      outer = o;
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
    }
    final BSWords.AsyncProcessor.get_word_topic_assets_v2 outer;
    final org.a.c.a_2 fcall;
    final org.a.c.e.a_2.c_2 fb;
    final int seqid;
    @Override
    public void onComplete(java.util.List<com.cyvofen.online.bs_words.BBTopicAssetV2> o) {
      BSWords.get_word_topic_assets_v2_result result = new BSWords.get_word_topic_assets_v2_result();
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
      // Kept at the onComplete type unless the error is not a BESystemException.
      byte msgType = 2;
      org.a.c.g msg;
      BSWords.get_word_topic_assets_v2_result result = new BSWords.get_word_topic_assets_v2_result();
      // BELogicException is not handled here and ends up as the generic exception reply.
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
        // The write error is logged and fb.g() called; it never reaches the caller.
        BSWords.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        fb.g();
      }
    }
  }
