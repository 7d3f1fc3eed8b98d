package com.cyvofen.online.bs_studys;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import org.a.c.a.a_2;
import org.a.c.e_2;
import org.a.c.g;

/**
 * Turns the Integer result of an asynchronous call into a response for the request identified by
 * seqid. One instance is created per request, and the seqid is echoed unchanged so the reply
 * matches its request.
 */
class SetListeningModeCallback implements a_2<Integer> {
    final BSStudys.AsyncProcessor.set_listening_mode method;
    final org.a.c.a_2 call;
    final org.a.c.e.a_2.c_2 buffer;
    final int seqid;

    SetListeningModeCallback(
            BSStudys.AsyncProcessor.set_listening_mode method,
            org.a.c.a_2 call,
            org.a.c.e.a_2.c_2 buffer,
            int seqid) {
        this.method = method;
        this.call = call;
        this.buffer = buffer;
        this.seqid = seqid;
    }

    @Override
    public void onComplete(Integer o) {
        BSStudys.set_listening_mode_result result = new BSStudys.set_listening_mode_result();
        // The result is wrapped in a fresh result struct. The isset flag is set explicitly so the
        // success value is treated as present.
        result.success = o;
        result.setSuccessIsSet(true);
        try {
            call.sendResponse(buffer, result, (byte) 2, seqid);
        } catch (Exception e) {
            BSStudys.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
            buffer.g();
        }
    }

    @Override
    public void onError(Exception e) {
        byte msgType;
        g result;
        // Both declared exception types go out as the result struct with message type 2, the same
        // as a normal reply. Only other exceptions use type 3.
        if (e instanceof BESystemException) {
            result = new BSStudys.set_listening_mode_result();
            msgType = (byte) 2;
            ((BSStudys.set_listening_mode_result) result).sysException = (BESystemException) e;
            ((BSStudys.set_listening_mode_result) result).setSysExceptionIsSet(true);
        } else if (e instanceof BELogicException) {
            result = new BSStudys.set_listening_mode_result();
            msgType = (byte) 2;
            ((BSStudys.set_listening_mode_result) result).logException = (BELogicException) e;
            ((BSStudys.set_listening_mode_result) result).setLogExceptionIsSet(true);
        } else {
            // any other failure goes back to the caller as a generic error carrying its message
            msgType = (byte) 3;
            // e.getMessage() may be null, and it is passed on as is.
            result = (g) new e_2(6, e.getMessage());
        }
        try {
            call.sendResponse(buffer, result, msgType, seqid);
        } catch (Exception ex) {
            BSStudys.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
            buffer.g();
        }
    }
}
