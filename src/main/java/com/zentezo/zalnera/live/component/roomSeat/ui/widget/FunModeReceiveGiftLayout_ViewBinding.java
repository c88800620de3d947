/*
 * Binds the child views of a FunModeReceiveGiftLayout: the gift image, the count container and its
 * stroke text, a root view and a background view. The one-argument constructor searches the
 * layout's own subtree. unbind nulls the five fields and throws if called again.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.StrokeTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class FunModeReceiveGiftLayout_ViewBinding implements Unbinder {
    private FunModeReceiveGiftLayout target;

    @UiThread
    public FunModeReceiveGiftLayout_ViewBinding(FunModeReceiveGiftLayout target) {
        this(target, target);
    }

    @UiThread
    public FunModeReceiveGiftLayout_ViewBinding(FunModeReceiveGiftLayout target, View source) {
        this.target = target;

        target.giftIv = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'giftIv'", ImageView.class);
        target.giftNumll = Utils.findRequiredViewAsType(source, R.id.ll_giftnum, "field 'giftNumll'", LinearLayout.class);
        // The count text must be a StrokeTextView; a plain TextView at this id makes the lookup
        // throw.
        target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.tv_giftnum, "field 'giftNumTv'", StrokeTextView.class);
        // rootView and mViewGiftBg are looked up without a type, so any view class at these ids is
        // accepted.
        target.rootView = Utils.findRequiredView(source, R.id.rl_receive_gift, "field 'rootView'");
        target.mViewGiftBg = Utils.findRequiredView(source, R.id.iv_gift_bg, "field 'mViewGiftBg'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(99803);
        FunModeReceiveGiftLayout target = this.target;
        // A repeated unbind meets a null target and throws.
        if (target == null) {
            IllegalStateException e = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(99803);
            throw e;
        }
        this.target = null;

        target.giftIv = null;
        target.giftNumll = null;
        target.giftNumTv = null;
        target.rootView = null;
        target.mViewGiftBg = null;

        MethodTracer.o(99803);
    }
}
