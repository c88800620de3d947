/*
 * Gives typed, final access to the fourteen child views of the order-play chat message layout, so
 * callers can skip their own findViewById lookups. inflate adds the layout's views directly into a
 * parent the caller supplies, then runs bind on that parent, so the binding's root is the parent
 * itself and not a new view. bind looks up every child in a fixed order and builds the binding
 * only if all are found; otherwise it throws, naming the first one that is absent. Each static
 * method opens a MethodTracer span and closes it with the same number on every exit, including the
 * throw paths.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;

public final class ViewOrderPlayMsgChatBinding implements ViewBinding {
  /**
   * This is the view that was passed to bind. When the binding comes from inflate, it is the
   * caller's parent container, and getRoot returns that same object.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout voiceCallButton;

  @NonNull
  public final IconFontTextView voiceCallIcon;

  @NonNull
  public final TextView voiceCallText;

  @NonNull
  public final TextView orderAmount;

  @NonNull
  public final ImageView orderCover;

  @NonNull
  public final IconFontTextView orderMore;

  @NonNull
  public final TextView orderOperation;

  @NonNull
  public final ProgressBar orderProgress;

  @NonNull
  public final ShapeTvTextView orderRollback;

  @NonNull
  public final TextView orderSkillInfo;

  @NonNull
  public final LinearLayout orderSkillLayout;

  @NonNull
  public final TextView orderSkillName;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView orderTitle;

  /**
   * The constructor is private, so instances come only from bind, which passes it views that
   * findViewById has already returned as non-null.
   */
  private ViewOrderPlayMsgChatBinding(@NonNull View rootView,
      @NonNull LinearLayout voiceCallButton, @NonNull IconFontTextView voiceCallIcon,
      @NonNull TextView voiceCallText, @NonNull TextView orderAmount, @NonNull ImageView orderCover,
      @NonNull IconFontTextView orderMore, @NonNull TextView orderOperation,
      @NonNull ProgressBar orderProgress, @NonNull ShapeTvTextView orderRollback,
      @NonNull TextView orderSkillInfo, @NonNull LinearLayout orderSkillLayout,
      @NonNull TextView orderSkillName, @NonNull TextView orderTime, @NonNull TextView orderTitle) {
    this.rootView = rootView;
    this.voiceCallButton = voiceCallButton;
    this.voiceCallIcon = voiceCallIcon;
    this.voiceCallText = voiceCallText;
    this.orderAmount = orderAmount;
    this.orderCover = orderCover;
    this.orderMore = orderMore;
    this.orderOperation = orderOperation;
    this.orderProgress = orderProgress;
    this.orderRollback = orderRollback;
    this.orderSkillInfo = orderSkillInfo;
    this.orderSkillLayout = orderSkillLayout;
    this.orderSkillName = orderSkillName;
    this.orderTime = orderTime;
    this.orderTitle = orderTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This inflate takes no attachToParent flag and has no one-argument form. A parent is required
   * because the layout's views are always added into it.
   */
  @NonNull
  public static ViewOrderPlayMsgChatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(112491);
    // A null parent fails here with a NullPointerException whose message is "parent". This happens
    // before any inflation, and the trace span is closed before the throw.
    if (parent == null) {
        NullPointerException nullPointerException = new NullPointerException("parent");
        MethodTracer.o(112491);
        throw nullPointerException;
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is dropped
    // because the lookups run against parent itself.
    inflater.inflate(R.layout.view_order_play_msg_chat, parent);
    // Binding against parent means getRoot on the result returns the same parent that was passed
    // in.
    ViewOrderPlayMsgChatBinding bind = bind(parent);
    MethodTracer.o(112491);
    return bind;
  }

  @NonNull
  public static ViewOrderPlayMsgChatBinding bind(@NonNull View rootView) {
    // Each lookup searches rootView and its descendants. The result is cast to the declared widget
    // type when it is assigned, so a view found with the wrong class throws ClassCastException
    // instead of breaking out.
    MethodTracer.i(112492);
    // Breaks out of the block with the name of the first view that is missing.
    int id;
    String missingId;
    // Lookups go in field order, and only the first failure is reported. For example, if
    // msg_order_amount is found but msg_order_cover is not, the block exits at the cover check and
    // the message reads "Missing required view with ID: msgOrderCover".
    missingId: {
      id = R.id.mMsgVoiceCallBtn;
      missingId = "mMsgVoiceCallBtn";
      LinearLayout voiceCallButton = rootView.findViewById(id);
      if (voiceCallButton == null) {
        break missingId;
      }

      id = R.id.mMsgVoiceCallIcon;
      missingId = "mMsgVoiceCallIcon";
      IconFontTextView voiceCallIcon = rootView.findViewById(id);
      if (voiceCallIcon == null) {
        break missingId;
      }

      id = R.id.mMsgVoiceCallText;
      missingId = "mMsgVoiceCallText";
      TextView voiceCallText = rootView.findViewById(id);
      if (voiceCallText == null) {
        break missingId;
      }

      id = R.id.msg_order_amount;
      missingId = "msgOrderAmount";
      TextView orderAmount = rootView.findViewById(id);
      if (orderAmount == null) {
        break missingId;
      }

      id = R.id.msg_order_cover;
      missingId = "msgOrderCover";
      ImageView orderCover = rootView.findViewById(id);
      if (orderCover == null) {
        break missingId;
      }

      id = R.id.msg_order_more;
      missingId = "msgOrderMore";
      IconFontTextView orderMore = rootView.findViewById(id);
      if (orderMore == null) {
        break missingId;
      }

      id = R.id.msg_order_operation;
      missingId = "msgOrderOperation";
      TextView orderOperation = rootView.findViewById(id);
      if (orderOperation == null) {
        break missingId;
      }

      id = R.id.msg_order_pb;
      missingId = "msgOrderPb";
      ProgressBar orderProgress = rootView.findViewById(id);
      if (orderProgress == null) {
        break missingId;
      }

      id = R.id.msg_order_rollback;
      missingId = "msgOrderRollback";
      ShapeTvTextView orderRollback = rootView.findViewById(id);
      if (orderRollback == null) {
        break missingId;
      }

      id = R.id.msg_order_skillinfo;
      missingId = "msgOrderSkillinfo";
      TextView orderSkillInfo = rootView.findViewById(id);
      if (orderSkillInfo == null) {
        break missingId;
      }

      id = R.id.msg_order_skilllayout;
      missingId = "msgOrderSkilllayout";
      LinearLayout orderSkillLayout = rootView.findViewById(id);
      if (orderSkillLayout == null) {
        break missingId;
      }

      id = R.id.msg_order_skillname;
      missingId = "msgOrderSkillname";
      TextView orderSkillName = rootView.findViewById(id);
      if (orderSkillName == null) {
        break missingId;
      }

      id = R.id.msg_order_time;
      missingId = "msgOrderTime";
      TextView orderTime = rootView.findViewById(id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.msg_order_title;
      missingId = "msgOrderTitle";
      TextView orderTitle = rootView.findViewById(id);
      if (orderTitle == null) {
        break missingId;
      }

      // This is reached only after all fourteen lookups returned non-null, which matches the
      // @NonNull contract on every public field.
      ViewOrderPlayMsgChatBinding bind = new ViewOrderPlayMsgChatBinding(rootView, voiceCallButton,
          voiceCallIcon, voiceCallText, orderAmount, orderCover, orderMore, orderOperation,
          orderProgress, orderRollback, orderSkillInfo, orderSkillLayout, orderSkillName, orderTime,
          orderTitle);
      MethodTracer.o(112492);
      return bind;
    }
    // This is reached only through a break, so missingId always holds the name assigned just
    // before the lookup that failed.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(112492);
    throw nullPointerException;
  }
}
