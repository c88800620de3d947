package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveRoomChatSendCommentCallBack;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGame.widget.LiveRoomGameContainerView;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveRoomBulletinDialog;
import com.zentezo.zalnera.live.component.roomPk.fragment.LivePkPanelFragment;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.roomChat.bean.EmotionCache;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomGame.util.LivePalaceConstant;
import com.zentezo.zalnera.live.service.roomGift.bean.LiveDanmu;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomMember.mvp.presenter.LiveInputPresenter;
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo;
import com.zentezo.zalnera.live.service.roomShare.LiveInviteShareComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.FansNotifyPresenter;
import com.zentezo.zalnera.livebusiness.kotlin.component.widget.js.WidgetFunctionInterface;
import com.zalnera.base.utils.guide.PPGuide;
import com.zalnera.common.bean.PPSimpleShareLiveInfo;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.livebusiness.common.base.utils.RedPacketUtil;
import com.dorvinia.cylavik.livebusiness.common.component.LiveDataComponent;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveActivitiesManager;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveDataPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.common.views.FireWorkView;
import com.dorvinia.cylavik.livebusiness.common.views.LiveLizhiText;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveStartUserCardHelper;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.component.LiveTopPanelComponent;
import com.dorvinia.cylavik.livebusiness.mylive.managers.JockeyLiveManager;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * 主播直播
 *
 */
