/*
 * Presents a FireWorkView field as this binding's root view.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.FireWorkView;

public final class ViewLiveFireWorkBinding implements ViewBinding {

    /**
     * Both getFireWorkView and getRoot return this same reference.
     */
    private FireWorkView fireWorkView;


    public FireWorkView getFireWorkView() {
        return fireWorkView;
    }

    /**
     * Reads the field through its getter into a local, so the tracer exit call runs before
     * returning.
     */
    @Override
    public View getRoot() {
        MethodTracer.i(22539);
        FireWorkView fireWorkView1 = getFireWorkView();
        MethodTracer.o(22539);
        return fireWorkView1;
    }

}
