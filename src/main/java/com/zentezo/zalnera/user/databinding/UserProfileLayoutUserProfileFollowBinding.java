/*
 * Keeps a LinearLayout root and returns it through getRootView and, with tracing, through getRoot.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Implements ViewBinding so callers can read the root through getRoot.
 */
public final class UserProfileLayoutUserProfileFollowBinding implements ViewBinding {
    private LinearLayout rootView;

    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34353);
        LinearLayout root = getRootView();
        MethodTracer.o(34353);
        return root;
    }
}
