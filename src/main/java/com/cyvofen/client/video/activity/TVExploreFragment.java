/*
 * Gives TVVideoListFragment the explore list from the words service client; the base class calls
 * it on a worker thread and lists each result.
 */
package com.cyvofen.client.video.activity;

import com.cyvofen.online.bs_words.BBWordMediaV3;
import com.cyvofen.online.bs_words.BSWords;

import java.util.List;

/**
 * WordTVActivity's tab 2: videos to explore (get_video_list_explore_v2).
 */
public class TVExploreFragment extends TVVideoListFragment {

    @Override
    protected List<BBWordMediaV3> loadVideos(BSWords.Client client) throws Exception {
        return client.get_video_list_explore_v2();
    }
}
