package com.cyvofen.online.bs_users;

/**
 * Answers one finish_plan_notify call with an Integer outcome, tagged with the request's seqid.
 */
class FinishPlanNotifyCallback implements
          org.a.c.a.a_2<Integer> {
          final com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.finish_plan_notify outer;
          final org.a.c.a_2 fcall;
          final org.a.c.e.a_2.c_2 fb;
          final int seqid;

          FinishPlanNotifyCallback(com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.finish_plan_notify outer,
                                   org.a.c.a_2 fcall, org.a.c.e.a_2.c_2 fb, int seqid) {
          this.outer = outer;
          this.fcall = fcall;
          this.fb = fb;
          this.seqid = seqid;
          }

          @Override
          public void onComplete(Integer o) {
          com.cyvofen.online.bs_users.BSUsers.finish_plan_notify_result result = new com.cyvofen.online.bs_users.BSUsers.finish_plan_notify_result();
          result.success = o;
          // The integer success is flagged as set explicitly, alongside the field.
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
          com.cyvofen.online.bs_users.BSUsers.finish_plan_notify_result result = new com.cyvofen.online.bs_users.BSUsers.finish_plan_notify_result();
          // Only BESystemException is carried inside the result. A BELogicException falls through
          // to the e_2 branch like any other error, so its type is lost and only its message
          // remains.
          if (e instanceof com.cyvofen.online.structs.BESystemException) {
          result.sysException = (com.cyvofen.online.structs.BESystemException) e;
          result.setSysExceptionIsSet(true);
          msg = result;
          } else {
          msgType = 3;
          msg = (org.a.c.g)new org.a.c.e_2(6, e.getMessage());
          }
          try {
          // Write failures are logged and passed to fb.g(). Nothing is rethrown.
          fcall.sendResponse(fb, msg, msgType, seqid);
          } catch (Exception ex) {
              com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
              fb.g();
          }
          }
          };
