/*
 * Lets the app call the fights service and lets a server answer it, both through one set of
 * argument and result structs. A Client call writes the function name and a <m>_args struct with
 * sendBase. It then reads a <m>_result with receiveBase and turns it into the return value or a
 * thrown exception through successOrThrow. On the serving side, AsyncProcessor maps each function
 * name to a process function. That function creates the empty args to read into, makes the
 * callback that sends the reply, and passes the read arguments to the AsyncIface implementation.
 * Each name string appears in the Client, the process map and the process function, and all three
 * must agree.
 */
package com.cyvofen.online.bs_fights;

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
 * The fights service (/rpc/fights): a Client with the calls the app makes, and an AsyncProcessor
 * that answers each served function through the callback class of this package named in its
 * getResultHandler. Written in the shape of the thrift 0.9 Java generator (see
 * bs_socials.BSSocials), trimmed to what the app and libthrift use; the <m>_args and <m>_result
 * structs read and write through ThriftStruct.
 */
public class BSFights {

  /**
   * Callback form of the service, one method per served function. The outcome goes to
   * resultHandler: onComplete with the value, or onError with the exception, which reaches the
   * client as itself when the method declares it. (An exception thrown here instead closes the
   * connection: libthrift 0.9.3 does not catch it.)
   */
  public interface AsyncIface {
    /**
     * exit has no arguments and no value, so the reply is sent only when resultHandler is
     * completed, with null, or failed.
     */
    void exit(AsyncMethodCallback<Void> resultHandler) throws TException;
    /**
     * heartbeat can fail only with BESystemException, because heartbeat_result has no slot for a
     * BELogicException.
     */
    void heartbeat(AsyncMethodCallback<Void> resultHandler) throws TException;
    /**
     * The Integer given to onComplete reaches the client as join_result.success, an i32.
     */
    void join(BBUserInfo user_info, BBPosition position, AsyncMethodCallback<Integer> resultHandler) throws TException;
    void match(BBSelectInfo select_info, AsyncMethodCallback<BBMatchInfo> resultHandler) throws TException;
    /**
     * The list given to onComplete is written as problem_result.success, a list of BBProblem
     * structs.
     */
    void problem(BBUserInfo user_info, String fight_id, AsyncMethodCallback<List<BBProblem>> resultHandler) throws TException;
    void promotion(AsyncMethodCallback<String> resultHandler) throws TException;
    void random_match(BBUserInfo user_info, AsyncMethodCallback<BBRandomMatchInfo> resultHandler) throws TException;
    void rank(AsyncMethodCallback<List<BBRankInfo>> resultHandler) throws TException;
    void ready(BBUserInfo user_info, AsyncMethodCallback<Void> resultHandler) throws TException;
    void result(BBUserInfo user_info, AsyncMethodCallback<BBResult> resultHandler) throws TException;
    void start(BBUserInfo user_info, AsyncMethodCallback<Boolean> resultHandler) throws TException;
    /**
     * The three arguments arrive as fields 1 to 3 of submit_args and are passed on in that order.
     */
    void submit(BBAnswer answer, String fight_id, int local_result, AsyncMethodCallback<BBSubmitReply> resultHandler) throws TException;
    /**
     * Like promotion and rank, user_score takes no arguments and reports only BESystemException
     * besides its value.
     */
    void user_score(AsyncMethodCallback<BBScoreInfo> resultHandler) throws TException;
  }

  /**
   * Blocking client: each call sends its request and then waits for the reply on the same
   * protocols. One Client must therefore not run two calls at once, and each send_ must be
   * followed by its own recv_ before the next send_.
   */
  public static class Client extends TServiceClient {
    /**
     * Lets libthrift code that takes a TServiceClientFactory build Clients over given protocols.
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
      // One protocol serves both directions, as with a single two-way transport.
      this(prot, prot);
    }

    public Client(TProtocol iprot, TProtocol oprot) {
      super(iprot, oprot);
    }

    /**
     * exit returns nothing, but its reply can still carry either exception, which recv_exit
     * raises.
     */
    public void exit() throws BESystemException, BELogicException, TException {
      send_exit();
      recv_exit();
    }

