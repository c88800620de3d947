package com.dorvinia.cylavik.common.base.views.widget;

/**
 * An edit text that counts the words left under a byte limit (three bytes a word) and draws the
 * count beside the text. Declared nowhere in the tree; written from the chat input's calls, and
 * implemented by the auth part's FixBytesEditText.
 */
public interface IFixBytesEditText {

    int getLeftWordsCount();

    int getMaxWordsCount();

    void setMarginRight(int rightMargin);

    void setShowLeftWordsWhenLessThanZero(boolean showLeftWordsWhenLessThanZero);

    /** Draws the text's unicode emoji at this ratio of the text size. */
    void setUnicodeEmojiSpanSizeRatio(float ratio);
}
