/*
 * The root of this binding is a single TextView; getRootText returns it with that type, and
 * getRoot returns it as a View between i and o calls numbered 29224.
 */
package com.zalnera.login.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class PopLastSelectionBinding implements ViewBinding {
    @NonNull
    private TextView rootText;

    public TextView getRootText() {
        return rootText;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(29224);
        TextView rootText = getRootText();
        MethodTracer.o(29224);
        return rootText;
    }
}
