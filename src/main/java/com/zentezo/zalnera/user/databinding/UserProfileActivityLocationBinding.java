/*
 * Exposes a LinearLayout root through the ViewBinding contract, with getRoot reading it through
 * getRootView between paired MethodTracer calls that share one number.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class UserProfileActivityLocationBinding implements ViewBinding {
    private LinearLayout rootView;

    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34203);
        LinearLayout value = getRootView();
        MethodTracer.o(34203);
        return value;
    }
}
