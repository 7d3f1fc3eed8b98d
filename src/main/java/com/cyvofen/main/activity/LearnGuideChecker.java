/*
 * Shows one-off teaching dialogs during a learning session, each gated by a flag from GuideFlags
 * or NewFeatureGuideFlags that is cleared or marked when the dialog is shown. init must run before
 * any check method, because every check reads the activity, orientation and highlight color it
 * stores. Each check builds a message whose key words are colored with the theme highlight color,
 * passes it to LearnGuideBuilder with display options, and updates the flag. checkNewProblem shows
 * at most one guide per call by walking a fixed priority chain keyed on the current step, word
 * type and kill count.
 */
package com.cyvofen.main.activity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.cyvofen.client.business.managers.LearnRecordManager;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.util.LogWrapper;
import com.cyvofen.client.business.util.SimpleSpannableBuilder;
import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.learning_strategy.bean.ProblemProxy;
import com.cyvofen.main.utils.GuideFlags;
import com.cyvofen.main.utils.NewFeatureGuideFlags;
import com.cyvofen.store.R;

import java.util.Map;

public class LearnGuideChecker {
    private static final String TAG = LearnGuideChecker.class.getSimpleName();

    /**
     * Package-private and set by init; the check methods call navigation methods on it and read
     * its mExamplePatternFragment for highlighting.
     */
    LearningActivity mActivity;
    private boolean mPortrait;
    /**
     * Resolved once from the theme in init, so every guide built by this instance uses the same
     * color.
     */
    private int mGuideHighlightColor;

    public void init(LearningActivity activity, boolean isPortrait) {
        mActivity = activity;
        mPortrait = isPortrait;
        mGuideHighlightColor = ThemeUtil.getThemeColorWithAttr(mActivity, R.attr.color_text_blue);
    }

