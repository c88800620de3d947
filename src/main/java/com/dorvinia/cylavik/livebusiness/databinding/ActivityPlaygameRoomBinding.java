/*
 * Binds the activity_playgame_room layout under a FrameLayout root. inflate creates the tree, bind
 * resolves fifteen required children, and the constructor keeps them in final fields for callers.
 * Six of those fields are ViewStub placeholders, not inflated content, so their layouts exist only
 * once a caller inflates them. Lookups go in a fixed order inside a labeled block, and the first
 * absent ID ends it with a NullPointerException naming that ID.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmojiMsgEditor;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.gameroom.views.widget.GameRoomChatContainerView;
import com.dorvinia.cylavik.livebusiness.gameroom.views.widget.UserPanelView;

public final class ActivityPlaygameRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Found under the ID activity_live_root_layout_wrapper and reported as
   * activityLiveRootLayoutWrapper if absent.
   */
  @NonNull
  public final FrameLayout wrapperLayout;

  @NonNull
  public final GameRoomChatContainerView chatView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final IconFontTextView exitView;

  @NonNull
  public final TextView gameRoomTitle;

  @NonNull
  public final LiveEmojiMsgEditor chatToolbar;

  @NonNull
  public final LiveDanmuContainer danmuContainer;

  /**
   * The six ViewStub fields hold the stubs themselves; bind does not inflate them. Once a stub is
   * inflated it is replaced in the hierarchy by its content, so the field then refers to a view no
   * longer in the tree.
   */
  @NonNull
  public final ViewStub fireWorkStub;

  @NonNull
  public final ViewStub hitStub;

  @NonNull
  public final ViewStub loachStub;

  @NonNull
  public final ViewStub svgaStub;

  @NonNull
  public final ViewStub userRelationStub;

  @NonNull
  public final ViewStub webStub;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final UserPanelView userPanelView;

  private ActivityPlaygameRoomBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout wrapperLayout, @NonNull GameRoomChatContainerView chatView,
      @NonNull ConstraintLayout contentLayout, @NonNull IconFontTextView exitView,
      @NonNull TextView gameRoomTitle, @NonNull LiveEmojiMsgEditor chatToolbar,
      @NonNull LiveDanmuContainer danmuContainer, @NonNull ViewStub fireWorkStub,
      @NonNull ViewStub hitStub, @NonNull ViewStub loachStub, @NonNull ViewStub svgaStub,
      @NonNull ViewStub userRelationStub, @NonNull ViewStub webStub,
      @NonNull LinearLayout headerLayout, @NonNull UserPanelView userPanelView) {
    this.rootLayout = rootLayout;
    this.wrapperLayout = wrapperLayout;
    this.chatView = chatView;
    this.contentLayout = contentLayout;
    this.exitView = exitView;
    this.gameRoomTitle = gameRoomTitle;
    this.chatToolbar = chatToolbar;
    this.danmuContainer = danmuContainer;
    this.fireWorkStub = fireWorkStub;
    this.hitStub = hitStub;
    this.loachStub = loachStub;
    this.svgaStub = svgaStub;
    this.userRelationStub = userRelationStub;
    this.webStub = webStub;
    this.headerLayout = headerLayout;
    this.userPanelView = userPanelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(98608);
    FrameLayout frameLayout = getRootLayout();
    MethodTracer.o(98608);
    return frameLayout;
  }

  @NonNull
  public static ActivityPlaygameRoomBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(98605);
    // Delegates with a null parent and no attach, leaving the caller to place the returned root.
    ActivityPlaygameRoomBinding activityPlaygameRoomBinding = inflate(inflater, null, false);
    MethodTracer.o(98605);
    return activityPlaygameRoomBinding;
  }

  @NonNull
  public static ActivityPlaygameRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(98606);
    // Inflates without attaching so the returned view is the layout root that bind expects. The
    // view is added to parent by hand only when asked.
    View root = inflater.inflate(R.layout.activity_playgame_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityPlaygameRoomBinding activityPlaygameRoomBinding = bind(root);
    MethodTracer.o(98606);
    return activityPlaygameRoomBinding;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPlaygameRoomBinding bind(@NonNull View rootView) {
    MethodTracer.i(98607);
    // missingId holds the name reported when the view being looked up is absent.
    String missingId;
    // A failed lookup breaks out of this block to the throw below, skipping every later lookup and
    // the constructor.
    missingId: {
      missingId = "activityLiveRootLayoutWrapper";
      FrameLayout wrapperLayout = rootView.findViewById(R.id.activity_live_root_layout_wrapper);
      if (wrapperLayout == null) {
        break missingId;
      }

      missingId = "chatView";
      GameRoomChatContainerView chatView = rootView.findViewById(R.id.chatView);
      if (chatView == null) {
        break missingId;
      }

      missingId = "contentLayout";
      ConstraintLayout contentLayout = rootView.findViewById(R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "exitView";
      IconFontTextView exitView = rootView.findViewById(R.id.exitView);
      if (exitView == null) {
        break missingId;
      }

      missingId = "gameRoomTitle";
      // The resource ID keeps its mixed case, game_RoomTitle, while the name reported on failure
      // is gameRoomTitle.
      TextView gameRoomTitle = rootView.findViewById(R.id.game_RoomTitle);
      if (gameRoomTitle == null) {
        break missingId;
      }

      missingId = "liveChatToolbar";
      LiveEmojiMsgEditor chatToolbar = rootView.findViewById(R.id.live_chat_toolbar);
      if (chatToolbar == null) {
        break missingId;
      }

      missingId = "liveDanmuContainer";
      LiveDanmuContainer danmuContainer = rootView.findViewById(R.id.live_danmu_container);
      if (danmuContainer == null) {
        break missingId;
      }

      // Stubs are looked up like any other view, so this binding must be created before any of
      // them is inflated. An inflated ViewStub removes itself from its parent, and its lookup
      // could then come back null.
      missingId = "liveViewstubFireWork";
      ViewStub fireWorkStub = rootView.findViewById(R.id.live_viewstub_fire_work);
      if (fireWorkStub == null) {
        break missingId;
      }

      missingId = "liveViewstubLiveHitLayout";
      ViewStub hitStub = rootView.findViewById(R.id.live_viewstub_live_hit_layout);
      if (hitStub == null) {
        break missingId;
      }

      missingId = "liveViewstubLoachAnim";
      ViewStub loachStub = rootView.findViewById(R.id.live_viewstub_loach_anim);
      if (loachStub == null) {
        break missingId;
      }

      missingId = "liveViewstubSvgaAnim";
      ViewStub svgaStub = rootView.findViewById(R.id.live_viewstub_svga_anim);
      if (svgaStub == null) {
        break missingId;
      }

      missingId = "liveViewstubUserRelationAnim";
      ViewStub userRelationStub = rootView.findViewById(R.id.live_viewstub_user_relation_anim);
      if (userRelationStub == null) {
        break missingId;
      }

      missingId = "liveViewstubWebAnim";
      ViewStub webStub = rootView.findViewById(R.id.live_viewstub_web_anim);
      if (webStub == null) {
        break missingId;
      }

      missingId = "llHeader";
      LinearLayout headerLayout = rootView.findViewById(R.id.ll_header);
      if (headerLayout == null) {
        break missingId;
      }

      // userPannelView is both the resource ID and the reported name, while the field is
      // userPanelView.
      missingId = "userPannelView";
      UserPanelView userPanelView = rootView.findViewById(R.id.userPannelView);
      if (userPanelView == null) {
        break missingId;
      }

      // The six consecutive ViewStub arguments share one type, so the compiler cannot catch a swap
      // between them; their order must follow the constructor's parameter order. The cast assumes
      // a FrameLayout root.
      ActivityPlaygameRoomBinding _result = new ActivityPlaygameRoomBinding((FrameLayout) rootView,
          wrapperLayout, chatView, contentLayout, exitView, gameRoomTitle, chatToolbar,
          danmuContainer, fireWorkStub, hitStub, loachStub, svgaStub, userRelationStub, webStub,
          headerLayout, userPanelView);
      MethodTracer.o(98607);
      return _result;
    }
    // For example, if live_viewstub_web_anim is missing, the twelve lookups before it succeed and
    // the message ends with liveViewstubWebAnim.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // MethodTracer.o is called before the throw, pairing with the MethodTracer.i at entry like the
    // return path.
    MethodTracer.o(98607);
    throw exception;
  }
}
