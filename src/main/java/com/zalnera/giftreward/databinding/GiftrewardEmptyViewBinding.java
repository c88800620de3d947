/*
 * Binds a layout whose only referenced view is its LinearLayout root, so the binding has no child
 * fields. Both inflate overloads end in bind, which checks only for null and casts.
 */
package com.zalnera.giftreward.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.giftreward.R;

public final class GiftrewardEmptyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private GiftrewardEmptyViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root each call, wrapped in tracer calls like the other methods.
        MethodTracer.i(1903);
        LinearLayout linearLayout = this.rootView;
        MethodTracer.o(1903);
        return linearLayout;
    }

    @NonNull
    public static GiftrewardEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(1899);
        // Passing null and false leaves the root detached and without parent-derived LayoutParams.
        GiftrewardEmptyViewBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(1899);
        return inflate;
    }

    @NonNull
    public static GiftrewardEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(1900);
        // Inflates unattached and attaches by hand, so attachToParent true requires a non-null
        // parent or addView throws NullPointerException.
        View view = inflater.inflate(R.layout.giftreward_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        GiftrewardEmptyViewBinding bind = bind(view);
        MethodTracer.o(1900);
        return bind;
    }

    @NonNull
    public static GiftrewardEmptyViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(1902);
        // The null test is the only check; with no child lookups, any non-null LinearLayout
        // passes, and a root of another type throws ClassCastException at the cast below.
        if (rootView != null) {
            GiftrewardEmptyViewBinding giftrewardEmptyViewBinding = new GiftrewardEmptyViewBinding((LinearLayout) rootView);
            MethodTracer.o(1902);
            return giftrewardEmptyViewBinding;
        }
        // The message is the parameter name rather than a view id; o runs before the throw to
        // match the earlier i.
        NullPointerException nullPointerException = new NullPointerException("rootView");
        MethodTracer.o(1902);
        throw nullPointerException;
    }
}
