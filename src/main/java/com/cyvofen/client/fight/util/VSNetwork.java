/*
 * Wraps the fight service's remote calls for the client. Each public method builds an anonymous
 * Request whose doInBackground makes one or more client calls. Its onResult then turns the network
 * bean into a local bean and passes it to a ResponseListener. Requests are queued on the shared
 * thrift proxy under a tag, so cancel(tag) stops every request of that kind. pollMatch, pollStart,
 * pollJudge and heartbeat loop on the background thread, sleeping between calls until they get a
 * result, hit a timeout or are canceled. The single instance holds the judge poll settings, which
 * join's reply feeds into pollJudge, and a lock that lets only one match poll run at a time.
 */
package com.cyvofen.client.fight.util;

import android.util.Log;

import com.cyvofen.client.business.thrift.CyvofenThrifts;
import com.cyvofen.client.business.thrift.ThriftRequest;
import com.cyvofen.client.fight.localbean.Answer;
import com.cyvofen.client.fight.localbean.CandidateInfo;
import com.cyvofen.client.fight.localbean.FriendInfo;
import com.cyvofen.client.fight.localbean.MatchInfo;
import com.cyvofen.client.fight.localbean.Position;
import com.cyvofen.client.fight.localbean.Problem;
import com.cyvofen.client.fight.localbean.RandomMatchInfo;
import com.cyvofen.client.fight.localbean.SelectInfo;
import com.cyvofen.client.fight.localbean.SubmitReply;
import com.cyvofen.client.fight.localbean.UserInfo;
import com.cyvofen.client.fight.localbean.UserScore;
import com.cyvofen.client.framework.log.L;
import com.cyvofen.online.bs_fights.BBMatchInfo;
import com.cyvofen.online.bs_fights.BBProblem;
import com.cyvofen.online.bs_fights.BBRandomMatchInfo;
import com.cyvofen.online.bs_fights.BBRankInfo;
import com.cyvofen.online.bs_fights.BBResult;
import com.cyvofen.online.bs_fights.BBScoreInfo;
import com.cyvofen.online.bs_fights.BBSubmitReply;
import com.cyvofen.online.bs_fights.BSFights;
import com.cyvofen.online.structs.BELogicException;
import com.cyvofen.online.structs.BESystemException;

import java.util.List;

import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.TServiceClient;

public class VSNetwork {
    /**
     * Milliseconds, like the other timings below; pollMatch measures this from its own start, then
     * posts onTimeout and stops.
     */
    private static final long MATCH_POLL_TIMEOUT = 120000;
    private static final long MATCH_POLL_INTERVAL = 3000;
    private static final int MATCH_NOT_SELECT_ME_TIMEOUT = 15000;
    /**
     * Floor applied in setJudgePollInterval, so a small join reply still leaves pollJudge sleeping
     * at least this long between calls.
     */
    private static final long MIN_JUDGE_POLL_INTERVAL = 1000;
    /**
     * pollStart returns false once this much time has passed without a true reply.
     */
    private static final long START_POLL_TIMEOUT = 30000;
    private static final long START_POLL_INTERVAL = 1500;
    /**
     * Sleep between heartbeat calls; the loop runs until its HEARTBEAT_TAG request is canceled or
     * interrupted.
     */
    private static final long HEARTBEAT_POLL_INTERVAL = 15000;

    /**
     * Service path given to every Request's superclass, so every call in this class goes to the
     * same endpoint.
     */
    public static final String DOMAIN = "/rpc/fights";


    /**
     * Fixed tags: exit, heartbeat and getMarket use the first three, and passing any of them to
     * cancel stops every request queued under it.
     */
    public static final String EXIT_TAG = "EXIT";
    public static final String HEARTBEAT_TAG = "HEARTBEAT";
    public static final String GET_MARKET_TAG = "GET_MARKET_TAG";
    public static final String POLL_MATCH_TAG = "POLL_MATCH";

    /**
     * Held for the whole of a pollMatch loop, so a second pollMatch on this instance blocks on its
     * background thread until the first returns.
     */
    Object pollMatchLock = new Object();

    private static VSNetwork sInstance;

