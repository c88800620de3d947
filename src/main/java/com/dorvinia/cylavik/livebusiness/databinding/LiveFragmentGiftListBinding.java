/*
 * Wraps a ConstraintLayout root holding a PPEmptyView and a RecyclerView, and exposes both as
 * final fields. bind finds the two by resource id in order, builds the binding through the private
 * constructor, and throws on the first id with no match. getRoot returns the same root as
 * getRootLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveFragmentGiftListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PPEmptyView parcelEmptyLayout;

    @NonNull
    public final RecyclerView rvGiftList;

    private LiveFragmentGiftListBinding(@NonNull ConstraintLayout rootView,
            @NonNull PPEmptyView parcelEmptyLayout, @NonNull RecyclerView rvGiftList) {
        this.rootView = rootView;
        this.parcelEmptyLayout = parcelEmptyLayout;
        this.rvGiftList = rvGiftList;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static LiveFragmentGiftListBinding bind(@NonNull View rootView) {
        MethodTracer.i(21670);
        // The lookup is generic, so the declared type acts as the check. A view of another class
        // under parcel_empty_layout raises ClassCastException here instead of returning null.
        int id = R.id.parcel_empty_layout;
        PPEmptyView parcelEmptyLayout = ViewBindings.findChildViewById(rootView, id);
        if (parcelEmptyLayout != null) {
            id = R.id.rv_gift_list;
            RecyclerView rvGiftList = ViewBindings.findChildViewById(rootView, id);
            if (rvGiftList != null) {
                LiveFragmentGiftListBinding liveFragmentGiftListBinding = new LiveFragmentGiftListBinding((ConstraintLayout) rootView, parcelEmptyLayout,
                    rvGiftList);
                MethodTracer.o(21670);
                return liveFragmentGiftListBinding;
            }
        }
        // Reached when either lookup returned null. id still holds the one that failed, and
        // getResourceName turns it into a readable package:type/entry name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(21670);
        throw nullPointerException;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(21671);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(21671);
        return root;
    }
}
