/*
 * Delivers the result of an asynchronous get_all_books_basic_info call back to the client on a
 * nonblocking Thrift server. Each instance is created for one request and holds the processing
 * function, the connection's frame buffer and that request's seqid, which every reply reuses.
 * onComplete sends the BBBookListInfo inside a get_all_books_basic_info_result as a REPLY. onError
 * either carries a declared exception in the same result type or sends an INTERNAL_ERROR
 * TApplicationException. If writing fails on either path, the error is logged through the
 * processor's shared LOGGER and fb.close() is called.
 */
package com.cyvofen.online.bs_users;

class GetAllBooksBasicInfoCallback implements
          org.apache.thrift.async.AsyncMethodCallback<com.cyvofen.online.bs_users.BBBookListInfo> {
          final com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.get_all_books_basic_info outer;
          final org.apache.thrift.AsyncProcessFunction fcall;
          final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
          final int seqid;

          GetAllBooksBasicInfoCallback(com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.get_all_books_basic_info outer,
                                       org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
          this.outer = outer;
          this.fcall = fcall;
          this.fb = fb;
          this.seqid = seqid;
          }

          @Override
          public void onComplete(com.cyvofen.online.bs_users.BBBookListInfo o) {
          BSUsers.get_all_books_basic_info_result result = new BSUsers.get_all_books_basic_info_result();
          // success is an object field, so no isset call is made; a null BBBookListInfo is sent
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
          // Stays REPLY for the two declared exceptions, which are answered as an ordinary result
          // with an exception field set rather than success.
          byte msgType = org.apache.thrift.protocol.TMessageType.REPLY;
          org.apache.thrift.TBase msg;
          BSUsers.get_all_books_basic_info_result result = new BSUsers.get_all_books_basic_info_result();
          // The two declared exception types travel in the result with msgType 2. Every other
          // exception is reduced to a TApplicationException with e.getMessage(), sent with msgType 3, and its type
          // is dropped.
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
          // Example: an IllegalStateException with message "busy" is sent as EXCEPTION (3) with
          // code INTERNAL_ERROR and text "busy".
          msg = (org.apache.thrift.TBase)new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.INTERNAL_ERROR, e.getMessage());
          }
          try {
          // If the write fails, the error is logged and fb.close() is called. Nothing is rethrown.
          fcall.sendResponse(fb, msg, msgType, seqid);
          } catch (Exception ex) {
              com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
              fb.close();
          }
          }
          };
