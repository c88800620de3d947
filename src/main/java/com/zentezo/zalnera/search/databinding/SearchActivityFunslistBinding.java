/*
 * Gives ViewBinding callers a RelativeLayout root. getRoot reads the private rootLayout field
 * through getRootLayout and returns it, with MethodTracer.i and MethodTracer.o calls on one number
 * around the read.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class SearchActivityFunslistBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootLayout;

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(35713);
        RelativeLayout relativeLayout = getRootLayout();
        MethodTracer.o(35713);
        return relativeLayout;
    }
}
