/*
 * Gives TVVideoListFragment the learned-words video list from the words service; the base class
 * calls it off the main thread and lists each video's word and meaning.
 */
package com.cyvofen.client.video.activity;

import com.cyvofen.online.bs_words.BBWordMediaV3;
import com.cyvofen.online.bs_words.BSWords;

import java.util.List;

/**
 * WordTVActivity's tab 0: the videos of the words the user has learned (get_video_list_learned_v2).
 */
public class TVTimelineFragment extends TVVideoListFragment {

    @Override
    protected List<BBWordMediaV3> loadVideos(BSWords.Client client) throws Exception {
        return client.get_video_list_learned_v2();
    }
}
