/*
 * Shows a listening question with four answer options and steps through hints. The constructor
 * inflates the views into the fragment itself. onUpdateViews then binds each option row to
 * mTopicOptions, arms its click listener and builds two VividPlayManagers for mRightOption's word
 * and sentence audio on the mPlayer created in onAttach. hint and sound use mHintLevel, the index
 * of the displayed hint child, to choose which manager plays. A click reveals that option's mark,
 * disarms all rows and passes its topic id to answer.
 */
package com.cyvofen.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.cyvofen.client.business.dataset.helpers.PropertyHelper;
import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.util.ThemeResUtil;
import com.cyvofen.client.framework.audio.AudioPlayer;
import com.cyvofen.main.utils.ResidentBitmapCache;
import com.cyvofen.main.utils.VividPlayManager;
import com.jiqianciji.andriod.ard.R;

public class ExtendedListenFragment extends PatternBaseFragment implements View.OnClickListener {

    private static final String TAG = ExtendedListenFragment.class.getSimpleName();

    /**
     * Option rows: child 0 of each is the meaning TextView and child 1 the mark ImageView kept in
     * mOptTags.
     */
    private ViewGroup[] mOpts = new ViewGroup[4];

    private ImageView[] mOptTags = new ImageView[4];

    private ImageView mListenWord;

    private ImageView mListenExmple;

    private AudioPlayer mPlayer;

    /**
     * Index of the displayed hint switcher child; 0 is the question itself.
     */
    private int mHintLevel = 0;

    private ViewSwitcher mHintSwitcher;

    private VividPlayManager mWordPM;

    private VividPlayManager mExmplePM;

    private boolean mAnswered = false ;

    public ExtendedListenFragment(Context context) {
        this(context, null, 0);
    }

    public ExtendedListenFragment(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onCreateView(LayoutInflater.from(context), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {

        final ViewGroup group;

        if (PropertyHelper.portraitMode()) {
            group = (ViewGroup) inflater.inflate(
                R.layout.plusreview_fragment_listen_portrait, container, true);
        } else {
            group = (ViewGroup) inflater.inflate(
                    R.layout.plusreview_fragment_listen, container, true);
        }

        // option_container needs at least four ViewGroup children; the tag i lets onClick map a
        // row back to its option index.
        ViewGroup optionContainer = (ViewGroup) group.findViewById(R.id.option_container);
        for (int i = 0; i < 4; i++) {
            mOpts[i] = (ViewGroup) optionContainer.getChildAt(i);
            mOpts[i].setTag(i);
            mOptTags[i] = (ImageView) (mOpts[i].getChildAt(1));
        }

        mHintSwitcher = (ViewSwitcher) group.findViewById(R.id.hint_switcher);
        mListenWord = (ImageView) group.findViewById(R.id.plusreview_listen_word);
        ThemeResUtil.setSpeakWordBg(getContext(), mListenWord);
        mListenExmple = (ImageView) group.findViewById(R.id.plusreview_listen_example);
        ThemeResUtil.setSpeakSeBg(getContext(), mListenExmple);
        return group;
    }

    @Override
    public void onUpdateViews() {
        super.onUpdateViews();
        mAnswered = false ;
        // Listeners are set again because onClick clears them; mTopicOptions needs at least four
        // entries.
        for (int i = 0; i < 4; i++) {

            mOpts[i].setOnClickListener(this);

            TopicRecord topicRecord = mTopicOptions.get(i);
            int topicId = topicRecord.topicId;

            final String meanlesstext = "";
            TextView meaningText = (TextView) mOpts[i].getChildAt(0);
            final String meaningText1;
            // A null or empty meaning shows blank text; any other meaning is trimmed.
            if (TextUtils.isEmpty(topicRecord.wordMean)) {
                meaningText1 = meanlesstext;
            } else {
                meaningText1 = topicRecord.wordMean.trim();
            }
            meaningText.setText(meaningText1);

            if (isRight(topicId)) {
                ResidentBitmapCache.setImageResource(mOptTags[i], com.cyvofen.store.R.drawable.right_mid_normal_default);
            } else {
                ResidentBitmapCache.setImageResource(mOptTags[i], com.cyvofen.store.R.drawable.wrong_mid_normal_default);
            }
            // The mark is chosen now but stays hidden until its option is clicked.
            mOptTags[i].setVisibility(View.GONE);
        }

        // The managers capture mPlayer as it is at this point, so onAttach must already have run
        // for them to get the player; they are rebuilt for each question's mRightOption.
        mWordPM = new VividPlayManager(mPlayer, mRightOption, mRightOption.wordAudio, mListenWord);
        mExmplePM = new VividPlayManager(mPlayer, mRightOption, mRightOption.sentenceAudio, mListenExmple);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mPlayer = new AudioPlayer(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Puts the question back on display so the next attach starts with no hint showing.
        hintFirst();
        mHintLevel = 0;
        if (mPlayer != null) {
            mPlayer.destroy();
        }
    }

    @Override
    public boolean hint() {
        boolean hinted = false;
        // After the increment the level is at least 1, so each hint shown here plays the sentence
        // audio. With three switcher children, successive calls show child 1, then child 2, then
        // wrap to 0 and return false.
        mHintLevel++;
        if (mHintLevel < mHintSwitcher.getChildCount()) {
            hint(mHintLevel);
            hinted = true;
        } else {
            mHintLevel = 0;
            hint(-1);
        }
        return hinted;
    }

    /**
     * 1 - 例句的图片
     * 2 - 例句的文本
     * 0 - 问题
     * -1 - 重置
     *
     * @param i
     */
    private void hint(int i) {
        //第一次点击就播放音频
        if (i == 0) {
            mWordPM.play();
        } else if (i > 0) {
            mExmplePM.play();
        }

        // A negative index is mapped to child 0 instead of being passed to setDisplayedChild.
        if (i < 0) {
            mHintSwitcher.setDisplayedChild(0);
        } else {
            mHintSwitcher.setDisplayedChild(i);
        }
    }

    private void hintFirst() {
        if (mHintSwitcher.getDisplayedChild() != 0) {
            mHintSwitcher.setDisplayedChild(0);
        }
    }

    @Override
    public void sound() {
        // Replays the audio that matches the displayed hint: the word at level 0, the sentence
        // after that.
        if (mHintLevel == 0) {
            mWordPM.play();
        } else {
            mExmplePM.play();
        }
    }

    /**
     * 在消灭ABCD的时候把对的那个ABCD勾给保留下来
     * @param preserveRightMask 保留对的那个ABCD选项上的勾勾
     */
    @Override
    public void clearOptionMask(boolean preserveRightMask) {
        for (int i = 0; i < mOptTags.length; i++) {
            // With preserveRightMask false every mark is hidden and every row re-armed; with true,
            // a visible mark and its disarmed row are both left as they are.
            if (mOptTags[i].getVisibility() != View.VISIBLE || !preserveRightMask) {
                mOptTags[i].setVisibility(View.GONE);
                mOpts[i].setOnClickListener(this);
            }
        }
    }
    @Override
    public void onClick(View v) {
        int clickIndex = (Integer) v.getTag();

        mOptTags[clickIndex].setVisibility(View.VISIBLE);
        // Disarming every row stops a second tap from answering again until onUpdateViews or
        // clearOptionMask re-arms the rows.
        for (View opt : mOpts) {
            opt.setOnClickListener(null);
        }

        int topicId = mTopicOptions.get(clickIndex).topicId;
        answer(topicId);
        mAnswered = true ;
    }
}
