/*
 * Exposes a ConstraintLayout field as this ViewBinding's root, both through a typed getter and
 * through the generic getRoot.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragmentLiveAtOnSeatUserListBinding implements ViewBinding {
    private ConstraintLayout rootLayout;

    public FragmentLiveAtOnSeatUserListBinding() {
    }

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public View getRoot() {
        // The two MethodTracer calls share the number 21241, so o runs before the value is
        // returned from getRootLayout.
        MethodTracer.i(21241);
        ConstraintLayout root = this.getRootLayout();
        MethodTracer.o(21241);
        return root;
    }
}
