/*
 * Binds a FrameLayout-rooted layout that holds a guide bubble and a finger effect view. inflate
 * builds the layout, adds it to the parent if asked, then passes the root to bind. bind looks up
 * both children by ID and only then builds the binding, so no instance ever holds a null child. A
 * missing child instead raises a NullPointerException that names its resource. Each public method
 * sits between MethodTracer.i and MethodTracer.o calls that use one number per method.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSing.widget.CommonGuideBubbleView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveRoomApplyMicGuideViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CommonGuideBubbleView bubbleView;

    @NonNull
    public final CommonEffectWalrusView svgaFinger;

    /**
     * Private, so instances come only from bind, after every child has been found.
     */
    private LiveRoomApplyMicGuideViewBinding(@NonNull FrameLayout rootView,
            @NonNull CommonGuideBubbleView bubbleView, @NonNull CommonEffectWalrusView svgaFinger) {
        this.rootView = rootView;
        this.bubbleView = bubbleView;
        this.svgaFinger = svgaFinger;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22058);
        FrameLayout rootFrame=getRootView();
        MethodTracer.o(22058);
        return rootFrame;
    }

    @NonNull
    public static LiveRoomApplyMicGuideViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(22056);
        // Passing false means inflate returns the layout's own root rather than the parent, which
        // is what bind expects. The parent is still used to create fitting layout params, and the
        // root is added by hand below when requested.
        View root = inflater.inflate(R.layout.live_room_apply_mic_guide_view, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        LiveRoomApplyMicGuideViewBinding binding = bind(root);
        MethodTracer.o(22056);
        return binding;
    }

    @NonNull
    public static LiveRoomApplyMicGuideViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(22057);
        // id keeps the ID being searched, so after a break the error message names the child that
        // was not found.
        int id;
        // A break out of this labeled block skips the constructor and falls through to the
        // exception. For example, if bubbleView is found but svgaFinger is not, id holds
        // R.id.svgaFinger at the break.
        missingId: {
            id = R.id.bubbleView;
            CommonGuideBubbleView bubbleView = ViewBindings.findChildViewById(rootView, id);
            if (bubbleView == null) {
                break missingId;
            }

            id = R.id.svgaFinger;
            CommonEffectWalrusView svgaFinger = ViewBindings.findChildViewById(rootView, id);
            if (svgaFinger == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            LiveRoomApplyMicGuideViewBinding binding = new LiveRoomApplyMicGuideViewBinding((FrameLayout) rootView,
                    bubbleView, svgaFinger);
            MethodTracer.o(22057);
            return binding;
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit call runs before the throw, so the entry call is still paired on the failure
        // path.
        MethodTracer.o(22057);
        throw e;
    }
}
