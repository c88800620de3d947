/*
 * Extends the base chat binding for a PrivateChatActivity: the superclass binds the shared chat
 * views first, then this adds the root layout, a text view, a title icon and a click listener on
 * the follow view that calls onViewClicked. unbind clears this class's fields and listener, then
 * hands over to the superclass for the shared part.
 */
package com.zalnera.social.biz.chat.views.activitys;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;

/**
 * 私聊页面视图绑定。
 */
public class PrivateChatActivity_ViewBinding extends BaseChatActivity_ViewBinding {
    /**
     * Separate from the superclass's private target; each class checks and nulls its own copy.
     */
    private PrivateChatActivity target;
    private View chatFollowView;

    @UiThread
    public PrivateChatActivity_ViewBinding(PrivateChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivateChatActivity_ViewBinding(PrivateChatActivity target, View source) {
        // Must run first, since the shared fields and their listeners are set up there.
        super(target, source);
        this.target = target;

        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.clRoot, "field 'rootLayout'",
                ConstraintLayout.class);
        target.appkeyShowTv = Utils.findRequiredViewAsType(source, R.id.tv_test_appkey_show, "field 'appkeyShowTv'",
                TextView.class);
        target.mNewUserIconView = Utils.findRequiredViewAsType(source, R.id.header_title_new_icon, "field 'mNewUserIconView'",
                ShapeTvTextView.class);

        // The superclass already stores this view in chatFollow; here it is kept only so unbind
        // can detach the listener added below.
        chatFollowView = Utils.findRequiredView(source, R.id.chat_follow, "method 'onViewClicked'");
        chatFollowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                MethodTracer.i(110580);
                target.onViewClicked(v);
                MethodTracer.o(110580);
            }
        });
    }

    @Override
    public void unbind() {
        MethodTracer.i(111417);

        PrivateChatActivity targetTmp = target;
        if (targetTmp == null) {
            IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(111417);
            throw exception;
        }
        target = null;

        targetTmp.rootLayout = null;
        targetTmp.appkeyShowTv = null;
        targetTmp.mNewUserIconView = null;

        chatFollowView.setOnClickListener(null);
        chatFollowView = null;

        // Runs after this class's own clearing; the superclass keeps its own target, so its
        // already-cleared check works on its own.
        super.unbind();

        MethodTracer.o(111417);
    }
}
