/*
 * Holds the LinearLayout root of an item card view and returns it from getRoot, with the call
 * bracketed by MethodTracer entry and exit marks.
 */
package com.zalnera.social.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ItemViewCardInfoBinding implements ViewBinding {

    private LinearLayout rootLayout;

    public ItemViewCardInfoBinding() {
    }


    public LinearLayout getRootLayout() {
        return rootLayout;
    }


    @Override
    public View getRoot() {
        MethodTracer.i(27350);
        LinearLayout layout = this.getRootLayout();
        MethodTracer.o(27350);
        return layout;
    }
}
