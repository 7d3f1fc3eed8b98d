/*
 * Each Service subclass holds the shared StandInData and the caller's account, which the server
 * sets before a call. Its methods copy seed data into BB structs or change the account's lists in
 * place. Days are stored as the epoch seconds of local midnight from todayStart, so
 * finish_plan_notify and do_daka_v3 record each day only once. Fights keeps state on its own
 * instance (joined, the current fight and a counter for fight ids), so calls must come in order:
 * join, then random_match or match to create a fight, then ready, start, a submit for each
 * problem, and result; exit or a new join drops the fight. The rival's progress comes from the
 * wall-clock time since start. For example, 1200 ms after start with five problems, the rival has
 * answered min(5, 1200/500) = 2, and a rival with vocabulary 1500 scores min(2, 1) * 10 = 10.
 * result adds the account's score to fight_score only once, when need_wait first reaches zero.
 */
package standin.server;

import com.cyvofen.client.business.stats.CheckCode;
import com.cyvofen.online.bs_fights.BBAnswer;
import com.cyvofen.online.bs_fights.BBFightUserBasicInfo;
import com.cyvofen.online.bs_fights.BBMatchInfo;
import com.cyvofen.online.bs_fights.BBPosition;
import com.cyvofen.online.bs_fights.BBProblem;
import com.cyvofen.online.bs_fights.BBRandomMatchInfo;
import com.cyvofen.online.bs_fights.BBRankInfo;
import com.cyvofen.online.bs_fights.BBResult;
import com.cyvofen.online.bs_fights.BBScoreInfo;
import com.cyvofen.online.bs_fights.BBSelectInfo;
import com.cyvofen.online.bs_fights.BBSubmitReply;
import com.cyvofen.online.bs_fights.BBUserInfo;
import com.cyvofen.online.bs_socials.BBSearchResult;
import com.cyvofen.online.bs_studys.BBDakaShareInfo;
import com.cyvofen.online.bs_studys.BBUserStudyConfig;
import com.cyvofen.online.bs_users.BBAchievement;
import com.cyvofen.online.bs_users.BBBookList;
import com.cyvofen.online.bs_users.BBBookListInfo;
import com.cyvofen.online.bs_users.BBCheckInfo;
import com.cyvofen.online.bs_users.BBLearnWordInfo;
import com.cyvofen.online.bs_users.BBPromotionAdInfo;
import com.cyvofen.online.bs_users.BBRedirectInfo;
import com.cyvofen.online.bs_users.BBRedirectType;
import com.cyvofen.online.bs_users.BBRoadMapItem;
import com.cyvofen.online.bs_users.BBSysNotification;
import com.cyvofen.online.bs_users.BBUserCollectWord;
import com.cyvofen.online.bs_users.BBUserFinishPlanInfo;
import com.cyvofen.online.bs_users.BBUserSelectedBookInfo;
import com.cyvofen.online.bs_users.BBVersionInfo;
import com.cyvofen.online.bs_words.BBGetWordAssetInfoArg;
import com.cyvofen.online.bs_words.BBGetWordAssetInfoResult;
import com.cyvofen.online.bs_words.BBSimilarWordInfo;
import com.cyvofen.online.bs_words.BBTopicAsset;
import com.cyvofen.online.bs_words.BBWordMediaHalftimeList;
import com.cyvofen.online.bs_words.BBWordMediaUpdateInfo;
import com.cyvofen.online.bs_words.BBWordMediaV2;
import com.cyvofen.online.bs_words.BBWordMediaV3;
import com.cyvofen.online.bs_words.BBWordPackage;
import com.cyvofen.online.structs.BELogicException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for the app's server (its services): the methods served, one class per service. A
 * method here takes the arguments of its AsyncIface method, without the callback, and returns the
 * answer; ServerStandIn checks the caller's token first and sets account to the caller's. A
 * BELogicException it throws reaches the client as the method's declared exception. An AsyncIface
 * method without a method here is not served.
 */
class StandInServices {

    abstract static class Service {
        StandInData data;
        StandInData.Account account;

        /** The account's book. */
        StandInData.Book studied() {
            return data.book(account.book_id);
        }

        /** Epoch seconds of today's start. */
        static int todayStart() {
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            return (int) (day.getTimeInMillis() / 1000);
        }
    }

