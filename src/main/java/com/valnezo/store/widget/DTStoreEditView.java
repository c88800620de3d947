/*
 * Edit field that turns emoji codes into inline spans and stops a selection from splitting one.
 * addEmoji and addFace insert an emoji as a bracketed code at the caret. They also push the Emoji
 * onto a list, and deleteEmoji pops from that list. onTextChanged rebuilds emoji spans over each
 * inserted range, using the size ratio and conflict classes set through the two setters.
 * onSelectionChanged widens a ranged selection that cuts into a single span so that it covers the
 * whole span.
 */
package com.valnezo.store.widget;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.EditText;

import com.valnezo.sdk.widget.BaseEditText;
import com.valnezo.store.internal.callback.KeyboardCallback;
import com.melink.bqmmsdk.bean.Emoji;
import com.melink.bqmmsdk.span.EmojiSpan;
import com.melink.bqmmsdk.span.custom.CustomSpan;
import com.melink.bqmmsdk.util.EmojiSpanHelper;

import java.util.ArrayList;
import java.util.List;

public class DTStoreEditView extends BaseEditText implements MenuItem.OnMenuItemClickListener {

    /**
     * 记录点击发送表情后，所有已显示的emojis（编码）
     */
    private List<Emoji> emojis = new ArrayList<>();

    KeyboardCallback listener;

    /**
     * Read by onTextChanged for each inserted range, so a new ratio only affects text inserted
     * after it is set.
     */
    private float unicodeEmojiSpanSizeRatio = 1;

    /**
     * Null until setConflictSpanClasses is called; it is passed unchanged to the span helper.
     */
    private Class[] conflictSpanClasses = null;

    public DTStoreEditView(Context context) {
        super(context);
    }

    public DTStoreEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DTStoreEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String wrapInBrackets(String s) {
        return "[" + s + "]";
    }

    /**
     * 设置待发送的表情
     */
    public void addEmoji(Emoji emoji) {
        // Recording before inserting keeps the list in insertion order, which lets deleteEmoji
        // remove the most recently added code.
        emojis.add(emoji);
        insertAtSelection(bracketBuilder(emoji.getEmoCode()), this);
    }

    public void addFace(Emoji emoji) {
        emojis.add(emoji);
        insertAtSelection(bracketBuilder(emoji.getEmoCode()), this);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        /**
         * 在selection变化时校正selection使其不落在SpannableText的对象上
         */
        if (selStart == selEnd) {
            /* nothing to do */
            return;
        }
        // 修正边界
        EmojiSpan[] emojiSpans = getText().getSpans(selStart, selEnd, EmojiSpan.class);
        // A collapsed caret has already returned above; for a ranged selection, both span kinds
        // overlapping it are collected.
        CustomSpan[] newSpans = getText().getSpans(selStart, selEnd, CustomSpan.class);
        int totalSpansCount = emojiSpans.length + newSpans.length;

        // Only a single overlapping span is snapped to; with none there is nothing to fix, and
        // with two or more the selection is left as the user made it.
        if (totalSpansCount > 1
                || totalSpansCount == 0) {
            /* nothing to do */
            return;
        }
        int newSelStart = selStart;
        int newSelEnd = selEnd;
        for (EmojiSpan span : emojiSpans) {
            int spanStart = getText().getSpanStart(span);
            int spanEnd = getText().getSpanEnd(span);

            // If the span covers 3..7 and the selection is 5..10, then 3 < 5 and 7 > 5 move the
            // start to 3, while 7 > 10 fails, so the result is 3..10 with the whole emoji
            // selected.
            if (spanStart < newSelStart && spanEnd > newSelStart) {
                newSelStart = spanStart;
            }
            // For the end: a selection of 1..5 over a span at 3..7 becomes 1..7.
            if (spanEnd > newSelEnd && spanStart < newSelEnd) {
                newSelEnd = spanEnd;
            }
        }

        // Same widening for custom spans; since the total count is one, only one of the two loops
        // has a span to process.
        for (CustomSpan span : newSpans) {
            int spanStart = getText().getSpanStart(span);
            int spanEnd = getText().getSpanEnd(span);

            if (spanStart < newSelStart && spanEnd > newSelStart) {
                newSelStart = spanStart;
            }
            if (spanEnd > newSelEnd && spanStart < newSelEnd) {
                newSelEnd = spanEnd;
            }
        }
        setSelection(newSelStart, newSelEnd);
    }

    /**
     * 在EditText中删除最后记录的表情
     */
    public void deleteEmoji() {
        // Does nothing on an empty list. It removes every occurrence of the newest recorded code,
        // not just one. setText then replaces the whole content, which runs onTextChanged over the
        // full text so the remaining codes get their spans back.
        if (emojis.size() > 0) {
            String code = wrapInBrackets(emojis.get(emojis.size() - 1)
                    .getEmoCode());
            emojis.remove(emojis.size() - 1);
            setText(getText().toString().replace(code, ""));
        }
    }

    /**
     * 将字符添加到光标位置
     */
    private void insertAtSelection(CharSequence condition, EditText editText) {
        int start = Selection.getSelectionStart(editText.getText());
        int end = Selection.getSelectionEnd(editText.getText());
        // A ranged selection is deleted first so the code replaces it; deleting 2..5 leaves the
        // caret at 2.
        if (start != end) {
            editText.getText().replace(start, end, "");
        }
        // Re-read after the possible deletion, because the earlier end offset may have moved.
        int index = Selection.getSelectionEnd(editText.getText());
        editText.getText().insert(index, condition);
    }

    /**
     * Same text as wrapInBrackets, returned as a StringBuilder so it can be passed straight to
     * insert as a CharSequence.
     */
    private StringBuilder bracketBuilder(String conditon) {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(conditon).append("]");
        return sb;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before,
                                 int count) {
        // Runs only when characters were inserted; a pure deletion, with count 0, leaves existing
        // spans alone.
        if (count != 0) {
            Spannable spannable = (Spannable) text;
            EmojiSpan[] spans = spannable.getSpans(
                    start, start + count, EmojiSpan.class);

            // Old emoji spans in the inserted range are removed before the helper adds new ones,
            // so replaced text does not end up with stacked spans.
            for (EmojiSpan span : spans) {
                spannable.removeSpan(span);
            }
            EmojiSpanHelper.addEmojiSpans(spannable, start, count, unicodeEmojiSpanSizeRatio, getPaint(), conflictSpanClasses);
        }
        super.onTextChanged(text, start, before, count);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Passes a popup menu item's id to the text view's own context-menu handling and returns
        // whether it was handled.
        return onTextContextMenuItem(item.getItemId());
    }

    /**
     * Inserts the given text as is, replacing any selection.
     */
    public void addEmoji(CharSequence emojiCode){
        insertAtSelection(emojiCode, this);
    }

    public void setUnicodeEmojiSpanSizeRatio(float ratio){
            unicodeEmojiSpanSizeRatio = ratio;
    }

    public void setConflictSpanClasses(Class[] classes){
        conflictSpanClasses = classes;
    }
}
