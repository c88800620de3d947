/*
 * Wraps a layout whose root view is itself a DolphinRoundScorerVoteDialog. bind needs no child
 * lookups; it validates and casts the root, and getRoot returns it through getDialogView.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.bizarch.dolphin.roundui.scorervote.DolphinRoundScorerVoteDialog;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveFragmentRoundPkScorerVoteBinding implements ViewBinding {
    @NonNull
    private final DolphinRoundScorerVoteDialog rootView;

    private LiveFragmentRoundPkScorerVoteBinding(@NonNull DolphinRoundScorerVoteDialog rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LiveFragmentRoundPkScorerVoteBinding bind(@NonNull View rootView) {
        MethodTracer.i(21714);
        // The @NonNull annotation does not stop a null argument at runtime, so it is checked
        // explicitly and reported as a NullPointerException with the message rootView.
        if (rootView == null) {
            NullPointerException e = new NullPointerException("rootView");
            MethodTracer.o(21714);
            throw e;
        }
        // Any root that is not a DolphinRoundScorerVoteDialog throws ClassCastException at this
        // cast.
        LiveFragmentRoundPkScorerVoteBinding binding = new LiveFragmentRoundPkScorerVoteBinding((DolphinRoundScorerVoteDialog) rootView);
        MethodTracer.o(21714);
        return binding;
    }

    @NonNull
    public DolphinRoundScorerVoteDialog getDialogView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21715);
        DolphinRoundScorerVoteDialog root = getDialogView();
        MethodTracer.o(21715);
        return root;
    }
}
