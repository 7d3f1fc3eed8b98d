/*
 * Both ends of one Thrift service meet here through shared struct pairs. On the calling side, a
 * Client method writes a CALL message named after the function with its <m>_args struct, then
 * blocks while it reads the reply into a fresh <m>_result and returns the value that
 * successOrThrow hands back. On the serving side, TBaseAsyncProcessor looks up the incoming name
 * in the map built by getProcessMap and reads the arguments into the struct from
 * getEmptyArgsInstance. It then calls start, which forwards any argument fields to the AsyncIface
 * method together with the handler from getResultHandler. Names, argument field ids and result
 * shapes must agree on both sides, or the call fails as an unknown method or as a mismatched
 * reply.
 */
package com.cyvofen.online.bs_users;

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
 * The users service (/rpc/users): a Client with the calls the app makes, and an AsyncProcessor that
 * answers each served function through the callback class of this package named in its
 * getResultHandler. Written in the shape of the thrift 0.9 Java generator (see
 * bs_socials.BSSocials), trimmed to what the app and libthrift use; the <m>_args and <m>_result
 * structs read and write through ThriftStruct.
 */
public class BSUsers {

  /**
   * Callback form of the service, one method per served function. The outcome goes to
   * resultHandler: onComplete with the value, or onError with the exception, which reaches the
   * client as itself when the method declares it. (An exception thrown here instead closes the
   * connection: libthrift 0.9.3 does not catch it.)
   */
  public interface AsyncIface {
    /**
     * Each handler's type argument must equal the result type its AsyncProcessFunction declares,
     * which mirrors the success field of <m>_result: Integer where success is an int, otherwise
     * the struct, List, Map or String held there.
     */
    void add_collect_words(AsyncMethodCallback<Integer> resultHandler) throws TException;
    void add_word_friend_feedback(AsyncMethodCallback<Integer> resultHandler) throws TException;
    void bind_try_user(AsyncMethodCallback<Integer> resultHandler) throws TException;
    void book_list(AsyncMethodCallback<BBBookList> resultHandler) throws TException;
    void check_infos(AsyncMethodCallback<BBCheckInfo> resultHandler) throws TException;
    void check_new_version(AsyncMethodCallback<BBVersionInfo> resultHandler) throws TException;
    void daka_success_notify(AsyncMethodCallback<Integer> resultHandler) throws TException;
    void delete_collect_words(AsyncMethodCallback<Integer> resultHandler) throws TException;
    void delete_done_score_data(AsyncMethodCallback<Integer> resultHandler) throws TException;
    void do_custom_stat(AsyncMethodCallback<Integer> resultHandler) throws TException;
    void do_daka(AsyncMethodCallback<BBDakaInfo> resultHandler) throws TException;
    void do_daka_v2(AsyncMethodCallback<BBDakaInfo> resultHandler) throws TException;
    void done_word_stat(AsyncMethodCallback<Integer> resultHandler) throws TException;
    /**
     * info is the struct read into finish_plan_notify_args field 1; a fresh args struct holds null
     * there, so an implementation sees null whenever the read leaves the field unset.
     */
    void finish_plan_notify(BBUserFinishPlanInfo info, AsyncMethodCallback<Integer> resultHandler) throws TException;
    void forget_password(AsyncMethodCallback<Integer> resultHandler) throws TException;
    void get_achievement(AsyncMethodCallback<BBAchievement> resultHandler) throws TException;
    void get_ad_custom_menu(AsyncMethodCallback<BBAdCustomMenu> resultHandler) throws TException;
    void get_ads_list(AsyncMethodCallback<List<BBAdInfo>> resultHandler) throws TException;
    void get_all_books_basic_info(AsyncMethodCallback<BBBookListInfo> resultHandler) throws TException;
    void get_all_books_basic_info_v2(AsyncMethodCallback<BBBookListInfo> resultHandler) throws TException;
    void get_all_collect_words(AsyncMethodCallback<List<BBUserCollectWord>> resultHandler) throws TException;
    void get_all_notify_msgs(AsyncMethodCallback<List<BBUserNotifyMsg>> resultHandler) throws TException;
    void get_all_selected_books_info(AsyncMethodCallback<List<BBUserSelectedBookInfo>> resultHandler) throws TException;
    void get_all_selected_books_info_v2(AsyncMethodCallback<List<BBUserSelectedBookInfo>> resultHandler) throws TException;
    void get_book_last_updated_time(AsyncMethodCallback<BBUserTailoredBookInfo> resultHandler) throws TException;
    void get_collect_words_info(AsyncMethodCallback<List<BBCollectWordInfo>> resultHandler) throws TException;
    void get_daka_share_info(AsyncMethodCallback<BBDakaShowInfo> resultHandler) throws TException;
    void get_easy_words_list(AsyncMethodCallback<List<Integer>> resultHandler) throws TException;
    void get_learned_words_list(AsyncMethodCallback<List<BBTopicInfo>> resultHandler) throws TException;
    void get_learned_words_list_v2(AsyncMethodCallback<List<BBLearnWordInfo>> resultHandler) throws TException;
    /**
     * Keys and values are both I32 on the wire, as set by the map(type(TType.I32),
     * type(TType.I32)) descriptor of get_like_times_result.
     */
    void get_like_times(AsyncMethodCallback<Map<Integer, Integer>> resultHandler) throws TException;
    void get_loading_ad_info(AsyncMethodCallback<List<BBLoadingAdInfo>> resultHandler) throws TException;
    void get_loading_ad_items(AsyncMethodCallback<List<BBLoadingAdItem>> resultHandler) throws TException;
    void get_miscs(AsyncMethodCallback<List<BBMiscInfo>> resultHandler) throws TException;
    void get_notify_info(AsyncMethodCallback<BBUserNotifyResult> resultHandler) throws TException;
    void get_promotion_info(AsyncMethodCallback<BBPromotionAd> resultHandler) throws TException;
    void get_promotion_info_v2(AsyncMethodCallback<BBPromotionAdInfo> resultHandler) throws TException;
    void get_shopping_ad(AsyncMethodCallback<BBShoppingAd> resultHandler) throws TException;
    void get_show_ads(AsyncMethodCallback<List<Integer>> resultHandler) throws TException;
    void get_sys_notifications(AsyncMethodCallback<List<BBSysNotification>> resultHandler) throws TException;
    /**
     * notify_id is a plain int read from field 1 of get_sys_notify_args; a fresh args struct holds
     * 0, so an absent argument and an explicit 0 look the same here.
     */
    void get_sys_notify(int notify_id, AsyncMethodCallback<BBSysNotification> resultHandler) throws TException;
    void get_top_sys_notifications(AsyncMethodCallback<List<BBSysNotification>> resultHandler) throws TException;
    void get_url(AsyncMethodCallback<String> resultHandler) throws TException;
    void get_user_word_media_record(AsyncMethodCallback<List<BBUserWordMedia>> resultHandler) throws TException;
    void get_word_friends_info(AsyncMethodCallback<String> resultHandler) throws TException;
    void get_word_update_info_by_book(AsyncMethodCallback<List<BBWordUpdateInfo>> resultHandler) throws TException;
    void get_word_update_md5_by_book(AsyncMethodCallback<List<BBWordUpdateMD5>> resultHandler) throws TException;
    void have_a_try(AsyncMethodCallback<BBCreateTryResult> resultHandler) throws TException;
    void login(AsyncMethodCallback<BBLoginResult> resultHandler) throws TException;
    /**
     * words is the very list object read into merge_already_learned_words_args, passed on without
     * copying; it is null when the read leaves field 1 unset.
     */
    void merge_already_learned_words(List<BBLearnWordInfo> words, AsyncMethodCallback<Integer> resultHandler) throws TException;
    void modify_password(AsyncMethodCallback<Integer> resultHandler) throws TException;
    void other_login(AsyncMethodCallback<BBOtherLoginResult> resultHandler) throws TException;
    void qrcode_scan(AsyncMethodCallback<BBQRCodeResp> resultHandler) throws TException;
    void redo_word_friend(AsyncMethodCallback<Integer> resultHandler) throws TException;
    void register_user(AsyncMethodCallback<Integer> resultHandler) throws TException;
    void reset_done_score_data(AsyncMethodCallback<Integer> resultHandler) throws TException;
    void roadmap_by_word_level(AsyncMethodCallback<List<BBRoadMapElement>> resultHandler) throws TException;
    void roadmap_by_word_level_v2(AsyncMethodCallback<List<BBRoadMapItem>> resultHandler) throws TException;
    void save_user_ext_info(AsyncMethodCallback<Integer> resultHandler) throws TException;
    void save_word_friend_done_record(AsyncMethodCallback<Integer> resultHandler) throws TException;
    /**
     * book_id and daily_count come from fields 1 and 2 of select_book_args in that order;
     * exchanging the ids there would exchange the two values here without any error.
     */
    void select_book(int book_id, int daily_count, AsyncMethodCallback<BBUserSelectedBookInfo> resultHandler) throws TException;
    /**
     * select_book_v2 and select_book_v3 share BBSelectedBookInfo as their result but, unlike
     * select_book, take no parameters from their args.
     */
    void select_book_v2(AsyncMethodCallback<BBSelectedBookInfo> resultHandler) throws TException;
    void select_book_v3(AsyncMethodCallback<BBSelectedBookInfo> resultHandler) throws TException;
    void select_word_level(AsyncMethodCallback<Integer> resultHandler) throws TException;
    void set_notify_info(AsyncMethodCallback<Integer> resultHandler) throws TException;
    void sync_user_word_media_record(AsyncMethodCallback<Integer> resultHandler) throws TException;
  }

  /**
   * Blocking caller for a subset of the service's functions; each public call is send_<m> followed
   * at once by recv_<m> on the same protocols. TServiceClient keeps one sequence counter per
   * Client, so a Client must not be used by two threads at the same moment or their replies would
   * be checked against the wrong id.
   */
  public static class Client extends TServiceClient {
    /**
     * Lets callers and libthrift utilities build Clients over given protocols without naming this
     * class's constructors.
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

    /**
     * Uses one protocol for both directions, the usual case when requests and replies share a
     * single connection.
     */
    public Client(TProtocol prot) {
      this(prot, prot);
    }

    public Client(TProtocol iprot, TProtocol oprot) {
      super(iprot, oprot);
    }

    /**
     * Sends and receives must stay paired: each sendBase raises the sequence id by one and the
     * next receiveBase rejects any reply carrying another id. Example: send_check_new_version then
     * send_book_list leaves the id at 2, so recv_check_new_version, reading the first reply with
     * id 1, throws TApplicationException BAD_SEQUENCE_ID.
     */
    public BBVersionInfo check_new_version() throws BESystemException, TException {
      send_check_new_version();
      return recv_check_new_version();
    }

    /**
     * The args struct has no fields, so the message body is an empty struct; the name string must
     * equal the key the server puts in its process map.
     */
    public void send_check_new_version() throws TException {
      check_new_version_args args = new check_new_version_args();
      sendBase("check_new_version", args);
    }

    /**
     * receiveBase throws TApplicationException, for example UNKNOWN_METHOD, when the server
     * answered with an exception message, before any result is read. Only BESystemException is
     * declared, matching the two fields that check_new_version_result registers.
     */
    public BBVersionInfo recv_check_new_version() throws BESystemException, TException {
      check_new_version_result result = new check_new_version_result();
      receiveBase(result, "check_new_version");
      return (BBVersionInfo) result.successOrThrow("check_new_version");
    }

    /**
     * Returns the int the server reports; a null info is passed on as it stands and is not checked
     * here.
     */
    public int finish_plan_notify(BBUserFinishPlanInfo info) throws BESystemException, TException {
      send_finish_plan_notify(info);
      return recv_finish_plan_notify();
    }

    /**
     * info becomes field 1 of the args by reference, so the caller's own struct object is what
     * sendBase writes.
     */
    public void send_finish_plan_notify(BBUserFinishPlanInfo info) throws TException {
      finish_plan_notify_args args = new finish_plan_notify_args();
      args.info = info;
      sendBase("finish_plan_notify", args);
    }

    /**
     * The Integer cast is unboxed to int on return, so a null from successOrThrow would surface as
     * NullPointerException rather than as 0.
     */
    public int recv_finish_plan_notify() throws BESystemException, TException {
      finish_plan_notify_result result = new finish_plan_notify_result();
      receiveBase(result, "finish_plan_notify");
      return (Integer) result.successOrThrow("finish_plan_notify");
    }

    /**
     * Declares both service exceptions, matching the SUCCESS, SYS_EXCEPTION and LOGIC_EXCEPTION
     * fields of get_achievement_result.
     */
    public BBAchievement get_achievement() throws BESystemException, BELogicException, TException {
      send_get_achievement();
      return recv_get_achievement();
    }

