/*
 * Runs one review question in which the learner sees a Chinese meaning, an image and an example
 * sentence with the word blanked out, then picks the matching word from four options. The
 * constructor inflates the layout and caches the views. onUpdateViews fills them from mRightOption
 * and mTopicOptions for each new question. onClick reveals the chosen option's mask, locks every
 * option and reports the pick through answer(). hint() moves mHintLevel through mHintIndex, and
 * clearOptionMask re-enables options for another attempt.
 */
package com.cyvofen.main.plusreview.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.cyvofen.client.business.dataset.helpers.PropertyHelper;
import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.stats.BczStats;
import com.cyvofen.client.business.util.ZPackUtils;
import com.cyvofen.main.fragment.PatternBaseFragment;
import com.cyvofen.main.utils.ResidentBitmapCache;
import com.jiqianciji.andriod.ard.R;

import java.util.ArrayList;
import java.util.List;

public class MeanToWordFragment extends PatternBaseFragment implements View.OnClickListener {

    private static final String TAG = MeanToWordFragment.class.getSimpleName();

    private TextView mWordMeanTextView;

    /**
     * Shown together with mHintSwitcher once any hint level is reached, and hidden together with
     * it at level -1.
     */
    View mHintDivider;

    ViewAnimator mHintSwitcher;

    private ImageView mTopicImage;

    private TextView mSentence;

    // 当前提示到第几级
    int mHintLevel = -1;

    // 提示等级, 从小到大顺序
    List<Integer> mHintIndex = new ArrayList<>(3);

    /**
     * Filled by index in onCreateView, so slot i of all three arrays refers to the same option and
     * matches the view tag i that onClick reads back.
     */
    TextView[] mOptionMeans = new TextView[4];

    ImageView[] mOptionMasks = new ImageView[4];

    View[] mOptions = new View[4];

    private boolean mAnswered = false;

    public MeanToWordFragment(Context context) {
        this(context, null, 0);
    }

    public MeanToWordFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with attachToRoot true returns the parent, so every findViewById in
        // onCreateView searches this view's new children.
        onCreateView(LayoutInflater.from(context), this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent) {
        final View view;
        // Both layouts must provide the same view ids, because the lookups below do not depend on
        // which layout was chosen.
        if (PropertyHelper.portraitMode()) {
            view = inflater.inflate(R.layout.plusreview_fragment_mean_to_word_portrait, parent, true);
        } else {
            view = inflater.inflate(R.layout.plusreview_fragment_mean_to_word, parent, true);
        }

        mWordMeanTextView = (TextView) view.findViewById(R.id.topic_word_mean_cn);
        mHintDivider = view.findViewById(R.id.hint_divider);
        mHintSwitcher = (ViewAnimator) view.findViewById(R.id.hint_switcher);
        mTopicImage = (ImageView) view.findViewById(R.id.topic_image);
        mSentence = (TextView) view.findViewById(R.id.topic_sentence);
        // Each of the container's first four children must be a ViewGroup with the word TextView
        // at child 0 and the mask ImageView at child 1, or the casts below fail.
        final ViewGroup optionContainer = (ViewGroup) view.findViewById(R.id.option_container);

        mHintSwitcher.setInAnimation(getContext(), com.cyvofen.store.R.anim.business_push_up_in);
        for (int i = 0; i < 4; ++i) {
            final ViewGroup optionV = (ViewGroup) optionContainer.getChildAt(i);
            final TextView optionText = (TextView) optionV.getChildAt(0);
            optionText.setGravity(Gravity.CENTER);
            optionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

            final ImageView optionMask = (ImageView) optionV.getChildAt(1);

            mOptions[i] = optionV;
            mOptions[i].setSoundEffectsEnabled(false);
            mOptionMeans[i] = optionText;
            mOptionMasks[i] = optionMask;

            // onClick turns this tag back into the index into mTopicOptions, so the option order
            // here must match the list order.
            optionV.setTag(i);
        }

        return view;
    }

