/*
 * Builds a fixed-size, centred, coloured text tile in code, so it needs no layout file; the caller
 * only sets the name.
 */
package com.cyvofen.client.wordtesting.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvofen.client.framework.util.DisplayUtils;
import com.cyvofen.client.wordtesting.R;

/**
 * A finished book on the test centre's shelf: a plain cover with the book's name on it.
 */
public class BookIconView extends TextView {

    public BookIconView(Context context) {
        super(context);
        // The size is set in dp, 60 by 80, as plain ViewGroup params, so a parent that needs its
        // own params type may replace them when the view is added.
        setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.dpToPx(context, 60), DisplayUtils.dpToPx(context, 80)));
        int padding = DisplayUtils.dpToPx(context, 4);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setBackgroundColor(getResources().getColor(R.color.wordtesting_book_icon));
        setTextColor(getResources().getColor(R.color.wordtesting_book_icon_text));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Long names wrap to three lines at most, and the third ends with an ellipsis.
        setMaxLines(3);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setBookName(String bookName) {
        setText(bookName);
    }
}
