package standin.server;

import com.cyvofen.client.business.stats.CheckCode;
import com.cyvofen.online.bs_studys.BBDakaShareInfo;
import com.cyvofen.online.bs_studys.BBUserStudyConfig;
import com.cyvofen.online.bs_users.BBAchievement;
import com.cyvofen.online.bs_users.BBBookList;
import com.cyvofen.online.bs_users.BBBookListInfo;
import com.cyvofen.online.bs_users.BBCheckInfo;
import com.cyvofen.online.bs_users.BBLearnWordInfo;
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
import com.cyvofen.online.bs_words.BBWordMediaUpdateInfo;
import com.cyvofen.online.structs.BELogicException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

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
            }
            throw new BELogicException("no notification " + notify_id);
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
        public int save_user_study_config(BBUserStudyConfig config) {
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

        public int set_listening_mode(int mode) {
            account.listening_mode = mode;
            return 1;
        }

        public int set_spell_mode(int mode) {
            account.spell_mode = mode;
            return 1;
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

    static class Fights extends Service {
    }
}
