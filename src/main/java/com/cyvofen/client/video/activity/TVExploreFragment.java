package com.cyvofen.client.video.activity;

import android.support.v4.app.Fragment;

/**
 * A tab of WordTVActivity: Word videos to explore. So far without content.
 */
public class TVExploreFragment extends Fragment {
}
