package com.dorvinia.cylavik.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.mine.views.MyInfoHeaderView;

/**
 * Root is a MyInfoHeaderView. getRoot returns the field unchanged between paired tracer calls.
 */
public final class LayoutMyFragmentHeaderBinding implements ViewBinding {
    private MyInfoHeaderView rootView;

    public MyInfoHeaderView getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(1634);
        MyInfoHeaderView root = getRootView();
        MethodTracer.o(1634);
        return root;
    }
}