    /**
     * Creates the shared instance on first use; synchronized so two first callers cannot make two
     * copies of the judge settings and match lock.
     */
    public synchronized static VSNetwork getInstance() {
        if (sInstance == null) {
            sInstance = new VSNetwork();
        }
        return sInstance;
    }

    /**
     * Both start at 0. The interval is set from the join reply and the timeout only through its
     * setter; with a timeout of 0, pollJudge returns after its first result call.
     */
    private long judgePollInterval;
    private long judgePollTimeout;

    public long getJudgePollInterval() {
        return judgePollInterval;
    }

    public void setJudgePollInterval(long judgePollInterval) {
        // Clamps to the floor: a reply of 500 gives 1000, while a reply of 2000 stays 2000.
        this.judgePollInterval = Math.max(judgePollInterval, MIN_JUDGE_POLL_INTERVAL);
    }

    public long getJudgePollTimeout() {
        return judgePollTimeout;
    }

    public void setJudgePollTimeout(long judgePollTimeout) {
        this.judgePollTimeout = judgePollTimeout;
    }

    public void cancel(String tag) {
        // Cancels every request on the shared proxy with this tag; for the poll loops,
        // Request.cancel also interrupts a pending sleep.
        CyvofenThrifts.getProxy().cancelAllWithTag(tag);
    }

    /**
     * Errors of type TTransportException go to reportTransportError. The two server exception types get their own
     * reports, and anything else is reported as unknown, with a stack trace.
     */
    public void reportError(String tag, Exception e) {
        if (e instanceof TTransportException) {
            reportTransportError(tag, (TTransportException)e);
        } else if (e instanceof BESystemException) {
            reportSystemError(tag, (BESystemException)e);
        } else if (e instanceof BELogicException) {
            reportLogicError(tag, (BELogicException)e);
        } else {
            reportUnknownError(tag, e);
        }
    }

    /**
     * Each reporter writes the same text under the tag VSNetwork to both the Android log and the
     * app logger L.log.
     */
    protected void reportTransportError(String tag, TTransportException e) {
        Log.e("VSNetwork", "Transport error with tag: " + tag + ", message: " + e.getMessage());
        L.log.error("[VSNetwork] Transport error with tag: " + tag + ", message: " + e.getMessage());
    }

    protected void reportSystemError(String tag, BESystemException e) {
        Log.e("VSNetwork", "System error with tag: " + tag + ", message: " + e.getMessage());
        L.log.error("[VSNetwork] System error with tag: " + tag + ", message: " + e.getMessage());
    }

    protected void reportLogicError(String tag, BELogicException e) {
        Log.e("VSNetwork", "Logic error with tag: " + tag + ", message: " + e.getMessage());
        L.log.error("[VSNetwork] Logic error with tag: " + tag + ", message: " + e.getMessage());
    }

    protected void reportUnknownError(String tag, Exception e) {
        Log.e("VSNetwork", "Unknown error with tag: " + tag + ", message: " + e.getMessage());
        e.printStackTrace();
        L.log.error("[VSNetwork] Unknown error with tag: " + tag + ", message: " + e.getMessage());
    }

    /**
     * onResponse receives the converted local result, and onError receives any exception raised by
     * the call.
     */
    public abstract static class ResponseListener<R> {

        protected abstract void onError(Exception e);

        protected abstract void onResponse(R result);
    }

    /**
     * C is the client type, NR the raw result doInBackground returns, and LR the local type the
     * listener gets; each subclass converts NR to LR in onResult.
     */
    abstract static class Request<C extends TServiceClient, LR, NR> extends ThriftRequest<C, NR> {
        private ResponseListener<LR> listener;

        /**
         * The tag set here is what cancel(tag) matches on.
         */
        public Request(String tag, ResponseListener<LR> listener) {
            super(DOMAIN);
            setTag(tag);
            this.listener = listener;
        }

        public void start() {
            // Only queues the request; the remote call runs later in doInBackground.
            CyvofenThrifts.getProxy().add(this);
        }

        @Override
        protected void onError(Exception e) {
            // Forwards straight to the listener, which is why heartbeat and exit, which pass a
            // null listener, override this with an empty body.
            listener.onError(e);
        }

