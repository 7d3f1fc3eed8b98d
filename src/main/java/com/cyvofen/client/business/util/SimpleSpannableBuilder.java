/*
 * Wraps a SpannableStringBuilder for chained appends, each optionally carrying a span over only
 * the piece just added. build returns the builder itself, not a copy.
 */
package com.cyvofen.client.business.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Appends pieces of text, each optionally with one span over just that piece.
 */
public class SimpleSpannableBuilder {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    public SimpleSpannableBuilder append(CharSequence text) {
        mBuilder.append(text);
        return this;
    }

    public SimpleSpannableBuilder append(CharSequence text, Object span) {
        int start = mBuilder.length();
        mBuilder.append(text);
        // EXCLUSIVE_EXCLUSIVE keeps text appended later out of this span. For example, appending
        // "ab" and then "cd" with a span covers 2 to 4 only.
        mBuilder.setSpan(span, start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        return mBuilder;
    }
}
