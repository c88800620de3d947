/*
 * Exposes a RelativeLayout field as this ViewBinding's root, both through a typed getter and
 * through the generic getRoot.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragmentLiveFunLikeMomentListBinding implements ViewBinding {
    private RelativeLayout rootLayout;

    public FragmentLiveFunLikeMomentListBinding() {
    }

    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public View getRoot() {
        // The two MethodTracer calls share the number 21253, so o runs before the value is
        // returned from getRootLayout.
        MethodTracer.i(21253);
        RelativeLayout root = this.getRootLayout();
        MethodTracer.o(21253);
        return root;
    }
}