    public void send_get_achievement() throws TException {
      get_achievement_args args = new get_achievement_args();
      sendBase("get_achievement", args);
    }

    /**
     * The cast can only hold if the reply's field 0 was read as a BBAchievement, which its
     * struct(BBAchievement.class) descriptor declares.
     */
    public BBAchievement recv_get_achievement() throws BESystemException, BELogicException, TException {
      get_achievement_result result = new get_achievement_result();
      receiveBase(result, "get_achievement");
      return (BBAchievement) result.successOrThrow("get_achievement");
    }

    /**
     * Returns the server's collected words as read, in the order received; the caller gets the
     * list held by the result, not a copy.
     */
    public List<BBUserCollectWord> get_all_collect_words() throws BESystemException, BELogicException, TException {
      send_get_all_collect_words();
      return recv_get_all_collect_words();
    }

    public void send_get_all_collect_words() throws TException {
      get_all_collect_words_args args = new get_all_collect_words_args();
      sendBase("get_all_collect_words", args);
    }

    public List<BBUserCollectWord> recv_get_all_collect_words() throws BESystemException, BELogicException, TException {
      get_all_collect_words_result result = new get_all_collect_words_result();
      receiveBase(result, "get_all_collect_words");
      // The cast to List<BBUserCollectWord> is unchecked: Java erases the element type, so what
      // the elements are depends on the result's list(struct(BBUserCollectWord.class)) descriptor,
      // not on this line.
      return (List<BBUserCollectWord>) result.successOrThrow("get_all_collect_words");
    }

    /**
     * One notification by id; the reply is the single BBSysNotification struct in field 0 of
     * get_sys_notify_result.
     */
    public BBSysNotification get_sys_notify(int notify_id) throws BESystemException, BELogicException, TException {
      send_get_sys_notify(notify_id);
      return recv_get_sys_notify();
    }

    public void send_get_sys_notify(int notify_id) throws TException {
      get_sys_notify_args args = new get_sys_notify_args();
      // notify_id goes into field 1 of the args; 0 is sent like any other value.
      args.notify_id = notify_id;
      sendBase("get_sys_notify", args);
    }

    public BBSysNotification recv_get_sys_notify() throws BESystemException, BELogicException, TException {
      get_sys_notify_result result = new get_sys_notify_result();
      receiveBase(result, "get_sys_notify");
      return (BBSysNotification) result.successOrThrow("get_sys_notify");
    }

    /**
     * The v2 reply type is BBPromotionAdInfo, which is not the BBPromotionAd returned by
     * get_promotion_info, so the two names must not be exchanged.
     */
    public BBPromotionAdInfo get_promotion_info_v2() throws BESystemException, BELogicException, TException {
      send_get_promotion_info_v2();
      return recv_get_promotion_info_v2();
    }

    public void send_get_promotion_info_v2() throws TException {
      get_promotion_info_v2_args args = new get_promotion_info_v2_args();
      sendBase("get_promotion_info_v2", args);
    }

    public BBPromotionAdInfo recv_get_promotion_info_v2() throws BESystemException, BELogicException, TException {
      get_promotion_info_v2_result result = new get_promotion_info_v2_result();
      receiveBase(result, "get_promotion_info_v2");
      return (BBPromotionAdInfo) result.successOrThrow("get_promotion_info_v2");
    }

    /**
     * Same reply shape as get_top_sys_notifications; only the name string differs, so exchanging
     * the strings would return the other list without any error.
     */
    public List<BBSysNotification> get_sys_notifications() throws BESystemException, BELogicException, TException {
      send_get_sys_notifications();
      return recv_get_sys_notifications();
    }

    public void send_get_sys_notifications() throws TException {
      get_sys_notifications_args args = new get_sys_notifications_args();
      sendBase("get_sys_notifications", args);
    }

    public List<BBSysNotification> recv_get_sys_notifications() throws BESystemException, BELogicException, TException {
      get_sys_notifications_result result = new get_sys_notifications_result();
      receiveBase(result, "get_sys_notifications");
      return (List<BBSysNotification>) result.successOrThrow("get_sys_notifications");
    }

    /**
     * Reads a List<BBSysNotification> through get_top_sys_notifications_result, whose descriptor
     * matches that of get_sys_notifications_result.
     */
    public List<BBSysNotification> get_top_sys_notifications() throws BESystemException, BELogicException, TException {
      send_get_top_sys_notifications();
      return recv_get_top_sys_notifications();
    }

    public void send_get_top_sys_notifications() throws TException {
      get_top_sys_notifications_args args = new get_top_sys_notifications_args();
      sendBase("get_top_sys_notifications", args);
    }

    public List<BBSysNotification> recv_get_top_sys_notifications() throws BESystemException, BELogicException, TException {
      get_top_sys_notifications_result result = new get_top_sys_notifications_result();
      receiveBase(result, "get_top_sys_notifications");
      return (List<BBSysNotification>) result.successOrThrow("get_top_sys_notifications");
    }

    /**
     * Declares only BESystemException, because check_infos_result registers no logic-exception
     * field.
     */
    public BBCheckInfo check_infos() throws BESystemException, TException {
      send_check_infos();
      return recv_check_infos();
    }

    public void send_check_infos() throws TException {
      check_infos_args args = new check_infos_args();
      sendBase("check_infos", args);
    }

    public BBCheckInfo recv_check_infos() throws BESystemException, TException {
      check_infos_result result = new check_infos_result();
      receiveBase(result, "check_infos");
      return (BBCheckInfo) result.successOrThrow("check_infos");
    }

    /**
     * Like check_infos, book_list has only a system exception in its result, so no
     * BELogicException can come back from this call.
     */
    public BBBookList book_list() throws BESystemException, TException {
      send_book_list();
      return recv_book_list();
    }

    public void send_book_list() throws TException {
      book_list_args args = new book_list_args();
      sendBase("book_list", args);
    }

    public BBBookList recv_book_list() throws BESystemException, TException {
      book_list_result result = new book_list_result();
      receiveBase(result, "book_list");
      return (BBBookList) result.successOrThrow("book_list");
    }

    /**
     * Returns one BBUserSelectedBookInfo per selected book, in the order the server sent them.
     */
    public List<BBUserSelectedBookInfo> get_all_selected_books_info() throws BESystemException, BELogicException, TException {
      send_get_all_selected_books_info();
      return recv_get_all_selected_books_info();
    }

    public void send_get_all_selected_books_info() throws TException {
      get_all_selected_books_info_args args = new get_all_selected_books_info_args();
      sendBase("get_all_selected_books_info", args);
    }

    public List<BBUserSelectedBookInfo> recv_get_all_selected_books_info() throws BESystemException, BELogicException, TException {
      get_all_selected_books_info_result result = new get_all_selected_books_info_result();
      receiveBase(result, "get_all_selected_books_info");
      return (List<BBUserSelectedBookInfo>) result.successOrThrow("get_all_selected_books_info");
    }

    /**
     * The roadmap list keeps the order of the reply; nothing here sorts or filters it.
     */
    public List<BBRoadMapItem> roadmap_by_word_level_v2() throws BESystemException, TException {
      send_roadmap_by_word_level_v2();
      return recv_roadmap_by_word_level_v2();
    }

    public void send_roadmap_by_word_level_v2() throws TException {
      roadmap_by_word_level_v2_args args = new roadmap_by_word_level_v2_args();
      sendBase("roadmap_by_word_level_v2", args);
    }

    public List<BBRoadMapItem> recv_roadmap_by_word_level_v2() throws BESystemException, TException {
      roadmap_by_word_level_v2_result result = new roadmap_by_word_level_v2_result();
      receiveBase(result, "roadmap_by_word_level_v2");
      return (List<BBRoadMapItem>) result.successOrThrow("roadmap_by_word_level_v2");
    }

    /**
     * Each element is an I32 boxed into Integer; only BESystemException is declared, matching
     * get_easy_words_list_result.
     */
    public List<Integer> get_easy_words_list() throws BESystemException, TException {
      send_get_easy_words_list();
      return recv_get_easy_words_list();
    }

    public void send_get_easy_words_list() throws TException {
      get_easy_words_list_args args = new get_easy_words_list_args();
      sendBase("get_easy_words_list", args);
    }

    public List<Integer> recv_get_easy_words_list() throws BESystemException, TException {
      get_easy_words_list_result result = new get_easy_words_list_result();
      receiveBase(result, "get_easy_words_list");
      return (List<Integer>) result.successOrThrow("get_easy_words_list");
    }

    /**
     * The elements carry the three I64 times and three I32 values of BBLearnWordInfo as the server
     * filled them.
     */
    public List<BBLearnWordInfo> get_learned_words_list_v2() throws BESystemException, BELogicException, TException {
      send_get_learned_words_list_v2();
      return recv_get_learned_words_list_v2();
    }

    public void send_get_learned_words_list_v2() throws TException {
      get_learned_words_list_v2_args args = new get_learned_words_list_v2_args();
      sendBase("get_learned_words_list_v2", args);
    }

    public List<BBLearnWordInfo> recv_get_learned_words_list_v2() throws BESystemException, BELogicException, TException {
      get_learned_words_list_v2_result result = new get_learned_words_list_v2_result();
      receiveBase(result, "get_learned_words_list_v2");
      return (List<BBLearnWordInfo>) result.successOrThrow("get_learned_words_list_v2");
    }

    /**
     * Sends the caller's list as field 1 and returns the server's int answer, or throws one of the
     * two declared exceptions.
     */
    public int merge_already_learned_words(List<BBLearnWordInfo> words) throws BESystemException, BELogicException, TException {
      send_merge_already_learned_words(words);
      return recv_merge_already_learned_words();
    }

    public void send_merge_already_learned_words(List<BBLearnWordInfo> words) throws TException {
      merge_already_learned_words_args args = new merge_already_learned_words_args();
      // The list is placed in the args by reference; its element structs are written as they are
      // at the time of sendBase.
      args.words = words;
      sendBase("merge_already_learned_words", args);
    }

    public int recv_merge_already_learned_words() throws BESystemException, BELogicException, TException {
      merge_already_learned_words_result result = new merge_already_learned_words_result();
      receiveBase(result, "merge_already_learned_words");
      return (Integer) result.successOrThrow("merge_already_learned_words");
    }

    /**
     * Both ints go out in one args struct; the reply is the BBUserSelectedBookInfo the server
     * returns for the chosen book.
     */
    public BBUserSelectedBookInfo select_book(int book_id, int daily_count) throws BESystemException, BELogicException, TException {
      send_select_book(book_id, daily_count);
      return recv_select_book();
    }

    public void send_select_book(int book_id, int daily_count) throws TException {
      select_book_args args = new select_book_args();
      args.book_id = book_id;
      // Fields are assigned directly without flags, because select_book_args has no setters; 0 for
      // either is sent as an ordinary value.
      args.daily_count = daily_count;
      sendBase("select_book", args);
    }

    public BBUserSelectedBookInfo recv_select_book() throws BESystemException, BELogicException, TException {
      select_book_result result = new select_book_result();
      receiveBase(result, "select_book");
      return (BBUserSelectedBookInfo) result.successOrThrow("select_book");
    }
  }

  /**
   * Server side for every AsyncIface method, including those the Client above never calls. The
   * function objects carry no fields, so one processor can serve all connections;
   * TBaseAsyncProcessor holds the map and dispatches each incoming message.
   */
  public static class AsyncProcessor<I extends AsyncIface> extends TBaseAsyncProcessor<I> {
    static final Logger LOGGER = LoggerFactory.getLogger(AsyncProcessor.class.getName());
    /**
     * Builds a new HashMap and fills it with all 66 function objects before the superclass stores
     * it.
     */
    public AsyncProcessor(I iface) {
      super(iface, getProcessMap(new HashMap<String, AsyncProcessFunction<I, ? extends TBase, ?>>()));
    }

    /**
     * A subclass may pass a map with extra names, which stay; getProcessMap's put replaces any
     * entry under one of the 66 names below, so this route cannot replace a listed function.
     */
    protected AsyncProcessor(I iface, Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> processMap) {
      super(iface, getProcessMap(processMap));
    }