        @Override
        public void cancel(){
            // Besides marking the request canceled, this interrupts the inherited thread when it
            // is set, which wakes any Thread.sleep in the poll loops below so they return null or
            // break out.
            super.cancel();
            if (thread != null) {
                thread.interrupt();
            }
        }
    }

    public void getUserScore(String tag, final ResponseListener<UserScore> listener) {
        new Request<BSFights.Client, UserScore, BBScoreInfo>(tag, listener) {

            @Override
            protected BBScoreInfo doInBackground(BSFights.Client client) throws Exception {
                return client.user_score();
            }

            @Override
            protected void onResult(BBScoreInfo result) {
                // The score bean is converted before it reaches the listener; getFriendRank does
                // the same for a list.
                listener.onResponse(UserScore.fromNetwork(result));
            }
        }.start();
    }

    public void getFriendRank(String tag, final ResponseListener<List<FriendInfo>> listener) {
        new Request<BSFights.Client, List<FriendInfo>, List<BBRankInfo>>(tag, listener) {

            @Override
            protected List<BBRankInfo> doInBackground(BSFights.Client client) throws Exception {
                return client.rank();
            }

            @Override
            protected void onResult(List<BBRankInfo> result) {
                listener.onResponse(FriendInfo.listFromNetwork(result));
            }
        }.start();
    }

    public void join(String tag, final ResponseListener<Integer> listener, final UserInfo userInfo, final Position position) {
        Log.i("VSNetwork", "join");
        new Request<BSFights.Client, Integer, Integer>(tag, listener){
            @Override
            protected Integer doInBackground(BSFights.Client client) throws Exception {
                Integer result = client.join(UserInfo.toNetwork(userInfo), Position.toNetwork(position));
                // the join reply is used as the judge poll interval
                setJudgePollInterval(result);
                return result;
            }

            @Override
            protected void onResult(Integer result) {
                // The listener gets the raw reply, while the stored judge interval is the clamped
                // value.
                listener.onResponse(result);
            }
        }.start();
    }

    public void randomMatch(String tag, final ResponseListener<RandomMatchInfo> listener, final UserInfo userInfo) {
        new Request<BSFights.Client, RandomMatchInfo, BBRandomMatchInfo>(tag, listener){

            @Override
            protected BBRandomMatchInfo doInBackground(BSFights.Client client) throws Exception {
                // A single call with no loop, unlike pollMatch.
                return client.random_match(UserInfo.toNetwork(userInfo));
            }

            @Override
            protected void onResult(final BBRandomMatchInfo result) {
                listener.onResponse(RandomMatchInfo.fromNetwork(result));
            }
        }.start();
    }

    public static abstract class MatchListener<R> extends ResponseListener<R> {
        /**
         * pollMatch calls these in addition to onResponse: candidate updates every round, the
         * overall timeout, and the short and long not-selected notices.
         */
        protected abstract void updateCandidates(List<CandidateInfo> candidates, List<String> selectMe);
        protected abstract void onTimeout();
        protected abstract void onShortTimeNotSelectMe();
        protected abstract void onLongTimeNotSelectMe();
    }

    /**
     * pollMatch reads both again every round, so the caller can change the chosen rival while
     * polling runs; a later set time restarts the not-selected count.
     */
    public static abstract class RivalFactory {
        public abstract CandidateInfo getRival();
        public abstract long getRivalSetTime();
    }

