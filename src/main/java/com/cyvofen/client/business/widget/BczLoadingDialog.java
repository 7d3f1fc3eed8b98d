/*
 * A dialog in bczDialogStyle whose only content is a default spinning ProgressBar; callers show
 * and dismiss it themselves.
 */
package com.cyvofen.client.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.cyvofen.client.business.R;

/**
 * A spinner over the screen while something loads.
 */
public class BczLoadingDialog extends Dialog {

    public BczLoadingDialog(Context context) {
        super(context, R.style.bczDialogStyle);
        setContentView(new ProgressBar(getContext()));
    }
}
