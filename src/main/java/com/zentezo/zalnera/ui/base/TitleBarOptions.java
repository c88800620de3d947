/*
 * Holds a header's settings as public fields for the activity to read. The nested Builder sets the
 * title, the title colour, the right icon text and the right listener, and build fixes the
 * background, the left text and the left colour. Fields that build never sets keep Java's
 * defaults: rightImageRes is 0, and leftClickListener and rightShapeText are null.
 */
package com.zentezo.zalnera.ui.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.zalnera.login.R;

/**
 * The header that AbstractZalneRaActivity shows over its content: title, left (back) text,
 * right icon text, image or shape text with their listener, and the colours.
 */
public class TitleBarOptions {
    public String title;
    public int titleColor;
    public int backgroundColor;
    public String leftText;
    public int leftTextColor;
    public View.OnClickListener leftClickListener;
    public String rightIconText;
    public int rightImageRes;
    public String rightShapeText;
    public View.OnClickListener rightClickListener;

    public static class Builder {
        /**
         * With no setter calls, the title is empty and black.
         */
        private String title = "";
        private int titleColor = Color.BLACK;
        private String rightIconText;
        private View.OnClickListener rightClickListener;

        public static Builder create() {
            return new Builder();
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setRightIconText(String rightIconText) {
            this.rightIconText = rightIconText;
            return this;
        }

        /**
         * The listener is stored as rightClickListener, the one shared by the right side's fields.
         */
        public Builder setRightIconClickListener(View.OnClickListener listener) {
            this.rightClickListener = listener;
            return this;
        }

        /** The left button shows the back icon of the app's icon font. */
        public TitleBarOptions build(Context context) {
            TitleBarOptions options = new TitleBarOptions();
            // A null title passed to setTitle becomes "" here, so readers of options.title never
            // get null.
            options.title = TextUtils.isEmpty(title) ? "" : title;
            options.titleColor = titleColor;
            options.backgroundColor = Color.WHITE;
            // This is a string resource, so build needs a Context; each call returns a new,
            // separate options object.
            options.leftText = context.getResources().getString(R.string.ic_back_android_pp);
            options.leftTextColor = Color.BLACK;
            options.rightIconText = rightIconText;
            options.rightClickListener = rightClickListener;
            return options;
        }
    }
}
