/*
 * Sends the outcome of an asynchronous get_achievement call, either a BBAchievement or a failure,
 * back to the client over a nonblocking Thrift server. The constructor pins the callback to one
 * request by storing the processing function, the connection's frame buffer and the request seqid.
 * onComplete puts the value into a get_achievement_result and writes it as a REPLY. onError sorts
 * the exception into that result or into a TApplicationException before writing. On either path a
 * write error is logged through the processor's shared LOGGER and the frame buffer is closed.
 */
package com.cyvofen.online.bs_users;

class GetAchievementCallback implements
    org.apache.thrift.async.AsyncMethodCallback<com.cyvofen.online.bs_users.BBAchievement> {
  final com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.get_achievement outer;
  final org.apache.thrift.AsyncProcessFunction fcall;
  final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
  final int seqid;

  GetAchievementCallback(com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.get_achievement outer,
                         org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
    this.outer = outer;
    this.fcall = fcall;
    this.fb = fb;
    this.seqid = seqid;
  }

  @Override
  public void onComplete(com.cyvofen.online.bs_users.BBAchievement o) {
    BSUsers.get_achievement_result result = new BSUsers.get_achievement_result();
    // The result is an object, so no isset flag is needed; a null BBAchievement goes out as a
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
    com.cyvofen.online.bs_users.BSUsers.get_achievement_result result = new BSUsers.get_achievement_result();
    // BESystemException and BELogicException are placed in the result and sent with msgType 2.
    // Other exceptions keep only their message, inside a TApplicationException sent with msgType 3.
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
      // Example: an exception with message "quota" is sent as EXCEPTION (3), code INTERNAL_ERROR,
      // text "quota", with the request's seqid.
      msg = (org.apache.thrift.TBase) new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.INTERNAL_ERROR, e.getMessage());
    }
    try {
      // A failed write is logged and fb.close() is called. Nothing propagates to the caller.
      fcall.sendResponse(fb, msg, msgType, seqid);
    } catch (Exception ex) {
      com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      fb.close();
    }
  }
};
