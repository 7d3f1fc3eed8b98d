/*
 * Defines the words RPC service for both ends of a Thrift connection. A caller uses Client, whose
 * blocking methods write an args struct as a CALL message and read the matching result struct
 * back. A server wraps an AsyncIface in AsyncProcessor, whose map routes each incoming method name
 * to a process function. That function reads the args, builds a callback bound to the frame buffer
 * and sequence id, and starts the iface method. Both sides share the nested args and result
 * structs, whose field ids and types must agree with the peer's: success is field 0, and the
 * exception fields come from ThriftResult.
 */
package com.cyvofen.online.bs_words;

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
 * The words service (/rpc/words): a Client with the calls the app makes, and an AsyncProcessor that
 * answers each served function through the callback class of this package named in its
 * getResultHandler. Written in the shape of the thrift 0.9 Java generator (see
 * bs_socials.BSSocials), trimmed to what the app and libthrift use; the <m>_args and <m>_result
 * structs read and write through ThriftStruct.
 */
public class BSWords {

  /**
   * Callback form of the service, one method per served function. The outcome goes to
   * resultHandler: onComplete with the value, or onError with the exception, which reaches the
   * client as itself when the method declares it. (An exception thrown here instead closes the
   * connection: libthrift 0.9.3 does not catch it.)
   */
  public interface AsyncIface {
    /**
     * Takes no arguments and completes with one BBWordPackage, not a list.
     */
    void get_search_word_package(AsyncMethodCallback<BBWordPackage> resultHandler) throws TException;
    /**
     * Only four functions carry arguments: this one, get_word_assets_info_by_topic_and_book_id,
     * get_word_media_update_info and word_media_by_topic_ids_v2. The others get only the handler,
     * because their args structs have no fields.
     */
    void get_similar_words_info(int book_id, List<Integer> topic_ids, AsyncMethodCallback<List<BBSimilarWordInfo>> resultHandler) throws TException;
    void get_video_list_explore(AsyncMethodCallback<List<BBWordMediaV3>> resultHandler) throws TException;
    void get_video_list_explore_v2(AsyncMethodCallback<List<BBWordMediaV3>> resultHandler) throws TException;
    void get_video_list_learned(AsyncMethodCallback<List<BBWordMediaV3>> resultHandler) throws TException;
    void get_video_list_learned_v2(AsyncMethodCallback<List<BBWordMediaV3>> resultHandler) throws TException;
    void get_video_list_of_topic(AsyncMethodCallback<List<BBWordMediaV3>> resultHandler) throws TException;
    void get_word_asset_pack_info(AsyncMethodCallback<List<BBWordAssetPackInfo>> resultHandler) throws TException;
    void get_word_assets_info_by_topic_and_book_id(List<BBGetWordAssetInfoArg> asset_args, AsyncMethodCallback<List<BBGetWordAssetInfoResult>> resultHandler) throws TException;
    /**
     * Completes with a single BBWordMediaHalftimeList struct rather than a list.
     */
    void get_word_media_halftime_list(AsyncMethodCallback<BBWordMediaHalftimeList> resultHandler) throws TException;
    void get_word_media_update_info(int book_id, AsyncMethodCallback<List<BBWordMediaUpdateInfo>> resultHandler) throws TException;
    void get_word_package(AsyncMethodCallback<List<BBWordPackage>> resultHandler) throws TException;
    void get_word_share_info(AsyncMethodCallback<BBWordShareInfo> resultHandler) throws TException;
    void get_word_share_info_v2(AsyncMethodCallback<BBWordShareInfo> resultHandler) throws TException;
    void get_word_syllable_data(AsyncMethodCallback<List<BBWordSyllableData>> resultHandler) throws TException;
    void get_word_topic_assets(AsyncMethodCallback<List<BBTopicAsset>> resultHandler) throws TException;
    void get_word_topic_assets_v2(AsyncMethodCallback<List<BBTopicAssetV2>> resultHandler) throws TException;
    /**
     * Integer results here and in update_online_topic and both word_share_notify functions
     * correspond to the int success fields of their result structs.
     */
    void similar_words_vote(AsyncMethodCallback<Integer> resultHandler) throws TException;
    /**
     * Void: submit_video_stat_result has no success field, so the reply holds at most an
     * exception.
     */
    void submit_video_stat(AsyncMethodCallback<Void> resultHandler) throws TException;
    void update_online_topic(AsyncMethodCallback<Integer> resultHandler) throws TException;
    void word_media_by_topic_ids(AsyncMethodCallback<List<BBWordMedia>> resultHandler) throws TException;
    void word_media_by_topic_ids_v2(List<Integer> topic_ids, AsyncMethodCallback<List<BBWordMediaV2>> resultHandler) throws TException;
    void word_search(AsyncMethodCallback<List<BBWordSearchResult>> resultHandler) throws TException;
    void word_share_notify(AsyncMethodCallback<Integer> resultHandler) throws TException;
    void word_share_notify_v2(AsyncMethodCallback<Integer> resultHandler) throws TException;
  }

  /**
   * Blocking client for eight of the service's functions. Each call writes its request and then
   * reads the next reply from the input protocol, so one Client must not run two calls at once.
   * libthrift's receiveBase rejects a reply whose sequence id is not the last one sent.
   */
  public static class Client extends TServiceClient {
    /**
     * Builds Clients for code that takes a TServiceClientFactory; it holds no state, so one
     * instance can serve many callers.
     */
    public static class Factory implements TServiceClientFactory<Client> {
      public Factory() {
      }

      public Client getClient(TProtocol prot) {
        return new Client(prot);
      }

      /**
       * Lets reading and writing use different protocol objects.
       */
      public Client getClient(TProtocol iprot, TProtocol oprot) {
        return new Client(iprot, oprot);
      }
    }

    /**
     * The same protocol object serves as both input and output.
     */
    public Client(TProtocol prot) {
      this(prot, prot);
    }

    public Client(TProtocol iprot, TProtocol oprot) {
      super(iprot, oprot);
    }

    /**
     * Blocks until the reply is read. It is send_ followed by recv_, and a caller may split them
     * to do other work in between, as long as nothing else uses this Client's protocols meanwhile.
     */
    public List<BBSimilarWordInfo> get_similar_words_info(int book_id, List<Integer> topic_ids) throws BESystemException, TException {
      send_get_similar_words_info(book_id, topic_ids);
      return recv_get_similar_words_info();
    }

