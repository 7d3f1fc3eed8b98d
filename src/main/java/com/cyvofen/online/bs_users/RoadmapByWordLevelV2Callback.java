/*
 * Delivers the List of BBRoadMapItem from an asynchronous roadmap_by_word_level_v2 call, or its
 * error, to a Thrift client. The constructor stores the owner, function, frame buffer and seqid in
 * final fields and does nothing else. onComplete places the list in a
 * roadmap_by_word_level_v2_result, and onError either sets that struct's system exception or
 * builds a TApplicationException. Both pass the message to fcall.sendResponse; if that throws, the
 * error is logged and the frame buffer closed.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BESystemException;

import java.util.List;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer;

/**
 * Completes one roadmap_by_word_level_v2 call. Whichever of onComplete or onError runs writes the
 * only reply for this request into its frame buffer.
 */
class RoadmapByWordLevelV2Callback implements AsyncMethodCallback<List<BBRoadMapItem>> {
    final BSUsers.AsyncProcessor.roadmap_by_word_level_v2 owner;
    /**
     * Serializes the reply through sendResponse and passes it to fb; neither callback method
     * writes any other way.
     */
    final AsyncProcessFunction fcall;
    /**
     * The requesting connection's frame buffer, target of the reply and closed after a failed
     * write.
     */
    final AbstractNonblockingServer.AsyncFrameBuffer fb;
    /**
     * This is echoed in every reply so the client can pair the reply with its request.
     */
    final int seqid;

    /**
     * Stores its arguments without checks; a null fcall or fb would only fail later, when a reply
     * is sent.
     */
    RoadmapByWordLevelV2Callback(final BSUsers.AsyncProcessor.roadmap_by_word_level_v2 owner, final AsyncProcessFunction fcall, final AbstractNonblockingServer.AsyncFrameBuffer fb, final int seqid) {
        this.owner = owner;
        this.fcall = fcall;
        this.fb = fb;
        this.seqid = seqid;
    }

    @Override
    public void onComplete(final List<BBRoadMapItem> response) {
        final BSUsers.roadmap_by_word_level_v2_result result = new BSUsers.roadmap_by_word_level_v2_result();
        // No isset flag is set here, so a null list leaves success unset and the reply carries no
        // result.
        result.success = response;
        try {
            // Type 2 is TMessageType.REPLY.
            this.fcall.sendResponse(this.fb, result, TMessageType.REPLY, this.seqid);
        }
        catch (Exception e) {
            BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
            // A failed write is only logged, and closing the frame buffer gives up on the
            // connection, so no reply for this seqid reaches the client.
            this.fb.close();
        }
    }
    
    @Override
    public void onError(final Exception e) {
        final BSUsers.roadmap_by_word_level_v2_result result = new BSUsers.roadmap_by_word_level_v2_result();
        // Stays REPLY unless e is not a BESystemException.
        byte msgType = TMessageType.REPLY;
        // Defaults to the result struct; the else branch replaces it with the application
        // exception.
        TBase msg = result;
        // This call declares only the system exception, so a BELogicException falls through to the
        // generic branch below.
        if (e instanceof BESystemException) {
            result.sysException = (BESystemException)e;
            result.setSysExceptionIsSet(true);
        }
        else {
            // any other error is sent back as an application exception
            msgType = TMessageType.EXCEPTION;
            // Type 6 is INTERNAL_ERROR. Only the message text is sent, and it may be null.
            msg = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
        }
        try {
            // Example: a BESystemException goes out as a REPLY with sysException set; an
            // IllegalStateException("gone") goes out as an EXCEPTION with INTERNAL_ERROR and
            // "gone", under the same seqid.
            this.fcall.sendResponse(this.fb, msg, msgType, this.seqid);
        }
        catch (Exception e2) {
            BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e2);
            this.fb.close();
        }
    }
}
