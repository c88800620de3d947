/*
 * Implements ViewBinding by handing out the RelativeLayout kept in rootView. getRoot reads it
 * through getRootLayout between matching MethodTracer.i and MethodTracer.o calls.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class UserOtherActivityFeedbackTypeBinding implements ViewBinding {
    private RelativeLayout rootView;

    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34131);
        RelativeLayout root = getRootLayout();
        MethodTracer.o(34131);
        return root;
    }
}
