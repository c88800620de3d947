/*
 * Binds an existing view tree that holds one WalrusAnimView. There is no inflate method, so
 * callers pass bind a view they obtained elsewhere. bind requires walrusAnimGuide somewhere below
 * the root and a ConstraintLayout as the root, and getRoot hands that root back through
 * getRootLayout.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.walrus.widget.WalrusAnimView;

public final class TrendViewStubImmersiveSlideGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final WalrusAnimView animGuideView;

    private TrendViewStubImmersiveSlideGuideBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull WalrusAnimView animGuideView) {
        this.rootLayout = rootLayout;
        this.animGuideView = animGuideView;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39876);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(39876);
        return constraintLayout;
    }

    @NonNull
    public static TrendViewStubImmersiveSlideGuideBinding bind(@NonNull View rootView) {
        MethodTracer.i(39875);
        int id;
        missingId: {
            id = R.id.walrusAnimGuide;
            WalrusAnimView animGuideView = ViewBindings.findChildViewById(rootView, id);
            if (animGuideView == null) {
                break missingId;
            }

            TrendViewStubImmersiveSlideGuideBinding bind = new TrendViewStubImmersiveSlideGuideBinding(
                (ConstraintLayout) rootView, animGuideView);
            MethodTracer.o(39875);
            return bind;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(39875);
        throw nullPointerException;
    }
}
