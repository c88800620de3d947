/*
 * Binds the fragment_live_home_list_v2 layout with the same shape as FragmentLiveHomeListBinding:
 * a ConstraintLayout root and one RecyclerView looked up by the mRecyclerView ID and exposed as
 * recyclerView. The inflate overloads create the view tree and hand it to bind, which throws a
 * NullPointerException naming mRecyclerView when the child is missing. Each method opens and
 * closes a MethodTracer span with the same argument before returning or throwing.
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

public final class FragmentLiveHomeListV2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentLiveHomeListV2Binding(@NonNull ConstraintLayout root,
                                          @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        MethodTracer.i(107088);
        ConstraintLayout cLayout = root;
        MethodTracer.o(107088);
        return cLayout;
    }

    @NonNull
    public static FragmentLiveHomeListV2Binding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(107085);
        FragmentLiveHomeListV2Binding binding = inflate(inflater, null, false);
        MethodTracer.o(107085);
        return binding;
    }

    @NonNull
    public static FragmentLiveHomeListV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        MethodTracer.i(107086);
        // The parent, if given, only supplies layout parameters during inflation; adding to it is
        // done below and throws if attachToParent is true while the parent is null.
        View root = inflater.inflate(R.layout.fragment_live_home_list_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentLiveHomeListV2Binding binding = bind(root);
        MethodTracer.o(107086);
        return binding;
    }

    @NonNull
    public static FragmentLiveHomeListV2Binding bind(@NonNull View rootView) {
        MethodTracer.i(107087);
        // A single required view needs no labeled block; a null lookup throws at once after
        // closing the tracer span.
        int id = R.id.mRecyclerView;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            String missingId = "mRecyclerView";
            NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
            MethodTracer.o(107087);
            throw exception;
        }

        // The cast requires a ConstraintLayout root; another root type throws ClassCastException
        // here.
        FragmentLiveHomeListV2Binding tmp = new FragmentLiveHomeListV2Binding((ConstraintLayout) rootView,
                recyclerView);
        MethodTracer.o(107087);
        return tmp;
    }
}
