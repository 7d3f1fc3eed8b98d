/*
 * Completes an asynchronous forget_password request on a nonblocking Thrift server by writing its
 * Integer result, or the failure, back to the client. Each instance serves one request and is
 * built with the processing function that writes replies, the connection's frame buffer and the
 * request seqid. onComplete sends a forget_password_result as a REPLY. onError places
 * BESystemException or BELogicException into the same result type and turns any other exception
 * into an INTERNAL_ERROR TApplicationException. A failed write is logged through the processor's
 * shared LOGGER and closes the frame buffer.
 */
package com.cyvofen.online.bs_users;

class ForgetPasswordCallback implements
          org.apache.thrift.async.AsyncMethodCallback<Integer> {
          final com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.forget_password outer;
          final org.apache.thrift.AsyncProcessFunction fcall;
          final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
          final int seqid;

          ForgetPasswordCallback(com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.forget_password outer,
                                 org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
          this.outer = outer;
          this.fcall = fcall;
          this.fb = fb;
          this.seqid = seqid;
          }

          @Override
          public void onComplete(Integer o) {
          BSUsers.forget_password_result result = new BSUsers.forget_password_result();
          result.success = o;
          // Marks the numeric success field as present. Without this, the field is treated as
          // unset and the reply would carry no value, even for 0.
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
          // Stays REPLY when e is one of the declared exceptions, because those are answered as an
          // ordinary result with the exception field set instead of success.
          byte msgType = org.apache.thrift.protocol.TMessageType.REPLY;
          org.apache.thrift.TBase msg;
          BSUsers.forget_password_result result = new BSUsers.forget_password_result();
          // The two declared exception types go inside the result with msgType 2. Everything else
          // becomes a TApplicationException carrying e.getMessage(), sent with msgType 3.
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
          // If writing fails, the error is logged and fb.close() is called. The exception stops here.
          fcall.sendResponse(fb, msg, msgType, seqid);
          } catch (Exception ex) {
              com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
              fb.close();
          }
          }
          };
