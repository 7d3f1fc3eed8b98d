/*
 * Keeps one persisted switch per study pattern (spelling/cloze and listening) in a lazily filled
 * singleton map, and uses those switches to build request extras, push mode changes to the remote
 * study service, and decide whether a problem gets spelling. A switcher is read from key-value
 * storage the first time get() asks for it, and every setState writes it straight back.
 * setSwitcherMode changes local state before calling the service on the io scheduler, puts the old
 * state back if the call throws, and delivers the result on the main thread.
 */
package com.cyvofen.main.resource;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.cyvofen.client.business.dataset.helpers.KVHelper;
import com.cyvofen.client.business.dataset.models.TopicLearnRecord;
import com.cyvofen.client.business.managers.LearnRecordManager;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.thrift.ThriftObservables;
import com.cyvofen.client.framework.BaseAppHandler;
import com.cyvofen.learning_strategy.bean.ProblemProxy;
import com.cyvofen.online.bs_studys.BSStudys;

import java.util.Map;

public class PatternSwitchers {
    private static final String TAG = PatternSwitcher.class.getSimpleName();

    /**
     * Sent as "slideWindowSize" in both extras maps built below.
     */
    public static final int SLIDE_WINDOW_SIZE = 10;

    /**
     * Initial map capacity, one slot for each of the two switcher ids.
     */
    private static final int MAX_SWITCHER_COUNT = 2;

    public static final int ID_CLOZE = 1;

    public static final int ID_LISTEN = 2;

    private static final PatternSwitchers sInstance = new PatternSwitchers();

    /**
     * Keyed by switcher id and filled only by get(); get and flush both hold the instance lock
     * while using it.
     */
    private Map<Integer, PatternSwitcher> mSwitchers;


    private PatternSwitchers() {
        mSwitchers = new ArrayMap<>(MAX_SWITCHER_COUNT);
    }


    /**
     * Adds "strategyAgency" with "listenStrategy" set to the listen switcher state (1, 0 or -1)
     * when the current book allows listening, else -1, so a book without listening reads the same
     * as a closed switch.
     */
    public static Map<String, Object> generateNewAndReviewExtraArgs() {
        Map<String, Object> extras = new ArrayMap<>();
        extras.put("slideWindowSize", SLIDE_WINDOW_SIZE);
        Map<String, Object> strategy = new ArrayMap<>(1);

        final int bookId  = StudyManager.getInstance().getCurrentBookId();
        strategy.put("listenStrategy", (ProblemEnabler.getInstance().isListenEnable(bookId)? PatternSwitchers.inst().get(ID_LISTEN).getState() : -1));

        extras.put("strategyAgency", strategy);
        return extras;
    }

    public static Map<String, Object> generateReviewMoreExtraArgs() {
        Map<String, Object> extras = new ArrayMap<>();
        extras.put("slideWindowSize", SLIDE_WINDOW_SIZE);
        return extras;
    }

    public static PatternSwitchers inst() {
        return sInstance;
    }

    /**
     * Writes only switchers already cached by get(); ids never fetched are not touched.
     */
    public synchronized void flush() {
        for (PatternSwitcher patternSwitcher : mSwitchers.values()) {
            patternSwitcher.flush();
        }
    }

    /**
     * Loads from storage before caching, so the first caller already sees the persisted state; the
     * result is never null.
     */
    @NonNull
    public synchronized PatternSwitcher get(int switcherId) {
        PatternSwitcher switcher = mSwitchers.get(switcherId);
        if (switcher == null) {
            switcher = new PatternSwitcher(switcherId);
            switcher.load();

            mSwitchers.put(switcherId, switcher);
        }
        return switcher;
    }

