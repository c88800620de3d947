/*
 * Wraps a layout whose root is a RelativeLayout; getRoot returns the same object as getRootLayout,
 * between MethodTracer calls that share one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewStubLiveLikeMomentTwoLayoutBinding implements ViewBinding {
    /**
     * Read only through getRootLayout, which getRoot delegates to.
     */
    @NonNull
    private RelativeLayout rootLayout;

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22715);
        RelativeLayout root = getRootLayout();
        MethodTracer.o(22715);
        return root;
    }
}
