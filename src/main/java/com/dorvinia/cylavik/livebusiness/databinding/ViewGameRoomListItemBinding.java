/*
 * Binds the view_game_room_list_item layout, rooted in a RelativeLayout, to sixteen typed child
 * views. These include two ViewStubs, three icon-font text views, user icon, level and name views,
 * an SVGA image view and an enter-room notice view. The inflate overloads create the tree and pass
 * its root to bind, which resolves the children by id in a fixed order. bind then either
 * constructs the binding or throws NullPointerException naming the first missing id. getRoot and
 * getRootLayout return the same RelativeLayout, typed for the ViewBinding interface and for
 * callers needing RelativeLayout respectively.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveEnterRoomNoticeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.views.widgets.AvatarWidgetView;

public final class ViewGameRoomListItemBinding implements ViewBinding {
  /**
   * Always the view passed to bind, cast to RelativeLayout, so the layout's top element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Holds the ViewStub object as found at bind time. Inflating a ViewStub replaces it in the
   * hierarchy, so after that this reference no longer points at a laid-out view; callers must use
   * the view the stub's inflate returns.
   */
  @NonNull
  public final ViewStub complexStub;

  @NonNull
  public final IconFontTextView leftArrow;

  @NonNull
  public final IconFontTextView rightArrow;

  @NonNull
  public final LinearLayout innerMessageContainer;

  @NonNull
  public final AvatarWidgetView chatAvatarWidget;

  @NonNull
  public final TextView chatContent;

  /**
   * Same ViewStub rule as complexStub: after inflation, keep and use the inflated view rather than
   * this field.
   */
  @NonNull
  public final ViewStub chatImageStub;

  @NonNull
  public final SVGAImageView chatSvga;

  @NonNull
  public final LinearLayout chatTopLayout;

  @NonNull
  public final UserIconHollowImageView chatUserIcon;

  @NonNull
  public final LiveUserLevelLayout chatUserLevel;

  @NonNull
  public final TextView chatUserName;

  @NonNull
  public final FrameLayout chatFrameUserIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LiveEnterRoomNoticeView enterRoomNotice;

  @NonNull
  public final IconFontTextView sendStatusText;

  private ViewGameRoomListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub complexStub, @NonNull IconFontTextView leftArrow,
      @NonNull IconFontTextView rightArrow, @NonNull LinearLayout innerMessageContainer,
      @NonNull AvatarWidgetView chatAvatarWidget, @NonNull TextView chatContent,
      @NonNull ViewStub chatImageStub, @NonNull SVGAImageView chatSvga,
      @NonNull LinearLayout chatTopLayout, @NonNull UserIconHollowImageView chatUserIcon,
      @NonNull LiveUserLevelLayout chatUserLevel, @NonNull TextView chatUserName,
      @NonNull FrameLayout chatFrameUserIcon, @NonNull LinearLayout contentLayout,
      @NonNull LiveEnterRoomNoticeView enterRoomNotice, @NonNull IconFontTextView sendStatusText) {
    this.root = rootView;
    this.complexStub = complexStub;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.innerMessageContainer = innerMessageContainer;
    this.chatAvatarWidget = chatAvatarWidget;
    this.chatContent = chatContent;
    this.chatImageStub = chatImageStub;
    this.chatSvga = chatSvga;
    this.chatTopLayout = chatTopLayout;
    this.chatUserIcon = chatUserIcon;
    this.chatUserLevel = chatUserLevel;
    this.chatUserName = chatUserName;
    this.chatFrameUserIcon = chatFrameUserIcon;
    this.contentLayout = contentLayout;
    this.enterRoomNotice = enterRoomNotice;
    this.sendStatusText = sendStatusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(106463);
    // Delegates to the typed accessor so that both methods always return the same object.
    RelativeLayout relativeLayout = getRootLayout();
    MethodTracer.o(106463);
    return relativeLayout;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static ViewGameRoomListItemBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(106460);
    // No parent is given, so the root keeps only its own layout attributes and stays detached
    // until the caller adds it somewhere.
    ViewGameRoomListItemBinding viewGameRoomListItemBinding = inflate(inflater, null, false);
    MethodTracer.o(106460);
    return viewGameRoomListItemBinding;
  }

  @NonNull
  public static ViewGameRoomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(106461);
    // attachToRoot is false so that the parent supplies layout params without attaching the view;
    // addView below does the attaching. addView throws NullPointerException when attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.view_game_room_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewGameRoomListItemBinding viewGameRoomListItemBinding = bind(root);
    MethodTracer.o(106461);
    return viewGameRoomListItemBinding;
  }

  @NonNull
  public static ViewGameRoomListItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(106462);
    String missingId;
    // The exception names are camelCase forms of the lookup ids, so a snake_case id such as
    // R.id.live_chat_svga_image is reported as "liveChatSvgaImage". The first failed lookup breaks
    // straight to the throw, and the ids after it are not checked.
    missingIdBlock: {
      // The stub must still be in the tree when bind runs. After the stub has been inflated, a
      // later bind on the same root finds this id only if the inflated view carries it, and a view
      // that is not a ViewStub fails the assignment with ClassCastException.
      ViewStub complexStub = rootView.findViewById(R.id.complexContainer);
      if (complexStub == null) {
        missingId = "complexContainer";
        break missingIdBlock;
      }

      IconFontTextView leftArrow = rootView.findViewById(R.id.iconFontLeftArrow);
      if (leftArrow == null) {
        missingId = "iconFontLeftArrow";
        break missingIdBlock;
      }

      IconFontTextView rightArrow = rootView.findViewById(R.id.iconFontRightArrow);
      if (rightArrow == null) {
        missingId = "iconFontRightArrow";
        break missingIdBlock;
      }

      LinearLayout innerMessageContainer = rootView.findViewById(R.id.innerMessageContainer);
      if (innerMessageContainer == null) {
        missingId = "innerMessageContainer";
        break missingIdBlock;
      }

      AvatarWidgetView chatAvatarWidget = rootView.findViewById(R.id.live_chat_avatar_widgetview);
      if (chatAvatarWidget == null) {
        missingId = "liveChatAvatarWidgetview";
        break missingIdBlock;
      }

      TextView chatContent = rootView.findViewById(R.id.live_chat_content);
      if (chatContent == null) {
        missingId = "liveChatContent";
        break missingIdBlock;
      }

      // Subject to the same ViewStub rule as complexContainer: bind succeeds here only while the
      // stub is still in the hierarchy.
      ViewStub chatImageStub = rootView.findViewById(R.id.live_chat_item_image_stub);
      if (chatImageStub == null) {
        missingId = "liveChatItemImageStub";
        break missingIdBlock;
      }

      SVGAImageView chatSvga = rootView.findViewById(R.id.live_chat_svga_image);
      if (chatSvga == null) {
        missingId = "liveChatSvgaImage";
        break missingIdBlock;
      }

      LinearLayout chatTopLayout = rootView.findViewById(R.id.live_chat_top_layout);
      if (chatTopLayout == null) {
        missingId = "liveChatTopLayout";
        break missingIdBlock;
      }

      UserIconHollowImageView chatUserIcon = rootView.findViewById(R.id.live_chat_user_icon);
      if (chatUserIcon == null) {
        missingId = "liveChatUserIcon";
        break missingIdBlock;
      }

      LiveUserLevelLayout chatUserLevel = rootView.findViewById(R.id.live_chat_user_level_layout);
      if (chatUserLevel == null) {
        missingId = "liveChatUserLevelLayout";
        break missingIdBlock;
      }

      TextView chatUserName = rootView.findViewById(R.id.live_chat_user_name);
      if (chatUserName == null) {
        missingId = "liveChatUserName";
        break missingIdBlock;
      }

      FrameLayout chatFrameUserIcon = rootView.findViewById(R.id.live_frame_chat_user_icon);
      if (chatFrameUserIcon == null) {
        missingId = "liveFrameChatUserIcon";
        break missingIdBlock;
      }

      LinearLayout contentLayout = rootView.findViewById(R.id.ll_content);
      if (contentLayout == null) {
        missingId = "llContent";
        break missingIdBlock;
      }

      // The view under this id must be a LiveEnterRoomNoticeView, because the assignment to that
      // type fails with ClassCastException otherwise.
      LiveEnterRoomNoticeView enterRoomNotice = rootView.findViewById(R.id.rl_enter_room_notice);
      if (enterRoomNotice == null) {
        missingId = "rlEnterRoomNotice";
        break missingIdBlock;
      }

      IconFontTextView sendStatusText = rootView.findViewById(R.id.send_status_iftv);
      if (sendStatusText == null) {
        missingId = "sendStatusIftv";
        break missingIdBlock;
      }

      // Runs only after all sixteen lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view exception.
      ViewGameRoomListItemBinding viewGameRoomListItemBinding = new ViewGameRoomListItemBinding((RelativeLayout) rootView, complexStub, leftArrow, rightArrow, innerMessageContainer, chatAvatarWidget, chatContent, chatImageStub, chatSvga, chatTopLayout, chatUserIcon, chatUserLevel, chatUserName, chatFrameUserIcon, contentLayout, enterRoomNotice, sendStatusText);
      MethodTracer.o(106462);
      return viewGameRoomListItemBinding;
    }
    // Example message: "Missing required view with ID: sendStatusIftv" when only the last lookup
    // fails.
    NullPointerException expression = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(106462);
    throw expression;
  }
}
