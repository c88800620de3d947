/*
 * Binds the fragment_player_list_card_v3 layout, whose root is a JudgeRecyclerView, to a binding
 * that also holds a JudgeRecyclerView found under the ID recyclerView. The inflate overloads
 * create the tree and delegate to bind, which builds the binding only when that ID is found.
 * Otherwise bind throws a NullPointerException naming the ID.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zalnera.common.views.JudgeRecyclerView;

public final class FragmentPlayerListCardV3Binding implements ViewBinding {
    @NonNull
    private final JudgeRecyclerView rootRecyclerView;

    @NonNull
    public final JudgeRecyclerView recyclerView;

    private FragmentPlayerListCardV3Binding(@NonNull JudgeRecyclerView judgeRecyclerView, @NonNull JudgeRecyclerView recyclerView) {
        this.rootRecyclerView = judgeRecyclerView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentPlayerListCardV3Binding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(72269);
        FragmentPlayerListCardV3Binding inflate = inflate(inflater, null, false);
        MethodTracer.o(72269);
        return inflate;
    }

    @NonNull
    public static FragmentPlayerListCardV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(72270);
        // attachToRoot stays false so the layout's root, not parent, reaches bind. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_player_list_card_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentPlayerListCardV3Binding bind = bind(root);
        MethodTracer.o(72270);
        return bind;
    }

    @NonNull
    public static FragmentPlayerListCardV3Binding bind(@NonNull View rootView) {
        MethodTracer.i(72271);
        // findViewById also matches the view it is called on. If the root itself carries the
        // recyclerView ID, the root and the recyclerView field are the same object.
        JudgeRecyclerView judgeRecyclerView = (JudgeRecyclerView) rootView.findViewById(R.id.recyclerView);
        if (judgeRecyclerView != null) {
            // Both constructor arguments are typed JudgeRecyclerView. rootView is cast only after
            // the lookup succeeds, so a root of another type throws ClassCastException here.
            FragmentPlayerListCardV3Binding fragmentPlayerListCardV3Binding = new FragmentPlayerListCardV3Binding((JudgeRecyclerView) rootView, judgeRecyclerView);
            MethodTracer.o(72271);
            return fragmentPlayerListCardV3Binding;
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("recyclerView"));
        MethodTracer.o(72271);
        throw nullPointerException;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(72272);
        JudgeRecyclerView rootLayout = getRootLayout();
        MethodTracer.o(72272);
        return rootLayout;
    }

    @NonNull
    public JudgeRecyclerView getRootLayout() {
        return this.rootRecyclerView;
    }
}
