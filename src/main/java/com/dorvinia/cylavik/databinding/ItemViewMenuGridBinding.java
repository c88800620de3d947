/*
 * Exposes a MyMenuGroupView stored in rootView as the binding root: getRoot passes back
 * getRootView's result inside a MethodTracer entry and exit pair with one number.
 */
package com.dorvinia.cylavik.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import zalnera.kotlin.my.weiget.MyMenuGroupView;

public final class ItemViewMenuGridBinding implements ViewBinding {
    private MyMenuGroupView rootView;

    public MyMenuGroupView getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(1626);
        MyMenuGroupView root = getRootView();
        MethodTracer.o(1626);
        return root;
    }
}