    /**
     * sendBase writes a CALL message with this name and the next sequence id, then the args
     * struct, then flushes the transport.
     */
    public void send_get_similar_words_info(int book_id, List<Integer> topic_ids) throws TException {
      get_similar_words_info_args args = new get_similar_words_info_args();
      // book_id goes out as i32 field 1 and topic_ids as a list of i32 in field 2, as
      // get_similar_words_info_args declares them.
      args.book_id = book_id;
      args.topic_ids = topic_ids;
      sendBase("get_similar_words_info", args);
    }

    /**
     * receiveBase throws TApplicationException when the server answered with an exception message
     * or the sequence id does not match. Otherwise it fills result from the protocol; the method
     * name only appears in those error messages.
     */
    public List<BBSimilarWordInfo> recv_get_similar_words_info() throws BESystemException, TException {
      get_similar_words_info_result result = new get_similar_words_info_result();
      receiveBase(result, "get_similar_words_info");
      // The cast is unchecked under erasure; the elements are whatever the SUCCESS descriptor
      // read, which is BBSimilarWordInfo structs.
      return (List<BBSimilarWordInfo>) result.successOrThrow("get_similar_words_info");
    }

    /**
     * Sends the whole list of BBGetWordAssetInfoArg structs as one request and returns one result
     * list for it.
     */
    public List<BBGetWordAssetInfoResult> get_word_assets_info_by_topic_and_book_id(List<BBGetWordAssetInfoArg> asset_args) throws BESystemException, TException {
      send_get_word_assets_info_by_topic_and_book_id(asset_args);
      return recv_get_word_assets_info_by_topic_and_book_id();
    }

    public void send_get_word_assets_info_by_topic_and_book_id(List<BBGetWordAssetInfoArg> asset_args) throws TException {
      get_word_assets_info_by_topic_and_book_id_args args = new get_word_assets_info_by_topic_and_book_id_args();
      args.asset_args = asset_args;
      sendBase("get_word_assets_info_by_topic_and_book_id", args);
    }

    /**
     * This result struct has no logicException field, so BESystemException is the only service
     * exception declared here besides TException.
     */
    public List<BBGetWordAssetInfoResult> recv_get_word_assets_info_by_topic_and_book_id() throws BESystemException, TException {
      get_word_assets_info_by_topic_and_book_id_result result = new get_word_assets_info_by_topic_and_book_id_result();
      receiveBase(result, "get_word_assets_info_by_topic_and_book_id");
      return (List<BBGetWordAssetInfoResult>) result.successOrThrow("get_word_assets_info_by_topic_and_book_id");
    }

    /**
     * Either BE exception can come back here, matching the three fields of
     * get_word_package_result.
     */
    public List<BBWordPackage> get_word_package() throws BESystemException, BELogicException, TException {
      send_get_word_package();
      return recv_get_word_package();
    }

    /**
     * No fields are set because the args struct has none, so the message body is an empty struct.
     */
    public void send_get_word_package() throws TException {
      get_word_package_args args = new get_word_package_args();
      sendBase("get_word_package", args);
    }

    public List<BBWordPackage> recv_get_word_package() throws BESystemException, BELogicException, TException {
      get_word_package_result result = new get_word_package_result();
      receiveBase(result, "get_word_package");
      return (List<BBWordPackage>) result.successOrThrow("get_word_package");
    }

    /**
     * Unlike the list calls, this reply is one struct.
     */
    public BBWordMediaHalftimeList get_word_media_halftime_list() throws BESystemException, TException {
      send_get_word_media_halftime_list();
      return recv_get_word_media_halftime_list();
    }

    public void send_get_word_media_halftime_list() throws TException {
      get_word_media_halftime_list_args args = new get_word_media_halftime_list_args();
      sendBase("get_word_media_halftime_list", args);
    }

    public BBWordMediaHalftimeList recv_get_word_media_halftime_list() throws BESystemException, TException {
      get_word_media_halftime_list_result result = new get_word_media_halftime_list_result();
      receiveBase(result, "get_word_media_halftime_list");
      // Cast to BBWordMediaHalftimeList, the type of the SUCCESS descriptor in its result struct.
      return (BBWordMediaHalftimeList) result.successOrThrow("get_word_media_halftime_list");
    }

    public List<BBWordMediaUpdateInfo> get_word_media_update_info(int book_id) throws BESystemException, TException {
      send_get_word_media_update_info(book_id);
      return recv_get_word_media_update_info();
    }

    /**
     * book_id travels as i32 field 1 of get_word_media_update_info_args.
     */
    public void send_get_word_media_update_info(int book_id) throws TException {
      get_word_media_update_info_args args = new get_word_media_update_info_args();
      args.book_id = book_id;
      sendBase("get_word_media_update_info", args);
    }

    public List<BBWordMediaUpdateInfo> recv_get_word_media_update_info() throws BESystemException, TException {
      get_word_media_update_info_result result = new get_word_media_update_info_result();
      receiveBase(result, "get_word_media_update_info");
      return (List<BBWordMediaUpdateInfo>) result.successOrThrow("get_word_media_update_info");
    }

    /**
     * The three video calls here take no arguments, return BBWordMediaV3 lists and can raise
     * either BE exception; they differ only in the method name on the wire.
     */
    public List<BBWordMediaV3> get_video_list_learned_v2() throws BESystemException, BELogicException, TException {
      send_get_video_list_learned_v2();
      return recv_get_video_list_learned_v2();
    }

    public void send_get_video_list_learned_v2() throws TException {
      get_video_list_learned_v2_args args = new get_video_list_learned_v2_args();
      sendBase("get_video_list_learned_v2", args);
    }

    public List<BBWordMediaV3> recv_get_video_list_learned_v2() throws BESystemException, BELogicException, TException {
      get_video_list_learned_v2_result result = new get_video_list_learned_v2_result();
      receiveBase(result, "get_video_list_learned_v2");
      return (List<BBWordMediaV3>) result.successOrThrow("get_video_list_learned_v2");
    }

    /**
     * No topic id is sent, because get_video_list_of_topic_args has no fields.
     */
    public List<BBWordMediaV3> get_video_list_of_topic() throws BESystemException, BELogicException, TException {
      send_get_video_list_of_topic();
      return recv_get_video_list_of_topic();
    }

