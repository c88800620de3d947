/*
 * Binds a ConstraintLayout root holding two required vote views, LiveVoteMultiCampsView and
 * LiveVoteTwoCampsView, and exposes each as a public final field. bind looks them up in that order
 * and throws a NullPointerException naming the first missing ID. getRoot returns the root that was
 * passed to bind.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomVote.widget.LiveVoteMultiCampsView;
import com.zentezo.zalnera.live.component.roomVote.widget.LiveVoteTwoCampsView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveFragmentVoteCampBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * bind requires both camp views, so a binding never exists with only one of them. This class
     * only exposes the two views and sets no visibility on either.
     */
    @NonNull
    public final LiveVoteMultiCampsView liveVoteMultiCampsView;

    @NonNull
    public final LiveVoteTwoCampsView liveVoteTwoCampsView;

    private LiveFragmentVoteCampBinding(@NonNull ConstraintLayout rootLayout,
                                        @NonNull LiveVoteMultiCampsView liveVoteMultiCampsView,
                                        @NonNull LiveVoteTwoCampsView liveVoteTwoCampsView) {
        this.rootLayout = rootLayout;
        this.liveVoteMultiCampsView = liveVoteMultiCampsView;
        this.liveVoteTwoCampsView = liveVoteTwoCampsView;
    }

    @NonNull
    public static LiveFragmentVoteCampBinding bind(@NonNull View rootView) {
        MethodTracer.i(21718);
        // id keeps the ID of the current lookup, so when a break leaves missingId the message
        // names that view. liveVoteMultiCampsView is checked first and wins when both are absent.
        int id;
        missingId:
        {
            id = R.id.liveVoteMultiCampsView;
            LiveVoteMultiCampsView liveVoteMultiCampsView = ViewBindings.findChildViewById(rootView, id);
            if (liveVoteMultiCampsView == null) {
                break missingId;
            }

            id = R.id.liveVoteTwoCampsView;
            LiveVoteTwoCampsView liveVoteTwoCampsView = ViewBindings.findChildViewById(rootView, id);
            if (liveVoteTwoCampsView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            LiveFragmentVoteCampBinding binding = new LiveFragmentVoteCampBinding((ConstraintLayout) rootView,
                    liveVoteMultiCampsView, liveVoteTwoCampsView);
            MethodTracer.o(21718);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21718);
        throw e;
    }

    @NonNull public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21719);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(21719);
        return root;
    }
}
