/*
 * Builds a title whose first match of a search query is coloured: the constructor finds the match,
 * wraps the text and attaches one colour span that getSpannable returns.
 */
package com.example.cartoon360.mainpage;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.example.app_cartoon.CartoonApplication;
import com.example.cartoon360.R;

public class HighlightedTitle {
    private String text;
    private int matchIndex = -1;

    SpannableStringBuilder spannable;
    ForegroundColorSpan colorSpan;

    // Colours the first occurrence of the query inside the text, if any.
    public HighlightedTitle(String query, String text) {
        this.text = text;
        // For query "man" and text "Batman" this gives 3, so the span covers 3 to 6; an empty
        // query gives 0 and a zero-width span.
        matchIndex = text.indexOf(query);
        spannable = new SpannableStringBuilder(this.text);
        colorSpan = new ForegroundColorSpan(CartoonApplication.Companion.getApplication().getResources().getColor(R.color.chameleon));
        if (query.length() > text.length()) {
            return;
        } else if (matchIndex >= 0) {
            spannable.setSpan(colorSpan, matchIndex, matchIndex + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public String getText() {
        return text;
    }

    public SpannableStringBuilder getSpannable() {
        return spannable;
    }
}
