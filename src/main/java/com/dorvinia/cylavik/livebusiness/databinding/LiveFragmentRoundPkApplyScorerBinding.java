/*
 * Wraps a layout whose root is itself a DolphinRoundScorerDialogView, so there are no child
 * lookups. bind only checks and casts the root, and getRoot and getDialogView both return that
 * same view.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.bizarch.dolphin.roundui.scorerdialog.DolphinRoundScorerDialogView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveFragmentRoundPkApplyScorerBinding implements ViewBinding {
    @NonNull
    private final DolphinRoundScorerDialogView rootView;

    private LiveFragmentRoundPkApplyScorerBinding(@NonNull DolphinRoundScorerDialogView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LiveFragmentRoundPkApplyScorerBinding bind(@NonNull View rootView) {
        MethodTracer.i(21702);
        // @NonNull is not enforced at runtime, so a null root is rejected here with a
        // NullPointerException whose message is rootView, rather than producing a binding that
        // holds null.
        if (rootView == null) {
            NullPointerException e = new NullPointerException("rootView");
            MethodTracer.o(21702);
            throw e;
        }
        // Any root of another type throws ClassCastException at this cast.
        LiveFragmentRoundPkApplyScorerBinding binding = new LiveFragmentRoundPkApplyScorerBinding((DolphinRoundScorerDialogView) rootView);
        MethodTracer.o(21702);
        return binding;
    }

    @NonNull
    public DolphinRoundScorerDialogView getDialogView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21703);
        DolphinRoundScorerDialogView root = getDialogView();
        MethodTracer.o(21703);
        return root;
    }
}
