/*
 * Tip bubble, hidden when first built, whose text can highlight the part between dollar-sign
 * markers in a color resource.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.R;

import java.util.regex.Matcher;

/**
 * 开播之前播放文件的提示控件
 */
public class LiveStartPlayTipView extends LinearLayout {

    private TextView tipTextView;
    private static boolean isPlayTipShown = false;

    public LiveStartPlayTipView(Context context) {
        this(context, null);
    }

    public LiveStartPlayTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        inflate(context, R.layout.view_bubble_live_start_play_tip, this);
        tipTextView = (TextView) findViewById(R.id.tv_start_live_tip);
        setOrientation(VERTICAL);
        setGravity(Gravity.RIGHT);
        setVisibility(View.GONE);
    }

    public void setTip(String tip) {
        if (tipTextView == null)
            return;
        // One '$' is simply removed; with two or more, every '$' becomes a space and the text from
        // just after the first to just before the last is colored. tip must not be null.
        if (tip.contains("$")) {
            int first = tip.indexOf("$");
            int last = tip.lastIndexOf("$");
            // quoteReplacement turns '$' into an escaped dollar, which as a regex matches the
            // literal character; swapping it for a space keeps the length, so first and last still
            // index the same characters.
            String fx_tip = tip.replaceAll(Matcher.quoteReplacement("$"), " ");
            if (first == last) {
                String str = tip.replaceAll(Matcher.quoteReplacement("$"), "");
                tipTextView.setText(str);
            } else {
                SpannableStringBuilder style = new SpannableStringBuilder(fx_tip);
                // Example: "Go $now$!" gives first 3 and last 7, the text "Go  now !", and a span
                // from 4 to 7 that covers "now".
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                                R.color.color_f8e71c)),
                        first + 1,
                        last,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tipTextView.setText(style);
            }
        } else {
            tipTextView.setText(tip);
        }
    }
}
