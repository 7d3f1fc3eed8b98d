/*
 * Turns the outcome of one asynchronous select_book call into a Thrift message on the frame buffer
 * the request arrived on. An instance holds that frame buffer, the process function and the seqid.
 * The running call ends it through onComplete with a BBUserSelectedBookInfo or onError with an
 * exception. Both paths build a select_book_result, or an application exception, and pass it to
 * fcall.sendResponse.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer;

/**
 * Completes one select_book call. Exactly one of onComplete or onError writes the reply for this
 * request's frame buffer and seqid.
 */
class SelectBookCallback implements AsyncMethodCallback<BBUserSelectedBookInfo> {
    final BSUsers.AsyncProcessor.select_book owner;
    final AsyncProcessFunction fcall;
    /**
     * The frame buffer of this request alone; replies go to it, and it is closed when a write
     * fails.
     */
    final AbstractNonblockingServer.AsyncFrameBuffer fb;
    /**
     * This is echoed in the reply so the client can pair it with its request.
     */
    final int seqid;

    SelectBookCallback(final BSUsers.AsyncProcessor.select_book owner, final AsyncProcessFunction fcall, final AbstractNonblockingServer.AsyncFrameBuffer fb, final int seqid) {
        this.owner = owner;
        this.fcall = fcall;
        this.fb = fb;
        this.seqid = seqid;
    }

    /**
     * response is stored by reference, so it must not be changed until sendResponse has serialised
     * it.
     */
    @Override
    public void onComplete(final BBUserSelectedBookInfo response) {
        final BSUsers.select_book_result result = new BSUsers.select_book_result();
        // An object field needs no isset flag, but a null response leaves success unset and the
        // reply carries no result.
        result.success = response;
        try {
            // Type 2 is TMessageType.REPLY.
            this.fcall.sendResponse(this.fb, result, TMessageType.REPLY, this.seqid);
        }
        catch (Exception e) {
            BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
            // A write failure is logged and the frame buffer is closed, so the client gets no
            // reply for this seqid.
            this.fb.close();
        }
    }
    
    @Override
    public void onError(final Exception e) {
        final BSUsers.select_book_result result = new BSUsers.select_book_result();
        byte msgType = TMessageType.REPLY;
        // msgType and msg start as a plain reply carrying result; only the last branch replaces
        // both.
        TBase msg = result;
        // Declared exceptions go into the result struct and are sent as a normal reply (type 2),
        // so the client can rethrow them typed.
        if (e instanceof BESystemException) {
            result.sysException = (BESystemException)e;
            result.setSysExceptionIsSet(true);
        }
        else if (e instanceof BELogicException) {
            result.logicException = (BELogicException)e;
            result.setLogicExceptionIsSet(true);
        }
        else {
            // any other error is sent back as an application exception
            msgType = TMessageType.EXCEPTION;
            // Type 6 is INTERNAL_ERROR. Only the message text is sent, and it may be null.
            msg = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
        }
        // Example: a BELogicException goes out as type 2 with only logicException set, while an
        // IllegalStateException with message "x" goes out as type 3 carrying just "x".
        try {
            this.fcall.sendResponse(this.fb, msg, msgType, this.seqid);
        }
        catch (Exception e2) {
            // Only e2 is logged; the exception e from the call is not.
            BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e2);
            this.fb.close();
        }
    }
}
