/*
 * Gives ViewBinding access to a RelativeLayout root, with no child views bound. getRoot returns
 * the same object as getRootLayout between paired tracer calls sharing one id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragmentLiveStudioPreBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootLayout;

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The i and o calls carry the same id.
        MethodTracer.i(21297);
        RelativeLayout relativeLayout = getRootLayout();
        MethodTracer.o(21297);
        return relativeLayout;
    }
}
