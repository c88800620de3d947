/*
 * Exposes the RelativeLayout stored in rootView as the binding root: getRoot delegates to
 * getRootView and brackets that call with MethodTracer entry and exit calls carrying the same
 * number.
 */
package com.dorvinia.cylavik.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class BannerViewItemBinding implements ViewBinding {
    private RelativeLayout rootView;

    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(1598);
        RelativeLayout root = getRootView();
        MethodTracer.o(1598);
        return root;
    }
}
