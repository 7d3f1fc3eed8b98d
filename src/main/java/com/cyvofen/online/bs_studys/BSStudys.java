/*
 * Carries the studys service's calls for both ends of a thrift connection. Each Client method runs
 * send_<m>, which fills a fresh <m>_args and writes it as a CALL message, then recv_<m>, which
 * reads the reply into a fresh <m>_result and takes its value or exception from successOrThrow. On
 * the server, AsyncProcessor keys a function object by each method name. For each request the
 * server reads arguments into that object's empty args struct, takes a callback bound to the frame
 * buffer and sequence id, and start unpacks the fields into AsyncIface. The structs declare their
 * wire fields by id to ThriftStruct or ThriftResult.
 */
package com.cyvofen.online.bs_studys;

import com.cyvofen.online.bs_users.BBUserCollectWord;
import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;
import com.cyvofen.online.structs.ThriftResult;
import com.cyvofen.online.structs.ThriftStruct;

import java.util.HashMap;
import java.util.List;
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
 * The studys service (/rpc/studys): a Client with the calls the app makes, and an AsyncProcessor
 * that answers each served function through the callback class of this package named in its
 * getResultHandler. Written in the shape of the thrift 0.9 Java generator (see
 * bs_socials.BSSocials), trimmed to what the app and libthrift use; the <m>_args and <m>_result
 * structs read and write through ThriftStruct.
 */
public class BSStudys {

  /**
   * Callback form of the service, one method per served function. The outcome goes to
   * resultHandler: onComplete with the value, or onError with the exception, which reaches the
   * client as itself when the method declares it. (An exception thrown here instead closes the
   * connection: libthrift 0.9.3 does not catch it.)
   */
  public interface AsyncIface {
    /**
     * words and timestamp are read from add_collect_words_v2_args fields 1 and 2 and passed on as
     * they came off the wire.
     */
    void add_collect_words_v2(List<BBUserCollectWord> words, long timestamp, AsyncMethodCallback<Integer> resultHandler) throws TException;
    /**
     * Takes no parameters: cancel_pi_args declares no fields, so only the handler is passed.
     */
    void cancel_pi(AsyncMethodCallback<Void> resultHandler) throws TException;
    void delete_collect_words_v2(List<BBUserCollectWord> words, long timestamp, AsyncMethodCallback<Integer> resultHandler) throws TException;
    void do_daka_v3(AsyncMethodCallback<BBDakaShareInfo> resultHandler) throws TException;
    /**
     * Both are i32 on the wire (get_finish_plan_dates_args), which is why they are int here rather
     * than long.
     */
    void get_finish_plan_dates(int book_id, int begin_time, AsyncMethodCallback<List<Integer>> resultHandler) throws TException;
    /**
     * get_user_study_config_result registers only a success struct and SYS_EXCEPTION, so
     * BESystemException is the only declared error for this call.
     */
    void get_user_study_config(AsyncMethodCallback<BBUserStudyConfig> resultHandler) throws TException;
    void get_vocab_init_info(AsyncMethodCallback<BBUserVocabInfo> resultHandler) throws TException;
    void save_user_study_config(BBUserStudyConfig config, AsyncMethodCallback<Integer> resultHandler) throws TException;
    void save_vocab_info(AsyncMethodCallback<Integer> resultHandler) throws TException;
    /**
     * The argument order matches save_vocab_info_v2_args ids 1–5, and start passes them in that
     * order, so reordering one means changing both.
     */
    void save_vocab_info_v2(int size, int steps, int extra_words, int extra_range, boolean anomaly, AsyncMethodCallback<Integer> resultHandler) throws TException;
    void set_listening_mode(int mode, AsyncMethodCallback<Integer> resultHandler) throws TException;
    void set_spell_mode(int mode, AsyncMethodCallback<Integer> resultHandler) throws TException;
  }