    public void send_exit() throws TException {
      exit_args args = new exit_args();
      // sendBase writes a CALL message named "exit" under the next sequence id, then the empty
      // args, and flushes the transport.
      sendBase("exit", args);
    }

    public void recv_exit() throws BESystemException, BELogicException, TException {
      exit_result result = new exit_result();
      // receiveBase throws TApplicationException if the server answered with an EXCEPTION message
      // or with a sequence id other than the last call's; only then does it read the result
      // struct.
      receiveBase(result, "exit");
      // The returned value is dropped because exit_result has no success field; only a set
      // exception has an effect.
      result.successOrThrow("exit");
    }

    /**
     * heartbeat_result holds only sysException, so a logic error can never arrive here.
     */
    public void heartbeat() throws BESystemException, TException {
      send_heartbeat();
      recv_heartbeat();
    }

    public void send_heartbeat() throws TException {
      heartbeat_args args = new heartbeat_args();
      sendBase("heartbeat", args);
    }

    public void recv_heartbeat() throws BESystemException, TException {
      heartbeat_result result = new heartbeat_result();
      receiveBase(result, "heartbeat");
      result.successOrThrow("heartbeat");
    }

    /**
     * join sends the player and position and returns the int of the reply; both exception types
     * can occur.
     */
    public int join(BBUserInfo user_info, BBPosition position) throws BESystemException, BELogicException, TException {
      send_join(user_info, position);
      return recv_join();
    }

    public void send_join(BBUserInfo user_info, BBPosition position) throws TException {
      // Each send_ builds a fresh args struct, so nothing from an earlier request is carried over.
      join_args args = new join_args();
      args.user_info = user_info;
      args.position = position;
      sendBase("join", args);
    }

    public int recv_join() throws BESystemException, BELogicException, TException {
      join_result result = new join_result();
      receiveBase(result, "join");
      // successOrThrow returns Object; it is cast to Integer here and then unboxed to the int
      // return value.
      return (Integer) result.successOrThrow("join");
    }

    /**
     * match sends one BBSelectInfo and returns the BBMatchInfo read from match_result.success.
     */
    public BBMatchInfo match(BBSelectInfo select_info) throws BESystemException, BELogicException, TException {
      send_match(select_info);
      return recv_match();
    }

    public void send_match(BBSelectInfo select_info) throws TException {
      match_args args = new match_args();
      args.select_info = select_info;
      sendBase("match", args);
    }

    public BBMatchInfo recv_match() throws BESystemException, BELogicException, TException {
      match_result result = new match_result();
      receiveBase(result, "match");
      // The cast matches match_result's success field, declared as struct(BBMatchInfo.class).
      return (BBMatchInfo) result.successOrThrow("match");
    }

    public List<BBProblem> problem(BBUserInfo user_info, String fight_id) throws BESystemException, BELogicException, TException {
      send_problem(user_info, fight_id);
      return recv_problem();
    }

    public void send_problem(BBUserInfo user_info, String fight_id) throws TException {
      problem_args args = new problem_args();
      args.user_info = user_info;
      args.fight_id = fight_id;
      sendBase("problem", args);
    }

    public List<BBProblem> recv_problem() throws BESystemException, BELogicException, TException {
      problem_result result = new problem_result();
      receiveBase(result, "problem");
      // The cast to List<BBProblem> is unchecked at run time; the element type is fixed by
      // problem_result's field, declared as list(struct(BBProblem.class)).
      return (List<BBProblem>) result.successOrThrow("problem");
    }

    /**
     * promotion has no arguments and a string result, and like heartbeat declares only
     * BESystemException.
     */
    public String promotion() throws BESystemException, TException {
      send_promotion();
      return recv_promotion();
    }

