/*
 * Returns the Integer outcome of an asynchronous finish_plan_notify call to its client over a
 * nonblocking Thrift server. The constructor records the processing function, the connection's
 * frame buffer and the request seqid, and each response reuses them. On success the value goes
 * into a finish_plan_notify_result as a REPLY. On failure only BESystemException is carried in
 * that result, and every other exception becomes an INTERNAL_ERROR TApplicationException. Any
 * error while writing is logged through the processor's shared LOGGER and the frame buffer is
 * closed.
 */
package com.cyvofen.online.bs_users;

class FinishPlanNotifyCallback implements
          org.apache.thrift.async.AsyncMethodCallback<Integer> {
          final com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.finish_plan_notify outer;
          final org.apache.thrift.AsyncProcessFunction fcall;
          final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
          final int seqid;

          FinishPlanNotifyCallback(com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.finish_plan_notify outer,
                                   org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
          this.outer = outer;
          this.fcall = fcall;
          this.fb = fb;
          this.seqid = seqid;
          }

          @Override
          public void onComplete(Integer o) {
          com.cyvofen.online.bs_users.BSUsers.finish_plan_notify_result result = new com.cyvofen.online.bs_users.BSUsers.finish_plan_notify_result();
          result.success = o;
          // The Integer is stored in a field whose presence depends on this isset flag; without it
          // the reply would not report the value, even when it is 0.
          result.setSuccessIsSet(true);
          try {
          fcall.sendResponse(fb, result, org.apache.thrift.protocol.TMessageType.REPLY, seqid);
          } catch (Exception e) {
              com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
              fb.close();
          }
          }

          @Override
          public void onError(Exception e) {
          byte msgType = org.apache.thrift.protocol.TMessageType.REPLY;
          org.apache.thrift.TBase msg;
          com.cyvofen.online.bs_users.BSUsers.finish_plan_notify_result result = new com.cyvofen.online.bs_users.BSUsers.finish_plan_notify_result();
          // Only BESystemException is carried inside the result. A BELogicException falls through
          // to the TApplicationException branch like any other error, so its type is lost and only its message
          // remains.
          if (e instanceof com.cyvofen.online.structs.BESystemException) {
          result.sysException = (com.cyvofen.online.structs.BESystemException) e;
          result.setSysExceptionIsSet(true);
          msg = result;
          } else {
          msgType = org.apache.thrift.protocol.TMessageType.EXCEPTION;
          // Example: a BELogicException with message "not found" arrives here and is sent as
          // EXCEPTION (3) with code INTERNAL_ERROR and text "not found".
          msg = (org.apache.thrift.TBase)new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.INTERNAL_ERROR, e.getMessage());
          }
          try {
          // Write failures are logged and passed to fb.close(). Nothing is rethrown.
          fcall.sendResponse(fb, msg, msgType, seqid);
          } catch (Exception ex) {
              com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
              fb.close();
          }
          }
          };
