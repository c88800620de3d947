package com.dorvinia.cylavik.common.base.listeners.live;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A live view that names the layout it inflates into itself and then sets itself up in init
 * (written from its implementers: each returns its layout from getLayoutId and is called with
 * its constructor's context, attributes and default style).
 */
public interface ICustomLayout {

    /**
     * The layout the view inflates into itself.
     */
    int getLayoutId();

    /**
     * Called once the layout is inflated.
     */
    void init(Context context, AttributeSet attrs, int defStyleAttr);
}