    public void send_get_video_list_of_topic() throws TException {
      get_video_list_of_topic_args args = new get_video_list_of_topic_args();
      sendBase("get_video_list_of_topic", args);
    }

    public List<BBWordMediaV3> recv_get_video_list_of_topic() throws BESystemException, BELogicException, TException {
      get_video_list_of_topic_result result = new get_video_list_of_topic_result();
      receiveBase(result, "get_video_list_of_topic");
      return (List<BBWordMediaV3>) result.successOrThrow("get_video_list_of_topic");
    }

    /**
     * Sends the same empty body as the other video calls; only the name differs.
     */
    public List<BBWordMediaV3> get_video_list_explore_v2() throws BESystemException, BELogicException, TException {
      send_get_video_list_explore_v2();
      return recv_get_video_list_explore_v2();
    }

    public void send_get_video_list_explore_v2() throws TException {
      get_video_list_explore_v2_args args = new get_video_list_explore_v2_args();
      sendBase("get_video_list_explore_v2", args);
    }

    public List<BBWordMediaV3> recv_get_video_list_explore_v2() throws BESystemException, BELogicException, TException {
      get_video_list_explore_v2_result result = new get_video_list_explore_v2_result();
      receiveBase(result, "get_video_list_explore_v2");
      return (List<BBWordMediaV3>) result.successOrThrow("get_video_list_explore_v2");
    }

    /**
     * topic_ids goes out as a list of i32 in field 1, and the reply is a list of BBWordMediaV2
     * structs.
     */
    public List<BBWordMediaV2> word_media_by_topic_ids_v2(List<Integer> topic_ids) throws BESystemException, TException {
      send_word_media_by_topic_ids_v2(topic_ids);
      return recv_word_media_by_topic_ids_v2();
    }

    public void send_word_media_by_topic_ids_v2(List<Integer> topic_ids) throws TException {
      word_media_by_topic_ids_v2_args args = new word_media_by_topic_ids_v2_args();
      args.topic_ids = topic_ids;
      sendBase("word_media_by_topic_ids_v2", args);
    }

    public List<BBWordMediaV2> recv_word_media_by_topic_ids_v2() throws BESystemException, TException {
      word_media_by_topic_ids_v2_result result = new word_media_by_topic_ids_v2_result();
      receiveBase(result, "word_media_by_topic_ids_v2");
      return (List<BBWordMediaV2>) result.successOrThrow("word_media_by_topic_ids_v2");
    }
  }

  /**
   * Dispatches calls to an AsyncIface. TBaseAsyncProcessor reads the message header and looks the
   * name up in the process map. It then has the function read its args and build the reply
   * callback, and finally calls start.
   */
  public static class AsyncProcessor<I extends AsyncIface> extends TBaseAsyncProcessor<I> {
    static final Logger LOGGER = LoggerFactory.getLogger(AsyncProcessor.class.getName());
    /**
     * Fills a fresh HashMap, so this processor answers exactly the 25 names registered in
     * getProcessMap.
     */
    public AsyncProcessor(I iface) {
      super(iface, getProcessMap(new HashMap<String, AsyncProcessFunction<I, ? extends TBase, ?>>()));
    }

    /**
     * For subclasses with a prefilled map. The map is filled in place, entries under the 25 names
     * here replace the subclass's own, and any other names stay.
     */
    protected AsyncProcessor(I iface, Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> processMap) {
      super(iface, getProcessMap(processMap));
    }

    /**
     * Registers one AsyncProcessFunction per served name and returns the same map it was given.
     */
    private static <I extends AsyncIface> Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> getProcessMap(Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> processMap) {
      // Keys must equal the method names clients send. A name missing from the map gets an
      // UNKNOWN_METHOD TApplicationException from TBaseAsyncProcessor and never reaches the iface.
      processMap.put("get_search_word_package", new get_search_word_package<I>());
      processMap.put("get_similar_words_info", new get_similar_words_info<I>());
      processMap.put("get_video_list_explore", new get_video_list_explore<I>());
      processMap.put("get_video_list_explore_v2", new get_video_list_explore_v2<I>());
      processMap.put("get_video_list_learned", new get_video_list_learned<I>());
      processMap.put("get_video_list_learned_v2", new get_video_list_learned_v2<I>());
      processMap.put("get_video_list_of_topic", new get_video_list_of_topic<I>());
      processMap.put("get_word_asset_pack_info", new get_word_asset_pack_info<I>());
      processMap.put("get_word_assets_info_by_topic_and_book_id", new get_word_assets_info_by_topic_and_book_id<I>());
      processMap.put("get_word_media_halftime_list", new get_word_media_halftime_list<I>());
      processMap.put("get_word_media_update_info", new get_word_media_update_info<I>());
      processMap.put("get_word_package", new get_word_package<I>());
      processMap.put("get_word_share_info", new get_word_share_info<I>());
      processMap.put("get_word_share_info_v2", new get_word_share_info_v2<I>());
      processMap.put("get_word_syllable_data", new get_word_syllable_data<I>());
      processMap.put("get_word_topic_assets", new get_word_topic_assets<I>());
      processMap.put("get_word_topic_assets_v2", new get_word_topic_assets_v2<I>());
      processMap.put("similar_words_vote", new similar_words_vote<I>());
      processMap.put("submit_video_stat", new submit_video_stat<I>());
      processMap.put("update_online_topic", new update_online_topic<I>());
      processMap.put("word_media_by_topic_ids", new word_media_by_topic_ids<I>());
      processMap.put("word_media_by_topic_ids_v2", new word_media_by_topic_ids_v2<I>());
      processMap.put("word_search", new word_search<I>());
      processMap.put("word_share_notify", new word_share_notify<I>());
      // Each value is a single function object with no fields, shared by every request under that
      // name; per-request state lives only in the args struct and the callback.
      processMap.put("word_share_notify_v2", new word_share_notify_v2<I>());
      return processMap;
    }

    /**
     * Serves get_search_word_package: reads an empty args struct, then lets the iface answer
     * through a GetSearchWordPackageCallback tied to this request.
     */
    public static class get_search_word_package<I extends AsyncIface> extends AsyncProcessFunction<I, get_search_word_package_args, BBWordPackage> {
      public get_search_word_package() {
        // The name given to super is what getMethodName reports, and it matches the map key.
        super("get_search_word_package");
      }

