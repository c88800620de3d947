/*
 * Contract for a layout that reports double clicks on a view to one listener.
 */
package com.dorvinia.cylavik.common.base.listeners.live;

import android.view.View;

public interface ICustomDoubleClickLayout {

    void setOnDoubleClickListener(OnDoubleClickListener listener);

    public interface OnDoubleClickListener {
        void onDoubleClick(View view);
    }
}
