/*
 * Binding helper in the ButterKnife style. The constructor fills the target's return-text TextView
 * from the source view by id, and unbind nulls that field and forgets the target. A second unbind
 * call throws.
 */
package com.dorvinia.cylavik.livebusiness.common.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveReturnRoomView_ViewBinding implements Unbinder {
    private LiveReturnRoomView target;

    @UiThread
    public LiveReturnRoomView_ViewBinding(LiveReturnRoomView target) {
        // Uses the target view as its own source, so the id is searched under the target.
        this(target, target);
    }

    @UiThread
    public LiveReturnRoomView_ViewBinding(LiveReturnRoomView target, View source) {
        this.target = target;
        // The required-view lookup fails with an exception naming the field if the id is absent or
        // the view is not a TextView.
        target.mReturnTextView = Utils.findRequiredViewAsType(source, R.id.return_text, "field 'mReturnTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(79609);
        LiveReturnRoomView target = this.target;
        // Guards against a second unbind; the first call sets target to null below.
        if (target == null) {
            IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(79609);
            throw exception;
        }
        this.target = null;

        target.mReturnTextView = null;
        MethodTracer.o(79609);
    }
}
