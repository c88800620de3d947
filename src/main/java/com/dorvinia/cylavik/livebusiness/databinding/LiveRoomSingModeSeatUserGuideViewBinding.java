/*
 * Binds a FrameLayout-rooted layout that holds a guide bubble and a finger effect view, given an
 * already inflated root. bind looks up both children by ID in a fixed order and constructs the
 * binding only when both are found, so every instance holds non-null children. If one is missing,
 * a NullPointerException names its resource. getRoot and bind each sit between tracer calls that
 * use one number per method.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSing.widget.CommonGuideBubbleView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveRoomSingModeSeatUserGuideViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CommonGuideBubbleView bubbleView;

    @NonNull
    public final CommonEffectWalrusView svgaFinger;

    /**
     * Private, so the only way to get an instance is bind, after every lookup has succeeded.
     */
    private LiveRoomSingModeSeatUserGuideViewBinding(@NonNull FrameLayout rootView,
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
        MethodTracer.i(22098);
        FrameLayout rootFrame=getRootView();
        MethodTracer.o(22098);
        return rootFrame;
    }

    @NonNull
    public static LiveRoomSingModeSeatUserGuideViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(22097);
        // id records the ID currently being searched, so the failure path can name the child that
        // is missing.
        int id;
        // Any break leaves this block before the constructor runs. For example, if bubbleView is
        // missing, id is still R.id.bubbleView, and svgaFinger is never searched.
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

            // The cast requires the root to be a FrameLayout; any other root type throws
            // ClassCastException.
            LiveRoomSingModeSeatUserGuideViewBinding binding = new LiveRoomSingModeSeatUserGuideViewBinding((FrameLayout) rootView,
                    bubbleView, svgaFinger);
            MethodTracer.o(22097);
            return binding;
        }
        // The numeric ID is turned into its full resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closing the tracer before the throw keeps entry and exit paired on this path too.
        MethodTracer.o(22097);
        throw e;
    }
}