    static class Users extends Service {
        public BBVersionInfo check_new_version() {
            StandInData.Version v = data.version;
            return new BBVersionInfo(v.has_new_version, v.new_version, v.version_url, v.version_md5, v.version_description);
        }

        /** Counts the day's new words and the day; a finished book counts once. */
        public int finish_plan_notify(BBUserFinishPlanInfo info) {
            account.word_done_count += info.new_words_count;
            int dayStart = todayStart();
            if (!account.finish_plan_dates.contains(dayStart)) {
                account.finish_plan_dates.add(dayStart);
            }
            if (info.is_book_finished && !account.finished_books.contains(info.book_id)) {
                account.finished_books.add(info.book_id);
            }
            return 1;
        }

        /** The word TV's update time: the latest of the words'. */
        public BBCheckInfo check_infos() {
            BBCheckInfo info = new BBCheckInfo();
            for (StandInData.Word word : data.words) {
                info.update_at_of_word_tv = Math.max(info.update_at_of_word_tv, word.tv_updated_at);
            }
            return info;
        }

        public BBBookList book_list() {
            BBBookList list = new BBBookList();
            list.books = new ArrayList<>();
            for (StandInData.Book book : data.books) {
                BBBookListInfo info = new BBBookListInfo();
                info.book_id = book.id;
                info.book_name = book.name;
                info.word_count = book.topic_ids.size();
                list.books.add(info);
            }
            return list;
        }

        /** The studied book, then the finished ones. */
        public List<BBUserSelectedBookInfo> get_all_selected_books_info() {
            List<BBUserSelectedBookInfo> infos = new ArrayList<>();
            infos.add(selected(studied()));
            for (int bookId : account.finished_books) {
                if (bookId != account.book_id && data.book(bookId) != null) {
                    infos.add(selected(data.book(bookId)));
                }
            }
            return infos;
        }

        private BBUserSelectedBookInfo selected(StandInData.Book book) {
            BBUserSelectedBookInfo info = new BBUserSelectedBookInfo();
            info.book_id = book.id;
            info.book_name = book.name;
            info.word_count = book.topic_ids.size();
            info.is_current = book.id == account.book_id;
            info.daily_count = info.is_current ? account.daily_count : 0;
            info.finished_count = account.finished_books.contains(book.id) ? info.word_count : learned(book).size();
            return info;
        }

        private List<StandInData.LearnedWord> learned(StandInData.Book book) {
            List<StandInData.LearnedWord> words = new ArrayList<>();
            for (StandInData.LearnedWord w : account.learned_words) {
                if (book.topic_ids.contains(w.topic_id)) {
                    words.add(w);
                }
            }
            return words;
        }

        /** Makes book_id the studied book, at daily_count new words a day. */
        public BBUserSelectedBookInfo select_book(int book_id, int daily_count) throws BELogicException {
            if (data.book(book_id) == null || daily_count <= 0) {
                throw new BELogicException("no book " + book_id + " at " + daily_count + " a day");
            }
            account.book_id = book_id;
            account.daily_count = daily_count;
            return selected(studied());
        }

        /** The studied book's words in order. */
        public List<BBRoadMapItem> roadmap_by_word_level_v2() {
            List<BBRoadMapItem> items = new ArrayList<>();
            for (int topicId : studied().topic_ids) {
                BBRoadMapItem item = new BBRoadMapItem();
                item.topic_id = topicId;
                items.add(item);
            }
            return items;
        }

        public List<Integer> get_easy_words_list() {
            List<Integer> ids = new ArrayList<>();
            for (int topicId : studied().topic_ids) {
                StandInData.Word word = data.word(topicId);
                if (word != null && word.easy) {
                    ids.add(topicId);
                }
            }
            return ids;
        }

        public List<BBLearnWordInfo> get_learned_words_list_v2() {
            List<BBLearnWordInfo> infos = new ArrayList<>();
            for (StandInData.LearnedWord w : learned(studied())) {
                BBLearnWordInfo info = new BBLearnWordInfo();
                info.topic_id = w.topic_id;
                info.first_learn_time = w.first_learn_time;
                info.last_done_time = w.last_done_time;
                info.stage = w.stage;
                info.wrong_count = w.wrong_count;
                info.kill_time = w.kill_time;
                infos.add(info);
            }
            return infos;
        }

