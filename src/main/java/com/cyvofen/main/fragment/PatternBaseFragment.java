/*
 * Base of the views that show one problem's options. setTopicOptions stores the options, the right
 * one and the player, redraws through onUpdateViews and then plays the word through
 * soundWhenSetTopicOptions, which a subclass may override to stay silent. A pick goes out through
 * answer to the listener that onAttach took from the activity; after onDetach a pick reaches no
 * one.
 */
package com.cyvofen.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.framework.audio.AudioPlayer;

import java.util.List;

/**
 * A problem's pattern view: it builds its own views into itself (onCreateView), shows the options
 * set by setTopicOptions and hands the option picked to its host, the activity it is attached to.
 * Views are pooled (PatternFactory): attached, shown and detached again for each problem.
 */
public abstract class PatternBaseFragment extends FrameLayout {

    public interface ExamplePatternListener {
        boolean onAnswer(int topicId);

        void onHinted();
    }

    protected List<TopicRecord> mTopicOptions;
    protected TopicRecord mRightOption;
    protected AudioPlayer mAudioPlayer;

    private ExamplePatternListener mListener;

    public PatternBaseFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    /**
     * Shows mTopicOptions and mRightOption.
     */
    public void onUpdateViews() {
    }

    /**
     * The activity is the host that hears the answers.
     */
    public void onAttach(Activity activity) {
        // The activity must implement ExamplePatternListener, or this cast throws
        // ClassCastException.
        mListener = (ExamplePatternListener) activity;
    }

    public void onDetach() {
        mListener = null;
    }

    /**
     * Shows the next hint; false when there is none left.
     */
    public abstract boolean hint();

    /**
     * Plays the word's sound.
     */
    public abstract void sound();

    /**
     * Hides the marks of the options picked and takes picks again.
     */
    public abstract void clearOptionMask(boolean preserveRightMask);

    /**
     * The options of a problem, the right one at rightIndex, played through player.
     */
    public void setTopicOptions(int rightIndex, List<TopicRecord> options, AudioPlayer player) {
        mTopicOptions = options;
        // rightIndex must lie within options; -1, which indexOf gives for a missing item, throws
        // here.
        mRightOption = options.get(rightIndex);
        mAudioPlayer = player;
        // Views are redrawn before the sound plays, and both see the fields set just above.
        onUpdateViews();
        soundWhenSetTopicOptions();
    }

    /**
     * The word is heard as the problem appears.
     */
    protected void soundWhenSetTopicOptions() {
        sound();
    }

    protected boolean isRight(int topicId) {
        // False before the first setTopicOptions, while no right option is set.
        return mRightOption != null && mRightOption.topicId == topicId;
    }

    /**
     * The option of topicId is picked.
     */
    protected void answer(int topicId) {
        // Null before onAttach and after onDetach, when the pick is dropped.
        if (mListener != null) {
            mListener.onAnswer(topicId);
        }
    }
}
