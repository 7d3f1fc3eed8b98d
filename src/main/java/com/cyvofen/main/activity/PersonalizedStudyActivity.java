/*
 * Shows a settings screen for personalised study. Each row toggles one option: fast mode, cloze
 * and listening drills, image meanings, and a custom word package. Fast mode and the custom
 * package go through tagged RPC requests to the studys service, and their replies are fed back
 * into the screen. Cloze and listening are switched through PatternSwitchers subscriptions, and
 * image meanings through a local property. The server config is cached in mStudyConfig, and
 * updateConfig re-applies it on resume and on a new intent. Every request carries TAG, so
 * onDestroy can cancel whatever is still pending along with the open dialogs and subscriptions.
 */
package com.cyvofen.main.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import rx.Subscriber;
import rx.Subscription;

import com.cyvofen.client.business.dataset.helpers.KVHelper;
import com.cyvofen.client.business.dataset.helpers.PropertyHelper;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.thrift.CyvofenThrifts;
import com.cyvofen.client.business.thrift.ContextThriftRequest;
import com.cyvofen.client.business.thrift.ThriftRequest;
import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.business.widget.BczDialog;
import com.cyvofen.client.wordtesting.activity.ReadVocabTestLoadingActivity;
import com.cyvofen.main.resource.PatternSwitchers;
import com.cyvofen.main.resource.PatternSwitchers.PatternSwitcher;
import com.cyvofen.main.resource.ProblemEnabler;
import com.cyvofen.main.utils.BczDialogRecycler;
import com.cyvofen.online.bs_studys.BBUserStudyConfig;
import com.cyvofen.online.bs_studys.BSStudys;
import com.jiqianciji.andriod.ard.R;
import com.kyleduo.switchbutton.SwitchButton;

public class PersonalizedStudyActivity extends Activity implements View.OnClickListener {

    /**
     * Set on every request so onDestroy's cancelAllWithTag drops all of this screen's outstanding
     * calls.
     */
    static final String TAG = PersonalizedStudyActivity.class.getSimpleName();

    /**
     * Matched in onActivityResult to refetch the config after the package settings page returns.
     */
    private static final int REQUEST_CODE_PI_SETTING = 1;

    /**
     * Keys for mDialogRecycler.replace, so showing a dialog with the same key replaces the earlier
     * one instead of stacking a second.
     */
    private static final int DIALOG_ID_FAST_MODE = 1;
    private static final int DIALOG_ID_PI_SETTING = 2;
    /**
     * Fast-mode value last confirmed by the server. SetFastModeRequest reverts the switch to it on
     * failure, and finish reads it.
     */
    private boolean mFastModeEnabled;
    private SwitchButton mEasyWordSwitcher;
    private View mCancelPiView;

    /**
     * Stays null until the first GetConfigRequest succeeds, which is why onResume and onNewIntent
     * check it before re-applying.
     */
    private BBUserStudyConfig mStudyConfig;

    private BczDialogRecycler mDialogRecycler = new BczDialogRecycler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeUtil.setThemeOnActivityCreate(this);

        setContentView(R.layout.activity_personalized_study);

        initView();

        getConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mDialogRecycler.destroy();
        // Cancels any config, fast-mode or cancel requests still pending, so their callbacks do
        // not reach a destroyed activity.
        CyvofenThrifts.getProxy().cancelAllWithTag(TAG);

        if (mSetClozeSubscription != null && !mSetClozeSubscription.isUnsubscribed()) {
            mSetClozeSubscription.unsubscribe();
        }

        if (mSetListenSubscription != null && !mSetListenSubscription.isUnsubscribed()) {
            mSetListenSubscription.unsubscribe();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mStudyConfig != null) {
            updateConfig(mStudyConfig);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Redraws at once from the cached config, then fetches fresh values that overwrite it when
        // they arrive.
        Log.d(TAG, "onNewIntent " + intent);

        if (mStudyConfig != null) {
            updateConfig(mStudyConfig);
        }

        getConfig();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 无论如何，重新刷新一下界面
        if (requestCode == REQUEST_CODE_PI_SETTING) {
            getConfig();
        }
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);

