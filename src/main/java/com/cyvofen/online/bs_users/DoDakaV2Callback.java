/*
 * Writes the outcome of an asynchronous do_daka_v2 call back to its client on a nonblocking Thrift
 * server. The constructor keeps the processing function, the connection's frame buffer and the
 * request seqid. onComplete or onError later builds the message and sends it with that seqid.
 * Unlike the callbacks here that map declared exceptions into the result, onError has a single
 * path, so every failure reaches the client as an INTERNAL_ERROR TApplicationException.
 */
package com.cyvofen.online.bs_users;

class DoDakaV2Callback implements
          org.apache.thrift.async.AsyncMethodCallback<com.cyvofen.online.bs_users.BBDakaInfo> {
          final com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.do_daka_v2 outer;
          final org.apache.thrift.AsyncProcessFunction fcall;
          final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
          final int seqid;

          DoDakaV2Callback(com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.do_daka_v2 outer,
                           org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
          this.outer = outer;
          this.fcall = fcall;
          this.fb = fb;
          this.seqid = seqid;
          }

          @Override
          public void onComplete(com.cyvofen.online.bs_users.BBDakaInfo o) {
          BSUsers.do_daka_v2_result result = new BSUsers.do_daka_v2_result();
          // success holds an object, so no isset call is needed; a null BBDakaInfo is sent as a
          // reply with success unset.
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
          com.cyvofen.online.bs_users.BSUsers.do_daka_v2_result result = new BSUsers.do_daka_v2_result();
          // every error, whatever its type, is answered with a TApplicationException
          msgType = org.apache.thrift.protocol.TMessageType.EXCEPTION;
          // Example: an exception with message "timeout" is sent as EXCEPTION (3) with code
          // INTERNAL_ERROR and text "timeout", and the client cannot see its original type.
          msg = (org.apache.thrift.TBase)new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.INTERNAL_ERROR, e.getMessage());
          try {
          // A failed write is logged and fb.close() is called instead of rethrowing.
          fcall.sendResponse(fb, msg, msgType, seqid);
          } catch (Exception ex) {
              com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
              fb.close();
          }
          }
          };
