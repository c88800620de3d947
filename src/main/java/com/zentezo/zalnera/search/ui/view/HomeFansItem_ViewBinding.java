/*
 * Copies six child views of a fans list item into the item's own fields: name, relation status, fm
 * text, chat text, round avatar image and gender-and-age layout. unbind nulls all six. The item
 * has no click bindings, so unbind has no listeners to remove.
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
import com.dorvinia.cylavik.common.base.views.widget.GenderAndAgeLayout;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;

public class HomeFansItem_ViewBinding implements Unbinder {
    private HomeFansItem target;

    @UiThread
    public HomeFansItem_ViewBinding(HomeFansItem target) {
        this(target, target);
    }

    @UiThread
    public HomeFansItem_ViewBinding(HomeFansItem target, View source) {
        this.target = target;

        // Every lookup here is required. A missing id or a mismatched view class throws
        // IllegalStateException, and the quoted field text appears in the error.
        target.mETVmName = Utils.findRequiredViewAsType(source, R.id.user_fans_user_name, "field 'mETVmName'", TextView.class);
        target.mTVralation = Utils.findRequiredViewAsType(source, R.id.user_fans_ralation_status, "field 'mTVralation'", TextView.class);
        target.mTVfm = Utils.findRequiredViewAsType(source, R.id.user_fans_user_fm, "field 'mTVfm'", TextView.class);
        target.mTvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'mTvChat'", TextView.class);
        target.mUIHuserImage = Utils.findRequiredViewAsType(source, R.id.user_fans_user_head, "field 'mUIHuserImage'", RoundImageView.class);
        target.mGenderAndAgeLayout = Utils.findRequiredViewAsType(source, R.id.agelayout, "field 'mGenderAndAgeLayout'", GenderAndAgeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(88133);
        HomeFansItem target = this.target;
        // Only the first unbind succeeds, because target is nulled right after this check.
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(88133);
            throw illegalStateException;
        }
        this.target = null;

        // Nulling the item's view fields leaves them unusable after unbind, so later code must not
        // touch them.
        target.mETVmName = null;
        target.mTVralation = null;
        target.mTVfm = null;
        target.mTvChat = null;
        target.mUIHuserImage = null;
        target.mGenderAndAgeLayout = null;
        MethodTracer.o(88133);
    }
}
