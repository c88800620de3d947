/*
 * Binds a FrameLayout root holding two required vote views, expandView and miniView, and exposes
 * them as public final fields. bind finds both beneath the root, in that order, and throws a
 * NullPointerException naming the first missing ID. getRoot returns the FrameLayout passed to
 * bind.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomVote.widget.LiveVoteExpandView;
import com.zentezo.zalnera.live.component.roomVote.widget.LiveVoteMiniView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveFragmentVotePanelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * expandView and miniView share the same FrameLayout root. The binding only exposes them and
     * does not itself change their visibility or order.
     */
    @NonNull
    public final LiveVoteExpandView expandView;

    @NonNull
    public final LiveVoteMiniView miniView;

    private LiveFragmentVotePanelBinding(@NonNull FrameLayout rootLayout,
                                         @NonNull LiveVoteExpandView expandView,
                                         @NonNull LiveVoteMiniView miniView) {
        this.rootLayout = rootLayout;
        this.expandView = expandView;
        this.miniView = miniView;
    }

    @NonNull
    public static LiveFragmentVotePanelBinding bind(@NonNull View rootView) {
        MethodTracer.i(21722);
        int id;
        missingId:
        {
            id = R.id.expandView;
            LiveVoteExpandView expandView = ViewBindings.findChildViewById(rootView, id);
            if (expandView == null) {
                break missingId;
            }

            // This lookup runs only after expandView was found, so if both views are missing the
            // exception reports expandView.
            id = R.id.miniView;
            LiveVoteMiniView miniView = ViewBindings.findChildViewById(rootView, id);
            if (miniView == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException.
            LiveFragmentVotePanelBinding binding = new LiveFragmentVotePanelBinding((FrameLayout) rootView,
                    expandView, miniView);
            MethodTracer.o(21722);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21722);
        throw e;
    }

    @NonNull public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21723);
        FrameLayout root = getRootLayout();
        MethodTracer.o(21723);
        return root;
    }
}
