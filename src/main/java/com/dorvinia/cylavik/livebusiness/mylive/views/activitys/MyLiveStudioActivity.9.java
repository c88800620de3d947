package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.event.LiveCastScreenPushEvent;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveGiftPanelFragment;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.event.LiveRoomInfoCloseLiveEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveModeChangeEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveUserCardCloseEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveUserRelationLayoutInitEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveFunCallListActivity;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.event.EventEmojiClickEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.EventMusicClickEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.LivePlaySettingEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.LiveRoomShareEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.LiveSendImageMessageEvent;
import com.zentezo.zalnera.live.component.roomToolbar.ui.activity.LiveMusicDialogActivity;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.bean.Emotion;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.zentezo.zalnera.live.service.roomChat.event.LiveChatSystemMsgEvent;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomGame.event.LiveFunModeTypeChaneEvent;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomPk.event.LiveGetPKInfoEvent;
import com.zentezo.zalnera.live.service.roomPk.event.LiveShowBulletinEvent;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveHeartBeatProtectEntrance;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean;
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveNotifyFanEvent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.livebusiness.kotlin.component.widget.js.WidgetFunctionInterface;
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager;
import com.zentezo.zalnera.livebusiness.kotlin.live.events.LiveFreshSpeakersEvent;
import com.zalnera.base.utils.ZalneRaStateUtils;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.PPPermissionHelper;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.zalnera.minigame.event.MiniGameAvatarClickEvent;
import com.zalnera.minigame.event.MiniGamePromptMsgEvent;
import com.zalnera.minigame.event.MiniGameStatusChangeEvent;
import com.zalnera.minigame.mvvm.contract.MiniGameProvider;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.events.live.LiveStudioMinRoomEvent;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.commonbusiness.base.models.events.LiveShowGiftPanelEvent;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveAtOnSeatUserListFragmentDismissEvent;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveTopContainerChangEvent;
import com.dorvinia.cylavik.livebusiness.common.component.LiveDataComponent;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveActivitiesManager;
import com.dorvinia.cylavik.livebusiness.common.models.cache.LiveCache;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveDataPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveMainPresenter;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveUtils;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveStartUserCardHelper;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import java.util.Iterator;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的直播间（主播端）
 */
