/*
 * Exposes a single AppCompatTextView, held in rootText, as the binding's root. getRoot returns it
 * through getRootText, which gives the same object with its concrete type.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveFragmentChatTopDetailBinding implements ViewBinding {

    @NonNull
    private AppCompatTextView rootText;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(21651);
        AppCompatTextView rootText = getRootText();
        MethodTracer.o(21651);
        return rootText;
    }

    @NonNull
    public AppCompatTextView getRootText() {
        return this.rootText;
    }
}
