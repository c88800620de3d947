/*
 * Implements ViewBinding over one RelativeLayout field, which its getter returns typed and getRoot
 * returns widened to View.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LayoutVideoPpDragBinding implements ViewBinding {
    private RelativeLayout videoPpDragLayout;

    public RelativeLayout getVideoPpDragLayout() {
        return videoPpDragLayout;
    }

    @Override
    public View getRoot() {
        // Paired tracer calls bracket the getter read.
        MethodTracer.i(51889);
        RelativeLayout rootView = getVideoPpDragLayout();
        MethodTracer.o(51889);
        return rootView;
    }
}
