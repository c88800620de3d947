/*
 * Exposes a LinearLayout field as this ViewBinding's root, both through a typed getter and through
 * the generic getRoot.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class DialogLiveExitBinding implements ViewBinding {
    private LinearLayout rootLayout;

    public DialogLiveExitBinding() {
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public View getRoot() {
        // The two MethodTracer calls share the number 21201, so o runs before the value is
        // returned.
        MethodTracer.i(21201);
        LinearLayout root = this.getRootLayout();
        MethodTracer.o(21201);
        return root;
    }
}
