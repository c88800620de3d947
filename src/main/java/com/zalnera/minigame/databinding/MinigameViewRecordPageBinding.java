/*
 * Binds a record page made of a single RecyclerView inflated directly into a parent ViewGroup, and
 * the parent then serves as the binding root. inflate rejects a null parent, inflates into it and
 * binds it. bind throws a NullPointerException naming rvRecordPage if that child is absent.
 */
package com.zalnera.minigame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.minigame.R;

public final class MinigameViewRecordPageBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView rvRecordPage;

    private MinigameViewRecordPageBinding(@NonNull View rootView, @NonNull RecyclerView rvRecordPage) {
        this.rootView = rootView;
        this.rvRecordPage = rvRecordPage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflating with a non-null parent attaches the page to it, and afterwards getRoot returns the
     * parent, not the inflated view.
     */
    @NonNull
    public static MinigameViewRecordPageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(44462);
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(44462);
            throw nullPointerException;
        }
        inflater.inflate(R.layout.minigame_view_record_page, parent);
        MinigameViewRecordPageBinding binding = bind(parent);
        MethodTracer.o(44462);
        return binding;
    }

    @NonNull
    public static MinigameViewRecordPageBinding bind(@NonNull View rootView) {
        MethodTracer.i(44463);
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            // There is only one required child, so the labelled block has a single exit and the
            // error can only name rvRecordPage.
            id = R.id.rvRecordPage;
            RecyclerView rvRecordPage = ViewBindings.findChildViewById(rootView, id);
            if (rvRecordPage == null) {
                break missingId;
            }

            // The root is not cast, so any View that contains the RecyclerView is accepted.
            MinigameViewRecordPageBinding binding = new MinigameViewRecordPageBinding(rootView, rvRecordPage);
            MethodTracer.o(44463);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(44463);
        throw nullPointerException;
    }
}
