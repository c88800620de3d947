/*
 * Wires MyLiveStudioActivity's view fields to views in its layout and later clears them. A
 * constructor looks up each required view by id under a root view and stores it directly in the
 * activity's package-visible fields. unbind reverses that by nulling all seven of those fields.
 * Binding must happen after the activity's content view exists, and unbind may run only once per
 * binding object.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.common.comment.views.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomFloat.widget.EnterLiveRoomNoticeView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LuckBagMsgNoticeView;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.dorvinia.cylavik.livebusiness.R;

public class MyLiveStudioActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is null after unbind, which is how a repeated unbind is detected.
     */
    private MyLiveStudioActivity activity;

    @UiThread
    public MyLiveStudioActivity_ViewBinding(MyLiveStudioActivity activity) {
        // Searches from the window's decor view, so a view anywhere in the window can be found.
        // Calling this before setContentView leaves the ids unresolved, and the first lookup
        // fails.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MyLiveStudioActivity_ViewBinding(MyLiveStudioActivity activity, View source) {
        this.activity = activity;
        // Each lookup throws if the id is missing under source or the view is not of the requested
        // class. The quoted field description names the field in that error. Lookups run in order,
        // so a failure leaves the earlier fields already set.
        activity.mTopPanelContainer =
                Utils.findRequiredViewAsType(source, R.id.live_top_panel_container, "field 'mTopPanelContainer'", LinearLayout.class);
        activity.mChatContainer =
                Utils.findRequiredViewAsType(source, R.id.live_studio_main_chat_container, "field 'mChatContainer'", LiveChatContainerView.class);
        activity.mEnterLiveRoomNoticeView =
                Utils.findRequiredViewAsType(source, R.id.view_enter_room, "field 'mEnterLiveRoomNoticeView'", EnterLiveRoomNoticeView.class);
        activity.mLuckBagMsgNoticeView =
                Utils.findRequiredViewAsType(source, R.id.view_luck_msg_bag, "field 'mLuckBagMsgNoticeView'", LuckBagMsgNoticeView.class);
        activity.mLiveRoomBgImageView =
                Utils.findRequiredViewAsType(source, R.id.liveRoomBg, "field 'mLiveRoomBgImageView'", ImageView.class);
        activity.mLiveRoomDynamicBgView =
                Utils.findRequiredViewAsType(source, R.id.liveRoomDynamicBg, "field 'mLiveRoomDynamicBgView'", WalrusAnimView.class);
        activity.mH5Container =
                Utils.findRequiredViewAsType(source, R.id.live_h5_container, "field 'mH5Container'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(105508);
        // Copied to a local so the field can be cleared before the views are released.
        MyLiveStudioActivity target = this.activity;
        // A second call finds null here and throws instead of clearing the fields again.
        if (target == null) {
            IllegalStateException e = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(105508);
            throw e;
        } else {
            // Dropping the reference in both directions lets the activity and its views be
            // collected once nothing else holds them.
            this.activity = null;
            target.mTopPanelContainer = null;
            target.mChatContainer = null;
            target.mEnterLiveRoomNoticeView = null;
            target.mLuckBagMsgNoticeView = null;
            target.mLiveRoomBgImageView = null;
            target.mLiveRoomDynamicBgView = null;
            target.mH5Container = null;
            MethodTracer.o(105508);
        }
    }
}
