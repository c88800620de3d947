/*
 * Binds and releases IconTextView's two child-view fields, looking each one up by id under a
 * source view. The one-argument constructor uses the view itself as the search root. unbind nulls
 * both fields and throws if it is called a second time.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class IconTextView_ViewBinding implements Unbinder {
    private IconTextView target;

    @UiThread
    public IconTextView_ViewBinding(IconTextView target) {
        this(target, target);
    }

    @UiThread
    public IconTextView_ViewBinding(IconTextView target, View source) {
        this.target = target;
        // Either lookup throws if its id is missing under source or the view has another type,
        // naming the field from the quoted description.
        target.mIconView =
                Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", IconFontTextView.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(104128);
        IconTextView target = this.target;
        // A null target marks bindings that were already cleared, so the exception stops a double
        // unbind.
        if (target == null) {
            IllegalStateException e = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(104128);
            throw e;
        } else {
            this.target = null;
            target.mIconView = null;
            target.mTextView = null;
            MethodTracer.o(104128);
        }
    }
}
