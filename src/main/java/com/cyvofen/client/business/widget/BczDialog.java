/*
 * Builds the alert dialog's views in code when create is called: a vertical LinearLayout with a
 * rounded themed background, title and message TextViews, and an end-aligned row of text buttons.
 * The Builder only records texts, listeners and cancelability, so each create call makes a fresh
 * dialog from the same settings. Colours come from theme attributes resolved against the dialog's
 * own context. The views carry the platform ids for title, message, button1 and button2, so
 * callers can reach them with findViewById.
 */
package com.cyvofen.client.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvofen.client.business.R;
import com.cyvofen.client.business.util.ThemeResUtil;
import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.framework.util.DisplayUtils;

/**
 * The app's alert dialog, built like AlertDialog: an optional title, a message and up to two
 * buttons (ids android.R.id.button1 positive, button2 negative). A button runs its listener, then
 * closes the dialog.
 */
public class BczDialog extends Dialog {

    public BczDialog(Context context) {
        super(context, R.style.bczDialogStyle);
    }

    /**
     * Setters return this for chaining. A title, message or button text left unset or null leaves
     * that view out.
     */
    public static class Builder {

        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private CharSequence mPositiveText;
        private CharSequence mNegativeText;
        private DialogInterface.OnClickListener mPositiveListener;
        private DialogInterface.OnClickListener mNegativeListener;
        /**
         * Defaults to true, which lets the back key cancel the dialog.
         */
        private boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(int titleId) {
            // The int overloads use getText, which keeps any styling spans in the resource string.
            return setTitle(mContext.getText(titleId));
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(mContext.getText(messageId));
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            // A null listener is allowed; the button then only closes the dialog.
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public BczDialog create() {
            BczDialog dialog = new BczDialog(mContext);
            // The dialog's context carries the dialog style's theme, so dp sizes and colours are
            // resolved against it rather than mContext.
            Context context = dialog.getContext();
            // 20 dp on three sides; the bottom gets half, 10 dp, above the buttons' own 12 dp
            // padding.
            int padding = DisplayUtils.dpToPx(context, 20);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding / 2);
            // A 6 dp corner, filled with color_common_white from the theme.
            ThemeResUtil.setBackgroundShape(context, root, R.attr.color_common_white, 6);
            if (mTitle != null) {
                TextView title = addText(root, android.R.id.title, mTitle, 18);
                title.setTypeface(Typeface.DEFAULT_BOLD);
            }
            if (mMessage != null) {
                addText(root, android.R.id.message, mMessage, 15);
            }

            LinearLayout buttons = new LinearLayout(context);
            // Buttons pack at the end edge, which is the right side in left-to-right layouts.
            buttons.setGravity(Gravity.END);
            root.addView(buttons);
            // The negative button is added first, so it sits left of the positive one, as in
            // "Cancel  OK".
            if (mNegativeText != null) {
                // BUTTON_NEGATIVE comes from DialogInterface through Dialog; it is the which value
                // the listener receives.
                addButton(dialog, buttons, android.R.id.button2, mNegativeText, mNegativeListener, BUTTON_NEGATIVE);
            }
            if (mPositiveText != null) {
                addButton(dialog, buttons, android.R.id.button1, mPositiveText, mPositiveListener, BUTTON_POSITIVE);
            }

            // A fixed width of 280 dp; the height wraps the content.
            dialog.setContentView(root, new ViewGroup.LayoutParams(
                    DisplayUtils.dpToPx(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(mCancelable);
            return dialog;
        }

        private TextView addText(LinearLayout root, int id, CharSequence text, int sizeSp) {
            TextView view = new TextView(root.getContext());
            view.setId(id);
            view.setText(text);
            view.setTextSize(sizeSp);
            // Title and message share color_button_text.
            view.setTextColor(ThemeUtil.getThemeColorWithAttr(root.getContext(), R.attr.color_button_text));
            // 12 dp of bottom padding keeps each text apart from the next view.
            view.setPadding(0, 0, 0, DisplayUtils.dpToPx(root.getContext(), 12));
            root.addView(view);
            return view;
        }

        private void addButton(final BczDialog dialog, LinearLayout buttons, int id, CharSequence text,
                               final DialogInterface.OnClickListener listener, final int which) {
            TextView button = new TextView(buttons.getContext());
            int padding = DisplayUtils.dpToPx(buttons.getContext(), 12);
            button.setId(id);
            button.setText(text);
            button.setTextSize(15);
            button.setTextColor(ThemeUtil.getThemeColorWithAttr(buttons.getContext(), R.attr.color_text_blue));
            button.setPadding(padding, padding, padding, padding);
            // The listener runs before dismiss, so it can still read the dialog's views. Dismiss
            // follows whether or not a listener was given.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
            buttons.addView(button);
        }
    }
}
