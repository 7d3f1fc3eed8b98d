/*
 * Sends the outcome of an asynchronous check_infos call, a BBCheckInfo, back through Thrift's
 * nonblocking server. The server creates the callback with the process function, frame buffer and
 * sequence id. When the call finishes, onComplete or onError builds a reply and writes it with
 * fcall.sendResponse. The frame buffer is closed only if that write fails.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BESystemException;

import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TMessageType;

class CheckInfosCallback implements AsyncMethodCallback<BBCheckInfo> {
    final BSUsers.AsyncProcessor.check_infos owner;

    /**
     * Its sendResponse writes the reply into fb.
     */
    final org.apache.thrift.AsyncProcessFunction fcall;

    /**
     * Connection buffer for this request: reply target, closed if writing fails.
     */
    final AsyncFrameBuffer fb;

    /**
     * Sequence id returned in the reply header so the client can pair it with its call.
     */
    final int seqid;

    CheckInfosCallback(BSUsers.AsyncProcessor.check_infos owner, org.apache.thrift.AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
        this.owner = owner;
        this.fcall = fcall;
        this.fb = fb;
        this.seqid = seqid;
    }

    @Override
    public void onComplete(BBCheckInfo o) {
        BSUsers.check_infos_result result = new BSUsers.check_infos_result();
        // Only the field is assigned; no success isset flag is raised, unlike the Integer
        // callbacks.
        result.success = o;
        try {
            // message type 2: reply
            fcall.sendResponse(fb, result, TMessageType.REPLY, seqid);
            // Returning here leaves fb.close() for the failed-send path only.
            return;
        } catch (Exception e) {
            // A failed write is logged, since no reply can carry it, and then the buffer is
            // closed.
            BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
        }
        fb.close();
    }

    @Override
    public void onError(Exception e) {
        // message type 2: reply, 3: exception
        byte msgType = TMessageType.REPLY;
        // BESystemException is the only declared exception, so it alone is returned as a REPLY.
        TBase msg;
        if (e instanceof BESystemException) {
            BSUsers.check_infos_result result = new BSUsers.check_infos_result();
            result.sysException = ((BESystemException) e);
            result.setSysExceptionIsSet(true);
            msg = result;
        } else {
            // Anything else, including BELogicException, switches to EXCEPTION. An exception with
            // message "q" becomes an INTERNAL_ERROR application exception with message "q".
            msgType = TMessageType.EXCEPTION;
            // application exception type 6: internal error
            msg = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
        }
        try {
            // Same send-or-close handling as onComplete, with the type chosen above.
            fcall.sendResponse(fb, msg, msgType, seqid);
            return;
        } catch (Exception ex) {
            BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        }
        // Reached only after the send threw.
        fb.close();
    }
}
