package com.dorvinia.cylavik.common.base.views.widget.floatingx.listener.control;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * What every floating view's control offers (written from its callers): show it, take it away,
 * whether it shows, its content view, the view that holds and moves it, and that view's y.
 */
public interface IFxControl {

    void show();

    void cancel();

    boolean isShow();

    /** The content view (made from the layout id or the view given to the builder). */
    @Nullable
    View getView();

    /** The container that is placed, dragged and snapped; null before the first show. */
    @Nullable
    View getManagerView();

    /** The container's y in its parent (with the drag offset), 0 when not placed. */
    float getY();
}
