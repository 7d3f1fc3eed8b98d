/*
 * Each subclass supplies only loadVideos. onCreateView sets up the list, then queues a
 * ThriftRequest on the words service that calls loadVideos in the background and fills both
 * mVideos and the adapter with the result. mVideos and the adapter rows share indices, which is
 * how a tapped row finds its video path. Requests are tagged with the subclass's simple name and
 * cancelled when the view is destroyed.
 */
package com.cyvofen.client.video.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyvofen.client.business.thrift.CyvofenThrifts;
import com.cyvofen.client.business.thrift.ThriftRequest;
import com.cyvofen.client.video.R;
import com.cyvofen.online.bs_words.BBWordMediaV3;
import com.cyvofen.online.bs_words.BSWords;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of WordTVActivity: the word videos that one of the server's video lists gives, each shown
 * as its word and meaning; a tap plays the video in VideoPlayActivity.
 */
public abstract class TVVideoListFragment extends Fragment {

    /**
     * The simple name of the concrete subclass, so each tab's requests and log lines carry their
     * own tag.
     */
    private final String mTag = getClass().getSimpleName();

    /**
     * Kept in the same order as the adapter's rows, so one position indexes both.
     */
    private final List<BBWordMediaV3> mVideos = new ArrayList<BBWordMediaV3>();

    private ArrayAdapter<String> mAdapter;

    /**
     * Asks the server for this tab's videos; runs on a worker thread.
     */
    protected abstract List<BBWordMediaV3> loadVideos(BSWords.Client client) throws Exception;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_videos, container, false);

        mAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        ListView list = (ListView) view.findViewById(R.id.tv_video_list);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                VideoPlayActivity.start(getActivity(), mVideos.get(position).tv_path);
            }
        });

        ThriftRequest<BSWords.Client, List<BBWordMediaV3>> request = new ThriftRequest<BSWords.Client, List<BBWordMediaV3>>("/rpc/words") {
            @Override
            protected List<BBWordMediaV3> doInBackground(BSWords.Client client) throws Exception {
                return loadVideos(client);
            }

            @Override
            protected void onResult(List<BBWordMediaV3> videos) {
                // mVideos and the adapter are refilled together so that row positions stay
                // matched; a reload replaces the list rather than appending to it.
                mVideos.clear();
                mVideos.addAll(videos);
                mAdapter.clear();
                for (BBWordMediaV3 video : videos) {
                    mAdapter.add(video.word + "  " + video.word_mean_cn);
                }
            }

            @Override
            protected void onError(Exception e) {
                // Failures are only logged, and the list keeps whatever it showed before.
                Log.w(mTag, "video list failed: " + e);
            }
        };
        request.setTag(mTag);
        CyvofenThrifts.getProxy().add(request);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the requests tagged with mTag that were queued for this view.
        CyvofenThrifts.getProxy().cancelAllWithTag(mTag);
    }
}
