package com.dorvinia.cylavik.common.base.views.widget.floatingx.view;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

/**
 * Holds the floating window's content view and finds its child views by id, keeping each one
 * found (written from its callers: IFxHolderProvider hands it to the app, the mini players read
 * its view and look up their player view in it).
 */
public class FxViewHolder {
    private final View view;
    private final SparseArray<View> views = new SparseArray<>();

    public FxViewHolder(@NonNull View view) {
        this.view = view;
    }

    @NonNull
    public View getView() {
        return view;
    }

    /** The child with this id, or null when the content has none. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        View child = views.get(id);
        if (child == null) {
            child = view.findViewById(id);
            if (child != null) {
                views.put(id, child);
            }
        }
        return (T) child;
    }
}