        /** Keeps each word's state as sent; answers how many were kept. */
        public int merge_already_learned_words(List<BBLearnWordInfo> words) {
            for (BBLearnWordInfo info : words) {
                StandInData.LearnedWord w = null;
                for (StandInData.LearnedWord known : account.learned_words) {
                    if (known.topic_id == info.topic_id) {
                        w = known;
                    }
                }
                if (w == null) {
                    w = new StandInData.LearnedWord();
                    w.topic_id = info.topic_id;
                    account.learned_words.add(w);
                }
                w.first_learn_time = info.first_learn_time;
                w.last_done_time = info.last_done_time;
                w.stage = info.stage;
                w.wrong_count = info.wrong_count;
                w.kill_time = info.kill_time;
            }
            return words.size();
        }

        public BBAchievement get_achievement() {
            return new BBAchievement(account.finished_books.size(), account.word_done_count, account.finish_plan_dates.size());
        }

        public List<BBUserCollectWord> get_all_collect_words() {
            List<BBUserCollectWord> words = new ArrayList<>();
            for (StandInData.CollectWord w : account.collect_words) {
                words.add(new BBUserCollectWord().setBook_id(w.book_id).setTopic_id(w.topic_id).setCreated_at(w.created_at));
            }
            return words;
        }

        public BBSysNotification get_sys_notify(int notify_id) throws BELogicException {
            for (StandInData.Notification n : data.notifications) {
                if (n.id == notify_id) {
                    return notification(n);
                }
            }
            throw new BELogicException("no notification " + notify_id);
        }

        public List<BBSysNotification> get_sys_notifications() {
            List<BBSysNotification> notifications = new ArrayList<>();
            for (StandInData.Notification n : data.notifications) {
                notifications.add(notification(n));
            }
            return notifications;
        }

        public List<BBSysNotification> get_top_sys_notifications() {
            List<BBSysNotification> notifications = new ArrayList<>();
            for (StandInData.Notification n : data.notifications) {
                if (n.top) {
                    notifications.add(notification(n));
                }
            }
            return notifications;
        }

        private static BBSysNotification notification(StandInData.Notification n) {
            BBSysNotification notification = new BBSysNotification();
            notification.id = n.id;
            notification.notification_type = n.notification_type;
            notification.title = n.title;
            notification.title_desc = n.title_desc;
            notification.img_url = n.img_url;
            notification.content = n.content;
            notification.is_hidden = n.is_hidden;
            notification.time = n.time;
            notification.head_img = n.head_img;
            return notification;
        }

        /** The promotion, its image at this stand-in's address; none is a refusal. */
        public BBPromotionAdInfo get_promotion_info_v2() throws BELogicException {
            StandInData.Promotion p = data.promotion;
            if (p == null) {
                throw new BELogicException("no promotion");
            }
            BBRedirectInfo redirect = new BBRedirectInfo(BBRedirectType.findByValue(p.redirect_type), p.redirect_url);
            if (p.taobao_item_id != null) {
                redirect.setTaobao_item_id(p.taobao_item_id);
            }
            if (p.sys_notify_id != 0) {
                redirect.setSys_notify_id(p.sys_notify_id);
            }
            return new BBPromotionAdInfo(p.start_time, p.end_time, data.url + p.image, redirect);
        }
    }

    static class Studys extends Service {
        /** Adds the words not collected yet; answers how many were added. */
        public int add_collect_words_v2(List<BBUserCollectWord> words, long timestamp) {
            int added = 0;
            for (BBUserCollectWord word : words) {
                if (find(word.topic_id) == null) {
                    StandInData.CollectWord w = new StandInData.CollectWord();
                    w.book_id = word.book_id;
                    w.topic_id = word.topic_id;
                    w.created_at = word.created_at != 0 ? word.created_at : timestamp;
                    account.collect_words.add(w);
                    added++;
                }
            }
            return added;
        }

        /** Answers how many of the words were collected and are removed. */
        public int delete_collect_words_v2(List<BBUserCollectWord> words, long timestamp) {
            int deleted = 0;
            for (BBUserCollectWord word : words) {
                StandInData.CollectWord w = find(word.topic_id);
                if (w != null) {
                    account.collect_words.remove(w);
                    deleted++;
                }
            }
            return deleted;
        }

        private StandInData.CollectWord find(int topicId) {
            for (StandInData.CollectWord w : account.collect_words) {
                if (w.topic_id == topicId) {
                    return w;
                }
            }
            return null;
        }

