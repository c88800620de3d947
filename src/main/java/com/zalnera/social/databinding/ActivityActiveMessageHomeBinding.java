/*
 * Holds the RelativeLayout root of an activity layout and returns it through the ViewBinding
 * getRoot contract, with the call bracketed by MethodTracer entry and exit marks.
 */
package com.zalnera.social.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ActivityActiveMessageHomeBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootLayout;

    public ActivityActiveMessageHomeBinding() {
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The same tag 27330 marks both the entry and the exit of this call.
        MethodTracer.i(27330);
        RelativeLayout layout = this.getRootLayout();
        MethodTracer.o(27330);
        return layout;
    }
}
