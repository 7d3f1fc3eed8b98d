/*
 * Plays, one after another, the audio clips of a word list fetched once from the words service,
 * showing each clip's word and its word_mean_cn text while it plays. onCreate queues a tagged
 * Thrift request whose result fills mMedia and calls play(0). From then on the MediaPlayer
 * callbacks drive the loop, since onCompletion and onError both call play(mIndex + 1). Only one
 * MediaPlayer exists at a time, because play releases the previous one before building the next;
 * onDestroy cancels the request and frees the player.
 */
package com.cyvofen.client.fm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cyvofen.client.business.thrift.CyvofenThrifts;
import com.cyvofen.client.business.thrift.ThriftRequest;
import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.fm.R;
import com.cyvofen.online.bs_words.BBWordMediaV2;
import com.cyvofen.online.bs_words.BSWords;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Word FM: plays the FM audio of the user's words that the server lists
 * (BSWords.word_media_by_topic_ids_v2), one word after another, showing the word that plays. An
 * audio that fails is skipped.
 */
public class FmActivity extends Activity implements View.OnClickListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final String TAG = "FmActivity";

    /**
     * Filled once, by the request's result; play reads clips from it by index.
     */
    private final List<BBWordMediaV2> mMedia = new ArrayList<BBWordMediaV2>();

    /**
     * Index of the clip now playing; the callbacks add one to it to move on.
     */
    private int mIndex;

    /**
     * Null before the list arrives, between clips and after the last clip.
     */
    private MediaPlayer mPlayer;

    private TextView mWordView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FmActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeUtil.setThemeOnActivityCreate(this);
        setContentView(R.layout.activity_fm);

        findViewById(R.id.fm_back).setOnClickListener(this);
        mWordView = (TextView) findViewById(R.id.fm_word);

        ThriftRequest<BSWords.Client, List<BBWordMediaV2>> request = new ThriftRequest<BSWords.Client, List<BBWordMediaV2>>("/rpc/words") {
            @Override
            protected List<BBWordMediaV2> doInBackground(BSWords.Client client) throws Exception {
                return client.word_media_by_topic_ids_v2(null);
            }

            @Override
            protected void onResult(List<BBWordMediaV2> media) {
                // An empty list leaves the layout's text in place, because play(0) returns at
                // once.
                mMedia.addAll(media);
                play(0);
            }

            @Override
            protected void onError(Exception e) {
                Log.w(TAG, "word media failed: " + e);
                mWordView.setText(R.string.fm_load_failed);
            }
        };
        request.setTag(TAG);
        CyvofenThrifts.getProxy().add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request tagged in onCreate, then frees any player still open.
        CyvofenThrifts.getProxy().cancelAllWithTag(TAG);
        release();
    }

    /**
     * Plays the audio at index; past the last one the FM stops.
     */
    private void play(int index) {
        // Releasing first means the previous clip's player is freed even when index is past the
        // end, so the last clip leaves no player behind.
        release();
        if (index >= mMedia.size()) {
            return;
        }
        // Set before preparing, so any callback from this player advances to index + 1.
        mIndex = index;
        BBWordMediaV2 media = mMedia.get(index);
        mWordView.setText(media.word + "\n" + media.word_mean_cn);
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        try {
            mPlayer.setDataSource(media.amr_audio_path);
            // prepareAsync returns at once and onPrepared starts the clip when it is ready, so the
            // main thread is never blocked on loading.
            mPlayer.prepareAsync();
        } catch (IOException e) {
            // A source that can't be set is handled like a playback error, so the loop skips to
            // the next clip.
            onError(mPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        play(mIndex + 1);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Skips the failed clip; with mIndex 4, clip 5 is tried next.
        play(mIndex + 1);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion, which would advance twice.
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fm_back) {
            finish();
        }
    }
}