    @Override
    public void onUpdateViews() {
        mAnswered = false;
        // 更新中文释义
        mWordMeanTextView.setText(mRightOption.wordMean);

        // 重新填充提示列表
        mHintIndex.clear();
        // 如果例句为 null, 或者例句中不存在该单词
        if (!TextUtils.isEmpty(mRightOption.sentence)) {
            // Both are lower-cased. For "Apple pie" and word "apple", index is 0 and the text
            // becomes "______ pie". Only the first match is blanked.
            int index = mRightOption.sentence.toLowerCase().indexOf(mRightOption.word.toLowerCase());
            if (index >= 0) {
                StringBuilder builder = new StringBuilder();
                builder.append(mRightOption.sentence, 0, index)
                        .append("______")
                        .append(mRightOption.sentence, index + mRightOption.word.length(), mRightOption.sentence.length());
                mSentence.setText(builder);
            } else {
                mSentence.setText(mRightOption.sentence);
            }
        } else {
            mSentence.setText("");
        }
        // The old image is cleared first, so the previous question's picture is not shown while
        // the new one loads or if loading fails.
        mTopicImage.setImageDrawable(null);
        ZPackUtils.loadImageCompat(mRightOption, mRightOption.imagePath)
                .error(com.cyvofen.store.R.drawable.image_broke_normal_default)
                .into(mTopicImage);

        // Only level 0 is ever added, so hint() can advance once, from -1 to 0, and then returns
        // false.
        mHintIndex.add(0);

        // Clear mask
        for (int i = 0; i < 4; ++i) {
            // mTopicOptions needs at least four entries here and in onClick.
            final TopicRecord option = mTopicOptions.get(i);
            mOptions[i].setOnClickListener(this);
            mOptionMeans[i].setText(option.word);

            mOptionMasks[i].setVisibility(View.INVISIBLE);
            // The right or wrong mark is chosen now but stays invisible until onClick shows it, so
            // a pick needs no extra lookup.
            final int resId = isRight(option.topicId) ? com.cyvofen.store.R.drawable.right_mid_normal_default : com.cyvofen.store.R.drawable.wrong_mid_normal_default;
            ResidentBitmapCache.setImageResource(mOptionMasks[i], resId);
        }

        // Level -1 means no hint, so each new question starts with the hint area hidden.
        mHintLevel = -1;
        hint(mHintLevel);
    }

    @Override
    public boolean hint() {
        // Returns false when no further level exists; with one entry in mHintIndex that is true
        // once mHintLevel is 0.
        if (mHintLevel == mHintIndex.size() - 1) {
            return false;
        } else {
            ++ mHintLevel;
            hint(mHintLevel);

            return true;
        }
    }

    private void hint(int level) {
        if (level == -1) {
            mHintDivider.setVisibility(View.GONE);
            mHintSwitcher.setVisibility(View.GONE);
        } else {
            mHintDivider.setVisibility(View.VISIBLE);
            mHintSwitcher.setVisibility(View.VISIBLE);
            int index = mHintIndex.get(level);
            mHintSwitcher.setDisplayedChild(index);
            // Picks the hint by the id of the displayed child rather than by its position, and
            // only the sentence hint plays the sentence audio.
            if (mHintSwitcher.getCurrentView().getId() == R.id.topic_sentence_hint) {
                ZPackUtils.loadAudioCompat(mAudioPlayer, mRightOption, mRightOption.sentenceAudio);
            }
        }
    }

    /**
     * Left empty, so nothing plays when options are set; the word audio plays only through
     * sound().
     */
    @Override
    protected void soundWhenSetTopicOptions() {
    }

    @Override
    public void sound() {
        ZPackUtils.loadAudioCompat(mAudioPlayer, mRightOption, mRightOption.wordAudio);
    }

    @Override
    public void clearOptionMask(boolean keepCorrectAnswerMask) {
        for (int i = 0; i < 4; ++i) {
            // With keepCorrectAnswerMask true, a mask that is showing stays visible and its option
            // keeps no listener, while hidden ones are reset and re-enabled. With false, all four
            // are reset.
            if (mOptionMasks[i].getVisibility() != View.VISIBLE || !keepCorrectAnswerMask) {
                mOptionMasks[i].setVisibility(View.INVISIBLE);
                mOptions[i].setOnClickListener(this);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mTopicImage.setImageDrawable(null);

        // The click statistic is sent only if an option was picked since the last onUpdateViews.
        if (mAnswered) {
            BczStats.getInstance().countButtonClick(getContext(), BczStats.LOG_NORMAL, 
                "review_mean_to_word_count", 
                "review", 
                "btn_click", 
                "c_review_mean_to_word");
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in onCreateView, and the cast unboxes it.
        final int optionIndex = (int) v.getTag();
        final TopicRecord option = mTopicOptions.get(optionIndex);

        // 显示mask, 在 clearOptionMask() 中隐藏
        mOptionMasks[optionIndex].setVisibility(View.VISIBLE);
        // All options are locked so the question cannot be answered twice. Only clearOptionMask or
        // onUpdateViews sets the listeners again.
        for (View view : mOptions) {
            view.setOnClickListener(null);
        }

        answer(option.topicId);
        // Reset when the view shows its next problem, so onDetach counts one click per problem
        // answered.
        mAnswered = true;
    }
}
