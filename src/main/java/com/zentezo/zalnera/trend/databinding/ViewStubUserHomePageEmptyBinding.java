/*
 * Binds the view_stub_user_home_page_empty resource, a ConstraintLayout root holding one required
 * ImageView, to typed fields. Inflation goes through the three-argument inflate, which attaches
 * the view on request and then calls bind. bind finds the image by id and either builds the
 * binding or throws naming the missing id. Unlike a root-only binding, bind has no explicit null
 * check, so a null rootView fails at the findViewById call.
 */
package com.zentezo.zalnera.trend.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.trend.R;

public final class ViewStubUserHomePageEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set only from a successful lookup in bind, so it is non-null in every binding that gets
     * built.
     */
    @NonNull
    public final ImageView ivDefaultEmpty;

    private ViewStubUserHomePageEmptyBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ImageView ivDefaultEmpty) {
        this.rootView = rootView;
        this.ivDefaultEmpty = ivDefaultEmpty;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(83471);
        ConstraintLayout root = getRootView();
        MethodTracer.o(83471);
        return root;
    }

    @NonNull
    public static ViewStubUserHomePageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(83468);
        ViewStubUserHomePageEmptyBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(83468);
        return inflate;
    }

    @NonNull
    public static ViewStubUserHomePageEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        MethodTracer.i(83469);
        View root = inflater.inflate(R.layout.view_stub_user_home_page_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewStubUserHomePageEmptyBinding bind = bind(root);
        MethodTracer.o(83469);
        return bind;
    }

    @NonNull
    public static ViewStubUserHomePageEmptyBinding bind(@NonNull View rootView) {
        MethodTracer.i(83470);
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labelled block lets each failed lookup jump to one shared throw, and id always holds
        // the last id tried, so the message names the view that was missing.
        missingId:
        {
            id = R.id.iv_default_empty;
            // findViewById searches rootView and all its descendants, so the image may sit at any
            // depth under the root.
            ImageView ivDefaultEmpty = (ImageView) rootView.findViewById(id);
            if (ivDefaultEmpty == null) {
                break missingId;
            }

            // The root cast comes after the lookup, so a missing image is reported before a wrong
            // root type is noticed.
            ViewStubUserHomePageEmptyBinding viewStubUserHomePageEmptyBinding = new ViewStubUserHomePageEmptyBinding((ConstraintLayout) rootView, ivDefaultEmpty);
            MethodTracer.o(83470);
            return viewStubUserHomePageEmptyBinding;
        }
        // For example, if iv_default_empty is absent, id still equals R.id.iv_default_empty, and
        // getResourceName turns it into the full package:type/entry name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(83470);
        throw nullPointerException;
    }
}
