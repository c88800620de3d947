/*
 * Wraps the live_view_sing_stage_bg layout, whose root is a LiveSingStageBgView, in a ViewBinding
 * that holds that root and its child with ID svga_sing_stage_bg. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor, so every instance has passed the
 * child lookup and the root cast.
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
import com.zentezo.zalnera.live.component.roomSing.widget.LiveSingStageBgView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewSingStageBgBinding implements ViewBinding {
    /**
     * Typed as LiveSingStageBgView rather than View so getRoot can return the concrete class
     * without a cast at the call site.
     */
    @NonNull
    private final LiveSingStageBgView rootView;

    @NonNull
    public final LiveSingStageBgView svgaSingStageBg;

    private LiveViewSingStageBgBinding(@NonNull LiveSingStageBgView rootView,
                                       @NonNull LiveSingStageBgView svgaSingStageBg) {
        this.rootView = rootView;
        this.svgaSingStageBg = svgaSingStageBg;
    }

    @Override
    @NonNull
    public LiveSingStageBgView getRoot() {
        // The MethodTracer.i and MethodTracer.o calls in each method share one number; keep that
        // pairing on any exit added later.
        MethodTracer.i(106581);
        LiveSingStageBgView root = rootView;
        MethodTracer.o(106581);
        return root;
    }

    @NonNull
    public static LiveViewSingStageBgBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(106578);
        // Passing a null parent with attachToParent false gives a detached tree whose root has no
        // layout parameters from a parent.
        LiveViewSingStageBgBinding binding = inflate(inflater, null, false);
        MethodTracer.o(106578);
        return binding;
    }

    @NonNull
    public static LiveViewSingStageBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        MethodTracer.i(106579);
        // Inflating with attachToRoot false and adding the view by hand keeps bind working on the
        // layout's own root instead of the parent; with attachToParent true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.live_view_sing_stage_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LiveViewSingStageBgBinding binding = bind(root);
        MethodTracer.o(106579);
        return binding;
    }

    @NonNull
    public static LiveViewSingStageBgBinding bind(@NonNull View rootView) {
        MethodTracer.i(106580);
        // findViewById also tests rootView itself, so a root that carries this ID satisfies the
        // lookup.
        LiveSingStageBgView svgaSingStageBg = (LiveSingStageBgView) rootView.findViewById(R.id.svga_sing_stage_bg);
        if (svgaSingStageBg == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("svgaSingStageBg"));
            // The closing tracer call runs before the throw so that the failure exit is matched
            // like the normal return.
            MethodTracer.o(106580);
            throw e;
        }

        // rootView must be a LiveSingStageBgView, otherwise this cast throws ClassCastException
        // after the child lookup has already succeeded.
        LiveViewSingStageBgBinding binding = new LiveViewSingStageBgBinding((LiveSingStageBgView) rootView, svgaSingStageBg);
        MethodTracer.o(106580);
        return binding;
    }
}
