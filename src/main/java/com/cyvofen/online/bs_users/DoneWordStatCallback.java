/*
 * Sends the Integer result of an asynchronous done_word_stat call back to the requesting client
 * through a nonblocking Thrift server. The fields fixed at construction tie the callback to one
 * request: the processing function that writes the reply, the connection's frame buffer and the
 * seqid. onComplete wraps the value in a done_word_stat_result. onError maps the two declared
 * exception types into that result and anything else to a TApplicationException. Write failures on
 * either path are logged through the processor's shared LOGGER and end with fb.close().
 */
package com.cyvofen.online.bs_users;

class DoneWordStatCallback implements
          org.apache.thrift.async.AsyncMethodCallback<Integer> {
          final com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.done_word_stat outer;
          final org.apache.thrift.AsyncProcessFunction fcall;
          final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
          final int seqid;

          DoneWordStatCallback(com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.done_word_stat outer,
                               org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
          this.outer = outer;
          this.fcall = fcall;
          this.fb = fb;
          this.seqid = seqid;
          }

          @Override
          public void onComplete(Integer o) {
          BSUsers.done_word_stat_result result = new BSUsers.done_word_stat_result();
          result.success = o;
          // The success value is a number, so its presence is tracked by an isset flag. Setting
          // the flag marks the field as present; without it, the reply would be treated as
          // carrying no result, even for a value of 0.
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
          BSUsers.done_word_stat_result result = new BSUsers.done_word_stat_result();
          // BESystemException and BELogicException travel inside the result with msgType 2. Any
          // other exception is reduced to a TApplicationException holding its message, sent with msgType 3.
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
          // Write failures are logged and handed to fb.close(). They are never rethrown.
          fcall.sendResponse(fb, msg, msgType, seqid);
          } catch (Exception ex) {
              com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
              fb.close();
          }
          }
          };
