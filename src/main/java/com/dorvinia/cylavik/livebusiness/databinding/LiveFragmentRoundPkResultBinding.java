/*
 * Binds a layout with a FrameLayout root and one required child, roundPkResultView. bind finds
 * that child beneath the root and throws a NullPointerException naming its ID if it is absent.
 * Otherwise it wraps the root and child in a binding whose getRoot returns the FrameLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.bizarch.dolphin.roundui.pkresult.DolphinRoundPKResultDialogView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveFragmentRoundPkResultBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final DolphinRoundPKResultDialogView roundPkResultView;

    private LiveFragmentRoundPkResultBinding(@NonNull FrameLayout rootLayout,
                                             @NonNull DolphinRoundPKResultDialogView roundPkResultView) {
        this.rootLayout = rootLayout;
        this.roundPkResultView = roundPkResultView;
    }

    @NonNull
    public static LiveFragmentRoundPkResultBinding bind(@NonNull View rootView) {
        MethodTracer.i(21710);
        int id;
        missingId:
        {
            // With a single lookup, the labeled block can only be left early through this break,
            // so a failure message always names roundPkResultView.
            id = R.id.roundPkResultView;
            DolphinRoundPKResultDialogView roundPkResultView = ViewBindings.findChildViewById(rootView, id);
            if (roundPkResultView == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException. Both the
            // normal return and the throw call MethodTracer.o with the same number that
            // MethodTracer.i received on entry.
            LiveFragmentRoundPkResultBinding binding = new LiveFragmentRoundPkResultBinding((FrameLayout) rootView,
                    roundPkResultView);
            MethodTracer.o(21710);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21710);
        throw e;
    }

    @NonNull public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21711);
        FrameLayout root = getRootLayout();
        MethodTracer.o(21711);
        return root;
    }
}
