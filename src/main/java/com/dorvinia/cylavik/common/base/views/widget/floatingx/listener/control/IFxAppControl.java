package com.dorvinia.cylavik.common.base.views.widget.floatingx.listener.control;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.dorvinia.cylavik.common.base.views.widget.floatingx.view.FxViewHolder;

/**
 * Control of an app-wide floating view, which moves with the user from page to page
 * (written from its callers).
 */
public interface IFxAppControl extends IFxControl {

    /** The page the view is attached to now, or null. */
    @Nullable
    Activity getBindActivity();

    /**
     * Observer that a dialog page hands its lifecycle to: on resume the view moves into the
     * dialog's window, on destroy it leaves it.
     */
    @Nullable
    DefaultLifecycleObserver getLifecycleObserver();

    /** The holder over the content view, or null before the view is made. */
    @Nullable
    FxViewHolder getViewHolder();

    /** The container's x on its page. */
    float getX();

    /** Places the container at (x, y) on its page. */
    void move(float x, float y);
}
