/*
 * Binds an inflated seat-container layout whose root is a ConstraintLayout, resolving four
 * required child views by id and exposing them as final fields. bind is the only way to build an
 * instance. It checks the children in a fixed order and throws on the first one absent, so a
 * returned binding always holds all four child fields non-null. getRoot and getRootLayout hand
 * back the same root object.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveSeatContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, since bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final LinearLayout topPanelContainer;
    @NonNull
    public final ViewStub gameStub;
    @NonNull
    public final FrameLayout palaceTeamEffect;
    @NonNull
    public final View topPanelMask;

    private ViewLiveSeatContainerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerLayout,
                                         @NonNull LinearLayout topPanelContainer, @NonNull ViewStub gameStub,
                                         @NonNull FrameLayout palaceTeamEffect, @NonNull View topPanelMask) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.topPanelContainer = topPanelContainer;
        this.gameStub = gameStub;
        this.palaceTeamEffect = palaceTeamEffect;
        this.topPanelMask = topPanelMask;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ViewLiveSeatContainerBinding bind(@NonNull View rootView) {
        MethodTracer.i(22646);
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when every child exists.
        ConstraintLayout root = (ConstraintLayout) rootView;
        // id is reassigned before each lookup, so on failure it names the first missing child; for
        // example, with the top panel found but no game stub, id holds R.id.live_vb_room_game.
        int id = R.id.live_top_panel_container;
        LinearLayout topPanelContainer = ViewBindings.findChildViewById(rootView, id);
        if (topPanelContainer != null) {
            id = R.id.live_vb_room_game;
            ViewStub gameStub = ViewBindings.findChildViewById(rootView, id);
            if (gameStub != null) {
                id = R.id.palaceTeamEffect;
                FrameLayout palaceTeamEffect = ViewBindings.findChildViewById(rootView, id);
                if (palaceTeamEffect != null) {
                    id = R.id.viewTopPanelMask;
                    View topPanelMask = ViewBindings.findChildViewById(rootView, id);
                    if (topPanelMask != null) {
                        ViewLiveSeatContainerBinding viewLiveSeatContainerBinding = new ViewLiveSeatContainerBinding(root, root, topPanelContainer, gameStub, palaceTeamEffect, topPanelMask);
                        MethodTracer.o(22646);
                        return viewLiveSeatContainerBinding;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the integer id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Paired with the MethodTracer.i call at entry, matching the call on the success path.
        MethodTracer.o(22646);
        throw missingIdException;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22647);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(22647);
        return root;
    }
}