    public void send_promotion() throws TException {
      promotion_args args = new promotion_args();
      sendBase("promotion", args);
    }

    public String recv_promotion() throws BESystemException, TException {
      promotion_result result = new promotion_result();
      receiveBase(result, "promotion");
      return (String) result.successOrThrow("promotion");
    }

    /**
     * random_match sends only user_info and gets fight and rival back in a single reply.
     */
    public BBRandomMatchInfo random_match(BBUserInfo user_info) throws BESystemException, BELogicException, TException {
      send_random_match(user_info);
      return recv_random_match();
    }

    public void send_random_match(BBUserInfo user_info) throws TException {
      random_match_args args = new random_match_args();
      args.user_info = user_info;
      sendBase("random_match", args);
    }

    public BBRandomMatchInfo recv_random_match() throws BESystemException, BELogicException, TException {
      random_match_result result = new random_match_result();
      receiveBase(result, "random_match");
      return (BBRandomMatchInfo) result.successOrThrow("random_match");
    }

    /**
     * rank has no arguments and returns the whole rank list; only BESystemException is declared.
     */
    public List<BBRankInfo> rank() throws BESystemException, TException {
      send_rank();
      return recv_rank();
    }

    public void send_rank() throws TException {
      rank_args args = new rank_args();
      sendBase("rank", args);
    }

    public List<BBRankInfo> recv_rank() throws BESystemException, TException {
      rank_result result = new rank_result();
      receiveBase(result, "rank");
      // This is the same unchecked list cast as in recv_problem, backed here by rank_result's
      // list(struct(BBRankInfo.class)).
      return (List<BBRankInfo>) result.successOrThrow("rank");
    }

    /**
     * ready has no value but, unlike heartbeat, may throw either exception.
     */
    public void ready(BBUserInfo user_info) throws BESystemException, BELogicException, TException {
      send_ready(user_info);
      recv_ready();
    }

    public void send_ready(BBUserInfo user_info) throws TException {
      ready_args args = new ready_args();
      args.user_info = user_info;
      sendBase("ready", args);
    }

    public void recv_ready() throws BESystemException, BELogicException, TException {
      ready_result result = new ready_result();
      receiveBase(result, "ready");
      result.successOrThrow("ready");
    }

    /**
     * The service function is called result, so its structs are named result_args and
     * result_result, and the local in recv_result is a result_result.
     */
    public BBResult result(BBUserInfo user_info) throws BESystemException, BELogicException, TException {
      send_result(user_info);
      return recv_result();
    }

    public void send_result(BBUserInfo user_info) throws TException {
      result_args args = new result_args();
      args.user_info = user_info;
      sendBase("result", args);
    }

    public BBResult recv_result() throws BESystemException, BELogicException, TException {
      result_result result = new result_result();
      receiveBase(result, "result");
      return (BBResult) result.successOrThrow("result");
    }

    /**
     * start's boolean comes from start_result.success, a Thrift bool.
     */
    public boolean start(BBUserInfo user_info) throws BESystemException, BELogicException, TException {
      send_start(user_info);
      return recv_start();
    }

    public void send_start(BBUserInfo user_info) throws TException {
      start_args args = new start_args();
      args.user_info = user_info;
      sendBase("start", args);
    }

    public boolean recv_start() throws BESystemException, BELogicException, TException {
      start_result result = new start_result();
      receiveBase(result, "start");
      // The Object is cast to Boolean and unboxed to the primitive return value.
      return (Boolean) result.successOrThrow("start");
    }

    /**
     * submit is the only call with three arguments, including a plain int local_result sent as i32
     * field 3.
     */
    public BBSubmitReply submit(BBAnswer answer, String fight_id, int local_result) throws BESystemException, BELogicException, TException {
      send_submit(answer, fight_id, local_result);
      return recv_submit();
    }

    public void send_submit(BBAnswer answer, String fight_id, int local_result) throws TException {
      submit_args args = new submit_args();
      args.answer = answer;
      args.fight_id = fight_id;
      args.local_result = local_result;
      sendBase("submit", args);
    }

