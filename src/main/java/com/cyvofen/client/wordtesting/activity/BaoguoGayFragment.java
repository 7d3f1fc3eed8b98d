/*
 * Holds no state or arguments: the dialog is rebuilt from string resources in onCreateDialog each
 * time.
 */
package com.cyvofen.client.wordtesting.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.cyvofen.client.business.widget.BczDialog;
import com.cyvofen.client.wordtesting.R;

/**
 * What the score page's mascot (its head and its name) has to say when tapped: how the reading
 * test finds the vocabulary.
 */
public class BaoguoGayFragment extends DialogFragment {

    public static BaoguoGayFragment newInstance() {
        return new BaoguoGayFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title, message and the single button's text are all resource ids, and no click
        // listener is passed.
        return new BczDialog.Builder(getActivity())
                .setTitle(R.string.wordtesting_baoguo_title)
                .setMessage(R.string.wordtesting_baoguo_message)
                .setPositiveButton(R.string.wordtesting_baoguo_ok, null)
                .create();
    }
}
