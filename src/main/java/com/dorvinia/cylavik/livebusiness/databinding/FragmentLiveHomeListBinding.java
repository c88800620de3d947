/*
 * Binds the fragment_live_home_list layout: a ConstraintLayout root with one RecyclerView, found
 * under the mRecyclerView ID and exposed as recyclerView. Both inflate overloads end in bind,
 * which fails with a NullPointerException naming mRecyclerView if that child is absent, so a
 * returned binding always holds both views. MethodTracer entry and exit calls with a matching
 * argument bracket each method on every exit path.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class FragmentLiveHomeListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentLiveHomeListBinding(@NonNull ConstraintLayout root,
                                        @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        MethodTracer.i(88037);
        ConstraintLayout cLayout = root;
        MethodTracer.o(88037);
        return cLayout;
    }

    @NonNull
    public static FragmentLiveHomeListBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(88034);
        FragmentLiveHomeListBinding binding = inflate(inflater, null, false);
        MethodTracer.o(88034);
        return binding;
    }

    @NonNull
    public static FragmentLiveHomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        MethodTracer.i(88035);
        // Passing the parent with attach set to false gives the root the parent's layout
        // parameters without adding it; a true attachToParent then adds it by hand and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_live_home_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentLiveHomeListBinding binding = bind(root);
        MethodTracer.o(88035);
        return binding;
    }

    @NonNull
    public static FragmentLiveHomeListBinding bind(@NonNull View rootView) {
        MethodTracer.i(88036);
        // Only this one ID is checked, so a layout that lacks it fails here before any binding
        // object exists.
        int id = R.id.mRecyclerView;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            String missingId = "mRecyclerView";
            NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
            MethodTracer.o(88036);
            throw exception;
        }

        // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
        FragmentLiveHomeListBinding tmp = new FragmentLiveHomeListBinding((ConstraintLayout) rootView,
                recyclerView);
        MethodTracer.o(88036);
        return tmp;
    }
}
