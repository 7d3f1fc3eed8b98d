/*
 * Shows one word of the current book: the topic id from newInstance's arguments is loaded through
 * TopicRecordObservables, and show fills the views and keeps the record once it arrives. Until
 * then mRecord is null and every button but exit does nothing. The sound buttons play the word's
 * and the sentence's audio through one AudioPlayer, the share button opens WikiShareDialog whose
 * buttons pick the share target, and exit goes to the host activity.
 */
package com.cyvofen.main.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import rx.Subscription;

import com.cyvofen.client.business.auth.TencentShare;
import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.util.LogWrapper;
import com.cyvofen.client.business.util.ZPackUtils;
import com.cyvofen.client.framework.audio.AudioPlayer;
import com.cyvofen.main.rx.TopicRecordObservables;
import com.jiqianciji.andriod.ard.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The wiki page of a word of the current book: the word, its meaning, example sentence and
 * picture, its sounds, and sharing it (WikiShareDialog). Its host hears when the user leaves it.
 */
public class WikiFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = WikiFragment.class.getSimpleName();

    private static final String TOPIC_ID = "topic_id";

    public interface WikiListener {
        void onWikiExit();
    }

    public static WikiFragment newInstance(int topicId) {
        Bundle args = new Bundle();
        // The id travels in the arguments so a fragment the system recreates still knows its word.
        args.putInt(TOPIC_ID, topicId);
        WikiFragment fragment = new WikiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private TopicRecord mRecord;
    private AudioPlayer mPlayer;
    private Subscription mSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_wiki, container, false);
        mPlayer = new AudioPlayer(getActivity());
        view.findViewById(R.id.wiki_exit).setOnClickListener(this);
        view.findViewById(R.id.wiki_voice).setOnClickListener(this);
        view.findViewById(R.id.wiki_sentence).setOnClickListener(this);
        view.findViewById(R.id.wiki_share).setOnClickListener(this);
        // The record is read from the current book at view creation; a failure is only logged,
        // leaving the page empty and mRecord null.
        mSubscription = TopicRecordObservables.load(getActivity(), StudyManager.getInstance().getCurrentBookId(),
                getArguments().getInt(TOPIC_ID))
                .subscribe(record -> show(view, record), e -> LogWrapper.e(TAG, "wiki: " + e));
        return view;
    }

    private void show(View view, TopicRecord record) {
        mRecord = record;
        ((TextView) view.findViewById(R.id.wiki_word)).setText(record.word);
        ((TextView) view.findViewById(R.id.wiki_mean)).setText(record.wordMean);
        ((TextView) view.findViewById(R.id.wiki_sentence)).setText(record.sentence);
        ZPackUtils.loadImageCompat(record, record.imagePath).into((ImageView) view.findViewById(R.id.wiki_image));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing keeps a late record from being written into views that are gone.
        mSubscription.unsubscribe();
        mPlayer.destroy();
    }

    public void stopMedia() {
        // mPlayer is null until onCreateView has run.
        if (mPlayer != null) {
            mPlayer.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Exit works even before the record loads; the host activity must implement WikiListener
        // or the cast throws.
        if (id == R.id.wiki_exit) {
            ((WikiListener) getActivity()).onWikiExit();
        } else if (mRecord == null) {
            return;
        } else if (id == R.id.wiki_voice) {
            ZPackUtils.loadAudioCompat(mPlayer, mRecord, mRecord.wordAudio);
        } else if (id == R.id.wiki_sentence) {
            ZPackUtils.loadAudioCompat(mPlayer, mRecord, mRecord.sentenceAudio);
        } else if (id == R.id.wiki_share) {
            WikiShareDialog dialog = new WikiShareDialog(getActivity());
            dialog.setShareClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Two buttons map to their own targets; any other id in the dialog falls to
                    // the third.
                    share(v.getId() == R.id.share_weixin_friends ? SHARE_MEDIA.WEIXIN
                            : v.getId() == R.id.share_weixin_timeline ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.QZONE);
                }
            });
            dialog.show();
        }
    }

    /**
     * Shares the word and its meaning with its picture.
     */
    final void share(SHARE_MEDIA media) {
        TencentShare share = new TencentShare(getActivity(), null);
        // mRecord must be set here; the dialog that leads to this opens only after onClick's null
        // check.
        share.prepare(null, mRecord.wordMean, mRecord.word, null, media);
        // The picture file is decoded on the calling thread; with no image path the share goes
        // without a bitmap.
        share.share(mRecord.imagePath != null ? BitmapFactory.decodeFile(mRecord.imagePath) : null);
    }
}
