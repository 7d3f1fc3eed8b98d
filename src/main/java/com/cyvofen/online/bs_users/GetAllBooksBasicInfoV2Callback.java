/*
 * Sends the outcome of an asynchronous get_all_books_basic_info_v2 call back to its client over a
 * nonblocking Thrift server. Each instance belongs to one request and keeps the processing
 * function that writes replies, the connection's frame buffer and the request seqid that every
 * reply carries. onComplete places the BBBookListInfo in a get_all_books_basic_info_v2_result and
 * writes it as a REPLY. onError either stores a declared exception in that same result type or
 * sends an INTERNAL_ERROR TApplicationException. A failed write on either path is logged through
 * the processor's shared LOGGER and followed by fb.close().
 */
package com.cyvofen.online.bs_users;

class GetAllBooksBasicInfoV2Callback implements
          org.apache.thrift.async.AsyncMethodCallback<com.cyvofen.online.bs_users.BBBookListInfo> {
          final com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.get_all_books_basic_info_v2 outer;
          final org.apache.thrift.AsyncProcessFunction fcall;
          final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
          final int seqid;

          GetAllBooksBasicInfoV2Callback(com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.get_all_books_basic_info_v2 outer,
                                         org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
          this.outer = outer;
          this.fcall = fcall;
          this.fb = fb;
          this.seqid = seqid;
          }

          @Override
          public void onComplete(com.cyvofen.online.bs_users.BBBookListInfo o) {
          BSUsers.get_all_books_basic_info_v2_result result = new BSUsers.get_all_books_basic_info_v2_result();
          // success is an object field, so no isset flag is needed; a null BBBookListInfo is sent
          // with success unset.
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
          // Stays REPLY for the two declared exceptions, since those are returned as an ordinary
          // result with an exception field set in place of success.
          byte msgType = org.apache.thrift.protocol.TMessageType.REPLY;
          org.apache.thrift.TBase msg;
          BSUsers.get_all_books_basic_info_v2_result result = new BSUsers.get_all_books_basic_info_v2_result();
          // BESystemException and BELogicException are wrapped in the result with msgType 2. Any
          // other exception becomes a TApplicationException keeping only its message, which may be null, sent with
          // msgType 3.
          if (e instanceof com.cyvofen.online.structs.BESystemException) {
          // Example: a BESystemException sets sysException and its isset flag, leaves
          // logicException unset, and the result goes out as REPLY (2) with the request's seqid.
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
          // A write failure is logged and fb.close() is called. The exception does not reach the
          // caller.
          fcall.sendResponse(fb, msg, msgType, seqid);
          } catch (Exception ex) {
              com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
              fb.close();
          }
          }
          };
