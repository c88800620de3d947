/*
 * Binds the view_common_guide_view layout, a ConstraintLayout root with an arrow image and a
 * content text. inflate builds the tree detached from parent, attaches it only on request, and
 * binds the new root. bind exposes that root twice, as the private rootView and the public
 * container. It requires ivArrow and tvContent and throws a NullPointerException naming the first
 * one missing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewCommonGuideViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Always the same object as rootView, since bind passes the one root for both.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvContent;

    private ViewCommonGuideViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
            @NonNull ImageView ivArrow, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.container = container;
        this.ivArrow = ivArrow;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22467);
        ConstraintLayout layout = getRootView();
        MethodTracer.o(22467);
        return layout;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ViewCommonGuideViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        MethodTracer.i(22465);
        // Passing false leaves attachment to the explicit addView, so root is the guide layout
        // itself.
        View root = inflater.inflate(R.layout.view_common_guide_view, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewCommonGuideViewBinding binding = bind(root);
        MethodTracer.o(22465);
        return binding;
    }

    @NonNull
    public static ViewCommonGuideViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(22466);
        // The root layout itself is also exposed as the container.
        ConstraintLayout container = (ConstraintLayout) rootView;

        // Look up each required child; on the first missing one, break out with its id.
        int id;
        // For example, if ivArrow is present but tvContent is not, id holds R.id.tvContent on exit
        // and the binding is never built.
        missingId: {
            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The root is cast again here; it is the same object already held as container.
            ViewCommonGuideViewBinding binding = new ViewCommonGuideViewBinding((ConstraintLayout) rootView, container,
                    ivArrow, tvContent);
            MethodTracer.o(22466);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(22466);
        throw npe;
    }
}
