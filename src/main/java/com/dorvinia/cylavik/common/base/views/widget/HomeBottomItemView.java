package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.common.R;

/**
 * The last row of a home list (written from its callers, the home lists' end item providers and the
 * trend's end item binding): a centred note that nothing more follows.
 */
public class HomeBottomItemView extends LinearLayout {

    public HomeBottomItemView(Context context) {
        this(context, null);
    }

    public HomeBottomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        TextView note = new TextView(context);
        note.setText(R.string.common_load_more_end);
        note.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(note, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
