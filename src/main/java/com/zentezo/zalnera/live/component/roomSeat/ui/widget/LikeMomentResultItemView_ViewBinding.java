/*
 * Binds the child views of a LikeMomentResultItemView: left and right user images and a result
 * text. The one-argument constructor looks them up under the item view itself. unbind nulls the
 * three fields and can succeed only once.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public class LikeMomentResultItemView_ViewBinding implements Unbinder {
    private LikeMomentResultItemView target;

    @UiThread
    public LikeMomentResultItemView_ViewBinding(LikeMomentResultItemView target) {
        this(target, target);
    }

    @UiThread
    public LikeMomentResultItemView_ViewBinding(LikeMomentResultItemView target, View source) {
        this.target = target;

        // Both user images bind as ImageView; a view of another type at either id makes the lookup
        // throw with the field name.
        target.mUserLeftRiv = Utils.findRequiredViewAsType(source, R.id.riv_userleft, "field 'mUserLeftRiv'", ImageView.class);
        target.mUserRightRiv = Utils.findRequiredViewAsType(source, R.id.riv_userright, "field 'mUserRightRiv'", ImageView.class);
        target.mResultMatchTv = Utils.findRequiredViewAsType(source, R.id.tv_resultmatch, "field 'mResultMatchTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(85053);
        LikeMomentResultItemView target = this.target;
        // A repeated unbind finds target null and throws.
        if (target == null) {
            IllegalStateException e = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(85053);
            throw e;
        }
        this.target = null;

        target.mUserLeftRiv = null;
        target.mUserRightRiv = null;
        target.mResultMatchTv = null;

        MethodTracer.o(85053);
    }
}
