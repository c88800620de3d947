/*
 * Fills six fields of a live-room fans list item from its child views: name, relation status, fm
 * text, chat text, round avatar image and gender-and-age layout. unbind nulls the same six fields.
 * There is no click wiring, so unbind has only field references to clear, and only one call
 * succeeds.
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

public class LiveRoomUserFansItem_ViewBinding implements Unbinder {
    private LiveRoomUserFansItem target;

    @UiThread
    public LiveRoomUserFansItem_ViewBinding(LiveRoomUserFansItem target) {
        this(target, target);
    }

    @UiThread
    public LiveRoomUserFansItem_ViewBinding(LiveRoomUserFansItem target, View source) {
        this.target = target;

        // Each lookup is required. Construction throws IllegalStateException if an id is absent or
        // its view is not of the requested class.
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
        MethodTracer.i(89592);
        LiveRoomUserFansItem target = this.target;
        // The first unbind nulls target, so any later call fails here.
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(89592);
            throw illegalStateException;
        }
        this.target = null;

        // After this, the item's view fields are null until a new binding is created.
        target.mETVmName = null;
        target.mTVralation = null;
        target.mTVfm = null;
        target.mTvChat = null;
        target.mUIHuserImage = null;
        target.mGenderAndAgeLayout = null;
        MethodTracer.o(89592);
    }
}
