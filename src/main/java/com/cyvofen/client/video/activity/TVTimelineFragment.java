package com.cyvofen.client.video.activity;

import android.support.v4.app.Fragment;

/**
 * A tab of WordTVActivity: The word videos of the words learned, newest first. So far without content.
 */
public class TVTimelineFragment extends Fragment {
}