        /** Checks today in; its share info counts the days checked in. */
        public BBDakaShareInfo do_daka_v3() {
            if (!account.finish_plan_dates.contains(todayStart())) {
                account.finish_plan_dates.add(todayStart());
            }
            BBDakaShareInfo info = new BBDakaShareInfo(account.finish_plan_dates.size(), "", "", "", "", "", "", "", "");
            info.setTotal_daka_days(account.finish_plan_dates.size());
            info.setFinished_plan_date(new ArrayList<>(account.finish_plan_dates));
            return info;
        }

        /** The studied book's days from begin_time on; other books have none here. */
        public List<Integer> get_finish_plan_dates(int book_id, int begin_time) {
            List<Integer> dates = new ArrayList<>();
            if (book_id == account.book_id) {
                for (int date : account.finish_plan_dates) {
                    if (date >= begin_time) {
                        dates.add(date);
                    }
                }
            }
            return dates;
        }

        public void cancel_pi() {
            account.study_config.is_pi_mode = false;
        }

        public BBUserStudyConfig get_user_study_config() {
            StandInData.StudyConfig c = account.study_config;
            return new BBUserStudyConfig().setIs_fast_mode(c.is_fast_mode)
                    .setFast_mode_words_count(c.fast_mode_words_count).setIs_pi_mode(c.is_pi_mode);
        }

        /** Keeps the fields that config sets. */
        public int save_user_study_config(BBUserStudyConfig config) throws BELogicException {
            refuseSaves();
            StandInData.StudyConfig c = account.study_config;
            if (config.isSetIs_fast_mode()) {
                c.is_fast_mode = config.is_fast_mode;
            }
            if (config.isSetFast_mode_words_count()) {
                c.fast_mode_words_count = config.fast_mode_words_count;
            }
            if (config.isSetIs_pi_mode()) {
                c.is_pi_mode = config.is_pi_mode;
            }
            return 1;
        }

        public int save_vocab_info_v2(int size, int steps, int extra_words, int extra_range, boolean anomaly) {
            StandInData.VocabInfo v = new StandInData.VocabInfo();
            v.size = size;
            v.steps = steps;
            v.extra_words = extra_words;
            v.extra_range = extra_range;
            v.anomaly = anomaly;
            account.vocab_info = v;
            return 1;
        }

        public int set_listening_mode(int mode) throws BELogicException {
            refuseSaves();
            account.listening_mode = mode;
            return 1;
        }

        public int set_spell_mode(int mode) throws BELogicException {
            refuseSaves();
            account.spell_mode = mode;
            return 1;
        }

        private void refuseSaves() throws BELogicException {
            if (data.refuse_study_saves) {
                throw new BELogicException("study settings refused");
            }
        }
    }

    static class Words extends Service {
        /** For each asked topic that has similar words, one entry per similar word and its book. */
        public List<BBSimilarWordInfo> get_similar_words_info(int book_id, List<Integer> topic_ids) {
            List<BBSimilarWordInfo> infos = new ArrayList<>();
            for (int topicId : topic_ids) {
                StandInData.Word word = data.word(topicId);
                if (word == null) {
                    continue;
                }
                for (int similarId : word.similar) {
                    BBSimilarWordInfo info = new BBSimilarWordInfo();
                    info.topic_id = topicId;
                    info.similar_word_id = similarId;
                    info.similar_word_book_id = bookOf(similarId, book_id);
                    infos.add(info);
                }
            }
            return infos;
        }

        /** preferred when it holds the topic, else the first book that does. */
        private int bookOf(int topicId, int preferred) {
            StandInData.Book book = data.book(preferred);
            if (book != null && book.topic_ids.contains(topicId)) {
                return preferred;
            }
            for (StandInData.Book b : data.books) {
                if (b.topic_ids.contains(topicId)) {
                    return b.id;
                }
            }
            return preferred;
        }

        /** The packages of the account's book, one a word, at the paths ServerStandIn serves them. */
        public List<BBWordPackage> get_word_package() {
            List<BBWordPackage> packages = new ArrayList<>();
            StandInData.Book book = studied();
            for (int topicId : book.topic_ids) {
                packages.add(new BBWordPackage().setTag_id(StandInData.ZPK_TAG).setTopic_id(topicId)
                        .setZpk_path(StandInData.zpkPath(book.id, topicId)));
            }
            return packages;
        }

