/*
 * Binds the child views of a MessageListItem. Clicks on the portrait, the content container, the
 * send-state text and the normal message view go to its onClick, and long clicks on the content
 * container and the activity content go to its onLongClick. Required lookups make construction
 * fail when an id is missing or has the wrong type, while optional ones leave the field null, so
 * MessageListItem must null-check those fields. Each view that gets a listener is also remembered
 * here so that unbind can detach the listener, and unbind can run only once.
 */
package com.zalnera.social.biz.chat.views.widget;

import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.cobra.click.ClickCostReporter;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalnera.common.views.AvatarFrameView;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class MessageListItem_ViewBinding implements Unbinder {
  private MessageListItem target;

  /**
   * The five *Target fields hold the views that received listeners; the target's own fields are
   * cleared separately in unbind.
   */
  private View portraitViewTarget;

  private View contentContainerTarget;

  private View outSendStateTvTarget;

  private View normalMsgViewTarget;

  private View activityContentTarget;

  @UiThread
  public MessageListItem_ViewBinding(MessageListItem target) {
    // Searches inside the item itself as the root view.
    this(target, target);
  }

  @UiThread
  public MessageListItem_ViewBinding(final MessageListItem target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.portrait_view, "field 'portraitView' and method 'onClick'");
    target.portraitView = Utils.castView(view, R.id.portrait_view, "field 'portraitView'", RoundedImageView.class);
    portraitViewTarget = view;
    // Every click listener here is ButterKnife's debouncing one, which suppresses rapid repeat
    // clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        MethodTracer.i(111117);
        target.onClick(p0);
        MethodTracer.o(111117);
      }
    });
    target.avatarWeightView = Utils.findRequiredViewAsType(source, R.id.head_frame_view, "field 'avatarWeightView'", AvatarFrameView.class);
    target.flHeadView = Utils.findRequiredViewAsType(source, R.id.fl_head_view, "field 'flHeadView'", FrameLayout.class);
    // Optional lookups return null when the layout has no such id, which lets item layouts leave
    // out the name, time, send-state, system-message and read-receipt views.
    target.nameView = Utils.findOptionalViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.roleVestNameContainer = Utils.findOptionalViewAsType(source, R.id.role_vest_name_container, "field 'roleVestNameContainer'", LinearLayout.class);
    // The content container is the only view with both a click listener and a long-click listener;
    // unbind clears both.
    view = Utils.findRequiredView(source, R.id.content_container, "field 'contentContainer', method 'onClick', and method 'onLongClick'");
    target.contentContainer = Utils.castView(view, R.id.content_container, "field 'contentContainer'", FrameLayout.class);
    contentContainerTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        MethodTracer.i(112394);
        target.onClick(p0);
        MethodTracer.o(112394);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        MethodTracer.i(110455);
        // The timing uses elapsedRealtime, which is monotonic, so wall-clock changes do not
        // distort the measured cost.
        long beginSwitch = SystemClock.elapsedRealtime();
        boolean res = target.onLongClick(p0);
        // report how long the long-click handler took
        ClickCostReporter.report(p0, SystemClock.elapsedRealtime() - beginSwitch, 1);
        MethodTracer.o(110455);
        // Returning the handler's result lets MessageListItem decide whether the long click is
        // consumed; false lets a normal click still fire on release.
        return res;
      }
    });
    target.newMsgTipsView = Utils.findOptionalViewAsType(source, R.id.new_msg_tips_view, "field 'newMsgTipsView'", TextView.class);
    target.timeLayout = Utils.findOptionalViewAsType(source, R.id.time_layout, "field 'timeLayout'", FrameLayout.class);
    target.timeView = Utils.findOptionalViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    // Plain findViewById with no check, so the field is null when the layout lacks this id and
    // nothing here verifies its type.
    target.outSendStateLoading = source.findViewById(R.id.out_send_state_loading);
    // Required even though the description names only the method, so every item layout must
    // contain out_send_state_tv.
    view = Utils.findRequiredView(source, R.id.out_send_state_tv, "method 'onClick'");
    target.outSendStateTv = Utils.castView(view, R.id.out_send_state_tv, "field 'outSendStateTv'", IconFontTextView.class);
    outSendStateTvTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        MethodTracer.i(111208);
        target.onClick(p0);
        MethodTracer.o(111208);
      }
    });
    target.outSendStateLayout = Utils.findOptionalViewAsType(source, R.id.out_send_state_layout, "field 'outSendStateLayout'", FrameLayout.class);
    target.contentSendstateLayout = Utils.findOptionalViewAsType(source, R.id.content_sendstate_layout, "field 'contentSendstateLayout'", FrameLayout.class);
    target.systemMsgLayout = Utils.findOptionalViewAsType(source, R.id.system_msg_layout, "field 'systemMsgLayout'", FrameLayout.class);
    target.systemMsgView = Utils.findOptionalViewAsType(source, R.id.system_msg_view, "field 'systemMsgView'", TextView.class);
    target.accompanyOrderSystemMsgLayout = Utils.findOptionalViewAsType(source, R.id.accompany_order_system_msg_layout, "field 'accompanyOrderSystemMsgLayout'", LinearLayoutCompat.class);
    target.accompanyOrderSystemMsgIcon = Utils.findOptionalViewAsType(source, R.id.accompany_order_system_msg_icon, "field 'accompanyOrderSystemMsgIcon'", IconFontTextView.class);
    target.accompanyOrderSystemMsgView = Utils.findOptionalViewAsType(source, R.id.accompany_order_system_msg_view, "field 'accompanyOrderSystemMsgView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.normal_msg_view, "method 'onClick'");
    target.normalMsgView = Utils.castView(view, R.id.normal_msg_view, "field 'normalMsgView'", FrameLayout.class);
    normalMsgViewTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        MethodTracer.i(112947);
        target.onClick(p0);
        MethodTracer.o(112947);
      }
    });
    target.readReceiptStatus = Utils.findOptionalViewAsType(source, R.id.content_read_receipt, "field 'readReceiptStatus'", TextView.class);
    // activityContentLayout gets only a long-click listener, so this class routes no taps on it to
    // onClick.
    view = Utils.findRequiredView(source, R.id.fl_activity_content, "method 'onLongClick'");
    target.activityContentLayout = Utils.castView(view, R.id.fl_activity_content, "field 'activityContentLayout'", FrameLayout.class);
    activityContentTarget = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        MethodTracer.i(112287);
        long beginSwitch = SystemClock.elapsedRealtime();
        boolean res = target.onLongClick(p0);
        // report how long the long-click handler took
        ClickCostReporter.report(p0, SystemClock.elapsedRealtime() - beginSwitch, 1);
        MethodTracer.o(112287);
        return res;
      }
    });
    // tvTips is required, so every item layout must also include tv_tips.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(111159);
    MessageListItem target = this.target;
    // A null target means this binding was already unbound; the trace exit is recorded before the
    // exception.
    if (target == null) {
      MethodTracer.o(111159);
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Optional fields are nulled too, even when the lookup already left them null.
    target.portraitView = null;
    target.avatarWeightView = null;
    target.flHeadView = null;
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
    target.accompanyOrderSystemMsgLayout = null;
    target.accompanyOrderSystemMsgIcon = null;
    target.accompanyOrderSystemMsgView = null;
    target.normalMsgView = null;
    target.readReceiptStatus = null;
    target.activityContentLayout = null;
    target.tvTips = null;

    // Listener removal uses the copies kept in this class, so it still works after the target's
    // fields have been nulled above.
    portraitViewTarget.setOnClickListener(null);
    portraitViewTarget = null;
    contentContainerTarget.setOnClickListener(null);
    contentContainerTarget.setOnLongClickListener(null);
    contentContainerTarget = null;
    outSendStateTvTarget.setOnClickListener(null);
    outSendStateTvTarget = null;
    normalMsgViewTarget.setOnClickListener(null);
    normalMsgViewTarget = null;
    // Only a long-click listener was set on the activity content, so only that one is cleared.
    activityContentTarget.setOnLongClickListener(null);
    activityContentTarget = null;
    MethodTracer.o(111159);
  }
}