    public static Observable<Integer> setSwitcherMode(final int switcherId, final int mode) {
        return ThriftObservables.<BSStudys.Client>createClient("/rpc/studys")
                .subscribeOn(Schedulers.io())
                .map(new Func1<BSStudys.Client, Integer>() {
                    @Override
                    public Integer call(BSStudys.Client client) {
                        // Captured before the change so a failed call can restore it.
                        final int stored = inst().get(switcherId).getState();
                        try {
                            // State is set and persisted before the remote call, so readers see
                            // the new mode while the call is in flight.
                            inst().get(switcherId).setState(mode);
                            StudyManager.getInstance().addRefreshRequestFlag(4);

                            if (switcherId == ID_CLOZE) {
                                 return client.set_spell_mode(mode);
                            } else if (switcherId == ID_LISTEN) {
                                return client.set_listening_mode(mode);
                            }

                            // Any other id gets 0 with no remote call, though its local state has
                            // already changed.
                            return 0;
                        } catch (Exception e) {
                            // A refused call puts the stored state back.
                            inst().get(switcherId).setState(stored);
                            // Wraps checked exceptions so the failure reaches subscribers through
                            // onError.
                            throw rx.exceptions.Exceptions.propagate(e);
                        }

                    }
                }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Turns the spelling (cloze) switcher on or off; bookId names the book it is turned for.
     */
    public Observable<Integer> switchCloze(boolean on, int bookId) {
        // On maps to STATE_OPEN (1) and off to STATE_CLOSE (-1); these switches never set
        // STATE_DEFAULT.
        return setSwitcherMode(ID_CLOZE, on ? PatternSwitcher.STATE_OPEN : PatternSwitcher.STATE_CLOSE);
    }

    public Observable<Integer> switchListen(boolean on, int bookId) {
        return setSwitcherMode(ID_LISTEN, on ? PatternSwitcher.STATE_OPEN : PatternSwitcher.STATE_CLOSE);
    }

    /**
     * Spelling is on only when the book allows it, the switch is not closed (the default state
     * counts as on), and bit 0 of coverage is set: coverage 3 enables it, coverage 2 does not.
     */
    public void judgeClozeMode(int problemId, int coverage) {
        final ProblemProxy problem = StudyManager.getInstance().getProblemProxyById(problemId);
        if (null == problem) {
            return;
        }

        final int bookId = StudyManager.getInstance().getCurrentBookId();
        final boolean clozeMode = ProblemEnabler.getInstance().isSpellEnable(bookId) &&
                                    PatternSwitchers.inst().get(PatternSwitchers.ID_CLOZE).getState() != PatternSwitcher.STATE_CLOSE &&
                                    ((coverage & 1) > 0);

        Log.d(TAG, "cloze mode enabled " + clozeMode + ", " + problemId
                + ", bookEnabled " + ProblemEnabler.getInstance().isSpellEnable(bookId)
                + ", coverage " + ((coverage & 1) > 0)
                + ", switcher state " + PatternSwitchers.inst().get(PatternSwitchers.ID_CLOZE).getState());

        if (clozeMode) {
            final TopicLearnRecord ltr = LearnRecordManager.getInstance().getTopicLearnRecord(problemId);
            // Uses the topic record's extra.ss, or 0 when there is no record for this problem.
            problem.enableSpell((null != ltr)? ltr.extra.ss : 0);
        } else {
            problem.disableSpell();
        }
    }

    public class PatternSwitcher {
        private static final int MAX_DEFAULT_COUNT = 3;

        public static final int STATE_OPEN = 1;

        public static final int STATE_DEFAULT = 0;

        public static final int STATE_CLOSE = -1;

        private int id;

        private int state;

        /**
         * Capped at 255 so it fits the low byte of the stored value.
         */
        private int defaultCount;

        PatternSwitcher(int id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;

            flush();
        }

        /**
         * Counts only while the switch is still in its default state.
         */
        public void incDefaultCount() {
            if (state != STATE_DEFAULT) return;

            defaultCount++;
            if (defaultCount > 255) {
                defaultCount = 255;
            }
        }

        /**
         * True once the default state has been counted three or more times.
         */
        public boolean needHint() {
            return state == STATE_DEFAULT && defaultCount >= MAX_DEFAULT_COUNT;
        }

        /**
         * Each id gets its own sub-key, so the two switches persist separately.
         */
        String getStoreKey() {
            return KVHelper.getSubKey("user.pattern_switcher", Integer.toString(id));
        }

        // Stored value keeps the state in the high byte and the default count in the low byte.
        void load() {
            int value = KVHelper.getInt(BaseAppHandler.getApp(), getStoreKey());

            // The arithmetic shift keeps the sign, so a closed state stored as 0xFF in the high
            // byte reads back as -1; a value such as 0x01000003 gives state 1 and count 3.
            state = (value & 0xff000000) >> 24;
            // Any other decoded value falls back to closed.
            if (state != STATE_DEFAULT && state != STATE_OPEN) {
                state = STATE_CLOSE;
            }

            defaultCount = value & 0x000000ff;
        }

        void flush() {
            // Packs a -1 state with count 2 as 0xFF000002, which load() decodes back to the same
            // pair.
            KVHelper.setInt(BaseAppHandler.getApp(), getStoreKey(), (state << 24) | defaultCount);
        }
    }

}
