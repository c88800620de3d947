/*
 * Binds view_user_glory_panel, which is inflated straight into a caller's ViewGroup rather than
 * into a root of its own. inflate needs a non-null parent, adds the layout's views to it, and then
 * binds the parent itself, so getRoot returns that caller's ViewGroup.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public final class ViewUserGloryPanelBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView gloryList;

    private ViewUserGloryPanelBinding(@NonNull View rootView, @NonNull RecyclerView gloryList) {
        this.rootView = rootView;
        this.gloryList = gloryList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserGloryPanelBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        MethodTracer.i(88151);
        // The explicit check makes a null parent fail with a short message before any inflating;
        // there is no overload without a parent.
        if (parent == null) {
            NullPointerException npe = new NullPointerException("parent");
            MethodTracer.o(88151);
            throw npe;
        }
        // The two-argument inflate attaches the inflated views to parent, since parent is non-null
        // here.
        inflater.inflate(R.layout.view_user_glory_panel, parent);
        // bind receives the parent, not the inflated view, so the lookup runs over every child of
        // parent, including any it already held.
        ViewUserGloryPanelBinding binding = bind(parent);
        MethodTracer.o(88151);
        return binding;
    }

    @NonNull
    public static ViewUserGloryPanelBinding bind(@NonNull View rootView) {
        MethodTracer.i(88152);
        RecyclerView gloryList = rootView.findViewById(R.id.rv_glory_layout_list_view);
        if (gloryList == null) {
            NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat("rvGloryLayoutListView"));
            MethodTracer.o(88152);
            throw npe;
        }

        // No cast is made, so bind accepts any View as the root.
        ViewUserGloryPanelBinding binding =  new ViewUserGloryPanelBinding(rootView, gloryList);
        MethodTracer.o(88152);
        return binding;
    }
}
