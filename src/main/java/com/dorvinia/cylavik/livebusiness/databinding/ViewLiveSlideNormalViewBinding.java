/*
 * Wraps a layout whose root is a LiveConstraintLayout; getRoot returns the same object as
 * getRootLayout, between MethodTracer calls that share one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.LiveConstraintLayout;

public final class ViewLiveSlideNormalViewBinding implements ViewBinding {
    /**
     * Read only through getRootLayout, which getRoot also uses.
     */
    @NonNull
    private LiveConstraintLayout rootLayout;

    @NonNull
    public LiveConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22651);
        LiveConstraintLayout root = getRootLayout();
        MethodTracer.o(22651);
        return root;
    }
}