public class MyLiveStudioActivity extends BaseLiveAnimActivity implements NotificationObserver,
    LiveChatListItem.OnUserIconListener, ScreenTopMessageView.OnScreenTopMessage,
    SetAppDisplayInfoFunction.JSFunctionLiveInterface, GetLiveRoomTypeInterface, LiveDataComponent.ILiveDataView,
    SoundFunctionInterface, BaseGameEmotionsView.OnLiveEmotionClickListener, FansNotifyComponent.IView,
    WidgetFunctionInterface, ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter, ILiveRoomGameParentContainer {
  public static long currentLiveId;

  private LiveInputComponent.IPresenter inputPresenter;

  public LiveIRoomInfoHeadView mMyLiveHeadView;// 头部用户信息控件
  private LiveIRoomInfoHeadRankView headRankView;// 贡献榜View
  private FrameLayout floatContainer;// 特权特效
  public long mLiveId;  // 主播房间号

  private RelativeLayout overlayLayout;
  private FrameLayout containerLayout;// 最底部容器
  private View rootView;
  private View bottomView;

  private LiveTopPanelComponent.IView topPanelView;

  private FansNotifyComponent.IPresenter fansNotifyPresenter;//关注提示
  private CallStateListener phoneStateListener;
  private ScreenTopMessageView screenTopMessageView;
  private LiveDanmuContainer danmuContainer;
  private LiveDanmuPresenter danmuPresenter;
  private LiveActivitiesManager activitiesManager;
  private LiveRoomGameContainerView gameContainerView;

  private SafeDialog safeDialog;
  private CountDownTimer countDownTimer;
  private LiveConfigViewModel configViewModel;
  private LiveWidgetPresenter widgetPresenter;  // 小部件插件化管理类

  private boolean isChatEnabled = true;

  private ValueAnimator alphaAnimator, fadeInAnimator;
  private LivePKButton pkButton;
  private ActivityMyLiveBinding binding;
  private LiveDataPresenter dataPresenter;
  private LiveIToobarRenderView toolbarRenderView;
  private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
  private LiveEmotionsView emotionsView;
  private LiveInviteShareComponent inviteShareComponent;
  private IRoomInfoPlatformService roomInfoPlatformService;
  private boolean isFromChannel;
  private boolean hasShownShareView;

  private String backgroundUrl;
  private Runnable pendingRunnable;
  private long lastCheckTime = 0L;
  private boolean isKeyboardOpen = false;

  protected LiveSvgaUserRelationLayout userRelationLayout;

  public static Intent intentFor(Context context, long liveId, boolean isShowShareView, boolean isSaveRecord) {
    MethodTracer.i(114987);
    IntentBuilder builder = new IntentBuilder(context, MyLiveStudioActivity.class);
    // Extras and the static currentLiveId are set only for a positive id; otherwise the intent
    // carries no extras at all and currentLiveId keeps its previous value.
    if (liveId > 0) {
      // currentLiveId is static, so the last intent built with a valid id overwrites it for every
      // instance.
      MyLiveStudioActivity.currentLiveId = liveId;
      builder.withExtra("key_live_id", liveId);
      builder.withExtra("key_shown_share_view", isShowShareView);
      builder.withExtra("key_is_save_record", isSaveRecord);
    }
    Intent intent = builder.build();
    MethodTracer.o(114987);
    return intent;
  }

  static void callRefreshRoomViews(MyLiveStudioActivity activity) {
    activity.refreshRoomViews();
  }

  static void callRefreshRoomState(MyLiveStudioActivity activity) {
    activity.refreshRoomState();
  }

  private void showPalaceGiftGuide() {
    MethodTracer.i(115056);
    // The guide layout is adjusted before the finishing and null-anchor check, so it runs even
    // when no guide is shown.
    adjustPalaceGuideLayout();
    if (isFinishing() || bottomView == null) {
      MethodTracer.o(115056);
      return;
    }
    PPGuide palaceGameGuide = PPGuide.with(this.getBaseActivity())
        .anchor(bottomView)
        .offset(ViewUtils.dp2px(30))
        .layout(R.layout.live_room_palace_game_gift_send_guide_layout);
    showSeatGuide(palaceGameGuide,
        R.id.mPalaceGameGiftSendGuideView,
        CommonStatusBarUtil.getStatusBarHeight(this.getContext()) + ViewUtils.dp2px(56) + LivePalaceConstant.getTopHeight() + LivePalaceConstant.getSeatMargin() * 2);
    MethodTracer.o(115056);
  }

  private void initInputPresenter(View view) {
    MethodTracer.i(115014);
    inputPresenter = new LiveInputPresenter();
    inputPresenter.init(this);
    // mLiveId is read at this point, so it must be assigned before this call.
    inputPresenter.setLiveId(mLiveId);
    MethodTracer.o(115014);
  }

  /**
   * 安排直播分享任务
   *
   * @param delayMillis 分享上报延迟时间（单位为毫秒）
   */
  private void scheduleInviteShare(String liveTitle, long delayMillis) {
    MethodTracer.i(115149);
    // 创建 runnable
    if (pendingRunnable == null) {
      pendingRunnable = () -> {
        MethodTracer.i(115173);
        // The task runs after a delay and may fire once the activity is gone; it does nothing
        // then.
        if (isFinishing() || isDestroyed()) {
          MethodTracer.o(115173);
          return;
        }
        if (inviteShareComponent == null) {
          inviteShareComponent = new LiveInviteShareComponent.Builder()
              .setLiveId(getLiveId())
              .build();
        }
        // With no platform service nothing is shared, though the share component has already been
        // built.
        if (roomInfoPlatformService != null) {
          roomInfoPlatformService.queryTopic(getLiveId(), (topic, topicDesc, topicCover) -> {
            MethodTracer.i(115174);
            // queryTopic answers asynchronously, so the activity state is checked again before
            // sharing.
            if (isFinishing() || isDestroyed()) {
              MethodTracer.o(115174);
              return null;
            }
            if (inviteShareComponent != null) {
              inviteShareComponent.share(new PPSimpleShareLiveInfo(
                  JockeyLiveManager.getInstance().getLiveInfo(),
                  getLiveId(),
                  topic,
                  topicDesc,
                  topicCover,
                  liveTitle));
            }
            MethodTracer.o(115174);
            return null;
          });
        }
        MethodTracer.o(115173);
      };
    }
    // 清除旧任务，重新安排上报任务
    MyTaskExecutor instance = MyTaskExecutor.INSTANCE;
    // Removing the same runnable instance before posting again keeps only one pending share:
    // repeated calls restart the delay instead of stacking shares.
    instance.remove(pendingRunnable);
    instance.postDelayed(pendingRunnable, delayMillis);
    MethodTracer.o(115149);
  }

  /**
   * 初始化控件
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
  private void initView() {
    MethodTracer.i(115043);

    screenTopMessageView = findViewById(R.id.screen_top_message_view);
    screenTopMessageView.setOnScreenTopMessage(this);

    // 最底部容器
    containerLayout = findViewById(R.id.my_activity_live_studio_container);
    mMyLiveHeadView = (LiveIRoomInfoHeadView) findViewById(R.id.live_header);
    // The header is marked as the anchor's own room, and setFollowVisible below hides the follow
    // action, since the host does not follow their own room.
    mMyLiveHeadView.setJockLive(true);

    // PK 事件处理
    pkButton = findViewById(R.id.livePkBtn);
    pkButton.setStatusChangeListener(pkButton, new LivePKButton.StatusChangeListener() {
      @Override
      public void onExitPkSuccess() {
        MethodTracer.i(114919);
        LivePkPanelFragment fragment = getPkPanelFragment(MyLiveStudioActivity.this);
        if (fragment != null) {
          fragment.onExitPk();
        }
        MethodTracer.o(114919);
      }

      @Override
      public void onStartPkSuccess(LivePKInfo info) {
        MethodTracer.i(114918);
        if (info != null) {
          LivePkPanelFragment fragment = getPkPanelFragment(MyLiveStudioActivity.this);
          if (fragment != null) {
            fragment.onStartPk(info);
          }
        }
        MethodTracer.o(114918);
      }
    });
    mMyLiveHeadView.setFollowVisible(false);
    headRankView = (LiveIRoomInfoHeadRankView) findViewById(R.id.live_lizhi_rank_layout); // 排行榜
    floatContainer = findViewById(R.id.palaceTeamEffect); // 特权特效
    rootView = findViewById(R.id.live_bulletin);
    rootView.setOnClickListener(new OnLizhiClickListener() {
      @Override
      protected void onNoDoubleClick(View v) {
        MethodTracer.i(114922);
        // 显示直播公告
        getRoomInfoPlatformService(MyLiveStudioActivity.this)
            .queryTopic(mLiveId, new Function3<String, String, String, Unit>() {

              // Showing the bulletin dialog needs the clicked view as its anchor, and that view is
              // captured from the click.
              public Unit showBulletin(String topic, String topicDesc, String topicCover) {
                MethodTracer.i(114920);
                LiveRoomBulletinDialog.show(getSupportFragmentManager(), v, topic, topicDesc);
                MethodTracer.o(114920);
                return null;
              }

              @Override
              public Unit invoke(String s, String s2, String s3) {
                MethodTracer.i(114921);
                Unit result = showBulletin(s, s2, s3);
                MethodTracer.o(114921);
                return result;
              }
            });
        MethodTracer.o(114922);
      }
    });
    danmuContainer = findViewById(R.id.live_danmu_container);
    // The danmu container and its presenter both take mLiveId, so mLiveId must be set before
    // initView runs.
    danmuContainer.setLiveId(mLiveId);
    danmuPresenter = new LiveDanmuPresenter(danmuContainer, new LiveDanmuPresenter.DanmuListener() {

      @Override
      public void onDanmuHideListener() {

      }
    });
    danmuPresenter.setLiveId(mLiveId);

    overlayLayout = (RelativeLayout) findViewById(R.id.live_content_layout);

    ViewGroup.LayoutParams layoutParams = binding.headerContainer.getLayoutParams();
    // The status bar top margin is applied only when the header sits in a RelativeLayout; the
    // params are set back either way.
    if (layoutParams instanceof RelativeLayout.LayoutParams) {
      ((RelativeLayout.LayoutParams) layoutParams).topMargin = CommonStatusBarUtil.getStatusBarHeight(MyLiveStudioActivity.this);
    }
    binding.headerContainer.setLayoutParams(layoutParams);
    binding.chatContainerView.setLiveId(mLiveId);
    binding.chatContainerView.setOnUserIconListener(this);
    binding.chatContainerView.setOnHideEmojiViewListner(new LiveChatContainerView.OnHideEmojiViewListner() {
      @Override
      public void hideEmojiView() {
      }
    });

    binding.chatContainerView.setOnItemSendAgainClickListener(new LiveChatListItem.OnSendAgainClickListener() {
      @Override
      public void onClick(LiveComment commentData) {
        MethodTracer.i(114923);
        // Only locally created comments are resent: they go back to status 1 and are flagged as a
        // resend before being sent again. The resend event below is logged even when nothing is
        // resent.
        if (commentData != null && commentData.isFromLocal) { // 状态修改，重新给服务器发一次
          commentData.sendStatus = 1;
          commentData.isResend = true;
          dispatchComment(MyLiveStudioActivity.this, commentData);
        }
        UmsAgent.d(MyLiveStudioActivity.this, "EVENT_ANCHOR_SEND_RESEND");
        MethodTracer.o(114923);
      }
    });
    binding.chatContainerView.setSendCommentCallBack(new LiveRoomChatSendCommentCallBack() {
      @Override
      public void onCommentFail(@Nullable LiveComment liveComment) {
        MethodTracer.i(114926);
        if (liveComment != null) {
          // A failed send sets status 2 and the chat list is refreshed for that comment; a null
          // comment is ignored.
          liveComment.sendStatus = 2;
          getBinding(MyLiveStudioActivity.this).chatContainerView.updateComment(liveComment);
        }
        MethodTracer.o(114926);
      }

      @Override
      public void onReceiveRedPacket(@Nullable String thirdSDKToken, @Nullable LZModelsPtlbuf.imageDialog blessingDialog) {
        MethodTracer.i(114924);
        // The live id here comes from LivePlayerHelper, not from mLiveId.
        RedPacketUtil.showRedPacket(MyLiveStudioActivity.this, LivePlayerHelper.getInstance().getLiveId(), thirdSDKToken, blessingDialog);
        MethodTracer.o(114924);
      }

      @Override
      public void updateImage(@Nullable LiveComment liveComment) {
        MethodTracer.i(114925);
        if (getBinding(MyLiveStudioActivity.this).chatContainerView != null) {
          if (liveComment != null) {
            getBinding(MyLiveStudioActivity.this).chatContainerView.upLoadImgId(liveComment);
            getBinding(MyLiveStudioActivity.this).chatContainerView.getChatPresenter().setLiveComment(liveComment);
          }
        }
        MethodTracer.o(114925);
      }
    });

    initToolbar();

    danmuContainer.setListener(new LiveDanmuContainer.Listener() {

      @Override
      public boolean isCacheEmpty() {
        MethodTracer.i(114929);
        boolean isCahceEmpty = getDanmuPresenter(MyLiveStudioActivity.this).isCacheEmpty();
        MethodTracer.o(114929);
        return isCahceEmpty;
      }

      @Override
      public void onDanStart(int num) {

      }

      @Override
      public void onDanShow(int num, int cacheSize) {
      }

      @Override
      public void onDanDismiss(int leftCacheDanmu, boolean isDestory) {
        MethodTracer.i(114927);
        // The next danmu is shown only when the dismissal is not caused by destruction, so a
        // torn-down container does not start a new one.
        if (!isDestory && getDanmuPresenter(MyLiveStudioActivity.this) != null) {
          getDanmuPresenter(MyLiveStudioActivity.this).showNext();
        }
        MethodTracer.o(114927);
      }

      @Override
      public void onUserHeadClick(LiveDanmu danmu) {
        MethodTracer.i(114928);
        if (danmu != null && danmu.mLiveUser != null) {
          // The user card is shown only when the danmu has a user; the id, the room id and the
          // start time are passed to it.
          LiveStartUserCardHelper.showUserCard(MyLiveStudioActivity.this, danmu.mLiveUser.id, mLiveId,
              getStartTime(MyLiveStudioActivity.this));
          CobubEventUtils.onDanmuUserHeadClick(danmu.mLiveUser.id);
        }
        MethodTracer.o(114928);
      }
    });
    //公屏打赏飞鱼动画
    danmuContainer.setFireWorkListener(new LiveLizhiText.FireWorkListener() {
      @Override
      public void onShowStarListener(int left, int top, @DrawableRes int fishId, boolean isDanmu,
                                     int drawCount, int[] giftRange, int[] animRange) {
        MethodTracer.i(114930);
        FireWorkView fireWorkView = getFireWorkView(MyLiveStudioActivity.this);
        // 未记录时，取小部件根布局在屏幕上的y坐标
        if (getLiveStatus(MyLiveStudioActivity.this) <= 0) {
          int[] palaceLocation = new int[2];
          getWidgetRootLayout(MyLiveStudioActivity.this).getLocationOnScreen(palaceLocation);
          setLiveStatus(MyLiveStudioActivity.this, palaceLocation[1]);
        }

        // The end value is 1.0 while danmu is showing and 2.0 otherwise; the danmu presenter may
        // be null here.
        if (getDanmuPresenter(MyLiveStudioActivity.this) != null && getDanmuPresenter(MyLiveStudioActivity.this).isShowing()) {
          fireWorkView.setEndValue(1.0f);
        } else {
          fireWorkView.setEndValue(2.0f);
        }

        // Firework coordinates arrive in screen space; subtracting the cached offset moves them
        // into the firework view's frame, so a top of 900 with an offset of 200 draws at 200.
        fireWorkView.showFireWork(left, top - getLiveStatus(MyLiveStudioActivity.this), fishId, isDanmu, drawCount,
            giftRange, animRange);
        MethodTracer.o(114930);
      }
    });

    this.emotionsView = new LiveEmotionsView(getContext());
    emotionsView.setOnLiveEmotionClickListener(this);
    // The emotion cache is filled when the view is built, so the emotion panel has data once it
    // opens.
    EmotionCache.getInstance().initPPEmotions();
    fansNotifyPresenter = new FansNotifyPresenter(this);
    /*
     弹出收起
     */
    binding.chatToggleLayout.setOnClickListener(v -> {
      MethodTracer.i(115175);
      CobraClickReport.onClick(v);
      // Target height is picked before isChatEnabled is flipped below: enabled collapses to 56dp,
      // disabled expands to 190dp, starting from the current height so a tap mid-animation
      // continues from where it is.
      alphaAnimator = ValueAnimator.ofInt(binding.chatContainerView.getHeight(), ViewUtils.dp2px(isChatEnabled ? 56 : 190));
      alphaAnimator.addUpdateListener(animator -> {
        MethodTracer.i(115176);
        ViewGroup.LayoutParams layoutParams1 = binding.chatContainerView.getLayoutParams();
        // Each frame writes the animated int straight into the layout height; it goes from the
        // measured height to the dp target over 300ms.
        layoutParams1.height = (int) animator.getAnimatedValue();
        binding.chatContainerView.setLayoutParams(layoutParams1);
        MethodTracer.o(115176);
      });
      alphaAnimator.setDuration(300);
      alphaAnimator.start();

      // The flag flips right after start(), so the label, arrow and setExpanded below already
      // describe the new state while the height is still animating.
      isChatEnabled = !isChatEnabled;
      binding.chatToggleText.setText(getString(isChatEnabled ? R.string.live_chat_collapse : R.string.live_chat_expand));
      binding.chatToggleArrow.setRotation(isChatEnabled ? 0F : 180F);
      binding.chatContainerView.setExpanded(isChatEnabled);
      CobraClickReport.onClickEnd(0);
      MethodTracer.o(115175);
    });
    MethodTracer.o(115043);
  }

}
