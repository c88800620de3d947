/*
 * Holds typed references to the 22 views of the private chat layout, whose root must be a
 * ConstraintLayout. Both inflate overloads end in bind, which looks every view up by id under the
 * given root and, only when all are found, passes them to the private constructor, whose fields
 * are all final. The single-argument inflate creates a detached root, while the three-argument one
 * can also add it to a parent. A missing id surfaces at once as a NullPointerException naming the
 * field, so no field is ever left null.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.opensource.svgaplayer.SVGAImageView;
import com.zalnera.social.R;
import com.zalnera.social.biz.chat.views.widget.RongYunMessageListView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;

public final class ActivityPrivateChatNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView chatBgImg;

  @NonNull
  public final TextView chatFollow;

  /**
   * A ViewStub removes itself from its parent when inflated, so this and the other two stub fields
   * point at the stubs found at bind time, not at the views they later produce.
   */
  @NonNull
  public final ViewStub chatMsgEditorViewstub;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final WalrusAnimView dynamicBgView;

  @NonNull
  public final IconFontTextView headerLeftButtonTv;

  @NonNull
  public final IconFontTextView headerRightIcon;

  @NonNull
  public final ShapeTvTextView headerTitleNewIcon;

  @NonNull
  public final MarqueeControlTextView headerTitleTv;

  @NonNull
  public final LinearLayout historyNewMsgLayout;

  @NonNull
  public final TextView historyNewMsgView;

  @NonNull
  public final LinearLayout llChatRootLayout;

  @NonNull
  public final RongYunMessageListView rongYunChatList;

  @NonNull
  public final TextView tvTestAppkeyShow;

  @NonNull
  public final AppCompatTextView tvUserOnline;

  @NonNull
  public final View viewBottomEditMask;

  @NonNull
  public final View viewBottomMask;

  @NonNull
  public final ViewStub viewStubHeartUserMatcher;

  @NonNull
  public final ViewStub viewStubMatchLayout;

  @NonNull
  public final View viewTopMask;

  private ActivityPrivateChatNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView chatBgImg, @NonNull TextView chatFollow,
      @NonNull ViewStub chatMsgEditorViewstub, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clTitleBar,
      @NonNull WalrusAnimView dynamicBgView, @NonNull IconFontTextView headerLeftButtonTv,
      @NonNull IconFontTextView headerRightIcon, @NonNull ShapeTvTextView headerTitleNewIcon,
      @NonNull MarqueeControlTextView headerTitleTv, @NonNull LinearLayout historyNewMsgLayout,
      @NonNull TextView historyNewMsgView, @NonNull LinearLayout llChatRootLayout,
      @NonNull RongYunMessageListView rongYunChatList, @NonNull TextView tvTestAppkeyShow,
      @NonNull AppCompatTextView tvUserOnline, @NonNull View viewBottomEditMask,
      @NonNull View viewBottomMask, @NonNull ViewStub viewStubHeartUserMatcher,
      @NonNull ViewStub viewStubMatchLayout, @NonNull View viewTopMask) {
    this.rootView = rootView;
    this.chatBgImg = chatBgImg;
    this.chatFollow = chatFollow;
    this.chatMsgEditorViewstub = chatMsgEditorViewstub;
    this.clContent = clContent;
    this.clRoot = clRoot;
    this.clTitleBar = clTitleBar;
    this.dynamicBgView = dynamicBgView;
    this.headerLeftButtonTv = headerLeftButtonTv;
    this.headerRightIcon = headerRightIcon;
    this.headerTitleNewIcon = headerTitleNewIcon;
    this.headerTitleTv = headerTitleTv;
    this.historyNewMsgLayout = historyNewMsgLayout;
    this.historyNewMsgView = historyNewMsgView;
    this.llChatRootLayout = llChatRootLayout;
    this.rongYunChatList = rongYunChatList;
    this.tvTestAppkeyShow = tvTestAppkeyShow;
    this.tvUserOnline = tvUserOnline;
    this.viewBottomEditMask = viewBottomEditMask;
    this.viewBottomMask = viewBottomMask;
    this.viewStubHeartUserMatcher = viewStubHeartUserMatcher;
    this.viewStubMatchLayout = viewStubMatchLayout;
    this.viewTopMask = viewTopMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateChatNewBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(113239);
    // Passes a null parent and no attach, so the root gets no parent layout params and stays
    // detached from any view tree.
    ActivityPrivateChatNewBinding binding = inflate(inflater, null, false);
    MethodTracer.o(113239);
    return binding;
  }

  @NonNull
  public static ActivityPrivateChatNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(113240);
    // The layout is always inflated with attachToRoot false and added by hand below, so the
    // returned root is the layout itself rather than the parent, while the parent still supplies
    // layout params. With attachToParent true and a null parent, parent.addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_private_chat_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityPrivateChatNewBinding binding = bind(root);
    MethodTracer.o(113240);
    return binding;
  }

  @NonNull
  public static ActivityPrivateChatNewBinding bind(@NonNull View rootView) {
    MethodTracer.i(113241);
    String missingId;
    // The labeled block replaces nested ifs: missingId is set to each field name just before its
    // lookup, and the first null breaks out with that name still set. For example, if chat_follow
    // is absent, chatBgImg is found, missingId becomes "chatFollow", the break skips every later
    // lookup, and the error reads "Missing required view with ID: chatFollow". The reported name
    // is the field name, not the resource id.
    missingId: {
      missingId = "chatBgImg";
      SVGAImageView chatBgImg = rootView.findViewById(R.id.chatBgImg);
      if (chatBgImg == null) {
        break missingId;
      }

      missingId = "chatFollow";
      TextView chatFollow = rootView.findViewById(R.id.chat_follow);
      if (chatFollow == null) {
        break missingId;
      }

      missingId = "chatMsgEditorViewstub";
      ViewStub chatMsgEditorViewstub = rootView.findViewById(R.id.chat_msg_editor_viewstub);
      if (chatMsgEditorViewstub == null) {
        break missingId;
      }

      missingId = "clContent";
      ConstraintLayout clContent = rootView.findViewById(R.id.clContent);
      if (clContent == null) {
        break missingId;
      }

      missingId = "clRoot";
      ConstraintLayout clRoot = rootView.findViewById(R.id.clRoot);
      if (clRoot == null) {
        break missingId;
      }

      missingId = "clTitleBar";
      ConstraintLayout clTitleBar = rootView.findViewById(R.id.clTitleBar);
      if (clTitleBar == null) {
        break missingId;
      }

      missingId = "dynamicBgView";
      WalrusAnimView dynamicBgView = rootView.findViewById(R.id.dynamicBgView);
      if (dynamicBgView == null) {
        break missingId;
      }

      missingId = "headerLeftButtonTv";
      IconFontTextView headerLeftButtonTv = rootView.findViewById(R.id.header_left_button_tv);
      if (headerLeftButtonTv == null) {
        break missingId;
      }

      missingId = "headerRightIcon";
      IconFontTextView headerRightIcon = rootView.findViewById(R.id.header_right_icon);
      if (headerRightIcon == null) {
        break missingId;
      }

      missingId = "headerTitleNewIcon";
      ShapeTvTextView headerTitleNewIcon = rootView.findViewById(R.id.header_title_new_icon);
      if (headerTitleNewIcon == null) {
        break missingId;
      }

      missingId = "headerTitleTv";
      MarqueeControlTextView headerTitleTv = rootView.findViewById(R.id.header_title_tv);
      if (headerTitleTv == null) {
        break missingId;
      }

      missingId = "historyNewMsgLayout";
      LinearLayout historyNewMsgLayout = rootView.findViewById(R.id.history_new_msg_layout);
      if (historyNewMsgLayout == null) {
        break missingId;
      }

      missingId = "historyNewMsgView";
      TextView historyNewMsgView = rootView.findViewById(R.id.history_new_msg_view);
      if (historyNewMsgView == null) {
        break missingId;
      }

      missingId = "llChatRootLayout";
      LinearLayout llChatRootLayout = rootView.findViewById(R.id.ll_chat_root_layout);
      if (llChatRootLayout == null) {
        break missingId;
      }

      missingId = "rongYunChatList";
      RongYunMessageListView rongYunChatList = rootView.findViewById(R.id.rong_yun_chat_list);
      if (rongYunChatList == null) {
        break missingId;
      }

      missingId = "tvTestAppkeyShow";
      TextView tvTestAppkeyShow = rootView.findViewById(R.id.tv_test_appkey_show);
      if (tvTestAppkeyShow == null) {
        break missingId;
      }

      missingId = "tvUserOnline";
      AppCompatTextView tvUserOnline = rootView.findViewById(R.id.tvUserOnline);
      if (tvUserOnline == null) {
        break missingId;
      }

      missingId = "viewBottomEditMask";
      View viewBottomEditMask = rootView.findViewById(R.id.viewBottomEditMask);
      if (viewBottomEditMask == null) {
        break missingId;
      }

      missingId = "viewBottomMask";
      View viewBottomMask = rootView.findViewById(R.id.viewBottomMask);
      if (viewBottomMask == null) {
        break missingId;
      }

      missingId = "viewStubHeartUserMatcher";
      ViewStub viewStubHeartUserMatcher = rootView.findViewById(R.id.viewStubHeartUserMatcher);
      if (viewStubHeartUserMatcher == null) {
        break missingId;
      }

      missingId = "viewStubMatchLayout";
      ViewStub viewStubMatchLayout = rootView.findViewById(R.id.viewStubMatchLayout);
      if (viewStubMatchLayout == null) {
        break missingId;
      }

      missingId = "viewTopMask";
      View viewTopMask = rootView.findViewById(R.id.viewTopMask);
      if (viewTopMask == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null, so every @NonNull field holds a view;
      // the root cast happens here, after the lookups.
      ActivityPrivateChatNewBinding binding = new ActivityPrivateChatNewBinding((ConstraintLayout) rootView,
          chatBgImg, chatFollow, chatMsgEditorViewstub, clContent, clRoot, clTitleBar, dynamicBgView,
          headerLeftButtonTv, headerRightIcon, headerTitleNewIcon, headerTitleTv, historyNewMsgLayout,
          historyNewMsgView, llChatRootLayout, rongYunChatList, tvTestAppkeyShow, tvUserOnline,
          viewBottomEditMask, viewBottomMask, viewStubHeartUserMatcher, viewStubMatchLayout,
          viewTopMask);
      MethodTracer.o(113241);
      return binding;
    }
    // Only the break path arrives here. The tracer close call runs before this throw as well as
    // before the normal return, so both exits from bind make it.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(113241);
    throw exception;
  }
}
