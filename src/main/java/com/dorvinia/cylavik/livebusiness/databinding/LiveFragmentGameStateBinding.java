/*
 * Binds the game state layout, whose root is a ConstraintLayout, without any child lookups. bind
 * casts the given view and stores it as both the root and the content layout. getRoot returns it
 * as a View and getRootLayout as a ConstraintLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveFragmentGameStateBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * The first argument becomes rootLayout and the second contentLayout.
     */
    private LiveFragmentGameStateBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2) {
        this.rootLayout = constraintLayout;
        this.contentLayout = constraintLayout2;
    }

    @NonNull
    public static LiveFragmentGameStateBinding bind(@NonNull View view) {
        MethodTracer.i(21654);
        // Null input is checked despite @NonNull and reported as NullPointerException("rootView").
        if (view != null) {
            // The same view is passed twice, so contentLayout and rootLayout refer to one object.
            // A view that is not a ConstraintLayout throws ClassCastException here.
            LiveFragmentGameStateBinding liveFragmentGameStateBinding = new LiveFragmentGameStateBinding((ConstraintLayout) view, (ConstraintLayout) view);
            MethodTracer.o(21654);
            return liveFragmentGameStateBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        MethodTracer.o(21654);
        throw nullPointerException;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(21655);
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(21655);
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
