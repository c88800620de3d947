/*
 * Exposes a ConstraintLayout as a binding root; getRoot returns whatever getRootLayout holds,
 * between MethodTracer enter and exit calls with one shared number.
 */
package com.zalnera.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 标签
 */
public final class SocialChatUserTagItemBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(27386);

        ConstraintLayout constraintLayout = getRootLayout();

        MethodTracer.o(27386);
        return constraintLayout;
    }
}