    public BBSubmitReply recv_submit() throws BESystemException, BELogicException, TException {
      submit_result result = new submit_result();
      receiveBase(result, "submit");
      return (BBSubmitReply) result.successOrThrow("submit");
    }

    /**
     * user_score has no arguments and returns the BBScoreInfo from user_score_result.success.
     */
    public BBScoreInfo user_score() throws BESystemException, TException {
      send_user_score();
      return recv_user_score();
    }

    public void send_user_score() throws TException {
      user_score_args args = new user_score_args();
      sendBase("user_score", args);
    }

    public BBScoreInfo recv_user_score() throws BESystemException, TException {
      user_score_result result = new user_score_result();
      receiveBase(result, "user_score");
      return (BBScoreInfo) result.successOrThrow("user_score");
    }
  }

  /**
   * Server-side dispatch: TBaseAsyncProcessor reads the message name, finds its process function
   * in the map, reads that function's args struct and calls start. A name missing from the map
   * gets an application exception of type UNKNOWN_METHOD.
   */
  public static class AsyncProcessor<I extends AsyncIface> extends TBaseAsyncProcessor<I> {
    static final Logger LOGGER = LoggerFactory.getLogger(AsyncProcessor.class.getName());
    public AsyncProcessor(I iface) {
      // A fresh map, filled with all thirteen functions.
      super(iface, getProcessMap(new HashMap<String, AsyncProcessFunction<I, ? extends TBase, ?>>()));
    }

    protected AsyncProcessor(I iface, Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> processMap) {
      // A supplied map is filled as well; put replaces any entry with one of these thirteen names,
      // so only other names survive from the caller's map.
      super(iface, getProcessMap(processMap));
    }

    /**
     * The keys must equal both the names the Client sends and the name each function passes to
     * super; a missing entry makes that call fail with UNKNOWN_METHOD.
     */
    private static <I extends AsyncIface> Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> getProcessMap(Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> processMap) {
      processMap.put("exit", new exit<I>());
      processMap.put("heartbeat", new heartbeat<I>());
      processMap.put("join", new join<I>());
      processMap.put("match", new match<I>());
      processMap.put("problem", new problem<I>());
      processMap.put("promotion", new promotion<I>());
      processMap.put("random_match", new random_match<I>());
      processMap.put("rank", new rank<I>());
      processMap.put("ready", new ready<I>());
      processMap.put("result", new result<I>());
      processMap.put("start", new start<I>());
      processMap.put("submit", new submit<I>());
      processMap.put("user_score", new user_score<I>());
      return processMap;
    }

    /**
     * Reads exit_args, which has no fields, and replies through ExitCallback.
     */
    public static class exit<I extends AsyncIface> extends AsyncProcessFunction<I, exit_args, Void> {
      public exit() {
        // libthrift writes this name back into the reply message, where receiveBase expects it for
        // the call.
        super("exit");
      }

      public exit_args getEmptyArgsInstance() {
        return new exit_args();
      }

      /**
       * The seqid is the request's, so the reply carries the sequence id that the client's
       * receiveBase checks.
       */
      public AsyncMethodCallback<Void> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new ExitCallback(this, this, fb, seqid);
      }

      /**
       * false means a reply is always sent; a oneway function would send none.
       */
      protected boolean isOneway() {
        return false;
      }

      /**
       * args carries nothing for exit; the outcome comes later through resultHandler.
       */
      public void start(I iface, exit_args args, AsyncMethodCallback<Void> resultHandler) throws TException {
        iface.exit(resultHandler);
      }
    }

    /**
     * Same pattern as exit, with heartbeat's empty args and HeartbeatCallback.
     */
    public static class heartbeat<I extends AsyncIface> extends AsyncProcessFunction<I, heartbeat_args, Void> {
      public heartbeat() {
        super("heartbeat");
      }

