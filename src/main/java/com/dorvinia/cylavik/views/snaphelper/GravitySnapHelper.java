/*
 * A LinearSnapHelper that hands both the choice of snap view and the snap distance to a
 * GravitySnapDelegate attached to the same RecyclerView. It also declares two callback interfaces
 * that report an item index.
 */
package com.dorvinia.cylavik.views.snaphelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class GravitySnapHelper extends LinearSnapHelper {

    /**
     * The delegate is created with the helper, so every attach call has a delegate ready to set
     * up.
     */
    private final GravitySnapDelegate delegate = new GravitySnapDelegate();

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView)
            throws IllegalStateException {
        // The delegate is attached before super, so it is set up by the time super starts calling
        // the overrides.
        delegate.attach(recyclerView);
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
            @NonNull View targetView) {
        // Both overrides return the delegate's result unchanged, so LinearSnapHelper's own logic
        // is not used for these two decisions.
        return delegate.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return delegate.findSnapView(layoutManager);
    }

    public interface SelectItemListener {
        void onSelectItem(int index);
    }

    public interface SnapListener {
        void onSnap(int index);
    }
}
