package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * View binding whose root is a single TextView. getRoot returns the same liveTagView object,
 * widened to View.
 */
public final class ItemLiveTagBinding implements ViewBinding {
    private TextView liveTagView;

    /**
     * @return The root view of this binding, which may be used to modify the layout parameters
     *         programmatically or add subviews.
     */

    public TextView getLiveTagView() {
        return liveTagView;
    }

    @Override
    public View getRoot() {
        // The tracer tags match. The exit call runs before the return so the pair is always
        // closed.
        MethodTracer.i(21399);
        TextView ret = getLiveTagView();
        MethodTracer.o(21399);
        return ret;
    }
}