        /** One result for each asked topic that its book holds, with the word's text. */
        public List<BBGetWordAssetInfoResult> get_word_assets_info_by_topic_and_book_id(List<BBGetWordAssetInfoArg> asset_args) {
            List<BBGetWordAssetInfoResult> results = new ArrayList<>();
            for (BBGetWordAssetInfoArg arg : asset_args) {
                StandInData.Book book = data.book(arg.book_id);
                if (book != null && book.topic_ids.contains(arg.topic_id)) {
                    BBGetWordAssetInfoResult result = new BBGetWordAssetInfoResult();
                    result.book_id = arg.book_id;
                    result.asset_info = new BBTopicAsset();
                    StandInData.Word word = data.word(arg.topic_id);
                    result.asset_info.topic_id = arg.topic_id;
                    if (word != null) {
                        result.asset_info.word = word.word;
                        result.asset_info.mean_cn = word.meanings;
                        result.asset_info.sentence = word.sentence;
                        result.asset_info.short_phrase = word.short_phrase;
                    }
                    results.add(result);
                }
            }
            return results;
        }

        public List<BBWordMediaUpdateInfo> get_word_media_update_info(int book_id) throws BELogicException {
            StandInData.Book book = data.book(book_id);
            if (book == null) {
                throw new BELogicException("no book " + book_id);
            }
            List<BBWordMediaUpdateInfo> infos = new ArrayList<>();
            for (int topicId : book.topic_ids) {
                StandInData.Word word = data.word(topicId);
                if (word != null) {
                    BBWordMediaUpdateInfo info = new BBWordMediaUpdateInfo();
                    info.topic_id = topicId;
                    info.tv_updated_at = word.tv_updated_at;
                    info.poster_updated_at = word.poster_updated_at;
                    infos.add(info);
                }
            }
            return infos;
        }

        /** The videos of the words of the account's book. */
        public List<BBWordMediaV3> get_video_list_learned_v2() {
            return videos(data.book(account.book_id).topic_ids);
        }

        /** The videos of the words the account collected. */
        public List<BBWordMediaV3> get_video_list_of_topic() {
            List<Integer> topicIds = new ArrayList<>();
            for (StandInData.CollectWord w : account.collect_words) {
                topicIds.add(w.topic_id);
            }
            return videos(topicIds);
        }

        /** The videos of the words beyond the account's book. */
        public List<BBWordMediaV3> get_video_list_explore_v2() {
            List<Integer> topicIds = new ArrayList<>();
            for (StandInData.Word word : data.words) {
                if (!data.book(account.book_id).topic_ids.contains(word.topic_id)) {
                    topicIds.add(word.topic_id);
                }
            }
            return videos(topicIds);
        }

        private List<BBWordMediaV3> videos(List<Integer> topicIds) {
            List<BBWordMediaV3> videos = new ArrayList<>();
            for (int topicId : topicIds) {
                StandInData.Word word = data.word(topicId);
                if (word != null && word.tv_path != null) {
                    BBWordMediaV3 video = new BBWordMediaV3();
                    video.word = word.word;
                    video.word_mean_cn = word.meanings;
                    video.tv_path = word.tv_path;
                    videos.add(video);
                }
            }
            return videos;
        }

        /** The media of each asked topic that is a word of the data; no ids ask for the account's book. */
        public List<BBWordMediaV2> word_media_by_topic_ids_v2(List<Integer> topic_ids) {
            List<BBWordMediaV2> medias = new ArrayList<>();
            if (topic_ids == null || topic_ids.isEmpty()) {
                topic_ids = data.book(account.book_id).topic_ids;
            }
            for (int topicId : topic_ids) {
                StandInData.Word word = data.word(topicId);
                if (word != null) {
                    BBWordMediaV2 media = new BBWordMediaV2();
                    media.topic_id = topicId;
                    media.word = word.word;
                    media.word_mean_cn = word.meanings;
                    media.word_sentence = word.sentence;
                    media.poster_path = word.poster_path;
                    media.amr_audio_path = word.fm_path;
                    media.tv_updated_at = word.tv_updated_at;
                    media.poster_updated_at = word.poster_updated_at;
                    medias.add(media);
                }
            }
            return medias;
        }

        public BBWordMediaHalftimeList get_word_media_halftime_list() {
            BBWordMediaHalftimeList list = new BBWordMediaHalftimeList();
            list.halftime_audios = new ArrayList<>(data.halftime.halftime_audios);
            list.halftime_musics = new ArrayList<>(data.halftime.halftime_musics);
            list.begin_audio = data.halftime.begin_audio;
            list.end_audio = data.halftime.end_audio;
            return list;
        }
    }

