/*
 * View binding whose root is the picture CardView. getRoot returns the same object as
 * getPicImageLayout, so the card is both the root and the named layout.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewTrendVoicePicImageLayoutBinding implements ViewBinding {
    @NonNull
    private CardView picImageLayout;

    @NonNull
    public CardView getPicImageLayout() {
        return this.picImageLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The tracer enter and exit calls share one id and bracket the getter call, and exit runs
        // before the return.
        MethodTracer.i(99814);
        CardView root = this.getPicImageLayout();
        MethodTracer.o(99814);
        return root;
    }
}
