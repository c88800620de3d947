/*
 * Binds four child views of a fans list item into its fields: name, relation status, fm text and
 * round avatar image. unbind nulls those four fields. No listeners are bound, and a second unbind
 * throws.
 */
package com.zentezo.zalnera.search.ui.view;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.search.R;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;

public class UserFansItem_ViewBinding implements Unbinder {
    private UserFansItem target;

    @UiThread
    public UserFansItem_ViewBinding(UserFansItem target) {
        // This uses the item as both the target and the root, so its children must be inflated
        // first.
        this(target, target);
    }

    @UiThread
    public UserFansItem_ViewBinding(UserFansItem target, View source) {
        this.target = target;

        // A required lookup that throws on a missing id or wrong type, with this field text in the
        // message.
        target.mETVmName = Utils.findRequiredViewAsType(source, R.id.user_fans_user_name, "field 'mETVmName'", TextView.class);
        target.mTVralation = Utils.findRequiredViewAsType(source, R.id.user_fans_ralation_status, "field 'mTVralation'", TextView.class);
        target.mTVfm = Utils.findRequiredViewAsType(source, R.id.user_fans_user_fm, "field 'mTVfm'", TextView.class);
        target.mUIHuserImage = Utils.findRequiredViewAsType(source, R.id.user_fans_user_head, "field 'mUIHuserImage'", RoundImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(87862);
        UserFansItem target = this.target;
        // A null target means the binding has already been released, so the call is rejected.
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(87862);
            throw illegalStateException;
        }
        this.target = null;

        target.mETVmName = null;
        target.mTVralation = null;
        target.mTVfm = null;
        target.mUIHuserImage = null;
        MethodTracer.o(87862);
    }
}
