/*
 * Implements ViewBinding over one LinearLayout field, which its getter returns typed and getRoot
 * returns as a View.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class DialogChangeProgramNameBinding implements ViewBinding {
    private LinearLayout programNameLayout;

    public LinearLayout getProgramNameLayout() {
        return programNameLayout;
    }

    @Override
    public View getRoot() {
        // Tracer entry and exit calls wrap the getter read.
        MethodTracer.i(51847);
        LinearLayout rootView = getProgramNameLayout();
        MethodTracer.o(51847);
        return rootView;
    }
}
