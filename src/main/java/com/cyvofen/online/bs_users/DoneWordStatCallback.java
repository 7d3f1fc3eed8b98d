package com.cyvofen.online.bs_users;

/**
 * Answers one done_word_stat call with an Integer outcome, sending seqid back unchanged with
 * whichever response is written.
 */
class DoneWordStatCallback implements
          org.a.c.a.a_2<Integer> {
          final com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.done_word_stat outer;
          final org.a.c.a_2 fcall;
          final org.a.c.e.a_2.c_2 fb;
          final int seqid;

          DoneWordStatCallback(com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.done_word_stat outer,
                               org.a.c.a_2 fcall, org.a.c.e.a_2.c_2 fb, int seqid) {
          this.outer = outer;
          this.fcall = fcall;
          this.fb = fb;
          this.seqid = seqid;
          }

          @Override
          public void onComplete(Integer o) {
          BSUsers.done_word_stat_result result = new BSUsers.done_word_stat_result();
          result.success = o;
          // The integer success is flagged as set explicitly. Callbacks here with object-typed
          // results set only the field.
          result.setSuccessIsSet(true);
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
          BSUsers.done_word_stat_result result = new BSUsers.done_word_stat_result();
          // BESystemException and BELogicException travel inside the result with msgType 2. Any
          // other exception is reduced to an e_2 holding its message, sent with msgType 3.
          if (e instanceof com.cyvofen.online.structs.BESystemException) {
          result.sysException = (com.cyvofen.online.structs.BESystemException) e;
          result.setSysExceptionIsSet(true);
          msg = result;
          } else if (e instanceof com.cyvofen.online.structs.BELogicException) {
          result.logicException = (com.cyvofen.online.structs.BELogicException) e;
          result.setLogicExceptionIsSet(true);
          msg = result;
          } else {
          msgType = 3;
          msg = (org.a.c.g)new org.a.c.e_2(6, e.getMessage());
          }
          try {
          // Write failures are logged and handed to fb.g(). They are never rethrown.
          fcall.sendResponse(fb, msg, msgType, seqid);
          } catch (Exception ex) {
              com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
              fb.g();
          }
          }
          };
