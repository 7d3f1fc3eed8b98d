/*
 * Runs a spelling problem. Update shows the right word's meaning and clears the field; the check
 * button compares the typed text with the word, shows a right or wrong mark and answers. The
 * word's audio is played by sound().
 */
package com.cyvofen.main.plusreview.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvofen.client.business.util.ZPackUtils;
import com.cyvofen.main.fragment.PatternBaseFragment;
import com.cyvofen.main.utils.ResidentBitmapCache;
import com.jiqianciji.andriod.ard.R;

/**
 * Spelling: the word's meaning; the word is typed and checked. The right spelling (case aside)
 * answers the problem right, any other wrong; the mark shows which until clearOptionMask empties
 * the field.
 */
public class SpellFragment extends PatternBaseFragment implements View.OnClickListener {

    private TextView mMeaning;

    private EditText mInput;

    private ImageView mMark;

    public SpellFragment(Context context) {
        super(context, null, 0);
        onCreateView(LayoutInflater.from(context), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.plusreview_fragment_spell, container, true);
        mMeaning = (TextView) view.findViewById(R.id.topic_word_mean_cn);
        mInput = (EditText) view.findViewById(R.id.spell_input);
        mMark = (ImageView) view.findViewById(R.id.spell_mark);
        view.findViewById(R.id.spell_check).setOnClickListener(this);
        return view;
    }

    @Override
    public void onUpdateViews() {
        mMeaning.setText(mRightOption.wordMean);
        clearOptionMask(false);
    }

    /**
     * Hearing the word would spell it out: it sounds only when asked for.
     */
    @Override
    protected void soundWhenSetTopicOptions() {
    }

    @Override
    public void sound() {
        ZPackUtils.loadAudioCompat(mAudioPlayer, mRightOption, mRightOption.wordAudio);
    }

    @Override
    public boolean hint() {
        return false;
    }

    @Override
    public void clearOptionMask(boolean preserveRightMask) {
        mMark.setVisibility(View.GONE);
        // The flag is not read: the mark is always hidden and the typed text dropped.
        mInput.setText("");
    }

    @Override
    public void onClick(View v) {
        // Spaces around the input are trimmed and case is ignored, so " Apple " checks right
        // against "apple".
        boolean right = mInput.getText().toString().trim().equalsIgnoreCase(mRightOption.word);
        ResidentBitmapCache.setImageResource(mMark, right ? R.drawable.right_mid_normal_default : R.drawable.wrong_mid_normal_default);
        // The input is not locked, so each press of the button checks and answers again.
        mMark.setVisibility(View.VISIBLE);
        // 0 is no word's topic id: a misspelling picks none of them.
        answer(right ? mRightOption.topicId : 0);
    }
}
