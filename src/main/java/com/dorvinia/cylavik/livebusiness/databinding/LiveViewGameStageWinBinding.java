/*
 * Binds the live_view_game_stage_win layout, whose root is a single AppCompatImageView with no
 * children. bind does no id lookups. It checks the view for null and exposes it both as the root
 * and as ivGameStageWin. inflate builds the layout, attaches it only when z is true, and delegates
 * to bind. All public methods except getRootImage are wrapped in MethodTracer.i and MethodTracer.o
 * calls that share a number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewGameStageWinBinding implements ViewBinding {

    @NonNull
    private final AppCompatImageView rootView;

    /**
     * This is the root image itself, not a child, because bind passes the same view for both
     * fields.
     */
    @NonNull
    public final AppCompatImageView ivGameStageWin;

    private LiveViewGameStageWinBinding(@NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2) {
        this.rootView = appCompatImageView;
        this.ivGameStageWin = appCompatImageView2;
    }

    @NonNull
    public static LiveViewGameStageWinBinding bind(@NonNull View view) {
        MethodTracer.i(22275);
        // A null view throws a NullPointerException with the message "rootView". Any non-null view
        // that is not an AppCompatImageView throws a ClassCastException at the cast.
        if (view != null) {
            AppCompatImageView appCompatImageView = (AppCompatImageView) view;
            LiveViewGameStageWinBinding liveViewGameStageWinBinding = new LiveViewGameStageWinBinding(appCompatImageView, appCompatImageView);
            MethodTracer.o(22275);
            return liveViewGameStageWinBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        MethodTracer.o(22275);
        throw nullPointerException;
    }

    @NonNull
    public static LiveViewGameStageWinBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        MethodTracer.i(22274);
        // Inflated without attaching. The manual addView requires viewGroup to be non-null when z
        // is true.
        View inflate = layoutInflater.inflate(R.layout.live_view_game_stage_win, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        LiveViewGameStageWinBinding bind = bind(inflate);
        MethodTracer.o(22274);
        return bind;
    }

    @NonNull
    public AppCompatImageView getRootImage() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(22276);
        AppCompatImageView rootImage = getRootImage();
        MethodTracer.o(22276);
        return rootImage;
    }
}
