/*
 * Writes the result of an asynchronous get_ad_custom_menu call back to the waiting client through
 * a nonblocking Thrift server. Built once per request, it keeps the processing function that
 * serializes replies, the connection's frame buffer and the request seqid, so the answer matches
 * the call. onComplete wraps a BBAdCustomMenu in a get_ad_custom_menu_result and sends it as a
 * REPLY. onError either carries a declared exception in that result or sends an INTERNAL_ERROR
 * TApplicationException. Write errors are logged through the processor's shared LOGGER and
 * followed by fb.close().
 */
package com.cyvofen.online.bs_users;

class GetAdCustomMenuCallback implements
          org.apache.thrift.async.AsyncMethodCallback<com.cyvofen.online.bs_users.BBAdCustomMenu> {
          final com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.get_ad_custom_menu outer;
          final org.apache.thrift.AsyncProcessFunction fcall;
          final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
          final int seqid;

          GetAdCustomMenuCallback(com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.get_ad_custom_menu outer,
                                  org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
          this.outer = outer;
          this.fcall = fcall;
          this.fb = fb;
          this.seqid = seqid;
          }

          @Override
          public void onComplete(com.cyvofen.online.bs_users.BBAdCustomMenu o) {
          BSUsers.get_ad_custom_menu_result result = new BSUsers.get_ad_custom_menu_result();
          // No isset flag is set because success is an object; a null menu is sent with success
          // unset.
          result.success = o;
          try {
          fcall.sendResponse(fb, result, org.apache.thrift.protocol.TMessageType.REPLY, seqid);
          } catch (Exception e) {
              com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
              fb.close();
          }
          }

          @Override
          public void onError(Exception e) {
          // Only the fallback branch changes this, so a declared exception is sent as an ordinary
          // REPLY whose exception field is set instead of success.
          byte msgType = org.apache.thrift.protocol.TMessageType.REPLY;
          org.apache.thrift.TBase msg;
          BSUsers.get_ad_custom_menu_result result = new BSUsers.get_ad_custom_menu_result();
          // Declared exceptions ride inside the result with msgType 2. Any other exception is cut
          // down to a TApplicationException with its message, which may be null, and sent with msgType 3.
          if (e instanceof com.cyvofen.online.structs.BESystemException) {
          result.sysException = (com.cyvofen.online.structs.BESystemException) e;
          result.setSysExceptionIsSet(true);
          msg = result;
          } else if (e instanceof com.cyvofen.online.structs.BELogicException) {
          result.logicException = (com.cyvofen.online.structs.BELogicException) e;
          result.setLogicExceptionIsSet(true);
          msg = result;
          } else {
          msgType = org.apache.thrift.protocol.TMessageType.EXCEPTION;
          msg = (org.apache.thrift.TBase)new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.INTERNAL_ERROR, e.getMessage());
          }
          try {
          // A write failure is logged and fb.close() is called. It is not rethrown.
          fcall.sendResponse(fb, msg, msgType, seqid);
          } catch (Exception ex) {
              com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
              fb.close();
          }
          }
          };