  /**
   * A blocking client: each call writes its request and waits for the reply on the calling thread.
   * It keeps one sequence id and one pair of protocols, so calls from several threads at once
   * would interleave their frames.
   */
  public static class Client extends TServiceClient {
    /**
     * Lets code that builds clients through a TServiceClientFactory make this Client from one
     * protocol or from an input and output pair.
     */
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
     * Blocks until the reply arrives. The int is the result's success field, and a declared
     * failure comes back as BESystemException or BELogicException.
     */
    public int add_collect_words_v2(List<BBUserCollectWord> words, long timestamp) throws BESystemException, BELogicException, TException {
      send_add_collect_words_v2(words, timestamp);
      return recv_add_collect_words_v2();
    }

    /**
     * The args struct holds the caller's list itself, which sendBase writes out before this
     * returns, so later changes to words do not affect the request.
     */
    public void send_add_collect_words_v2(List<BBUserCollectWord> words, long timestamp) throws TException {
      add_collect_words_v2_args args = new add_collect_words_v2_args();
      args.words = words;
      args.timestamp = timestamp;
      // The name must equal the processor's map key, and sendBase tags the CALL message with the
      // client's next sequence id.
      sendBase("add_collect_words_v2", args);
    }

    public int recv_add_collect_words_v2() throws BESystemException, BELogicException, TException {
      add_collect_words_v2_result result = new add_collect_words_v2_result();
      // receiveBase throws TApplicationException if the server answered with an exception message
      // or a different sequence id, before any result field is read.
      receiveBase(result, "add_collect_words_v2");
      // If successOrThrow yields null here, unboxing the Integer to int throws
      // NullPointerException instead of returning 0.
      return (Integer) result.successOrThrow("add_collect_words_v2");
    }

    public void cancel_pi() throws BESystemException, BELogicException, TException {
      // Even with no return value, send and recv must both run; otherwise the unread reply would
      // be picked up by the next call's recv and fail the sequence-id check.
      send_cancel_pi();
      recv_cancel_pi();
    }

    public void send_cancel_pi() throws TException {
      cancel_pi_args args = new cancel_pi_args();
      // cancel_pi_args has no fields, so the CALL message carries an empty struct.
      sendBase("cancel_pi", args);
    }

    public void recv_cancel_pi() throws BESystemException, BELogicException, TException {
      cancel_pi_result result = new cancel_pi_result();
      receiveBase(result, "cancel_pi");
      // The value is ignored: cancel_pi_result has no success field, so only a thrown exception
      // carries information.
      result.successOrThrow("cancel_pi");
    }

    public int delete_collect_words_v2(List<BBUserCollectWord> words, long timestamp) throws BESystemException, BELogicException, TException {
      send_delete_collect_words_v2(words, timestamp);
      return recv_delete_collect_words_v2();
    }

    /**
     * Sends the same two arguments as send_add_collect_words_v2; only the method name and args
     * class differ.
     */
    public void send_delete_collect_words_v2(List<BBUserCollectWord> words, long timestamp) throws TException {
      delete_collect_words_v2_args args = new delete_collect_words_v2_args();
      args.words = words;
      args.timestamp = timestamp;
      sendBase("delete_collect_words_v2", args);
    }

    public int recv_delete_collect_words_v2() throws BESystemException, BELogicException, TException {
      delete_collect_words_v2_result result = new delete_collect_words_v2_result();
      receiveBase(result, "delete_collect_words_v2");
      // Unboxes the same way as recv_add_collect_words_v2: a null result becomes a
      // NullPointerException, not 0.
      return (Integer) result.successOrThrow("delete_collect_words_v2");
    }

    /**
     * Declares only BESystemException, matching get_user_study_config_result, which has no
     * logic-exception field.
     */
    public BBUserStudyConfig get_user_study_config() throws BESystemException, TException {
      send_get_user_study_config();
      return recv_get_user_study_config();
    }

    public void send_get_user_study_config() throws TException {
      get_user_study_config_args args = new get_user_study_config_args();
      sendBase("get_user_study_config", args);
    }

    public BBUserStudyConfig recv_get_user_study_config() throws BESystemException, TException {
      get_user_study_config_result result = new get_user_study_config_result();
      receiveBase(result, "get_user_study_config");
      // A reference cast, so a null success passes through as null rather than failing here.
      return (BBUserStudyConfig) result.successOrThrow("get_user_study_config");
    }

    public int save_user_study_config(BBUserStudyConfig config) throws BESystemException, BELogicException, TException {
      send_save_user_study_config(config);
      return recv_save_user_study_config();
    }