      /**
       * A new args object per request; the processor reads the incoming struct into it before
       * start is called.
       */
      public get_search_word_package_args getEmptyArgsInstance() {
        return new get_search_word_package_args();
      }

      /**
       * fb and seqid bind the callback to this connection's frame buffer and this request's
       * sequence id, so the reply goes back under the id the client is waiting for.
       */
      public AsyncMethodCallback<BBWordPackage> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetSearchWordPackageCallback(this, this, fb, seqid);
      }

      /**
       * false makes this a two-way call, and the client blocks for the reply, so the handler must
       * be completed or failed for every request.
       */
      protected boolean isOneway() {
        return false;
      }

      /**
       * The args struct carries nothing, so only the handler is passed on.
       */
      public void start(I iface, get_search_word_package_args args, AsyncMethodCallback<BBWordPackage> resultHandler) throws TException {
        iface.get_search_word_package(resultHandler);
      }
    }

    /**
     * Serves get_similar_words_info, one of the four functions whose args hold data.
     */
    public static class get_similar_words_info<I extends AsyncIface> extends AsyncProcessFunction<I, get_similar_words_info_args, List<BBSimilarWordInfo>> {
      public get_similar_words_info() {
        super("get_similar_words_info");
      }

      public get_similar_words_info_args getEmptyArgsInstance() {
        return new get_similar_words_info_args();
      }

      public AsyncMethodCallback<List<BBSimilarWordInfo>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetSimilarWordsInfoCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      /**
       * Unpacks book_id and topic_ids from the args the processor read, in the order the iface
       * method declares them.
       */
      public void start(I iface, get_similar_words_info_args args, AsyncMethodCallback<List<BBSimilarWordInfo>> resultHandler) throws TException {
        iface.get_similar_words_info(args.book_id, args.topic_ids, resultHandler);
      }
    }

    /**
     * Type parameters are the iface type, the args struct the processor reads, and the type the
     * handler completes with; here that is a BBWordMediaV3 list, shared by all five video list
     * functions.
     */
    public static class get_video_list_explore<I extends AsyncIface> extends AsyncProcessFunction<I, get_video_list_explore_args, List<BBWordMediaV3>> {
      public get_video_list_explore() {
        super("get_video_list_explore");
      }

      public get_video_list_explore_args getEmptyArgsInstance() {
        return new get_video_list_explore_args();
      }

      public AsyncMethodCallback<List<BBWordMediaV3>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetVideoListExploreCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      /**
       * The args struct is read from the wire but holds no fields, so nothing from it reaches the
       * iface.
       */
      public void start(I iface, get_video_list_explore_args args, AsyncMethodCallback<List<BBWordMediaV3>> resultHandler) throws TException {
        iface.get_video_list_explore(resultHandler);
      }
    }

    /**
     * Same args shape and reply type as get_video_list_explore; only the registered name and the
     * callback class differ.
     */
    public static class get_video_list_explore_v2<I extends AsyncIface> extends AsyncProcessFunction<I, get_video_list_explore_v2_args, List<BBWordMediaV3>> {
      public get_video_list_explore_v2() {
        super("get_video_list_explore_v2");
      }

      public get_video_list_explore_v2_args getEmptyArgsInstance() {
        return new get_video_list_explore_v2_args();
      }

