/*
 * Binds a layout whose root is a RoundConstraintLayout holding two required children, btnClose and
 * grabRespondButtonView. bind looks them up in that order beneath the given root and builds the
 * binding only when both exist; getRoot then returns that same root. No inflate method is
 * declared, so callers inflate the layout themselves and pass its root to bind.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.bizarch.dolphin.roundui.grabrespond.DolphinRoundGrabRespondButtonView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveFragmentRoundPkGrabRespondBinding implements ViewBinding {
    @NonNull
    private final RoundConstraintLayout rootLayout;

    @NonNull
    public final PPIconFontTextView btnClose;

    @NonNull
    public final DolphinRoundGrabRespondButtonView grabRespondButtonView;

    private LiveFragmentRoundPkGrabRespondBinding(@NonNull RoundConstraintLayout rootLayout,
                                                  @NonNull PPIconFontTextView btnClose,
                                                  @NonNull DolphinRoundGrabRespondButtonView grabRespondButtonView) {
        this.rootLayout = rootLayout;
        this.btnClose = btnClose;
        this.grabRespondButtonView = grabRespondButtonView;
    }

    @NonNull
    public static LiveFragmentRoundPkGrabRespondBinding bind(@NonNull View rootView) {
        MethodTracer.i(21706);
        // id tracks the lookup in progress, so after a break out of missingId it holds the ID of
        // the absent view. btnClose is checked first, so it is the one reported when both views
        // are missing.
        int id;
        missingId:
        {
            id = R.id.btnClose;
            PPIconFontTextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.grabRespondButtonView;
            DolphinRoundGrabRespondButtonView grabRespondButtonView = ViewBindings.findChildViewById(rootView, id);
            if (grabRespondButtonView == null) {
                break missingId;
            }

            // The cast requires rootView to be a RoundConstraintLayout; any other root type throws
            // ClassCastException here.
            LiveFragmentRoundPkGrabRespondBinding binding = new LiveFragmentRoundPkGrabRespondBinding((RoundConstraintLayout) rootView,
                    btnClose, grabRespondButtonView);
            MethodTracer.o(21706);
            return binding;
        }
        // Resolves the missing ID to its resource name for the exception message, for example one
        // ending in id/grabRespondButtonView when only that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21706);
        throw e;
    }

    @NonNull public RoundConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21707);
        RoundConstraintLayout root = getRootLayout();
        MethodTracer.o(21707);
        return root;
    }
}
