/*
 * A RecyclerView whose touch handling is replaced so that every touch event is consumed and never
 * reaches RecyclerView's own scrolling code.
 */
package com.dorvinia.cylavik.commonbusiness.nav.views.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollRecyclerView extends RecyclerView {

    public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 让点击事件失效
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning true without calling super swallows the whole gesture.
        return true;
    }
}
