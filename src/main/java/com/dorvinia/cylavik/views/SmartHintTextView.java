/*
 * Keeps a backup of the hint so it returns when the text is cleared, with setText driving both
 * directions after the normal text update. A hint set while the text is empty is left alone,
 * because the restore only runs when the current hint is empty. For example, with hint "Search",
 * setText("abc") stores and removes it, and setText("") brings "Search" back.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;

/**
 * TextView 添加了当EditText设置hint时，自动将设置的hint backup一份，
 * 当EditText设置text时，自动将hint 赋null
 * 当EditText的text被设置空时，自动使用之前backup的hint
 */
public class SmartHintTextView extends EmojiTextView {

    private CharSequence hintBackup;

    public SmartHintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);

        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(getHint()) && !TextUtils.isEmpty(hintBackup)) {
            // 当text被设置空时，使用之前暂存的hint
            setHint(hintBackup);
        } else if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(getHint())) {
            // 当text被设置时，暂存当前的hint，并把当前的hint置null
            hintBackup = getHint();
            setHint(null);
        }
    }
}
