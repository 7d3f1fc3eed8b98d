/*
 * Returns the outcome of an asynchronous get_ads_list call, either a list of BBAdInfo or a
 * failure, to the client of a nonblocking Thrift server. The constructor stores what one reply
 * needs: the processing function that writes it, the connection's frame buffer and the request
 * seqid. onComplete sends the list inside a get_ads_list_result as a REPLY. onError puts
 * BESystemException or BELogicException in that result and converts any other exception into an
 * INTERNAL_ERROR TApplicationException. Any failure while writing is logged through the
 * processor's shared LOGGER and closes the frame buffer.
 */
package com.cyvofen.online.bs_users;

class GetAdsListCallback implements
          org.apache.thrift.async.AsyncMethodCallback<java.util.List<com.cyvofen.online.bs_users.BBAdInfo>> {
          final com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.get_ads_list outer;
          final org.apache.thrift.AsyncProcessFunction fcall;
          final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
          final int seqid;

          GetAdsListCallback(com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.get_ads_list outer,
                             org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
          this.outer = outer;
          this.fcall = fcall;
          this.fb = fb;
          this.seqid = seqid;
          }

          @Override
          public void onComplete(java.util.List<com.cyvofen.online.bs_users.BBAdInfo> o) {
          BSUsers.get_ads_list_result result = new BSUsers.get_ads_list_result();
          // The list is assigned as given, so an empty list is sent as an empty success value,
          // while a null list leaves success unset.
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
          byte msgType = org.apache.thrift.protocol.TMessageType.REPLY;
          org.apache.thrift.TBase msg;
          BSUsers.get_ads_list_result result = new BSUsers.get_ads_list_result();
          // BESystemException and BELogicException are carried inside the result with msgType 2.
          // Any other exception becomes a TApplicationException holding only its message, sent with msgType 3.
          if (e instanceof com.cyvofen.online.structs.BESystemException) {
          result.sysException = (com.cyvofen.online.structs.BESystemException) e;
          // Example: a BESystemException sets sysException and its isset flag, leaves
          // logicException and success unset, and the result goes out as REPLY (2) under the
          // request's seqid.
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
          // A failed write is logged and fb.close() is called. The exception never leaves this method.
          fcall.sendResponse(fb, msg, msgType, seqid);
          } catch (Exception ex) {
              com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
              fb.close();
          }
          }
          };