        final LinearLayout layout = (LinearLayout) findViewById(R.id.lines);
        // Draws a divider between rows and another after the last one.
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);

        final GradientDrawable divider = new GradientDrawable();
        divider.setShape(GradientDrawable.RECTANGLE);
        divider.setColor(ThemeUtil.getThemeColorWithAttr(this, com.cyvofen.store.R.attr.color_line_settings));
        // A 2 px high divider. Width 0 lets it take the layout's width.
        divider.setSize(0, 2);
        layout.setDividerDrawable(divider);

        // The fast-mode switch starts with no listeners. updateConfig attaches them once the
        // server config is known.
        mEasyWordSwitcher = (SwitchButton) findViewById(R.id.easy_line).findViewById(android.R.id.checkbox);

        View piView = findViewById(R.id.pi_line);
        piView.setOnClickListener(this);

        mCancelPiView = piView.findViewById(R.id.cancel_pi);
        mCancelPiView.setOnClickListener(this);

        // Read once here to decide which drill rows appear. The toggle callbacks read the current
        // book id again at the moment the switch is changed.
        final int currentBookId = StudyManager.getInstance().getCurrentBookId();

        View clozeView = findViewById(R.id.cloze_line);
        if (ProblemEnabler.getInstance().isSpellEnable(currentBookId)) {
            clozeView.setVisibility(View.VISIBLE);
            SwitchButton clozeSwitch = (SwitchButton) clozeView.findViewById(android.R.id.checkbox);
            boolean checked = PatternSwitchers.inst().get(PatternSwitchers.ID_CLOZE).getState() == PatternSwitcher.STATE_OPEN;
            // Shows the state PatternSwitchers already holds before the listener is attached, so
            // the initial value is not sent back as a user change.
            clozeSwitch.setCheckedImmediatelyNoEvent(checked);
            clozeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                    // Keeps only the latest subscription, which onDestroy unsubscribes if it is
                    // still active.
                    mSetClozeSubscription = PatternSwitchers.inst().switchCloze(isChecked, StudyManager.getInstance().getCurrentBookId())
                            .subscribe(new Subscriber<Integer>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // restore the switch to the stored state
                                    ((SwitchButton) buttonView).setCheckedImmediatelyNoEvent(PatternSwitchers.inst().get(PatternSwitchers.ID_CLOZE).getState() == PatternSwitcher.STATE_OPEN);
                                }

                                @Override
                                public void onNext(Integer integer) {

                                }
                            });
                }
            });
        } else {
            clozeView.setVisibility(View.GONE);
        }

        View listenView = findViewById(R.id.listen_line);
        if (ProblemEnabler.getInstance().isListenEnable(currentBookId)) {
            listenView.setVisibility(View.VISIBLE);
            SwitchButton listenSwitch = (SwitchButton) listenView.findViewById(android.R.id.checkbox);
            boolean checked = PatternSwitchers.inst().get(PatternSwitchers.ID_LISTEN).getState() == PatternSwitcher.STATE_OPEN;
            listenSwitch.setCheckedImmediatelyNoEvent(checked);
            listenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                    // Mirrors the cloze row, but for the listening drill with ID_LISTEN.
                    mSetListenSubscription = PatternSwitchers.inst().switchListen(isChecked, StudyManager.getInstance().getCurrentBookId())
                            .subscribe(new Subscriber<Integer>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // restore the switch to the stored state
                                    ((SwitchButton) buttonView).setCheckedImmediatelyNoEvent(PatternSwitchers.inst().get(PatternSwitchers.ID_LISTEN).getState() == PatternSwitcher.STATE_OPEN);
                                }

                                @Override
                                public void onNext(Integer integer) {

                                }
                            });
                }
            });
        } else {
            listenView.setVisibility(View.GONE);
        }

        View showMeanLine = findViewById(R.id.show_word_mean_line);
        SwitchButton showMeanSwitch = (SwitchButton) showMeanLine.findViewById(android.R.id.checkbox);
        // Image meaning is a local property only, with no server call; it defaults to off when the
        // key is absent.
        boolean checked = PropertyHelper.getBoolean("show_image_mean", false);
        showMeanSwitch.setCheckedImmediatelyNoEvent(checked);
        showMeanSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PropertyHelper.put("show_image_mean", isChecked);
            }
        });
    }

    Subscription mSetClozeSubscription;
    Subscription mSetListenSubscription;

    /**
     * Opened when a user without a vocabulary test result touches the fast-mode switch. Its
     * positive button starts the vocabulary test screen.
     */
    final void promptVocabTest() {
        BczDialog dialog = new BczDialog.Builder(this)
                .setMessage("测完单词量才能开启快速模式哦少侠~")
                .setPositiveButton("去测测词汇量", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(PersonalizedStudyActivity.this, ReadVocabTestLoadingActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(true)
                .create();
        dialog.show();
        mDialogRecycler.replace(DIALOG_ID_FAST_MODE, dialog);
    }

    @Override
    public void finish() {
        super.finish();

        // Leaving with fast mode off sets the stored roadmap difficulty version to -1 and deletes
        // the easy-word list key.
        if (!mFastModeEnabled) {
            KVHelper.setLong(this, "user.roadmap_difficulty_version", -1L);
            KVHelper.deleteKey(this, "user.roadmap_easy_list");
        }
    }

    private void getConfig() {
        ThriftRequest<BSStudys.Client, BBUserStudyConfig> request =
                new GetConfigRequest("/rpc/studys", this);
        request.setTag(TAG);
        CyvofenThrifts.getProxy().add(request);
    }

    private void updateConfig(BBUserStudyConfig config) {
        // Cached so onResume and onNewIntent can re-apply it without waiting for the network.
        mStudyConfig = config;

        int readVocab = KVHelper.getInt(this, "user.read_vocabulary");
        boolean isFastMode = config.isIs_fast_mode();

        Log.d(TAG, "updateConfig " + readVocab);
        mEasyWordSwitcher.setEnabled(true);

        // 读测没读完，不允许开启
        if (readVocab == 0 && !isFastMode) {
            mEasyWordSwitcher.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        promptVocabTest();
                    }
                    return true;
                }
            });
        } else {
            // Removes any earlier blocking listener, since this method runs again on resume and
            // the gate may have been lifted.
            mEasyWordSwitcher.setOnTouchListener(null);
            mEasyWordSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setFastModeEnabled(isChecked);
                }
            });
        }

        mFastModeEnabled = isFastMode;
        // Set after the listeners are in place and through the no-event setter, so showing the
        // server value does not send a save request.
        mEasyWordSwitcher.setCheckedImmediatelyNoEvent(isFastMode);

        // Only ever shows the cancel row here. It is hidden again by CancelPiRequest on success.
        if (config.isIs_pi_mode()) {
            mCancelPiView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the requested value. mFastModeEnabled is updated only when the server accepts it.
     */
    final void setFastModeEnabled(boolean enabled) {
        ThriftRequest<BSStudys.Client, Integer> request =
                new SetFastModeRequest("/rpc/studys", this, enabled);
        request.setTag(TAG);
        CyvofenThrifts.getProxy().add(request);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                finish();
            }
            break;
            case R.id.pi_line: {
                Intent intent = new Intent(PersonalizedStudyActivity.this, PISettingActivity.class);
                intent.putExtra("extra_title", "个性词包定制");
                intent.putExtra("extra_url", "https://www.vocab.example/user/set_themes/h");
                // Opened for a result so the config is refetched when the page returns.
                startActivityForResult(intent, REQUEST_CODE_PI_SETTING);
            }
            break;
            case R.id.cancel_pi: {
                cancelPi();
            }
            break;
        }
    }

    /**
     * Asks for confirmation first; the cancel request is sent only from the positive button.
     */
    private void cancelPi() {
        BczDialog dialog = new BczDialog.Builder(this)
                .setMessage("少侠手下留情！取消定制后，就看不到个性词表了哦~确认要取消吗？")
                .setNegativeButton("算了吧", null)
                .setPositiveButton("取消定制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ThriftRequest<BSStudys.Client, Void> request =
                                new CancelPiRequest("/rpc/studys", PersonalizedStudyActivity.this);
                        request.setTag(TAG);
                        CyvofenThrifts.getProxy().add(request);
                    }
                })
                .create();
        dialog.show();
        mDialogRecycler.replace(DIALOG_ID_PI_SETTING, dialog);
    }

    /**
     * Fetches the user's study config and hands it to updateConfig.
     */
    private static class GetConfigRequest
            extends ContextThriftRequest<PersonalizedStudyActivity, BSStudys.Client, BBUserStudyConfig> {
        public GetConfigRequest(String url, PersonalizedStudyActivity personalizedStudyActivity) {
            super(url, personalizedStudyActivity);
        }

        @Override
        protected BBUserStudyConfig doInBackgroundWithContext(PersonalizedStudyActivity context, BSStudys.Client client) throws Exception {
            return client.get_user_study_config();
        }

        @Override
        protected void onResultWithContext(PersonalizedStudyActivity context, BBUserStudyConfig result) {
            context.updateConfig(result);
        }

        /**
         * Without a config the screen cannot gate the fast-mode switch, so it disables the switch,
         * shows a network toast and closes.
         */
        @Override
        protected void onErrorWithContext(PersonalizedStudyActivity context, Exception e) {
            context.mEasyWordSwitcher.setEnabled(false);
            Toast.makeText(context, "请检查您的网络", Toast.LENGTH_SHORT).show();
            context.finish();
        }
    }

    /**
     * Saves only the fast-mode flag. The integer the server returns is not examined.
     */
    private static class SetFastModeRequest
            extends ContextThriftRequest<PersonalizedStudyActivity, BSStudys.Client, Integer> {

        private boolean enabled;

        public SetFastModeRequest(String url, PersonalizedStudyActivity personalizedStudyActivity, boolean enabled) {
            super(url, personalizedStudyActivity);
            this.enabled = enabled;
        }

        @Override
        protected Integer doInBackgroundWithContext(PersonalizedStudyActivity context, BSStudys.Client client) throws Exception {
            // A fresh config object in which only is_fast_mode is set.
            BBUserStudyConfig request = new BBUserStudyConfig();
            request.setIs_fast_mode(enabled);
            return client.save_user_study_config(request);
        }

        @Override
        protected void onResultWithContext(PersonalizedStudyActivity context, Integer result) {
            context.mFastModeEnabled = enabled;
            // The cached config follows, so onResume shows the saved value.
            if (context.mStudyConfig != null) {
                context.mStudyConfig.setIs_fast_mode(enabled);
            }
            Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();

            // 调用刷新接口
            StudyManager.getInstance().addRefreshRequestFlag(1);
        }

        @Override
        protected void onErrorWithContext(PersonalizedStudyActivity context, Exception e) {
            // mFastModeEnabled still holds the previous confirmed value, so the switch is restored
            // to it. Example: it was off, the user turns it on, the save fails, and the switch
            // goes back to off.
            context.mEasyWordSwitcher.setCheckedImmediatelyNoEvent(context.mFastModeEnabled);
            Toast.makeText(context, "设置失败，请检查您的网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancels the user's custom word package on the server.
     */
    static class CancelPiRequest
            extends ContextThriftRequest<PersonalizedStudyActivity, BSStudys.Client, Void> {
        public CancelPiRequest(String url, PersonalizedStudyActivity context) {
            super(url, context);
        }

        @Override
        protected Void doInBackgroundWithContext(PersonalizedStudyActivity context, BSStudys.Client client) throws Exception {
            client.cancel_pi();
            return null;
        }

        @Override
        protected void onResultWithContext(PersonalizedStudyActivity context, Void result) {
            // Asks StudyManager to refresh with flag value 16, then hides the cancel row because
            // there is no package left to cancel.
            StudyManager.getInstance().addRefreshRequestFlag(16);
            context.mCancelPiView.setVisibility(View.GONE);
        }

        @Override
        protected void onErrorWithContext(PersonalizedStudyActivity context, Exception e) {
            // The cancel row stays visible after a failure, so the user can try again.
            Toast.makeText(context, "取消失败，请检查网络", Toast.LENGTH_SHORT).show();
        }
    }
}
