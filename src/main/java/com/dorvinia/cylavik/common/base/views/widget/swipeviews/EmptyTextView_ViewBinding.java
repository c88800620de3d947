/*
 * Fills and clears the text view field of an EmptyTextView: a constructor looks the view up by id
 * in source and stores it in the target, and unbind drops both the target reference and that
 * field.
 */
package com.dorvinia.cylavik.common.base.views.widget.swipeviews;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.R;

public class EmptyTextView_ViewBinding implements Unbinder {
    private EmptyTextView target;

    @UiThread
    public EmptyTextView_ViewBinding(EmptyTextView target) {
        this(target, target);
    }

    @UiThread
    public EmptyTextView_ViewBinding(EmptyTextView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or that view is not a
        // TextView, so binding fails early instead of leaving the field null.
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.layout_empty_text, "field 'mTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(100608);
        EmptyTextView target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // passing.
        if (target == null) {
            IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(100608);
            throw exception;
        }
        this.target = null;

        target.mTextView = null;
        MethodTracer.o(100608);
    }
}
