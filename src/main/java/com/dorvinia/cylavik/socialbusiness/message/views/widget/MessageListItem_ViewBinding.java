/*
 * Connects a MessageListItem to its inflated views. The constructor looks up each id under the
 * source view and writes it into the item's fields. It also attaches click and long-click
 * listeners that call the item's onClick or onLongClick, each wrapped in instrumentation enter and
 * exit calls. Views kept in the *Source fields are the ones holding listeners, so unbind can
 * detach them. unbind may run only once, and no item method that touches views should run after
 * it.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.socialbusiness.R;

public class MessageListItem_ViewBinding implements Unbinder {
    private MessageListItem target;

    /**
     * Hold the views that received listeners. unbind needs them to detach those listeners after
     * the item's own fields have been cleared.
     */
    private View portraitViewSource;
    private View contentContainerSource;
    private View outSendStateTvSource;
    private View normalMsgViewSource;
    private View activityContentLayoutSource;

    @UiThread
    public MessageListItem_ViewBinding(final MessageListItem target, View source) {
        this.target = target;

        View view;
        // The portrait is required because it carries a click handler. The error text passed in
        // names both the field and the method that depend on it.
        target.portraitView = Utils.castView(view = Utils.findRequiredView(source, R.id.portrait_view, "field 'portraitView' " +
                "and method 'onClick'"), R.id.portrait_view, "field 'portraitView'", RoundedImageView.class);
        portraitViewSource = view;
        // The debouncing base class drops a click that arrives while the previous one is still
        // being reset. This keeps a fast double tap from calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Name, badge container, time, send-state and system views are all optional, so an item
        // layout may leave any of them out.
        target.nameView = Utils.findOptionalViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
        target.roleVestNameContainer = Utils.findOptionalViewAsType(source, R.id.role_vest_name_container, "field 'roleVestNameContainer'", LinearLayout.class);
        View contentContainer;
        target.contentContainer = Utils.castView(contentContainer = Utils.findRequiredView(source, R.id.content_container, "field 'contentContainer', method 'onClick', and method 'onLongClick'"), R.id.content_container, "field 'contentContainer'", FrameLayout.class);
        contentContainerSource = contentContainer;
        contentContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        contentContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v,this);
                boolean handled = target.onLongClick(v);
                NBSActionInstrumentation.onLongClickEventExit();
                return handled;
            }
        });
        target.newMsgTipsView = Utils.findOptionalViewAsType(source, R.id.new_msg_tips_view, "field 'newMsgTipsView'", TextView.class);
        target.timeLayout = Utils.findOptionalViewAsType(source, R.id.time_layout, "field 'timeLayout'", FrameLayout.class);
        target.timeView = Utils.findOptionalViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
        // Uses a plain findViewById without a type check, so the field is null when the id is
        // absent.
        target.outSendStateLoading = source.findViewById(R.id.out_send_state_loading);
        View outSendStateTv;
        target.outSendStateTv = Utils.castView(outSendStateTv = Utils.findRequiredView(source, R.id.out_send_state_tv, "method 'onClick'"), R.id.out_send_state_tv, "field 'outSendStateTv'", IconFontTextView.class);
        outSendStateTvSource = outSendStateTv;
        outSendStateTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.outSendStateLayout = Utils.findOptionalViewAsType(source, R.id.out_send_state_layout, "field 'outSendStateLayout'", FrameLayout.class);
        target.contentSendstateLayout = Utils.findOptionalViewAsType(source, R.id.content_sendstate_layout, "field 'contentSendstateLayout'", FrameLayout.class);
        target.systemMsgLayout = Utils.findOptionalViewAsType(source, R.id.system_msg_layout, "field 'systemMsgLayout'", FrameLayout.class);
        target.systemMsgView = Utils.findOptionalViewAsType(source, R.id.system_msg_view, "field 'systemMsgView'", TextView.class);
        View normalMsgView;
        target.normalMsgView = Utils.castView(normalMsgView = Utils.findRequiredView(source, R.id.normal_msg_view, "method 'onClick'"), R.id.normal_msg_view, "field 'normalMsgView'", FrameLayout.class);
        normalMsgViewSource = normalMsgView;
        normalMsgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.readReceiptStatus = Utils.findOptionalViewAsType(source, R.id.content_read_receipt, "field 'readReceiptStatus'", TextView.class);
        View activityContentLayout;
        // Required, and given only a long-click listener, which goes to the same onLongClick as
        // the content container.
        target.activityContentLayout = Utils.castView(activityContentLayout = Utils.findRequiredView(source, R.id.fl_activity_content, "method 'onLongClick'"), R.id.fl_activity_content, "field 'activityContentLayout'", FrameLayout.class);
        activityContentLayoutSource = activityContentLayout;
        activityContentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v,this);
                boolean handled = target.onLongClick(v);
                NBSActionInstrumentation.onLongClickEventExit();
                return handled;
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first and clearing the field makes a second call throw
        // instead of clearing things twice.
        MessageListItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.portraitView = null;
        target.nameView = null;
        target.roleVestNameContainer = null;
        target.contentContainer = null;
        target.newMsgTipsView = null;
        target.timeLayout = null;
        target.timeView = null;
        target.outSendStateLoading = null;
        target.outSendStateTv = null;
        target.outSendStateLayout = null;
        target.contentSendstateLayout = null;
        target.systemMsgLayout = null;
        target.systemMsgView = null;
        target.normalMsgView = null;
        target.readReceiptStatus = null;
        target.activityContentLayout = null;

        // Detaches each listener that was attached so the views no longer call into the item, then
        // drops the stored views.
        portraitViewSource.setOnClickListener(null);
        portraitViewSource = null;
        contentContainerSource.setOnClickListener(null);
        contentContainerSource.setOnLongClickListener(null);
        contentContainerSource = null;
        outSendStateTvSource.setOnClickListener(null);
        outSendStateTvSource = null;
        normalMsgViewSource.setOnClickListener(null);
        normalMsgViewSource = null;
        activityContentLayoutSource.setOnLongClickListener(null);
        activityContentLayoutSource = null;
    }
}
