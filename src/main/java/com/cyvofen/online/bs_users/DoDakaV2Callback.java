package com.cyvofen.online.bs_users;

/**
 * Answers one do_daka_v2 call, tagged with the request's seqid. Unlike do_daka, no exception type
 * is ever carried inside the result.
 */
class DoDakaV2Callback implements
          org.a.c.a.a_2<com.cyvofen.online.bs_users.BBDakaInfo> {
          final com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.do_daka_v2 outer;
          final org.a.c.a_2 fcall;
          final org.a.c.e.a_2.c_2 fb;
          final int seqid;

          DoDakaV2Callback(com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.do_daka_v2 outer,
                           org.a.c.a_2 fcall, org.a.c.e.a_2.c_2 fb, int seqid) {
          this.outer = outer;
          this.fcall = fcall;
          this.fb = fb;
          this.seqid = seqid;
          }

          @Override
          public void onComplete(com.cyvofen.online.bs_users.BBDakaInfo o) {
          BSUsers.do_daka_v2_result result = new BSUsers.do_daka_v2_result();
          result.success = o;
          try {
          fcall.sendResponse(fb, result, (byte) 2, seqid);
          } catch (Exception e) {
              com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
              fb.g();
          }
          }

          @Override
          public void onError(Exception e) {
          byte msgType = 2;
          org.a.c.g msg;
          com.cyvofen.online.bs_users.BSUsers.do_daka_v2_result result = new BSUsers.do_daka_v2_result();
          // every error, whatever its type, is answered with an e_2
          msgType = 3;
          // Only the message text is kept. The exception's type and stack trace are dropped, and a
          // null message stays null.
          msg = (org.a.c.g)new org.a.c.e_2(6, e.getMessage());
          try {
          // A failed write is logged and fb.g() is called instead of rethrowing.
          fcall.sendResponse(fb, msg, msgType, seqid);
          } catch (Exception ex) {
              com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
              fb.g();
          }
          }
          };
