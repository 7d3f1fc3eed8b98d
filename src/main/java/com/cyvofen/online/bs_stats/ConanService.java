/*
 * Carries the stats service's one call, submit_text_json_array, for both ends of a thrift
 * connection. A client sends the three strings as a CALL message and then blocks in recv until the
 * reply with the same sequence id arrives. On the server, AsyncProcessor keys a function object by
 * the method name. For each request the server fills that object's empty args struct, takes a
 * SubmitTextJsonArrayCallback bound to the frame buffer and sequence id, and calls start, which
 * hands the strings to AsyncIface.
 */
package com.cyvofen.online.bs_stats;

import com.cyvofen.online.structs.ThriftResult;
import com.cyvofen.online.structs.ThriftStruct;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseAsyncProcessor;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The stats service (/rpc/stats): a Client with submit_text_json_array, which StatLogUploadService
 * calls and whose reply tells it whether the upload was kept, and an AsyncProcessor that answers each
 * served function through the callback class of this package named in its getResultHandler. Written
 * in the shape of the thrift 0.9 Java generator (see bs_socials.BSSocials), trimmed to what the app
 * and libthrift use; the <m>_args and <m>_result structs read and write through ThriftStruct.
 */
public class ConanService {

  /**
   * Callback form of the service, one method per served function. The outcome goes to
   * resultHandler: onComplete with the value, or onError with the exception, which reaches the
   * client as itself when the method declares it. (An exception thrown here instead closes the
   * connection: libthrift 0.9.3 does not catch it.)
   */
  public interface AsyncIface {
    /**
     * The three strings arrive in the order of the args fields 1–3, and start passes them in that
     * same order.
     */
    void submit_text_json_array(String text_json_array, String check, String log_id, AsyncMethodCallback<Void> resultHandler) throws TException;
  }

  /**
   * Makes one call at a time: TServiceClient keeps a single sequence id, and each send must be
   * followed by its recv on the same protocols.
   */
  public static class Client extends TServiceClient {
    public static class Factory implements TServiceClientFactory<Client> {
      public Factory() {
      }

      public Client getClient(TProtocol prot) {
        return new Client(prot);
      }

      public Client getClient(TProtocol iprot, TProtocol oprot) {
        return new Client(iprot, oprot);
      }
    }

    public Client(TProtocol prot) {
      // Uses one protocol for both directions, as on a single socket transport.
      this(prot, prot);
    }

    public Client(TProtocol iprot, TProtocol oprot) {
      super(iprot, oprot);
    }

    /**
     * Returns nothing, so success shows only as returning normally; any failure comes back as an
     * exception from recv.
     */
    public void submit_text_json_array(String text_json_array, String check, String log_id) throws TException {
      send_submit_text_json_array(text_json_array, check, log_id);
      recv_submit_text_json_array();
    }

    public void send_submit_text_json_array(String text_json_array, String check, String log_id) throws TException {
      submit_text_json_array_args args = new submit_text_json_array_args();
      args.text_json_array = text_json_array;
      args.check = check;
      args.log_id = log_id;
      // sendBase writes a CALL message under this name with the client's next sequence id; the
      // name must equal the key in getProcessMap.
      sendBase("submit_text_json_array", args);
    }

    public void recv_submit_text_json_array() throws TException {
      submit_text_json_array_result result = new submit_text_json_array_result();
      receiveBase(result, "submit_text_json_array");
      // The return value is dropped: the result has no success field, so only a thrown error
      // carries information.
      result.successOrThrow("submit_text_json_array");
    }
  }

  public static class AsyncProcessor<I extends AsyncIface> extends TBaseAsyncProcessor<I> {
    /**
     * Package-visible so SubmitTextJsonArrayCallback can log its write failures here.
     */
    static final Logger LOGGER = LoggerFactory.getLogger(AsyncProcessor.class.getName());
    public AsyncProcessor(I iface) {
      super(iface, getProcessMap(new HashMap<String, AsyncProcessFunction<I, ? extends TBase, ?>>()));
    }

    protected AsyncProcessor(I iface, Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> processMap) {
      // Lets a subclass pass a map that already holds its own functions; getProcessMap then adds
      // this one, and put replaces any entry with the same name.
      super(iface, getProcessMap(processMap));
    }

    private static <I extends AsyncIface> Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> getProcessMap(Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> processMap) {
      processMap.put("submit_text_json_array", new submit_text_json_array<I>());
      return processMap;
    }

    public static class submit_text_json_array<I extends AsyncIface> extends AsyncProcessFunction<I, submit_text_json_array_args, Void> {
      public submit_text_json_array() {
        super("submit_text_json_array");
      }

      public submit_text_json_array_args getEmptyArgsInstance() {
        return new submit_text_json_array_args();
      }

      public AsyncMethodCallback<Void> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        // Passes itself twice, as owner and as fcall, whose method name and sendResponse the
        // callback uses to answer this exact request.
        return new SubmitTextJsonArrayCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        // false: the client waits for a reply, so one is owed for every request.
        return false;
      }

      public void start(I iface, submit_text_json_array_args args, AsyncMethodCallback<Void> resultHandler) throws TException {
        // A field missing from the request keeps its initial null in the fresh args struct and is
        // passed on as null.
        iface.submit_text_json_array(args.text_json_array, args.check, args.log_id, resultHandler);
      }
    }
  }

  public static class submit_text_json_array_args extends ThriftStruct<submit_text_json_array_args> {
    private static final Field TEXT_JSON_ARRAY = new Field(1, "text_json_array", type(TType.STRING));
    private static final Field CHECK = new Field(2, "check", type(TType.STRING));
    private static final Field LOG_ID = new Field(3, "log_id", type(TType.STRING));

    public String text_json_array;
    public String check;
    public String log_id;

    public submit_text_json_array_args() {
      super(TEXT_JSON_ARRAY, CHECK, LOG_ID);
    }
  }

  /**
   * Has no fields: the method returns nothing and declares no exception, so the reply is an empty
   * struct.
   */
  public static class submit_text_json_array_result extends ThriftResult<submit_text_json_array_result> {
  }
}