    static class Stats extends Service {
        /** Keeps an upload whose check matches its text, unless the data says to refuse uploads. */
        public void submit_text_json_array(String text_json_array, String check, String log_id) throws BELogicException {
            if (data.refuse_stat_uploads) {
                throw new BELogicException("stat uploads refused");
            }
            if (!CheckCode.isValid(text_json_array, check)) {
                throw new BELogicException("check code mismatch for " + log_id);
            }
            data.stat_uploads.add(text_json_array);
        }
    }

    static class Socials extends Service {
        /** The users whose names hold query_str. */
        public List<BBSearchResult> search_user(String query_str) {
            List<BBSearchResult> found = new ArrayList<>();
            for (StandInData.User user : data.users) {
                if (user.name.contains(query_str)) {
                    BBSearchResult result = new BBSearchResult();
                    result.public_key = user.public_key;
                    result.name = user.name;
                    result.image = user.image;
                    result.book = user.book;
                    found.add(result);
                }
            }
            return found;
        }
    }

    /**
     * The PK fight server, a game's server played plainly. The rival is a seed user who answers one
     * problem every RIVAL_ANSWER_MILLIS after the start, rightly while the problem's place is below
     * its vocabulary in thousands. The problems are words of the account's book, each with its
     * meaning and three other words' meanings as options. A right answer earns POINTS; the
     * account's fight_score gains what its answers earned when the result is first given whole.
     * The rank is the account and its friends by fight_score.
     */
    static class Fights extends Service {
        static final int PROBLEM_COUNT = 5;
        static final int OPTION_COUNT = 4;
        static final int POINTS = 10;
        static final long RIVAL_ANSWER_MILLIS = 500;
        /** What join answers: the app's judge poll interval, in milliseconds. */
        static final int JUDGE_POLL_INTERVAL = 1000;

        private final Random random = new Random();
        private boolean joined;
        private Fight fight;
        private int fightCount;

        static class Fight {
            String id;
            StandInData.User rival;
            List<BBProblem> problems = new ArrayList<>();
            /** Places of the problems the account answered. */
            Set<Integer> answered = new HashSet<>();
            int score;
            boolean ready;
            /** When start first answered true, else 0. */
            long startedAt;
            boolean settled;

            int rivalAnswered() {
                return startedAt == 0 ? 0 : (int) Math.min(problems.size(), (System.currentTimeMillis() - startedAt) / RIVAL_ANSWER_MILLIS);
            }

            int rivalScore() {
                return Math.min(rivalAnswered(), rival.vocabulary / 1000) * POINTS;
            }
        }

        public BBScoreInfo user_score() {
            BBScoreInfo score = new BBScoreInfo();
            score.total_score = account.fight_score;
            return score;
        }

        public List<BBRankInfo> rank() {
            List<BBRankInfo> ranks = new ArrayList<>();
            ranks.add(rankInfo(account.nick_name, account.fight_score));
            for (String key : account.friends) {
                StandInData.User friend = data.user(key);
                if (friend != null) {
                    ranks.add(rankInfo(friend.name, friend.fight_score));
                }
            }
            Collections.sort(ranks, new Comparator<BBRankInfo>() {
                @Override
                public int compare(BBRankInfo a, BBRankInfo b) {
                    return b.total_score - a.total_score;
                }
            });
            return ranks;
        }

        private static BBRankInfo rankInfo(String name, int score) {
            BBRankInfo info = new BBRankInfo();
            info.display_name = name;
            info.total_score = score;
            return info;
        }

        public int join(BBUserInfo user_info, BBPosition position) {
            joined = true;
            fight = null;
            return JUDGE_POLL_INTERVAL;
        }

        public void heartbeat() throws BELogicException {
            checkJoined();
        }

        public void exit() {
            joined = false;
            fight = null;
        }

        public BBRandomMatchInfo random_match(BBUserInfo user_info) throws BELogicException {
            checkJoined();
            newFight(data.users.get(random.nextInt(data.users.size())));
            BBRandomMatchInfo info = new BBRandomMatchInfo();
            info.fight_id = fight.id;
            info.rival = basicInfo(fight.rival);
            return info;
        }

