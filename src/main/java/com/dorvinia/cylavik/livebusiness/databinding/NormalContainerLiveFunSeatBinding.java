/*
 * Binds the normal_container_live_fun_seat layout into a parent the caller supplies, exposing the
 * RecyclerView with ID fun_seat_recycler_view. inflate adds the layout's views to that parent and
 * then calls bind on the parent, so the parent itself becomes the binding's root. bind can also be
 * called directly on any view tree that contains the ID.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class NormalContainerLiveFunSeatBinding implements ViewBinding {
    /**
     * Holds whatever view was passed to bind; after inflate this is the caller's parent, not a
     * view created by the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView funSeatRecyclerView;

    private NormalContainerLiveFunSeatBinding(@NonNull View rootView,
                                              @NonNull RecyclerView funSeatRecyclerView) {
        this.rootView = rootView;
        this.funSeatRecyclerView = funSeatRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NormalContainerLiveFunSeatBinding inflate(@NonNull LayoutInflater inflater,
                                                            @NonNull ViewGroup parent) {
        MethodTracer.i(100824);
        // @NonNull is not enforced at runtime, so a null parent is rejected here with a
        // NullPointerException whose message is "parent".
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(100824);
            throw e;
        }
        // With a non-null root and no attach flag, inflate attaches the layout's content to
        // parent.
        inflater.inflate(R.layout.normal_container_live_fun_seat, parent);
        // Binding against parent means the lookup searches everything parent holds; if it already
        // contains another view with this ID, that view may be found first.
        NormalContainerLiveFunSeatBinding binding = bind(parent);
        MethodTracer.o(100824);
        return binding;
    }

    @NonNull
    public static NormalContainerLiveFunSeatBinding bind(@NonNull View rootView) {
        MethodTracer.i(100825);
        RecyclerView funSeatRecyclerView = (RecyclerView) rootView.findViewById(R.id.fun_seat_recycler_view);
        if (funSeatRecyclerView == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("funSeatRecyclerView"));
            MethodTracer.o(100825);
            throw e;
        }

        // rootView is kept as a plain View with no cast, so any container holding the RecyclerView
        // is accepted.
        NormalContainerLiveFunSeatBinding binding = new NormalContainerLiveFunSeatBinding(rootView, funSeatRecyclerView);
        MethodTracer.o(100825);
        return binding;
    }
}
