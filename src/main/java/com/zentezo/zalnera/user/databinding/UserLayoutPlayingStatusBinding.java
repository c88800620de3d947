/*
 * Binds user_layout_playing_status: a LinearLayoutCompat root, a TextView found under id
 * mTvLiveState and an SVGAImageView from the svgaplayer library. The inflate overloads all lead to
 * bind. bind treats the root as liveStateLayout, then looks up the text view and the animation
 * view in that order, and throws naming the first one that is missing. The constructor only stores
 * references; all checking happens in bind.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class UserLayoutPlayingStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Holds the root view itself, not a child, so it is the same object that getRootView returns.
     */
    @NonNull
    public final LinearLayoutCompat liveStateLayout;

    /**
     * Filled from the view with id mTvLiveState; the constructor parameter keeps that id's
     * spelling, while the field drops the prefix.
     */
    @NonNull
    public final TextView tvLiveState;

    @NonNull
    public final SVGAImageView svgaImageView;

    private UserLayoutPlayingStatusBinding(@NonNull LinearLayoutCompat rootView,
                                           @NonNull LinearLayoutCompat liveStateLayout,
                                           @NonNull TextView mTvLiveState,
                                           @NonNull SVGAImageView svgaImageView) {
        this.rootView = rootView;
        this.liveStateLayout = liveStateLayout;
        this.tvLiveState = mTvLiveState;
        this.svgaImageView = svgaImageView;
    }

    @NonNull
    public LinearLayoutCompat getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(59803);
        LinearLayoutCompat root = getRootView();
        MethodTracer.o(59803);
        return root;
    }

    @NonNull
    public static UserLayoutPlayingStatusBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(59800);
        UserLayoutPlayingStatusBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(59800);
        return inflate;
    }

    @NonNull
    public static UserLayoutPlayingStatusBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        MethodTracer.i(59801);
        View root = inflater.inflate(R.layout.user_layout_playing_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserLayoutPlayingStatusBinding bind = bind(root);
        MethodTracer.o(59801);
        return bind;
    }

    @NonNull
    public static UserLayoutPlayingStatusBinding bind(@NonNull View rootView) {
        MethodTracer.i(59802);
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        LinearLayoutCompat liveStateLayout = (LinearLayoutCompat) rootView;

        int id;
        missingId:
        {
            // Lookups run in a fixed order, so if both views are absent only mTvLiveState is
            // reported, because the jump happens at the first miss.
            id = R.id.mTvLiveState;
            TextView tvLiveState = (TextView) rootView.findViewById(id);
            if (tvLiveState == null) {
                break missingId;
            }

            id = R.id.svgaImageView;
            // The cast assumes the view under svgaImageView is an SVGAImageView; a view of any
            // other type throws ClassCastException and not the missing-view error.
            SVGAImageView svgaImageView = (SVGAImageView) rootView.findViewById(id);
            if (svgaImageView == null) {
                break missingId;
            }

            // liveStateLayout was cast from rootView before any lookup, so it is the root itself
            // and both fields hold the same object; a root that is not a LinearLayoutCompat throws
            // ClassCastException before any id is checked.
            UserLayoutPlayingStatusBinding userLayoutPlayingStatusBinding = new UserLayoutPlayingStatusBinding((LinearLayoutCompat) rootView, liveStateLayout, tvLiveState, svgaImageView);
            MethodTracer.o(59802);
            return userLayoutPlayingStatusBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(59802);
        throw nullPointerException;
    }
}
