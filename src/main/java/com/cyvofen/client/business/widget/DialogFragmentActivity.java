/*
 * Lets a DialogFragment be started like an activity. Callers build the intent extras with
 * ExtrasBuilder: the fragment's class name, its tag, the theme flag and its own arguments. This
 * activity then creates and shows the fragment, and the fragment calls onDialogFragmentDismiss so
 * the host finishes with it. All extras travel as one Bundle that also becomes the fragment's
 * arguments.
 */
package com.cyvofen.client.business.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.cyvofen.client.business.util.ThemeUtil;

/**
 * Hosts the DialogFragment that its extras name (see ExtrasBuilder), over a see-through window
 * unless the standard theme is asked for, and closes when the fragment's dialog is dismissed.
 */
public class DialogFragmentActivity extends FragmentActivity {

    /**
     * Fragment arguments must not use these key names. setDFBase's putAll and the builder setters
     * would overwrite each other.
     */
    private static final String EXTRA_DF_CLASS = "df_class";
    private static final String EXTRA_DF_TAG = "df_tag";
    private static final String EXTRA_STANDARD_THEME = "df_standard_theme";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // getBoolean gives false for a missing key, so the activity's own see-through theme stays
        // unless the flag is set.
        if (extras != null && extras.getBoolean(EXTRA_STANDARD_THEME)) {
            // Must run before super.onCreate, so the window is created with AppTheme.
            ThemeUtil.setThemeOnActivityCreate(this);
        }
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null && extras != null) {
            // The fragment gets all the extras as its arguments, its own among them.
            DialogFragment fragment = (DialogFragment) Fragment.instantiate(this, extras.getString(EXTRA_DF_CLASS), extras);
            // The tag is what findFragmentByTag finds the fragment by later.
            fragment.show(getSupportFragmentManager(), extras.getString(EXTRA_DF_TAG));
        }
    }

    /**
     * Called by a hosted fragment when its dialog is dismissed; the host closes with it.
     */
    public static void onDialogFragmentDismiss(Activity activity, DialogInterface dialog) {
        // Other hosts stay open, so any fragment may call this whatever activity it sits in.
        if (activity instanceof DialogFragmentActivity) {
            activity.finish();
        }
    }

    public static class ExtrasBuilder {

        private final Bundle mExtras = new Bundle();

        /**
         * The fragment's own arguments.
         */
        public ExtrasBuilder setDFBase(Bundle base) {
            // Entries are copied now, so later changes to base are not seen. Call this before the
            // other setters if base might hold their keys.
            mExtras.putAll(base);
            return this;
        }

        public ExtrasBuilder setDFClass(Class<?> dialogFragmentClass) {
            // Only the name is stored. It must name a DialogFragment subclass, or the cast in
            // onCreate fails.
            mExtras.putString(EXTRA_DF_CLASS, dialogFragmentClass.getName());
            return this;
        }

        public ExtrasBuilder setDFTag(String tag) {
            mExtras.putString(EXTRA_DF_TAG, tag);
            return this;
        }

        public ExtrasBuilder setStandardTheme(boolean standard) {
            mExtras.putBoolean(EXTRA_STANDARD_THEME, standard);
            return this;
        }

        public Bundle getExtras() {
            return mExtras;
        }
    }
}
