/*
 * Runs a cloze problem. Update blanks the right word in its sentence, labels four option views and
 * readies each one's right or wrong mark, hidden. A click reveals that option's mark, locks all
 * options and passes the picked topic id to answer, and clearOptionMask re-arms the options for
 * another try.
 */
package com.cyvofen.main.plusreview.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.util.ZPackUtils;
import com.cyvofen.main.fragment.PatternBaseFragment;
import com.cyvofen.main.utils.ResidentBitmapCache;
import com.jiqianciji.andriod.ard.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reading cloze: the word's example sentence with the word blanked, over four words to fill the
 * blank with. A pick shows its right or wrong mark and locks the words until clearOptionMask.
 */
public class ClozeFragment extends PatternBaseFragment implements View.OnClickListener {

    private TextView mSentence;

    /**
     * One view per option; position i shows mTopicOptions.get(i), so at least four options are
     * needed.
     */
    private final ViewGroup[] mOptions = new ViewGroup[4];

    public ClozeFragment(Context context) {
        super(context, null, 0);
        onCreateView(LayoutInflater.from(context), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.plusreview_fragment_cloze, container, true);
        mSentence = (TextView) view.findViewById(R.id.topic_sentence);
        ViewGroup optionContainer = (ViewGroup) view.findViewById(R.id.option_container);
        // Each option holds its word at index 0 and its mark at index 1.
        for (int i = 0; i < mOptions.length; i++) {
            mOptions[i] = (ViewGroup) optionContainer.getChildAt(i);
            // The tag carries the position, so onClick can map the clicked view back to its
            // option.
            mOptions[i].setTag(i);
        }
        return view;
    }

    @Override
    public void onUpdateViews() {
        String sentence = mRightOption.sentence == null ? "" : mRightOption.sentence;
        // The word is quoted, so any regex characters in it match literally, and only its first
        // match, in any case, is replaced: word "run" in "Run fast" gives "______ fast". A
        // sentence without the word is shown as it is.
        mSentence.setText(Pattern.compile(Pattern.quote(mRightOption.word), Pattern.CASE_INSENSITIVE)
                .matcher(sentence).replaceFirst(Matcher.quoteReplacement("______")));
        for (int i = 0; i < mOptions.length; i++) {
            TopicRecord option = mTopicOptions.get(i);
            ((TextView) mOptions[i].getChildAt(0)).setText(option.word);
            // Each mark gets its icon now, by whether this option is the right one, and stays
            // hidden until its option is clicked.
            ResidentBitmapCache.setImageResource(mark(i), isRight(option.topicId)
                    ? R.drawable.right_mid_normal_default : R.drawable.wrong_mid_normal_default);
        }
        clearOptionMask(false);
    }

    private ImageView mark(int index) {
        return (ImageView) mOptions[index].getChildAt(1);
    }

    /**
     * The sentence is read, not heard: it sounds only when asked for.
     */
    @Override
    protected void soundWhenSetTopicOptions() {
    }

    @Override
    public void sound() {
        ZPackUtils.loadAudioCompat(mAudioPlayer, mRightOption, mRightOption.sentenceAudio);
    }

    @Override
    public boolean hint() {
        return false;
    }

    @Override
    public void clearOptionMask(boolean preserveRightMask) {
        for (int i = 0; i < mOptions.length; i++) {
            // With preserveRightMask, any mark already showing stays, right or wrong, and its
            // option stays without a listener; every other option is hidden and made clickable
            // again.
            if (!preserveRightMask || mark(i).getVisibility() != View.VISIBLE) {
                mark(i).setVisibility(View.GONE);
                mOptions[i].setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        mark(index).setVisibility(View.VISIBLE);
        for (View option : mOptions) {
            option.setOnClickListener(null);
        }
        answer(mTopicOptions.get(index).topicId);
    }
}
