/*
 * Binds the fragment_player_list_card_v2 layout: a FrameLayout root plus one RecyclerView child
 * found by ID. The inflate overloads create the tree and delegate to bind, which builds the
 * binding only if that child exists. Otherwise bind throws a NullPointerException naming the ID.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

public final class FragmentPlayerListCardV2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootFrameLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentPlayerListCardV2Binding(@NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView) {
        this.rootFrameLayout = frameLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentPlayerListCardV2Binding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(51880);
        FragmentPlayerListCardV2Binding inflate = inflate(inflater, null, false);
        MethodTracer.o(51880);
        return inflate;
    }

    @NonNull
    public static FragmentPlayerListCardV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(51881);
        // attachToRoot stays false so the layout's own root is returned for the FrameLayout cast
        // in bind. parent must be non-null when attachToParent is true.
        View inflate = inflater.inflate(R.layout.fragment_player_list_card_v2, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        FragmentPlayerListCardV2Binding bind = bind(inflate);
        MethodTracer.o(51881);
        return bind;
    }

    @NonNull
    public static FragmentPlayerListCardV2Binding bind(@NonNull View rootView) {
        MethodTracer.i(51882);
        // The ID here is the lowercase recyclerview, while the other card list bindings in this
        // package use recyclerView. The field name keeps the camel-case spelling either way.
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        if (recyclerView != null) {
            // rootView is cast to FrameLayout only after the lookup succeeds, so a root of another
            // type throws ClassCastException here.
            FragmentPlayerListCardV2Binding fragmentPlayerListCardV2Binding = new FragmentPlayerListCardV2Binding((FrameLayout) rootView, recyclerView);
            MethodTracer.o(51882);
            return fragmentPlayerListCardV2Binding;
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("recyclerview"));
        MethodTracer.o(51882);
        throw nullPointerException;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(51883);
        FrameLayout rootLayout = getRootLayout();
        MethodTracer.o(51883);
        return rootLayout;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return this.rootFrameLayout;
    }
}