      public AsyncMethodCallback<List<BBWordMediaV3>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetVideoListExploreV2Callback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_video_list_explore_v2_args args, AsyncMethodCallback<List<BBWordMediaV3>> resultHandler) throws TException {
        iface.get_video_list_explore_v2(resultHandler);
      }
    }

    /**
     * Serves get_video_list_learned; like the other video lists, it may fail with either BE
     * exception, since its result struct declares both.
     */
    public static class get_video_list_learned<I extends AsyncIface> extends AsyncProcessFunction<I, get_video_list_learned_args, List<BBWordMediaV3>> {
      public get_video_list_learned() {
        super("get_video_list_learned");
      }

      public get_video_list_learned_args getEmptyArgsInstance() {
        return new get_video_list_learned_args();
      }

      public AsyncMethodCallback<List<BBWordMediaV3>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetVideoListLearnedCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_video_list_learned_args args, AsyncMethodCallback<List<BBWordMediaV3>> resultHandler) throws TException {
        iface.get_video_list_learned(resultHandler);
      }
    }

    /**
     * The v2 learned list keeps the same empty args and BBWordMediaV3 reply as the first version.
     */
    public static class get_video_list_learned_v2<I extends AsyncIface> extends AsyncProcessFunction<I, get_video_list_learned_v2_args, List<BBWordMediaV3>> {
      public get_video_list_learned_v2() {
        super("get_video_list_learned_v2");
      }

      public get_video_list_learned_v2_args getEmptyArgsInstance() {
        return new get_video_list_learned_v2_args();
      }

      public AsyncMethodCallback<List<BBWordMediaV3>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetVideoListLearnedV2Callback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_video_list_learned_v2_args args, AsyncMethodCallback<List<BBWordMediaV3>> resultHandler) throws TException {
        iface.get_video_list_learned_v2(resultHandler);
      }
    }

    /**
     * Serves get_video_list_of_topic with no topic input.
     */
    public static class get_video_list_of_topic<I extends AsyncIface> extends AsyncProcessFunction<I, get_video_list_of_topic_args, List<BBWordMediaV3>> {
      public get_video_list_of_topic() {
        super("get_video_list_of_topic");
      }

      public get_video_list_of_topic_args getEmptyArgsInstance() {
        return new get_video_list_of_topic_args();
      }

      public AsyncMethodCallback<List<BBWordMediaV3>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetVideoListOfTopicCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      /**
       * No topic id reaches the iface, because get_video_list_of_topic_args has no fields.
       */
      public void start(I iface, get_video_list_of_topic_args args, AsyncMethodCallback<List<BBWordMediaV3>> resultHandler) throws TException {
        iface.get_video_list_of_topic(resultHandler);
      }
    }

    /**
     * Replies with a list of BBWordAssetPackInfo, a struct that declares no fields of its own.
     */
    public static class get_word_asset_pack_info<I extends AsyncIface> extends AsyncProcessFunction<I, get_word_asset_pack_info_args, List<BBWordAssetPackInfo>> {
      public get_word_asset_pack_info() {
        super("get_word_asset_pack_info");
      }

      public get_word_asset_pack_info_args getEmptyArgsInstance() {
        return new get_word_asset_pack_info_args();
      }

      public AsyncMethodCallback<List<BBWordAssetPackInfo>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetWordAssetPackInfoCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_word_asset_pack_info_args args, AsyncMethodCallback<List<BBWordAssetPackInfo>> resultHandler) throws TException {
        iface.get_word_asset_pack_info(resultHandler);
      }
    }

    /**
     * Serves the asset-info lookup, whose single argument is a list of request structs.
     */
    public static class get_word_assets_info_by_topic_and_book_id<I extends AsyncIface> extends AsyncProcessFunction<I, get_word_assets_info_by_topic_and_book_id_args, List<BBGetWordAssetInfoResult>> {
      public get_word_assets_info_by_topic_and_book_id() {
        super("get_word_assets_info_by_topic_and_book_id");
      }

      public get_word_assets_info_by_topic_and_book_id_args getEmptyArgsInstance() {
        return new get_word_assets_info_by_topic_and_book_id_args();
      }

      public AsyncMethodCallback<List<BBGetWordAssetInfoResult>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetWordAssetsInfoByTopicAndBookIdCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      /**
       * asset_args is the list of BBGetWordAssetInfoArg structs read from field 1, handed on as
       * read.
       */
      public void start(I iface, get_word_assets_info_by_topic_and_book_id_args args, AsyncMethodCallback<List<BBGetWordAssetInfoResult>> resultHandler) throws TException {
        iface.get_word_assets_info_by_topic_and_book_id(args.asset_args, resultHandler);
      }
    }

    /**
     * Completes with one BBWordMediaHalftimeList struct; its result struct declares only
     * BESystemException.
     */
    public static class get_word_media_halftime_list<I extends AsyncIface> extends AsyncProcessFunction<I, get_word_media_halftime_list_args, BBWordMediaHalftimeList> {
      public get_word_media_halftime_list() {
        super("get_word_media_halftime_list");
      }

      public get_word_media_halftime_list_args getEmptyArgsInstance() {
        return new get_word_media_halftime_list_args();
      }

      public AsyncMethodCallback<BBWordMediaHalftimeList> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetWordMediaHalftimeListCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_word_media_halftime_list_args args, AsyncMethodCallback<BBWordMediaHalftimeList> resultHandler) throws TException {
        iface.get_word_media_halftime_list(resultHandler);
      }
    }

    /**
     * Serves get_word_media_update_info, keyed by a book id.
     */
    public static class get_word_media_update_info<I extends AsyncIface> extends AsyncProcessFunction<I, get_word_media_update_info_args, List<BBWordMediaUpdateInfo>> {
      public get_word_media_update_info() {
        super("get_word_media_update_info");
      }

      public get_word_media_update_info_args getEmptyArgsInstance() {
        return new get_word_media_update_info_args();
      }

      public AsyncMethodCallback<List<BBWordMediaUpdateInfo>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetWordMediaUpdateInfoCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      /**
       * book_id is the i32 from field 1; a new args struct starts with book_id 0 until the read
       * sets it.
       */
      public void start(I iface, get_word_media_update_info_args args, AsyncMethodCallback<List<BBWordMediaUpdateInfo>> resultHandler) throws TException {
        iface.get_word_media_update_info(args.book_id, resultHandler);
      }
    }

    /**
     * Replies with a list of BBWordPackage, and its result struct also allows BELogicException.
     */
    public static class get_word_package<I extends AsyncIface> extends AsyncProcessFunction<I, get_word_package_args, List<BBWordPackage>> {
      public get_word_package() {
        super("get_word_package");
      }

      public get_word_package_args getEmptyArgsInstance() {
        return new get_word_package_args();
      }

      public AsyncMethodCallback<List<BBWordPackage>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetWordPackageCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_word_package_args args, AsyncMethodCallback<List<BBWordPackage>> resultHandler) throws TException {
        iface.get_word_package(resultHandler);
      }
    }

    /**
     * Serves get_word_share_info with one BBWordShareInfo as the value.
     */
    public static class get_word_share_info<I extends AsyncIface> extends AsyncProcessFunction<I, get_word_share_info_args, BBWordShareInfo> {
      public get_word_share_info() {
        super("get_word_share_info");
      }

      public get_word_share_info_args getEmptyArgsInstance() {
        return new get_word_share_info_args();
      }

      public AsyncMethodCallback<BBWordShareInfo> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetWordShareInfoCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_word_share_info_args args, AsyncMethodCallback<BBWordShareInfo> resultHandler) throws TException {
        iface.get_word_share_info(resultHandler);
      }
    }

    /**
     * The v2 share info call has the same empty args and single-struct reply as the first version.
     */
    public static class get_word_share_info_v2<I extends AsyncIface> extends AsyncProcessFunction<I, get_word_share_info_v2_args, BBWordShareInfo> {
      public get_word_share_info_v2() {
        super("get_word_share_info_v2");
      }

      public get_word_share_info_v2_args getEmptyArgsInstance() {
        return new get_word_share_info_v2_args();
      }

      public AsyncMethodCallback<BBWordShareInfo> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetWordShareInfoV2Callback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_word_share_info_v2_args args, AsyncMethodCallback<BBWordShareInfo> resultHandler) throws TException {
        iface.get_word_share_info_v2(resultHandler);
      }
    }

    /**
     * Serves get_word_syllable_data; the reply is a list, and either BE exception is allowed.
     */
    public static class get_word_syllable_data<I extends AsyncIface> extends AsyncProcessFunction<I, get_word_syllable_data_args, List<BBWordSyllableData>> {
      public get_word_syllable_data() {
        super("get_word_syllable_data");
      }

      public get_word_syllable_data_args getEmptyArgsInstance() {
        return new get_word_syllable_data_args();
      }

      public AsyncMethodCallback<List<BBWordSyllableData>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetWordSyllableDataCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_word_syllable_data_args args, AsyncMethodCallback<List<BBWordSyllableData>> resultHandler) throws TException {
        iface.get_word_syllable_data(resultHandler);
      }
    }

    /**
     * Serves get_word_topic_assets; its result struct declares only BESystemException.
     */
    public static class get_word_topic_assets<I extends AsyncIface> extends AsyncProcessFunction<I, get_word_topic_assets_args, List<BBTopicAsset>> {
      public get_word_topic_assets() {
        super("get_word_topic_assets");
      }

      public get_word_topic_assets_args getEmptyArgsInstance() {
        return new get_word_topic_assets_args();
      }

      public AsyncMethodCallback<List<BBTopicAsset>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetWordTopicAssetsCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_word_topic_assets_args args, AsyncMethodCallback<List<BBTopicAsset>> resultHandler) throws TException {
        iface.get_word_topic_assets(resultHandler);
      }
    }

    /**
     * The v2 topic assets call replies with BBTopicAssetV2 elements instead of BBTopicAsset.
     */
    public static class get_word_topic_assets_v2<I extends AsyncIface> extends AsyncProcessFunction<I, get_word_topic_assets_v2_args, List<BBTopicAssetV2>> {
      public get_word_topic_assets_v2() {
        super("get_word_topic_assets_v2");
      }

      public get_word_topic_assets_v2_args getEmptyArgsInstance() {
        return new get_word_topic_assets_v2_args();
      }

      public AsyncMethodCallback<List<BBTopicAssetV2>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetWordTopicAssetsV2Callback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_word_topic_assets_v2_args args, AsyncMethodCallback<List<BBTopicAssetV2>> resultHandler) throws TException {
        iface.get_word_topic_assets_v2(resultHandler);
      }
    }

    /**
     * Completes with an Integer, carried as the int success field of similar_words_vote_result.
     */
    public static class similar_words_vote<I extends AsyncIface> extends AsyncProcessFunction<I, similar_words_vote_args, Integer> {
      public similar_words_vote() {
        super("similar_words_vote");
      }

      public similar_words_vote_args getEmptyArgsInstance() {
        return new similar_words_vote_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new SimilarWordsVoteCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, similar_words_vote_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.similar_words_vote(resultHandler);
      }
    }

    /**
     * Void result: the handler has no value to pass, and the reply carries at most an exception
     * field.
     */
    public static class submit_video_stat<I extends AsyncIface> extends AsyncProcessFunction<I, submit_video_stat_args, Void> {
      public submit_video_stat() {
        super("submit_video_stat");
      }

      public submit_video_stat_args getEmptyArgsInstance() {
        return new submit_video_stat_args();
      }

      public AsyncMethodCallback<Void> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new SubmitVideoStatCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, submit_video_stat_args args, AsyncMethodCallback<Void> resultHandler) throws TException {
        iface.submit_video_stat(resultHandler);
      }
    }

    /**
     * Serves update_online_topic with an Integer result and both BE exceptions allowed.
     */
    public static class update_online_topic<I extends AsyncIface> extends AsyncProcessFunction<I, update_online_topic_args, Integer> {
      public update_online_topic() {
        super("update_online_topic");
      }

      public update_online_topic_args getEmptyArgsInstance() {
        return new update_online_topic_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new UpdateOnlineTopicCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, update_online_topic_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.update_online_topic(resultHandler);
      }
    }

    /**
     * Serves word_media_by_topic_ids, whose args carry no topic ids, unlike the v2 form.
     */
    public static class word_media_by_topic_ids<I extends AsyncIface> extends AsyncProcessFunction<I, word_media_by_topic_ids_args, List<BBWordMedia>> {
      public word_media_by_topic_ids() {
        super("word_media_by_topic_ids");
      }

      public word_media_by_topic_ids_args getEmptyArgsInstance() {
        return new word_media_by_topic_ids_args();
      }

      public AsyncMethodCallback<List<BBWordMedia>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new WordMediaByTopicIdsCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, word_media_by_topic_ids_args args, AsyncMethodCallback<List<BBWordMedia>> resultHandler) throws TException {
        iface.word_media_by_topic_ids(resultHandler);
      }
    }

    /**
     * The v2 media lookup, the only one of the pair whose args carry topic ids.
     */
    public static class word_media_by_topic_ids_v2<I extends AsyncIface> extends AsyncProcessFunction<I, word_media_by_topic_ids_v2_args, List<BBWordMediaV2>> {
      public word_media_by_topic_ids_v2() {
        super("word_media_by_topic_ids_v2");
      }

      public word_media_by_topic_ids_v2_args getEmptyArgsInstance() {
        return new word_media_by_topic_ids_v2_args();
      }

      public AsyncMethodCallback<List<BBWordMediaV2>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new WordMediaByTopicIdsV2Callback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      /**
       * topic_ids is the list of i32 values read from field 1.
       */
      public void start(I iface, word_media_by_topic_ids_v2_args args, AsyncMethodCallback<List<BBWordMediaV2>> resultHandler) throws TException {
        iface.word_media_by_topic_ids_v2(args.topic_ids, resultHandler);
      }
    }

    /**
     * Serves word_search with empty args and a list of BBWordSearchResult.
     */
    public static class word_search<I extends AsyncIface> extends AsyncProcessFunction<I, word_search_args, List<BBWordSearchResult>> {
      public word_search() {
        super("word_search");
      }

      public word_search_args getEmptyArgsInstance() {
        return new word_search_args();
      }

      public AsyncMethodCallback<List<BBWordSearchResult>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new WordSearchCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, word_search_args args, AsyncMethodCallback<List<BBWordSearchResult>> resultHandler) throws TException {
        iface.word_search(resultHandler);
      }
    }

    /**
     * Completes with an Integer and may fail with either BE exception.
     */
    public static class word_share_notify<I extends AsyncIface> extends AsyncProcessFunction<I, word_share_notify_args, Integer> {
      public word_share_notify() {
        super("word_share_notify");
      }

      public word_share_notify_args getEmptyArgsInstance() {
        return new word_share_notify_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new WordShareNotifyCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, word_share_notify_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.word_share_notify(resultHandler);
      }
    }

    /**
     * Same shape as word_share_notify, registered under its own name.
     */
    public static class word_share_notify_v2<I extends AsyncIface> extends AsyncProcessFunction<I, word_share_notify_v2_args, Integer> {
      public word_share_notify_v2() {
        super("word_share_notify_v2");
      }

      public word_share_notify_v2_args getEmptyArgsInstance() {
        return new word_share_notify_v2_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new WordShareNotifyV2Callback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, word_share_notify_v2_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.word_share_notify_v2(resultHandler);
      }
    }
  }

  /**
   * Empty args: it is written and read as a struct with no fields.
   */
  public static class get_search_word_package_args extends ThriftStruct<get_search_word_package_args> {
  }

  /**
   * Reply of get_search_word_package: success as field 0 holding one BBWordPackage, plus the two
   * BE exception fields declared in ThriftResult.
   */
  public static class get_search_word_package_result extends ThriftResult<get_search_word_package_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBWordPackage.class));

    public BBWordPackage success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_search_word_package_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    /**
     * Marks LOGIC_EXCEPTION as present or absent in the struct's isset state.
     */
    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  /**
   * Field ids 1 and 2 must match the peer: book_id is i32 and topic_ids a list of i32.
   */
  public static class get_similar_words_info_args extends ThriftStruct<get_similar_words_info_args> {
    private static final Field BOOK_ID = new Field(1, "book_id", type(TType.I32));
    private static final Field TOPIC_IDS = new Field(2, "topic_ids", list(type(TType.I32)));

    public int book_id;
    public List<Integer> topic_ids;

    public get_similar_words_info_args() {
      super(BOOK_ID, TOPIC_IDS);
    }
  }

  /**
   * No logicException: the client declares only BESystemException for this call, so the result
   * lists just SUCCESS and SYS_EXCEPTION.
   */
  public static class get_similar_words_info_result extends ThriftResult<get_similar_words_info_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBSimilarWordInfo.class)));

    public List<BBSimilarWordInfo> success;
    public BESystemException sysException;

    public get_similar_words_info_result() {
      super(SUCCESS, SYS_EXCEPTION);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_video_list_explore_args extends ThriftStruct<get_video_list_explore_args> {
  }

  /**
   * Reply of get_video_list_explore: success is a list of BBWordMediaV3 in field 0.
   */
  public static class get_video_list_explore_result extends ThriftResult<get_video_list_explore_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBWordMediaV3.class)));

    public List<BBWordMediaV3> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_video_list_explore_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_video_list_explore_v2_args extends ThriftStruct<get_video_list_explore_v2_args> {
  }

  /**
   * Identical in layout to get_video_list_explore_result.
   */
  public static class get_video_list_explore_v2_result extends ThriftResult<get_video_list_explore_v2_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBWordMediaV3.class)));

    public List<BBWordMediaV3> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_video_list_explore_v2_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_video_list_learned_args extends ThriftStruct<get_video_list_learned_args> {
  }

  /**
   * Reply of get_video_list_learned; same three fields as the other video list results.
   */
  public static class get_video_list_learned_result extends ThriftResult<get_video_list_learned_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBWordMediaV3.class)));

    public List<BBWordMediaV3> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_video_list_learned_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_video_list_learned_v2_args extends ThriftStruct<get_video_list_learned_v2_args> {
  }

  /**
   * Reply of get_video_list_learned_v2; this is the struct the client's
   * recv_get_video_list_learned_v2 reads into.
   */
  public static class get_video_list_learned_v2_result extends ThriftResult<get_video_list_learned_v2_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBWordMediaV3.class)));

    public List<BBWordMediaV3> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_video_list_learned_v2_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_video_list_of_topic_args extends ThriftStruct<get_video_list_of_topic_args> {
  }

  /**
   * Reply of get_video_list_of_topic; recv_get_video_list_of_topic reads into it.
   */
  public static class get_video_list_of_topic_result extends ThriftResult<get_video_list_of_topic_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBWordMediaV3.class)));

    public List<BBWordMediaV3> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_video_list_of_topic_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_word_asset_pack_info_args extends ThriftStruct<get_word_asset_pack_info_args> {
  }

  /**
   * Reply of get_word_asset_pack_info: a list of BBWordAssetPackInfo or either BE exception.
   */
  public static class get_word_asset_pack_info_result extends ThriftResult<get_word_asset_pack_info_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBWordAssetPackInfo.class)));

    public List<BBWordAssetPackInfo> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_word_asset_pack_info_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  /**
   * The single argument is a list of BBGetWordAssetInfoArg structs in field 1.
   */
  public static class get_word_assets_info_by_topic_and_book_id_args extends ThriftStruct<get_word_assets_info_by_topic_and_book_id_args> {
    private static final Field ASSET_ARGS = new Field(1, "asset_args", list(struct(BBGetWordAssetInfoArg.class)));

    public List<BBGetWordAssetInfoArg> asset_args;

    public get_word_assets_info_by_topic_and_book_id_args() {
      super(ASSET_ARGS);
    }
  }

  /**
   * Reply of the asset-info lookup: a list of BBGetWordAssetInfoResult, with BESystemException as
   * its only exception field.
   */
  public static class get_word_assets_info_by_topic_and_book_id_result extends ThriftResult<get_word_assets_info_by_topic_and_book_id_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBGetWordAssetInfoResult.class)));

    public List<BBGetWordAssetInfoResult> success;
    public BESystemException sysException;

    public get_word_assets_info_by_topic_and_book_id_result() {
      super(SUCCESS, SYS_EXCEPTION);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_word_media_halftime_list_args extends ThriftStruct<get_word_media_halftime_list_args> {
  }

  /**
   * success here is one struct, not a list, so a reply without it leaves the field null in a new
   * result.
   */
  public static class get_word_media_halftime_list_result extends ThriftResult<get_word_media_halftime_list_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBWordMediaHalftimeList.class));

    public BBWordMediaHalftimeList success;
    public BESystemException sysException;

    public get_word_media_halftime_list_result() {
      super(SUCCESS, SYS_EXCEPTION);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  /**
   * book_id is the only argument, an i32 in field 1.
   */
  public static class get_word_media_update_info_args extends ThriftStruct<get_word_media_update_info_args> {
    private static final Field BOOK_ID = new Field(1, "book_id", type(TType.I32));

    public int book_id;

    public get_word_media_update_info_args() {
      super(BOOK_ID);
    }
  }

  /**
   * Reply of get_word_media_update_info: a list of BBWordMediaUpdateInfo, or BESystemException.
   */
  public static class get_word_media_update_info_result extends ThriftResult<get_word_media_update_info_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBWordMediaUpdateInfo.class)));

    public List<BBWordMediaUpdateInfo> success;
    public BESystemException sysException;

    public get_word_media_update_info_result() {
      super(SUCCESS, SYS_EXCEPTION);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_word_package_args extends ThriftStruct<get_word_package_args> {
  }

  /**
   * Reply of get_word_package, read by recv_get_word_package.
   */
  public static class get_word_package_result extends ThriftResult<get_word_package_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBWordPackage.class)));

    public List<BBWordPackage> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_word_package_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_word_share_info_args extends ThriftStruct<get_word_share_info_args> {
  }

  /**
   * Reply of get_word_share_info: one BBWordShareInfo or either BE exception.
   */
  public static class get_word_share_info_result extends ThriftResult<get_word_share_info_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBWordShareInfo.class));

    public BBWordShareInfo success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_word_share_info_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_word_share_info_v2_args extends ThriftStruct<get_word_share_info_v2_args> {
  }

  /**
   * Same layout as get_word_share_info_result.
   */
  public static class get_word_share_info_v2_result extends ThriftResult<get_word_share_info_v2_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBWordShareInfo.class));

    public BBWordShareInfo success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_word_share_info_v2_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_word_syllable_data_args extends ThriftStruct<get_word_syllable_data_args> {
  }

  /**
   * Reply of get_word_syllable_data: a list of BBWordSyllableData or either BE exception.
   */
  public static class get_word_syllable_data_result extends ThriftResult<get_word_syllable_data_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBWordSyllableData.class)));

    public List<BBWordSyllableData> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_word_syllable_data_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_word_topic_assets_args extends ThriftStruct<get_word_topic_assets_args> {
  }

  /**
   * Reply of get_word_topic_assets: a list of BBTopicAsset, with BESystemException as its only
   * exception field.
   */
  public static class get_word_topic_assets_result extends ThriftResult<get_word_topic_assets_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBTopicAsset.class)));

    public List<BBTopicAsset> success;
    public BESystemException sysException;

    public get_word_topic_assets_result() {
      super(SUCCESS, SYS_EXCEPTION);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_word_topic_assets_v2_args extends ThriftStruct<get_word_topic_assets_v2_args> {
  }

  /**
   * Same shape as get_word_topic_assets_result, with BBTopicAssetV2 elements.
   */
  public static class get_word_topic_assets_v2_result extends ThriftResult<get_word_topic_assets_v2_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBTopicAssetV2.class)));

    public List<BBTopicAssetV2> success;
    public BESystemException sysException;

    public get_word_topic_assets_v2_result() {
      super(SUCCESS, SYS_EXCEPTION);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class similar_words_vote_args extends ThriftStruct<similar_words_vote_args> {
  }

  /**
   * Reply of similar_words_vote with an i32 success.
   */
  public static class similar_words_vote_result extends ThriftResult<similar_words_vote_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;

    public similar_words_vote_result() {
      super(SUCCESS, SYS_EXCEPTION);
    }

    /**
     * success is an int, which cannot be null, so whether a value came back is told by this isset
     * flag; a value of 0 alone could not show it.
     */
    public void setSuccessIsSet(boolean value) {
      setIsSet(SUCCESS, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class submit_video_stat_args extends ThriftStruct<submit_video_stat_args> {
  }

  /**
   * No SUCCESS field: the void call's reply carries only the two exception fields, and a reply
   * with neither set stands for completion.
   */
  public static class submit_video_stat_result extends ThriftResult<submit_video_stat_result> {
    public BESystemException sysException;
    public BELogicException logicException;

    public submit_video_stat_result() {
      super(SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class update_online_topic_args extends ThriftStruct<update_online_topic_args> {
  }

  /**
   * Reply of update_online_topic: an i32 success plus both BE exceptions.
   */
  public static class update_online_topic_result extends ThriftResult<update_online_topic_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public update_online_topic_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    /**
     * As in similar_words_vote_result, the int success needs its own isset flag to show it was
     * sent.
     */
    public void setSuccessIsSet(boolean value) {
      setIsSet(SUCCESS, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  /**
   * Empty args, even though the v2 form of this call sends topic ids.
   */
  public static class word_media_by_topic_ids_args extends ThriftStruct<word_media_by_topic_ids_args> {
  }

  public static class word_media_by_topic_ids_result extends ThriftResult<word_media_by_topic_ids_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBWordMedia.class)));

    public List<BBWordMedia> success;
    public BESystemException sysException;

    public word_media_by_topic_ids_result() {
      super(SUCCESS, SYS_EXCEPTION);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  /**
   * topic_ids is a list of i32 in field 1; the client's send_word_media_by_topic_ids_v2 fills it.
   */
  public static class word_media_by_topic_ids_v2_args extends ThriftStruct<word_media_by_topic_ids_v2_args> {
    private static final Field TOPIC_IDS = new Field(1, "topic_ids", list(type(TType.I32)));

    public List<Integer> topic_ids;

    public word_media_by_topic_ids_v2_args() {
      super(TOPIC_IDS);
    }
  }

  /**
   * Reply read by recv_word_media_by_topic_ids_v2: a list of BBWordMediaV2, or BESystemException.
   */
  public static class word_media_by_topic_ids_v2_result extends ThriftResult<word_media_by_topic_ids_v2_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBWordMediaV2.class)));

    public List<BBWordMediaV2> success;
    public BESystemException sysException;

    public word_media_by_topic_ids_v2_result() {
      super(SUCCESS, SYS_EXCEPTION);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class word_search_args extends ThriftStruct<word_search_args> {
  }

  /**
   * Reply of word_search: a list of BBWordSearchResult or either BE exception.
   */
  public static class word_search_result extends ThriftResult<word_search_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBWordSearchResult.class)));

    public List<BBWordSearchResult> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public word_search_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class word_share_notify_args extends ThriftStruct<word_share_notify_args> {
  }

  /**
   * Reply of word_share_notify: an i32 success plus both BE exceptions.
   */
  public static class word_share_notify_result extends ThriftResult<word_share_notify_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public word_share_notify_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    /**
     * Marks the int success as present, since a plain 0 cannot show whether it was sent.
     */
    public void setSuccessIsSet(boolean value) {
      setIsSet(SUCCESS, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class word_share_notify_v2_args extends ThriftStruct<word_share_notify_v2_args> {
  }

  /**
   * Same layout as word_share_notify_result, under the v2 call.
   */
  public static class word_share_notify_v2_result extends ThriftResult<word_share_notify_v2_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public word_share_notify_v2_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    /**
     * Same rule as the first version: the int success is known present only through this flag.
     */
    public void setSuccessIsSet(boolean value) {
      setIsSet(SUCCESS, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }
}
