package com.dorvinia.cylavik.authentication.ui.widgets;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * A SpannableStringBuilder that appends a piece of text together with the span that covers it.
 */
public class Spanny extends SpannableStringBuilder {

    public Spanny append(CharSequence text, Object span) {
        int start = length();
        append(text);
        setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
