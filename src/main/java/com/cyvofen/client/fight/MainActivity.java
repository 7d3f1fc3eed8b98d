/*
 * Drives one PK fight screen from join to result. onCreate picks the entry and, for the adjacent
 * match, first asks for the latest location. join starts the heartbeat and the matching, and
 * onMatched chains getProblems, ready and pollStart, each sent only after the previous one
 * answers. showProblem and answer then alternate over the problem list until judge polls for the
 * outcome. Errors end in fail and leave, and quit, guarded by a flag, stops the heartbeat and
 * exits the fight once, whether the result arrives first or the screen is destroyed first.
 */
package com.cyvofen.client.fight;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.util.LocationUtils;
import com.cyvofen.client.fight.localbean.Answer;
import com.cyvofen.client.fight.localbean.CandidateInfo;
import com.cyvofen.client.fight.localbean.MatchInfo;
import com.cyvofen.client.fight.localbean.Position;
import com.cyvofen.client.fight.localbean.Problem;
import com.cyvofen.client.fight.localbean.RandomMatchInfo;
import com.cyvofen.client.fight.localbean.Result;
import com.cyvofen.client.fight.localbean.SubmitReply;
import com.cyvofen.client.fight.localbean.UserBasicInfo;
import com.cyvofen.client.fight.localbean.UserInfo;
import com.cyvofen.client.fight.util.VSNetwork;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The PK fight, started from PKEntryFragment with the int extra "enrry": 1 random match, 2
 * adjacent match (the player picks one of the candidates). It joins, finds the rival, gets the
 * problems, says ready and waits for the start, submits each answer, then polls for the result,
 * with a heartbeat meanwhile; leaving sends exit. A failed call ends the fight with the error
 * VSNetwork reports.
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG = "VSMainActivity";

    private static final int ENTRY_RANDOM = 1;
    private static final int ENTRY_ADJACENT = 2;

    private TextView statusView;
    private TextView rivalView;
    private TextView scoreView;
    private TextView wordView;
    private ViewGroup candidatesView;
    private ViewGroup optionsView;

    /**
     * The player's avatar from VSManager, passed with every call that identifies the player.
     */
    private UserInfo userInfo;
    private String fightId;
    private List<Problem> problems;
    /**
     * Index into problems of the problem on screen; answer uses it to choose the next one.
     */
    private int current;
    /**
     * Uptime when the current problem's options appeared, the start of its answer time.
     */
    private long shownTime;
    /**
     * Set by the first quit() so that later calls do nothing.
     */
    private boolean quit;
    private Subscription locationSubscription;

    /**
     * The candidate picked in the adjacent match, read by the polling thread.
     */
    private volatile CandidateInfo rival;
    /**
     * When rival was last set, or when choosing began; handed to the match poll through
     * RivalFactory.
     */
    private volatile long rivalSetTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When StudyManager asks for a restart, the screen closes before any layout or network
        // work; onDestroy still runs after finish.
        if (StudyManager.getInstance().checkRestart(this)) {
            finish();
            return;
        }
        setContentView(R.layout.fight_activity_main);
        statusView = (TextView) findViewById(R.id.fight_status);
        rivalView = (TextView) findViewById(R.id.fight_rival);
        scoreView = (TextView) findViewById(R.id.fight_score);
        wordView = (TextView) findViewById(R.id.fight_word);
        candidatesView = (ViewGroup) findViewById(R.id.fight_candidates);
        optionsView = (ViewGroup) findViewById(R.id.fight_options);
        findViewById(R.id.fight_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        userInfo = VSManager.getInstance().getAvatar();
        // A missing extra means the random match, and any value other than 2 also takes the random
        // path.
        final int entry = getIntent().getIntExtra("enrry", ENTRY_RANDOM);
        statusView.setText(R.string.fight_joining);
        if (entry == ENTRY_ADJACENT) {
            // The adjacent match is among players near the player's last location.
            locationSubscription = LocationUtils.getLatestLocation().subscribe(new Action1<LocationUtils.LocationInfo>() {
                @Override
                public void call(LocationUtils.LocationInfo info) {
                    join(entry, new Position(info.latitude, info.longitude));
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    // Without a location the adjacent join still goes ahead, with no position
                    // sent.
                    join(entry, null);
                }
            });
        } else {
            join(entry, null);
        }
    }

    private void join(final int entry, Position position) {
        VSNetwork.getInstance().join(TAG, new FightListener<Integer>() {
            @Override
            protected void onResponse(Integer judgePollInterval) {
                // The heartbeat starts as soon as the join succeeds and runs until quit cancels
                // HEARTBEAT_TAG.
                VSNetwork.getInstance().heartbeat();
                if (entry == ENTRY_ADJACENT) {
                    pollMatch();
                } else {
                    randomMatch();
                }
            }
        }, userInfo, position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationSubscription != null) {
            locationSubscription.unsubscribe();
        }
        // Pending requests under TAG and the match poll, which runs under its own tag, are
        // cancelled; quit then exits the fight unless judge has already done so.
        VSNetwork.getInstance().cancel(TAG);
        VSNetwork.getInstance().cancel(VSNetwork.POLL_MATCH_TAG);
        quit();
    }

    private void randomMatch() {
        statusView.setText(R.string.fight_matching);
        VSNetwork.getInstance().randomMatch(TAG, new FightListener<RandomMatchInfo>() {
            @Override
            protected void onResponse(RandomMatchInfo info) {
                onMatched(info.getFightId(), info.getRival());
            }
        }, userInfo);
    }

    private void pollMatch() {
        statusView.setText(R.string.fight_choose_rival);
        // Starts the choosing clock now, before any candidate has been picked.
        rivalSetTime = System.currentTimeMillis();
        VSNetwork.getInstance().pollMatch(VSNetwork.POLL_MATCH_TAG, new VSNetwork.MatchListener<MatchInfo>() {
            @Override
            protected void updateCandidates(List<CandidateInfo> candidates, List<String> selectMe) {
                // Each poll round rebuilds the buttons from scratch from the latest candidate
                // list.
                candidatesView.removeAllViews();
                for (final CandidateInfo candidate : candidates) {
                    String name = candidate.getBasicInfo().getDisplayName();
                    Button button = new Button(MainActivity.this);
                    // Candidates whose token is in selectMe are labelled as having selected the
                    // player.
                    button.setText(selectMe.contains(candidate.getBasicInfo().getToken()) ? getString(R.string.fight_selects_me, name) : name);
                    // CandidateInfo equality is by token, so the picked rival stays highlighted
                    // even though each round builds new objects.
                    button.setSelected(candidate.equals(rival));
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The pick reaches the server on a later poll round through the
                            // RivalFactory below, together with the new rivalSetTime.
                            rival = candidate;
                            rivalSetTime = System.currentTimeMillis();
                            statusView.setText(getString(R.string.fight_rival, candidate.getBasicInfo().getDisplayName()));
                        }
                    });
                    candidatesView.addView(button);
                }
            }

            @Override
            protected void onTimeout() {
                leave(R.string.fight_match_timeout);
            }

            @Override
            protected void onShortTimeNotSelectMe() {
                statusView.setText(R.string.fight_not_select_me_short);
            }

            @Override
            protected void onLongTimeNotSelectMe() {
                statusView.setText(R.string.fight_not_select_me_long);
            }

            @Override
            protected void onResponse(MatchInfo info) {
                // The match is made: the candidate buttons go and the matched player becomes the
                // rival.
                candidatesView.removeAllViews();
                onMatched(info.getFightId(), info.getMatched().getBasicInfo());
            }

            @Override
            protected void onError(Exception e) {
                fail(e);
            }
        }, userInfo, new VSNetwork.RivalFactory() {
            @Override
            public CandidateInfo getRival() {
                return rival;
            }

            @Override
            public long getRivalSetTime() {
                return rivalSetTime;
            }
        });
    }

    private void onMatched(String fightId, UserBasicInfo rival) {
        this.fightId = fightId;
        rivalView.setText(getString(R.string.fight_rival, rival.getDisplayName()));
        statusView.setText(R.string.fight_waiting_start);
        // getProblems, ready and pollStart are nested so that each is sent only after the previous
        // one succeeded; a failure at any step goes to fail.
        VSNetwork.getInstance().getProblems(TAG, new FightListener<List<Problem>>() {
            @Override
            protected void onResponse(List<Problem> result) {
                problems = result;
                VSNetwork.getInstance().ready(TAG, new FightListener<Void>() {
                    @Override
                    protected void onResponse(Void result) {
                        VSNetwork.getInstance().pollStart(TAG, new FightListener<Boolean>() {
                            @Override
                            protected void onResponse(Boolean started) {
                                // false means the fight did not start, so the screen closes with
                                // the start timeout message.
                                if (started) {
                                    // Both scores start at 0:0 before the first problem.
                                    scoreView.setText(getString(R.string.fight_score, 0, 0));
                                    showProblem(0);
                                } else {
                                    leave(R.string.fight_start_timeout);
                                }
                            }
                        }, userInfo);
                    }
                }, userInfo);
            }
        }, userInfo, fightId);
    }

    private void showProblem(int index) {
        current = index;
        // index must be within problems; answer only calls this when current + 1 is below the
        // size.
        final Problem problem = problems.get(index);
        statusView.setText(getString(R.string.fight_progress, index + 1, problems.size()));
        wordView.setText(problem.getWord());
        optionsView.removeAllViews();
        for (int i = 0; i < problem.getOptions().size(); i++) {
            final int choice = i;
            Button option = new Button(this);
            option.setText(problem.getOptions().get(i));
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer(problem, choice);
                }
            });
            optionsView.addView(option);
        }
        // Uptime rather than wall-clock time, so a clock change during the problem cannot skew the
        // measured time.
        shownTime = SystemClock.uptimeMillis();
    }

    private void answer(Problem problem, int choice) {
        // Removing the options first means a second tap cannot submit the same problem twice.
        optionsView.removeAllViews();
        // 1 when the chosen index equals the problem's answer index, else 0; it is sent alongside
        // the answer.
        int localResult = choice == problem.getAnswer() ? 1 : 0;
        // Elapsed uptime in milliseconds: shown at 10000 and tapped at 13250 gives 3250.
        Answer answer = new Answer(problem.getId(), choice, (int) (SystemClock.uptimeMillis() - shownTime));
        VSNetwork.getInstance().submit(TAG, new FightListener<SubmitReply>() {
            @Override
            protected void onResponse(SubmitReply reply) {
                scoreView.setText(getString(R.string.fight_score, reply.getMyScore(), reply.getRivalScore()));
                // The next problem comes only after the server's reply. With 5 problems, the reply
                // to index 4 gives 5 < 5, which is false, so the fight goes to judge.
                if (current + 1 < problems.size()) {
                    showProblem(current + 1);
                } else {
                    judge();
                }
            }
        }, answer, fightId, localResult);
    }

    private void judge() {
        wordView.setText(null);
        statusView.setText(R.string.fight_waiting_result);
        VSNetwork.getInstance().pollJudge(TAG, new FightListener<Result>() {
            @Override
            protected void onResponse(Result result) {
                // The fight is over and the total score has changed, so the entry screens are told
                // to reload it.
                VSManager.getInstance().isJustFinish = true;
                VSManager.getInstance().isInfoPanelSynced = false;
                // Only the sign of win matters: positive is a win, negative a loss and zero a
                // draw.
                int outcome = result.getWin() > 0 ? R.string.fight_win : result.getWin() < 0 ? R.string.fight_lose : R.string.fight_draw;
                scoreView.setText(getString(R.string.fight_score, result.getScore(), result.getRivalScore()));
                statusView.setText(getString(R.string.fight_result, getString(outcome), result.getTotalScore()));
                // Exits as soon as the result is shown; the later quit from onDestroy then does
                // nothing.
                quit();
            }
        }, userInfo);
    }

    private void fail(Exception e) {
        // The error is reported before the screen closes; finish leads to onDestroy, which cancels
        // the other requests and quits.
        VSNetwork.getInstance().reportError(TAG, e);
        leave(R.string.fight_network_error);
    }

    private void leave(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Stops the heartbeat and leaves the fight on the server, once.
     */
    private void quit() {
        if (quit) {
            return;
        }
        quit = true;
        VSNetwork.getInstance().cancel(VSNetwork.HEARTBEAT_TAG);
        VSNetwork.getInstance().exit();
    }

    /**
     * A failed call ends the fight.
     */
    private abstract class FightListener<T> extends VSNetwork.ResponseListener<T> {
        /**
         * As an inner class, every listener built here ends this activity's fight on error, so
         * each call only supplies onResponse.
         */
        @Override
        protected void onError(Exception e) {
            fail(e);
        }
    }
}
