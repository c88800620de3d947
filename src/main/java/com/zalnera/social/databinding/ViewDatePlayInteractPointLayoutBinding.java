/*
 * Binds the date-play interact point layout, a FrameLayout root with one required ShapeTvTextView
 * child. inflate creates the tree, optionally adds it to a parent, and then calls bind. bind fails
 * with a NullPointerException when the child is missing and otherwise stores both views.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;

public final class ViewDatePlayInteractPointLayoutBinding implements ViewBinding {

    /**
     * Private root returned by getRootLayout and, through it, by getRoot.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ShapeTvTextView pointView;

    private ViewDatePlayInteractPointLayoutBinding(@NonNull FrameLayout rootLayout, @NonNull ShapeTvTextView pointView) {
        this.rootLayout = rootLayout;
        this.pointView = pointView;
    }

    @NonNull
    public static ViewDatePlayInteractPointLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(112522);
        ViewDatePlayInteractPointLayoutBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(112522);
        return inflate;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(112525);
        FrameLayout rootLayout2 = getRootLayout();
        MethodTracer.o(112525);
        return rootLayout2;
    }

    @NonNull
    public static ViewDatePlayInteractPointLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(112523);
        // Inflates without attaching so that parent only supplies layout parameters. The addView
        // below attaches only when attachToParent is true.
        View root = inflater.inflate(R.layout.view_date_play_interact_point_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewDatePlayInteractPointLayoutBinding bind = bind(root);
        MethodTracer.o(112523);
        return bind;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static ViewDatePlayInteractPointLayoutBinding bind(@NonNull View rootView) {
        MethodTracer.i(112524);
        ShapeTvTextView pointView = rootView.findViewById(R.id.vPoint);
        // With a single required child, one null check replaces the nested chain used for larger
        // layouts. The tracer exit runs before the throw so entry and exit stay paired.
        if (pointView == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("vPoint"));
            MethodTracer.o(112524);
            throw nullPointerException;
        }
        // The root is cast to FrameLayout after the child is found, so a root of another type
        // throws ClassCastException here.
        ViewDatePlayInteractPointLayoutBinding viewDatePlayInteractPointLayoutBinding = new ViewDatePlayInteractPointLayoutBinding((FrameLayout) rootView, pointView);
        MethodTracer.o(112524);
        return viewDatePlayInteractPointLayoutBinding;
    }
}
