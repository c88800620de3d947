/*
 * Base RelativeLayout that holds a SendContentListener. Through it a subclass can read the cursor
 * position and the editable text, append a styled string and forward a delete key. The
 * constructors only pass through to RelativeLayout.
 */
package com.dorvinia.cylavik.common.base.views.widget.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 封装表情课件方法
 */
public abstract class  AbstractEmojiRelativeLayout extends RelativeLayout{

	/**
	 * Null until setChatContentListner is called, so subclasses must check it before use.
	 */
	protected SendContentListener chatContentListener;

	public void setChatContentListner(SendContentListener listener) {
		this.chatContentListener = listener;
	}

	public interface SendContentListener {
		int getSelectionStart();

		Editable getEditText();

		void appendEditText(SpannableString extraString);

		boolean performDelKeyDown();
	}

	public AbstractEmojiRelativeLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	public AbstractEmojiRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AbstractEmojiRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AbstractEmojiRelativeLayout(Context context) {
		super(context);
	}
}
