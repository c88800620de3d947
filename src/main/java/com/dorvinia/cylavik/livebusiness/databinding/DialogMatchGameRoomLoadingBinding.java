/*
 * Binds dialog_match_game_room_loading, whose ConstraintLayout root has a single required child,
 * an SVGAEnableImageView under R.id.mSVGAImageView. inflate builds the layout and bind looks up
 * that one view. bind returns a binding when the view is found and throws a NullPointerException
 * naming mSVGAImageView when it is not.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.common.widget.SVGAEnableImageView;
import com.dorvinia.cylavik.livebusiness.R;

public final class DialogMatchGameRoomLoadingBinding implements ViewBinding {
    /**
     * Filled by casting the view passed to bind, so the layout's outermost element must be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final SVGAEnableImageView svgaImageView;

    private DialogMatchGameRoomLoadingBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull SVGAEnableImageView svgaImageView
    ) {
        this.rootLayout = rootLayout;
        this.svgaImageView = svgaImageView;
    }

    @androidx.annotation.NonNull
    public static DialogMatchGameRoomLoadingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        MethodTracer.i(109811);
        // With a null parent, the root is returned detached and has no container layout params
        // until the caller adds it.
        DialogMatchGameRoomLoadingBinding dialogMatchGameRoomLoadingBinding = inflate(inflater, null, false);
        MethodTracer.o(109811);
        return dialogMatchGameRoomLoadingBinding;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        MethodTracer.i(109814);
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(109814);
        return rootLayout;
    }

    @androidx.annotation.NonNull
    public static DialogMatchGameRoomLoadingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToRoot) {
        MethodTracer.i(109812);
        // The inflater is told not to attach, so it returns the layout's own root, which bind
        // casts, rather than parent.
        android.view.View root = inflater.inflate(R.layout.dialog_match_game_room_loading, parent, false);
        // parent is dereferenced here, so callers passing true must pass a non-null parent.
        if (attachToRoot) {
            parent.addView(root);
        }
        DialogMatchGameRoomLoadingBinding bind = bind(root);
        MethodTracer.o(109812);
        return bind;
    }

    @androidx.annotation.NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @androidx.annotation.NonNull
    public static DialogMatchGameRoomLoadingBinding bind(@androidx.annotation.NonNull View rootView) {
        MethodTracer.i(109813);
        String missingId;
        // findViewById searches the whole tree below rootView, so the image view may sit at any
        // depth. It must be an SVGAEnableImageView or a subclass of it.
        SVGAEnableImageView svgaImageView = rootView.findViewById(R.id.mSVGAImageView);
        if (svgaImageView != null) {
            DialogMatchGameRoomLoadingBinding dialogMatchGameRoomLoadingBinding = new DialogMatchGameRoomLoadingBinding((ConstraintLayout) rootView, svgaImageView);
            MethodTracer.o(109813);
            return dialogMatchGameRoomLoadingBinding;
        }
        missingId = "mSVGAImageView";
        // The MethodTracer.o call with the same number as the MethodTracer.i call at entry runs
        // before both the return and this throw.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(109813);
        throw nullPointerException;
    }
}
