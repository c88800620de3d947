/*
 * Wraps the inflated treasure-box container layout: a RelativeLayout root holding two sub-layouts,
 * each exposed as its own nested binding. Both inflate overloads end in bind. bind looks up the
 * two children by id, builds the send-layout binding and the select-gift binding from them, and
 * throws a NullPointerException naming the first child that is missing. Callers reach the inner
 * widgets through sendLayout and selectGiftLayout, not through this class.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * A {@link ViewBinding} for the view "R.layout.view_live_treasure_box_container"
 */
public final class ViewLiveTreasureBoxContainerBinding implements ViewBinding {
    /**
     * Root view given to bind and cast to RelativeLayout there, so binding any other view type
     * throws ClassCastException; getRoot returns it unchanged.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Nested binding built from the child with id select_treasurebox_layout, so a view missing
     * inside that child surfaces as that binding's own exception, not this class's.
     */
    @NonNull
    public final ViewLiveTreasureBoxSendLayoutBinding sendLayout;

    /**
     * Nested binding built from the child with id select_treasurebox_select_gift_layout.
     */
    @NonNull
    public final ViewLiveTreasureBoxSelectGiftLayoutBinding selectGiftLayout;

    private ViewLiveTreasureBoxContainerBinding(@NonNull RelativeLayout rootLayout,
                                                @NonNull ViewLiveTreasureBoxSendLayoutBinding sendLayout,
                                                @NonNull ViewLiveTreasureBoxSelectGiftLayoutBinding selectGiftLayout) {
        this.rootLayout = rootLayout;
        this.sendLayout = sendLayout;
        this.selectGiftLayout = selectGiftLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        MethodTracer.i(72465);
        RelativeLayout root = rootLayout;
        MethodTracer.o(72465);
        return root;
    }

    @NonNull
    public static ViewLiveTreasureBoxContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        MethodTracer.i(72462);
        // A null parent means the inflated root gets no parent-derived layout params and stays
        // detached; the caller must add getRoot() to a hierarchy itself.
        ViewLiveTreasureBoxContainerBinding binding = inflate(layoutInflater, null, false);
        MethodTracer.o(72462);
        return binding;
    }

    @NonNull
    public static ViewLiveTreasureBoxContainerBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(72463);
        // Inflating with attachToRoot false still lets a non-null parent supply layout params, and
        // attaching is done by hand below. parent must therefore be non-null whenever
        // attachToParent is true, or addView throws a NullPointerException.
        View root = layoutInflater.inflate(R.layout.view_live_treasure_box_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewLiveTreasureBoxContainerBinding binding = bind(root);
        MethodTracer.o(72463);
        return binding;
    }

    @NonNull
    public static ViewLiveTreasureBoxContainerBinding bind(@NonNull View rootView) {
        MethodTracer.i(72464);
        int id;
        String missingId;
        // Each failed lookup breaks out of this labelled block to the throw below, skipping the
        // return; missingId is assigned only on those paths.
        missingView: {
            id = R.id.select_treasurebox_layout;
            View selectTreasureboxLayout = rootView.findViewById(id);
            if (selectTreasureboxLayout == null) {
                missingId = "selectTreasureboxLayout";
                break missingView;
            }
            // The nested bind runs before the second child is even looked up, so a gap inside the
            // first child is reported ahead of a missing second child.
            ViewLiveTreasureBoxSendLayoutBinding binding_selectTreasureboxLayout = ViewLiveTreasureBoxSendLayoutBinding.bind(selectTreasureboxLayout);

            id = R.id.select_treasurebox_select_gift_layout;
            View selectTreasureboxSelectGiftLayout = rootView.findViewById(id);
            if (selectTreasureboxSelectGiftLayout == null) {
                missingId = "selectTreasureboxSelectGiftLayout";
                break missingView;
            }
            ViewLiveTreasureBoxSelectGiftLayoutBinding binding_selectTreasureboxSelectGiftLayout = ViewLiveTreasureBoxSelectGiftLayoutBinding.bind(selectTreasureboxSelectGiftLayout);

            ViewLiveTreasureBoxContainerBinding binding = new ViewLiveTreasureBoxContainerBinding((RelativeLayout) rootView,
                    binding_selectTreasureboxLayout, binding_selectTreasureboxSelectGiftLayout);
            MethodTracer.o(72464);
            return binding;
        }
        // For example, a layout without select_treasurebox_select_gift_layout yields "Missing
        // required view with ID: selectTreasureboxSelectGiftLayout".
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(72464);
        throw exception;
    }
}
