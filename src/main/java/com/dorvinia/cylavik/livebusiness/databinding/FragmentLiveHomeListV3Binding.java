/*
 * Binds a FrameLayout root that holds a CoordinatorLayout, an expandable header and a recycler
 * list. bind looks the three children up in that order and builds the binding only when all are
 * found; otherwise a NullPointerException names the first id that is missing. getRoot and
 * getRootLayout return the same stored FrameLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeExpandHeadView;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeRecycleView;
import com.dorvinia.cylavik.livebusiness.R;

public final class FragmentLiveHomeListV3Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final LiveHomeExpandHeadView expandHeadView;
    @NonNull
    public final LiveHomeRecycleView recyclerView;

    private FragmentLiveHomeListV3Binding(@NonNull FrameLayout rootLayout,
                                          @NonNull CoordinatorLayout coordinator,
                                          @NonNull LiveHomeExpandHeadView expandHeadView,
                                          @NonNull LiveHomeRecycleView recyclerView) {
        this.rootLayout = rootLayout;
        this.coordinator = coordinator;
        this.expandHeadView = expandHeadView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21265);
        FrameLayout frameLayout = getRootLayout();
        MethodTracer.o(21265);
        return frameLayout;
    }

    @NonNull
    public static FragmentLiveHomeListV3Binding bind(@NonNull View rootView) {
        FragmentLiveHomeListV3Binding layoutLiveHomeListV3Binding;
        MethodTracer.i(21264);
        int childViewId = R.id.coordinator;
        // Each lookup returns a plain View. The casts to concrete types happen together in the
        // constructor call, so a type mismatch shows up there as ClassCastException rather than at
        // lookup.
        android.view.View childView = ViewBindings.findChildViewById(rootView, childViewId);
        if (null != childView) {
            // The header is found under R.id.mLiveHomeExpandHeadView and ends up in the
            // expandHeadView field.
            childViewId = R.id.mLiveHomeExpandHeadView;
            android.view.View headView = ViewBindings.findChildViewById(rootView, childViewId);
            if (null != headView) {
                // R.id.mRecyclerView feeds the recyclerView field. This is the last lookup, so
                // finding it means all three children are present.
                childViewId = R.id.mRecyclerView;
                android.view.View listView = ViewBindings.findChildViewById(rootView, childViewId);
                if (null != listView) {
                    layoutLiveHomeListV3Binding = new FragmentLiveHomeListV3Binding((FrameLayout) rootView,
                            (CoordinatorLayout) childView,
                            (LiveHomeExpandHeadView) headView,
                            (LiveHomeRecycleView) listView);
                    MethodTracer.o(21264);
                    return layoutLiveHomeListV3Binding;
                }
            }
        }
        // childViewId holds the id of the lookup that failed. For example, if coordinator and the
        // header exist but the list does not, the message names R.id.mRecyclerView.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(childViewId)));
        MethodTracer.o(21264);
        throw nullPointerException;
    }


}
