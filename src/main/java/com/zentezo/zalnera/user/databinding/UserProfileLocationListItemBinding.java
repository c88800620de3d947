/*
 * Holds the LinearLayout root of a location list item; getRoot returns it through getRootView
 * between matching MethodTracer calls.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * User profile location list item binding
 */
public final class UserProfileLocationListItemBinding implements ViewBinding {
    private LinearLayout rootView;

    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        // The trace is opened with 34357 and closed with the same number.
        MethodTracer.i(34357);
        LinearLayout root = getRootView();
        MethodTracer.o(34357);
        return root;
    }
}
