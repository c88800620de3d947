/*
 * Binds an already inflated view tree whose root is a SmartRefreshLayout holding an empty-state
 * view and a RecyclerView. bind finds the two children by id and throws a NullPointerException
 * naming the first missing one. It reuses the root itself as refreshLayout, so rootLayout and
 * refreshLayout refer to the same object. bind is the only code here that creates instances, so
 * the caller supplies the view.
 */
package com.zalnera.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.zalnera.social.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentTrendMessageListBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootLayout;
    @NonNull
    public final PPEmptyView activeEmptyLayout;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentTrendMessageListBinding(@NonNull SmartRefreshLayout rootLayout, @NonNull PPEmptyView activeEmptyLayout, @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.activeEmptyLayout = activeEmptyLayout;
        this.recyclerview = recyclerview;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentTrendMessageListBinding bind(@NonNull View rootView) {
        MethodTracer.i(27345);

        // When a view is missing, the block is left early and id holds its id.
        int id = R.id.activeEmptyLayout;
        // Finishing the block builds the binding; any break falls through to the error code after
        // it.
        missingId:
        {
            PPEmptyView activeEmptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (activeEmptyLayout == null) {
                break missingId;
            }

            // Reset before the lookup, so a missing list is reported under recyclerview rather
            // than activeEmptyLayout.
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            // The refresh layout is the root itself and needs no id lookup; the cast throws
            // ClassCastException if the root is another type.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;
            FragmentTrendMessageListBinding binding = new FragmentTrendMessageListBinding((SmartRefreshLayout) rootView, activeEmptyLayout, recyclerview, refreshLayout);
            MethodTracer.o(27345);
            return binding;
        }
        // getResourceName turns the numeric id into its resource name for the error message.
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        MethodTracer.o(27345);
        throw exception;
    }

    @NonNull
    public SmartRefreshLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(27346);
        SmartRefreshLayout layout = this.getRootLayout();
        MethodTracer.o(27346);
        return layout;
    }
}
