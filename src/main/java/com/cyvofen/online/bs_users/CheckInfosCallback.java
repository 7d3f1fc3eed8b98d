package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BESystemException;

import org.a.c.a.a_2;
import org.a.c.e.a_2.c_2;
import org.a.c.e_2;
import org.a.c.g;

/**
 * Writes one response for check_infos to fb, tagged with the stored seqid.
 */
class CheckInfosCallback implements a_2<BBCheckInfo> {
    final BSUsers.AsyncProcessor.check_infos owner;

    final org.a.c.a_2 fcall;

    final c_2 fb;

    final int seqid;

    CheckInfosCallback(BSUsers.AsyncProcessor.check_infos owner, org.a.c.a_2 fcall, c_2 fb, int seqid) {
        this.owner = owner;
        this.fcall = fcall;
        this.fb = fb;
        this.seqid = seqid;
    }

    @Override
    public void onComplete(BBCheckInfo o) {
        BSUsers.check_infos_result result = new BSUsers.check_infos_result();
        // This object value is assigned with no separate set-flag call.
        result.success = o;
        try {
            // message type 2: reply
            fcall.sendResponse(fb, result, (byte) 2, seqid);
            // Returning here leaves fb.g() for the failed-send path only.
            return;
        } catch (Exception e) {
            BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
        }
        fb.g();
    }

    @Override
    public void onError(Exception e) {
        // message type 2: reply, 3: exception
        byte msgType = 2;
        g msg;
        // BESystemException is the only exception this result struct can carry.
        if (e instanceof BESystemException) {
            BSUsers.check_infos_result result = new BSUsers.check_infos_result();
            result.sysException = ((BESystemException) e);
            result.setSysExceptionIsSet(true);
            msg = result;
        } else {
            // Every other exception, BELogicException included, becomes a type 3 message with just
            // its text.
            msgType = 3;
            // application exception type 6: internal error
            msg = (g)new e_2(6, e.getMessage());
        }
        try {
            fcall.sendResponse(fb, msg, msgType, seqid);
            return;
        } catch (Exception ex) {
            BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        }
        fb.g();
    }
}
