/*
 * Implements ViewBinding over one LinearLayoutCompat field, handed out typed by its getter and
 * widened to View by getRoot.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class DialogCommonBottomBinding implements ViewBinding {
    private LinearLayoutCompat bottomLayout;

    public LinearLayoutCompat getBottomLayout() {
        return bottomLayout;
    }

    @Override
    public View getRoot() {
        // Paired tracer calls bracket the getter read.
        MethodTracer.i(51851);
        LinearLayoutCompat rootView = getBottomLayout();
        MethodTracer.o(51851);
        return rootView;
    }
}
