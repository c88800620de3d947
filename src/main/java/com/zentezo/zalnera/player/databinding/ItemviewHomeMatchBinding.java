/*
 * Wraps the view tree of the itemview_home_match layout and keeps a direct reference to its one
 * required child, a GalaxyView, next to the ConstraintLayout root. Both inflate overloads inflate
 * the layout and pass the new root to bind. bind is also the entry point when the tree already
 * exists. It looks the child up once, so callers reach it through the galaxyView field instead of
 * searching again.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zentezo.zalnera.player.ui.widget.GalaxyView;

public final class ItemviewHomeMatchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GalaxyView galaxyView;

    private ItemviewHomeMatchBinding(@NonNull ConstraintLayout rootView, @NonNull GalaxyView galaxyView) {
        this.rootView = rootView;
        this.galaxyView = galaxyView;
    }

    /**
     * Returns the same object as getRootLayout, typed as View to satisfy ViewBinding;
     * getRootLayout gives the ConstraintLayout type without a cast.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(65130);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(65130);
        return root;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ItemviewHomeMatchBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(65127);
        ItemviewHomeMatchBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(65127);
        return inflate;
    }

    @NonNull
    public static ItemviewHomeMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(65128);
        // The parent is passed only so the inflater can build layout params for the root from it,
        // while false keeps the returned value the inflated root rather than the parent; attaching
        // is then done by hand below.
        View root = inflater.inflate(R.layout.itemview_home_match, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException, so attaching
        // needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemviewHomeMatchBinding bind = bind(root);
        MethodTracer.o(65128);
        return bind;
    }

    @NonNull
    public static ItemviewHomeMatchBinding bind(@NonNull View rootView) {
        MethodTracer.i(65129);
        // Leaves the block with the name of the first required view that is missing
        String idName;
        missingId:
        {
            idName = "galaxyView";
            // findViewById searches the root and its descendants; null means this tree has no view
            // with the id.
            GalaxyView galaxyView = rootView.findViewById(R.id.galaxyView);
            if (galaxyView == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the given root is a ConstraintLayout.
            ItemviewHomeMatchBinding binding = new ItemviewHomeMatchBinding((ConstraintLayout) rootView, galaxyView);
            MethodTracer.o(65129);
            return binding;
        }
        // The message carries the name set just before the failed lookup, so here it always ends
        // in galaxyView.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(idName));
        MethodTracer.o(65129);
        throw exception;
    }
}
