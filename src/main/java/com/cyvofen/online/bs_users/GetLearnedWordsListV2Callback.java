/*
 * Delivers the result of get_learned_words_list_v2 to the client as a single Thrift message
 * written into frameBuffer. The async processor creates one instance per request with that
 * request's seqId. The service implementation then completes it once, through onComplete with the
 * list or onError with the failure. onError chooses the shape of the reply from the exception
 * type: a declared BESystemException or BELogicException travels inside a REPLY result, and
 * anything else becomes an EXCEPTION message. Both methods handle a failed write the same way, by
 * logging it and closing the buffer.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import java.util.List;

import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TMessageType;

/**
 * Turns the outcome of one asynchronous call into a single response, always tagged with the seqId
 * given here.
 */
class GetLearnedWordsListV2Callback implements AsyncMethodCallback<List<BBLearnWordInfo>>
{
  final BSUsers.AsyncProcessor.get_learned_words_list_v2 processFunction;
  final org.apache.thrift.AsyncProcessFunction call;
  final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer;
  /**
   * Every message sent, on any path, carries this value.
   */
  final int seqId;

  GetLearnedWordsListV2Callback(BSUsers.AsyncProcessor.get_learned_words_list_v2 processFunction,
      org.apache.thrift.AsyncProcessFunction call, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer frameBuffer, int seqId)
  {
    this.processFunction = processFunction;
    this.call = call;
    this.frameBuffer = frameBuffer;
    this.seqId = seqId;
  }

  @Override
  public void onComplete(List<BBLearnWordInfo> success)
  {
    BSUsers.get_learned_words_list_v2_result result = new BSUsers.get_learned_words_list_v2_result();
    // The list reference is kept as given; null and empty lists are not checked.
    result.success = success;
    try
    {
      // A failed send is logged and followed by frameBuffer.close(); it is never rethrown.
      this.call.sendResponse(this.frameBuffer, result, TMessageType.REPLY, this.seqId);
      return;
    } catch (Exception e) {
      BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      this.frameBuffer.close();
    }
  }

  @Override
  public void onError(Exception exception)
  {
    // REPLY is 2; only the final else switches it to EXCEPTION (3).
    byte messageType = TMessageType.REPLY;
    BSUsers.get_learned_words_list_v2_result result = new BSUsers.get_learned_words_list_v2_result();
    // response starts as the result struct, so the two declared-exception branches need not
    // reassign it.
    TBase response = result;
    // The system check comes first, so an exception of both types is sent only as sysException.
    if ((exception instanceof BESystemException)) {
      result.sysException = ((BESystemException)exception);
      result.setSysExceptionIsSet(true);
    } else if ((exception instanceof BELogicException)) {
      result.logicException = ((BELogicException)exception);
      result.setLogicExceptionIsSet(true);
    } else {
      // Any other exception discards the typed result; its message, possibly null, is sent with
      // type 3.
      messageType = TMessageType.EXCEPTION;
      response = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, exception.getMessage());
    }try
    {
      // For example, a BELogicException is sent as type 2 with only logicException set, while a
      // RuntimeException is sent as type 3 with code 6.
      this.call.sendResponse(this.frameBuffer, response, messageType, this.seqId);
      return;
    } catch (Exception sendException) {
      BSUsers.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", sendException);
      this.frameBuffer.close();
    }
  }
}
