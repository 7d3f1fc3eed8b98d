/*
 * Holds dialogs in a SparseArray keyed by caller-chosen ids, so a screen can swap its dialogs and
 * finally dismiss them all in one place.
 */
package com.cyvofen.main.utils;

import android.app.Dialog;
import android.util.SparseArray;

/**
 * Keeps at most one dialog per id: a new one dismisses the one it replaces, destroy dismisses all.
 */
public class BczDialogRecycler {

    private final SparseArray<Dialog> mDialogs = new SparseArray<>();

    public void replace(int id, Dialog dialog) {
        Dialog old = mDialogs.get(id);
        // Putting the same dialog again under its own id does not dismiss it.
        if (old != null && old != dialog) {
            old.dismiss();
        }
        mDialogs.put(id, dialog);
    }

    public void destroy() {
        for (int i = 0; i < mDialogs.size(); i++) {
            Dialog dialog = mDialogs.valueAt(i);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        // The array is emptied after dismissing, so the recycler can be used again.
        mDialogs.clear();
    }
}