    /**
     * Keys are the names on the wire; an incoming name with no key is answered by
     * TBaseAsyncProcessor with TApplicationException UNKNOWN_METHOD instead of reaching the iface.
     * Each function is created once per processor and shared by every request, which works because
     * none holds per-call state. The given map is filled and returned as the same object.
     */
    private static <I extends AsyncIface> Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> getProcessMap(Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> processMap) {
      processMap.put("add_collect_words", new add_collect_words<I>());
      processMap.put("add_word_friend_feedback", new add_word_friend_feedback<I>());
      processMap.put("bind_try_user", new bind_try_user<I>());
      processMap.put("book_list", new book_list<I>());
      processMap.put("check_infos", new check_infos<I>());
      processMap.put("check_new_version", new check_new_version<I>());
      processMap.put("daka_success_notify", new daka_success_notify<I>());
      processMap.put("delete_collect_words", new delete_collect_words<I>());
      processMap.put("delete_done_score_data", new delete_done_score_data<I>());
      processMap.put("do_custom_stat", new do_custom_stat<I>());
      processMap.put("do_daka", new do_daka<I>());
      processMap.put("do_daka_v2", new do_daka_v2<I>());
      processMap.put("done_word_stat", new done_word_stat<I>());
      processMap.put("finish_plan_notify", new finish_plan_notify<I>());
      processMap.put("forget_password", new forget_password<I>());
      processMap.put("get_achievement", new get_achievement<I>());
      processMap.put("get_ad_custom_menu", new get_ad_custom_menu<I>());
      processMap.put("get_ads_list", new get_ads_list<I>());
      processMap.put("get_all_books_basic_info", new get_all_books_basic_info<I>());
      processMap.put("get_all_books_basic_info_v2", new get_all_books_basic_info_v2<I>());
      processMap.put("get_all_collect_words", new get_all_collect_words<I>());
      processMap.put("get_all_notify_msgs", new get_all_notify_msgs<I>());
      processMap.put("get_all_selected_books_info", new get_all_selected_books_info<I>());
      processMap.put("get_all_selected_books_info_v2", new get_all_selected_books_info_v2<I>());
      processMap.put("get_book_last_updated_time", new get_book_last_updated_time<I>());
      processMap.put("get_collect_words_info", new get_collect_words_info<I>());
      processMap.put("get_daka_share_info", new get_daka_share_info<I>());
      processMap.put("get_easy_words_list", new get_easy_words_list<I>());
      processMap.put("get_learned_words_list", new get_learned_words_list<I>());
      processMap.put("get_learned_words_list_v2", new get_learned_words_list_v2<I>());
      processMap.put("get_like_times", new get_like_times<I>());
      processMap.put("get_loading_ad_info", new get_loading_ad_info<I>());
      processMap.put("get_loading_ad_items", new get_loading_ad_items<I>());
      processMap.put("get_miscs", new get_miscs<I>());
      processMap.put("get_notify_info", new get_notify_info<I>());
      processMap.put("get_promotion_info", new get_promotion_info<I>());
      processMap.put("get_promotion_info_v2", new get_promotion_info_v2<I>());
      processMap.put("get_shopping_ad", new get_shopping_ad<I>());
      processMap.put("get_show_ads", new get_show_ads<I>());
      processMap.put("get_sys_notifications", new get_sys_notifications<I>());
      processMap.put("get_sys_notify", new get_sys_notify<I>());
      processMap.put("get_top_sys_notifications", new get_top_sys_notifications<I>());
      processMap.put("get_url", new get_url<I>());
      processMap.put("get_user_word_media_record", new get_user_word_media_record<I>());
      processMap.put("get_word_friends_info", new get_word_friends_info<I>());
      processMap.put("get_word_update_info_by_book", new get_word_update_info_by_book<I>());
      processMap.put("get_word_update_md5_by_book", new get_word_update_md5_by_book<I>());
      processMap.put("have_a_try", new have_a_try<I>());
      processMap.put("login", new login<I>());
      processMap.put("merge_already_learned_words", new merge_already_learned_words<I>());
      processMap.put("modify_password", new modify_password<I>());
      processMap.put("other_login", new other_login<I>());
      processMap.put("qrcode_scan", new qrcode_scan<I>());
      processMap.put("redo_word_friend", new redo_word_friend<I>());
      processMap.put("register_user", new register_user<I>());
      processMap.put("reset_done_score_data", new reset_done_score_data<I>());
      processMap.put("roadmap_by_word_level", new roadmap_by_word_level<I>());
      processMap.put("roadmap_by_word_level_v2", new roadmap_by_word_level_v2<I>());
      processMap.put("save_user_ext_info", new save_user_ext_info<I>());
      processMap.put("save_word_friend_done_record", new save_word_friend_done_record<I>());
      processMap.put("select_book", new select_book<I>());
      processMap.put("select_book_v2", new select_book_v2<I>());
      processMap.put("select_book_v3", new select_book_v3<I>());
      processMap.put("select_word_level", new select_word_level<I>());
      processMap.put("set_notify_info", new set_notify_info<I>());
      processMap.put("sync_user_word_media_record", new sync_user_word_media_record<I>());
      return processMap;
    }

    /**
     * The name passed to super must equal the key in getProcessMap and the name the Client sends.
     * add_collect_words_args has no fields, so start passes only the handler, and the Integer type
     * argument stands for the result's int success.
     */
    public static class add_collect_words<I extends AsyncIface> extends AsyncProcessFunction<I, add_collect_words_args, Integer> {
      public add_collect_words() {
        super("add_collect_words");
      }

      /**
       * Returns a new args struct for every request because the processor reads each incoming
       * message into it; one shared instance would mix concurrent requests.
       */
      public add_collect_words_args getEmptyArgsInstance() {
        return new add_collect_words_args();
      }

      /**
       * fb is the frame buffer of the connection that sent the request and seqid its sequence id;
       * the callback gets both so that the reply can reach that connection with the id the
       * caller's receiveBase compares.
       */
      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new AddCollectWordsCallback(this, this, fb, seqid);
      }

      /**
       * false marks a two-way call, so the caller waits for a reply and the handler must answer
       * exactly once.
       */
      protected boolean isOneway() {
        return false;
      }

      /**
       * Called by the processor after the args have been read; the empty args struct is not used
       * because add_collect_words takes no parameters.
       */
      public void start(I iface, add_collect_words_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.add_collect_words(resultHandler);
      }
    }

    /**
     * Dispatches add_word_friend_feedback with no parameters; its int outcome is boxed to Integer
     * for the handler, and add_word_friend_feedback_result can carry either service exception.
     */
    public static class add_word_friend_feedback<I extends AsyncIface> extends AsyncProcessFunction<I, add_word_friend_feedback_args, Integer> {
      public add_word_friend_feedback() {
        super("add_word_friend_feedback");
      }

      public add_word_friend_feedback_args getEmptyArgsInstance() {
        return new add_word_friend_feedback_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new AddWordFriendFeedbackCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, add_word_friend_feedback_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.add_word_friend_feedback(resultHandler);
      }
    }

    /**
     * Dispatches bind_try_user; the args struct is read only to consume the message body, since it
     * declares no fields to forward.
     */
    public static class bind_try_user<I extends AsyncIface> extends AsyncProcessFunction<I, bind_try_user_args, Integer> {
      public bind_try_user() {
        super("bind_try_user");
      }

      public bind_try_user_args getEmptyArgsInstance() {
        return new bind_try_user_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new BindTryUserCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, bind_try_user_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.bind_try_user(resultHandler);
      }
    }

    /**
     * book_list answers with a BBBookList struct; its result has no logic-exception field, so only
     * a BESystemException can come back as a declared exception.
     */
    public static class book_list<I extends AsyncIface> extends AsyncProcessFunction<I, book_list_args, BBBookList> {
      public book_list() {
        super("book_list");
      }

      public book_list_args getEmptyArgsInstance() {
        return new book_list_args();
      }

