/*
 * Exposes a LinearLayout root through the ViewBinding contract, with getRoot returning the same
 * object as getRootLayout.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class UserProfileViewPersonaTimbreItemBinding implements ViewBinding {

    private LinearLayout rootLayout;

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot places the getRootLayout call between a matched pair of tracer calls that share
        // one number.
        MethodTracer.i(34423);
        LinearLayout layout = getRootLayout();
        MethodTracer.o(34423);
        return layout;
    }
}
