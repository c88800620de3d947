/*
 * Implements ViewBinding over one RelativeLayout field, returned typed by its getter and as a View
 * by getRoot.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LayoutVideoPpBinding implements ViewBinding {
    private RelativeLayout videoPpLayout;

    public RelativeLayout getVideoPpLayout() {
        return videoPpLayout;
    }

    @Override
    public View getRoot() {
        // Entry and exit tracer calls wrap the getter read.
        MethodTracer.i(51885);
        RelativeLayout rootView = getVideoPpLayout();
        MethodTracer.o(51885);
        return rootView;
    }
}
