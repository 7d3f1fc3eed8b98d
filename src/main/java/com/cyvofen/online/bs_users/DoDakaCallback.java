/*
 * Sends the outcome of an asynchronous do_daka call back to its client over a nonblocking Thrift
 * server. The constructor captures the processing function, the connection's frame buffer and the
 * request's sequence id. onComplete or onError then turns the outcome into a do_daka_result or a
 * TApplicationException and writes it with fcall.sendResponse under that same seqid. Both paths
 * catch write failures, log them through the processor's shared LOGGER and close the frame buffer.
 */
package com.cyvofen.online.bs_users;

class DoDakaCallback implements
          org.apache.thrift.async.AsyncMethodCallback<com.cyvofen.online.bs_users.BBDakaInfo> {
          final com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.do_daka outer;
          final org.apache.thrift.AsyncProcessFunction fcall;
          final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
          /**
           * Sequence id of the incoming request, written with every response so the client can
           * pair the reply with its call.
           */
          final int seqid;

          DoDakaCallback(com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.do_daka outer,
                         org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
          this.outer = outer;
          this.fcall = fcall;
          this.fb = fb;
          this.seqid = seqid;
          }

          @Override
          public void onComplete(com.cyvofen.online.bs_users.BBDakaInfo o) {
          BSUsers.do_daka_result result = new BSUsers.do_daka_result();
          // BBDakaInfo is an object, so no isset flag is set here; a null o leaves success unset
          // in the reply.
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
          // Stays REPLY (2) unless the fallback branch below replaces it with EXCEPTION (3).
          byte msgType = org.apache.thrift.protocol.TMessageType.REPLY;
          org.apache.thrift.TBase msg;
          com.cyvofen.online.bs_users.BSUsers.do_daka_result result = new BSUsers.do_daka_result();
          // Both declared exception types are carried inside the result and sent with msgType 2.
          // Any other exception becomes a TApplicationException sent with msgType 3, which keeps only
          // e.getMessage(), and that may be null.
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
          // Example: a RuntimeException with message "db down" reaches the client as EXCEPTION
          // (3), code INTERNAL_ERROR, text "db down", under the request's seqid.
          msg = (org.apache.thrift.TBase)new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.INTERNAL_ERROR, e.getMessage());
          }
          try {
          // A failed write is logged and fb.close() is called. Nothing is rethrown, so the caller
          // never sees the failure.
          fcall.sendResponse(fb, msg, msgType, seqid);
          } catch (Exception ex) {
              com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
              fb.close();
          }
          }
          };
