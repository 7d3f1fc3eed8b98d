/*
 * Turns the outcome of one asynchronous save_word_friend_done_record call into a Thrift message on
 * the frame buffer the request came in on. The frame buffer, the process function and the seqid
 * are fixed when the instance is built. The call is finished through onComplete with an Integer or
 * onError with an exception. Either way a save_word_friend_done_record_result, or an application
 * exception, is handed to fcall.sendResponse.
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
 * Completes one save_word_friend_done_record call. Exactly one of onComplete or onError writes the
 * reply for this request's frame buffer and seqid.
 */
class SaveWordFriendDoneRecordCallback implements AsyncMethodCallback<Integer> {
    final BSUsers.AsyncProcessor.save_word_friend_done_record owner;
    /**
     * The process function for this method; its sendResponse writes the reply struct, message type
     * and seqid to fb.
     */
    final AsyncProcessFunction fcall;
    final AbstractNonblockingServer.AsyncFrameBuffer fb;
    /**
     * This is echoed in the reply so the client can match it to the request that caused it.
     */
    final int seqid;

    SaveWordFriendDoneRecordCallback(final BSUsers.AsyncProcessor.save_word_friend_done_record owner, final AsyncProcessFunction fcall, final AbstractNonblockingServer.AsyncFrameBuffer fb, final int seqid) {
        this.owner = owner;
        this.fcall = fcall;
        this.fb = fb;
        this.seqid = seqid;
    }

    @Override
    public void onComplete(final Integer response) {
        final BSUsers.save_word_friend_done_record_result result = new BSUsers.save_word_friend_done_record_result();
        // A null response is not allowed: unboxing it into the int success field throws
        // NullPointerException before the try, and the client gets no reply.
        result.success = response;
        // success is a primitive int, so its isset bit has to be set explicitly. Otherwise the
        // reply would carry no success field, even when the value is 0.
        result.setSuccessIsSet(true);
        try {
            // Type 2 is TMessageType.REPLY.
            this.fcall.sendResponse(this.fb, result, TMessageType.REPLY, this.seqid);
        }
        catch (Exception e) {
            BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
            // A write failure is logged and the frame buffer is closed, so no reply for this seqid
            // reaches the client.
            this.fb.close();
        }
    }
    
    @Override
    public void onError(final Exception e) {
        final BSUsers.save_word_friend_done_record_result result = new BSUsers.save_word_friend_done_record_result();
        byte msgType = TMessageType.REPLY;
        // msg starts as result and msgType as REPLY; only the final branch replaces both.
        TBase msg = result;
        // Declared exceptions are stored in the result struct and sent as an ordinary reply (type
        // 2), so the client rethrows them with their own type.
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
        // Example: a BESystemException goes out as type 2 with only sysException set, while an
        // IllegalArgumentException with message "bad" goes out as type 3 carrying just "bad".
        try {
            this.fcall.sendResponse(this.fb, msg, msgType, this.seqid);
        }
        catch (Exception e2) {
            // Only e2 is logged here; the exception e passed to onError is not.
            BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e2);
            this.fb.close();
        }
    }
}
