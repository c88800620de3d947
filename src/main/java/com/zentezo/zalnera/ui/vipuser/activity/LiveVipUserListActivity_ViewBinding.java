/*
 * Binds the activity's annotated view fields from a source view and wires the backdrop click to
 * onClose. Each lookup uses Butter Knife's required-view helpers, which fail when a view id is
 * absent or has another type. The root view is looked up once and serves as both the viewContainer
 * field and the click target, which is why it is kept in clickableView. unbind clears every field
 * and the listener, and it may run only once.
 */
package com.zentezo.zalnera.ui.vipuser.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.zalnera.R;
import com.zentezo.zalnera.ui.vipuser.widgets.LiveVipUserListVipOpenPanelView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class LiveVipUserListActivity_ViewBinding implements Unbinder {
    private LiveVipUserListActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View clickableView;


    @UiThread
    public LiveVipUserListActivity_ViewBinding(LiveVipUserListActivity target, View source) {
        this.target = target;

        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.vip_user_list_content_ll, "field 'mContentLayout'", LinearLayout.class);
        // The description names both the field and the method because one lookup serves both.
        clickableView = Utils.findRequiredView(source, R.id.vip_user_list_root, "field 'viewContainer' and method 'onClose'");
        target.viewContainer = Utils.castView(clickableView, R.id.vip_user_list_root, "field 'viewContainer'", FrameLayout.class);
        // The debouncing listener drops repeated taps that come in before it resets, so a quick
        // double tap calls onClose once. The call is bracketed by NBS click enter and exit hooks.
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClose();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.vipUsersTitle = Utils.findRequiredViewAsType(source, R.id.vip_user_list_title, "field 'vipUsersTitle'", TextView.class);
        target.vipUserRv = Utils.findRequiredViewAsType(source, R.id.vip_user_list_rl, "field 'vipUserRv'", RecyclerView.class);
        target.nullDateView = Utils.findRequiredViewAsType(source, R.id.vip_user_list_null_data_fl, "field 'nullDateView'", FrameLayout.class);
        target.openPanelView = Utils.findRequiredViewAsType(source, R.id.vip_user_list_my_vip, "field 'openPanelView'", LiveVipUserListVipOpenPanelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveVipUserListActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentLayout = null;
        target.viewContainer = null;
        target.vipUsersTitle = null;
        target.vipUserRv = null;
        target.nullDateView = null;
        target.openPanelView = null;

        // Removing the listener drops the anonymous class, which holds a reference to the
        // activity.
        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
