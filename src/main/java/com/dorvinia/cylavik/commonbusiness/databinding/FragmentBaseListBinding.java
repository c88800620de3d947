/*
 * Implements ViewBinding over one ConstraintLayout field, which the getter returns typed and
 * getRoot returns widened to View.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragmentBaseListBinding implements ViewBinding {
    private ConstraintLayout baseListLayout;

    public ConstraintLayout getBaseListLayout() {
        return baseListLayout;
    }

    @Override
    public View getRoot() {
        // Entry and exit tracer calls wrap the getter read.
        MethodTracer.i(51863);
        ConstraintLayout rootView = getBaseListLayout();
        MethodTracer.o(51863);
        return rootView;
    }
}
