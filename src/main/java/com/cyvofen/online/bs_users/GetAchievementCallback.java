package com.cyvofen.online.bs_users;

/**
 * Answers one get_achievement call. It turns the BBAchievement outcome or the failure into a
 * response tagged with the request's seqid.
 */
class GetAchievementCallback implements
    org.a.c.a.a_2<com.cyvofen.online.bs_users.BBAchievement> {
  final com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.get_achievement outer;
  final org.a.c.a_2 fcall;
  final org.a.c.e.a_2.c_2 fb;
  final int seqid;

  GetAchievementCallback(com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.get_achievement outer,
                         org.a.c.a_2 fcall, org.a.c.e.a_2.c_2 fb, int seqid) {
    this.outer = outer;
    this.fcall = fcall;
    this.fb = fb;
    this.seqid = seqid;
  }

  @Override
  public void onComplete(com.cyvofen.online.bs_users.BBAchievement o) {
    BSUsers.get_achievement_result result = new BSUsers.get_achievement_result();
    // The field is set without an isset call. A null o is stored as is.
    result.success = o;
    try {
      fcall.sendResponse(fb, result, (byte) 2, seqid);
    } catch (Exception e) {
      com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      fb.g();
    }
  }

  @Override
  public void onError(Exception e) {
    byte msgType = 2;
    org.a.c.g msg;
    com.cyvofen.online.bs_users.BSUsers.get_achievement_result result = new BSUsers.get_achievement_result();
    // BESystemException and BELogicException are placed in the result and sent with msgType 2.
    // Other exceptions keep only their message, inside an e_2 sent with msgType 3.
    if (e instanceof com.cyvofen.online.structs.BESystemException) {
      result.sysException = (com.cyvofen.online.structs.BESystemException) e;
      result.setSysExceptionIsSet(true);
      msg = result;
    } else if (e instanceof com.cyvofen.online.structs.BELogicException) {
      result.logicException = (com.cyvofen.online.structs.BELogicException) e;
      result.setLogicExceptionIsSet(true);
      msg = result;
    } else {
      msgType = 3;
      msg = (org.a.c.g) new org.a.c.e_2(6, e.getMessage());
    }
    try {
      // A failed write is logged and fb.g() is called. Nothing propagates to the caller.
      fcall.sendResponse(fb, msg, msgType, seqid);
    } catch (Exception ex) {
      com.cyvofen.online.bs_users.BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      fb.g();
    }
  }
};
