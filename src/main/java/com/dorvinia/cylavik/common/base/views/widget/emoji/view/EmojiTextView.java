/*
 * A TextView whose every setText call, including the framework's own, passes the text through
 * EmojiConversionUtil.toEmojiSpannable before storing it.
 */
package com.dorvinia.cylavik.common.base.views.widget.emoji.view;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorvinia.cylavik.authentication.utils.EmojiConversionUtil;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

public class EmojiTextView extends AppCompatTextView {
    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiText(String str) {
        // Null or empty input becomes an empty string. Passing null on would reach toEmojiSpannable
        // through the setText override.
        if (StringUtils.isNullOrEmpty(str)) {
            setText("");
        } else {
            setText(EmojiConversionUtil.getInstance().toEmojiSpannable(str));
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // TextView routes its other setText overloads, and its XML text at construction, through
        // this method, so all displayed text is converted.
        super.setText(EmojiConversionUtil.getInstance().toEmojiSpannable(text), type);
    }
}
