/*
 * Gives typed access to the message editor layout: a LinearLayout root plus twenty-six child views
 * found by id. inflate creates the layout without attaching it, adds it to the parent itself when
 * asked, and passes the new root to bind. bind looks the children up one by one in a fixed order,
 * stops at the first missing one and throws a NullPointerException naming that resource. Otherwise
 * it casts the root to LinearLayout and builds the binding. getRoot and getRootLayout return the
 * same root object, one typed as View and one as LinearLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveOfficialHotEmojiView;
import com.zalnera.common.emotion.EmojiPanelLayout;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Instances come only from bind, directly or through inflate, since the constructor is private.
 */
public final class ViewLiveEmojiMsgEditorBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRootLayout can return it without a cast; it is the object bind
   * received as rootView.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * This and the other public fields are final and set once by the constructor; bind passes none
   * of them as null.
   */
  @NonNull
  public final FrameLayout editorBottomContainer;

  @NonNull
  public final FixBytesEditText editorContent;

  @NonNull
  public final LinearLayout editorItemsLayout;

  @NonNull
  public final RelativeLayout editorItemsLayoutLeft;

  @NonNull
  public final IconFontTextView editorLineLayoutIcon;

  @NonNull
  public final TextView editorLineLayoutText;

  @NonNull
  public final LinearLayoutCompat editorSendBtn;

  @NonNull
  public final TextView editorSendBtnText;

  @NonNull
  public final RelativeLayout emojiMsgEditorLayout;

  @NonNull
  public final FrameLayout flLiveChat;

  @NonNull
  public final FrameLayout flSendGiftContainer;

  @NonNull
  public final AppCompatImageView ivDefaultGiftImg;

  @NonNull
  public final IconFontTextView liveControlMore;

  @NonNull
  public final EmojiPanelLayout liveEmojiLayout;

  @NonNull
  public final ImageView liveInteractivePlayEntrance;

  @NonNull
  public final LinearLayout liveLineChatBtn;

  @NonNull
  public final RelativeLayout liveLineIcon;

  @NonNull
  public final IconFontTextView liveLineMyliveMicBtn;

  @NonNull
  public final IconFontTextView liveLinePrivateChatBtn;

  /**
   * Bound as plain View, so the lookup accepts whatever widget class carries this id; the same
   * holds for redPointView and chatRedPointTip.
   */
  @NonNull
  public final View moreRedPoint;

  @NonNull
  public final LiveOfficialHotEmojiView officialHotEmojiView;

  @NonNull
  public final CommonEffectWalrusView sendGiftImg;

  @NonNull
  public final TextView unreadMsgText;

  /**
   * Declared as TextView, so the view with id v_apply_tip_point must be a TextView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView applyTipPointText;

  @NonNull
  public final View redPointView;

  @NonNull
  public final View chatRedPointTip;

  /**
   * Receives the root already cast to LinearLayout by bind and stores it in rootLayout; each child
   * argument goes to the field of the same name.
   */
  private ViewLiveEmojiMsgEditorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout editorBottomContainer, @NonNull FixBytesEditText editorContent,
      @NonNull LinearLayout editorItemsLayout, @NonNull RelativeLayout editorItemsLayoutLeft,
      @NonNull IconFontTextView editorLineLayoutIcon, @NonNull TextView editorLineLayoutText,
      @NonNull LinearLayoutCompat editorSendBtn, @NonNull TextView editorSendBtnText,
      @NonNull RelativeLayout emojiMsgEditorLayout, @NonNull FrameLayout flLiveChat,
      @NonNull FrameLayout flSendGiftContainer, @NonNull AppCompatImageView ivDefaultGiftImg,
      @NonNull IconFontTextView liveControlMore, @NonNull EmojiPanelLayout liveEmojiLayout,
      @NonNull ImageView liveInteractivePlayEntrance, @NonNull LinearLayout liveLineChatBtn,
      @NonNull RelativeLayout liveLineIcon, @NonNull IconFontTextView liveLineMyliveMicBtn,
      @NonNull IconFontTextView liveLinePrivateChatBtn, @NonNull View moreRedPoint,
      @NonNull LiveOfficialHotEmojiView officialHotEmojiView,
      @NonNull CommonEffectWalrusView sendGiftImg, @NonNull TextView unreadMsgText,
      @NonNull TextView applyTipPointText, @NonNull View redPointView,
      @NonNull View chatRedPointTip) {
    this.rootLayout = rootView;
    this.editorBottomContainer = editorBottomContainer;
    this.editorContent = editorContent;
    this.editorItemsLayout = editorItemsLayout;
    this.editorItemsLayoutLeft = editorItemsLayoutLeft;
    this.editorLineLayoutIcon = editorLineLayoutIcon;
    this.editorLineLayoutText = editorLineLayoutText;
    this.editorSendBtn = editorSendBtn;
    this.editorSendBtnText = editorSendBtnText;
    this.emojiMsgEditorLayout = emojiMsgEditorLayout;
    this.flLiveChat = flLiveChat;
    this.flSendGiftContainer = flSendGiftContainer;
    this.ivDefaultGiftImg = ivDefaultGiftImg;
    this.liveControlMore = liveControlMore;
    this.liveEmojiLayout = liveEmojiLayout;
    this.liveInteractivePlayEntrance = liveInteractivePlayEntrance;
    this.liveLineChatBtn = liveLineChatBtn;
    this.liveLineIcon = liveLineIcon;
    this.liveLineMyliveMicBtn = liveLineMyliveMicBtn;
    this.liveLinePrivateChatBtn = liveLinePrivateChatBtn;
    this.moreRedPoint = moreRedPoint;
    this.officialHotEmojiView = officialHotEmojiView;
    this.sendGiftImg = sendGiftImg;
    this.unreadMsgText = unreadMsgText;
    this.applyTipPointText = applyTipPointText;
    this.redPointView = redPointView;
    this.chatRedPointTip = chatRedPointTip;
  }

  /**
   * Gives the root with its LinearLayout type, for callers that need LinearLayout methods on it.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns through getRootLayout, so the result is the same object as rootLayout, widened to
    // View.
    MethodTracer.i(22529);
    LinearLayout linearLayout = getRootLayout();
    MethodTracer.o(22529);
    return linearLayout;
  }

  /**
   * Follows the usual inflater, parent and attach pattern; parent may be null only when
   * attachToParent is false, because addView is called on it otherwise.
   */
  @NonNull
  public static ViewLiveEmojiMsgEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(22527);
    // Passing parent with false lets the inflater use parent to build layout params for the root
    // without adding the root anywhere.
    View root = inflater.inflate(R.layout.view_live_emoji_msg_editor, parent, false);
    // Adding by hand instead of through the inflater keeps root as the value returned, so bind
    // below gets the editor's own LinearLayout rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Unlike ViewLiveDanmuNewBinding.inflate, which binds its parent, this binds the inflated
    // root, which is what the LinearLayout cast in bind expects.
    ViewLiveEmojiMsgEditorBinding soViewLiveEmojiMsgEditorBinding = bind(root);
    MethodTracer.o(22527);
    return soViewLiveEmojiMsgEditorBinding;
  }

  /**
   * Also usable on a view inflated elsewhere, provided it is a LinearLayout containing all
   * twenty-six ids.
   */
  @NonNull
  public static ViewLiveEmojiMsgEditorBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    MethodTracer.i(22528);
    int id;
    // break missingId jumps past the return to the error code, with id still holding the lookup
    // that failed.
    missingId: {
      // The order matters only for reporting: the first missing id in this sequence is the one
      // named, and later ids are never looked up.
      id = R.id.editor_bottom_container;
      FrameLayout editorBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorBottomContainer == null) {
        break missingId;
      }

      id = R.id.editor_content;
      // The view with this id must be a FixBytesEditText or a subclass; a mismatch throws
      // ClassCastException here, not the missing-view error.
      FixBytesEditText editorContent = ViewBindings.findChildViewById(rootView, id);
      if (editorContent == null) {
        break missingId;
      }

      id = R.id.editor_items_layout;
      LinearLayout editorItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (editorItemsLayout == null) {
        break missingId;
      }

      id = R.id.editor_items_layout_left;
      RelativeLayout editorItemsLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (editorItemsLayoutLeft == null) {
        break missingId;
      }

      id = R.id.editor_line_layout_icon;
      IconFontTextView editorLineLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (editorLineLayoutIcon == null) {
        break missingId;
      }

      id = R.id.editor_line_layout_text;
      TextView editorLineLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (editorLineLayoutText == null) {
        break missingId;
      }

      id = R.id.editor_send_btn;
      LinearLayoutCompat editorSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (editorSendBtn == null) {
        break missingId;
      }

      id = R.id.editor_send_btn_text;
      TextView editorSendBtnText = ViewBindings.findChildViewById(rootView, id);
      if (editorSendBtnText == null) {
        break missingId;
      }

      id = R.id.emoji_msg_editor_layout;
      RelativeLayout emojiMsgEditorLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiMsgEditorLayout == null) {
        break missingId;
      }

      id = R.id.fl_live_chat;
      FrameLayout flLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (flLiveChat == null) {
        break missingId;
      }

      id = R.id.flSendGiftContainer;
      FrameLayout flSendGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSendGiftContainer == null) {
        break missingId;
      }

      id = R.id.ivDefaultGiftImg;
      AppCompatImageView ivDefaultGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultGiftImg == null) {
        break missingId;
      }

      id = R.id.live_control_more;
      IconFontTextView liveControlMore = ViewBindings.findChildViewById(rootView, id);
      if (liveControlMore == null) {
        break missingId;
      }

      id = R.id.live_emoji_layout;
      EmojiPanelLayout liveEmojiLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveEmojiLayout == null) {
        break missingId;
      }

      id = R.id.live_interactive_play_entrance;
      ImageView liveInteractivePlayEntrance = ViewBindings.findChildViewById(rootView, id);
      if (liveInteractivePlayEntrance == null) {
        break missingId;
      }

      id = R.id.live_line_chat_btn;
      LinearLayout liveLineChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveLineChatBtn == null) {
        break missingId;
      }

      id = R.id.live_line_icon;
      RelativeLayout liveLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveLineIcon == null) {
        break missingId;
      }

      id = R.id.live_line_mylive_mic_btn;
      IconFontTextView liveLineMyliveMicBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveLineMyliveMicBtn == null) {
        break missingId;
      }

      id = R.id.live_line_private_chat_btn;
      IconFontTextView liveLinePrivateChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveLinePrivateChatBtn == null) {
        break missingId;
      }

      id = R.id.moreRedPoint;
      View moreRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (moreRedPoint == null) {
        break missingId;
      }

      id = R.id.officialHotEmojiView;
      LiveOfficialHotEmojiView officialHotEmojiView = ViewBindings.findChildViewById(rootView, id);
      if (officialHotEmojiView == null) {
        break missingId;
      }

      id = R.id.send_gift_img;
      CommonEffectWalrusView sendGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftImg == null) {
        break missingId;
      }

      id = R.id.tv_unread_msg;
      TextView unreadMsgText = ViewBindings.findChildViewById(rootView, id);
      if (unreadMsgText == null) {
        break missingId;
      }

      // For example, if only v_apply_tip_point is absent, the twenty-three lookups before it pass,
      // id is left at R.id.v_apply_tip_point and the message names it.
      id = R.id.v_apply_tip_point;
      TextView applyTipPointText = ViewBindings.findChildViewById(rootView, id);
      if (applyTipPointText == null) {
        break missingId;
      }

      id = R.id.v_redpoint;
      View redPointView = ViewBindings.findChildViewById(rootView, id);
      if (redPointView == null) {
        break missingId;
      }

      id = R.id.view_chat_red_point_tip;
      View chatRedPointTip = ViewBindings.findChildViewById(rootView, id);
      if (chatRedPointTip == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; a root of another class throws
      // ClassCastException, and only after every child lookup has passed.
      ViewLiveEmojiMsgEditorBinding soViewLiveEmojiMsgEditorBinding = new ViewLiveEmojiMsgEditorBinding((LinearLayout) rootView,
          editorBottomContainer, editorContent, editorItemsLayout, editorItemsLayoutLeft,
          editorLineLayoutIcon, editorLineLayoutText, editorSendBtn, editorSendBtnText,
          emojiMsgEditorLayout, flLiveChat, flSendGiftContainer, ivDefaultGiftImg, liveControlMore,
          liveEmojiLayout, liveInteractivePlayEntrance, liveLineChatBtn, liveLineIcon, liveLineMyliveMicBtn,
          liveLinePrivateChatBtn, moreRedPoint, officialHotEmojiView, sendGiftImg, unreadMsgText,
          applyTipPointText, redPointView, chatRedPointTip);
      MethodTracer.o(22528);
      return soViewLiveEmojiMsgEditorBinding;
    }
    // getResourceName returns the package:type/entry form, so the message ends with id/ and the
    // failing entry name, such as id/v_redpoint.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException soNullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The tracer exit with the entry number runs before the throw, as it does before the normal
    // return.
    MethodTracer.o(22528);
    throw soNullPointerException;
  }
}
