/*
 * Binds the fragment_player_card_list layout, whose root is a SmartRefreshLayout, to a binding
 * that holds that root and two children found by ID. The inflate overloads create the tree and
 * pass its root to bind. bind checks the IDs recyclerView and refreshLayout in that order, then
 * either builds the binding or throws a NullPointerException naming the first missing ID.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPlayerCardListBinding implements ViewBinding {
    /**
     * Root of the tree, held in a field separate from refreshLayout. findViewById also matches the
     * view it is called on, so if the root carries the refreshLayout ID, both fields point to the
     * same object.
     */
    @NonNull
    private final SmartRefreshLayout rootRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentPlayerCardListBinding(@NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootRefreshLayout = smartRefreshLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentPlayerCardListBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(15664);
        FragmentPlayerCardListBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(15664);
        return inflate;
    }

    @NonNull
    public static FragmentPlayerCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(15665);
        // attachToRoot stays false so the returned view is the layout's root, which bind casts to
        // SmartRefreshLayout. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_player_card_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentPlayerCardListBinding bind = bind(root);
        MethodTracer.o(15665);
        return bind;
    }

    @NonNull
    public static FragmentPlayerCardListBinding bind(@NonNull View rootView) {
        String missingId;
        MethodTracer.i(15666);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // recyclerView is checked first, so when both IDs are missing the message names only
        // recyclerView.
        if (recyclerView == null) {
            missingId = "recyclerView";
        } else {
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
            if (refreshLayout != null) {
                // rootView is cast only after both lookups succeed, so a root of another type
                // throws ClassCastException, not the NullPointerException below.
                FragmentPlayerCardListBinding fragmentPlayerCardListBinding = new FragmentPlayerCardListBinding((SmartRefreshLayout) rootView, recyclerView, refreshLayout);
                MethodTracer.o(15666);
                return fragmentPlayerCardListBinding;
            }
            missingId = "refreshLayout";
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(15666);
        throw nullPointerException;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(15667);
        SmartRefreshLayout rootLayout = getRootLayout();
        MethodTracer.o(15667);
        return rootLayout;
    }

    @NonNull
    public SmartRefreshLayout getRootLayout() {
        return this.rootRefreshLayout;
    }
}
