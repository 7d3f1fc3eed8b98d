package standin.server;

import com.cyvofen.online.structs.BELogicException;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's server (its data): what ServerStandIn serves, kept in memory and seeded
 * from stubs/resources/standin/seed.json (read with Gson, keys as the field names below). Later
 * parts of the app add their keys here and in that file.
 */
public class StandInData {

    public static class Account {
        public int user_id;
        public String token;
        public String user_name;
        public String nick_name;
        public int create_time;
        /** The book the account studies, and its new words a day. */
        public int book_id;
        public int daily_count;
        /** How the account learned words (any book's). */
        public List<LearnedWord> learned_words = new ArrayList<>();
        public int word_done_count;
        public List<Integer> finished_books = new ArrayList<>();
        /** Days whose plan was finished, as epoch seconds of the day's start. */
        public List<Integer> finish_plan_dates = new ArrayList<>();
        public List<CollectWord> collect_words = new ArrayList<>();
        public StudyConfig study_config = new StudyConfig();
        public int spell_mode;
        public int listening_mode;
        public VocabInfo vocab_info;
        /** Public keys of the account's friends, of users who asked to become friends, of users it asked. */
        public List<String> friends = new ArrayList<>();
        public List<String> friend_requests = new ArrayList<>();
        public List<String> applied_friends = new ArrayList<>();
        /** The PK total score: what the answers of its fights earned. */
        public int fight_score;
        /** 1 when the account is offered the matching review (the app's KV "user.has_word_friends"). */
        public int has_word_friends;
    }

    /** Another user of the server, as the friend calls show one. */
    public static class User {
        public String public_key;
        public String name;
        public String image;
        public String book;
        public int vocabulary;
        public int fight_score;
    }

    /** What a user did, at time (seconds). */
    public static class Feed {
        public String public_key;
        public String content;
        public long time;
    }

    /** Times in ms, 0 for never. */
    public static class LearnedWord {
        public int topic_id;
        public long first_learn_time;
        public long last_done_time;
        public int stage;
        public int wrong_count;
        public long kill_time;
    }

    public static class CollectWord {
        public int book_id;
        public int topic_id;
        public long created_at;
    }

    public static class StudyConfig {
        public boolean is_fast_mode;
        public int fast_mode_words_count;
        public boolean is_pi_mode;
    }

    public static class VocabInfo {
        public int size;
        public int steps;
        public int extra_words;
        public int extra_range;
        public boolean anomaly;
    }

    public static class Book {
        public int id;
        public String name;
        public List<Integer> topic_ids = new ArrayList<>();
    }

    public static class Word {
        public int topic_id;
        public String word;
        public String meanings;
        public String sentence;
        /** Its phrases, a line each, or null. */
        public String short_phrase;
        /** Topic ids of words easily taken for this one. */
        public List<Integer> similar = new ArrayList<>();
        /** The server counts it an easy word. */
        public boolean easy;
        public long tv_updated_at;
        public long poster_updated_at;
        /** The word's video and FM audio: placeholder paths, which tests register with ShadowMediaPlayer; null when it has none. */
        public String tv_path;
        public String fm_path;
        /** The word's poster on the media host (ServerStandIn serves it as a picture), or null. */
        public String poster_path;
    }

    /** The word FM's halftime media paths. */
    public static class Halftime {
        public List<String> halftime_audios = new ArrayList<>();
        public List<String> halftime_musics = new ArrayList<>();
        public String begin_audio;
        public String end_audio;
    }

    public static class Notification {
        public int id;
        public int notification_type;
        public String title;
        public String title_desc;
        public String img_url;
        public String content;
        public int is_hidden;
        public int time;
        public String head_img;
        /** A header message of the message centre (get_top_sys_notifications). */
        public boolean top;
    }

    /** The promotion the main tabs show while it runs (seconds); image is a path served here. */
    public static class Promotion {
        public long start_time;
        public long end_time;
        public String image;
        public int redirect_type;
        public String redirect_url;
        public String taobao_item_id;
        public int sys_notify_id;
    }

    public static class Version {
        public boolean has_new_version;
        public String new_version;
        public String version_url;
        public String version_md5;
        public String version_description;
    }

    /** The version (tag) of every word package here. */
    public static final int ZPK_TAG = 1;

    public Account account;
    public List<Book> books = new ArrayList<>();
    public List<Word> words = new ArrayList<>();
    public List<Notification> notifications = new ArrayList<>();
    public Promotion promotion;
    public Version version;
    public List<User> users = new ArrayList<>();
    public List<Feed> feeds = new ArrayList<>();
    public Halftime halftime = new Halftime();
    /** The word lock's switch poster on the media host. */
    public String switch_poster_path;
    /** What the fight service's promotion call answers. */
    public String fight_promotion;
    /** The stats uploads received, each a JSON array text. */
    public List<String> stat_uploads = new ArrayList<>();
    /** When set (only a test sets it), the stats service refuses every upload. */
    public boolean refuse_stat_uploads;
    /** When set (only a test sets it), the studys service refuses to save the study settings. */
    public boolean refuse_study_saves;
    /** The stand-in's address, set when it starts. */
    public transient String url;

    public static StandInData seed() {
        try (Reader reader = new InputStreamReader(StandInData.class.getResourceAsStream("/standin/seed.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, StandInData.class);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in seed data", e);
        }
    }

    /** The account that token signs in, else a refusal. */
    public Account accountOf(String token) throws BELogicException {
        if (token == null || !token.equals(account.token)) {
            throw new BELogicException("invalid access token");
        }
        return account;
    }

    public Book book(int id) {
        for (Book book : books) {
            if (book.id == id) {
                return book;
            }
        }
        return null;
    }

    public User user(String publicKey) {
        for (User user : users) {
            if (user.public_key.equals(publicKey)) {
                return user;
            }
        }
        return null;
    }

    /** Whether path is a poster of the data: the switch poster or a word's. */
    public boolean hasPoster(String path) {
        if (path.equals(switch_poster_path)) {
            return true;
        }
        for (Word word : words) {
            if (path.equals(word.poster_path)) {
                return true;
            }
        }
        return false;
    }

    /** The path of the package of a word of a book: "/zpk/<book>_<topic>_<tag>.zpk". */
    public static String zpkPath(int bookId, int topicId) {
        return "/zpk/" + bookId + "_" + topicId + "_" + ZPK_TAG + ".zpk";
    }

    /** The word whose package is at path, or null. */
    public Word zpkWord(String path) {
        for (Book book : books) {
            for (int topicId : book.topic_ids) {
                if (path.equals(zpkPath(book.id, topicId))) {
                    return word(topicId);
                }
            }
        }
        return null;
    }

    public Word word(int topicId) {
        for (Word word : words) {
            if (word.topic_id == topicId) {
                return word;
            }
        }
        return null;
    }
}