    public void send_save_user_study_config(BBUserStudyConfig config) throws TException {
      save_user_study_config_args args = new save_user_study_config_args();
      // The whole BBUserStudyConfig is written nested as field 1 of the args.
      args.config = config;
      sendBase("save_user_study_config", args);
    }

    public int recv_save_user_study_config() throws BESystemException, BELogicException, TException {
      save_user_study_config_result result = new save_user_study_config_result();
      receiveBase(result, "save_user_study_config");
      return (Integer) result.successOrThrow("save_user_study_config");
    }

    /**
     * The five values go out as save_vocab_info_v2_args fields 1–5 in parameter order, with
     * anomaly written as a thrift bool.
     */
    public int save_vocab_info_v2(int size, int steps, int extra_words, int extra_range, boolean anomaly) throws BESystemException, BELogicException, TException {
      send_save_vocab_info_v2(size, steps, extra_words, extra_range, anomaly);
      return recv_save_vocab_info_v2();
    }

    public void send_save_vocab_info_v2(int size, int steps, int extra_words, int extra_range, boolean anomaly) throws TException {
      save_vocab_info_v2_args args = new save_vocab_info_v2_args();
      args.size = size;
      args.steps = steps;
      args.extra_words = extra_words;
      args.extra_range = extra_range;
      args.anomaly = anomaly;
      sendBase("save_vocab_info_v2", args);
    }

    public int recv_save_vocab_info_v2() throws BESystemException, BELogicException, TException {
      save_vocab_info_v2_result result = new save_vocab_info_v2_result();
      receiveBase(result, "save_vocab_info_v2");
      // Unboxes like the other int calls, so a null success throws NullPointerException.
      return (Integer) result.successOrThrow("save_vocab_info_v2");
    }

    /**
     * set_listening_mode and set_spell_mode share one shape: one i32 mode out, the reply's int
     * back.
     */
    public int set_listening_mode(int mode) throws BESystemException, BELogicException, TException {
      send_set_listening_mode(mode);
      return recv_set_listening_mode();
    }

    public void send_set_listening_mode(int mode) throws TException {
      set_listening_mode_args args = new set_listening_mode_args();
      args.mode = mode;
      sendBase("set_listening_mode", args);
    }

    public int recv_set_listening_mode() throws BESystemException, BELogicException, TException {
      set_listening_mode_result result = new set_listening_mode_result();
      receiveBase(result, "set_listening_mode");
      return (Integer) result.successOrThrow("set_listening_mode");
    }

    /**
     * Example: set_spell_mode(2) sends "set_spell_mode" with args {mode=2}; a reply whose success
     * is 1 makes this return 1.
     */
    public int set_spell_mode(int mode) throws BESystemException, BELogicException, TException {
      send_set_spell_mode(mode);
      return recv_set_spell_mode();
    }

    public void send_set_spell_mode(int mode) throws TException {
      set_spell_mode_args args = new set_spell_mode_args();
      args.mode = mode;
      sendBase("set_spell_mode", args);
    }

    public int recv_set_spell_mode() throws BESystemException, BELogicException, TException {
      set_spell_mode_result result = new set_spell_mode_result();
      receiveBase(result, "set_spell_mode");
      return (Integer) result.successOrThrow("set_spell_mode");
    }

    /**
     * Both arguments travel as i32, and the reply's success is a list of i32 values.
     */
    public List<Integer> get_finish_plan_dates(int book_id, int begin_time) throws BESystemException, BELogicException, TException {
      send_get_finish_plan_dates(book_id, begin_time);
      return recv_get_finish_plan_dates();
    }

    public void send_get_finish_plan_dates(int book_id, int begin_time) throws TException {
      get_finish_plan_dates_args args = new get_finish_plan_dates_args();
      args.book_id = book_id;
      args.begin_time = begin_time;
      sendBase("get_finish_plan_dates", args);
    }

    public List<Integer> recv_get_finish_plan_dates() throws BESystemException, BELogicException, TException {
      get_finish_plan_dates_result result = new get_finish_plan_dates_result();
      receiveBase(result, "get_finish_plan_dates");
      // Unchecked cast: only the List type is checked at run time, so an element of another type
      // would fail later, where it is read as an Integer.
      return (List<Integer>) result.successOrThrow("get_finish_plan_dates");
    }

