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
        /** Topic ids of words easily taken for this one. */
        public List<Integer> similar = new ArrayList<>();
        /** The server counts it an easy word. */
        public boolean easy;
        public long tv_updated_at;
        public long poster_updated_at;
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
    }

    public static class Version {
        public boolean has_new_version;
        public String new_version;
        public String version_url;
        public String version_md5;
        public String version_description;
    }

    public Account account;
    public List<Book> books = new ArrayList<>();
    public List<Word> words = new ArrayList<>();
    public List<Notification> notifications = new ArrayList<>();
    public Version version;
    /** The stats uploads received, each a JSON array text. */
    public List<String> stat_uploads = new ArrayList<>();
    /** When set (only a test sets it), the stats service refuses every upload. */
    public boolean refuse_stat_uploads;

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

    public Word word(int topicId) {
        for (Word word : words) {
            if (word.topic_id == topicId) {
                return word;
            }
        }
        return null;
    }
}
