/*
 * Binds a layout whose root is a LinearLayoutCompat with a single required PPEmptyView child. bind
 * finds emptyView, then casts the given view to LinearLayoutCompat as the root; getRoot returns it
 * through a typed getRootView.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zalnera.component.ui.widget.PPEmptyView;

public final class SocialViewTrendImmersiveEmptyBinding implements ViewBinding {

    @NonNull
    public final PPEmptyView emptyView;

    @NonNull
    private final LinearLayoutCompat rootView;

    private SocialViewTrendImmersiveEmptyBinding(@NonNull LinearLayoutCompat rootView, @NonNull PPEmptyView emptyView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
    }

    /**
     * Looks up emptyView before casting the root, so a missing emptyView is reported as a
     * NullPointerException naming emptyView. A root that is not a LinearLayoutCompat throws
     * ClassCastException only after that lookup succeeds.
     */
    @NonNull
    public static SocialViewTrendImmersiveEmptyBinding bind(@NonNull View view) {
        MethodTracer.i(39661);
        int id = R.id.emptyView;
        PPEmptyView emptyView = (PPEmptyView) ViewBindings.findChildViewById(view, id);
        if (emptyView != null) {
            SocialViewTrendImmersiveEmptyBinding socialViewTrendImmersiveEmptyBinding = new SocialViewTrendImmersiveEmptyBinding((LinearLayoutCompat) view, emptyView);
            MethodTracer.o(39661);
            return socialViewTrendImmersiveEmptyBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        MethodTracer.o(39661);
        throw nullPointerException;
    }

    /**
     * Same object as getRoot, but typed as LinearLayoutCompat so callers need no cast.
     */
    @NonNull
    public LinearLayoutCompat getRootView() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Wraps getRootView between traced enter and exit calls that share one number.
        MethodTracer.i(39662);
        LinearLayoutCompat rootView = getRootView();
        MethodTracer.o(39662);
        return rootView;
    }
}