    public BBDakaShareInfo do_daka_v3() throws BESystemException, BELogicException, TException {
      // Sends an empty args struct; the reply's success is a BBDakaShareInfo struct.
      send_do_daka_v3();
      return recv_do_daka_v3();
    }

    public void send_do_daka_v3() throws TException {
      do_daka_v3_args args = new do_daka_v3_args();
      sendBase("do_daka_v3", args);
    }

    public BBDakaShareInfo recv_do_daka_v3() throws BESystemException, BELogicException, TException {
      do_daka_v3_result result = new do_daka_v3_result();
      receiveBase(result, "do_daka_v3");
      // A reference cast, so a null success is returned as null.
      return (BBDakaShareInfo) result.successOrThrow("do_daka_v3");
    }
  }

  /**
   * TBaseAsyncProcessor reads each message name, looks it up in the map built below, and answers
   * UNKNOWN_METHOD for a name that is not in it.
   */
  public static class AsyncProcessor<I extends AsyncIface> extends TBaseAsyncProcessor<I> {
    /**
     * Static and package-visible, so code elsewhere in this package can log through it.
     */
    static final Logger LOGGER = LoggerFactory.getLogger(AsyncProcessor.class.getName());
    public AsyncProcessor(I iface) {
      // Starts each processor with a fresh map, which getProcessMap fills with the twelve
      // functions.
      super(iface, getProcessMap(new HashMap<String, AsyncProcessFunction<I, ? extends TBase, ?>>()));
    }

    /**
     * For subclasses whose map already holds their own functions; put replaces any entry that uses
     * one of these twelve names.
     */
    protected AsyncProcessor(I iface, Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> processMap) {
      super(iface, getProcessMap(processMap));
    }

    /**
     * Keys must equal the names clients pass to sendBase, e.g. "set_spell_mode"; a mismatch makes
     * the call answer as an unknown method.
     */
    private static <I extends AsyncIface> Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> getProcessMap(Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> processMap) {
      processMap.put("add_collect_words_v2", new add_collect_words_v2<I>());
      processMap.put("cancel_pi", new cancel_pi<I>());
      processMap.put("delete_collect_words_v2", new delete_collect_words_v2<I>());
      processMap.put("do_daka_v3", new do_daka_v3<I>());
      processMap.put("get_finish_plan_dates", new get_finish_plan_dates<I>());
      processMap.put("get_user_study_config", new get_user_study_config<I>());
      processMap.put("get_vocab_init_info", new get_vocab_init_info<I>());
      processMap.put("save_user_study_config", new save_user_study_config<I>());
      processMap.put("save_vocab_info", new save_vocab_info<I>());
      processMap.put("save_vocab_info_v2", new save_vocab_info_v2<I>());
      processMap.put("set_listening_mode", new set_listening_mode<I>());
      processMap.put("set_spell_mode", new set_spell_mode<I>());
      return processMap;
    }

    /**
     * Every function class below follows this pattern: the server reads the request into
     * getEmptyArgsInstance's struct, takes the callback from getResultHandler, then calls start,
     * which unpacks the args into the AsyncIface method.
     */
    public static class add_collect_words_v2<I extends AsyncIface> extends AsyncProcessFunction<I, add_collect_words_v2_args, Integer> {
      public add_collect_words_v2() {
        super("add_collect_words_v2");
      }

      public add_collect_words_v2_args getEmptyArgsInstance() {
        // Returns a new struct per request, because the server reads the arguments into it.
        return new add_collect_words_v2_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        // Passes itself as both owner and fcall; the callback uses fcall's method name and
        // response writing, plus fb and seqid, to answer this exact request.
        return new AddCollectWordsV2Callback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        // false: the client waits for a reply, so one is owed for every request.
        return false;
      }

      public void start(I iface, add_collect_words_v2_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.add_collect_words_v2(args.words, args.timestamp, resultHandler);
      }
    }

