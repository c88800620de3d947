/*
 * Provides typed access to view_user_glory_panel_item, whose root is a FrameLayout holding an
 * ImageView, a TextView and a nested FrameLayout. inflate creates the view without attaching it
 * through the inflater, adds it to the parent only when asked, and passes it to bind. bind checks
 * the three children in order and builds the holder, and the private constructor leaves bind as
 * the only source of instances.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public final class ViewUserGloryPanelItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView gloryBadge;

    @NonNull
    public final TextView gloryName;

    @NonNull
    public final FrameLayout gloryLayout;

    private ViewUserGloryPanelItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView gloryBadge,
            @NonNull TextView gloryName, @NonNull FrameLayout gloryLayout) {
        this.rootView = rootView;
        this.gloryBadge = gloryBadge;
        this.gloryName = gloryName;
        this.gloryLayout = gloryLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserGloryPanelItemBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(90199);
        // Delegates with a null parent and no attaching, which gives a detached root.
        ViewUserGloryPanelItemBinding result = inflate(inflater, null, false);
        MethodTracer.o(90199);
        return result;
    }

    @NonNull
    public static ViewUserGloryPanelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(90200);
        // false leaves attaching to addView below, while a given parent still supplies layout
        // params for the root. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.view_user_glory_panel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewUserGloryPanelItemBinding bind = bind(root);
        MethodTracer.o(90200);
        return bind;
    }

    @NonNull
    public static ViewUserGloryPanelItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(90201);
        ImageView gloryBadge = rootView.findViewById(R.id.iv_glory_badge);
        if (gloryBadge == null) {
            NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat("ivGloryBadge"));
            MethodTracer.o(90201);
            throw npe;
        }

        // The TextView is found by the id iv_glory_name, and its error message uses ivGloryName,
        // so search the layout for that name rather than for gloryName.
        TextView gloryName = rootView.findViewById(R.id.iv_glory_name);
        if (gloryName == null) {
            NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat("ivGloryName"));
            MethodTracer.o(90201);
            throw npe;
        }

        // The lookup types this view as a FrameLayout, held apart from the root field; if the
        // layout gives that id to a view of another type, the assignment throws
        // ClassCastException.
        FrameLayout gloryLayout = rootView.findViewById(R.id.ll_glory_layout);
        if (gloryLayout == null) {
            NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat("llGloryLayout"));
            MethodTracer.o(90201);
            throw npe;
        }

        // The root cast to FrameLayout runs only after all three lookups succeed; the
        // MethodTracer.o call after it closes the success path just as each throwing path is
        // closed.
        ViewUserGloryPanelItemBinding binding =  new ViewUserGloryPanelItemBinding((FrameLayout) rootView, gloryBadge,
                gloryName, gloryLayout);
        MethodTracer.o(90201);
        return binding;
    }
}
