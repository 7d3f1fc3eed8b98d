package com.cyvofen.client.video.activity;

import android.support.v4.app.Fragment;

/**
 * A tab of WordTVActivity: Word videos by subject. So far without content.
 */
public class TVSubjectFragment extends Fragment {
}
