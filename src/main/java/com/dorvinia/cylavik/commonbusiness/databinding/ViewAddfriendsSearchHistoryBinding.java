/*
 * Implements ViewBinding over one ConstraintLayout field; the getter returns it typed, and getRoot
 * returns the same object as a View.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewAddfriendsSearchHistoryBinding implements ViewBinding {
    private ConstraintLayout searchHistoryLayout;

    public ConstraintLayout getSearchHistoryLayout() {
        return searchHistoryLayout;
    }

    @Override
    public View getRoot() {
        // Entry and exit tracer calls with one number wrap the getter read.
        MethodTracer.i(51903);
        ConstraintLayout rootView = getSearchHistoryLayout();
        MethodTracer.o(51903);
        return rootView;
    }
}
