/*
 * Turns the completion or failure of an asynchronous set_spell_mode call into a response on the
 * nonblocking server's frame buffer. A returned Integer is placed in set_spell_mode_result and
 * sent as a REPLY. The declared BESystemException and BELogicException are carried in that same
 * struct as a REPLY, while other exceptions become an INTERNAL_ERROR sent as EXCEPTION. Each path
 * uses the request's seqid and closes the buffer after logging if the send throws.
 */
package com.cyvofen.online.bs_studys;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TMessageType;

class SetSpellModeCallback implements AsyncMethodCallback<Integer> {
    final BSStudys.AsyncProcessor.set_spell_mode method;
    final org.apache.thrift.AsyncProcessFunction call;
    final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer buffer;
    /**
     * Request sequence id, copied into every response so the caller can tie it to its request.
     */
    final int seqid;

    SetSpellModeCallback(
            BSStudys.AsyncProcessor.set_spell_mode method,
            org.apache.thrift.AsyncProcessFunction call,
            org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer buffer,
            int seqid) {
        this.method = method;
        this.call = call;
        this.buffer = buffer;
        this.seqid = seqid;
    }

    @Override
    public void onComplete(Integer o) {
        BSStudys.set_spell_mode_result result = new BSStudys.set_spell_mode_result();
        result.success = o;
        // Marks the success slot as holding a value; the struct keeps this flag apart from the
        // field itself.
        result.setSuccessIsSet(true);
        try {
            call.sendResponse(buffer, result, TMessageType.REPLY, seqid);
        } catch (Exception e) {
            BSStudys.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
            // A send that throws leaves the request unanswerable, so the buffer is closed after
            // the error is logged.
            buffer.close();
        }
    }

    @Override
    public void onError(Exception e) {
        byte msgType;
        TBase result;
        // Typed failures ride inside the result struct under REPLY; only untyped exceptions fall
        // through to the EXCEPTION message below.
        if (e instanceof BESystemException) {
            result = new BSStudys.set_spell_mode_result();
            msgType = TMessageType.REPLY;
            ((BSStudys.set_spell_mode_result) result).sysException = (BESystemException) e;
            ((BSStudys.set_spell_mode_result) result).setSysExceptionIsSet(true);
        } else if (e instanceof BELogicException) {
            result = new BSStudys.set_spell_mode_result();
            msgType = TMessageType.REPLY;
            ((BSStudys.set_spell_mode_result) result).logException = (BELogicException) e;
            ((BSStudys.set_spell_mode_result) result).setLogExceptionIsSet(true);
        } else {
            // any other failure goes back to the caller as a generic error carrying its message
            msgType = TMessageType.EXCEPTION;
            result = (TBase) new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
        }
        try {
            // A single send serves all three branches, using the msgType and result chosen above.
            call.sendResponse(buffer, result, msgType, seqid);
        } catch (Exception ex) {
            BSStudys.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
            buffer.close();
        }
    }
}
