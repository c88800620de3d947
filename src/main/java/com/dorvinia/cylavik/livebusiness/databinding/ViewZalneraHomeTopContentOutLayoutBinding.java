/*
 * Wraps a LinearLayout root holding one custom follow-list view. The one-argument inflate calls
 * the three-argument form with no parent. That form inflates detached, attaches to the parent only
 * when asked, and passes the inflated root to bind. bind finds the follow list by ID, throws a
 * NullPointerException naming the ID if it is absent, and casts the root to LinearLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.widget.ZalneRaHomeHeaderFollowList;

public final class ViewZalneraHomeTopContentOutLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Resolved from home_follow_list_view. A missing-view error reports it as homeFollowListView,
     * not as followListView.
     */
    @NonNull
    public final ZalneRaHomeHeaderFollowList followListView;

    private ViewZalneraHomeTopContentOutLayoutBinding(@NonNull LinearLayout rootView,
                                                     @NonNull ZalneRaHomeHeaderFollowList followListView) {
        this.rootView = rootView;
        this.followListView = followListView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewZalneraHomeTopContentOutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(82524);
        // Passing no parent and false returns a detached root without container layout params.
        ViewZalneraHomeTopContentOutLayoutBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(82524);
        return inflate;
    }

    @NonNull
    public static ViewZalneraHomeTopContentOutLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent,
                                                                   boolean attachToParent) {
        MethodTracer.i(82525);
        // With attachToRoot false, inflate returns the layout's own root, which bind needs. A true
        // attachToParent then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.view_zalnera_home_top_content_out_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewZalneraHomeTopContentOutLayoutBinding bind = bind(root);
        MethodTracer.o(82525);
        return bind;
    }

    @NonNull
    public static ViewZalneraHomeTopContentOutLayoutBinding bind(@NonNull View rootView) {
        MethodTracer.i(82526);
        int id = R.id.home_follow_list_view;

        ZalneRaHomeHeaderFollowList homeFollowListView = (ZalneRaHomeHeaderFollowList) rootView.findViewById(id);
      // The trace is closed before the throw, so every MethodTracer.i in bind has its matching
      // MethodTracer.o.
      if (homeFollowListView == null) {
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("homeFollowListView"));
        MethodTracer.o(82526);
        throw nullPointerException;
      }

        // The cast throws ClassCastException unless the view passed to bind is a LinearLayout.
        ViewZalneraHomeTopContentOutLayoutBinding viewZalneraHomeTopContentOutLayoutBinding = new ViewZalneraHomeTopContentOutLayoutBinding((LinearLayout) rootView, homeFollowListView);
        MethodTracer.o(82526);
        return viewZalneraHomeTopContentOutLayoutBinding;
    }

}