      public heartbeat_args getEmptyArgsInstance() {
        return new heartbeat_args();
      }

      public AsyncMethodCallback<Void> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new HeartbeatCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, heartbeat_args args, AsyncMethodCallback<Void> resultHandler) throws TException {
        iface.heartbeat(resultHandler);
      }
    }

    /**
     * Reads join_args and hands the Integer outcome to JoinCallback.
     */
    public static class join<I extends AsyncIface> extends AsyncProcessFunction<I, join_args, Integer> {
      public join() {
        super("join");
      }

      public join_args getEmptyArgsInstance() {
        return new join_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new JoinCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, join_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        // Passes the two fields in the order of join's parameters.
        iface.join(args.user_info, args.position, resultHandler);
      }
    }

    /**
     * Reads match_args and hands the BBMatchInfo outcome to MatchCallback.
     */
    public static class match<I extends AsyncIface> extends AsyncProcessFunction<I, match_args, BBMatchInfo> {
      public match() {
        super("match");
      }

      public match_args getEmptyArgsInstance() {
        return new match_args();
      }

      public AsyncMethodCallback<BBMatchInfo> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new MatchCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, match_args args, AsyncMethodCallback<BBMatchInfo> resultHandler) throws TException {
        iface.match(args.select_info, resultHandler);
      }
    }

    /**
     * Reads problem_args and hands the list outcome to ProblemCallback.
     */
    public static class problem<I extends AsyncIface> extends AsyncProcessFunction<I, problem_args, List<BBProblem>> {
      public problem() {
        super("problem");
      }

      public problem_args getEmptyArgsInstance() {
        return new problem_args();
      }

      public AsyncMethodCallback<List<BBProblem>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new ProblemCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, problem_args args, AsyncMethodCallback<List<BBProblem>> resultHandler) throws TException {
        // user_info and fight_id are passed in the order of their field ids 1 and 2.
        iface.problem(args.user_info, args.fight_id, resultHandler);
      }
    }

    /**
     * No arguments; the string outcome goes to PromotionCallback.
     */
    public static class promotion<I extends AsyncIface> extends AsyncProcessFunction<I, promotion_args, String> {
      public promotion() {
        super("promotion");
      }

      public promotion_args getEmptyArgsInstance() {
        return new promotion_args();
      }

      public AsyncMethodCallback<String> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new PromotionCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, promotion_args args, AsyncMethodCallback<String> resultHandler) throws TException {
        iface.promotion(resultHandler);
      }
    }

    /**
     * Reads random_match_args and hands the BBRandomMatchInfo outcome to RandomMatchCallback.
     */
    public static class random_match<I extends AsyncIface> extends AsyncProcessFunction<I, random_match_args, BBRandomMatchInfo> {
      public random_match() {
        super("random_match");
      }

      public random_match_args getEmptyArgsInstance() {
        return new random_match_args();
      }

      public AsyncMethodCallback<BBRandomMatchInfo> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new RandomMatchCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, random_match_args args, AsyncMethodCallback<BBRandomMatchInfo> resultHandler) throws TException {
        iface.random_match(args.user_info, resultHandler);
      }
    }

    /**
     * No arguments; the rank list goes to RankCallback.
     */
    public static class rank<I extends AsyncIface> extends AsyncProcessFunction<I, rank_args, List<BBRankInfo>> {
      public rank() {
        super("rank");
      }

      public rank_args getEmptyArgsInstance() {
        return new rank_args();
      }

      public AsyncMethodCallback<List<BBRankInfo>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new RankCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, rank_args args, AsyncMethodCallback<List<BBRankInfo>> resultHandler) throws TException {
        iface.rank(resultHandler);
      }
    }

    /**
     * Reads ready_args; the outcome has no value and goes to ReadyCallback.
     */
    public static class ready<I extends AsyncIface> extends AsyncProcessFunction<I, ready_args, Void> {
      public ready() {
        super("ready");
      }

      public ready_args getEmptyArgsInstance() {
        return new ready_args();
      }

      public AsyncMethodCallback<Void> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new ReadyCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, ready_args args, AsyncMethodCallback<Void> resultHandler) throws TException {
        iface.ready(args.user_info, resultHandler);
      }
    }

    /**
     * Process function for the service function named result, which replies through
     * ResultCallback.
     */
    public static class result<I extends AsyncIface> extends AsyncProcessFunction<I, result_args, BBResult> {
      public result() {
        super("result");
      }

      public result_args getEmptyArgsInstance() {
        return new result_args();
      }

      public AsyncMethodCallback<BBResult> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new ResultCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, result_args args, AsyncMethodCallback<BBResult> resultHandler) throws TException {
        iface.result(args.user_info, resultHandler);
      }
    }

    /**
     * The class is named after the service function start, whereas the start method inherited by
     * every process function begins processing a call.
     */
    public static class start<I extends AsyncIface> extends AsyncProcessFunction<I, start_args, Boolean> {
      public start() {
        super("start");
      }

      public start_args getEmptyArgsInstance() {
        return new start_args();
      }

      public AsyncMethodCallback<Boolean> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new StartCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, start_args args, AsyncMethodCallback<Boolean> resultHandler) throws TException {
        // iface.start here is the fights service function, not another process function's start.
        iface.start(args.user_info, resultHandler);
      }
    }

    /**
     * Reads submit_args and hands the BBSubmitReply outcome to SubmitCallback.
     */
    public static class submit<I extends AsyncIface> extends AsyncProcessFunction<I, submit_args, BBSubmitReply> {
      public submit() {
        super("submit");
      }

      public submit_args getEmptyArgsInstance() {
        return new submit_args();
      }

      public AsyncMethodCallback<BBSubmitReply> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new SubmitCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, submit_args args, AsyncMethodCallback<BBSubmitReply> resultHandler) throws TException {
        // All three submit_args fields are passed in field-id order.
        iface.submit(args.answer, args.fight_id, args.local_result, resultHandler);
      }
    }

    /**
     * No arguments; the BBScoreInfo outcome goes to UserScoreCallback.
     */
    public static class user_score<I extends AsyncIface> extends AsyncProcessFunction<I, user_score_args, BBScoreInfo> {
      public user_score() {
        super("user_score");
      }

      public user_score_args getEmptyArgsInstance() {
        return new user_score_args();
      }

      public AsyncMethodCallback<BBScoreInfo> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new UserScoreCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, user_score_args args, AsyncMethodCallback<BBScoreInfo> resultHandler) throws TException {
        iface.user_score(resultHandler);
      }
    }
  }

  /**
   * Has no fields, matching exit's empty argument list; the struct is still written so the call
   * message has a body.
   */
  public static class exit_args extends ThriftStruct<exit_args> {
  }

  /**
   * exit has no value, so its result carries only the two exception slots.
   */
  public static class exit_result extends ThriftResult<exit_result> {
    public BESystemException sysException;
    public BELogicException logException;

    public exit_result() {
      super(SYS_EXCEPTION, LOG_EXCEPTION);
    }

    public void setLogExceptionIsSet(boolean value) {
      setIsSet(LOG_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class heartbeat_args extends ThriftStruct<heartbeat_args> {
  }

  /**
   * Only SYS_EXCEPTION is registered, so a heartbeat reply cannot carry a logic exception.
   */
  public static class heartbeat_result extends ThriftResult<heartbeat_result> {
    public BESystemException sysException;

    public heartbeat_result() {
      super(SYS_EXCEPTION);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  /**
   * Field ids 1 and 2 follow the parameter order of join.
   */
  public static class join_args extends ThriftStruct<join_args> {
    private static final Field USER_INFO = new Field(1, "user_info", struct(BBUserInfo.class));
    private static final Field POSITION = new Field(2, "position", struct(BBPosition.class));

    public BBUserInfo user_info;
    public BBPosition position;

    public join_args() {
      super(USER_INFO, POSITION);
    }
  }

  /**
   * success uses id 0, the Thrift id for a return value; the two exceptions use the fields that
   * ThriftResult supplies.
   */
  public static class join_result extends ThriftResult<join_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logException;

    public join_result() {
      super(SUCCESS, SYS_EXCEPTION, LOG_EXCEPTION);
    }

    public void setLogExceptionIsSet(boolean value) {
      setIsSet(LOG_EXCEPTION, value);
    }

    /**
     * success is a primitive int and cannot be null, so its presence can only be marked through
     * setIsSet; start_result, with its boolean, is the other result that has such a setter.
     */
    public void setSuccessIsSet(boolean value) {
      setIsSet(SUCCESS, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  /**
   * match takes a single struct argument with id 1.
   */
  public static class match_args extends ThriftStruct<match_args> {
    private static final Field SELECT_INFO = new Field(1, "select_info", struct(BBSelectInfo.class));

    public BBSelectInfo select_info;

    public match_args() {
      super(SELECT_INFO);
    }
  }

  /**
   * success here is an object reference, unlike join's int, and this struct has no setter to mark
   * it as set.
   */
  public static class match_result extends ThriftResult<match_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBMatchInfo.class));

    public BBMatchInfo success;
    public BESystemException sysException;
    public BELogicException logException;

    public match_result() {
      super(SUCCESS, SYS_EXCEPTION, LOG_EXCEPTION);
    }

    public void setLogExceptionIsSet(boolean value) {
      setIsSet(LOG_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  /**
   * fight_id is sent as a string with id 2, after user_info.
   */
  public static class problem_args extends ThriftStruct<problem_args> {
    private static final Field USER_INFO = new Field(1, "user_info", struct(BBUserInfo.class));
    private static final Field FIGHT_ID = new Field(2, "fight_id", type(TType.STRING));

    public BBUserInfo user_info;
    public String fight_id;

    public problem_args() {
      super(USER_INFO, FIGHT_ID);
    }
  }

  public static class problem_result extends ThriftResult<problem_result> {
    /**
     * list(struct(BBProblem.class)) tells ThriftStruct which class to build for each element it
     * reads.
     */
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBProblem.class)));

    public List<BBProblem> success;
    public BESystemException sysException;
    public BELogicException logException;

    public problem_result() {
      super(SUCCESS, SYS_EXCEPTION, LOG_EXCEPTION);
    }

    public void setLogExceptionIsSet(boolean value) {
      setIsSet(LOG_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  /**
   * Empty, like exit_args; promotion takes no arguments.
   */
  public static class promotion_args extends ThriftStruct<promotion_args> {
  }

  /**
   * A string success plus only the system exception slot.
   */
  public static class promotion_result extends ThriftResult<promotion_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.STRING));

    public String success;
    public BESystemException sysException;

    public promotion_result() {
      super(SUCCESS, SYS_EXCEPTION);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  /**
   * random_match takes only user_info, with id 1.
   */
  public static class random_match_args extends ThriftStruct<random_match_args> {
    private static final Field USER_INFO = new Field(1, "user_info", struct(BBUserInfo.class));

    public BBUserInfo user_info;

    public random_match_args() {
      super(USER_INFO);
    }
  }

  /**
   * success is a BBRandomMatchInfo struct; both exception slots are registered.
   */
  public static class random_match_result extends ThriftResult<random_match_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBRandomMatchInfo.class));

    public BBRandomMatchInfo success;
    public BESystemException sysException;
    public BELogicException logException;

    public random_match_result() {
      super(SUCCESS, SYS_EXCEPTION, LOG_EXCEPTION);
    }

    public void setLogExceptionIsSet(boolean value) {
      setIsSet(LOG_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  /**
   * Empty; rank takes no arguments.
   */
  public static class rank_args extends ThriftStruct<rank_args> {
  }

  /**
   * A list success plus only the system exception slot, so rank cannot report a logic error.
   */
  public static class rank_result extends ThriftResult<rank_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBRankInfo.class)));

    public List<BBRankInfo> success;
    public BESystemException sysException;

    public rank_result() {
      super(SUCCESS, SYS_EXCEPTION);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  /**
   * ready takes only user_info, with id 1.
   */
  public static class ready_args extends ThriftStruct<ready_args> {
    private static final Field USER_INFO = new Field(1, "user_info", struct(BBUserInfo.class));

    public BBUserInfo user_info;

    public ready_args() {
      super(USER_INFO);
    }
  }

  /**
   * Like exit_result, this has no success field, only the two exceptions.
   */
  public static class ready_result extends ThriftResult<ready_result> {
    public BESystemException sysException;
    public BELogicException logException;

    public ready_result() {
      super(SYS_EXCEPTION, LOG_EXCEPTION);
    }

    public void setLogExceptionIsSet(boolean value) {
      setIsSet(LOG_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  /**
   * The args of the service function result, with a single user_info field.
   */
  public static class result_args extends ThriftStruct<result_args> {
    private static final Field USER_INFO = new Field(1, "user_info", struct(BBUserInfo.class));

    public BBUserInfo user_info;

    public result_args() {
      super(USER_INFO);
    }
  }

  /**
   * success is the BBResult struct; a client that sees need_wait positive sends result again.
   */
  public static class result_result extends ThriftResult<result_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBResult.class));

    public BBResult success;
    public BESystemException sysException;
    public BELogicException logException;

    public result_result() {
      super(SUCCESS, SYS_EXCEPTION, LOG_EXCEPTION);
    }

    public void setLogExceptionIsSet(boolean value) {
      setIsSet(LOG_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  /**
   * start takes only user_info, with id 1.
   */
  public static class start_args extends ThriftStruct<start_args> {
    private static final Field USER_INFO = new Field(1, "user_info", struct(BBUserInfo.class));

    public BBUserInfo user_info;

    public start_args() {
      super(USER_INFO);
    }
  }

  public static class start_result extends ThriftResult<start_result> {
    /**
     * A Thrift bool with id 0 holds start's return value.
     */
    private static final Field SUCCESS = new Field(0, "success", type(TType.BOOL));

    public boolean success;
    public BESystemException sysException;
    public BELogicException logException;

    public start_result() {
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

  /**
   * Field ids 1 to 3 follow the order of submit's parameters.
   */
  public static class submit_args extends ThriftStruct<submit_args> {
    private static final Field ANSWER = new Field(1, "answer", struct(BBAnswer.class));
    private static final Field FIGHT_ID = new Field(2, "fight_id", type(TType.STRING));
    /**
     * A plain i32 argument, next to the struct and string before it.
     */
    private static final Field LOCAL_RESULT = new Field(3, "local_result", type(TType.I32));

    public BBAnswer answer;
    public String fight_id;
    public int local_result;

    public submit_args() {
      super(ANSWER, FIGHT_ID, LOCAL_RESULT);
    }
  }

  /**
   * success is the BBSubmitReply struct; both exception slots are registered.
   */
  public static class submit_result extends ThriftResult<submit_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBSubmitReply.class));

    public BBSubmitReply success;
    public BESystemException sysException;
    public BELogicException logException;

    public submit_result() {
      super(SUCCESS, SYS_EXCEPTION, LOG_EXCEPTION);
    }

    public void setLogExceptionIsSet(boolean value) {
      setIsSet(LOG_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  /**
   * Empty; user_score takes no arguments.
   */
  public static class user_score_args extends ThriftStruct<user_score_args> {
  }

  /**
   * A BBScoreInfo success plus only the system exception slot.
   */
  public static class user_score_result extends ThriftResult<user_score_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBScoreInfo.class));

    public BBScoreInfo success;
    public BESystemException sysException;

    public user_score_result() {
      super(SUCCESS, SYS_EXCEPTION);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }
}