public class MyLiveStudioActivity extends BaseLiveAnimActivity implements NotificationObserver,
        LiveChatListItem.OnUserIconListener,
        ScreenTopMessageView.OnScreenTopMessage, SetAppDisplayInfoFunction.JSFunctionLiveInterface, GetLiveRoomTypeInterface, LiveDataComponent.ILiveDataView,
        SoundFunctionInterface, BaseGameEmotionsView.OnLiveEmotionClickListener,
        FansNotifyComponent.IView, WidgetFunctionInterface, ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter,
        ILiveRoomGameParentContainer {

    public LiveMainPresenter mLiveMainPresenter;

    public long mLiveId;

    private long lastCheckTime = 0L;

    private boolean isKeyboardOpen = false;

    private ScreenTopMessageView screenTopMessageView;

    private LiveInputComponent.IPresenter inputPresenter;

    private LiveIToobarRenderView toolbarRenderView;

    private ActivityMyLiveBinding binding;

    private PopupWindow popupWindow;

    private boolean isFirstLayout;

    private boolean isAnimating;

    private LiveActivitiesManager activitiesManager;

    private View rootView;

    private LiveDanmuContainer danmuContainer;

    private LiveDanmuPresenter danmuPresenter;

    private LiveIRoomInfoHeadRankView headRankView;

    // 手机来电通话状态监听
    private CallStateListener phoneStateListener;

    protected LiveSvgaUserRelationLayout mUserRelationLayout;

    /**
     * 公聊与 消息
     */
    private LiveMainCommentContract.IPresenter commentPresenter;

    /**
     * 直播间游戏浮层
     */
    private RelativeLayout overlayLayout;

    private LiveSendGiftViewModel sendGiftViewModel;

    private LiveCastScreenViewModel castScreenViewModel;

    /**
     * 直播间聊天室数据控制
     */
    private LiveDataPresenter dataPresenter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEmojiClickEvent(EventEmojiClickEvent event) {
        MethodTracer.i(115073);
        showEmotionsPopup();
        MethodTracer.o(115073);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 打开歌单面板
    public void onEventMusicClickEvent(EventMusicClickEvent event) {
        MethodTracer.i(115140);
        if (PPPermissionHelper.INSTANCE.checkMusicPermission(this)) {
            LiveMusicDialogActivity.Companion.start(this);
        }
        MethodTracer.o(115140);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 主播退出直播间
    public void onExitLive(LiveRoomInfoCloseLiveEvent event) {
        MethodTracer.i(115158);
        onBackPressed();
        MethodTracer.o(115158);
    }

    @Override
    public void onHeartBeatProtectEntrance(@Nullable LiveHeartBeatProtectEntrance entrance) {
        MethodTracer.i(115131);
        if (headRankView != null) {
            headRankView.onHeartBeatProtectEntrance(entrance);
        }
        MethodTracer.o(115131);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MethodTracer.i(115039);
        PPLogUtil.logFormatted("onKeyDown");
        boolean onKeyDown = super.onKeyDown(keyCode, event);
        MethodTracer.o(115039);
        return onKeyDown;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveAtOnSeatUserListFragmentDismissEvent(LiveAtOnSeatUserListFragmentDismissEvent event) {
        MethodTracer.i(115092);
        // Does nothing for an invalid live id. A guest is first sent to login with request code
        // 4098. Only then is the keyboard opened after a delay.
        if (LiveUtils.isInvalidLive(mLiveId)) {
            MethodTracer.o(115092);
            return;
        }
        // 未登录时先跳转登录
        if (!LoginUserInfoUtil.isLogin() && getBaseActivity() != null) {
            ModuleServiceUtil.LoginService.module.loginEntranceForResult(getBaseActivity(), 4098);
            MethodTracer.o(115092);
            return;
        }
        if (toolbarRenderView != null) {
            toolbarRenderView.onSoftKeyboardOpen();
            toolbarRenderView.showKeyBordDelay();
        }
        MethodTracer.o(115092);
    }

    @Override
    public void onLiveBgChange(String bgUrl, CommonEffectInfo info, long effectId, boolean replace) {
        MethodTracer.i(115132);
        // The live id is passed as a string built by concatenation, for example 123 becomes "123".
        applyEffectBackground("" + getLiveId(), effectId, bgUrl, info, replace);
        MethodTracer.o(115132);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveCastScreenPushEvent(LiveCastScreenPushEvent event) {
        MethodTracer.i(115022);
        // Only push type 1 triggers a refetch of cast-screen info for this room.
        if (1 == event.getType()) {
            if (castScreenViewModel != null) {
                castScreenViewModel.fetchCastScreenInfo(mLiveId);
            }
        }
        MethodTracer.o(115022);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveChatSystemMsgEvent(LiveChatSystemMsgEvent event) {
        MethodTracer.i(115136);
        binding.liveChatContainer.addLocalSystemMessage(event.getMessage());
        MethodTracer.o(115136);
    }

    @Override
    public void onLiveEmotionClick(Emotion emotion) {
        MethodTracer.i(115068);
        // The emotion is dropped when checkCanTalk() returns true, and the emotion popup then
        // stays open.
        if (checkCanTalk()) {
            MethodTracer.o(115068);
            return;
        }
        // The emotion popup is closed before the local comment is added. The completion callback
        // is intentionally empty.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        LiveEmotion liveEmotion = LiveEmotion.from(emotion);
        binding.liveChatContainer.addLocalEmotionComment(liveEmotion, object -> {
        });
        MethodTracer.o(115068);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    // 麦位状态改变
    public void onLiveFreshSpeakersEvent(LiveFreshSpeakersEvent event) {
        MethodTracer.i(115089);
        if (mLiveMainPresenter != null) {
            // 狼人杀游戏进行中时，将所有麦位的说话状态重置
            if (MiniGameProvider.obtain(this, R.id.live_viewstub_mini_game).isWerewolfGameAndPlaying()) {
                Iterator<LiveSpeakerStateBean> iterator = event.getSpeakers().iterator();
                while (iterator.hasNext()) {
                    iterator.next().status = 0;
                }
            }
            mLiveMainPresenter.setSpeakerStatus(event.getSpeakers());
        }
        MethodTracer.o(115089);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGetPKInfoEvent(LiveGetPKInfoEvent event) {
        MethodTracer.i(115045);
        // A PK event with no PK info and type 1 sets the PK status to 1. Events that carry PK info
        // change nothing here.
        if (event.getPkInfo() == null) {
            if (event.getType() == 1) {
                LivePKHelper.INSTANCE.setPkStatus(1);
            }
        }
        MethodTracer.o(115045);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveModeChangeChangeEvent(LiveFunModeTypeChaneEvent event) {
        MethodTracer.i(115020);
        if (activitiesManager != null) {
            // The id comes from LivePlayerHelper, not mLiveId. The two are expected to match while
            // the anchor is in this room.
            activitiesManager.setLiveId(LivePlayerHelper.getInstance().getLiveId());
            activitiesManager.requestActivities();
        }
        MethodTracer.o(115020);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveModeChangeEvent(LiveModeChangeEvent event) {
        MethodTracer.i(115018);
        onPkBtnShow(LivePKHelper.INSTANCE.isPkBtnShow(), false);
        LiveModeManager modeManager = LiveModeManager.INSTANCE;
        // Entertainment and Sing modes skip the mic check. In any other mode, if the mic is
        // already off, call operation 4 is requested, and on a true response the mic is closed and
        // the toolbar icon is synced with the engine state.
        if (modeManager.getLiveMode() != LiveModeType.Entertainment && modeManager.getLiveMode() != LiveModeType.Sing) {
            if (!LiveEngineManager.INSTANCE.isMicOpen()) {
                // inputPresenter is used without a null check, so it must be set before a
                // LiveModeChangeEvent can arrive.
                inputPresenter.requestCallOperation(4, new BaseCallback<Boolean>() {
                    public void handleResult(Boolean data) {
                        MethodTracer.i(114979);
                        // data is unboxed, so a null response would throw. toolbarRenderView is
                        // also used here without the null check the other handlers apply.
                        if (data) {
                            LiveEngineManager.INSTANCE.closeMicrophone();
                            toolbarRenderView.setMyLiveMicStatus(LiveEngineManager.INSTANCE.isMicOpen());
                        }
                        MethodTracer.o(114979);
                    }

                    @Override
                    public void onResponse(Boolean data) {
                        MethodTracer.i(114980);
                        handleResult(data);
                        MethodTracer.o(114980);
                    }
                });
            }
        }

        // The activity list is refreshed with this room's id, while the fun-mode handler above
        // uses the player's current live id.
        if (activitiesManager != null) {
            activitiesManager.setLiveId(mLiveId);
            activitiesManager.requestActivities();
        }
        MethodTracer.o(115018);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 开播通知粉丝事件
    public void onLiveNotifyFanEvent(LiveNotifyFanEvent event) {
        MethodTracer.i(115071);
        reportAnchorLivePush();
        MethodTracer.o(115071);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePlaySettingEvent(LivePlaySettingEvent event) {
        MethodTracer.i(115074);
        if (mLiveMainPresenter != null) {
            LiveUtils.startActivitySafely(this, LiveFunCallListActivity.intentFor(this, mLiveId, mLiveMainPresenter.getTeamWarInfo(), LiveFunCallListActivity.SOURCE_PLAY));
        }
        MethodTracer.o(115074);
    }

    @Override
    public void onLiveRoomClose() {
        MethodTracer.i(115128);
        requestAnchorExitLive();
        MethodTracer.o(115128);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomShare(LiveRoomShareEvent event) {
        MethodTracer.i(115019);
        sendChatMessage(event.getShareContent());
        MethodTracer.o(115019);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSendImageMessageEvent(LiveSendImageMessageEvent event) {
        MethodTracer.i(115072);
        // 主播发送照片
        UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_ANCHOR_SEND_PHOTOS");
        pickChatImage();// 选择图片
        MethodTracer.o(115072);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveShowBulletinEvent(LiveShowBulletinEvent event) {
        MethodTracer.i(115046);
        // A bulletin request is served by simulating a click on the root view, so it runs whatever
        // click listener rootView has.
        rootView.performClick();
        MethodTracer.o(115046);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveShowGiftPanelEvent(LiveShowGiftPanelEvent event) {
        MethodTracer.i(115052);
        // Gift panel requests for another room are ignored.
        if (event.getLiveId() != mLiveId) {
            MethodTracer.o(115052);
            return;
        }
        // Team-war mode passes flags 7, and game mode passes gameType 16; otherwise each is 0. The
        // two checks are independent, so both can be set at once.
        int flags = FunModeManager.getInstance().isTeamWarMode() ? 7 : 0;
        int gameType = FunModeManager.getInstance().isGameMode() ? 16 : 0;
        // showNow commits synchronously under the tag "LiveGiftPanelFragment". It must run while
        // the fragment manager state is not yet saved.
        LiveGiftPanelFragment.newInstance(gameType, flags, null, false).setPanelSource(event.getPanelSource()).setTarget(event.getTargetId(), event.getTargetExtra()).showNow(getSupportFragmentManager(), "LiveGiftPanelFragment");
        MethodTracer.o(115052);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStudioMinRoomEvent(LiveStudioMinRoomEvent event) {
        MethodTracer.i(115021);
        // Skips the teardown when the host is gone or already finishing, so the minimize path is
        // not repeated.
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            MethodTracer.o(115021);
            return;
        }
        // isKeyboardOpen is set before tearing down the data presenter and live state, and only
        // then does the activity finish.
        isKeyboardOpen = true;
        // dataPresenter is used without a null check, so it must be initialized by the time this
        // event can fire.
        dataPresenter.onDestroy();
        ZalneRaStateUtils.INSTANCE.clearLiveState();
        finish();
        MethodTracer.o(115021);
    }

    /**
     * Runs on the main thread. When the event says the top container is visible, the margin
     * follows whether the danmu is currently shown. Otherwise it follows event.data, which is
     * unboxed here, so a null data on a hidden event would throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveTopContainerChangEvent(LiveTopContainerChangEvent event) {
        MethodTracer.i(115093);
        Logz.i("DANMU - 主播端 event.data = %s", event.data);
        if (event.visible) {
            if (danmuPresenter != null) {
                updateChatMargin(danmuPresenter.isDanmuShow());
            }
        } else {
            // Only reached when event.visible is false. event.data must be non-null on that path.
            updateChatMargin(event.data.booleanValue());
        }
        MethodTracer.o(115093);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserCardCloseEvent(LiveUserCardCloseEvent event) {
        MethodTracer.i(115055);
        // Without a receiver no gift is sent. Otherwise one unit of event.getGift() is sent from
        // source 1 to that receiver in this room.
        if (event.getReceiver() == null) {
            MethodTracer.o(115055);
            return;
        }
        sendGiftViewModel.setSource(1).setGiftCount(1).setGiftInfo(event.getGift()).sendGift(mLiveId, event.getReceiver(), 1, 1);
        MethodTracer.o(115055);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    // 初始化 用户关系Layou 视图
    public void onLiveUserRelationLayoutInitEvent(LiveUserRelationLayoutInitEvent event) {
        MethodTracer.i(115139);
        // The ViewStub can be inflated only once. The layout field guards against a second
        // inflate, after which the stub id no longer resolves.
        if (mUserRelationLayout == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.live_viewstub_user_relation_anim);
            viewStub.inflate();
            mUserRelationLayout = (LiveSvgaUserRelationLayout) findViewById(R.id.svga_user_relation);
        }
        MethodTracer.o(115139);
    }

    /**
     * 顶部消息隐藏后，状态栏恢复透明
     */
    @Override
    public void onMessageBeenHidden() {
        MethodTracer.i(115107);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        MethodTracer.o(115107);
    }

    @Override
    public void onMessageBeenShown() {
    }

    @Override
    public void onMessageButtonClick() {
        MethodTracer.i(115109);
        screenTopMessageView.dismiss();
        MethodTracer.o(115109);
    }

    @Override
    public void onMessageWillBeHidden() {
    }

    /**
     * 顶部消息将要显示，状态栏改为绿色背景
     */
    @Override
    public void onMessageWillBeShown() {
        MethodTracer.i(115108);
        // The status bar takes the top message's colour while the message shows, and returns to
        // transparent when it hides.
        getWindow().setStatusBarColor(getResources().getColor(R.color.color_10bfaf));
        MethodTracer.o(115108);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGameAvatarClickEvent(MiniGameAvatarClickEvent event) {
        MethodTracer.i(115134);
        if (event == null || event.getUserId() <= 0) {
            MethodTracer.o(115134);
            return;
        }
        // Ignores a null event or a non-positive user id. Only type 0 opens a user card, with
        // source 6 and lastCheckTime passed through.
        if (event.getType() == 0) {
            LiveStartUserCardHelper.showUserCard(MyLiveStudioActivity.this, event.getUserId(), mLiveId, lastCheckTime, 6);
        }
        MethodTracer.o(115134);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGamePromptMsgEvent(MiniGamePromptMsgEvent event) {
        MethodTracer.i(115137);
        // Only prompt type 0 is written into the chat as a local system message.
        if (event.getType() != 0) {
            MethodTracer.o(115137);
            return;
        }
        binding.liveChatContainer.addLocalSystemMessage(event.getMessage());
        MethodTracer.o(115137);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGameStatusChangeEvent(MiniGameStatusChangeEvent event) {
        MethodTracer.i(115094);
        // Only status 0 recalculates the chat margin, using the current danmu visibility.
        if (event.getStatus() != 0) {
            MethodTracer.o(115094);
            return;
        }
        if (danmuPresenter != null) {
            updateChatMargin(danmuPresenter.isDanmuShow());
        }
        MethodTracer.o(115094);
    }

    @Override
    public void onNotify(String key, final Object obj) {
        MethodTracer.i(115084);
        PPLogUtil.logFormatted("onNotify key=%s,obj=%s", key, obj);
        // key is dereferenced directly, so onNotify must never be called with a null key. The
        // "updateMessageState" branch compares the other way round and tolerates null.
        if (key.equals("live_state")) {
            // For "live_state" the payload must be a Long. Any other type throws
            // ClassCastException, and a null payload throws on unboxing.
            long liveId = (Long) obj;
            if (liveId == mLiveId) {
                // Assumes LiveCache already holds an entry for this live. A missing entry would
                // throw here.
                int state = LiveCache.getInstance().getLive(liveId).state;
                // State -2 closes the room locally and finishes the activity. isAnimating is set
                // before handleCloseLive so later code sees the close as already in progress.
                // State -1 asks the server to end the anchor's live instead. Any other state is
                // ignored.
                if (state == -2) {
                    isAnimating = true;
                    handleCloseLive();
                    finish();
                } else if (state == -1) {
                    requestAnchorExitLive();
                }
            }
        } else if ("updateMessageState".equals(key)) {
            if (toolbarRenderView != null) {
                toolbarRenderView.renderMessageCount();
            }
        }
        MethodTracer.o(115084);
    }

    @Override
    protected void onPause() {
        MethodTracer.i(115028);
        super.onPause();
        // Resetting isFirstLayout on pause means the next layout pass is treated as the first one
        // again.
        isFirstLayout = false;
        MethodTracer.o(115028);
    }
}
