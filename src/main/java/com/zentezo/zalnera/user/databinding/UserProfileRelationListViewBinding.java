/*
 * Binds a layout whose root is itself a RecyclerView, so no child lookup is needed. inflate loads
 * user_profile_relation_list_view, optionally adds it to a parent, and hands the root to bind,
 * which stores it in both fields.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public final class UserProfileRelationListViewBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;
    /**
     * The same object as rootView; there are no other views to bind.
     */
    @NonNull
    public final RecyclerView rvRelationList;

    private UserProfileRelationListViewBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvRelationList) {
        this.rootView = rootView;
        this.rvRelationList = rvRelationList;
    }

    @NonNull
    public RecyclerView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(42989);
        RecyclerView root = getRootView();
        MethodTracer.o(42989);
        return root;
    }

    @NonNull
    public static UserProfileRelationListViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(42988);
        // A null root is rejected with a NullPointerException whose message is rootView. The exit
        // tracer call comes before that throw.
        if (rootView != null) {
            // A root that is not a RecyclerView throws ClassCastException here.
            RecyclerView rvRelationList = (RecyclerView) rootView;
            UserProfileRelationListViewBinding binding = new UserProfileRelationListViewBinding(rvRelationList, rvRelationList);
            MethodTracer.o(42988);
            return binding;
        } else {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            MethodTracer.o(42988);
            throw nullPointerException;
        }
    }

    @NonNull
    public static UserProfileRelationListViewBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(42983);
        UserProfileRelationListViewBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(42983);
        return inflate;
    }

    @NonNull
    public static UserProfileRelationListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        MethodTracer.i(42986);
        // attachToRoot is false, so bind receives the RecyclerView itself. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.user_profile_relation_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserProfileRelationListViewBinding bind = bind(root);
        MethodTracer.o(42986);
        return bind;
    }
}
