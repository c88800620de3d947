/*
 * Returns the RelativeLayout stored in rootView as the ViewBinding root. getRoot goes through
 * getRootLayout and is enclosed by paired MethodTracer.i and MethodTracer.o calls.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class UserOtherActivityQrCodeBinding implements ViewBinding {
    private RelativeLayout rootView;

    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34143);
        RelativeLayout root = getRootLayout();
        MethodTracer.o(34143);
        return root;
    }
}
