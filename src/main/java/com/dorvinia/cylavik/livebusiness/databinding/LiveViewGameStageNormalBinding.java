/*
 * Binds the live_view_game_stage_normal layout, which has a ConstraintLayout root and three text
 * views for a prefix, a state and a countdown. inflate builds the layout, optionally attaches it,
 * and passes the root to bind. bind checks each child id in a fixed order and throws a
 * NullPointerException naming the first id that is absent. The root is also exposed as
 * gameStageContainer, so both fields refer to one view. Every public method except getRootLayout
 * is wrapped in paired MethodTracer.i and MethodTracer.o calls that use the same number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewGameStageNormalBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This refers to the same object as rootView, because bind passes the root in for both
     * parameters.
     */
    @NonNull
    public final ConstraintLayout gameStageContainer;

    @NonNull
    public final AppCompatTextView tvGameStagePrefix;

    @NonNull
    public final AppCompatTextView tvGameState;

    @NonNull
    public final AppCompatTextView tvGameStateCountDown;

    private LiveViewGameStageNormalBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3) {
        this.rootView = constraintLayout;
        this.gameStageContainer = constraintLayout2;
        this.tvGameStagePrefix = appCompatTextView;
        this.tvGameState = appCompatTextView2;
        this.tvGameStateCountDown = appCompatTextView3;
    }

    @NonNull
    public static LiveViewGameStageNormalBinding bind(@NonNull View view) {
        MethodTracer.i(22259);
        // The cast runs before any lookup, so a root of the wrong type fails with a
        // ClassCastException even when every child exists.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i is overwritten before each lookup, so when the chain falls through, it names the child
        // that was missing.
        int i = R.id.tv_game_stage_prefix;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (appCompatTextView != null) {
            i = R.id.tv_game_state;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (appCompatTextView2 != null) {
                i = R.id.tv_game_state_count_down;
                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView3 != null) {
                    // The root is passed twice, once as rootView and once as gameStageContainer,
                    // because the container is the root itself.
                    LiveViewGameStageNormalBinding liveViewGameStageNormalBinding = new LiveViewGameStageNormalBinding(constraintLayout, constraintLayout, appCompatTextView, appCompatTextView2, appCompatTextView3);
                    MethodTracer.o(22259);
                    return liveViewGameStageNormalBinding;
                }
            }
        }
        // For example, if only tv_game_state_count_down is missing, i equals
        // R.id.tv_game_state_count_down and its resource name ends the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        MethodTracer.o(22259);
        throw nullPointerException;
    }

    @NonNull
    public static LiveViewGameStageNormalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        MethodTracer.i(22258);
        // The view is inflated against the parent but not attached, and then added by hand only
        // when z is true. In that case viewGroup cannot be null.
        View inflate = layoutInflater.inflate(R.layout.live_view_game_stage_normal, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        LiveViewGameStageNormalBinding bind = bind(inflate);
        MethodTracer.o(22258);
        return bind;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(22260);
        // getRoot returns the same root as getRootLayout, traced separately.
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(22260);
        return rootLayout;
    }
}
