/*
 * Builds a horizontal settings row entirely in code: a title text that takes the width left over,
 * and a right-hand text that only setButtonText fills. The title comes from the item_title
 * attribute, read once in the constructor.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.R;

/**
 * A settings-style row: its title (item_title attribute) on the left and a button text on the
 * right that the screen sets.
 */
public class MyGeneralItemView extends LinearLayout {

    private final TextView titleView;
    private final TextView buttonTextView;

    public MyGeneralItemView(Context context) {
        this(context, null);
    }

    public MyGeneralItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Zero width with weight 1 lets the title take only the space left after the right-hand
        // text is measured, so a long title cannot push that text off the row.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        buttonTextView = new TextView(context);
        addView(buttonTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // With the one-argument constructor attrs is null, so no title is read from a layout.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyGeneralItemView);
        titleView.setText(ta.getString(R.styleable.MyGeneralItemView_item_title));
        ta.recycle();
    }

    /** Shows text on the right, in the given dimension and colour resources. */
    public void setButtonText(String text, int textSizeRes, int colorRes) {
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textSizeRes));
        buttonTextView.setTextColor(getResources().getColor(colorRes));
        buttonTextView.setText(text);
    }
}
