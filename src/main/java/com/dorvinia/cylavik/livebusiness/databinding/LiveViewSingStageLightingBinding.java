/*
 * Binds the live_view_sing_stage_lighting layout, whose root is a LiveSvgaImageView, and exposes
 * the LiveSvgaImageView with ID svga_sing_stage_lighting. Inflation goes from the one-argument
 * inflate to the three-argument one and then to bind, which performs the only lookup and is the
 * only place the private constructor is called. A missing ID or a root of another class makes bind
 * throw instead of returning a partial binding.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.svga.widget.LiveSvgaImageView;

public final class LiveViewSingStageLightingBinding implements ViewBinding {
    /**
     * Stored with its concrete LiveSvgaImageView type so getRoot returns that type to callers.
     */
    @NonNull
    private final LiveSvgaImageView rootView;

    @NonNull
    public final LiveSvgaImageView svgaSingStageLighting;

    private LiveViewSingStageLightingBinding(@NonNull LiveSvgaImageView rootView,
                                             @NonNull LiveSvgaImageView svgaSingStageLighting) {
        this.rootView = rootView;
        this.svgaSingStageLighting = svgaSingStageLighting;
    }

    @Override
    @NonNull
    public LiveSvgaImageView getRoot() {
        MethodTracer.i(110176);
        LiveSvgaImageView root = rootView;
        MethodTracer.o(110176);
        return root;
    }

    @NonNull
    public static LiveViewSingStageLightingBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the view is created but not attached to
        // anything.
        MethodTracer.i(110173);
        LiveViewSingStageLightingBinding binding = inflate(inflater, null, false);
        MethodTracer.o(110173);
        return binding;
    }

    @NonNull
    public static LiveViewSingStageLightingBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(110174);
        // attachToRoot is false so inflate returns the layout root itself; when attachToParent is
        // true the parent must be non-null, since addView is then called on it.
        View root = inflater.inflate(R.layout.live_view_sing_stage_lighting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a failed lookup leaves the inflated view already
        // attached to the parent.
        LiveViewSingStageLightingBinding binding = bind(root);
        MethodTracer.o(110174);
        return binding;
    }

    @NonNull
    public static LiveViewSingStageLightingBinding bind(@NonNull View rootView) {
        MethodTracer.i(110175);
        // findViewById considers rootView too, so a root with this ID passes the lookup; a view of
        // another class under this ID fails the cast.
        LiveSvgaImageView svgaSingStageLighting =
                (LiveSvgaImageView) rootView.findViewById(R.id.svga_sing_stage_lighting);
        if (svgaSingStageLighting == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("svgaSingStageLighting"));
            // The matching MethodTracer.o call precedes the throw so each exit of bind closes what
            // MethodTracer.i opened.
            MethodTracer.o(110175);
            throw e;
        }

        // The root cast throws ClassCastException unless rootView is a LiveSvgaImageView.
        LiveViewSingStageLightingBinding binding =
                new LiveViewSingStageLightingBinding((LiveSvgaImageView) rootView, svgaSingStageLighting);
        MethodTracer.o(110175);
        return binding;
    }
}
