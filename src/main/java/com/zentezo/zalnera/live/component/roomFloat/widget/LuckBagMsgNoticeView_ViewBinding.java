/*
 * Binds the text, SVGA animation view and container of a LuckBagMsgNoticeView to their layout ids,
 * and releases them in unbind. The constructor needs all three views to be present with the given
 * types. Unbinding twice throws IllegalStateException.
 */
package com.zentezo.zalnera.live.component.roomFloat.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.livebusiness.R;

public class LuckBagMsgNoticeView_ViewBinding implements Unbinder {
    private LuckBagMsgNoticeView target;

    @UiThread
    public LuckBagMsgNoticeView_ViewBinding(LuckBagMsgNoticeView target) {
        this(target, target);
    }

    @UiThread
    public LuckBagMsgNoticeView_ViewBinding(LuckBagMsgNoticeView target, View source) {
        this.target = target;

        // Each lookup throws if its view is absent or of another type, so a layout missing any of
        // the three ids fails at bind time.
        target.bagGiftMsgContent = Utils.findRequiredViewAsType(source, R.id.bag_gift_msg_content, "field 'bagGiftMsgContent'", TextView.class);
        target.bagGiftSvgaView = Utils.findRequiredViewAsType(source, R.id.bag_gift_svga, "field 'bagGiftSvgaView'", SVGAImageView.class);
        target.bagGiftContainer = Utils.findRequiredViewAsType(source, R.id.bag_gift_content_layout, "field 'bagGiftContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(96171);
        LuckBagMsgNoticeView target = this.target;
        // A second unbind on the same binding reaches this branch, because the first call set
        // target to null.
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(96171);
            throw illegalStateException;
        }
        this.target = null;

        // Only these three fields are released; the binding keeps no other view references.
        target.bagGiftMsgContent = null;
        target.bagGiftSvgaView = null;
        target.bagGiftContainer = null;
        MethodTracer.o(96171);
    }
}
