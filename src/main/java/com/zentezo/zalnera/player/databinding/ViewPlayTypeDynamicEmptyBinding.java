/*
 * Wraps the view_play_type_dynamic_empty layout, which has no child views bound, so the binding
 * holds only its root. Callers obtain it through either inflate overload or directly through bind,
 * which only checks that the root is non-null.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

public final class ViewPlayTypeDynamicEmptyBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ViewPlayTypeDynamicEmptyBinding(@NonNull View rootView2) {
        this.rootView = rootView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Unlike the other bindings, this getRoot returns the field directly, with no tracer
        // calls.
        return this.rootView;
    }

    @NonNull
    public static ViewPlayTypeDynamicEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(43302);
        ViewPlayTypeDynamicEmptyBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(43302);
        return inflate;
    }

    @NonNull
    public static ViewPlayTypeDynamicEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(43303);
        // The layout is inflated unattached; attachToParent true needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.view_play_type_dynamic_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPlayTypeDynamicEmptyBinding bind = bind(root);
        MethodTracer.o(43303);
        return bind;
    }

    @NonNull
    public static ViewPlayTypeDynamicEmptyBinding bind(@NonNull View rootView2) {
        MethodTracer.i(43304);
        // This is the only check bind performs, because there are no child ids to resolve; a null
        // root gives a NullPointerException whose message is just "rootView".
        if (rootView2 != null) {
            ViewPlayTypeDynamicEmptyBinding viewPlayTypeDynamicEmptyBinding = new ViewPlayTypeDynamicEmptyBinding(rootView2);
            MethodTracer.o(43304);
            return viewPlayTypeDynamicEmptyBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        MethodTracer.o(43304);
        throw nullPointerException;
    }
}
