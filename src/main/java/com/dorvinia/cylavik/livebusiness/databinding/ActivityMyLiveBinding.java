/*
 * Binds the views of the activity_my_live layout to typed final fields, so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * resolves each required id under the root in a fixed order and only then calls the private
 * constructor, so an instance exists only when every view was found. The first absent id aborts
 * with a NullPointerException that names it. Each public method brackets its work with
 * MethodTracer.i and MethodTracer.o calls carrying its own number, and each return path and the
 * throw path call o before leaving.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.EnablePressImageView;
import com.zentezo.zalnera.live.component.common.widget.LiveFitSystemRelativeLayout;
import com.dorvinia.cylavik.livebusiness.common.comment.views.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatNewMessageTipsView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatTopView;
import com.zentezo.zalnera.live.component.roomFloat.widget.EnterLiveRoomNoticeView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LuckBagMsgNoticeView;
import com.zentezo.zalnera.live.component.roomGame.widget.LiveRoomMiniGameCoExView;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveGiftPathAnimView;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveLizhiRankLayout;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveRoomHeadView;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmojiMsgEditor;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Every field is final and set once by the private constructor, so a binding never changes after
 * bind returns and keeps strong references to all its views for as long as it is held.
 */
public final class ActivityMyLiveBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the same object as rootFrame; bind casts the root to
   * FrameLayout, so the layout's top element must be a FrameLayout or binding fails with a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonEffectWalrusView bgKtvSweepingLight;

  @NonNull
  public final ConstraintLayout clLiveChatContainer;

  @NonNull
  public final LinearLayout entryLayout;

  @NonNull
  public final FrameLayout flPalaceFloatScreen;

  @NonNull
  public final LiveGiftPathAnimView giftPathAnimView;

  @NonNull
  public final IconFontTextView iftvExpandLiveChat;

  @NonNull
  public final AppCompatImageView ivChatContainerBg;

  @NonNull
  public final LiveChatNewMessageTipsView liveChatNewMsgLayout;

  @NonNull
  public final LiveEmojiMsgEditor liveChatToolbar;

  @NonNull
  public final LiveFitSystemRelativeLayout liveContentLayout;

  @NonNull
  public final LiveDanmuContainer liveDanmuContainer;

  /**
   * Holds the stub, not its content: a ViewStub replaces itself in its parent when inflate is
   * called, so afterwards this field still points at the detached stub and callers must keep the
   * view that inflate returns.
   */
  @NonNull
  public final ViewStub liveFloatLayout;

  @NonNull
  public final FrameLayout liveH5Container;

  @NonNull
  public final LiveRoomHeadView liveHeader;

  @NonNull
  public final LiveLizhiRankLayout liveLizhiRankLayout;

  @NonNull
  public final LiveRoomMiniGameCoExView liveMiniGameCoEx;

  @NonNull
  public final EnablePressImageView liveMiniGameExit;

  @NonNull
  public final LivePKButton livePkBtn;

  @NonNull
  public final ImageView liveRoomBg;

  @NonNull
  public final CommonEffectWalrusView liveRoomDynamicBg;

  @NonNull
  public final LiveChatTopView liveStudioChatTopView;

  @NonNull
  public final LiveChatContainerView liveStudioMainChatContainer;

  /**
   * Like liveFloatLayout, this field and the other ViewStub fields refer to placeholders, not to
   * the views they later inflate into.
   */
  @NonNull
  public final ViewStub liveViewStubCastScreen;

  @NonNull
  public final ViewStub liveViewStubCrossRoomPkMatchMini;

  @NonNull
  public final ViewStub liveViewstubFireWork;

  @NonNull
  public final ViewStub liveViewstubUserRelationAnim;

  @NonNull
  public final ViewStub liveViewstubVotePanel;

  @NonNull
  public final ViewStub liveViewstubWebAnim;

  @NonNull
  public final LinearLayoutCompat llExpandLiveChat;

  @NonNull
  public final View miniGameChatMask;

  /**
   * Not found by id: bind assigns the root itself here, because findChildViewById searches only
   * the root's descendants and would never return the root.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ScreenTopMessageView screenTopMessageView;

  @NonNull
  public final TextView tvExpandLiveChat;

  @NonNull
  public final EnterLiveRoomNoticeView viewEnterRoom;

  @NonNull
  public final LuckBagMsgNoticeView viewLuckMsgBag;

  @NonNull
  public final View viewPalaceIntrigueGiftClickGuide;

  @NonNull
  public final ViewStub viewStubHideGameGuide;

  @NonNull
  public final ViewStub viewStubRoundPkQuickGift;

  @NonNull
  public final ViewStub viewStubRoundPkScorerSeat;

  private ActivityMyLiveBinding(@NonNull FrameLayout rootView,
      @NonNull CommonEffectWalrusView bgKtvSweepingLight,
      @NonNull ConstraintLayout clLiveChatContainer, @NonNull LinearLayout entryLayout,
      @NonNull FrameLayout flPalaceFloatScreen, @NonNull LiveGiftPathAnimView giftPathAnimView,
      @NonNull IconFontTextView iftvExpandLiveChat, @NonNull AppCompatImageView ivChatContainerBg,
      @NonNull LiveChatNewMessageTipsView liveChatNewMsgLayout, @NonNull LiveEmojiMsgEditor liveChatToolbar,
      @NonNull LiveFitSystemRelativeLayout liveContentLayout,
      @NonNull LiveDanmuContainer liveDanmuContainer, @NonNull ViewStub liveFloatLayout,
      @NonNull FrameLayout liveH5Container, @NonNull LiveRoomHeadView liveHeader,
      @NonNull LiveLizhiRankLayout liveLizhiRankLayout,
      @NonNull LiveRoomMiniGameCoExView liveMiniGameCoEx,
      @NonNull EnablePressImageView liveMiniGameExit, @NonNull LivePKButton livePkBtn,
      @NonNull ImageView liveRoomBg, @NonNull CommonEffectWalrusView liveRoomDynamicBg,
      @NonNull LiveChatTopView liveStudioChatTopView,
      @NonNull LiveChatContainerView liveStudioMainChatContainer,
      @NonNull ViewStub liveViewStubCastScreen, @NonNull ViewStub liveViewStubCrossRoomPkMatchMini,
      @NonNull ViewStub liveViewstubFireWork, @NonNull ViewStub liveViewstubUserRelationAnim,
      @NonNull ViewStub liveViewstubVotePanel, @NonNull ViewStub liveViewstubWebAnim,
      @NonNull LinearLayoutCompat llExpandLiveChat, @NonNull View miniGameChatMask,
      @NonNull FrameLayout rootFrame, @NonNull ScreenTopMessageView screenTopMessageView,
      @NonNull TextView tvExpandLiveChat, @NonNull EnterLiveRoomNoticeView viewEnterRoom,
      @NonNull LuckBagMsgNoticeView viewLuckMsgBag,
      @NonNull View viewPalaceIntrigueGiftClickGuide, @NonNull ViewStub viewStubHideGameGuide,
      @NonNull ViewStub viewStubRoundPkQuickGift, @NonNull ViewStub viewStubRoundPkScorerSeat) {
    this.rootView = rootView;
    this.bgKtvSweepingLight = bgKtvSweepingLight;
    this.clLiveChatContainer = clLiveChatContainer;
    this.entryLayout = entryLayout;
    this.flPalaceFloatScreen = flPalaceFloatScreen;
    this.giftPathAnimView = giftPathAnimView;
    this.iftvExpandLiveChat = iftvExpandLiveChat;
    this.ivChatContainerBg = ivChatContainerBg;
    this.liveChatNewMsgLayout = liveChatNewMsgLayout;
    this.liveChatToolbar = liveChatToolbar;
    this.liveContentLayout = liveContentLayout;
    this.liveDanmuContainer = liveDanmuContainer;
    this.liveFloatLayout = liveFloatLayout;
    this.liveH5Container = liveH5Container;
    this.liveHeader = liveHeader;
    this.liveLizhiRankLayout = liveLizhiRankLayout;
    this.liveMiniGameCoEx = liveMiniGameCoEx;
    this.liveMiniGameExit = liveMiniGameExit;
    this.livePkBtn = livePkBtn;
    this.liveRoomBg = liveRoomBg;
    this.liveRoomDynamicBg = liveRoomDynamicBg;
    this.liveStudioChatTopView = liveStudioChatTopView;
    this.liveStudioMainChatContainer = liveStudioMainChatContainer;
    this.liveViewStubCastScreen = liveViewStubCastScreen;
    this.liveViewStubCrossRoomPkMatchMini = liveViewStubCrossRoomPkMatchMini;
    this.liveViewstubFireWork = liveViewstubFireWork;
    this.liveViewstubUserRelationAnim = liveViewstubUserRelationAnim;
    this.liveViewstubVotePanel = liveViewstubVotePanel;
    this.liveViewstubWebAnim = liveViewstubWebAnim;
    this.llExpandLiveChat = llExpandLiveChat;
    this.miniGameChatMask = miniGameChatMask;
    this.rootFrame = rootFrame;
    this.screenTopMessageView = screenTopMessageView;
    this.tvExpandLiveChat = tvExpandLiveChat;
    this.viewEnterRoom = viewEnterRoom;
    this.viewLuckMsgBag = viewLuckMsgBag;
    this.viewPalaceIntrigueGiftClickGuide = viewPalaceIntrigueGiftClickGuide;
    this.viewStubHideGameGuide = viewStubHideGameGuide;
    this.viewStubRoundPkQuickGift = viewStubRoundPkQuickGift;
    this.viewStubRoundPkScorerSeat = viewStubRoundPkScorerSeat;
  }

  /**
   * Returns the root typed as FrameLayout for callers that need that API; getRoot hands out the
   * same object as a plain View.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The entry and exit calls share the number 21167, and the root is read into a local first so
    // that the exit call runs before the return.
    MethodTracer.i(21167);
    FrameLayout root = getRootLayout();
    MethodTracer.o(21167);
    return root;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent the root's layout attributes get
   * no parent to be resolved against, and nothing is attached.
   */
  @NonNull
  public static ActivityMyLiveBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(21164);
    ActivityMyLiveBinding binding = inflate(inflater, null, false);
    MethodTracer.o(21164);
    return binding;
  }

  /**
   * Inflates activity_my_live and binds it. Inflation always uses attachToRoot false, and parent
   * is passed only so that the root's layout parameters are generated from it; attaching, when
   * asked for, is a separate addView call. Passing true with a null parent throws a
   * NullPointerException at addView, after inflation has already happened.
   */
  @NonNull
  public static ActivityMyLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(21165);
    View root = inflater.inflate(R.layout.activity_my_live, parent, false);
    if (attachToParent) {
      // The root becomes the parent's last child, and this happens before bind, so if bind then
      // throws, the root stays attached to the parent.
      parent.addView(root);
    }
    ActivityMyLiveBinding binding = bind(root);
    MethodTracer.o(21165);
    return binding;
  }

  /**
   * Accepts any view already inflated from activity_my_live, for example one set as an activity's
   * content. Ids are resolved one at a time in the order shown, and the method stops at the first
   * one that findChildViewById cannot find; if both entry_layout and live_header are absent, only
   * entry_layout is reported. Each found view is also cast to its declared type, so a view with
   * the right id but the wrong class fails with a ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public static ActivityMyLiveBinding bind(@NonNull View rootView) {
    MethodTracer.i(21166);
    // Any missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // id is set before each lookup, not after it, so that a break leaves it holding the id that
      // failed; if the order were swapped, the error would name the previous view instead.
      id = R.id.bg_ktv_sweeping_light;
      CommonEffectWalrusView bgKtvSweepingLight = ViewBindings.findChildViewById(rootView, id);
      if (bgKtvSweepingLight == null) {
        break missingId;
      }

      id = R.id.cl_live_chat_container;
      ConstraintLayout clLiveChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (clLiveChatContainer == null) {
        break missingId;
      }

      id = R.id.entry_layout;
      LinearLayout entryLayout = ViewBindings.findChildViewById(rootView, id);
      if (entryLayout == null) {
        break missingId;
      }

      id = R.id.flPalaceFloatScreen;
      FrameLayout flPalaceFloatScreen = ViewBindings.findChildViewById(rootView, id);
      if (flPalaceFloatScreen == null) {
        break missingId;
      }

      id = R.id.giftPathAnimView;
      LiveGiftPathAnimView giftPathAnimView = ViewBindings.findChildViewById(rootView, id);
      if (giftPathAnimView == null) {
        break missingId;
      }

      id = R.id.iftvExpandLiveChat;
      IconFontTextView iftvExpandLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (iftvExpandLiveChat == null) {
        break missingId;
      }

      id = R.id.ivChatContainerBg;
      AppCompatImageView ivChatContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChatContainerBg == null) {
        break missingId;
      }

      id = R.id.live_chat_new_msg_layout;
      LiveChatNewMessageTipsView liveChatNewMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveChatNewMsgLayout == null) {
        break missingId;
      }

      id = R.id.live_chat_toolbar;
      LiveEmojiMsgEditor liveChatToolbar = ViewBindings.findChildViewById(rootView, id);
      if (liveChatToolbar == null) {
        break missingId;
      }

      id = R.id.live_content_layout;
      LiveFitSystemRelativeLayout liveContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveContentLayout == null) {
        break missingId;
      }

      id = R.id.live_danmu_container;
      LiveDanmuContainer liveDanmuContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveDanmuContainer == null) {
        break missingId;
      }

      id = R.id.live_float_layout;
      ViewStub liveFloatLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveFloatLayout == null) {
        break missingId;
      }

      id = R.id.live_h5_container;
      FrameLayout liveH5Container = ViewBindings.findChildViewById(rootView, id);
      if (liveH5Container == null) {
        break missingId;
      }

      id = R.id.live_header;
      LiveRoomHeadView liveHeader = ViewBindings.findChildViewById(rootView, id);
      if (liveHeader == null) {
        break missingId;
      }

      id = R.id.live_lizhi_rank_layout;
      LiveLizhiRankLayout liveLizhiRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveLizhiRankLayout == null) {
        break missingId;
      }

      id = R.id.liveMiniGameCoEx;
      LiveRoomMiniGameCoExView liveMiniGameCoEx = ViewBindings.findChildViewById(rootView, id);
      if (liveMiniGameCoEx == null) {
        break missingId;
      }

      id = R.id.liveMiniGameExit;
      EnablePressImageView liveMiniGameExit = ViewBindings.findChildViewById(rootView, id);
      if (liveMiniGameExit == null) {
        break missingId;
      }

      id = R.id.livePkBtn;
      LivePKButton livePkBtn = ViewBindings.findChildViewById(rootView, id);
      if (livePkBtn == null) {
        break missingId;
      }

      id = R.id.liveRoomBg;
      ImageView liveRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomBg == null) {
        break missingId;
      }

      id = R.id.liveRoomDynamicBg;
      CommonEffectWalrusView liveRoomDynamicBg = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomDynamicBg == null) {
        break missingId;
      }

      id = R.id.live_studio_chat_top_view;
      LiveChatTopView liveStudioChatTopView = ViewBindings.findChildViewById(rootView, id);
      if (liveStudioChatTopView == null) {
        break missingId;
      }

      id = R.id.live_studio_main_chat_container;
      LiveChatContainerView liveStudioMainChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveStudioMainChatContainer == null) {
        break missingId;
      }

      id = R.id.live_view_stub_cast_screen;
      ViewStub liveViewStubCastScreen = ViewBindings.findChildViewById(rootView, id);
      if (liveViewStubCastScreen == null) {
        break missingId;
      }

      id = R.id.live_view_stub_cross_room_pk_match_mini;
      ViewStub liveViewStubCrossRoomPkMatchMini = ViewBindings.findChildViewById(rootView, id);
      if (liveViewStubCrossRoomPkMatchMini == null) {
        break missingId;
      }

      id = R.id.live_viewstub_fire_work;
      ViewStub liveViewstubFireWork = ViewBindings.findChildViewById(rootView, id);
      if (liveViewstubFireWork == null) {
        break missingId;
      }

      id = R.id.live_viewstub_user_relation_anim;
      ViewStub liveViewstubUserRelationAnim = ViewBindings.findChildViewById(rootView, id);
      if (liveViewstubUserRelationAnim == null) {
        break missingId;
      }

      id = R.id.live_viewstub_vote_panel;
      ViewStub liveViewstubVotePanel = ViewBindings.findChildViewById(rootView, id);
      if (liveViewstubVotePanel == null) {
        break missingId;
      }

      id = R.id.live_viewstub_web_anim;
      ViewStub liveViewstubWebAnim = ViewBindings.findChildViewById(rootView, id);
      if (liveViewstubWebAnim == null) {
        break missingId;
      }

      id = R.id.ll_expand_live_chat;
      LinearLayoutCompat llExpandLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (llExpandLiveChat == null) {
        break missingId;
      }

      id = R.id.miniGameChatMask;
      View miniGameChatMask = ViewBindings.findChildViewById(rootView, id);
      if (miniGameChatMask == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it can never take the missing-id path; this
      // cast throws a ClassCastException if the root is not a FrameLayout.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.screen_top_message_view;
      ScreenTopMessageView screenTopMessageView = ViewBindings.findChildViewById(rootView, id);
      if (screenTopMessageView == null) {
        break missingId;
      }

      id = R.id.tvExpandLiveChat;
      TextView tvExpandLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandLiveChat == null) {
        break missingId;
      }

      id = R.id.view_enter_room;
      EnterLiveRoomNoticeView viewEnterRoom = ViewBindings.findChildViewById(rootView, id);
      if (viewEnterRoom == null) {
        break missingId;
      }

      id = R.id.view_luck_msg_bag;
      LuckBagMsgNoticeView viewLuckMsgBag = ViewBindings.findChildViewById(rootView, id);
      if (viewLuckMsgBag == null) {
        break missingId;
      }

      id = R.id.view_palace_intrigue_gift_click_guide;
      View viewPalaceIntrigueGiftClickGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewPalaceIntrigueGiftClickGuide == null) {
        break missingId;
      }

      id = R.id.view_stub_hide_game_guide;
      ViewStub viewStubHideGameGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewStubHideGameGuide == null) {
        break missingId;
      }

      id = R.id.view_stub_round_pk_quick_gift;
      ViewStub viewStubRoundPkQuickGift = ViewBindings.findChildViewById(rootView, id);
      if (viewStubRoundPkQuickGift == null) {
        break missingId;
      }

      id = R.id.view_stub_round_pk_scorer_seat;
      ViewStub viewStubRoundPkScorerSeat = ViewBindings.findChildViewById(rootView, id);
      if (viewStubRoundPkScorerSeat == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as rootView and
      // once as rootFrame.
      ActivityMyLiveBinding _result = new ActivityMyLiveBinding((FrameLayout) rootView,
          bgKtvSweepingLight, clLiveChatContainer, entryLayout, flPalaceFloatScreen,
          giftPathAnimView, iftvExpandLiveChat, ivChatContainerBg, liveChatNewMsgLayout,
          liveChatToolbar, liveContentLayout, liveDanmuContainer, liveFloatLayout, liveH5Container,
          liveHeader, liveLizhiRankLayout, liveMiniGameCoEx, liveMiniGameExit, livePkBtn,
          liveRoomBg, liveRoomDynamicBg, liveStudioChatTopView, liveStudioMainChatContainer,
          liveViewStubCastScreen, liveViewStubCrossRoomPkMatchMini, liveViewstubFireWork,
          liveViewstubUserRelationAnim, liveViewstubVotePanel, liveViewstubWebAnim, llExpandLiveChat,
          miniGameChatMask, rootFrame, screenTopMessageView, tvExpandLiveChat, viewEnterRoom,
          viewLuckMsgBag, viewPalaceIntrigueGiftClickGuide, viewStubHideGameGuide,
          viewStubRoundPkQuickGift, viewStubRoundPkScorerSeat);
      MethodTracer.o(21166);
      return _result;
    }
    // Turns the numeric id into its full resource name of the form package:type/entry, so the
    // message ends in id/entry_layout when entry_layout was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit call runs before the throw so that the entry call at the top of bind stays matched
    // when binding fails.
    MethodTracer.o(21166);
    throw exception;
  }
}
