/*
 * Binding whose root is a single TextView. getRoot returns getRootTextView's value between tracer
 * i and o calls that share one number.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class CommonScItemLayoutBinding implements ViewBinding {
    @NonNull
    private TextView rootView;

    @NonNull
    public TextView getRootTextView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(51811);
        TextView textView = getRootTextView();
        MethodTracer.o(51811);
        return textView;
    }
}
