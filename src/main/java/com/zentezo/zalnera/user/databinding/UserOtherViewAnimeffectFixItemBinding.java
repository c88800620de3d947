/*
 * Hands out the LinearLayout stored in rootView as the ViewBinding root. getRoot reads it via
 * getRootLayout, bracketed by the same-numbered MethodTracer entry and exit calls.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class UserOtherViewAnimeffectFixItemBinding implements ViewBinding {
    private LinearLayout rootView;

    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34155);
        LinearLayout root = getRootLayout();
        MethodTracer.o(34155);
        return root;
    }
}
