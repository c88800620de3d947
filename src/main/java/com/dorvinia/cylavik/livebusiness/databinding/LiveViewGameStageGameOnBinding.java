/*
 * Binds the views of the live_view_game_stage_game_on layout, which holds one image view and one
 * text view under a ConstraintLayout root. inflate builds the layout, attaches it to the parent
 * only if asked, and then hands the new root to bind. bind looks up each child by id and fails
 * with a NullPointerException naming the first id it cannot find. Every public method except
 * getRootLayout brackets its work with a MethodTracer.i call and a MethodTracer.o call that share
 * one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewGameStageGameOnBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivGameVoteResult;

    @NonNull
    public final ShapeTvTextView tvGameVoteResult;

    private LiveViewGameStageGameOnBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull ShapeTvTextView shapeTvTextView) {
        this.rootView = constraintLayout;
        this.ivGameVoteResult = appCompatImageView;
        this.tvGameVoteResult = shapeTvTextView;
    }

    @NonNull
    public static LiveViewGameStageGameOnBinding bind(@NonNull View view) {
        MethodTracer.i(22255);
        // i always holds the id being looked up, so if a lookup returns null, the exception below
        // names that id.
        int i = R.id.iv_game_vote_result;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.tv_game_vote_result;
            ShapeTvTextView shapeTvTextView = (ShapeTvTextView) ViewBindings.findChildViewById(view, i);
            if (shapeTvTextView != null) {
                // The root is cast only after both children are found, so a root that is not a
                // ConstraintLayout throws a ClassCastException here rather than the missing-view
                // exception.
                LiveViewGameStageGameOnBinding liveViewGameStageGameOnBinding = new LiveViewGameStageGameOnBinding((ConstraintLayout) view, appCompatImageView, shapeTvTextView);
                MethodTracer.o(22255);
                return liveViewGameStageGameOnBinding;
            }
        }
        // If iv_game_vote_result is found but tv_game_vote_result is not, i still holds
        // R.id.tv_game_vote_result, and the message ends with that resource's full name.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        MethodTracer.o(22255);
        throw nullPointerException;
    }

    @NonNull
    public static LiveViewGameStageGameOnBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        MethodTracer.i(22254);
        // Passing the parent with false lets the inflater use the parent for layout parameters
        // without attaching the view. When z is true, viewGroup must be non-null because addView
        // is called on it.
        View inflate = layoutInflater.inflate(R.layout.live_view_game_stage_game_on, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        LiveViewGameStageGameOnBinding bind = bind(inflate);
        MethodTracer.o(22254);
        return bind;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(22256);
        // getRoot returns the same ConstraintLayout as getRootLayout, wrapped in its own pair of
        // tracer calls.
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(22256);
        return rootLayout;
    }
}