    /**
     * Its outcome type is Void, so the only outcomes are an empty success or an error.
     */
    public static class cancel_pi<I extends AsyncIface> extends AsyncProcessFunction<I, cancel_pi_args, Void> {
      public cancel_pi() {
        super("cancel_pi");
      }

      public cancel_pi_args getEmptyArgsInstance() {
        return new cancel_pi_args();
      }

      public AsyncMethodCallback<Void> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new CancelPiCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, cancel_pi_args args, AsyncMethodCallback<Void> resultHandler) throws TException {
        // cancel_pi_args carries no fields, so nothing but the handler is passed on.
        iface.cancel_pi(resultHandler);
      }
    }

    public static class delete_collect_words_v2<I extends AsyncIface> extends AsyncProcessFunction<I, delete_collect_words_v2_args, Integer> {
      public delete_collect_words_v2() {
        super("delete_collect_words_v2");
      }

      public delete_collect_words_v2_args getEmptyArgsInstance() {
        return new delete_collect_words_v2_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new DeleteCollectWordsV2Callback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, delete_collect_words_v2_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        // Unpacks the same two fields as add_collect_words_v2.start, in the same order.
        iface.delete_collect_words_v2(args.words, args.timestamp, resultHandler);
      }
    }

    public static class do_daka_v3<I extends AsyncIface> extends AsyncProcessFunction<I, do_daka_v3_args, BBDakaShareInfo> {
      public do_daka_v3() {
        super("do_daka_v3");
      }

      public do_daka_v3_args getEmptyArgsInstance() {
        return new do_daka_v3_args();
      }