    public void pollMatch(String tag, final MatchListener<MatchInfo> listener, final UserInfo userInfo, final RivalFactory factory) {
        new Request<BSFights.Client, MatchInfo, BBMatchInfo>(tag, listener) {
            @Override
            protected BBMatchInfo doInBackground(BSFights.Client client) throws Exception {
                synchronized (pollMatchLock) {
                    // The start time is the base for the 120000 ms limit, and rivalSetTime is the
                    // base for the not-selected notices.
                    long startTime = System.currentTimeMillis();
                    long rivalSetTime = factory.getRivalSetTime();
                    while (!isCanceled()) {
                        Log.i("VSNetwork", "match");
                        // On timeout the request posts onTimeout, cancels itself and returns null
                        // instead of a match.
                        if (System.currentTimeMillis() - startTime > MATCH_POLL_TIMEOUT) {
                            // timeout
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onTimeout();
                                }
                            });
                            cancel();
                            return null;
                        }

                        CandidateInfo rival = factory.getRival();
                        // A null rival sends a SelectInfo with no rival info; the call is still
                        // made every round, and candidates are posted either way.
                        BBMatchInfo matchInfo = client.match(SelectInfo.toNetwork(new SelectInfo(userInfo, rival == null ? null : rival.getBasicInfo())));
                        final MatchInfo info = MatchInfo.fromNetwork(matchInfo);
                        // Candidates and selectMe are posted on every round, before the match
                        // check.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.updateCandidates(info.getCandidates(), info.getSelectMe());
                            }
                        });
                        CandidateInfo matched = info.getMatched();
                        // Succeeds only when the server's matched candidate equals the rival sent
                        // this round; the raw bean is returned and converted again in onResult.
                        if (rival != null && matched != null && rival.equals(matched)) {
                            return matchInfo;
                        }

                        // Once more than 15000 ms pass without a match for the chosen rival, one
                        // notice is posted. For example, 20000 ms gives count 1 (short), and 35000
                        // ms gives count 2 (long). The set time is read fresh too, so a rival chosen
                        // during polling gets its full 15000 ms.
                        if (rival != null) {
                            long time = System.currentTimeMillis() - Math.max(rivalSetTime, factory.getRivalSetTime());
                            if (time > MATCH_NOT_SELECT_ME_TIMEOUT) {
                                final int count = (int) time / MATCH_NOT_SELECT_ME_TIMEOUT;
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (count > 1) {
                                            listener.onLongTimeNotSelectMe();
                                        } else {
                                            listener.onShortTimeNotSelectMe();
                                        }
                                    }
                                });
                                // Resetting the base means the next notice waits another 15000 ms
                                // from now, so later counts are measured from the last notice
                                // rather than from the choice of rival.
                                rivalSetTime = System.currentTimeMillis();
                            }
                        }

                        try {
                            // Sleeps between rounds; an interrupt from cancel ends the poll with
                            // null.
                            Thread.sleep(MATCH_POLL_INTERVAL);
                        } catch (InterruptedException e) {
                            return null;
                        }
                    }
                }
                // Reached only when the loop sees the request canceled.
                return null;
            }

            @Override
            protected void onResult(BBMatchInfo result) {
                listener.onResponse(MatchInfo.fromNetwork(result));
            }
        }.start();
    }

    public void getProblems(String tag, ResponseListener<List<Problem>> listener, final UserInfo userInfo, final String fightId) {
        Log.i("VSNetwork", "getProblems");
        new Request<BSFights.Client, List<Problem>, List<BBProblem>>(tag, listener) {
            @Override
            protected List<BBProblem> doInBackground(BSFights.Client client) throws Exception {
                return client.problem(UserInfo.toNetwork(userInfo), fightId);
            }

            @Override
            protected void onResult(List<BBProblem> result) {
                listener.onResponse(Problem.listFromNetwork(result));
            }
        }.start();
    }

    public void ready(String tag, final ResponseListener<Void> listener, final UserInfo userInfo) {
        Log.i("VSNetwork", "ready");
        new Request<BSFights.Client, Void, Void>(tag, listener){
            @Override
            protected Void doInBackground(BSFights.Client client) throws Exception {
                client.ready(UserInfo.toNetwork(userInfo));
                return null;
            }

            @Override
            protected void onResult(Void result) {
                listener.onResponse(result);
            }
        }.start();
    }

    public void pollStart(String tag, final ResponseListener<Boolean> listener, final UserInfo userInfo) {
        new Request<BSFights.Client, Boolean, Boolean>(tag, listener){

            @Override
            protected Boolean doInBackground(BSFights.Client client) throws Exception {
                // The start call comes before the time and cancel checks, so at least one call is
                // made; with 1500 ms sleeps and quick replies, that is about 21 calls within 30000
                // ms.
                long startTime = System.currentTimeMillis();
                while ((true)) {
                    boolean result = client.start(UserInfo.toNetwork(userInfo));
                    if (result) {
                        return true;
                    }
                    if (System.currentTimeMillis() - startTime >= START_POLL_TIMEOUT || isCanceled()) {
                        return false;
                    }
                    Log.i("VSNetwork", "start");
                    try {
                        Thread.sleep(START_POLL_INTERVAL);
                    } catch (InterruptedException e) {
                        // An interrupted sleep yields null rather than false.
                        return null;
                    }
                }
            }

            @Override
            protected void onResult(Boolean result) {
                listener.onResponse(result);
            }
        }.start();
    }

    public void submit(String tag, final ResponseListener<SubmitReply> listener, final Answer answer, final String fightId, final int localResult) {
        Log.i("VSNetwork", "submit");
        new Request<BSFights.Client, SubmitReply, BBSubmitReply>(tag, listener){
            @Override
            protected BBSubmitReply doInBackground(BSFights.Client client) throws Exception {
                // localResult is passed to the server unchanged, alongside the converted answer.
                return client.submit(Answer.toNetwork(answer), fightId, localResult);
            }

            @Override
            protected void onResult(BBSubmitReply result) {
                listener.onResponse(SubmitReply.fromNetwork(result));
            }
        }.start();
    }

    public void pollJudge(String tag, final ResponseListener<com.cyvofen.client.fight.localbean.Result> listener, final UserInfo userInfo) {
        new Request<BSFights.Client, com.cyvofen.client.fight.localbean.Result, BBResult>(tag, listener) {

            @Override
            protected BBResult doInBackground(BSFights.Client client) throws Exception {
                long startTime = System.currentTimeMillis();
                while (true) {
                    // The interval and timeout are read through their getters each round, so a
                    // join that finishes during polling changes the next sleep.
                    BBResult result = client.result(UserInfo.toNetwork(userInfo));
                    if (result.getNeed_wait() <= 0
                            || System.currentTimeMillis() - startTime >= getJudgePollTimeout()
                            || isCanceled()) {
                        // still waiting after the poll ended
                        if (result.getNeed_wait() > 0) {
                            // If the poll ends on time or cancel while need_wait is still above 0,
                            // the listener gets a BELogicException through onError instead of a
                            // result.
                            throw new BELogicException();
                        }
                        return result;
                    }
                    Log.i("VSNetwork", "judge");
                    try {
                        Thread.sleep(getJudgePollInterval());
                    } catch (InterruptedException e) {
                        return null;
                    }
                }
            }

            @Override
            protected void onResult(BBResult result) {
                listener.onResponse(com.cyvofen.client.fight.localbean.Result.fromNetwork(result));
            }
        }.start();
    }

    public void heartbeat() {
        new Request<BSFights.Client, Void, Void>(HEARTBEAT_TAG, null) {

            @Override
            protected Void doInBackground(BSFights.Client client) throws Exception {
                // A failing heartbeat call throws out of the loop and ends the heartbeats, and the
                // empty onError below hides the failure.
                while (!isCanceled()) {
                    Log.i("VSNetwork", "heartbeat");
                    client.heartbeat();
                    try {
                        Thread.sleep(HEARTBEAT_POLL_INTERVAL);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                return null;
            }

            @Override
            protected void onResult(Void result) {

            }

            @Override
            protected void onError(Exception e) {

            }
        }.start();
    }

    public void exit() {
        Log.i("VSNetwork", "exit");
        new Request<BSFights.Client, Void, Void>(EXIT_TAG, null) {

            @Override
            protected Void doInBackground(BSFights.Client client) throws Exception {
                // One call with no retry; both the result and any error are dropped.
                client.exit();
                return null;
            }

            @Override
            protected void onResult(Void result) {

            }

            @Override
            protected void onError(Exception e) {

            }
        }.start();
    }

    public void getMarket(ResponseListener<String> listener) {
        new Request<BSFights.Client, String, String>(GET_MARKET_TAG, listener) {
            @Override
            protected String doInBackground(BSFights.Client client) throws Exception {
                // Returns the promotion string as is, with no conversion.
                return client.promotion();
            }

            @Override
            protected void onResult(final String result) {
                listener.onResponse(result);
            }
        }.start();
    }
}
