/*
 * View binding for the pure-text forward card. Its root is the TrendForwardCardPureTextView, and
 * getRoot returns that view through the typed getter as a plain View.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendForwardCardPureTextView;

public final class TrendViewStubForwardCardTrendPureTextBinding implements ViewBinding {
    @NonNull
    private TrendForwardCardPureTextView pureTextView;

    @NonNull
    public TrendForwardCardPureTextView getPureTextView() {
        return this.pureTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Tracer calls with matching ids wrap the delegation, and the exit call comes before the
        // return.
        MethodTracer.i(99429);
        TrendForwardCardPureTextView root = this.getPureTextView();
        MethodTracer.o(99429);
        return root;
    }
}