    /**
     * The hint guide appears only when the caller passes true and flag 32 is still enabled; in
     * every other case the method does nothing.
     */
    public void checkHint(boolean wrong) {
        if (wrong && GuideFlags.guideEnabled(32)) {

            SpannableString spannableString = new SpannableString(mActivity.getString(com.jiqianciji.andriod.ard.R.string.main_guide_hint));
            // The end index is exclusive, so characters 0 to 3 of the resource string get the
            // color; setSpan throws if the string is shorter than 4 characters.
            spannableString.setSpan(new ForegroundColorSpan(mGuideHighlightColor), 0, 4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            LearnGuideBuilder.born(mActivity, mPortrait)
                    .showBaoGuideDialog(spannableString, null, null, null, null)
                    .normalGuideBackground()
                    .autoDismiss()
                    .build();

            // Disabled only after the dialog is built, so a call with flag 32 off never reaches
            // the string lookup.
            GuideFlags.disableGuide(32);
        }
    }

    public void checkDoneWrong() {
        if (GuideFlags.guideEnabled(64)) {

            SpannableString spannableString = new SpannableString(mActivity.getString(com.jiqianciji.andriod.ard.R.string.main_guide_done_wrong));
            // Colors characters 15 and 16, since the end index 17 is exclusive.
            spannableString.setSpan(new ForegroundColorSpan(mGuideHighlightColor), 15, 17,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Besides the text, the dialog highlights the view with id hint inside the example
            // pattern fragment.
            LearnGuideBuilder.born(mActivity, mPortrait)
                    .showBaoGuideDialog(spannableString, null, null, null, null)
                    .normalGuideBackground()
                    .highlightGuideOptions(mActivity.mExamplePatternFragment, false,
                            com.jiqianciji.andriod.ard.R.id.hint).autoDismiss()
                    .build();

            GuideFlags.disableGuide(64);
        }
    }

    /**
     * Returns true only when flag 4 was enabled and the dialog was built; false means nothing was
     * shown and no button callback will run.
     */
    public boolean checkKill() {
        if (GuideFlags.guideEnabled(4)) {

            SpannableString spannableString = new SpannableString(mActivity.getString(com.jiqianciji.andriod.ard.R.string.main_guide_first_blood));
            spannableString.setSpan(new ForegroundColorSpan(mGuideHighlightColor), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Unlike the other guides this dialog has two buttons and uses retain instead of
            // autoDismiss, so it stays up until a button is pressed; each callback dismisses the
            // dialog itself before acting.
            LearnGuideBuilder.born(mActivity, mPortrait)
                    .showBaoGuideDialog(spannableString,
                            "废话，斩掉!",
                            new BaoGuideDialog.GuideButtonCallback() {
                                @Override
                                public void onClick(BaoGuideDialog dialog) {
                                    dialog.dismiss();
                                    // The first button advances to the next problem.
                                    mActivity.gotoNextProblem();
                                }
                            },
                            "算了，我手滑",
                            new BaoGuideDialog.GuideButtonCallback() {
                                @Override
                                public void onClick(BaoGuideDialog dialog) {
                                    dialog.dismiss();
                                    // The second button redisplays the current problem in the
                                    // general mode instead of advancing.
                                    mActivity.showProblemWithN(LearningActivity.SHOW_GENERAL_PROBLEM_N);
                                }
                            })
                    .retain()
                    .build();

            // Cleared right after build and before any button is pressed, so the dialog counts as
            // shown whichever button is chosen.
            GuideFlags.disableGuide(4);
            return true;
        }

        return false;
    }

    /**
     * Branches are tested in order and only the first match shows; for example step 3 on an easy
     * word with new-feature flag 1L unset shows the easy-word guide and skips every GuideFlags
     * guide in that call.
     */
    public void checkNewProblem(int step, int currIdx) {
        LogWrapper.d(TAG, "checkNewProblem " + step);
        // Computed once before the branches; true only when step is 3 and the problem at currIdx
        // is marked easy.
        final boolean isCurrentEasy = isCurrentEasyWord(step, currIdx);

        if (!NewFeatureGuideFlags.hasFlag(mActivity, 1L) && isCurrentEasy
                && step == 3) {
            // Marked before the dialog is built, through the activity context, so the easy-word
            // guide is not chosen again while the flag is set.
            NewFeatureGuideFlags.addFlag(mActivity, 1L);
            LearnGuideBuilder.born(mActivity, mPortrait)
                    .showBaoGuideDialog(
                            mActivity.getString(com.jiqianciji.andriod.ard.R.string.main_guide_first_easy_word),
                            null, null, null, null
                    )
                    .normalGuideBackground()
                    .highlightGuideOptions(mActivity.mExamplePatternFragment, true)
                    .autoDismiss()
                    .build();
        }

        else if (!NewFeatureGuideFlags.hasFlag(mActivity, 4L) && step == 21) {
            // Step 21 guide; after marking flag 4L, characters 10 to 13 of its text are colored.
            NewFeatureGuideFlags.addFlag(mActivity, 4L);
            SpannableString spannableString = new SpannableString(mActivity.getString(com.jiqianciji.andriod.ard.R.string.main_guide_pattern_cloze));
            spannableString.setSpan(new ForegroundColorSpan(mGuideHighlightColor), 10, 14,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            LearnGuideBuilder.born(mActivity, mPortrait)
                    .showBaoGuideDialog(
                            spannableString,
                            null, null, null, null
                    )
                    .normalGuideBackground()
                    .autoDismiss()
                    .build();
        }

        else if (GuideFlags.needCheckGuides()) {
            // Reached only when needCheckGuides returns true and neither new-feature branch
            // matched; each inner branch pairs a flag with a step or kill count and disables the
            // flag before building.
            if (GuideFlags.guideEnabled(128) && step == 1) {
                GuideFlags.disableGuide(128);

                // The text is joined from two resource strings and only the second part is
                // colored, so no fixed span indexes are needed here.
                SimpleSpannableBuilder builder = new SimpleSpannableBuilder();
                builder.append(mActivity.getString(com.jiqianciji.andriod.ard.R.string.main_guide_image_option_part1));
                builder.append(mActivity.getString(com.jiqianciji.andriod.ard.R.string.main_guide_image_option_part2),
                        new ForegroundColorSpan(mGuideHighlightColor));

                LearnGuideBuilder.born(mActivity, mPortrait)
                        .showBaoGuideDialog(builder.build(), null, null, null, null)
                        .highlightGuideOptions(mActivity.mExamplePatternFragment, true, com.jiqianciji.andriod.ard.R.id.topic_sentence)
                        .normalGuideBackground()
                        .autoDismiss()
                        .build();
            }

            else if (GuideFlags.guideEnabled(256) && step == 2) {
                GuideFlags.disableGuide(256);

                SpannableString spannableString = new SpannableString(mActivity.getString(com.jiqianciji.andriod.ard.R.string.main_guide_pattern_2));
                // Two separate spans: characters 2 to 4 and characters 15 to 16.
                spannableString.setSpan(new ForegroundColorSpan(mGuideHighlightColor), 2, 5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(mGuideHighlightColor), 15, 17,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                LearnGuideBuilder.born(mActivity, mPortrait)
                        .showBaoGuideDialog(spannableString, null, null, null, null)
                        .highlightGuideOptions(mActivity.mExamplePatternFragment, true)
                        .normalGuideBackground()
                        .autoDismiss()
                        .build();
            }

            else if (GuideFlags.guideEnabled(512)
                    && !isCurrentEasy && step == 3) {
                // Taken only for step 3 on a word that is not easy, the complement of the
                // easy-word branch, which needs an easy word.
                GuideFlags.disableGuide(512);

                SpannableString spannableString = new SpannableString(mActivity.getString(com.jiqianciji.andriod.ard.R.string.main_guide_pattern_3));
                spannableString.setSpan(new ForegroundColorSpan(mGuideHighlightColor), 2, 5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                LearnGuideBuilder.born(mActivity, mPortrait)
                        .showBaoGuideDialog(spannableString, null, null, null, null)
                        .highlightGuideOptions(mActivity.mExamplePatternFragment, true)
                        .normalGuideBackground()
                        .autoDismiss()
                        .build();
            }

            else if (GuideFlags.guideEnabled(16)
                    && LearnRecordManager.getInstance().getKillCount() > 0) {
                // Shown once the kill count is above zero; it uses a custom layout and, unlike the
                // text guides, neither autoDismiss nor normalGuideBackground.
                GuideFlags.disableGuide(16);

                LearnGuideBuilder.born(mActivity, mPortrait)
                        .showBaoGuideCustomView(com.jiqianciji.andriod.ard.R.layout.fragment_guide_review)
                        .build();
            }

            else if (GuideFlags.guideEnabled(8)
                    && LearnRecordManager.getInstance().getKillCount() == 3) {
                // Because the kill-count branch above is checked first, this triple-kill guide is
                // reached with a count of 3 only when flag 16 is already disabled.
                GuideFlags.disableGuide(8);

                SimpleSpannableBuilder builder = new SimpleSpannableBuilder();
                builder.append(mActivity.getString(com.jiqianciji.andriod.ard.R.string.main_guide_triple_kill_part1))
                       .append(mActivity.getString(com.jiqianciji.andriod.ard.R.string.main_guide_triple_kill_part2),
                               new ForegroundColorSpan(mGuideHighlightColor));

                LearnGuideBuilder.born(mActivity, mPortrait)
                        .showBaoGuideDialog(builder.build(), null, null, null, null)
                        .autoDismiss()
                        .build();
            }
        }
    }

    /**
     * The map lookup runs before the step test, so currIdx must be a key in the map for every
     * step, even though the result can only be true when step is 3.
     */
    private boolean isCurrentEasyWord(int step, int currIdx) {
        final Map<Integer, ProblemProxy> wordProblemMap = StudyManager.getInstance().getProblemProxyMap();

        return wordProblemMap.get(currIdx).isEasyWord() && step == 3;
    }
}