      public AsyncMethodCallback<BBDakaShareInfo> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new DoDakaV3Callback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, do_daka_v3_args args, AsyncMethodCallback<BBDakaShareInfo> resultHandler) throws TException {
        // do_daka_v3 takes no parameters; only the handler is passed on.
        iface.do_daka_v3(resultHandler);
      }
    }

    public static class get_finish_plan_dates<I extends AsyncIface> extends AsyncProcessFunction<I, get_finish_plan_dates_args, List<Integer>> {
      public get_finish_plan_dates() {
        super("get_finish_plan_dates");
      }

      public get_finish_plan_dates_args getEmptyArgsInstance() {
        return new get_finish_plan_dates_args();
      }

      public AsyncMethodCallback<List<Integer>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetFinishPlanDatesCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_finish_plan_dates_args args, AsyncMethodCallback<List<Integer>> resultHandler) throws TException {
        // book_id and begin_time are passed in the order of their ids 1 and 2.
        iface.get_finish_plan_dates(args.book_id, args.begin_time, resultHandler);
      }
    }

    public static class get_user_study_config<I extends AsyncIface> extends AsyncProcessFunction<I, get_user_study_config_args, BBUserStudyConfig> {
      public get_user_study_config() {
        super("get_user_study_config");
      }

      public get_user_study_config_args getEmptyArgsInstance() {
        return new get_user_study_config_args();
      }

      public AsyncMethodCallback<BBUserStudyConfig> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetUserStudyConfigCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_user_study_config_args args, AsyncMethodCallback<BBUserStudyConfig> resultHandler) throws TException {
        iface.get_user_study_config(resultHandler);
      }
    }

    public static class get_vocab_init_info<I extends AsyncIface> extends AsyncProcessFunction<I, get_vocab_init_info_args, BBUserVocabInfo> {
      public get_vocab_init_info() {
        super("get_vocab_init_info");
      }

      public get_vocab_init_info_args getEmptyArgsInstance() {
        return new get_vocab_init_info_args();
      }

      public AsyncMethodCallback<BBUserVocabInfo> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetVocabInitInfoCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_vocab_init_info_args args, AsyncMethodCallback<BBUserVocabInfo> resultHandler) throws TException {
        // get_vocab_init_info_args has no fields; the reply's BBUserVocabInfo comes only from the
        // handler.
        iface.get_vocab_init_info(resultHandler);
      }
    }

    public static class save_user_study_config<I extends AsyncIface> extends AsyncProcessFunction<I, save_user_study_config_args, Integer> {
      public save_user_study_config() {
        super("save_user_study_config");
      }

      public save_user_study_config_args getEmptyArgsInstance() {
        return new save_user_study_config_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new SaveUserStudyConfigCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, save_user_study_config_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.save_user_study_config(args.config, resultHandler);
      }
    }

    /**
     * Answers save_vocab_info, which takes no arguments; save_vocab_info_v2 below is the form with
     * five.
     */
    public static class save_vocab_info<I extends AsyncIface> extends AsyncProcessFunction<I, save_vocab_info_args, Integer> {
      public save_vocab_info() {
        super("save_vocab_info");
      }

      public save_vocab_info_args getEmptyArgsInstance() {
        return new save_vocab_info_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new SaveVocabInfoCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, save_vocab_info_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.save_vocab_info(resultHandler);
      }
    }

    public static class save_vocab_info_v2<I extends AsyncIface> extends AsyncProcessFunction<I, save_vocab_info_v2_args, Integer> {
      public save_vocab_info_v2() {
        super("save_vocab_info_v2");
      }

      public save_vocab_info_v2_args getEmptyArgsInstance() {
        return new save_vocab_info_v2_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new SaveVocabInfoV2Callback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, save_vocab_info_v2_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        // The order must match the AsyncIface signature: size, steps, extra_words, extra_range,
        // anomaly.
        iface.save_vocab_info_v2(args.size, args.steps, args.extra_words, args.extra_range, args.anomaly, resultHandler);
      }
    }

    public static class set_listening_mode<I extends AsyncIface> extends AsyncProcessFunction<I, set_listening_mode_args, Integer> {
      public set_listening_mode() {
        super("set_listening_mode");
      }

      public set_listening_mode_args getEmptyArgsInstance() {
        return new set_listening_mode_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new SetListeningModeCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, set_listening_mode_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        // The single mode field, id 1, is the only argument.
        iface.set_listening_mode(args.mode, resultHandler);
      }
    }

    public static class set_spell_mode<I extends AsyncIface> extends AsyncProcessFunction<I, set_spell_mode_args, Integer> {
      public set_spell_mode() {
        super("set_spell_mode");
      }

      public set_spell_mode_args getEmptyArgsInstance() {
        return new set_spell_mode_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new SetSpellModeCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, set_spell_mode_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        // The same unpacking as set_listening_mode.start, under a different method name.
        iface.set_spell_mode(args.mode, resultHandler);
      }
    }
  }

  /**
   * Carries the same two fields, ids and types as delete_collect_words_v2_args.
   */
  public static class add_collect_words_v2_args extends ThriftStruct<add_collect_words_v2_args> {
    /**
     * A list of structs, each element read and written through BBUserCollectWord.class.
     */
    private static final Field WORDS = new Field(1, "words", list(struct(BBUserCollectWord.class)));
    /**
     * Sent as i64 so the whole Java long fits.
     */
    private static final Field TIMESTAMP = new Field(2, "timestamp", type(TType.I64));

    public List<BBUserCollectWord> words;
    public long timestamp;

    public add_collect_words_v2_args() {
      // Passing WORDS and TIMESTAMP registers the fields this struct reads and writes, in id
      // order.
      super(WORDS, TIMESTAMP);
    }
  }

  /**
   * Puts the return value in field 0, by thrift convention; SYS_EXCEPTION and LOGIC_EXCEPTION come
   * from ThriftResult.
   */
  public static class add_collect_words_v2_result extends ThriftResult<add_collect_words_v2_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    /**
     * An int cannot be null, so 0 alone does not show whether the server sent a value; the set
     * flag below records that.
     */
    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public add_collect_words_v2_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    /**
     * These setters record whether a field is present, which matters most for the int success.
     */
    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSuccessIsSet(boolean value) {
      setIsSet(SUCCESS, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  /**
   * Declares no parameters, so no fields are registered.
   */
  public static class cancel_pi_args extends ThriftStruct<cancel_pi_args> {
  }

  public static class cancel_pi_result extends ThriftResult<cancel_pi_result> {
    public BESystemException sysException;
    public BELogicException logException;

    public cancel_pi_result() {
      // Registers SYS_EXCEPTION and LOG_EXCEPTION with no SUCCESS, since cancel_pi returns
      // nothing; its logic field is named logException, not logicException as in
      // add_collect_words_v2_result.
      super(SYS_EXCEPTION, LOG_EXCEPTION);
    }

    public void setLogExceptionIsSet(boolean value) {
      setIsSet(LOG_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class delete_collect_words_v2_args extends ThriftStruct<delete_collect_words_v2_args> {
    private static final Field WORDS = new Field(1, "words", list(struct(BBUserCollectWord.class)));
    private static final Field TIMESTAMP = new Field(2, "timestamp", type(TType.I64));

    public List<BBUserCollectWord> words;
    public long timestamp;

    public delete_collect_words_v2_args() {
      super(WORDS, TIMESTAMP);
    }
  }

  /**
   * Has the same three fields as add_collect_words_v2_result, holding the int the delete call
   * returns.
   */
  public static class delete_collect_words_v2_result extends ThriftResult<delete_collect_words_v2_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public delete_collect_words_v2_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSuccessIsSet(boolean value) {
      setIsSet(SUCCESS, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class do_daka_v3_args extends ThriftStruct<do_daka_v3_args> {
  }

  public static class do_daka_v3_result extends ThriftResult<do_daka_v3_result> {
    /**
     * success is a BBDakaShareInfo struct, read through its class.
     */
    private static final Field SUCCESS = new Field(0, "success", struct(BBDakaShareInfo.class));

    public BBDakaShareInfo success;
    public BESystemException sysException;
    public BELogicException logicException;

    public do_daka_v3_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_finish_plan_dates_args extends ThriftStruct<get_finish_plan_dates_args> {
    /**
     * begin_time is an i32 on the wire, so it is limited to 32-bit values.
     */
    private static final Field BOOK_ID = new Field(1, "book_id", type(TType.I32));
    private static final Field BEGIN_TIME = new Field(2, "begin_time", type(TType.I32));

    public int book_id;
    public int begin_time;

    public get_finish_plan_dates_args() {
      super(BOOK_ID, BEGIN_TIME);
    }
  }

  public static class get_finish_plan_dates_result extends ThriftResult<get_finish_plan_dates_result> {
    /**
     * The return value is a list of i32 elements, which recv_get_finish_plan_dates casts to
     * List<Integer>.
     */
    private static final Field SUCCESS = new Field(0, "success", list(type(TType.I32)));

    public List<Integer> success;
    public BESystemException sysException;
    public BELogicException logException;

    public get_finish_plan_dates_result() {
      super(SUCCESS, SYS_EXCEPTION, LOG_EXCEPTION);
    }

    public void setLogExceptionIsSet(boolean value) {
      setIsSet(LOG_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_user_study_config_args extends ThriftStruct<get_user_study_config_args> {
  }

  public static class get_user_study_config_result extends ThriftResult<get_user_study_config_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBUserStudyConfig.class));

    public BBUserStudyConfig success;
    public BESystemException sysException;

    public get_user_study_config_result() {
      // Registers only SUCCESS and SYS_EXCEPTION, because this call declares no logic exception.
      super(SUCCESS, SYS_EXCEPTION);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_vocab_init_info_args extends ThriftStruct<get_vocab_init_info_args> {
  }

  public static class get_vocab_init_info_result extends ThriftResult<get_vocab_init_info_result> {
    /**
     * success is a BBUserVocabInfo struct, read through its class.
     */
    private static final Field SUCCESS = new Field(0, "success", struct(BBUserVocabInfo.class));

    public BBUserVocabInfo success;
    public BESystemException sysException;
    public BELogicException logException;

    public get_vocab_init_info_result() {
      super(SUCCESS, SYS_EXCEPTION, LOG_EXCEPTION);
    }

    public void setLogExceptionIsSet(boolean value) {
      setIsSet(LOG_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class save_user_study_config_args extends ThriftStruct<save_user_study_config_args> {
    /**
     * The whole config is nested as a struct in field 1.
     */
    private static final Field CONFIG = new Field(1, "config", struct(BBUserStudyConfig.class));

    public BBUserStudyConfig config;

    public save_user_study_config_args() {
      super(CONFIG);
    }
  }

  public static class save_user_study_config_result extends ThriftResult<save_user_study_config_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logException;

    public save_user_study_config_result() {
      // An int success with a set flag, plus the two exception fields, as in the other int
      // results.
      super(SUCCESS, SYS_EXCEPTION, LOG_EXCEPTION);
    }

    public void setLogExceptionIsSet(boolean value) {
      setIsSet(LOG_EXCEPTION, value);
    }

    public void setSuccessIsSet(boolean value) {
      setIsSet(SUCCESS, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class save_vocab_info_args extends ThriftStruct<save_vocab_info_args> {
  }

  /**
   * Result of save_vocab_info, with the same shape as save_vocab_info_v2_result.
   */
  public static class save_vocab_info_result extends ThriftResult<save_vocab_info_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logException;

    public save_vocab_info_result() {
      super(SUCCESS, SYS_EXCEPTION, LOG_EXCEPTION);
    }

    public void setLogExceptionIsSet(boolean value) {
      setIsSet(LOG_EXCEPTION, value);
    }

    public void setSuccessIsSet(boolean value) {
      setIsSet(SUCCESS, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class save_vocab_info_v2_args extends ThriftStruct<save_vocab_info_v2_args> {
    /**
     * Ids 1–5 follow the parameter order of save_vocab_info_v2.
     */
    private static final Field SIZE = new Field(1, "size", type(TType.I32));
    private static final Field STEPS = new Field(2, "steps", type(TType.I32));
    private static final Field EXTRA_WORDS = new Field(3, "extra_words", type(TType.I32));
    private static final Field EXTRA_RANGE = new Field(4, "extra_range", type(TType.I32));
    /**
     * A BOOL field for the Java boolean anomaly.
     */
    private static final Field ANOMALY = new Field(5, "anomaly", type(TType.BOOL));

    public int size;
    public int steps;
    public int extra_words;
    public int extra_range;
    public boolean anomaly;

    public save_vocab_info_v2_args() {
      // Field order here is the order the fields are registered, matching ids 1–5.
      super(SIZE, STEPS, EXTRA_WORDS, EXTRA_RANGE, ANOMALY);
    }
  }

  public static class save_vocab_info_v2_result extends ThriftResult<save_vocab_info_v2_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logException;

    public save_vocab_info_v2_result() {
      super(SUCCESS, SYS_EXCEPTION, LOG_EXCEPTION);
    }

    public void setLogExceptionIsSet(boolean value) {
      setIsSet(LOG_EXCEPTION, value);
    }

    public void setSuccessIsSet(boolean value) {
      setIsSet(SUCCESS, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class set_listening_mode_args extends ThriftStruct<set_listening_mode_args> {
    /**
     * Sends mode as one i32 with id 1, as set_spell_mode_args does.
     */
    private static final Field MODE = new Field(1, "mode", type(TType.I32));

    public int mode;

    public set_listening_mode_args() {
      super(MODE);
    }
  }

  public static class set_listening_mode_result extends ThriftResult<set_listening_mode_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logException;

    public set_listening_mode_result() {
      // recv_set_listening_mode reads success from this struct and unboxes it to int.
      super(SUCCESS, SYS_EXCEPTION, LOG_EXCEPTION);
    }

    public void setLogExceptionIsSet(boolean value) {
      setIsSet(LOG_EXCEPTION, value);
    }

    public void setSuccessIsSet(boolean value) {
      setIsSet(SUCCESS, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class set_spell_mode_args extends ThriftStruct<set_spell_mode_args> {
    /**
     * The same single i32 field as set_listening_mode_args.
     */
    private static final Field MODE = new Field(1, "mode", type(TType.I32));

    public int mode;

    public set_spell_mode_args() {
      super(MODE);
    }
  }

  public static class set_spell_mode_result extends ThriftResult<set_spell_mode_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logException;

    /**
     * Has the same three fields as set_listening_mode_result; recv_set_spell_mode reads success
     * from it.
     */
    public set_spell_mode_result() {
      super(SUCCESS, SYS_EXCEPTION, LOG_EXCEPTION);
    }

    public void setLogExceptionIsSet(boolean value) {
      setIsSet(LOG_EXCEPTION, value);
    }

    /**
     * Marks success as present so a returned 0 can be told apart from no value.
     */
    public void setSuccessIsSet(boolean value) {
      setIsSet(SUCCESS, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }
}
