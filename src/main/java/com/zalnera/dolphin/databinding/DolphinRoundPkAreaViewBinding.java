/*
 * Binds the dolphin_round_pk_area_view layout, whose children are inflated straight into a parent
 * the caller supplies. inflate adds them to that parent and then binds against the parent itself,
 * so the parent becomes the binding's root. bind looks up the interaction area first and the PK
 * score bar second, and throws a NullPointerException naming the first ID it cannot find.
 */
package com.zalnera.dolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.bizarch.dolphin.roundui.interaction.DolphinRoundInteractionAreaView;
import com.zentezo.bizarch.dolphin.roundui.pkscorebar.DolphinRoundPKScoreBarView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.dolphin.R;

public final class DolphinRoundPkAreaViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final DolphinRoundInteractionAreaView interactionArea;

    @NonNull
    public final DolphinRoundPKScoreBarView pkScoreBar;

    private DolphinRoundPkAreaViewBinding(@NonNull View rootView,
                                          @NonNull DolphinRoundInteractionAreaView interactionArea,
                                          @NonNull DolphinRoundPKScoreBarView pkScoreBar) {
        this.rootView = rootView;
        this.interactionArea = interactionArea;
        this.pkScoreBar = pkScoreBar;
    }

    @NonNull
    public static DolphinRoundPkAreaViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup parent) {
        MethodTracer.i(45473);
        // Checks for null despite the annotation and throws a NullPointerException with the
        // message parent.
        if (parent != null) {
            // The two-argument inflate attaches the new views to parent, so no separate addView
            // step is needed and bind can find the children under parent.
            inflater.inflate(R.layout.dolphin_round_pk_area_view, parent);
            DolphinRoundPkAreaViewBinding bind = bind(parent);
            MethodTracer.o(45473);
            return bind;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        MethodTracer.o(45473);
        throw nullPointerException;
    }

    @NonNull
    public static DolphinRoundPkAreaViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(45474);
        int id = R.id.interactionAreaView;
        DolphinRoundInteractionAreaView interactionArea = (DolphinRoundInteractionAreaView) ViewBindings.findChildViewById(rootView,
                id);
        // If both children are missing, the message names interactionAreaView, because id changes
        // only after that view is found.
        if (interactionArea != null) {
            id = R.id.pkScoreBarView;
            DolphinRoundPKScoreBarView pkScoreBar = (DolphinRoundPKScoreBarView) ViewBindings.findChildViewById(rootView,
                    id);
            if (pkScoreBar != null) {
                DolphinRoundPkAreaViewBinding binding = new DolphinRoundPkAreaViewBinding(rootView,
                        interactionArea,
                        pkScoreBar);
                MethodTracer.o(45474);
                return binding;
            }
        }
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(45474);
        throw nullPointerException;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
