/*
 * Builds a screen of review-training entries and sends each tap to a mode-specific activity.
 * initViews inflates the layout, registers the fragment itself as the click listener on eight
 * entry views, and decides whether phrase training and phrase collocation are shown, using the
 * current book id and a stored flag. onClick maps the tapped view id to one private method, which
 * starts the matching activity and then records the click with up to three stats helpers.
 * Visibility is read only while the view is built, so a change of book or flag shows only after
 * the view is recreated.
 */
package com.cyvofen.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvofen.client.business.dataset.helpers.KVHelper;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.stats.BczStats;
import com.cyvofen.client.business.stats.UMStats;
import com.cyvofen.client.business.stats.operation.OperationStats;
import com.cyvofen.main.phrasetraining.activity.PhraseGroupActivity;
import com.cyvofen.main.plusreview.activity.DefaultPreloadActivity;
import com.cyvofen.main.selftest.activity.SelfTestActivity;
import com.cyvofen.main.selftest.activity.WalkListenActivity;
import com.jiqianciji.andriod.ard.R;

/**
 * Acts as the single click listener for all entry views, so adding an entry means wiring its id in
 * initViews and adding a case in onClick.
 */
public class SkillTrainFragment extends Fragment implements View.OnClickListener {

    /**
     * Takes no arguments; the fragment reads what it needs from StudyManager and KVHelper when its
     * view is created.
     */
    public static SkillTrainFragment newInstance() {
        SkillTrainFragment fragment = new SkillTrainFragment();
        return fragment;
    }

    public SkillTrainFragment() {

    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initViews(inflater,  container);
    }

    private View initViews(final LayoutInflater inflater, final ViewGroup container){
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container; the container is still passed so the root's layout parameters are resolved
        // against it.
        View root = inflater.inflate(R.layout.fragment_skill_train, container, false);
        View hearRecognize = root.findViewById(R.id.hear_recognize);
        hearRecognize.setOnClickListener(this);
        View hearWrite = root.findViewById(R.id.hear_write);
        hearWrite.setOnClickListener(this);
        View cnWord = root.findViewById(R.id.cn_word);
        cnWord.setOnClickListener(this);
        View readCloze = root.findViewById(R.id.read_cloze);
        readCloze.setOnClickListener(this);
        View spell = root.findViewById(R.id.spell);
        spell.setOnClickListener(this);
        View phraseTrain = root.findViewById(R.id.phrase_train);
        phraseTrain.setOnClickListener(this);
        View selfCheck = root.findViewById(R.id.self_check);
        selfCheck.setOnClickListener(this);
        View phraseCollocation = root.findViewById(R.id.phrase_collocation);
        phraseCollocation.setOnClickListener(this);

        // Phrase training is only offered for books 16 and 31
        final int bookId = StudyManager.getInstance().getCurrentBookId();
        // INVISIBLE rather than GONE keeps the space of the entry, its title and subtitle, so the
        // other entries keep their positions.
        if (bookId == 16 || bookId == 31) {
            root.findViewById(R.id.phrase_train).setVisibility(View.VISIBLE);
            root.findViewById(R.id.phrase_train_title).setVisibility(View.VISIBLE);
            root.findViewById(R.id.phrase_train_subtitle).setVisibility(View.VISIBLE);
        } else {
            root.findViewById(R.id.phrase_train).setVisibility(View.INVISIBLE);
            root.findViewById(R.id.phrase_train_title).setVisibility(View.INVISIBLE);
            root.findViewById(R.id.phrase_train_subtitle).setVisibility(View.INVISIBLE);
        }

        // Only a stored value of exactly 0 hides the collocation container; any other value leaves
        // the visibility set in the layout, and what getLong returns for a missing key decides the
        // default case.
        long hasWordFriends = KVHelper.getLong(getActivity(), "user.has_word_friends");
        if (0 == hasWordFriends) {
            root.findViewById(R.id.phrase_collocation_container).setVisibility(View.INVISIBLE);
        }

        return root;
    }

    public void onClick(View v){
        // Each registered id maps to one private handler; any other id reaches default and does
        // nothing.
        switch (v.getId()) {
            case R.id.hear_recognize:
                hearRecognize();
                break;
            case R.id.hear_write:
                hearWrite();
                break;
            case R.id.cn_word:
                cnWord();
                break;
            case R.id.read_cloze:
                readCloze();
                break;
            case R.id.spell:
                spell();
                break;
            case R.id.phrase_train:
                phraseTrain();
                break;
            case R.id.self_check:
                selfCheck();
                break;
            case R.id.phrase_collocation:
                phraseCollocation();
            default:
                // ignore
        }
    }

    /**
     * Starts the listening review before logging the click to three stats helpers: UMStats,
     * OperationStats and BczStats.
     */
    private void hearRecognize(){
        DefaultPreloadActivity.startListen(getActivity());
        UMStats.statPlusreviewListenClick(getActivity());

        OperationStats.statReviewListen();

        // The last four arguments pair the shared category "review" and action "btn_click" with an
        // entry-specific event name and button id; the other entry methods follow the same
        // pattern, so each entry's clicks stay separable.
        BczStats.getInstance().countButtonClick(getActivity(), BczStats.LOG_NORMAL, "review_listen_entry", "review", "btn_click", "b_review_listen");
    }

    /**
     * Logs to OperationStats and BczStats only; unlike hearRecognize there is no UMStats call.
     */
    private void hearWrite() {
        WalkListenActivity.start(getActivity());
        OperationStats.statMenuListen();
        BczStats.getInstance().countButtonClick(getActivity(), BczStats.LOG_NORMAL, "review_speed_listen_entry", "review", "btn_click", "b_speed_listen");
    }

    private void cnWord(){
        DefaultPreloadActivity.startMeanToWord(getActivity());
        BczStats.getInstance().countButtonClick(getActivity(), BczStats.LOG_NORMAL, "review_mean_to_word", "review", "btn_click", "b_review_mean_to_word");
    }

    private void readCloze(){
        DefaultPreloadActivity.startRead(getActivity());
        UMStats.statPlusreviewReadClick(getActivity());

        OperationStats.statReviewRead();

        BczStats.getInstance().countButtonClick(getActivity(), BczStats.LOG_NORMAL, "review_read_entry", "review", "btn_click", "b_review_read");
    }

    private void spell(){
        DefaultPreloadActivity.startWrite(getActivity());
        UMStats.statPlusreviewWriteClick(getActivity());

        OperationStats.statReviewSpell();

        BczStats.getInstance().countButtonClick(getActivity(), BczStats.LOG_NORMAL, "review_spell_entry", "review", "btn_click", "b_review_spell");
    }

    /**
     * Starts phrase training with no stats call, unlike the other entries.
     */
    private void phraseTrain() {
        PhraseGroupActivity.start(getActivity());
    }

    private void selfCheck() {
        SelfTestActivity.start(getActivity());
        OperationStats.statMenuCheck();
        BczStats.getInstance().countButtonClick(getActivity(), BczStats.LOG_NORMAL, "review_self_check_entry", "review", "btn_click", "b_self_check");
    }

    /**
     * Reached only while the collocation container is visible, because an INVISIBLE parent passes
     * no touches to its children; that means the stored word-friends flag is not 0.
     */
    private void phraseCollocation() {
        DefaultPreloadActivity.startMatch(getActivity());
        UMStats.statPlusreviewMatchClick(getActivity());

        OperationStats.statReviewMatch();

        BczStats.getInstance().countButtonClick(getActivity(), BczStats.LOG_NORMAL, "review_match_entry", "review", "btn_click", "b_review_match");
    }

}
