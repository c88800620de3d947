/*
 * Wraps the itemview_header_container layout. Its binding holds only the root, a
 * LinearLayoutCompat, and looks up no child views. inflate inflates the layout, optionally adds it
 * to a parent and hands it to bind, which null-checks the root and casts it.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;

public final class ItemviewHeaderContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootLayout;

    /**
     * The only field is the root, so bind is the sole place an instance is created, and it cannot
     * fail on a missing child.
     */
    private ItemviewHeaderContainerBinding(@NonNull LinearLayoutCompat rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        MethodTracer.i(109943);
        LinearLayoutCompat linearLayoutCompat = this.rootLayout;
        MethodTracer.o(109943);
        return linearLayoutCompat;
    }

    @NonNull
    public static ItemviewHeaderContainerBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(109940);
        ItemviewHeaderContainerBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(109940);
        return inflate;
    }

    @NonNull
    public static ItemviewHeaderContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(109941);
        // parent, if given, supplies layout parameters for the root; attaching is left to addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.itemview_header_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemviewHeaderContainerBinding bind = bind(root);
        MethodTracer.o(109941);
        return bind;
    }

    @NonNull
    public static ItemviewHeaderContainerBinding bind(@NonNull View rootView) {
        MethodTracer.i(109942);
        // The only check is on rootView itself, and the exception message is just the parameter
        // name "rootView". A root that is not a LinearLayoutCompat fails the cast with
        // ClassCastException.
        if (rootView != null) {
            ItemviewHeaderContainerBinding itemviewHeaderContainerBinding = new ItemviewHeaderContainerBinding((LinearLayoutCompat) rootView);
            MethodTracer.o(109942);
            return itemviewHeaderContainerBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        MethodTracer.o(109942);
        throw nullPointerException;
    }
}
