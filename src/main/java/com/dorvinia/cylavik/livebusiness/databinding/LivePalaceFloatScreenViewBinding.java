/*
 * Wraps a float screen layout whose root LinearLayoutCompat is also its only exposed view. bind
 * looks up no children: it casts the given view and stores it as both rootView and
 * floatScreenView, so both fields and getRoot all refer to one object. inflate creates the tree
 * from the layout resource and may add it to a parent before binding.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LivePalaceFloatScreenViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat floatScreenView;

    private LivePalaceFloatScreenViewBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat floatScreenView
    ) {
        this.rootView = rootView;
        this.floatScreenView = floatScreenView;
    }

    @NonNull
    public static LivePalaceFloatScreenViewBinding bind(@NonNull View view) {
        MethodTracer.i(21991);
        // A null view throws with message "rootView"; a view of another type fails instead at the
        // cast below with ClassCastException.
        if (view == null) {
            NullPointerException exception = new NullPointerException("rootView");
            MethodTracer.o(21991);
            throw exception;
        }

        LinearLayoutCompat floatScreenView = (LinearLayoutCompat) view;
        LivePalaceFloatScreenViewBinding binding = new LivePalaceFloatScreenViewBinding(floatScreenView, floatScreenView);
        MethodTracer.o(21991);
        return binding;
    }

    @NonNull
    public static LivePalaceFloatScreenViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        MethodTracer.i(21990);
        // Inflates detached, so a non-null parent only supplies layout params. When attachToParent
        // is true, a non-null parent is needed for addView.
        View root = inflater.inflate(R.layout.live_palace_float_screen_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LivePalaceFloatScreenViewBinding binding = bind(root);
        MethodTracer.o(21990);
        return binding;
    }

    @NonNull
    public LinearLayoutCompat getRootLayout() {
        LinearLayoutCompat binding = rootView;
        return binding;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(21992);
        LinearLayoutCompat binding = getRootLayout();
        MethodTracer.o(21992);
        return binding;
    }
}
