/*
 * Holds the LinearLayoutCompat of a vertical dialog footer and serves it as the ViewBinding root;
 * getRoot reads it through getFooterLayout between MethodTracer calls that share one tag.
 */
package com.zalnera.componentui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class DialogUiVerticalFooterBinding implements ViewBinding {
    @NonNull
    private LinearLayoutCompat footerLayout;

    @NonNull
    public LinearLayoutCompat getFooterLayout() {
        return footerLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(52302);
        LinearLayoutCompat linearLayoutCompat = getFooterLayout();
        MethodTracer.o(52302);
        return linearLayoutCompat;
    }
}
