/*
 * Sends the outcome of an asynchronous do_custom_stat call back through Thrift's nonblocking
 * server. The server hands the process function, frame buffer and sequence id to the constructor.
 * onComplete wraps the Integer result, while onError maps declared exceptions into the result
 * struct and anything else into an application exception. The reply is written with
 * fcall.sendResponse, and the frame buffer is closed only when that write throws.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TMessageType;

class DoCustomStatCallback implements AsyncMethodCallback<Integer> {
    final BSUsers.AsyncProcessor.do_custom_stat owner;

    /**
     * Its sendResponse serializes the reply into fb.
     */
    final org.apache.thrift.AsyncProcessFunction fcall;

    /**
     * Frame buffer of the requesting connection; it receives the reply, or is closed if the write
     * fails.
     */
    final AsyncFrameBuffer fb;

    /**
     * Echoed in the reply so the client can pair it with the request.
     */
    final int seqid;

    DoCustomStatCallback(BSUsers.AsyncProcessor.do_custom_stat owner, org.apache.thrift.AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
        this.owner = owner;
        this.fcall = fcall;
        this.fb = fb;
        this.seqid = seqid;
    }

    @Override
    public void onComplete(Integer o) {
        BSUsers.do_custom_stat_result result = new BSUsers.do_custom_stat_result();
        result.success = o;
        // The isset flag goes with the value, so a result of 9 is sent as success 9.
        result.setSuccessIsSet(true);
        try {
            // message type 2: reply
            fcall.sendResponse(fb, result, TMessageType.REPLY, seqid);
            // Returning skips fb.close(), so that call runs only when sendResponse threw.
            return;
        } catch (Exception e) {
            // A failed write can't be reported back, so it is logged before the buffer is closed.
            BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
        }
        fb.close();
    }

    @Override
    public void onError(Exception e) {
        // message type 2: reply, 3: exception
        byte msgType = TMessageType.REPLY;
        // Declared exceptions become REPLY messages in the result struct; others become EXCEPTION
        // messages.
        TBase msg;
        if (e instanceof BESystemException) {
            BSUsers.do_custom_stat_result result = new BSUsers.do_custom_stat_result();
            result.sysException = ((BESystemException) e);
            result.setSysExceptionIsSet(true);
            msg = result;
        }
        else if (e instanceof BELogicException) {
            // Keeps the logic error in its declared field instead of turning it into an internal
            // error.
            BSUsers.do_custom_stat_result result = new BSUsers.do_custom_stat_result();
            result.logicException = ((BELogicException) e);
            result.setLogicExceptionIsSet(true);
            msg = result;
        } else {
            // Example: a RuntimeException("s") is sent as an INTERNAL_ERROR application exception
            // with message "s".
            msgType = TMessageType.EXCEPTION;
            // application exception type 6: internal error
            msg = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
        }
        try {
            // Writes the chosen message; if it throws, the error is logged and the close below
            // runs.
            fcall.sendResponse(fb, msg, msgType, seqid);
            return;
        } catch (Exception ex) {
            BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        }
        // Runs only after the send threw.
        fb.close();
    }
}