      public AsyncMethodCallback<BBBookList> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new BookListCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, book_list_args args, AsyncMethodCallback<BBBookList> resultHandler) throws TException {
        iface.book_list(resultHandler);
      }
    }

    /**
     * Dispatches check_infos to the iface with a BBCheckInfo handler; like book_list, its result
     * can carry only a system exception.
     */
    public static class check_infos<I extends AsyncIface> extends AsyncProcessFunction<I, check_infos_args, BBCheckInfo> {
      public check_infos() {
        super("check_infos");
      }

      public check_infos_args getEmptyArgsInstance() {
        return new check_infos_args();
      }

      public AsyncMethodCallback<BBCheckInfo> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new CheckInfosCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, check_infos_args args, AsyncMethodCallback<BBCheckInfo> resultHandler) throws TException {
        iface.check_infos(resultHandler);
      }
    }

    /**
     * check_new_version answers with a BBVersionInfo; the reply is written under this name and the
     * request's seqid, which the Client's recv_check_new_version checks.
     */
    public static class check_new_version<I extends AsyncIface> extends AsyncProcessFunction<I, check_new_version_args, BBVersionInfo> {
      public check_new_version() {
        super("check_new_version");
      }

      public check_new_version_args getEmptyArgsInstance() {
        return new check_new_version_args();
      }

      public AsyncMethodCallback<BBVersionInfo> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new CheckNewVersionCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, check_new_version_args args, AsyncMethodCallback<BBVersionInfo> resultHandler) throws TException {
        iface.check_new_version(resultHandler);
      }
    }

    /**
     * Dispatches daka_success_notify, an int-valued call whose result declares both exceptions and
     * has a setSuccessIsSet flag for its primitive success.
     */
    public static class daka_success_notify<I extends AsyncIface> extends AsyncProcessFunction<I, daka_success_notify_args, Integer> {
      public daka_success_notify() {
        super("daka_success_notify");
      }

      public daka_success_notify_args getEmptyArgsInstance() {
        return new daka_success_notify_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new DakaSuccessNotifyCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, daka_success_notify_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.daka_success_notify(resultHandler);
      }
    }

    /**
     * Dispatches delete_collect_words; nothing from the args is forwarded, so any data the call
     * needs does not come from this message's arguments.
     */
    public static class delete_collect_words<I extends AsyncIface> extends AsyncProcessFunction<I, delete_collect_words_args, Integer> {
      public delete_collect_words() {
        super("delete_collect_words");
      }

      public delete_collect_words_args getEmptyArgsInstance() {
        return new delete_collect_words_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new DeleteCollectWordsCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, delete_collect_words_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.delete_collect_words(resultHandler);
      }
    }

    /**
     * delete_done_score_data shares the int-plus-two-exceptions result shape of the other Integer
     * calls here.
     */
    public static class delete_done_score_data<I extends AsyncIface> extends AsyncProcessFunction<I, delete_done_score_data_args, Integer> {
      public delete_done_score_data() {
        super("delete_done_score_data");
      }

      public delete_done_score_data_args getEmptyArgsInstance() {
        return new delete_done_score_data_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new DeleteDoneScoreDataCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, delete_done_score_data_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.delete_done_score_data(resultHandler);
      }
    }

    /**
     * Dispatches do_custom_stat with only the handler; its Integer handler matches the I32 success
     * field of do_custom_stat_result.
     */
    public static class do_custom_stat<I extends AsyncIface> extends AsyncProcessFunction<I, do_custom_stat_args, Integer> {
      public do_custom_stat() {
        super("do_custom_stat");
      }

      public do_custom_stat_args getEmptyArgsInstance() {
        return new do_custom_stat_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new DoCustomStatCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, do_custom_stat_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.do_custom_stat(resultHandler);
      }
    }

    /**
     * do_daka answers with a BBDakaInfo struct and may fail with either declared exception;
     * compare do_daka_v2, whose result declares none.
     */
    public static class do_daka<I extends AsyncIface> extends AsyncProcessFunction<I, do_daka_args, BBDakaInfo> {
      public do_daka() {
        super("do_daka");
      }

      public do_daka_args getEmptyArgsInstance() {
        return new do_daka_args();
      }

      public AsyncMethodCallback<BBDakaInfo> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new DoDakaCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, do_daka_args args, AsyncMethodCallback<BBDakaInfo> resultHandler) throws TException {
        iface.do_daka(resultHandler);
      }
    }

    /**
     * do_daka_v2 returns the same BBDakaInfo type as do_daka, but do_daka_v2_result registers only
     * field 0, so no failure can reach the caller as a declared exception.
     */
    public static class do_daka_v2<I extends AsyncIface> extends AsyncProcessFunction<I, do_daka_v2_args, BBDakaInfo> {
      public do_daka_v2() {
        super("do_daka_v2");
      }

      public do_daka_v2_args getEmptyArgsInstance() {
        return new do_daka_v2_args();
      }

      public AsyncMethodCallback<BBDakaInfo> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new DoDakaV2Callback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, do_daka_v2_args args, AsyncMethodCallback<BBDakaInfo> resultHandler) throws TException {
        iface.do_daka_v2(resultHandler);
      }
    }

    /**
     * Dispatches done_word_stat; the args struct carries no fields, so nothing from the request
     * body is forwarded to the iface method.
     */
    public static class done_word_stat<I extends AsyncIface> extends AsyncProcessFunction<I, done_word_stat_args, Integer> {
      public done_word_stat() {
        super("done_word_stat");
      }

      public done_word_stat_args getEmptyArgsInstance() {
        return new done_word_stat_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new DoneWordStatCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, done_word_stat_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.done_word_stat(resultHandler);
      }
    }

    /**
     * The only Integer call that forwards an argument: start passes args.info, which may be null,
     * and its result declares only BESystemException.
     */
    public static class finish_plan_notify<I extends AsyncIface> extends AsyncProcessFunction<I, finish_plan_notify_args, Integer> {
      public finish_plan_notify() {
        super("finish_plan_notify");
      }

      public finish_plan_notify_args getEmptyArgsInstance() {
        return new finish_plan_notify_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new FinishPlanNotifyCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, finish_plan_notify_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        // args.info is forwarded as the same object that was read, not a copy; a request without
        // field 1 arrives here as null.
        iface.finish_plan_notify(args.info, resultHandler);
      }
    }

    /**
     * Dispatches forget_password with no parameters; its int result and both exception fields
     * follow the shared Integer shape.
     */
    public static class forget_password<I extends AsyncIface> extends AsyncProcessFunction<I, forget_password_args, Integer> {
      public forget_password() {
        super("forget_password");
      }

      public forget_password_args getEmptyArgsInstance() {
        return new forget_password_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new ForgetPasswordCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, forget_password_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.forget_password(resultHandler);
      }
    }

    /**
     * get_achievement answers with a BBAchievement; it is also one of the calls the Client above
     * can make.
     */
    public static class get_achievement<I extends AsyncIface> extends AsyncProcessFunction<I, get_achievement_args, BBAchievement> {
      public get_achievement() {
        super("get_achievement");
      }

      public get_achievement_args getEmptyArgsInstance() {
        return new get_achievement_args();
      }

      public AsyncMethodCallback<BBAchievement> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetAchievementCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_achievement_args args, AsyncMethodCallback<BBAchievement> resultHandler) throws TException {
        iface.get_achievement(resultHandler);
      }
    }

    /**
     * Dispatches get_ad_custom_menu to a BBAdCustomMenu handler; the result carries a struct
     * success that reads as null when unset.
     */
    public static class get_ad_custom_menu<I extends AsyncIface> extends AsyncProcessFunction<I, get_ad_custom_menu_args, BBAdCustomMenu> {
      public get_ad_custom_menu() {
        super("get_ad_custom_menu");
      }

      public get_ad_custom_menu_args getEmptyArgsInstance() {
        return new get_ad_custom_menu_args();
      }

      public AsyncMethodCallback<BBAdCustomMenu> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetAdCustomMenuCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_ad_custom_menu_args args, AsyncMethodCallback<BBAdCustomMenu> resultHandler) throws TException {
        iface.get_ad_custom_menu(resultHandler);
      }
    }

    /**
     * get_ads_list answers with a List<BBAdInfo>, read and written through a
     * list(struct(BBAdInfo.class)) descriptor in its result.
     */
    public static class get_ads_list<I extends AsyncIface> extends AsyncProcessFunction<I, get_ads_list_args, List<BBAdInfo>> {
      public get_ads_list() {
        super("get_ads_list");
      }

      public get_ads_list_args getEmptyArgsInstance() {
        return new get_ads_list_args();
      }

      public AsyncMethodCallback<List<BBAdInfo>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetAdsListCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_ads_list_args args, AsyncMethodCallback<List<BBAdInfo>> resultHandler) throws TException {
        iface.get_ads_list(resultHandler);
      }
    }

    /**
     * get_all_books_basic_info and its v2 below return the same BBBookListInfo type; only the
     * registered name and the iface method called differ.
     */
    public static class get_all_books_basic_info<I extends AsyncIface> extends AsyncProcessFunction<I, get_all_books_basic_info_args, BBBookListInfo> {
      public get_all_books_basic_info() {
        super("get_all_books_basic_info");
      }

      public get_all_books_basic_info_args getEmptyArgsInstance() {
        return new get_all_books_basic_info_args();
      }

      public AsyncMethodCallback<BBBookListInfo> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetAllBooksBasicInfoCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_all_books_basic_info_args args, AsyncMethodCallback<BBBookListInfo> resultHandler) throws TException {
        iface.get_all_books_basic_info(resultHandler);
      }
    }

    /**
     * The v2 call is routed to get_all_books_basic_info_v2 on the iface; mixing up the two starts
     * would answer each name with the other's data.
     */
    public static class get_all_books_basic_info_v2<I extends AsyncIface> extends AsyncProcessFunction<I, get_all_books_basic_info_v2_args, BBBookListInfo> {
      public get_all_books_basic_info_v2() {
        super("get_all_books_basic_info_v2");
      }

      public get_all_books_basic_info_v2_args getEmptyArgsInstance() {
        return new get_all_books_basic_info_v2_args();
      }

      public AsyncMethodCallback<BBBookListInfo> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetAllBooksBasicInfoV2Callback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_all_books_basic_info_v2_args args, AsyncMethodCallback<BBBookListInfo> resultHandler) throws TException {
        iface.get_all_books_basic_info_v2(resultHandler);
      }
    }

    /**
     * get_all_collect_words answers with List<BBUserCollectWord>, the same element type the
     * Client's get_all_collect_words reads back.
     */
    public static class get_all_collect_words<I extends AsyncIface> extends AsyncProcessFunction<I, get_all_collect_words_args, List<BBUserCollectWord>> {
      public get_all_collect_words() {
        super("get_all_collect_words");
      }

      public get_all_collect_words_args getEmptyArgsInstance() {
        return new get_all_collect_words_args();
      }

      public AsyncMethodCallback<List<BBUserCollectWord>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetAllCollectWordsCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_all_collect_words_args args, AsyncMethodCallback<List<BBUserCollectWord>> resultHandler) throws TException {
        iface.get_all_collect_words(resultHandler);
      }
    }

    /**
     * Dispatches get_all_notify_msgs to a List<BBUserNotifyMsg> handler; its result declares both
     * exceptions.
     */
    public static class get_all_notify_msgs<I extends AsyncIface> extends AsyncProcessFunction<I, get_all_notify_msgs_args, List<BBUserNotifyMsg>> {
      public get_all_notify_msgs() {
        super("get_all_notify_msgs");
      }

      public get_all_notify_msgs_args getEmptyArgsInstance() {
        return new get_all_notify_msgs_args();
      }

      public AsyncMethodCallback<List<BBUserNotifyMsg>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetAllNotifyMsgsCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_all_notify_msgs_args args, AsyncMethodCallback<List<BBUserNotifyMsg>> resultHandler) throws TException {
        iface.get_all_notify_msgs(resultHandler);
      }
    }

    /**
     * get_all_selected_books_info answers with List<BBUserSelectedBookInfo>; the v2 below uses the
     * same element type under its own name.
     */
    public static class get_all_selected_books_info<I extends AsyncIface> extends AsyncProcessFunction<I, get_all_selected_books_info_args, List<BBUserSelectedBookInfo>> {
      public get_all_selected_books_info() {
        super("get_all_selected_books_info");
      }

      public get_all_selected_books_info_args getEmptyArgsInstance() {
        return new get_all_selected_books_info_args();
      }

      public AsyncMethodCallback<List<BBUserSelectedBookInfo>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetAllSelectedBooksInfoCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_all_selected_books_info_args args, AsyncMethodCallback<List<BBUserSelectedBookInfo>> resultHandler) throws TException {
        iface.get_all_selected_books_info(resultHandler);
      }
    }

    /**
     * Routes the v2 name to get_all_selected_books_info_v2 on the iface, which shares the reply
     * shape of the first version.
     */
    public static class get_all_selected_books_info_v2<I extends AsyncIface> extends AsyncProcessFunction<I, get_all_selected_books_info_v2_args, List<BBUserSelectedBookInfo>> {
      public get_all_selected_books_info_v2() {
        super("get_all_selected_books_info_v2");
      }

      public get_all_selected_books_info_v2_args getEmptyArgsInstance() {
        return new get_all_selected_books_info_v2_args();
      }

      public AsyncMethodCallback<List<BBUserSelectedBookInfo>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetAllSelectedBooksInfoV2Callback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_all_selected_books_info_v2_args args, AsyncMethodCallback<List<BBUserSelectedBookInfo>> resultHandler) throws TException {
        iface.get_all_selected_books_info_v2(resultHandler);
      }
    }

    /**
     * Dispatches get_book_last_updated_time to a BBUserTailoredBookInfo handler; no book id
     * travels in its args.
     */
    public static class get_book_last_updated_time<I extends AsyncIface> extends AsyncProcessFunction<I, get_book_last_updated_time_args, BBUserTailoredBookInfo> {
      public get_book_last_updated_time() {
        super("get_book_last_updated_time");
      }

      public get_book_last_updated_time_args getEmptyArgsInstance() {
        return new get_book_last_updated_time_args();
      }

      public AsyncMethodCallback<BBUserTailoredBookInfo> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetBookLastUpdatedTimeCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_book_last_updated_time_args args, AsyncMethodCallback<BBUserTailoredBookInfo> resultHandler) throws TException {
        iface.get_book_last_updated_time(resultHandler);
      }
    }

    /**
     * get_collect_words_info answers with List<BBCollectWordInfo>, a different element type from
     * get_all_collect_words.
     */
    public static class get_collect_words_info<I extends AsyncIface> extends AsyncProcessFunction<I, get_collect_words_info_args, List<BBCollectWordInfo>> {
      public get_collect_words_info() {
        super("get_collect_words_info");
      }

      public get_collect_words_info_args getEmptyArgsInstance() {
        return new get_collect_words_info_args();
      }

      public AsyncMethodCallback<List<BBCollectWordInfo>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetCollectWordsInfoCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_collect_words_info_args args, AsyncMethodCallback<List<BBCollectWordInfo>> resultHandler) throws TException {
        iface.get_collect_words_info(resultHandler);
      }
    }

    /**
     * Dispatches get_daka_share_info; the reply is a BBDakaShowInfo struct or one of the two
     * declared exceptions.
     */
    public static class get_daka_share_info<I extends AsyncIface> extends AsyncProcessFunction<I, get_daka_share_info_args, BBDakaShowInfo> {
      public get_daka_share_info() {
        super("get_daka_share_info");
      }

      public get_daka_share_info_args getEmptyArgsInstance() {
        return new get_daka_share_info_args();
      }

      public AsyncMethodCallback<BBDakaShowInfo> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetDakaShareInfoCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_daka_share_info_args args, AsyncMethodCallback<BBDakaShowInfo> resultHandler) throws TException {
        iface.get_daka_share_info(resultHandler);
      }
    }

    /**
     * get_easy_words_list answers with a List<Integer> of I32 values; its result can carry only
     * BESystemException.
     */
    public static class get_easy_words_list<I extends AsyncIface> extends AsyncProcessFunction<I, get_easy_words_list_args, List<Integer>> {
      public get_easy_words_list() {
        super("get_easy_words_list");
      }

      public get_easy_words_list_args getEmptyArgsInstance() {
        return new get_easy_words_list_args();
      }

      public AsyncMethodCallback<List<Integer>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetEasyWordsListCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_easy_words_list_args args, AsyncMethodCallback<List<Integer>> resultHandler) throws TException {
        iface.get_easy_words_list(resultHandler);
      }
    }

    /**
     * The first learned-words call answers with List<BBTopicInfo>; the v2 below answers with
     * BBLearnWordInfo elements instead.
     */
    public static class get_learned_words_list<I extends AsyncIface> extends AsyncProcessFunction<I, get_learned_words_list_args, List<BBTopicInfo>> {
      public get_learned_words_list() {
        super("get_learned_words_list");
      }

      public get_learned_words_list_args getEmptyArgsInstance() {
        return new get_learned_words_list_args();
      }

      public AsyncMethodCallback<List<BBTopicInfo>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetLearnedWordsListCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_learned_words_list_args args, AsyncMethodCallback<List<BBTopicInfo>> resultHandler) throws TException {
        iface.get_learned_words_list(resultHandler);
      }
    }

    /**
     * Routes get_learned_words_list_v2 to the iface with a List<BBLearnWordInfo> handler, the same
     * element type merge_already_learned_words takes in.
     */
    public static class get_learned_words_list_v2<I extends AsyncIface> extends AsyncProcessFunction<I, get_learned_words_list_v2_args, List<BBLearnWordInfo>> {
      public get_learned_words_list_v2() {
        super("get_learned_words_list_v2");
      }

      public get_learned_words_list_v2_args getEmptyArgsInstance() {
        return new get_learned_words_list_v2_args();
      }

      public AsyncMethodCallback<List<BBLearnWordInfo>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetLearnedWordsListV2Callback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_learned_words_list_v2_args args, AsyncMethodCallback<List<BBLearnWordInfo>> resultHandler) throws TException {
        iface.get_learned_words_list_v2(resultHandler);
      }
    }

    /**
     * get_like_times is the only call here whose result is a Map, Integer to Integer, both I32 on
     * the wire.
     */
    public static class get_like_times<I extends AsyncIface> extends AsyncProcessFunction<I, get_like_times_args, Map<Integer, Integer>> {
      public get_like_times() {
        super("get_like_times");
      }

      public get_like_times_args getEmptyArgsInstance() {
        return new get_like_times_args();
      }

      public AsyncMethodCallback<Map<Integer, Integer>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetLikeTimesCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_like_times_args args, AsyncMethodCallback<Map<Integer, Integer>> resultHandler) throws TException {
        iface.get_like_times(resultHandler);
      }
    }

    /**
     * Dispatches get_loading_ad_info to a List<BBLoadingAdInfo> handler; compare
     * get_loading_ad_items below, which has its own element type.
     */
    public static class get_loading_ad_info<I extends AsyncIface> extends AsyncProcessFunction<I, get_loading_ad_info_args, List<BBLoadingAdInfo>> {
      public get_loading_ad_info() {
        super("get_loading_ad_info");
      }

      public get_loading_ad_info_args getEmptyArgsInstance() {
        return new get_loading_ad_info_args();
      }

      public AsyncMethodCallback<List<BBLoadingAdInfo>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetLoadingAdInfoCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_loading_ad_info_args args, AsyncMethodCallback<List<BBLoadingAdInfo>> resultHandler) throws TException {
        iface.get_loading_ad_info(resultHandler);
      }
    }

    /**
     * get_loading_ad_items answers with List<BBLoadingAdItem>; both loading-ad results declare
     * both service exceptions.
     */
    public static class get_loading_ad_items<I extends AsyncIface> extends AsyncProcessFunction<I, get_loading_ad_items_args, List<BBLoadingAdItem>> {
      public get_loading_ad_items() {
        super("get_loading_ad_items");
      }

      public get_loading_ad_items_args getEmptyArgsInstance() {
        return new get_loading_ad_items_args();
      }

      public AsyncMethodCallback<List<BBLoadingAdItem>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetLoadingAdItemsCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_loading_ad_items_args args, AsyncMethodCallback<List<BBLoadingAdItem>> resultHandler) throws TException {
        iface.get_loading_ad_items(resultHandler);
      }
    }

    /**
     * Dispatches get_miscs with no parameters to a List<BBMiscInfo> handler.
     */
    public static class get_miscs<I extends AsyncIface> extends AsyncProcessFunction<I, get_miscs_args, List<BBMiscInfo>> {
      public get_miscs() {
        super("get_miscs");
      }

      public get_miscs_args getEmptyArgsInstance() {
        return new get_miscs_args();
      }

      public AsyncMethodCallback<List<BBMiscInfo>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetMiscsCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_miscs_args args, AsyncMethodCallback<List<BBMiscInfo>> resultHandler) throws TException {
        iface.get_miscs(resultHandler);
      }
    }

    /**
     * get_notify_info answers with a single BBUserNotifyResult; set_notify_info, further down,
     * answers with an int.
     */
    public static class get_notify_info<I extends AsyncIface> extends AsyncProcessFunction<I, get_notify_info_args, BBUserNotifyResult> {
      public get_notify_info() {
        super("get_notify_info");
      }

      public get_notify_info_args getEmptyArgsInstance() {
        return new get_notify_info_args();
      }

      public AsyncMethodCallback<BBUserNotifyResult> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetNotifyInfoCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_notify_info_args args, AsyncMethodCallback<BBUserNotifyResult> resultHandler) throws TException {
        iface.get_notify_info(resultHandler);
      }
    }

    /**
     * get_promotion_info answers with BBPromotionAd, while the v2 below answers with
     * BBPromotionAdInfo, so their handlers are not interchangeable.
     */
    public static class get_promotion_info<I extends AsyncIface> extends AsyncProcessFunction<I, get_promotion_info_args, BBPromotionAd> {
      public get_promotion_info() {
        super("get_promotion_info");
      }

      public get_promotion_info_args getEmptyArgsInstance() {
        return new get_promotion_info_args();
      }

      public AsyncMethodCallback<BBPromotionAd> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetPromotionInfoCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_promotion_info_args args, AsyncMethodCallback<BBPromotionAd> resultHandler) throws TException {
        iface.get_promotion_info(resultHandler);
      }
    }

    /**
     * Routes the v2 promotion call to the iface; its BBPromotionAdInfo type is what the Client's
     * recv_get_promotion_info_v2 casts to.
     */
    public static class get_promotion_info_v2<I extends AsyncIface> extends AsyncProcessFunction<I, get_promotion_info_v2_args, BBPromotionAdInfo> {
      public get_promotion_info_v2() {
        super("get_promotion_info_v2");
      }

      public get_promotion_info_v2_args getEmptyArgsInstance() {
        return new get_promotion_info_v2_args();
      }

      public AsyncMethodCallback<BBPromotionAdInfo> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetPromotionInfoV2Callback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_promotion_info_v2_args args, AsyncMethodCallback<BBPromotionAdInfo> resultHandler) throws TException {
        iface.get_promotion_info_v2(resultHandler);
      }
    }

    /**
     * get_shopping_ad answers with a BBShoppingAd; its result registers only the system exception
     * besides success.
     */
    public static class get_shopping_ad<I extends AsyncIface> extends AsyncProcessFunction<I, get_shopping_ad_args, BBShoppingAd> {
      public get_shopping_ad() {
        super("get_shopping_ad");
      }

      public get_shopping_ad_args getEmptyArgsInstance() {
        return new get_shopping_ad_args();
      }

      public AsyncMethodCallback<BBShoppingAd> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetShoppingAdCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_shopping_ad_args args, AsyncMethodCallback<BBShoppingAd> resultHandler) throws TException {
        iface.get_shopping_ad(resultHandler);
      }
    }

    /**
     * get_show_ads answers with List<Integer> like get_easy_words_list, but its result also allows
     * BELogicException.
     */
    public static class get_show_ads<I extends AsyncIface> extends AsyncProcessFunction<I, get_show_ads_args, List<Integer>> {
      public get_show_ads() {
        super("get_show_ads");
      }

      public get_show_ads_args getEmptyArgsInstance() {
        return new get_show_ads_args();
      }

      public AsyncMethodCallback<List<Integer>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetShowAdsCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_show_ads_args args, AsyncMethodCallback<List<Integer>> resultHandler) throws TException {
        iface.get_show_ads(resultHandler);
      }
    }

    /**
     * Dispatches get_sys_notifications; the reply list holds BBSysNotification structs with all
     * nine fields as the iface filled them.
     */
    public static class get_sys_notifications<I extends AsyncIface> extends AsyncProcessFunction<I, get_sys_notifications_args, List<BBSysNotification>> {
      public get_sys_notifications() {
        super("get_sys_notifications");
      }

      public get_sys_notifications_args getEmptyArgsInstance() {
        return new get_sys_notifications_args();
      }

      public AsyncMethodCallback<List<BBSysNotification>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetSysNotificationsCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_sys_notifications_args args, AsyncMethodCallback<List<BBSysNotification>> resultHandler) throws TException {
        iface.get_sys_notifications(resultHandler);
      }
    }

    /**
     * The only call that forwards a single int argument: start passes args.notify_id, which is 0
     * if the request left it unset.
     */
    public static class get_sys_notify<I extends AsyncIface> extends AsyncProcessFunction<I, get_sys_notify_args, BBSysNotification> {
      public get_sys_notify() {
        super("get_sys_notify");
      }

      public get_sys_notify_args getEmptyArgsInstance() {
        return new get_sys_notify_args();
      }

      public AsyncMethodCallback<BBSysNotification> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetSysNotifyCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_sys_notify_args args, AsyncMethodCallback<BBSysNotification> resultHandler) throws TException {
        iface.get_sys_notify(args.notify_id, resultHandler);
      }
    }

    /**
     * get_top_sys_notifications shares its reply shape with get_sys_notifications; only the name
     * and the iface method differ.
     */
    public static class get_top_sys_notifications<I extends AsyncIface> extends AsyncProcessFunction<I, get_top_sys_notifications_args, List<BBSysNotification>> {
      public get_top_sys_notifications() {
        super("get_top_sys_notifications");
      }

      public get_top_sys_notifications_args getEmptyArgsInstance() {
        return new get_top_sys_notifications_args();
      }

      public AsyncMethodCallback<List<BBSysNotification>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetTopSysNotificationsCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_top_sys_notifications_args args, AsyncMethodCallback<List<BBSysNotification>> resultHandler) throws TException {
        iface.get_top_sys_notifications(resultHandler);
      }
    }

    /**
     * get_url answers with a String in field 0 of its result and can carry only a system
     * exception.
     */
    public static class get_url<I extends AsyncIface> extends AsyncProcessFunction<I, get_url_args, String> {
      public get_url() {
        super("get_url");
      }

      public get_url_args getEmptyArgsInstance() {
        return new get_url_args();
      }

      public AsyncMethodCallback<String> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetUrlCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_url_args args, AsyncMethodCallback<String> resultHandler) throws TException {
        iface.get_url(resultHandler);
      }
    }

    /**
     * Dispatches get_user_word_media_record to a List<BBUserWordMedia> handler;
     * sync_user_word_media_record is its Integer-valued counterpart.
     */
    public static class get_user_word_media_record<I extends AsyncIface> extends AsyncProcessFunction<I, get_user_word_media_record_args, List<BBUserWordMedia>> {
      public get_user_word_media_record() {
        super("get_user_word_media_record");
      }

      public get_user_word_media_record_args getEmptyArgsInstance() {
        return new get_user_word_media_record_args();
      }

      public AsyncMethodCallback<List<BBUserWordMedia>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetUserWordMediaRecordCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_user_word_media_record_args args, AsyncMethodCallback<List<BBUserWordMedia>> resultHandler) throws TException {
        iface.get_user_word_media_record(resultHandler);
      }
    }

    /**
     * get_word_friends_info answers with a String, like get_url, but its result also carries
     * BELogicException.
     */
    public static class get_word_friends_info<I extends AsyncIface> extends AsyncProcessFunction<I, get_word_friends_info_args, String> {
      public get_word_friends_info() {
        super("get_word_friends_info");
      }

      public get_word_friends_info_args getEmptyArgsInstance() {
        return new get_word_friends_info_args();
      }

      public AsyncMethodCallback<String> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetWordFriendsInfoCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_word_friends_info_args args, AsyncMethodCallback<String> resultHandler) throws TException {
        iface.get_word_friends_info(resultHandler);
      }
    }

    /**
     * Dispatches get_word_update_info_by_book with no book id in its args; the reply is a
     * List<BBWordUpdateInfo>.
     */
    public static class get_word_update_info_by_book<I extends AsyncIface> extends AsyncProcessFunction<I, get_word_update_info_by_book_args, List<BBWordUpdateInfo>> {
      public get_word_update_info_by_book() {
        super("get_word_update_info_by_book");
      }

      public get_word_update_info_by_book_args getEmptyArgsInstance() {
        return new get_word_update_info_by_book_args();
      }

      public AsyncMethodCallback<List<BBWordUpdateInfo>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetWordUpdateInfoByBookCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_word_update_info_by_book_args args, AsyncMethodCallback<List<BBWordUpdateInfo>> resultHandler) throws TException {
        iface.get_word_update_info_by_book(resultHandler);
      }
    }

    /**
     * get_word_update_md5_by_book answers with List<BBWordUpdateMD5>; its callback class name
     * spells Md5 where the struct spells MD5.
     */
    public static class get_word_update_md5_by_book<I extends AsyncIface> extends AsyncProcessFunction<I, get_word_update_md5_by_book_args, List<BBWordUpdateMD5>> {
      public get_word_update_md5_by_book() {
        super("get_word_update_md5_by_book");
      }

      public get_word_update_md5_by_book_args getEmptyArgsInstance() {
        return new get_word_update_md5_by_book_args();
      }

      public AsyncMethodCallback<List<BBWordUpdateMD5>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new GetWordUpdateMd5ByBookCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, get_word_update_md5_by_book_args args, AsyncMethodCallback<List<BBWordUpdateMD5>> resultHandler) throws TException {
        iface.get_word_update_md5_by_book(resultHandler);
      }
    }

    /**
     * have_a_try answers with a BBCreateTryResult; its result declares only the system exception.
     */
    public static class have_a_try<I extends AsyncIface> extends AsyncProcessFunction<I, have_a_try_args, BBCreateTryResult> {
      public have_a_try() {
        super("have_a_try");
      }

      public have_a_try_args getEmptyArgsInstance() {
        return new have_a_try_args();
      }

      public AsyncMethodCallback<BBCreateTryResult> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new HaveATryCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, have_a_try_args args, AsyncMethodCallback<BBCreateTryResult> resultHandler) throws TException {
        iface.have_a_try(resultHandler);
      }
    }

    /**
     * Dispatches login to a BBLoginResult handler; other_login has its own result type,
     * BBOtherLoginResult.
     */
    public static class login<I extends AsyncIface> extends AsyncProcessFunction<I, login_args, BBLoginResult> {
      public login() {
        super("login");
      }

      public login_args getEmptyArgsInstance() {
        return new login_args();
      }

      public AsyncMethodCallback<BBLoginResult> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new LoginCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, login_args args, AsyncMethodCallback<BBLoginResult> resultHandler) throws TException {
        iface.login(resultHandler);
      }
    }

    /**
     * Forwards args.words, the list of BBLearnWordInfo read from field 1, and answers with an int
     * or either declared exception.
     */
    public static class merge_already_learned_words<I extends AsyncIface> extends AsyncProcessFunction<I, merge_already_learned_words_args, Integer> {
      public merge_already_learned_words() {
        super("merge_already_learned_words");
      }

      public merge_already_learned_words_args getEmptyArgsInstance() {
        return new merge_already_learned_words_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new MergeAlreadyLearnedWordsCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, merge_already_learned_words_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        // The list is passed as read, so an implementation that changes it changes the args struct
        // the processor still holds.
        iface.merge_already_learned_words(args.words, resultHandler);
      }
    }

    /**
     * Dispatches modify_password with no parameters; its int success carries a separate isset flag
     * in modify_password_result.
     */
    public static class modify_password<I extends AsyncIface> extends AsyncProcessFunction<I, modify_password_args, Integer> {
      public modify_password() {
        super("modify_password");
      }

      public modify_password_args getEmptyArgsInstance() {
        return new modify_password_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new ModifyPasswordCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, modify_password_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.modify_password(resultHandler);
      }
    }

    /**
     * other_login answers with BBOtherLoginResult, distinct from login's BBLoginResult.
     */
    public static class other_login<I extends AsyncIface> extends AsyncProcessFunction<I, other_login_args, BBOtherLoginResult> {
      public other_login() {
        super("other_login");
      }

      public other_login_args getEmptyArgsInstance() {
        return new other_login_args();
      }

      public AsyncMethodCallback<BBOtherLoginResult> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new OtherLoginCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, other_login_args args, AsyncMethodCallback<BBOtherLoginResult> resultHandler) throws TException {
        iface.other_login(resultHandler);
      }
    }

    /**
     * Dispatches qrcode_scan to a BBQRCodeResp handler; nothing from the args is forwarded.
     */
    public static class qrcode_scan<I extends AsyncIface> extends AsyncProcessFunction<I, qrcode_scan_args, BBQRCodeResp> {
      public qrcode_scan() {
        super("qrcode_scan");
      }

      public qrcode_scan_args getEmptyArgsInstance() {
        return new qrcode_scan_args();
      }

      public AsyncMethodCallback<BBQRCodeResp> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new QrcodeScanCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, qrcode_scan_args args, AsyncMethodCallback<BBQRCodeResp> resultHandler) throws TException {
        iface.qrcode_scan(resultHandler);
      }
    }

    /**
     * redo_word_friend is an int-valued call with both exceptions, sharing the Integer result
     * shape.
     */
    public static class redo_word_friend<I extends AsyncIface> extends AsyncProcessFunction<I, redo_word_friend_args, Integer> {
      public redo_word_friend() {
        super("redo_word_friend");
      }

      public redo_word_friend_args getEmptyArgsInstance() {
        return new redo_word_friend_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new RedoWordFriendCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, redo_word_friend_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.redo_word_friend(resultHandler);
      }
    }

    /**
     * Dispatches register_user with only the handler; its args declare no fields to forward.
     */
    public static class register_user<I extends AsyncIface> extends AsyncProcessFunction<I, register_user_args, Integer> {
      public register_user() {
        super("register_user");
      }

      public register_user_args getEmptyArgsInstance() {
        return new register_user_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new RegisterUserCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, register_user_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.register_user(resultHandler);
      }
    }

    /**
     * reset_done_score_data and delete_done_score_data have identical result shapes; only their
     * names tell them apart on the wire.
     */
    public static class reset_done_score_data<I extends AsyncIface> extends AsyncProcessFunction<I, reset_done_score_data_args, Integer> {
      public reset_done_score_data() {
        super("reset_done_score_data");
      }

      public reset_done_score_data_args getEmptyArgsInstance() {
        return new reset_done_score_data_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new ResetDoneScoreDataCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, reset_done_score_data_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.reset_done_score_data(resultHandler);
      }
    }

    /**
     * roadmap_by_word_level answers with List<BBRoadMapElement>; its result, like the v2's, can
     * carry only a system exception.
     */
    public static class roadmap_by_word_level<I extends AsyncIface> extends AsyncProcessFunction<I, roadmap_by_word_level_args, List<BBRoadMapElement>> {
      public roadmap_by_word_level() {
        super("roadmap_by_word_level");
      }

      public roadmap_by_word_level_args getEmptyArgsInstance() {
        return new roadmap_by_word_level_args();
      }

      public AsyncMethodCallback<List<BBRoadMapElement>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new RoadmapByWordLevelCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, roadmap_by_word_level_args args, AsyncMethodCallback<List<BBRoadMapElement>> resultHandler) throws TException {
        iface.roadmap_by_word_level(resultHandler);
      }
    }

    /**
     * The v2 roadmap answers with List<BBRoadMapItem>, a different element type from the first
     * version.
     */
    public static class roadmap_by_word_level_v2<I extends AsyncIface> extends AsyncProcessFunction<I, roadmap_by_word_level_v2_args, List<BBRoadMapItem>> {
      public roadmap_by_word_level_v2() {
        super("roadmap_by_word_level_v2");
      }

      public roadmap_by_word_level_v2_args getEmptyArgsInstance() {
        return new roadmap_by_word_level_v2_args();
      }

      public AsyncMethodCallback<List<BBRoadMapItem>> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new RoadmapByWordLevelV2Callback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, roadmap_by_word_level_v2_args args, AsyncMethodCallback<List<BBRoadMapItem>> resultHandler) throws TException {
        iface.roadmap_by_word_level_v2(resultHandler);
      }
    }

    /**
     * Dispatches save_user_ext_info; the Integer handler matches the I32 success of
     * save_user_ext_info_result.
     */
    public static class save_user_ext_info<I extends AsyncIface> extends AsyncProcessFunction<I, save_user_ext_info_args, Integer> {
      public save_user_ext_info() {
        super("save_user_ext_info");
      }

      public save_user_ext_info_args getEmptyArgsInstance() {
        return new save_user_ext_info_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new SaveUserExtInfoCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, save_user_ext_info_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.save_user_ext_info(resultHandler);
      }
    }

    /**
     * save_word_friend_done_record is another int-valued call with both exceptions and no
     * forwarded parameters.
     */
    public static class save_word_friend_done_record<I extends AsyncIface> extends AsyncProcessFunction<I, save_word_friend_done_record_args, Integer> {
      public save_word_friend_done_record() {
        super("save_word_friend_done_record");
      }

      public save_word_friend_done_record_args getEmptyArgsInstance() {
        return new save_word_friend_done_record_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new SaveWordFriendDoneRecordCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, save_word_friend_done_record_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.save_word_friend_done_record(resultHandler);
      }
    }

    /**
     * Forwards args.book_id and args.daily_count in field-id order 1 then 2; the reply is a
     * BBUserSelectedBookInfo.
     */
    public static class select_book<I extends AsyncIface> extends AsyncProcessFunction<I, select_book_args, BBUserSelectedBookInfo> {
      public select_book() {
        super("select_book");
      }

      public select_book_args getEmptyArgsInstance() {
        return new select_book_args();
      }

      public AsyncMethodCallback<BBUserSelectedBookInfo> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new SelectBookCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, select_book_args args, AsyncMethodCallback<BBUserSelectedBookInfo> resultHandler) throws TException {
        // Both ints come from the args struct; a request without them passes 0 and 0.
        iface.select_book(args.book_id, args.daily_count, resultHandler);
      }
    }

    /**
     * select_book_v2 answers with BBSelectedBookInfo and, unlike select_book, forwards no
     * arguments.
     */
    public static class select_book_v2<I extends AsyncIface> extends AsyncProcessFunction<I, select_book_v2_args, BBSelectedBookInfo> {
      public select_book_v2() {
        super("select_book_v2");
      }

      public select_book_v2_args getEmptyArgsInstance() {
        return new select_book_v2_args();
      }

      public AsyncMethodCallback<BBSelectedBookInfo> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new SelectBookV2Callback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, select_book_v2_args args, AsyncMethodCallback<BBSelectedBookInfo> resultHandler) throws TException {
        iface.select_book_v2(resultHandler);
      }
    }

    /**
     * select_book_v3 shares the v2 reply type; only its registered name and iface method differ.
     */
    public static class select_book_v3<I extends AsyncIface> extends AsyncProcessFunction<I, select_book_v3_args, BBSelectedBookInfo> {
      public select_book_v3() {
        super("select_book_v3");
      }

      public select_book_v3_args getEmptyArgsInstance() {
        return new select_book_v3_args();
      }

      public AsyncMethodCallback<BBSelectedBookInfo> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new SelectBookV3Callback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, select_book_v3_args args, AsyncMethodCallback<BBSelectedBookInfo> resultHandler) throws TException {
        iface.select_book_v3(resultHandler);
      }
    }

    /**
     * Dispatches select_word_level to an Integer handler with no forwarded parameters.
     */
    public static class select_word_level<I extends AsyncIface> extends AsyncProcessFunction<I, select_word_level_args, Integer> {
      public select_word_level() {
        super("select_word_level");
      }

      public select_word_level_args getEmptyArgsInstance() {
        return new select_word_level_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new SelectWordLevelCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, select_word_level_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.select_word_level(resultHandler);
      }
    }

    /**
     * set_notify_info answers with an int, while get_notify_info answers with a BBUserNotifyResult
     * struct.
     */
    public static class set_notify_info<I extends AsyncIface> extends AsyncProcessFunction<I, set_notify_info_args, Integer> {
      public set_notify_info() {
        super("set_notify_info");
      }

      public set_notify_info_args getEmptyArgsInstance() {
        return new set_notify_info_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new SetNotifyInfoCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, set_notify_info_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.set_notify_info(resultHandler);
      }
    }

    /**
     * The last map entry: sync_user_word_media_record answers with an int or either declared
     * exception.
     */
    public static class sync_user_word_media_record<I extends AsyncIface> extends AsyncProcessFunction<I, sync_user_word_media_record_args, Integer> {
      public sync_user_word_media_record() {
        super("sync_user_word_media_record");
      }

      public sync_user_word_media_record_args getEmptyArgsInstance() {
        return new sync_user_word_media_record_args();
      }

      public AsyncMethodCallback<Integer> getResultHandler(AsyncFrameBuffer fb, int seqid) {
        return new SyncUserWordMediaRecordCallback(this, this, fb, seqid);
      }

      protected boolean isOneway() {
        return false;
      }

      public void start(I iface, sync_user_word_media_record_args args, AsyncMethodCallback<Integer> resultHandler) throws TException {
        iface.sync_user_word_media_record(resultHandler);
      }
    }
  }

  /**
   * No fields: the caller's message body for add_collect_words is an empty struct, and any fields
   * it does carry have nothing here to land in.
   */
  public static class add_collect_words_args extends ThriftStruct<add_collect_words_args> {
  }

  /**
   * success is field 0; SYS_EXCEPTION and LOGIC_EXCEPTION come from ThriftResult, and the list
   * given to super decides which fields this result can hold.
   */
  public static class add_collect_words_result extends ThriftResult<add_collect_words_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    /**
     * A primitive int cannot be null, so 0 means both unset and a returned 0; the flag changed by
     * setSuccessIsSet is what tells them apart.
     */
    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public add_collect_words_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    /**
     * Changes only the presence flag of LOGIC_EXCEPTION; the exception object itself is assigned
     * through the public logicException field.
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

  public static class add_word_friend_feedback_args extends ThriftStruct<add_word_friend_feedback_args> {
  }

  /**
   * Same shape as add_collect_words_result: int success with its own isset setter, plus both
   * exception fields.
   */
  public static class add_word_friend_feedback_result extends ThriftResult<add_word_friend_feedback_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public add_word_friend_feedback_result() {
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

  public static class bind_try_user_args extends ThriftStruct<bind_try_user_args> {
  }

  /**
   * bind_try_user_result follows the Integer shape; each flag setter touches one Field only.
   */
  public static class bind_try_user_result extends ThriftResult<bind_try_user_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public bind_try_user_result() {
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

  public static class book_list_args extends ThriftStruct<book_list_args> {
  }

  /**
   * Only two fields: book_list declares no logic exception, so a BELogicException has no field
   * here to travel in. The struct-valued success is null when unset, so it needs no
   * setSuccessIsSet.
   */
  public static class book_list_result extends ThriftResult<book_list_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBBookList.class));

    public BBBookList success;
    public BESystemException sysException;

    public book_list_result() {
      super(SUCCESS, SYS_EXCEPTION);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class check_infos_args extends ThriftStruct<check_infos_args> {
  }

  /**
   * Like book_list_result: a struct success, null when unset, and a system-exception field only.
   */
  public static class check_infos_result extends ThriftResult<check_infos_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBCheckInfo.class));

    public BBCheckInfo success;
    public BESystemException sysException;

    public check_infos_result() {
      super(SUCCESS, SYS_EXCEPTION);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class check_new_version_args extends ThriftStruct<check_new_version_args> {
  }

  /**
   * The BBVersionInfo in field 0 is what recv_check_new_version casts its return value to.
   */
  public static class check_new_version_result extends ThriftResult<check_new_version_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBVersionInfo.class));

    public BBVersionInfo success;
    public BESystemException sysException;

    public check_new_version_result() {
      super(SUCCESS, SYS_EXCEPTION);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class daka_success_notify_args extends ThriftStruct<daka_success_notify_args> {
  }

  /**
   * Integer-shaped result for daka_success_notify, with the int success flagged separately by
   * setSuccessIsSet.
   */
  public static class daka_success_notify_result extends ThriftResult<daka_success_notify_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public daka_success_notify_result() {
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

  public static class delete_collect_words_args extends ThriftStruct<delete_collect_words_args> {
  }

  /**
   * delete_collect_words_result keeps the int success plus both exception fields.
   */
  public static class delete_collect_words_result extends ThriftResult<delete_collect_words_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public delete_collect_words_result() {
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

  public static class delete_done_score_data_args extends ThriftStruct<delete_done_score_data_args> {
  }

  /**
   * Identical in shape to reset_done_score_data_result; only the enclosing name binds each to its
   * call.
   */
  public static class delete_done_score_data_result extends ThriftResult<delete_done_score_data_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public delete_done_score_data_result() {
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

  public static class do_custom_stat_args extends ThriftStruct<do_custom_stat_args> {
  }

  /**
   * do_custom_stat_result: int success with its isset setter and both service exceptions.
   */
  public static class do_custom_stat_result extends ThriftResult<do_custom_stat_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public do_custom_stat_result() {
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

  public static class do_daka_args extends ThriftStruct<do_daka_args> {
  }

  /**
   * A struct success plus both exceptions; no success flag setter, because a null BBDakaInfo
   * already marks the field unset.
   */
  public static class do_daka_result extends ThriftResult<do_daka_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBDakaInfo.class));

    public BBDakaInfo success;
    public BESystemException sysException;
    public BELogicException logicException;

    public do_daka_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class do_daka_v2_args extends ThriftStruct<do_daka_v2_args> {
  }

  /**
   * Field 0 only: do_daka_v2 declares no exception, so there is no exception field and no flag
   * setter; an unset success is simply null.
   */
  public static class do_daka_v2_result extends ThriftResult<do_daka_v2_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBDakaInfo.class));

    public BBDakaInfo success;

    public do_daka_v2_result() {
      super(SUCCESS);
    }
  }

  /**
   * Empty args for done_word_stat; its result below keeps the int-plus-two-exceptions shape.
   */
  public static class done_word_stat_args extends ThriftStruct<done_word_stat_args> {
  }

  public static class done_word_stat_result extends ThriftResult<done_word_stat_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public done_word_stat_result() {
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

  /**
   * Field 1 carries the plan struct; it is null on a fresh instance until the read or a sender
   * assigns it.
   */
  public static class finish_plan_notify_args extends ThriftStruct<finish_plan_notify_args> {
    private static final Field INFO = new Field(1, "info", struct(BBUserFinishPlanInfo.class));

    public BBUserFinishPlanInfo info;

    public finish_plan_notify_args() {
      super(INFO);
    }
  }

  /**
   * The int success has its own isset setter, yet only BESystemException is registered, matching
   * recv_finish_plan_notify's throws clause.
   */
  public static class finish_plan_notify_result extends ThriftResult<finish_plan_notify_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;

    public finish_plan_notify_result() {
      super(SUCCESS, SYS_EXCEPTION);
    }

    public void setSuccessIsSet(boolean value) {
      setIsSet(SUCCESS, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class forget_password_args extends ThriftStruct<forget_password_args> {
  }

  /**
   * forget_password_result follows the Integer shape with both exception fields.
   */
  public static class forget_password_result extends ThriftResult<forget_password_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public forget_password_result() {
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

  public static class get_achievement_args extends ThriftStruct<get_achievement_args> {
  }

  /**
   * get_achievement_result holds a BBAchievement success, null when unset, plus both exceptions.
   */
  public static class get_achievement_result extends ThriftResult<get_achievement_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBAchievement.class));

    public BBAchievement success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_achievement_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_ad_custom_menu_args extends ThriftStruct<get_ad_custom_menu_args> {
  }

  /**
   * Struct success of type BBAdCustomMenu with both exception fields; only the two exception flags
   * have setters.
   */
  public static class get_ad_custom_menu_result extends ThriftResult<get_ad_custom_menu_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBAdCustomMenu.class));

    public BBAdCustomMenu success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_ad_custom_menu_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_ads_list_args extends ThriftStruct<get_ads_list_args> {
  }

  /**
   * list(struct(BBAdInfo.class)) fixes the element type used for the List<BBAdInfo> success.
   */
  public static class get_ads_list_result extends ThriftResult<get_ads_list_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBAdInfo.class)));

    public List<BBAdInfo> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_ads_list_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_all_books_basic_info_args extends ThriftStruct<get_all_books_basic_info_args> {
  }

  /**
   * get_all_books_basic_info_result and its v2 below have the same fields and types; only their
   * class names differ.
   */
  public static class get_all_books_basic_info_result extends ThriftResult<get_all_books_basic_info_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBBookListInfo.class));

    public BBBookListInfo success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_all_books_basic_info_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_all_books_basic_info_v2_args extends ThriftStruct<get_all_books_basic_info_v2_args> {
  }

  /**
   * Same layout as the first version: BBBookListInfo success and both exception fields.
   */
  public static class get_all_books_basic_info_v2_result extends ThriftResult<get_all_books_basic_info_v2_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBBookListInfo.class));

    public BBBookListInfo success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_all_books_basic_info_v2_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_all_collect_words_args extends ThriftStruct<get_all_collect_words_args> {
  }

  /**
   * The list descriptor here sets the element type that the Client's unchecked cast relies on.
   */
  public static class get_all_collect_words_result extends ThriftResult<get_all_collect_words_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBUserCollectWord.class)));

    public List<BBUserCollectWord> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_all_collect_words_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_all_notify_msgs_args extends ThriftStruct<get_all_notify_msgs_args> {
  }

  /**
   * List<BBUserNotifyMsg> success plus both exception fields.
   */
  public static class get_all_notify_msgs_result extends ThriftResult<get_all_notify_msgs_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBUserNotifyMsg.class)));

    public List<BBUserNotifyMsg> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_all_notify_msgs_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_all_selected_books_info_args extends ThriftStruct<get_all_selected_books_info_args> {
  }

  /**
   * List<BBUserSelectedBookInfo> success; the v2 result below is field-for-field the same.
   */
  public static class get_all_selected_books_info_result extends ThriftResult<get_all_selected_books_info_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBUserSelectedBookInfo.class)));

    public List<BBUserSelectedBookInfo> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_all_selected_books_info_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_all_selected_books_info_v2_args extends ThriftStruct<get_all_selected_books_info_v2_args> {
  }

  /**
   * Same fields as get_all_selected_books_info_result; its class name ties it to the v2 call.
   */
  public static class get_all_selected_books_info_v2_result extends ThriftResult<get_all_selected_books_info_v2_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBUserSelectedBookInfo.class)));

    public List<BBUserSelectedBookInfo> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_all_selected_books_info_v2_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_book_last_updated_time_args extends ThriftStruct<get_book_last_updated_time_args> {
  }

  /**
   * A single BBUserTailoredBookInfo as success, plus both exceptions.
   */
  public static class get_book_last_updated_time_result extends ThriftResult<get_book_last_updated_time_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBUserTailoredBookInfo.class));

    public BBUserTailoredBookInfo success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_book_last_updated_time_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_collect_words_info_args extends ThriftStruct<get_collect_words_info_args> {
  }

  /**
   * List<BBCollectWordInfo> success, an element type distinct from BBUserCollectWord.
   */
  public static class get_collect_words_info_result extends ThriftResult<get_collect_words_info_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBCollectWordInfo.class)));

    public List<BBCollectWordInfo> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_collect_words_info_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_daka_share_info_args extends ThriftStruct<get_daka_share_info_args> {
  }

  /**
   * BBDakaShowInfo success plus both exception fields.
   */
  public static class get_daka_share_info_result extends ThriftResult<get_daka_share_info_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBDakaShowInfo.class));

    public BBDakaShowInfo success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_daka_share_info_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_easy_words_list_args extends ThriftStruct<get_easy_words_list_args> {
  }

  /**
   * I32 elements boxed into Integer; only the system exception is registered.
   */
  public static class get_easy_words_list_result extends ThriftResult<get_easy_words_list_result> {
    private static final Field SUCCESS = new Field(0, "success", list(type(TType.I32)));

    public List<Integer> success;
    public BESystemException sysException;

    public get_easy_words_list_result() {
      super(SUCCESS, SYS_EXCEPTION);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_learned_words_list_args extends ThriftStruct<get_learned_words_list_args> {
  }

  /**
   * List<BBTopicInfo> success with both exceptions; the v2 below uses BBLearnWordInfo elements.
   */
  public static class get_learned_words_list_result extends ThriftResult<get_learned_words_list_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBTopicInfo.class)));

    public List<BBTopicInfo> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_learned_words_list_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_learned_words_list_v2_args extends ThriftStruct<get_learned_words_list_v2_args> {
  }

  /**
   * List<BBLearnWordInfo> success, the type recv_get_learned_words_list_v2 casts to.
   */
  public static class get_learned_words_list_v2_result extends ThriftResult<get_learned_words_list_v2_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBLearnWordInfo.class)));

    public List<BBLearnWordInfo> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_learned_words_list_v2_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_like_times_args extends ThriftStruct<get_like_times_args> {
  }

  /**
   * The only map-valued result: I32 keys to I32 values, read as Map<Integer, Integer>.
   */
  public static class get_like_times_result extends ThriftResult<get_like_times_result> {
    private static final Field SUCCESS = new Field(0, "success", map(type(TType.I32), type(TType.I32)));

    public Map<Integer, Integer> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_like_times_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_loading_ad_info_args extends ThriftStruct<get_loading_ad_info_args> {
  }

  /**
   * List<BBLoadingAdInfo> success with both exceptions.
   */
  public static class get_loading_ad_info_result extends ThriftResult<get_loading_ad_info_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBLoadingAdInfo.class)));

    public List<BBLoadingAdInfo> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_loading_ad_info_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_loading_ad_items_args extends ThriftStruct<get_loading_ad_items_args> {
  }

  /**
   * List<BBLoadingAdItem> success with both exceptions.
   */
  public static class get_loading_ad_items_result extends ThriftResult<get_loading_ad_items_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBLoadingAdItem.class)));

    public List<BBLoadingAdItem> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_loading_ad_items_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_miscs_args extends ThriftStruct<get_miscs_args> {
  }

  /**
   * List<BBMiscInfo> success with both exceptions.
   */
  public static class get_miscs_result extends ThriftResult<get_miscs_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBMiscInfo.class)));

    public List<BBMiscInfo> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_miscs_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_notify_info_args extends ThriftStruct<get_notify_info_args> {
  }

  /**
   * Single BBUserNotifyResult success, with both exception fields.
   */
  public static class get_notify_info_result extends ThriftResult<get_notify_info_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBUserNotifyResult.class));

    public BBUserNotifyResult success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_notify_info_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_promotion_info_args extends ThriftStruct<get_promotion_info_args> {
  }

  /**
   * BBPromotionAd success; the v2 result below holds a different struct type.
   */
  public static class get_promotion_info_result extends ThriftResult<get_promotion_info_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBPromotionAd.class));

    public BBPromotionAd success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_promotion_info_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_promotion_info_v2_args extends ThriftStruct<get_promotion_info_v2_args> {
  }

  /**
   * BBPromotionAdInfo success, matching the cast in recv_get_promotion_info_v2.
   */
  public static class get_promotion_info_v2_result extends ThriftResult<get_promotion_info_v2_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBPromotionAdInfo.class));

    public BBPromotionAdInfo success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_promotion_info_v2_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_shopping_ad_args extends ThriftStruct<get_shopping_ad_args> {
  }

  /**
   * BBShoppingAd success with only the system-exception field registered.
   */
  public static class get_shopping_ad_result extends ThriftResult<get_shopping_ad_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBShoppingAd.class));

    public BBShoppingAd success;
    public BESystemException sysException;

    public get_shopping_ad_result() {
      super(SUCCESS, SYS_EXCEPTION);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_show_ads_args extends ThriftStruct<get_show_ads_args> {
  }

  /**
   * List<Integer> success like get_easy_words_list_result, but with LOGIC_EXCEPTION registered
   * too.
   */
  public static class get_show_ads_result extends ThriftResult<get_show_ads_result> {
    private static final Field SUCCESS = new Field(0, "success", list(type(TType.I32)));

    public List<Integer> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_show_ads_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_sys_notifications_args extends ThriftStruct<get_sys_notifications_args> {
  }

  /**
   * list(struct(BBSysNotification.class)) success, the same descriptor as
   * get_top_sys_notifications_result.
   */
  public static class get_sys_notifications_result extends ThriftResult<get_sys_notifications_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBSysNotification.class)));

    public List<BBSysNotification> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_sys_notifications_result() {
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
   * Field 1 carries notify_id; the int starts at 0, and the struct has no setter, so senders
   * assign the public field directly.
   */
  public static class get_sys_notify_args extends ThriftStruct<get_sys_notify_args> {
    private static final Field NOTIFY_ID = new Field(1, "notify_id", type(TType.I32));

    public int notify_id;

    public get_sys_notify_args() {
      super(NOTIFY_ID);
    }
  }

  /**
   * A single BBSysNotification success, null when unset, plus both exceptions.
   */
  public static class get_sys_notify_result extends ThriftResult<get_sys_notify_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBSysNotification.class));

    public BBSysNotification success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_sys_notify_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_top_sys_notifications_args extends ThriftStruct<get_top_sys_notifications_args> {
  }

  /**
   * Same success descriptor as get_sys_notifications_result; only the class name binds it to its
   * call.
   */
  public static class get_top_sys_notifications_result extends ThriftResult<get_top_sys_notifications_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBSysNotification.class)));

    public List<BBSysNotification> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_top_sys_notifications_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_url_args extends ThriftStruct<get_url_args> {
  }

  /**
   * String success, null when unset, with only the system-exception field.
   */
  public static class get_url_result extends ThriftResult<get_url_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.STRING));

    public String success;
    public BESystemException sysException;

    public get_url_result() {
      super(SUCCESS, SYS_EXCEPTION);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_user_word_media_record_args extends ThriftStruct<get_user_word_media_record_args> {
  }

  /**
   * List<BBUserWordMedia> success with both exceptions.
   */
  public static class get_user_word_media_record_result extends ThriftResult<get_user_word_media_record_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBUserWordMedia.class)));

    public List<BBUserWordMedia> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_user_word_media_record_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_word_friends_info_args extends ThriftStruct<get_word_friends_info_args> {
  }

  /**
   * String success like get_url_result, but with LOGIC_EXCEPTION registered as well.
   */
  public static class get_word_friends_info_result extends ThriftResult<get_word_friends_info_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.STRING));

    public String success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_word_friends_info_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_word_update_info_by_book_args extends ThriftStruct<get_word_update_info_by_book_args> {
  }

  /**
   * List<BBWordUpdateInfo> success with both exceptions.
   */
  public static class get_word_update_info_by_book_result extends ThriftResult<get_word_update_info_by_book_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBWordUpdateInfo.class)));

    public List<BBWordUpdateInfo> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_word_update_info_by_book_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class get_word_update_md5_by_book_args extends ThriftStruct<get_word_update_md5_by_book_args> {
  }

  /**
   * List<BBWordUpdateMD5> success with both exceptions.
   */
  public static class get_word_update_md5_by_book_result extends ThriftResult<get_word_update_md5_by_book_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBWordUpdateMD5.class)));

    public List<BBWordUpdateMD5> success;
    public BESystemException sysException;
    public BELogicException logicException;

    public get_word_update_md5_by_book_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class have_a_try_args extends ThriftStruct<have_a_try_args> {
  }

  /**
   * BBCreateTryResult success and the system-exception field only.
   */
  public static class have_a_try_result extends ThriftResult<have_a_try_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBCreateTryResult.class));

    public BBCreateTryResult success;
    public BESystemException sysException;

    public have_a_try_result() {
      super(SUCCESS, SYS_EXCEPTION);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class login_args extends ThriftStruct<login_args> {
  }

  /**
   * BBLoginResult success plus both exception fields.
   */
  public static class login_result extends ThriftResult<login_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBLoginResult.class));

    public BBLoginResult success;
    public BESystemException sysException;
    public BELogicException logicException;

    public login_result() {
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
   * Field 1 is a list of BBLearnWordInfo structs; null on a fresh instance until read or assigned.
   */
  public static class merge_already_learned_words_args extends ThriftStruct<merge_already_learned_words_args> {
    private static final Field WORDS = new Field(1, "words", list(struct(BBLearnWordInfo.class)));

    public List<BBLearnWordInfo> words;

    public merge_already_learned_words_args() {
      super(WORDS);
    }
  }

  /**
   * Integer-shaped result: int success with its own flag setter and both exception fields.
   */
  public static class merge_already_learned_words_result extends ThriftResult<merge_already_learned_words_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public merge_already_learned_words_result() {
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

  public static class modify_password_args extends ThriftStruct<modify_password_args> {
  }

  /**
   * modify_password_result follows the Integer shape.
   */
  public static class modify_password_result extends ThriftResult<modify_password_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public modify_password_result() {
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

  public static class other_login_args extends ThriftStruct<other_login_args> {
  }

  /**
   * BBOtherLoginResult success plus both exceptions.
   */
  public static class other_login_result extends ThriftResult<other_login_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBOtherLoginResult.class));

    public BBOtherLoginResult success;
    public BESystemException sysException;
    public BELogicException logicException;

    public other_login_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class qrcode_scan_args extends ThriftStruct<qrcode_scan_args> {
  }

  /**
   * BBQRCodeResp success plus both exceptions.
   */
  public static class qrcode_scan_result extends ThriftResult<qrcode_scan_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBQRCodeResp.class));

    public BBQRCodeResp success;
    public BESystemException sysException;
    public BELogicException logicException;

    public qrcode_scan_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class redo_word_friend_args extends ThriftStruct<redo_word_friend_args> {
  }

  /**
   * redo_word_friend_result: int success with its flag setter and both exceptions.
   */
  public static class redo_word_friend_result extends ThriftResult<redo_word_friend_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public redo_word_friend_result() {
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

  public static class register_user_args extends ThriftStruct<register_user_args> {
  }

  /**
   * register_user_result follows the same Integer shape.
   */
  public static class register_user_result extends ThriftResult<register_user_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public register_user_result() {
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

  public static class reset_done_score_data_args extends ThriftStruct<reset_done_score_data_args> {
  }

  /**
   * Same fields as delete_done_score_data_result; each class is bound to its call only through the
   * name used to read or write it.
   */
  public static class reset_done_score_data_result extends ThriftResult<reset_done_score_data_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public reset_done_score_data_result() {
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

  public static class roadmap_by_word_level_args extends ThriftStruct<roadmap_by_word_level_args> {
  }

  /**
   * List<BBRoadMapElement> success with only the system exception registered.
   */
  public static class roadmap_by_word_level_result extends ThriftResult<roadmap_by_word_level_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBRoadMapElement.class)));

    public List<BBRoadMapElement> success;
    public BESystemException sysException;

    public roadmap_by_word_level_result() {
      super(SUCCESS, SYS_EXCEPTION);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class roadmap_by_word_level_v2_args extends ThriftStruct<roadmap_by_word_level_v2_args> {
  }

  /**
   * List<BBRoadMapItem> success with only the system exception registered, matching
   * recv_roadmap_by_word_level_v2.
   */
  public static class roadmap_by_word_level_v2_result extends ThriftResult<roadmap_by_word_level_v2_result> {
    private static final Field SUCCESS = new Field(0, "success", list(struct(BBRoadMapItem.class)));

    public List<BBRoadMapItem> success;
    public BESystemException sysException;

    public roadmap_by_word_level_v2_result() {
      super(SUCCESS, SYS_EXCEPTION);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class save_user_ext_info_args extends ThriftStruct<save_user_ext_info_args> {
  }

  /**
   * save_user_ext_info_result: int success, its flag setter and both exceptions.
   */
  public static class save_user_ext_info_result extends ThriftResult<save_user_ext_info_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public save_user_ext_info_result() {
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

  public static class save_word_friend_done_record_args extends ThriftStruct<save_word_friend_done_record_args> {
  }

  /**
   * save_word_friend_done_record_result follows the same Integer shape.
   */
  public static class save_word_friend_done_record_result extends ThriftResult<save_word_friend_done_record_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public save_word_friend_done_record_result() {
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

  /**
   * Ids 1 and 2 fix the order in which book_id and daily_count travel; both start at 0 on a fresh
   * instance.
   */
  public static class select_book_args extends ThriftStruct<select_book_args> {
    private static final Field BOOK_ID = new Field(1, "book_id", type(TType.I32));
    private static final Field DAILY_COUNT = new Field(2, "daily_count", type(TType.I32));

    public int book_id;
    public int daily_count;

    public select_book_args() {
      super(BOOK_ID, DAILY_COUNT);
    }
  }

  /**
   * BBUserSelectedBookInfo success, the type recv_select_book casts to, plus both exceptions.
   */
  public static class select_book_result extends ThriftResult<select_book_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBUserSelectedBookInfo.class));

    public BBUserSelectedBookInfo success;
    public BESystemException sysException;
    public BELogicException logicException;

    public select_book_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class select_book_v2_args extends ThriftStruct<select_book_v2_args> {
  }

  /**
   * BBSelectedBookInfo success; the v3 result below has the same fields.
   */
  public static class select_book_v2_result extends ThriftResult<select_book_v2_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBSelectedBookInfo.class));

    public BBSelectedBookInfo success;
    public BESystemException sysException;
    public BELogicException logicException;

    public select_book_v2_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class select_book_v3_args extends ThriftStruct<select_book_v3_args> {
  }

  /**
   * Same layout as select_book_v2_result, bound to select_book_v3 by its class name.
   */
  public static class select_book_v3_result extends ThriftResult<select_book_v3_result> {
    private static final Field SUCCESS = new Field(0, "success", struct(BBSelectedBookInfo.class));

    public BBSelectedBookInfo success;
    public BESystemException sysException;
    public BELogicException logicException;

    public select_book_v3_result() {
      super(SUCCESS, SYS_EXCEPTION, LOGIC_EXCEPTION);
    }

    public void setLogicExceptionIsSet(boolean value) {
      setIsSet(LOGIC_EXCEPTION, value);
    }

    public void setSysExceptionIsSet(boolean value) {
      setIsSet(SYS_EXCEPTION, value);
    }
  }

  public static class select_word_level_args extends ThriftStruct<select_word_level_args> {
  }

  /**
   * select_word_level_result: int success with its flag setter and both exceptions.
   */
  public static class select_word_level_result extends ThriftResult<select_word_level_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public select_word_level_result() {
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

  public static class set_notify_info_args extends ThriftStruct<set_notify_info_args> {
  }

  /**
   * set_notify_info_result follows the Integer shape with both exception fields.
   */
  public static class set_notify_info_result extends ThriftResult<set_notify_info_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public set_notify_info_result() {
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

  public static class sync_user_word_media_record_args extends ThriftStruct<sync_user_word_media_record_args> {
  }

  /**
   * The last result class: int success, its flag setter and both service exceptions, for
   * sync_user_word_media_record.
   */
  public static class sync_user_word_media_record_result extends ThriftResult<sync_user_word_media_record_result> {
    private static final Field SUCCESS = new Field(0, "success", type(TType.I32));

    public int success;
    public BESystemException sysException;
    public BELogicException logicException;

    public sync_user_word_media_record_result() {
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
}
