/*
 * Implements ViewBinding over one ConstraintLayout field, which its getter returns typed and
 * getRoot returns widened to a plain View.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewFinderSearchHistoryBinding implements ViewBinding {
    private ConstraintLayout finderSearchHistoryLayout;

    public ConstraintLayout getFinderSearchHistoryLayout() {
        return finderSearchHistoryLayout;
    }

    @Override
    public View getRoot() {
        // Matching entry and exit tracer calls wrap the getter read.
        MethodTracer.i(51911);
        ConstraintLayout rootView = getFinderSearchHistoryLayout();
        MethodTracer.o(51911);
        return rootView;
    }
}
