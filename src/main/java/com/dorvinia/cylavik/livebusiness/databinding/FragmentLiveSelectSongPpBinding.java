/*
 * Exposes a RelativeLayout root through the ViewBinding interface, with no child fields. getRoot
 * returns whatever getRootLayout holds, bracketed by paired tracer calls that share one id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragmentLiveSelectSongPpBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootLayout;

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Both tracer calls use the same id.
        MethodTracer.i(21289);
        RelativeLayout relativeLayout = getRootLayout();
        MethodTracer.o(21289);
        return relativeLayout;
    }
}
