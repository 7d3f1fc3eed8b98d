/*
 * Sends the outcome of an asynchronous delete_done_score_data call back through Thrift's
 * nonblocking server. The constructor keeps the process function, frame buffer and sequence id.
 * Whichever of onComplete or onError runs builds a result struct or an application exception. It
 * writes that message with fcall.sendResponse, and closes the frame buffer only if the write
 * fails.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TMessageType;

class DeleteDoneScoreDataCallback implements AsyncMethodCallback<Integer> {
    final BSUsers.AsyncProcessor.delete_done_score_data owner;

    /**
     * Serializes the reply into fb through sendResponse.
     */
    final org.apache.thrift.AsyncProcessFunction fcall;

    /**
     * Connection buffer for this request, used for the reply and closed if writing fails.
     */
    final AsyncFrameBuffer fb;

    /**
     * Returned in the reply header so the client can match the reply with its call.
     */
    final int seqid;

    DeleteDoneScoreDataCallback(BSUsers.AsyncProcessor.delete_done_score_data owner, org.apache.thrift.AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
        this.owner = owner;
        this.fcall = fcall;
        this.fb = fb;
        this.seqid = seqid;
    }

    @Override
    public void onComplete(Integer o) {
        BSUsers.delete_done_score_data_result result = new BSUsers.delete_done_score_data_result();
        result.success = o;
        // Raises the success isset flag with the value; a returned 4 is sent as success 4.
        result.setSuccessIsSet(true);
        try {
            // message type 2: reply
            fcall.sendResponse(fb, result, TMessageType.REPLY, seqid);
            // The return keeps fb.close() for the failed-send path only.
            return;
        } catch (Exception e) {
            // A failed write can't reach the client, so it is logged and then the buffer is
            // closed.
            BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
        }
        fb.close();
    }

    @Override
    public void onError(Exception e) {
        // message type 2: reply, 3: exception
        byte msgType = TMessageType.REPLY;
        // BESystemException maps to sysException and BELogicException to logicException, both sent
        // as REPLY. Everything else is sent as EXCEPTION.
        TBase msg;
        if (e instanceof BESystemException) {
            BSUsers.delete_done_score_data_result result = new BSUsers.delete_done_score_data_result();
            result.sysException = ((BESystemException) e);
            result.setSysExceptionIsSet(true);
            msg = result;
        }
        else if (e instanceof BELogicException) {
            // Sends the logic error as the declared exception rather than as an internal error.
            BSUsers.delete_done_score_data_result result = new BSUsers.delete_done_score_data_result();
            result.logicException = ((BELogicException) e);
            result.setLogicExceptionIsSet(true);
            msg = result;
        } else {
            // Example: an exception with message "e" arrives as an INTERNAL_ERROR application
            // exception with message "e".
            msgType = TMessageType.EXCEPTION;
            // application exception type 6: internal error
            msg = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
        }
        try {
            // Same send-or-close handling as onComplete, using the chosen type.
            fcall.sendResponse(fb, msg, msgType, seqid);
            return;
        } catch (Exception ex) {
            BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        }
        // Reached only when sendResponse threw.
        fb.close();
    }
}
