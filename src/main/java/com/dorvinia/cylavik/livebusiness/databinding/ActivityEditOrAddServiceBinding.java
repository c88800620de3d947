/*
 * Binds the activity_edit_or_add_service layout: a LinearLayout root with a FrameLayout container
 * and a LinearLayout content area. Callers obtain an instance only through inflate or bind;
 * inflate creates the views and passes the root to bind, which checks both children in order. A
 * missing child ends in a NullPointerException that names it, so no instance exists with a null
 * field.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ActivityEditOrAddServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout content;

    /**
     * Private, so every instance comes from bind and therefore has both children resolved.
     */
    private ActivityEditOrAddServiceBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
            @NonNull LinearLayout content) {
        this.rootView = rootView;
        this.container = container;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Each method's MethodTracer entry and exit calls use the same number and must stay paired
        // on every path.
        MethodTracer.i(102531);
        LinearLayout root = rootView;
        MethodTracer.o(102531);
        return root;
    }

    @NonNull
    public static ActivityEditOrAddServiceBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(102528);
        ActivityEditOrAddServiceBinding result = inflate(inflater, null, false);
        MethodTracer.o(102528);
        return result;
    }

    @NonNull
    public static ActivityEditOrAddServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(102529);
        // The layout root, not the parent, is returned because attachment is off; parent serves
        // only to derive layout params.
        View root = inflater.inflate(R.layout.activity_edit_or_add_service, parent, false);
        // With attachToParent true and a null parent, this line throws a NullPointerException
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityEditOrAddServiceBinding result = bind(root);
        MethodTracer.o(102529);
        return result;
    }

    @NonNull
    public static ActivityEditOrAddServiceBinding bind(@NonNull View rootView) {
        MethodTracer.i(102530);
        String missingId;
        // Each lookup first records its name in missingId, so a break reaches the throw with the
        // name of the failed view.
        missingId: {
            // Example: if R.id.contanier is not in the tree, the message is "Missing required view
            // with ID: contanier" and content is never looked up.
            missingId = "contanier";
            FrameLayout container = rootView.findViewById(R.id.contanier);
            if (container == null) {
                break missingId;
            }

            missingId = "content";
            LinearLayout content = rootView.findViewById(R.id.content);
            if (content == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type fails here with a
            // ClassCastException.
            ActivityEditOrAddServiceBinding binding = new ActivityEditOrAddServiceBinding((LinearLayout) rootView,
                    container, content);
            MethodTracer.o(102530);
            return binding;
        }
        MethodTracer.o(102530);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
