/*
 * Uses a TrendTextItemView as this binding's root. getRoot fetches it through getTextItemView and
 * returns it between MethodTracer.i and MethodTracer.o calls that share one number. The field and
 * the getter are both annotated @NonNull.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendTextItemView;

public final class TrendViewTextItemBinding implements ViewBinding {

   @NonNull
    private TrendTextItemView textItemView;

    public @NonNull
    TrendTextItemView getTextItemView() {
        return textItemView;
    }


    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39894);

        TrendTextItemView trendTextItemView = getTextItemView();

        MethodTracer.o(39894);
        return trendTextItemView;
    }


}
