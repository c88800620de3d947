/*
 * A GridView that accepts every touch event without passing it to GridView's own handling, so the
 * grid neither scrolls nor reacts to touches on its items.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class DoNotScrollGridView extends GridView {
    public DoNotScrollGridView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    public DoNotScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // 设置不滚动
        return true;
    }
}