        /** Every seed user is a candidate near the account, and selects back whoever selects it. */
        public BBMatchInfo match(BBSelectInfo select_info) throws BELogicException {
            checkJoined();
            BBMatchInfo info = new BBMatchInfo();
            info.candidates = new ArrayList<>();
            for (StandInData.User user : data.users) {
                info.candidates.add(basicInfo(user));
            }
            info.select_me = new ArrayList<>();
            if (select_info.select != null) {
                StandInData.User rival = data.user(select_info.select.token);
                if (rival == null) {
                    throw new BELogicException("no candidate " + select_info.select.token);
                }
                if (fight == null || fight.rival != rival) {
                    newFight(rival);
                }
                info.select_me.add(rival.public_key);
                info.matched = basicInfo(rival);
                info.fight_id = fight.id;
            }
            return info;
        }

        public List<BBProblem> problem(BBUserInfo user_info, String fight_id) throws BELogicException {
            return fight(fight_id).problems;
        }

        public void ready(BBUserInfo user_info) throws BELogicException {
            fight(null).ready = true;
        }

        /** True once the account is ready (the rival always is). */
        public boolean start(BBUserInfo user_info) throws BELogicException {
            Fight f = fight(null);
            if (f.ready && f.startedAt == 0) {
                f.startedAt = System.currentTimeMillis();
            }
            return f.ready;
        }

        public BBSubmitReply submit(BBAnswer answer, String fight_id, int local_result) throws BELogicException {
            Fight f = fight(fight_id);
            if (f.startedAt == 0) {
                throw new BELogicException("the fight has not started");
            }
            int place = 0;
            while (place < f.problems.size() && f.problems.get(place).id != answer.problem_id) {
                place++;
            }
            if (place == f.problems.size() || !f.answered.add(place)) {
                throw new BELogicException("no open problem " + answer.problem_id);
            }
            if (answer.choice == f.problems.get(place).answer) {
                f.score += POINTS;
            }
            BBSubmitReply reply = new BBSubmitReply();
            reply.score = f.score;
            reply.rival_score = f.rivalScore();
            return reply;
        }

        /** need_wait: the problems either side has still to answer. */
        public BBResult result(BBUserInfo user_info) throws BELogicException {
            Fight f = fight(null);
            BBResult result = new BBResult();
            result.need_wait = 2 * f.problems.size() - f.answered.size() - f.rivalAnswered();
            result.score = f.score;
            result.rival_score = f.rivalScore();
            result.win = Integer.signum(result.score - result.rival_score);
            if (result.need_wait == 0 && !f.settled) {
                f.settled = true;
                account.fight_score += f.score;
            }
            result.total_score = account.fight_score;
            return result;
        }

        public String promotion() {
            return data.fight_promotion;
        }

        private void checkJoined() throws BELogicException {
            if (!joined) {
                throw new BELogicException("not joined");
            }
        }

        /** The account's fight; fight_id, when given, must be its id. */
        private Fight fight(String fight_id) throws BELogicException {
            if (fight == null || (fight_id != null && !fight_id.equals(fight.id))) {
                throw new BELogicException("no fight " + fight_id);
            }
            return fight;
        }

        private void newFight(StandInData.User rival) {
            fight = new Fight();
            fight.id = "fight-" + (++fightCount);
            fight.rival = rival;
            List<StandInData.Word> words = new ArrayList<>();
            for (int topicId : data.book(account.book_id).topic_ids) {
                if (data.word(topicId) != null) {
                    words.add(data.word(topicId));
                }
            }
            Collections.shuffle(words, random);
            for (StandInData.Word word : words.subList(0, Math.min(PROBLEM_COUNT, words.size()))) {
                List<String> options = new ArrayList<>();
                List<StandInData.Word> others = new ArrayList<>(data.words);
                others.remove(word);
                Collections.shuffle(others, random);
                for (StandInData.Word other : others.subList(0, OPTION_COUNT - 1)) {
                    options.add(other.meanings);
                }
                BBProblem problem = new BBProblem();
                problem.id = word.topic_id;
                problem.word = word.word;
                problem.answer = random.nextInt(OPTION_COUNT);
                options.add(problem.answer, word.meanings);
                problem.options = options;
                fight.problems.add(problem);
            }
        }

        private static BBFightUserBasicInfo basicInfo(StandInData.User user) {
            BBFightUserBasicInfo info = new BBFightUserBasicInfo();
            info.token = user.public_key;
            info.display_name = user.name;
            info.image = user.image;
            return info;
        }
    }
}
