/*
 * View binding for a forward card of the image-and-text kind. Its root view is the typed
 * TrendForwardCardImageTextView itself, so getRoot and getImageTextView hand back the same
 * instance.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendForwardCardImageTextView;

public final class TrendViewStubForwardCardImageTextBinding implements ViewBinding {
    @NonNull
    private TrendForwardCardImageTextView imageTextView;

    @NonNull
    public TrendForwardCardImageTextView getImageTextView() {
        return this.imageTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Tracing wraps the delegation to the typed getter, with matching enter and exit ids.
        MethodTracer.i(99359);
        TrendForwardCardImageTextView root = this.getImageTextView();
        MethodTracer.o(99359);
        return root;
    }
}
