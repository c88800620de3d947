/*
 * Binds the fragment_live_card_list layout, whose root is itself a RefreshLoadRecyclerLayout, and
 * exposes a child of the same type found under the recyclerView ID. Both inflate overloads funnel
 * into bind, which checks for that single child and throws a NullPointerException naming it if
 * absent, so a partial binding is never returned. MethodTracer entry and exit calls with a
 * matching argument wrap each method on every exit path.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class FragmentLiveCardListBinding implements ViewBinding {
    @NonNull
    private final RefreshLoadRecyclerLayout root;

    @NonNull
    public final RefreshLoadRecyclerLayout recyclerView;

    private FragmentLiveCardListBinding(@NonNull RefreshLoadRecyclerLayout root,
                                        @NonNull RefreshLoadRecyclerLayout recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RefreshLoadRecyclerLayout getRoot() {
        MethodTracer.i(89075);
        RefreshLoadRecyclerLayout rLayout = root;
        MethodTracer.o(89075);
        return rLayout;
    }

    @NonNull
    public static FragmentLiveCardListBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(89072);
        FragmentLiveCardListBinding binding = inflate(inflater, null, false);
        MethodTracer.o(89072);
        return binding;
    }

    @NonNull
    public static FragmentLiveCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        MethodTracer.i(89073);
        // Any parent given is only used for layout parameters here; the view is added by the
        // addView below when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_live_card_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentLiveCardListBinding binding = bind(root);
        MethodTracer.o(89073);
        return binding;
    }

    @NonNull
    public static FragmentLiveCardListBinding bind(@NonNull View rootView) {
        MethodTracer.i(89074);
        // Only one view is required, so a direct null check takes the place of the labeled block
        // used for layouts with several children.
        int id = R.id.recyclerView;
        RefreshLoadRecyclerLayout recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            String missingId = "recyclerView";
            NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
            MethodTracer.o(89074);
            throw exception;
        }

        // The root and the looked-up child are two separate references; the cast throws
        // ClassCastException if the view handed to bind is not a RefreshLoadRecyclerLayout.
        FragmentLiveCardListBinding tmp = new FragmentLiveCardListBinding(
                (RefreshLoadRecyclerLayout) rootView, recyclerView);
        MethodTracer.o(89074);
        return tmp;
    }
}
