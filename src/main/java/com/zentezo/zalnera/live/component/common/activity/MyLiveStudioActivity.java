/*
 * Runs the host's own live room screen from setup to teardown. preInit takes the room id from the
 * intent or saved state, resets the shared room singletons and starts phone-state listening.
 * initView inflates the binding and wires the header, danmu, chat list and toolbar, and initData
 * then builds presenters and view models on those views and subscribes to push topics. After that,
 * LiveData observers, EventBus subscribers and NotificationCenter notices drive the screen: mode
 * switches for fun seats, mini games, PK rounds, cast screen and votes, plus chat panel sizing and
 * the room background. Lifecycle callbacks pause and resume polling, the elapsed-time ticker and
 * the activities manager, and onDestroy unregisters everything and either leaves the channel or
 * hands the engine to the mini live.
 */
package com.zentezo.zalnera.live.component.common.activity;
import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentManager;
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.FireWorkView;
import com.zentezo.zalnera.live.component.roomSeat.event.FunDataInitiativeEvent;
import com.zentezo.zalnera.live.component.common.widget.LiveViewPager;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomPk.delegate.LiveCrossRoomPKDialogDelegate;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveModeChangeEvent;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveDolphinViewDelegate;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveRoundPkDialogDelegate;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.dorvinia.cylavik.livebusiness.common.views.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.contract.WidgetFunctionInterface;
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager;
import com.zentezo.zalnera.live.service.common.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.live.service.common.event.LiveRoomTypeEvent;
import com.zentezo.zalnera.live.service.common.manager.JockeyLiveManager;
import com.zentezo.zalnera.live.service.common.manager.LiveActivitiesManager;
import com.zentezo.zalnera.live.service.common.mvp.presenter.AvatarWidgetPresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveMainPresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveWidgetPresenter;
import com.zentezo.zalnera.live.service.common.mvvm.vm.LiveDataViewModel;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.scene.IRoomInfoTopicContract;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel;
import com.zentezo.zalnera.live.service.roomShare.LiveInviteShareComponent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.dorvinia.cylavik.livebusiness.mylive.component.FansNotifyComponent;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.bean.PPSimpleShareLiveInfo;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.zalnera.dolphin.mvvm.PPDolphinRoundPKViewModel;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import java.util.Locale;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.view.ViewStub;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.zentezo.component.basetool.network.ConnectivityUtils;
import com.zentezo.zalnera.live.component.roomCastScreen.fragment.LiveCastScreenPanelFragment;
import com.zentezo.zalnera.live.component.roomPk.fragment.LivePkPanelFragment;
import com.zentezo.zalnera.live.component.roomToolbar.ui.activity.LiveMusicDialogActivity;
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber;
import com.zentezo.zalnera.live.service.common.manager.StatusManager;
import com.zentezo.zalnera.live.service.common.utils.LiveRoomWidgetComponent;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.zentezo.zalnera.live.service.roomCastScreen.bean.LiveCastScreenInfo;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentView;
import com.zentezo.zalnera.live.service.roomChat.mvp.presenter.LiveMainCommentPresenter;
import com.zentezo.zalnera.live.service.roomMember.mvp.presenter.LiveInputPresenter;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveMusicPlayManager;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import java.util.List;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import androidx.lifecycle.ViewModelProvider;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveFunCallListActivity;
import com.zentezo.zalnera.live.component.roomSeat.ui.fragment.FunSeatContainerFragment;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveBaseToolBarClickListener;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCarouselRoomEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.zentezo.zalnera.live.service.roomChat.cache.LiveBubbleEffectCache;
import com.zentezo.zalnera.live.service.roomChat.platform.RoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWolfHelper2;
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType;
import com.zentezo.zalnera.live.service.roomSeat.event.LiveEmotionEvent;
import com.zalnera.common.log.PPCommonLogServiceProvider;
import com.zalnera.minigame.ui.fragment.MiniGameFragment;
import com.dorvinia.cylavik.common.base.utils.PermissionUtil;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.Observer;
import com.zentezo.zalnera.live.component.roomVote.fragment.LiveVotePanelFragment;
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider;
import com.zentezo.zalnera.live.service.common.utils.FunModeTypeCenter;
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData;
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch;
import com.zentezo.zalnera.live.service.roomVote.manager.LiveVoteManager;
import com.zalnera.common.bean.CallChannel;
import com.zalnera.itnet.ITNetNewPushConfig;
import android.content.Intent;
import android.os.Build;
import androidx.fragment.app.FragmentActivity;
import com.dorvinia.cylavik.livebusiness.common.comment.views.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomInfo.util.AnchorExitLiveDialogHelper;
import com.zentezo.zalnera.live.component.roomSeat.ui.flow.UiEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.flow.UiState;
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueInfo;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGamePanelChangeEvent;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate;
import com.zentezo.zalnera.live.service.roomInfo.bean.CloseLiveResult;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.scene.IAnchorExitLiveRoomSceneContract;
import com.zentezo.zalnera.live.service.roomSeat.datestore.LiveRoomSeatDataStoreServiceProvider;
import com.zalnera.base.utils.SettingMmkvUtils;
import com.zalnera.dolphin.mvvm.flow.PPDolphinRoundUiEvent;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import java.util.ArrayList;
import android.graphics.Bitmap;
import android.view.Gravity;
import androidx.core.content.ContextCompat;
import com.zentezo.zalnera.live.component.common.widget.guide.IBaseGudieView;
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveEffectPlayFragment;
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveGiftPanelFragment;
import com.zentezo.zalnera.live.service.common.bean.LiveRankInfo;
import com.zentezo.zalnera.livebusiness.kotlin.common.buried.LiveBuriedReportUtil;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.presenter.ILiveBubbleEffectPresenter;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGameGiftSecondSelectEvent;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceSeatClickRegionEvent;
import com.zentezo.zalnera.live.service.roomGame.util.LivePalaceConstant;
import com.zentezo.zalnera.live.service.roomSeat.event.LivePalaceGameResultEffectPlay;
import com.zalnera.base.utils.guide.PPGuide;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.utils.PopWindowUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import java.util.Objects;
import kotlin.jvm.functions.Function1;
import android.view.MotionEvent;
import androidx.annotation.Nullable;
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus;
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundStatus;
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundTeamType;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.zalnera.live.component.roomGame.fragment.LiveMiniGameFragment;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveGameProxyFragment;
import com.zentezo.zalnera.live.service.roomGift.event.LiveSendGiftPopupEvent;
import com.zentezo.zalnera.live.service.roomInteractivePlay.service.LiveInteractiveManager;
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKInfo;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKManager;
import com.zalnera.minigame.mvvm.contract.MiniGameViewModels;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.widget.LiveAnimWebView;
import com.dorvinia.cylavik.livebusiness.common.views.LiveLizhiText;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveRoomChatSendCommentCallBack;
import com.zentezo.zalnera.live.component.roomChat.event.LiveRefreshBubbleEffectEvent;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveRoomBulletinDialog;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveListenerDurationTask;
import com.zentezo.zalnera.live.service.common.buriedPoint.WheatDurationTask;
import com.zentezo.zalnera.live.service.common.event.LiveUserHeadClickEvent;
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper;
import com.zentezo.zalnera.live.service.common.utils.RedPacketUtil;
import com.zentezo.zalnera.live.service.roomChat.bean.EmotionCache;
import com.zentezo.zalnera.live.service.roomGame.manager.LivePalaceFloatScreenManager;
import com.zentezo.zalnera.live.service.roomGift.bean.LiveDanmu;
import com.zentezo.zalnera.live.service.roomInfo.platform.RoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveInviteDialogManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveAllStarPlanEntrance;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.FansNotifyPresenter;
import com.zalnera.base.utils.ZalneRaStateUtils;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.listeners.live.RoomTypeCallback;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveAnimEffectRes;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import android.app.Activity;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.view.KeyEvent;
import android.view.WindowManager;
import com.zentezo.zalnera.live.component.roomChat.event.LiveCastScreenPushEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveChatEnterNoticeUserEvent;
import com.zentezo.zalnera.live.component.roomInfo.event.LiveRoomInfoCloseLiveEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LikeMomentResultActivity;
import com.zentezo.zalnera.live.component.roomToolbar.event.EventEmojiClickEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.EventMusicClickEvent;
import com.zentezo.zalnera.live.service.common.event.LiveAtOnSeatUserListFragmentDismissEvent;
import com.zentezo.zalnera.live.service.common.event.LiveAtUserEvent;
import com.zentezo.zalnera.live.service.common.event.LiveAtUserListSelectEvent;
import com.zentezo.zalnera.live.service.roomChat.bean.Emotion;
import com.zentezo.zalnera.live.service.roomChat.cache.LiveUserDecorationCache;
import com.zentezo.zalnera.live.service.roomChat.event.LiveChatSystemMsgEvent;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKEffectManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveHeartBeatProtectEntrance;
import com.zentezo.zalnera.live.service.roomSeat.manager.LivePalaceEffectManager;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunLikeMomentEvent;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.base.utils.PPPermissionHelper;
import com.zalnera.common.events.EndLiveEvent;
import com.zalnera.common.svga.SvgaLocalManager;
import com.zalnera.component.ui.dialog.DialogExtKt;
import androidx.annotation.NonNull;
import com.zentezo.zalnera.live.component.roomPlayerTool.dialog.PlayerToolsTipDialogUtils;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveUserCardCloseEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveUserRelationLayoutInitEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.LivePlaySettingEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.LiveRoomShareEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.LiveSendImageMessageEvent;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.event.LiveTopContainerChangEvent;
import com.zentezo.zalnera.live.service.common.popuptask.LiveMiniGameAchievementPopupTask;
import com.zentezo.zalnera.live.service.roomGame.event.LiveFunModeTypeChaneEvent;
import com.zentezo.zalnera.live.service.roomPk.buriedPoint.LivePKCobuber;
import com.zentezo.zalnera.live.service.roomPk.event.LiveGetPKInfoEvent;
import com.zentezo.zalnera.live.service.roomPk.event.LiveShowBulletinEvent;
import com.zentezo.zalnera.live.service.roomPlayerTool.event.PlayerToolsPushActionEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunListChangeEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveNotifyFanEvent;
import com.zalnera.common.bean.PPProgramBean;
import com.zalnera.minigame.event.MiniGameAvatarClickEvent;
import com.zalnera.minigame.event.MiniGamePromptMsgEvent;
import com.zalnera.minigame.event.MiniGameStartedEvent;
import com.dorvinia.cylavik.common.base.events.live.LiveStudioMinRoomEvent;
import com.dorvinia.cylavik.common.base.events.minigame.MiniGameAchievementActionEvent;
import com.dorvinia.cylavik.commonbusiness.base.models.events.LiveShowGiftPanelEvent;
import com.zentezo.zalnera.live.component.roomMini.LiveRoomMiniViewManager;
import com.zentezo.zalnera.live.component.roomSeat.event.SyncRemoteMicStateEvent;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive;
import com.zentezo.zalnera.live.service.roomGame.event.LiveMinGameShowReportEvent;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGameSendGiftEvent;
import com.zentezo.zalnera.live.service.roomGift.event.LivePalaceGameSecondTargetUserViewShowEvent;
import com.zentezo.zalnera.live.service.roomGift.event.LiveUserRelationEvent;
import com.zentezo.zalnera.live.service.roomGift.event.ShowLiveGiftPanelEvent;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftProductViewModel;
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager;
import com.zentezo.zalnera.live.service.roomPk.event.LivePkShowExpandEvent;
import com.zalnera.base.utils.SystemUtils;
import com.zalnera.common.utils.ActionJumpUtils;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import java.util.HashMap;
import java.util.Map;
import android.app.Dialog;
import android.widget.TextView;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;
import com.zentezo.zalnera.live.service.common.manager.MyLiveSendMessageManager;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.zentezo.zalnera.live.service.roomSeat.manager.LiveFunGuestJoinCallManager;
import com.zalnera.common.utils.CommonNotificationUtils;
import com.dorvinia.cylavik.common.base.models.bean.live.WidgetArea;
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils;
import com.dorvinia.cylavik.common.base.utils.WeakRunnable;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.uploadlibrary.LzUploadManager;

/**
 * The activity is itself the listener for the screen-top message bar, the JS display bridge, room
 * type and sound queries, the emotion panel, the fans-notify view, widget area callbacks, the soft
 * keyboard delegate, the mini-game container and the chat list. Those components therefore call
 * straight back into the methods below. Tracked methods open with MethodTracer.i and close with
 * MethodTracer.o under the same number, and each early return calls MethodTracer.o first so the
 * pair stays matched.
 */
public class MyLiveStudioActivity extends BaseLiveAnimActivity
        implements NotificationObserver,
                ScreenTopMessageView.OnScreenTopMessage,
                SetAppDisplayInfoFunction.JSFunctionLiveInterface,
                GetLiveRoomTypeInterface,
                SoundFunctionInterface,
                BaseGameEmotionsView.OnLiveEmotionClickListener,
                FansNotifyComponent.IView,
                WidgetFunctionInterface,
                ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter,
                ILiveMiniGameParentContainer,
                LiveIChatListCallback {


    /**
     * Static copy of the room id. Each intentFor overload sets it when the id is positive, and
     * preInit sets it again from mLiveId. applyLiveBg compares incoming background updates against
     * it, so updates for another room are dropped.
     */
    public static long currentLiveId;
    /**
     * Computed once when the class loads: a quarter of the screen height in pixels, not of the
     * width. The global layout listener treats a vertical jump of the input box at least this
     * large as the keyboard opening or closing. For example, a 2400-pixel-high screen gives a
     * threshold of 600.
     */
    private static final int quarterScreenWidth = ViewUtils.getScreenHeight(ApplicationContext.getAppContext()) / 4;
    public static int funModeType = 0;

    /**
     * Timer behind the fans-notify countdown dialog. Showing a new dialog cancels the previous
     * timer first, and onDestroy cancels the last one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set to true on both minimise paths, the back-press minimise callback and the minimise event,
     * just before the screen finishes.
     */
    private boolean isCountingDown = false;

    private ActivityMyLiveBinding binding;

    /**
     * Guards requestJoinChannel against repeat requests. It is set while the record-audio
     * permission request is outstanding, and a granted result in onRequestPermissionsResult clears
     * it before retrying the join.
     */
    private boolean isPlayerReady = false;
    /**
     * Debounced task that shows the chat top description again one second after the latest top
     * system description. It is created once, cancelled and re-posted on each new description, and
     * cancelled in onDestroy.
     */
    private Runnable pendingTask;
    private Runnable delayedTask;
    private CommonEffectInfo effectInfo;
    private ActivitySoftKeyboardDelgate softKeyboardDelegate;
    private LiveEmotionsView emotionsView;
    /**
     * Last first-fun-mode value seen by onUpdateFirstFunMode: 1 for fun mode, 2 otherwise. Because
     * it starts at 0, the first event always restarts the activities manager.
     */
    private int funMode = 0;
    /**
     * Whether the chat list is in its tall state. toggleChatPanel flips it, recoverChatHeight sets
     * it true and the mini-game layout sets it false. setChatExpanded shows the top description
     * view only while it is true.
     */
    private boolean isChatExpanded = true;
    protected LiveSvgaUserRelationLayout userRelationLayout;
    private PopupWindow popupWindow;
    /**
     * Read from the from-channel intent extra in preInit. When it is set, the stored publishing
     * live id is cleared instead of recorded.
     */
    private boolean hasLoadedConfig;

    /**
     * Dedup key for dolphin session events, built as scene instance id, an underscore and the
     * status. An event with the key already seen is skipped. releaseRoundPkDialog resets it to
     * empty so the same session status can be handled again.
     */
    private String lastSessionKey;
    private String extraInfoText;

    /**
     * Set when the live is reported over (status -2 from a notification or a status update).
     * onDestroy then shows a notice dialog on the top alive activity.
     */
    private boolean isChatListShown;

    public LiveIRoomInfoHeadView mMyLiveHeadView;

    /**
     * Receives call-state changes from the telephony manager. It is registered in preInit and
     * removed in onDestroy.
     */
    private CallStateListener phoneStateListener;

    /**
     * Animator that slides the seat panel from a negative offset back to zero when the chat leaves
     * its compact layout. cancelLayoutAnimator finishes and drops a running one before any new
     * layout change.
     */
    private ValueAnimator bgFadeAnimator;

    /**
     * True between onStop and onStart, and forced true just before a forced close.
     * onUpdateShouldClose ignores close requests while it is set, and the activities manager
     * receives it when its listener is attached.
     */
    private boolean isInBackground;

    public LiveMainPresenter mLiveMainPresenter;

    /**
     * Dedup key for dolphin round status events, built like lastSessionKey from scene instance id
     * and status. It is cleared together with lastSessionKey.
     */
    private String liveTitleText;
    private ValueAnimator chatAnimator;
    /**
     * PK entry button found in initView. onPkBtnShow and updateCrossRoomPk change its visibility
     * and status.
     */
    private LivePKButton pkButton;

    private int currentMode;

    /**
     * Sends gifts for user-card and palace-game gift events. It is taken from the activity's
     * ViewModelProvider in initViewModels.
     */
    private LiveSendGiftViewModel sendGiftViewModel;

    /**
     * Weak runnable that releases the activities manager one minute after onStop. It is removed
     * when the screen starts again, when the manager is re-registered and in onDestroy.
     */
    private ActivityWeakRunnable delayedRunnable;

    /**
     * Chat toolbar view, found in initLiveChatToolbar. Many handlers use it without a null check,
     * so they rely on initView having run. onDestroy nulls it.
     */
    private LiveIToobarRenderView toolbarRenderView;

    private IRoomChatPlatformService chatPlatformService;
    private TelephonyManager telephonyManager;
    private FrameLayout contentContainer;

    /**
     * Whether the keyboard or emoji panel currently pushes the chat into its compact layout.
     * updateLiveRoomLayout relayouts only when this changes. While it is true, the rank view is
     * hidden and the chat list's top margin is forced to 0.
     */
    private boolean isGuideVisible = false;
    private LiveConfigViewModel configViewModel;
    private IGuideViewer guideViewer;
    private AvatarWidgetPresenter avatarWidgetPresenter;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * True between onResume and onPause. The global layout listener ignores keyboard-sized jumps
     * while it is false, so layout changes around pause are not taken as keyboard events.
     */
    private boolean guideShown;
    /**
     * Set by the first onResume. From the second resume on, a pending audio-client dialog is
     * checked again.
     */
    private boolean hasResumedOnce;
    private PPDolphinRoundPKViewModel dolphinPkViewModel;
    private LiveDolphinViewDelegate dolphinViewDelegate;
    private LiveRoundPkDialogDelegate roundPkDialogDelegate;
    private LiveCrossRoomPKDialogDelegate crossRoomPkDialogDelegate;

    /**
     * Id of the palace game whose panel was opened last. A different id opens the panel again, and
     * the same id with game status 2 closes it.
     */
    private long currentPalaceGameId;

    /**
     * Room id for this screen, set in preInit. Nearly every presenter, view and request reads it.
     */
    public long mLiveId;
    private RelativeLayout relativeContainer;
    private LiveIRoomInfoHeadRankView headRankView;
    private View bottomContainerView;
    private View headerView;
    /**
     * Room info platform contract, fetched in initData. Topic queries and the anchor exit request
     * go through it, and both are skipped while it is null.
     */
    private IRoomInfoPlatformService roomInfoPlatformService;

    private LiveMainCommentContract.IPresenter commentPresenter;
    private LiveMainCommentContract.IView commentView;
    private FunModeViewModel funModeViewModel;
    private LiveDataViewModel liveDataViewModel;

    private LiveInputComponent.IPresenter inputPresenter;
    private View emotionPanelView;
    private LiveWidgetPresenter widgetPresenter;
    private FansNotifyComponent.IPresenter fansNotifyPresenter;
    private FireWorkView fireWorkView;
    private LiveDanmuPresenter danmuPresenter;

    private LiveActivitiesManager activitiesManager;
    private LiveActivitiesManager.LiveActivitiesListener activitiesListener;

    private LiveInviteShareComponent inviteShareComponent;
    private LiveDanmuContainer danmuContainer;
    private LiveCastScreenViewModel castScreenViewModel;
    /**
     * Wrapper of the countdown dialog shown last by showCountDownDialog.
     */
    private SafeDialog loadingDialog;
    private View dialogHolderView;
    private boolean castScreenFlag;
    /**
     * Set when the phone rings or goes off hook, and cleared when it goes idle. An idle callback
     * while it is false is dropped, so a call end is only announced after a call start.
     */
    private boolean isCalling;
    /**
     * Holds the cast-screen ViewStub after its first inflation. ViewStub forwards setVisibility to
     * its inflated view, so later shows and removals toggle the panel through this reference.
     */
    private View castScreenView;
    private ScreenTopMessageView screenTopMessageView;
    /**
     * Handler bound to the looper of the thread that constructs the activity. It drives the
     * one-second elapsed-time ticker.
     */
    private Handler handler = new Handler();
    /**
     * Radio id from the latest user-plus data, passed as the source id when user cards are opened.
     * It stays 0 until the first user-plus update.
     */
    private long cardSourceId = 0L;
    // Advances the elapsed time by one second and schedules the next tick
    private Runnable timeTickRunnable = new Runnable() {
        @Override
        public void run() {
            MethodTracer.i(16797);
            MyLiveStudioActivity activity = MyLiveStudioActivity.this;
            MyLiveStudioActivity.setEnterTime(activity, MyLiveStudioActivity.accessEnterTime(activity) + 1000L);
            // The runnable is read from the field rather than passed as this, so whatever
            // runnable the field holds at post time is the one that gets scheduled next.
            MyLiveStudioActivity.accessHandler(MyLiveStudioActivity.this)
                    .postDelayed(MyLiveStudioActivity.this.timeTickRunnable, 1000L);
            MethodTracer.o(16797);
        }
    };
    /**
     * Set when the anchor confirms leaving through onLiveClosed's exit dialog.
     */
    public boolean isCloseLive = false;
    public static final String KEY_LIVE_ID = "key_live_id";
    public static final String KEY_IS_SAVE_RECORD = "key_is_save_record";
    public static final String KEY_IS_FROM_CRASH = "key_is_from_crash";
    public static final String KEY_SHOWN_SHARE_VIEW = "key_shown_share_view";
    public static final String KEY_HIDE_MODE_RECOVER_LIVE_ID = "key_hide_mode_recover_live_id";
    public static final String KEY_IS_FROM_CHANNEL = "key_is_from_channel";

    /**
     * True when the screen is rebuilt from saved state carrying the reboot flag. It suppresses the
     * delayed share in preInit.
     */
    private boolean isRebootLive = false;
    /**
     * Read in onDestroy to choose between leaving fun mode and the channel (false) and switching
     * the engine to the mini live (true).
     */
    private boolean isLiveStarted;
    /**
     * Elapsed-time value in milliseconds. The ticker adds 1000 each second, and a status-1 update
     * with a larger server time replaces it.
     */
    private long enterTime;

    /**
     * Starts from the share-view intent extra, which also schedules a delayed share. It is then
     * cleared on resume and set on pause. hasTranslucentActivityOnTop reports true only while it
     * is set and the screen is in the foreground and alive.
     */
    private boolean isCrossRoomPk;

    /**
     * Joins the voice channel as the anchor once the record permission is granted.
     */
    private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();
    /**
     * Kept as one instance so postChatTask and onDestroy can remove a pending post of it. It
     * scrolls the chat list to its bottom.
     */
    private final Runnable hideSeatEffectsRunnable;
    /**
     * Gives the cross-room PK delegate access to the dialog fragment manager and the root frame
     * that parents the mini view.
     */
    private final LiveCrossRoomPKDialogDelegate.Host crossRoomPkHost;
    private boolean isRoomReady;

    /**
     * Builds the members that capture this activity. The host returns no fragment manager once the
     * screen is finishing or destroyed, so the PK delegate gets null instead of a dead manager.
     * The mini view parent is null until initView has inflated the binding.
     */
    public MyLiveStudioActivity() {
        MyLiveStudioActivity activity = this;
        hideSeatEffectsRunnable = () -> activity.hideSeatEffects();
        crossRoomPkHost = new LiveCrossRoomPKDialogDelegate.Host() {
            @Override
            public FragmentManager getDialogFragmentManager() {
                MethodTracer.i(16833);
                if (!MyLiveStudioActivity.this.isFinishing() && !MyLiveStudioActivity.this.isDestroyed()) {
                    FragmentManager supportFragmentManager = MyLiveStudioActivity.this.getSupportFragmentManager();
                    MethodTracer.o(16833);
                    return supportFragmentManager;
                }
                MethodTracer.o(16833);
                return null;
            }

            @Override
            public View getMiniViewParent() {
                if (MyLiveStudioActivity.this.binding == null) {
                    return null;
                }
                return MyLiveStudioActivity.this.binding.rootFrame;
            }
        };
        // Palace game id starts at 0, so the first palace game data that carries an id always
        // opens the panel.
        isRoomReady = false;
        currentPalaceGameId = 0L;
    }

    /**
     * Called by the global layout listener when the input box drops by at least the threshold. It
     * releases the chat list from being held at the bottom.
     */
    private void handleSoftKeyboardClose() {
        MethodTracer.i(16940);
        PPLogUtil.logFormatted("%s handleSoftKeyboardClose");
        binding.liveStudioMainChatContainer.setListAtBottom(false);
        MethodTracer.o(16940);
    }

    /**
     * Callback of the topic query. It builds share info from the current user id, this room's id,
     * the queried title, description and image and the given name, then opens the invite dialog. A
     * finishing or destroyed screen shows nothing. The method returns null because the Kotlin
     * caller takes a Unit result.
     */
    private Unit shareLiveInfo(String userName, String liveTitle, String liveDescription, String imagePhotoUrl) {
        MethodTracer.i(17076);
        if (isFinishing() || isDestroyed()) {
            MethodTracer.o(17076);
            return null;
        }
        if (inviteShareComponent != null) {
            inviteShareComponent.showInviteDialog(new PPSimpleShareLiveInfo(
                    JockeyLiveManager.getInstance().getCurrentUserId(),
                    getLiveId(),
                    liveTitle,
                    liveDescription,
                    imagePhotoUrl,
                    userName));
        }
        MethodTracer.o(17076);
        return null;
    }

    /**
     * Syncs the interactive entrance with the player's online count first. The argument is true
     * only in fun round-PK mode: then the dolphin delegate is created if needed and shows scorer
     * seats. Otherwise the dolphin view and the round PK dialog are released, which also clears
     * both dolphin dedup keys.
     */
    private void refreshSeatLayout(boolean isLightMode) {
        MethodTracer.i(16984);
        syncInteractiveLive(LivePlayerHelper.getInstance().getOnlineCount());
        if (isLightMode) {
            clearDolphinViewDelegate();
        } else {
            releaseDolphinView();
            releaseRoundPkDialog();
        }
        MethodTracer.o(16984);
    }

    /**
     * Called by the global layout listener when the input box rises by at least the threshold. It
     * reports the input click, releases the chat list from the bottom and lets the toolbar react
     * to the open keyboard.
     */
    private void handleSoftKeyboardOpen() {
        MethodTracer.i(16939);
        PPLogUtil.logFormatted("%s handleSoftKeyboardOpen");
        CobubEventUtils.reportLiveInputClick();
        binding.liveStudioMainChatContainer.setListAtBottom(false);
        if (toolbarRenderView != null) {
            toolbarRenderView.onSoftKeyboardOpen();
        }
        MethodTracer.o(16939);
    }

    /**
     * 查询主题 和分享
     */
    private void queryTopicAndShare(String userName) {
        MethodTracer.i(17075);
        if (isFinishing() || isDestroyed()) {
            MethodTracer.o(17075);
            return;
        }
        // The invite component is created on first use with this room's id and then reused.
        // releaseComponents releases it.
        if (inviteShareComponent == null) {
            inviteShareComponent = new LiveInviteShareComponent.Builder()
                    .setLiveId(getLiveId())
                    .build();
        }
        // The topic query answers asynchronously, which is why shareLiveInfo checks again that the
        // screen is alive. Without the room info contract no share appears.
        IRoomInfoTopicContract opService = roomInfoPlatformService;
        if (opService != null) {
            opService.queryTopic(getLiveId(), (liveTitle, liveDescription, imagePhotoUrl) -> shareLiveInfo(userName, liveTitle, liveDescription, imagePhotoUrl));
        }
        MethodTracer.o(17075);
    }

    /**
     * Flips the engine mic first, then reads the new state for every later step. The reported
     * status is 0 when the mic is now open and 1 when it is closed. The toolbar icon and the toast
     * follow the same state.
     */
    private void toggleMicMute() {
        MethodTracer.i(16935);
        LiveEngineManager engineManager = LiveEngineManager.INSTANCE;
        engineManager.toggleMic();
        UmsAgent.f(getContext(),
                "EVENT_LIVE_STATION_VIEW_MUTE", String.format(Locale.CHINA, "{\"status\":\"%d\"}", engineManager.isMicOpen() ? 0 : 1));
        toolbarRenderView.setMyLiveMicStatus(engineManager.isMicOpen());
        ShowUtils.showConfigToast(this,
                getString(engineManager.isMicOpen() ?
                        com.dorvinia.cylavik.livebusiness.R.string.mlive_open_mic_tip :
                        com.dorvinia.cylavik.livebusiness.R.string.mlive_close_mic_tip));
        MethodTracer.o(16935);
    }

    /**
     * Hides the quick gift button once a dolphin round leaves its singing phase or the singer is
     * the current user.
     */
    private void stopDolphinRound() {
        MethodTracer.i(16988);
        if (dolphinViewDelegate != null) {
            dolphinViewDelegate.resetQuickGiftButton();
        }
        MethodTracer.o(16988);
    }

    /**
     * Sets top margins for the danmu container and the chat list. topLayoutSpace is half the game
     * content height plus the status bar height, and only when isGame is true in an active fun
     * mode. For example, a game height of 600 and a status bar of 80 give 380. Mode eleven pins
     * the danmu at 68dp whatever the game.
     */
    private void updateChatLayoutMargin(boolean isGame) {
        MethodTracer.i(16967);
        boolean isFunIsOpen = isInFunModeRoom();
        int topLayoutSpace = 0;
        if (isGame && isFunIsOpen) {
            topLayoutSpace = getInteractGameViewHeight() / 2 + LiveViewPager.statusBarHeight;
        }
        if (danmuContainer != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) danmuContainer.getLayoutParams();
            if (FunModeManager.getInstance().isModeEleven()) {
                params.setMargins(0, ViewUtils.dpToPx(68.0F), 0, 0);
            } else {
                params.setMargins(0, topLayoutSpace, 0, 0);
            }
            danmuContainer.setLayoutParams(params);
        }
        // In an active fun mode the chat takes the mini-game layout rather than a margin. Outside
        // it, a compact keyboard or emoji state forces the margin to 0.
        if (isFunIsOpen) {
            updateMiniGameModeChatHeight();
        } else {
            if (binding.liveStudioMainChatContainer != null) {
                if (isGuideVisible) {
                    topLayoutSpace = 0;
                }
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) binding.liveStudioMainChatContainer.getLayoutParams();
                marginParams.setMargins(0, topLayoutSpace, 0, 0);
                binding.liveStudioMainChatContainer.setLayoutParams(marginParams);
            }
        }
        MethodTracer.o(16967);
    }

    /**
     * Only status 1 with a server time larger than the local value moves enterTime forward, so the
     * ticker never jumps back. For example, enterTime 60000 with server 65000 becomes 65000, while
     * server 50000 leaves 60000. The status is rendered either way, which starts or stops the
     * ticker.
     */
    private void updateMaxLiveTime(long serverTime, int status) {
        MethodTracer.i(16952);
        if (status == 1 && serverTime > enterTime) {
            enterTime = Math.abs(serverTime);
        }
        renderLiveStatus(status);
        MethodTracer.o(16952);
    }

    /**
     * Replaces any previous manager and listener. The pending release runnable is removed and the
     * old listener unregistered first, so EventBus never holds two listeners for this screen.
     */
    private void registerLiveActivities() {
        MethodTracer.i(16889);
        if (delayedRunnable != null) {
            ApplicationUtils.mainHandler.removeCallbacks(delayedRunnable);
        }
        if (activitiesListener != null && EventBus.getDefault().isRegistered(activitiesListener)) {
            EventBus.getDefault().unregister(activitiesListener);
        }
        activitiesManager = new LiveActivitiesManager(this, LiveActivitiesManager.sDefaultState);
        activitiesListener = new LiveActivitiesManager.LiveActivitiesListener() {
            @Override
            public ViewGroup getViewContainer() {
                MethodTracer.i(16836);
                if (MyLiveStudioActivity.this.binding.liveH5Container != null
                        && MyLiveStudioActivity.this.binding.liveH5Container.getChildCount() > 0) {
                    View tempView = MyLiveStudioActivity.this.binding.liveH5Container.getChildAt(0);
                    if (tempView != null && tempView instanceof ViewGroup) {
                        ViewGroup webParent = ((ViewGroup) tempView);
                        MethodTracer.o(16836);
                        return webParent;
                    }
                }
                MethodTracer.o(16836);
                return null;
            }

            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onLiveModeChangeEvent(LiveModeChangeEvent event) {
                MethodTracer.i(16837);
                LiveRoomTypeEvent liveRoomTypeEvent = new LiveRoomTypeEvent(mLiveId, 1);
                EventBus.getDefault().post(liveRoomTypeEvent);
                MethodTracer.o(16837);
            }
        };
        // The background flag is passed as the manager attaches, so a manager created while
        // stopped starts in its background state.
        activitiesManager.setListener(activitiesListener, isInBackground);
        EventBus.getDefault().register(activitiesListener);
        MethodTracer.o(16889);
    }

    /**
     * Runs for the notify-fans event. It reports the push and asks the fans notify presenter for
     * the current state, which answers through showCountDownDialog or showSendNotifyDialog.
     */
    private void onAnchorPushStarted() {
        MethodTracer.i(16949);
        UmsAgent.d(ApplicationContext.getAppContext(),
                "EVENT_ANCHOR_LIVE_PUSH");
        fansNotifyPresenter.requestFansNotifyState();
        MethodTracer.o(16949);
    }

    /**
     * Chooses the seat panel's slide distance: 64dp in entertainment mode, 96dp otherwise. isFun
     * switches to the compact layout at once. Otherwise the seat panel animates back in 300 ms, or
     * at once when isAnim is false. Either way the gift path view then gets the current seat view.
     */
    private void updateChatLayout(boolean isFun, boolean isAnim) {
        MethodTracer.i(17049);
        // A running slide is finished first, so two animators never move the seat panel at once.
        cancelLayoutAnimator();
        int height;
        if (LiveModeManager.INSTANCE.isEntertainment()) {
            height = ViewUtils.dpToPx(64.0F);
        } else {
            height = ViewUtils.dpToPx(96.0F);
        }

        if (isFun) {
            // Puts the chat background above the layout and the toolbar above that, so the compact
            // chat stays visible over the raised seat panel.
            binding.ivChatContainerBg.setTranslationZ(1.0F);
            binding.ivChatContainerBg.setVisibility(View.VISIBLE);
            binding.liveChatToolbar.setTranslationZ(2.0F);
            showFunModeLayout(height);

            // The dolphin views are hidden in the compact layout and restored in the other branch.
            if (dolphinViewDelegate != null) {
                dolphinViewDelegate.hideViews();
            }
        } else {
            binding.ivChatContainerBg.setTranslationZ(0.0F);
            binding.ivChatContainerBg.setVisibility(View.GONE);
            binding.liveChatToolbar.setTranslationZ(0.0F);
            animateSeatContainer(height, isAnim);

            if (dolphinViewDelegate != null) {
                dolphinViewDelegate.showScorerSeats(contentContainer);
                // After the seats come back, the quick gift button returns only during a singing
                // phase whose singer is not the current user, matching the rule in
                // handleDolphinRoundEvent.
                if (dolphinPkViewModel != null && dolphinPkViewModel.getRoundDataLiveData().getValue() != null) {
                    DolphinRoundModel dolphinRoundModel = dolphinPkViewModel.getRoundDataLiveData().getValue();
                    long userId = dolphinRoundModel.getSingerUserID();
                    if (dolphinRoundModel.getStatus().isSingingPhase() && userId != LoginUserInfoUtil.getUserId()) {
                        dolphinViewDelegate.showQuickGiftButton(contentContainer, userId);
                    }
                }
            }
        }
        View seatView = getSeatView();
        binding.giftPathAnimView.setSeatView(seatView);
        MethodTracer.o(17049);
    }
    private View bulletinView;
    private boolean hasReportedPkShown;

    /**
     * Shows or updates the cast-screen panel. An existing panel fragment just takes the new info.
     * Otherwise the fragment is committed directly when the stub was inflated before, or from the
     * inflate listener on the first show.
     */
    private void showCastScreenPanel(LiveCastScreenInfo liveCastScreenInfo) {
        MethodTracer.i(16877);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flCastScreenContainer);
        if (fragment == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
            if (castScreenView != null) {
                Logz.tag("tag_live_cast_screen_tool").i("initCastScreenPanelFragment replace directly");
                castScreenView.setVisibility(View.VISIBLE);
                fragmentTransaction.replace(R.id.flCastScreenContainer, LiveCastScreenPanelFragment.newInstance(liveCastScreenInfo)).commitAllowingStateLoss();
            } else {
                Logz.tag("tag_live_cast_screen_tool").i("initCastScreenPanelFragment inflate");
                ViewStub viewStubCastScreen = (ViewStub) contentContainer.findViewById(R.id.live_view_stub_cast_screen);
                // The listener runs during inflate(), so the transaction is committed only once
                // the container view exists.
                viewStubCastScreen.setOnInflateListener((viewStub, view) -> onCastScreenStubInflated(fragmentTransaction, liveCastScreenInfo, viewStub, view));
                viewStubCastScreen.inflate();
            }
        } else if (fragment instanceof LiveCastScreenPanelFragment) {
            ((LiveCastScreenPanelFragment) fragment).updateCastInfo(liveCastScreenInfo);
        }
        MethodTracer.o(16877);
    }

    /**
     * Nothing happens when LiveUtils.isLivePreferenceSet is true for this room. A logged-out user
     * goes to login with request code 4098. Each user is appended to the input with its list index
     * and added to the chat container's @ list, and the keyboard opens after a delay.
     */
    private void insertAtUsers(List<LiveUser> userList) {
        MethodTracer.i(16960);
        if (LiveUtils.isLivePreferenceSet(mLiveId)) {
            MethodTracer.o(16960);
            return;
        }
        if (!LoginUserInfoUtil.isLoggedIn() && getBaseActivity() != null) {
            ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getBaseActivity(), 4098);
            MethodTracer.o(16960);
            return;
        }
        for (int i = 0; i < userList.size(); i++) {
            toolbarRenderView.appendAtUserListText(userList.get(i).name, i);
            toolbarRenderView.editRequestFocus();
            if (binding.liveStudioMainChatContainer != null) {
                binding.liveStudioMainChatContainer.addAtUser(userList.get(i));
            }
        }
        toolbarRenderView.showKeyBordDelay();
        MethodTracer.o(16960);
    }

    static LivePkPanelFragment callGetPkPanelFragment(MyLiveStudioActivity activity) {
        return activity.getPkPanelFragment();
    }

    /**
     * Links view and presenter both ways and points the view at the chat container before
     * startPoll, so the first polled comments already have a place to go.
     */
    private void initCommentComponent(View contentView) {
        MethodTracer.i(16885);
        commentView = new LiveMainCommentView();
        commentPresenter = new LiveMainCommentPresenter(commentView);
        commentPresenter.init(this);
        commentPresenter.updateLiveId(mLiveId);
        commentView.setLiveId(mLiveId);
        commentView.setPresenter(commentPresenter);
        commentView.setChatComponent(binding.liveStudioMainChatContainer, binding.liveStudioMainChatContainer.getPresenter());
        commentPresenter.startPoll();
        MethodTracer.o(16885);
    }

    /**
     * Releases the lucky bag view, the main, input and comment presenters and the invite
     * component. It is called from onDestroy after the EventBus unregistration.
     */
    private void releaseComponents() {
        MethodTracer.i(16905);
        if (binding.viewLuckMsgBag != null) {
            binding.viewLuckMsgBag.release();
        }

        if (mLiveMainPresenter != null) {
            mLiveMainPresenter.onDestroy();
        }
        if (inputPresenter != null) {
            inputPresenter.onDestroy();
        }
        if (commentPresenter != null) {
            commentPresenter.onDestroy();
        }
        if (inviteShareComponent != null) {
            inviteShareComponent.release();
        }
        MethodTracer.o(16905);
    }

    static void callHandleSoftKeyboardClose(MyLiveStudioActivity activity) {
        activity.handleSoftKeyboardClose();
    }

    /**
     * 初始化widget
     */
    private void initViews(View contentView) {
        MethodTracer.i(16864);
        // Order matters here. The widget presenter needs headRankView and contentContainer from
        // initView, and initViewModels comes last because its observers call into the toolbar,
        // widget presenter and chat views built before it.
        initLiveMainPresenter(contentView);
        initInputPresenter(contentView);
        initCommentComponent(contentView);
        initWidgetPresenter();
        // initPanels binds the room id to the enter-room view and attaches the lucky bag view to
        // the float layout.
        initPanels();//初始化各个模块
        initBubbleEffectComponent();
        initWidgetContainer();
        initConfigViewModel();
        initViewModels();
        MethodTracer.o(16864);
    }

    /**
     * Runs on every start. A manager that is missing or already released by the one-minute timer
     * is built again; a live one is just marked active and resumed.
     */
    private void resumeLiveActivities() {
        MethodTracer.i(17006);
        if (delayedRunnable != null) {
            ApplicationUtils.mainHandler.removeCallbacks(delayedRunnable);
        }
        if (activitiesManager == null || activitiesManager.isReleased()) {
            startActivitiesManager();
        } else {
            activitiesManager.setActivityState2(false);
            activitiesManager.resume(this);
        }
        MethodTracer.o(17006);
    }

    static void callHandleSoftKeyboardOpen(MyLiveStudioActivity activity) {
        activity.handleSoftKeyboardOpen();
    }


    /**
     * Seeds the view model with the current time, this room, the current user id and the value 1,
     * then starts the main data subscription. That subscription feeds the LiveData observed in
     * observeLiveData.
     */
    private void refreshLiveData() {
        MethodTracer.i(16887);
        if (liveDataViewModel != null) {
            liveDataViewModel.updateLiveData(System.currentTimeMillis(), mLiveId, JockeyLiveManager.getInstance().getCurrentUserId(), 1);
            liveDataViewModel.startMainDataSubscribe();
        }
        MethodTracer.o(16887);
    }

    /**
     * Restores the non-compact chat layout. The chat container is shrunk to a fifth of its height
     * at the top edge, so the seat slide animation can scale it back up to full height.
     */
    private void animateCastScreenIn() {
        MethodTracer.i(17055);
        binding.liveHeader.setVisibility(View.VISIBLE);
        if (!FunModeManager.getInstance().isModeSeven()) {
            binding.liveLizhiRankLayout.setForceVisibility(true);
        }
        binding.clLiveChatContainer.setPivotY(0);
        binding.clLiveChatContainer.setScaleY(0.2f);
        ViewGroup.LayoutParams lp = binding.clLiveChatContainer.getLayoutParams();
        if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) lp;
            rlp.addRule(RelativeLayout.BELOW, R.id.live_layout_top_panel);
            rlp.addRule(RelativeLayout.ABOVE, R.id.live_chat_toolbar);
            rlp.addRule(RelativeLayout.START_OF, R.id.live_h5_container);
        }
        binding.clLiveChatContainer.setLayoutParams(lp);
        binding.clLiveChatContainer.setTranslationZ(0);
        binding.liveStudioMainChatContainer.setEdgeFadingEnabled(Boolean.TRUE);
        updateChatLayoutMargin(true);
        MethodTracer.o(17055);
    }

    static void callInsertAtUsers(MyLiveStudioActivity activity, List list) {
        activity.insertAtUsers(list);
    }

    /**
     * Creates the dolphin delegate once with this room, this activity and the dolphin PK view
     * model. releaseDolphinView nulls it so the next use builds a fresh one.
     */
    private void initDolphinDelegate() {
        MethodTracer.i(16989);
        if (dolphinViewDelegate == null) {
            dolphinViewDelegate = new LiveDolphinViewDelegate();
            dolphinViewDelegate.setRoomContext(mLiveId, MyLiveStudioActivity.this, dolphinPkViewModel);
        }
        MethodTracer.o(16989);
    }

    /**
     * Opens the picker for up to nine images with gifs allowed and no camera. A selection is
     * dropped with a toast when the ban check or the network check fails. The live user info
     * request goes out right after the picker opens, not after a pick.
     */
    private void pickChatImage() {
        MethodTracer.i(16944);
        final FunctionConfig config = new FunctionConfig.Builder().setMaxSelectNum(9).setShowCamera(false).setShowGif(true).setEnableLoop(true).setEnableRotate(true).setTimeout(2500).build();
        SafeImagePicker.getInstance().selectImageSafely(MyLiveStudioActivity.this, config, new ImagePickerSelectListener() {
            @Override
            public void onImageSelected(List resultList) {
                MethodTracer.i(16820);
                if (!StatusManager.getInstance().getRoomStatus().isStatusTypeOneInactive(LivePlayerHelper.getInstance().getHostId())) {
                    ShowUtils.showToastIfNotEmpty(MyLiveStudioActivity.this.getContext(), getString(R.string.live_permission_u_r_banned_talk_now));
                    MethodTracer.o(16820);
                    return;
                }
                if (!ConnectivityUtils.isConnect(ApplicationContext.getAppContext())) {
                    ShowUtils.showConfigToast(MyLiveStudioActivity.this, getString(R.string.check_network));
                } else {
                    binding.liveStudioMainChatContainer.addImage(resultList, null);
                }
                MethodTracer.o(16820);
            }
        });
        inputPresenter.requestLiveUserInfo();
        MethodTracer.o(16944);
    }

    static void callAnimateCastScreenIn(MyLiveStudioActivity activity) {
        activity.animateCastScreenIn();
    }

    private void initPanels() {
        MethodTracer.i(16869);
        bindLiveId();
        initLiveFloatLayout();

        MethodTracer.o(16869);
    }

    /**
     * 发送聊天消息
     */
    private void sendChatMessage(String content) {
        MethodTracer.i(16976);
        // Used for the room share event. The event source becomes the name shown in the invite,
        // and with no delay the share starts on the next main-thread turn.
        SoftKeyboardUtil.dismissSoftKeyboard(toolbarRenderView.getEditText(), true);
        LiveHomeCobuber.INSTANCE.onSendMessage(content);
        scheduleDelayedAction(content, 0L);
        MethodTracer.o(16976);
    }

    static void callNotifyCallEndedDelayed(MyLiveStudioActivity activity) {
        activity.notifyCallEndedDelayed();
    }

    private void bindLiveId() {
        MethodTracer.i(16870);
        binding.viewEnterRoom.setLiveId(mLiveId);
        MethodTracer.o(16870);
    }

    /**
     * Runs when the phone goes idle. An idle state that does not follow a ring or off-hook is
     * ignored. Otherwise the call flag is cleared and, after one second, the live state notice is
     * posted with TRUE.
     */
    private void notifyCallEndedDelayed() {
        MethodTracer.i(17030);
        if (!isCalling) {
            Logz.d("没有通话中，抛弃这一个回调");
            MethodTracer.o(17030);
            return;
        }
        isCalling = false;
        ApplicationUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(16835);
                NotificationCenter.getInstance().postNotificationWithData("update_my_live_state", Boolean.TRUE);
                MethodTracer.o(16835);
            }
        }, 1 * 1000);
        MethodTracer.o(17030);
    }

    /**
     * 初始化widget容器
     */
    private void initWidgetContainer() {
        MethodTracer.i(16868);

        // The H5 column is a quarter of the screen width; a 1080-pixel-wide screen gives 270. The
        // widget container fills it when the component returns one.
        ViewGroup widgetContainer = LiveRoomWidgetComponent.createContainer(getLifecycle(), this);
        binding.liveH5Container.getLayoutParams().width = ViewUtils.getScreenWidth(getContext()) / 4;
        if (widgetContainer != null) {
            binding.liveH5Container.addView(widgetContainer, new ViewGroup.LayoutParams(-1, -1));
        }
        MethodTracer.o(16868);
    }

    static void callMarkCallInProgress(MyLiveStudioActivity activity) {
        activity.markCallInProgress();
    }

    /**
     * Runs when the call goes off hook. It marks the call and posts the live state notice with
     * FALSE at once.
     */
    private void markCallInProgress() {
        MethodTracer.i(17031);
        isCalling = true;
        NotificationCenter.getInstance().postNotificationWithData("update_my_live_state", Boolean.FALSE);
        MethodTracer.o(17031);
    }

    static void callHandleMusicCallStart(MyLiveStudioActivity activity) {
        activity.handleMusicCallStart();
    }

    /**
     * Gives the input presenter this room id. Mic requests, call operations and user info requests
     * go through it.
     */
    private void initInputPresenter(View contentView) {
        MethodTracer.i(16886);
        inputPresenter = new LiveInputPresenter();
        inputPresenter.init(this);
        inputPresenter.setLiveId(mLiveId);
        MethodTracer.o(16886);
    }

    /**
     * Runs when the phone rings. It marks the call and posts the FALSE live state notice after one
     * second. When the music dialog is on top, that dialog is told instead of touching playback;
     * otherwise a playing song is passed to playSong with false.
     */
    private void handleMusicCallStart() {
        MethodTracer.i(17032);
        isCalling = true;
        ApplicationUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(16838);
                NotificationCenter.getInstance().postNotificationWithData("update_my_live_state", Boolean.FALSE);
                MethodTracer.o(16838);
            }
        }, 1 * 1000);
        if (ActivityTaskManager.getInstance().getTopActivity() instanceof LiveMusicDialogActivity) {
            NotificationCenter.getInstance().postNotificationWithData("audio_calling_now", Boolean.FALSE);
        } else {
            LiveMusicPlayManager musicPlayManager = LiveMusicPlayManager.getInstance();
            boolean isPlaying = musicPlayManager.isPlaying();
            if (isPlaying) {
                SongInfo songInfo = musicPlayManager.getCurrentSong();
                if (songInfo != null) {
                    musicPlayManager.playSong(songInfo, false);
                }
            }
        }
        MethodTracer.o(17032);
    }

    static void callReleaseCrossRoomPkDialog(MyLiveStudioActivity activity) {
        activity.releaseCrossRoomPkDialog();
    }
    private SafeDialog safeDialog;
    private View activityRootView;
    protected LiveSvgaUserRelationLayout svgaUserRelationLayout;
    private View overlayView;
    private RelativeLayout rootLayout;
    private boolean newTitleFlag;
    private LiveCrossRoomPKDialogDelegate crossRoomPKDelegate;

    /**
     * The edit text starts unfocusable but focusable in touch mode, so it takes focus only from a
     * touch. The listener below routes the toolbar's gift, mic, send and emotion actions back into
     * this screen.
     */
    private void initLiveChatToolbar() {
        MethodTracer.i(16921);
        toolbarRenderView = findViewById(R.id.live_chat_toolbar);
        toolbarRenderView.renderJockey();
        toolbarRenderView.getEditText().setFocusable(false);
        toolbarRenderView.getEditText().setFocusableInTouchMode(true);
        toolbarRenderView.setShowLeftWordsWhenLessThanZero(false);
        toolbarRenderView.setOpenLive(true);
        toolbarRenderView.setLiveToolBarClickListener(new LiveBaseToolBarClickListener() {

            @Override
            public void giftBtnClick() {
                MethodTracer.i(16809);
                MyLiveStudioActivity.this.showGiftPanel();
                MethodTracer.o(16809);
            }

            @Override
            public void lineOnMicClick() {
                // The wait-user tip is read before the apply dot is hidden, because that tip is
                // one of the ways to pass the permission check below.
                MethodTracer.i(16810);
                boolean hasWaitUserTip = false;
                if (MyLiveStudioActivity.this.toolbarRenderView != null) {
                    hasWaitUserTip = MyLiveStudioActivity.this.toolbarRenderView.hasWaitUserTip();
                    MyLiveStudioActivity.this.toolbarRenderView.hideApplyPoint();
                }
                CobubEventUtils.sendLiveEvent(ApplicationContext.getAppContext(), "EVENT_LIVE_CALL_DIAL", LivePlayerHelper.getInstance().getLiveId());
                if (!LoginUserInfoUtil.isLoggedIn()) {
                    ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(MyLiveStudioActivity.this.getHostActivity(), 4098);
                    MethodTracer.o(16810);
                    return;
                }
                // The call list opens only in fun mode, and only for a waiting tip or one of the
                // two role types. Outside fun mode the click just reports the dial event.
                if (FunModeManager.getInstance().isFunModeOn()) {
                    //如果是派对模式
                    LiveCarouselRoomEventUtils.trackEntranceClick(mLiveId);
                    // 有连麦权限的人才能点
                    if (hasWaitUserTip || MyselfPermissions.hasRoleType6() || MyselfPermissions.hasRoleType1()) {
                        LiveCobubEventUtils.reportEntertainmentEntrance(MyLiveStudioActivity.this.getContext(), mLiveId, "join_now");
                        if (null != MyLiveStudioActivity.this.funModeViewModel) {
                            // The team war value is read from LiveData and may be null if it has
                            // not been posted yet.
                            LiveUtils.startLiveIntent(MyLiveStudioActivity.this.getContext(), LiveFunCallListActivity.intentFor(MyLiveStudioActivity.this.getContext(), mLiveId, MyLiveStudioActivity.this.funModeViewModel.getFunTeamWarLiveData().getValue(), LiveFunCallListActivity.SOURCE_CALL_LIST));
                        }
                    }
                }
                MethodTracer.o(16810);
            }

            @Override
            public void liveMicClick() {
                // A running werewolf game blocks mic changes with a tip. In entertainment or sing
                // mode the mic toggles locally. Otherwise the server is asked first, with type 4
                // when the mic is open and 5 when closed, and the mic toggles only on a true
                // result.
                MethodTracer.i(16811);
                if (LiveMinGameWolfHelper2.isWerewolfGamePlaying()) {
                    ShowUtils.showAppToastRes(R.string.live_werewolf_game_operation_mic_tips);
                    MethodTracer.o(16811);
                    return;
                }
                if (LiveModeManager.INSTANCE.getCurrentMode() == LiveModeType.Entertainment
                        || LiveModeManager.INSTANCE.isSing()) {
                    MyLiveStudioActivity.this.toggleMicMute();
                } else {
                    boolean mLiveApplyState = LiveEngineManager.INSTANCE.isMicOpen();
                    int requestType = mLiveApplyState ? 4 : 5;
                    MyLiveStudioActivity.this.inputPresenter.requestCallOperation(requestType, new BaseCallback() {
                        public void handleResult(Boolean result) {
                            MethodTracer.i(16805);
                            if (result) {
                                MyLiveStudioActivity.this.toggleMicMute();
                            }
                            String operation = (requestType == 4) ? "关麦" : "开麦";
                            String state = result ? "成功!" : "失败!";
                            PPCommonLogServiceProvider.get().getDoreLog().getLiveLog().i("live->申请" + operation + state);
                            MethodTracer.o(16805);
                        }

                        @Override
                        public void onResponse(Object result) {
                            MethodTracer.i(16806);
                            handleResult((Boolean) result);
                            MethodTracer.o(16806);
                        }
                    });
                }
                MethodTracer.o(16811);
            }

            @Override
            public void onGetLiveUserInfor() {
                MethodTracer.i(16812);
                if (MyLiveStudioActivity.this.inputPresenter != null) {
                    MyLiveStudioActivity.this.inputPresenter.requestLiveUserInfo();
                }
                MethodTracer.o(16812);
            }

            @Override
            public boolean onKeyboardStateChange(boolean isShow) {
                MethodTracer.i(16815);
                // The keyboard state goes into the compact layout logic. The method returns false
                // for the toolbar.
                updateLiveRoomLayout(isShow);
                MethodTracer.o(16815);
                return false;
            }

            @Override
            public void onSend(String context) {
                MethodTracer.i(16813);
                // In fun mode the keyboard is hidden as soon as the text is sent.
                if (FunModeManager.getInstance().isFunModeOn()) {
                    SoftKeyboardUtil.hideSoftKeyboard(MyLiveStudioActivity.this);
                }
                // The comment is added locally at once. Its callback then empties and hides the
                // input.
                getBinding(MyLiveStudioActivity.this).liveStudioMainChatContainer.addLocalComment(context, new com.dorvinia.cylavik.livebusiness.common.BaseCallback() {
                    public void handleResult(LiveComment comment) {
                        MethodTracer.i(16807);
                        MyLiveStudioActivity.this.toolbarRenderView.setEditText("", true);
                        MyLiveStudioActivity.this.toolbarRenderView.hideInput();
                        MethodTracer.o(16807);
                    }

                    @Override
                    public void onResponse(Object result) {
                        MethodTracer.i(16808);
                        handleResult((LiveComment) result);
                        MethodTracer.o(16808);
                    }
                });

                // A running mini game gets the same text so it can act on chat input.
                MiniGameFragment miniGameFragment = MyLiveStudioActivity.this.getMiniGameFragment();
                if (miniGameFragment != null) {
                    miniGameFragment.handleChatMsg(context);
                }
                MethodTracer.o(16813);
            }

            @Override
            public void onEmotionClick(LiveEmotion emotion) {
                MethodTracer.i(16814);
                if (emotion == null) {
                    MethodTracer.o(16814);
                    return;
                }
                // Null emotions and rooms in active fun mode are ignored here.
                if (MyLiveStudioActivity.this.isInFunModeRoom()) {
                    MethodTracer.o(16814);
                    return;
                }
                getBinding(MyLiveStudioActivity.this).liveStudioMainChatContainer.addLocalEmotionComment(emotion, (com.dorvinia.cylavik.livebusiness.common.BaseCallback<LiveComment>) callbackChat -> {
                    MethodTracer.i(16816);
                    if (callbackChat != null) {
                        // Only an emotion the comment marks as PP emotion is broadcast, with the
                        // sender's id, so seat views can play it.
                        if (callbackChat.isPPEmotion()) {
                            EventBus.getDefault().post(new LiveEmotionEvent(callbackChat.user.id, callbackChat.emotionMsg));
                        }
                    }
                    MethodTracer.o(16816);
                });
                MethodTracer.o(16814);
            }
        });
        toolbarRenderView.setMyLiveMicStatus(LiveEngineManager.INSTANCE.isMicOpen());
        MethodTracer.o(16921);
    }

    /**
     * Animates from minus the distance up to 0. Each frame moves the seat panel and scales the
     * chat container. At the start the room background is reloaded; at the end the panel is pinned
     * at 0 and the chat list scrolls to the bottom.
     */
    private void animateSeatContainer(int distance, boolean isAnimated) {
        MethodTracer.i(17054);
        final FunSeatContainerFragment fragment = getFunSeatContainerFragment();
        bgFadeAnimator = ValueAnimator.ofInt(-distance, 0);
        bgFadeAnimator.addUpdateListener(animation -> updateSeatScale(fragment, distance, animation));
        bgFadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                MethodTracer.i(16839);
                super.onAnimationStart(animation);
                MyLiveStudioActivity.this.resetLiveRoomBg();
                MethodTracer.o(16839);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MethodTracer.i(16840);
                super.onAnimationEnd(animation);
                if (null != fragment) {
                    fragment.updateTopPanel(0.0F, false);
                }
                triggerPostLayoutRunnable(MyLiveStudioActivity.this);
                MethodTracer.o(16840);
            }
        });
        bgFadeAnimator.setInterpolator(new DecelerateInterpolator());
        // A duration of 0 still runs the start and end listeners, so the final layout is the same
        // without animation.
        bgFadeAnimator.setDuration(isAnimated ? 300L : 0L);
        bgFadeAnimator.start();
        MethodTracer.o(17054);
    }

    /**
     * 请求加入频道
     */
    private void requestJoinChannel() {
        MethodTracer.i(16956);
        // Without a room set in the player helper there is nothing to join.
        if (LivePlayerHelper.getInstance().getLiveId() == 0L) {
            MethodTracer.o(16956);
            return;
        }
        if (isPlayerReady) {
            MethodTracer.o(16956);
            return;
        }
        // requestPermission returns false while the record permission is not granted. The flag
        // then makes later calls return early until a grant clears it in
        // onRequestPermissionsResult.
        if (!PermissionUtil.requestPermission(this, 120, PermissionUtil.PermissionEnum.RECORD)) {
            PPCommonLogServiceProvider.get().getDoreLog().getLiveLog().i("live->MyLive do requestJoinChannelPermission");
            isPlayerReady = true;
            MethodTracer.o(16956);
            return;
        }
        // 加入频道
        joinChannelHelper.joinChannelForJockey(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                MethodTracer.i(16826);
                MethodTracer.o(16826);
                return null;
            }
        });
        MethodTracer.o(16956);
    }

    /**
     * Moves into the compact chat layout. The header and, outside mode seven, the rank layout are
     * hidden. The chat container is anchored above the toolbar at 86dp and raised in z. The seat
     * panel is shifted up by the given height.
     */
    private void showFunModeLayout(int miniGamePanelHeight) {
        MethodTracer.i(17050);
        binding.liveHeader.setVisibility(View.INVISIBLE);

        if (!FunModeManager.getInstance().isModeSeven()) {
            binding.liveLizhiRankLayout.setForceVisibility(false);
        }

        ViewGroup.LayoutParams layoutParams = binding.clLiveChatContainer.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
            lp.removeRule(RelativeLayout.BELOW);
            lp.addRule(RelativeLayout.ABOVE, R.id.live_chat_toolbar);
            lp.removeRule(RelativeLayout.START_OF);
        }

        // The height is set on the same params object that gets the new rules, and setLayoutParams
        // below applies both together.
        layoutParams.height = ViewUtils.dpToPx(86.0F);

        binding.liveStudioMainChatContainer.updateLayoutStyle(true, 16);
        binding.liveStudioMainChatContainer.refreshLayout();

        binding.clLiveChatContainer.setTranslationZ(2.0F);
        binding.clLiveChatContainer.setLayoutParams(layoutParams);

        final FunSeatContainerFragment fragment = getFunSeatContainerFragment();
        if (null != fragment) {
            fragment.updateTopPanel(-miniGamePanelHeight, true);
        }
        // Passing false gives no game offset, so outside fun mode the chat list's top margin
        // becomes 0.
        updateChatLayoutMargin(false);
        postChatTask();
        MethodTracer.o(17050);
    }

    private void initBubbleEffectComponent() {
        MethodTracer.i(16879);
        PPLogUtil.logFormatted("%s", "initLiveBubbleEffectComponent");
        // The chat platform contract is stored for the bubble requests in requestCommentBubbles.
        this.chatPlatformService = (IRoomChatPlatformService) RoomChatPlatformService.INSTANCE.getActivityContract(MyLiveStudioActivity.this);
        LiveBubbleEffectCache cache = LiveBubbleEffectCache.getInstance();
        // Bubbles are fetched only when the shared cache is empty; the refresh event fetches them
        // again on demand.
        if (!cache.hasEffects()) {
            requestCommentBubbles();
        }
        MethodTracer.o(16879);
    }

    /**
     * Closes every cross-room PK dialog and drops the delegate, so getCrossRoomPKDelegate builds a
     * new one next time.
     */
    private void releaseCrossRoomPkDialog() {
        MethodTracer.i(16994);
        if (crossRoomPKDelegate != null) {
            crossRoomPKDelegate.dismissAllDialogs();
            crossRoomPKDelegate = null;
        }
        MethodTracer.o(16994);
    }

    static void triggerPostLayoutRunnable(MyLiveStudioActivity activity) {
        activity.postChatTask();
    }

    private void initConfigViewModel() {
        MethodTracer.i(16867);
        // Scoped to this activity, so the same config view model survives configuration changes.
        configViewModel = new ViewModelProvider(this).get(LiveConfigViewModel.class);
        MethodTracer.o(16867);
    }

    /**
     * Resets and drops the dolphin delegate; initDolphinDelegate builds a new one when needed.
     */
    private void releaseDolphinView() {
        MethodTracer.i(16990);
        if (dolphinViewDelegate != null) {
            dolphinViewDelegate.reset();
            dolphinViewDelegate = null;
        }
        MethodTracer.o(16990);
    }

    /**
     * Does nothing before initViewModels has set the view model. The observers are bound to this
     * activity's lifecycle, so they stop with it.
     */
    private void observeLiveData() {
        MethodTracer.i(16866);
        if (liveDataViewModel == null) {
            MethodTracer.o(16866);
            return;
        }
        // One-shot events such as close and status updates come through a collected flow rather
        // than LiveData, so each is handled once.
        liveDataViewModel.collectOneShotEvents(this, this::onOneShotEvent);
        liveDataViewModel.getUserPlusLiveData().observe(this, this::onUserPlusChanged);
        liveDataViewModel.getLiveTimeAndStatusLiveData().observe(this, this::onTimeAndStatusChanged);
        liveDataViewModel.getMyLiveLiveData().observe(this, this::onUpdateMyLive);
        liveDataViewModel.getShowPkBtnLiveData().observe(this, this::onPkBtnShow);
        liveDataViewModel.getLiveBgLiveData().observe(this, this::onLiveBgStateChanged);
        liveDataViewModel.getLizhiRankLiveData().observe(this, this::onLizhiRankChanged);
        liveDataViewModel.getAllStarPlanEntranceLiveData().observe(this, this::onAllStarPlanEntrance);
        liveDataViewModel.getProgramPreviewLiveData().observe(this, this::onProgramPreview);
        liveDataViewModel.getHeartBeatProtectEntranceLiveData().observe(this, this::onHeartBeatProtectEntrance);
        liveDataViewModel.getMiniDanmuLiveData().observe(this, this::onUpdateMiniDanmu);
        liveDataViewModel.getPersonNumLiveData().observe(this, this::onPersonNumChanged);
        liveDataViewModel.getLiveTopSystemDescLiveData().observe(this, this::onUpdateLiveTopSystemDesc);
        MethodTracer.o(16866);
    }

    /**
     * Also clears both dolphin dedup keys, so a fresh session or round status is handled again
     * after release.
     */
    private void releaseRoundPkDialog() {
        MethodTracer.i(16992);
        if (roundPkDialogDelegate != null) {
            roundPkDialogDelegate.reset();
            roundPkDialogDelegate = null;
        }
        lastSessionKey = "";
        liveTitleText = "";
        MethodTracer.o(16992);
    }

    private boolean castScreenSwitchOn;
    /**
     * Latest scheduled share task, kept so a new schedule and onDestroy can cancel it.
     */
    private Runnable pendingRunnable;

    /**
     * 初始化直播间悬浮布局
     */
    private void initLiveFloatLayout() {
        MethodTracer.i(16871);
        binding.viewLuckMsgBag.setLiveId(mLiveId);
        // The lucky bag view attaches to the float layout with this room id for its messages.
        binding.viewLuckMsgBag.attachToView(findViewById(R.id.live_float_layout));
        MethodTracer.o(16871);
    }

    /**
     * Removes the cast-screen fragment and hides its holder when present. The view model is reset
     * even when no fragment was showing.
     */
    private void removeCastScreenFragment() {
        MethodTracer.i(16878);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flCastScreenContainer);
        if (fragment != null) {
            Logz.tag("tag_live_cast_screen_tool").i("removeCastScreenFragment");
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();

            if (castScreenView != null) {
                castScreenView.setVisibility(View.GONE);
            }
        }

        if (castScreenViewModel != null) {
            castScreenViewModel.reset();
        }
        MethodTracer.o(16878);
    }

    static void accessRefreshSeatInfo(MyLiveStudioActivity activity) {
        // The fun mode view model fetches the room's fun data, its seats with it, at once.
        EventBus.getDefault().post(new FunDataInitiativeEvent());
    }

    /** The seat panel shows while the room is in fun mode. */
    static void accessRefreshPanelState(MyLiveStudioActivity activity, boolean isFunMode) {
        // The view is checked as well as the fragment, because the fragment may exist before its
        // view is created.
        FunSeatContainerFragment fragment = activity.getFunSeatContainerFragment();
        if (fragment != null && fragment.getView() != null) {
            fragment.getView().setVisibility(isFunMode ? View.VISIBLE : View.GONE);
        }
    }

    /** Leaving fun mode takes the seats and the game view out of the seat panel. */
    static void accessResetPanelState(MyLiveStudioActivity activity) {
        FunSeatContainerFragment fragment = activity.getFunSeatContainerFragment();
        if (fragment != null) {
            fragment.reset();
        }
    }

    /** The palace game's gift click guide. */
    static void accessSetPalaceVisible(MyLiveStudioActivity activity, boolean visible) {
        if (activity.emotionPanelView != null) {
            activity.emotionPanelView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The room background (a fun mode room's game background, or the dynamic or static one) again. */
    static void accessLoadSvgaEntrant(MyLiveStudioActivity activity) {
        activity.resetLiveRoomBg();
    }

    /** Keeps the room for the floating player, as the minimise event does. */
    static void refreshLiveInfo(MyLiveStudioActivity activity) {
        activity.refreshPlayerLiveId();
    }

    /** Ends the live, as the screen's other exits do. */
    static void resetState(MyLiveStudioActivity activity) {
        activity.requestAnchorExitLive();
    }

    /**
     * The true argument marks this presenter for the anchor side; it gets this room id straight
     * after init.
     */
    private void initLiveMainPresenter(View liveMainView) {
        MethodTracer.i(16872);
        mLiveMainPresenter = new LiveMainPresenter(true);
        mLiveMainPresenter.init(this);
        // 设置当前直播间 ID
        mLiveMainPresenter.setLiveId(mLiveId);
        MethodTracer.o(16872);
    }

    /**
     * Removes the toolbar's fun-mode-type observer that addFunModeTypeObserver added in initData.
     * onDestroy calls it before the toolbar is destroyed.
     */
    private void registerFunModeObserver() {
        MethodTracer.i(17034);
        FunModeTypeCenter.Companion.get().removeObserver(toolbarRenderView.getFunModeTypeObserver());
        MethodTracer.o(17034);
    }

    /**
     * 更新dolphinDelegate视图
     */
    private void updateDolphinViewDelegate(long liveId) {
        MethodTracer.i(16987);
        // Ensures the delegate exists, then shows the quick gift button for the given user id.
        initDolphinDelegate();
        if (dolphinViewDelegate != null) {
            dolphinViewDelegate.showQuickGiftButton(contentContainer, liveId);
        }
        MethodTracer.o(16987);
    }

    // 解绑直播间Topic
    private void unsubscribeLiveTopics() {
        MethodTracer.i(16909);
        // 移除通知观察者
        NotificationCenter.getInstance().removeObservers(this);
        // Mirrors subscribeNotifications: the same three topics are dropped, and the user topic
        // only when a user is logged in.
        removeGlobalLayoutListener();
        // 取消订阅直播间 Topic
        ITNetNewPushConfig.INSTANCE.unsubscribeTopic2("LIVE_ROMA_TOPIC");
        ITNetNewPushConfig.INSTANCE.unsubscribeTopic2("LIVE_ROMA_TOPIC_" + mLiveId);
        // 取消订阅用户 Topic
        long userId = LoginUserInfoUtil.getUserId();
        if (userId != 0L) {
            ITNetNewPushConfig.INSTANCE.unsubscribeTopic2("USER_LIVE_ROMA_TOPIC_" + userId);
        }
        MethodTracer.o(16909);
    }

    /**
     * Creates the dolphin delegate if needed and shows the scorer seats in the content container.
     */
    private void clearDolphinViewDelegate() {
        MethodTracer.i(16986);
        initDolphinDelegate();
        dolphinViewDelegate.showScorerSeats(contentContainer);
        MethodTracer.o(16986);
    }

    /**
     * Removes the keyboard-detection listener. The field is kept when the container is missing, so
     * a later call can still remove it.
     */
    private void removeGlobalLayoutListener() {
        MethodTracer.i(16937);
        if (globalLayoutListener != null) {
            if (contentContainer != null) {
                contentContainer.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                globalLayoutListener = null;
            }
        }
        MethodTracer.o(16937);
    }

    static void accessUpdateAudienceState(MyLiveStudioActivity activity, boolean enabled) {
        activity.refreshSeatLayout(enabled);
    }

    /**
     * All view models come from this activity's ViewModelProvider. The game-mode recover flag is
     * true when this room's id equals the hide-mode recover id in the intent, which defaults to 0.
     */
    private void initViewModels() {
        MethodTracer.i(16865);
        ViewModelProvider provider = new ViewModelProvider(this);
        sendGiftViewModel = provider.get(LiveSendGiftViewModel.class);
        funModeViewModel = provider.get(FunModeViewModel.class);
        funModeViewModel.setGameModeRecover(getLiveId() == getIntent().getLongExtra("key_hide_mode_recover_live_id", 0L));
        observeFunModeViewModel(funModeViewModel);
        // The dolphin and cast-screen view models are observed only on the first call, so a repeat
        // call adds no second observer for them.
        if (dolphinPkViewModel == null) {
            dolphinPkViewModel = provider.get(PPDolphinRoundPKViewModel.class);
            observeDolphinRoundUiEvent(dolphinPkViewModel);
        }
        if (castScreenViewModel == null) {
            castScreenViewModel = provider.get(LiveCastScreenViewModel.class);
            castScreenViewModel.getLiveCastScreenLiveData().observe(this, this::handleCastScreenInfo);
        }
        liveDataViewModel = provider.get(LiveDataViewModel.class);
        observeLiveData();
        MethodTracer.o(16865);
    }

    /**
     * 渲染直播状态
     */
    private int renderLiveStatus(int status) {
        MethodTracer.i(16953);
        PPLogUtil.logFormatted("MyLiveStudioActivity renderLiveStatus=%s", status);
        // 这里根据直播的状态进行相应的逻辑处理
        if (mMyLiveHeadView != null) {
            mMyLiveHeadView.renderLiveStatusText(status);
        }
        // Updates the header text, then starts or stops the elapsed-time ticker to match the
        // status.
        handleLiveStatusChange(status);
        MethodTracer.o(16953);
        return status;
    }

    static boolean accessIsChatExpanded(MyLiveStudioActivity activity) {
        return activity.isChatExpanded;
    }

    static void applyAnimationEndState(MyLiveStudioActivity activity, boolean expanded) {
        activity.setChatExpanded(expanded);
    }

    static boolean accessCastScreenFlag(MyLiveStudioActivity activity) {
        return activity.castScreenFlag;
    }

    static void accessUpdateChatLayout(MyLiveStudioActivity activity, boolean first, boolean second) {
        activity.updateChatLayout(first, second);
    }

    static FansNotifyComponent.IPresenter accessFansNotifyPresenter(MyLiveStudioActivity activity) {
        return activity.fansNotifyPresenter;
    }

    static int accessQuarterScreenWidth() {
        return quarterScreenWidth;
    }

    /**
     * Reads whether the fun mode manager reports fun mode as active.
     */
    private boolean isInFunModeRoom() {
        MethodTracer.i(17040);
        if (FunModeManager.getInstance().isFunModeActive()) {
            MethodTracer.o(17040);
            return true;
        }
        MethodTracer.o(17040);
        return false;
    }

    // 状态为 1 时启动计时任务，-1/-2 时停止
    private void handleLiveStatusChange(int status) {
        MethodTracer.i(16954);
        if (status != -2 && status != -1) {
            if (status == 1) {
                // Removing before posting keeps a single tick chain, because the runnable re-posts
                // itself each second.
                handler.removeCallbacks(timeTickRunnable);
                handler.post(timeTickRunnable);
            }
        } else {
            handler.removeCallbacks(timeTickRunnable);
        }
        MethodTracer.o(16954);
    }

    static FunModeViewModel accessFunModeViewModel(MyLiveStudioActivity activity) {
        return activity.funModeViewModel;
    }

    /**
     * Creates and registers the manager if needed, drops a pending release, marks it active and
     * points it at the player's current room. It then resumes the manager and asks for activities
     * when needed.
     */
    private void startActivitiesManager() {
        MethodTracer.i(17005);
        if (activitiesManager == null) {
            registerLiveActivities();
        }
        if (delayedRunnable != null) {
            ApplicationUtils.mainHandler.removeCallbacks(delayedRunnable);
        }
        // The manager is set active and given the room before it resumes and requests, so it
        // starts for the player's present room.
        activitiesManager.setActivityState2(false);
        activitiesManager.setLiveId(LivePlayerHelper.getInstance().getLiveId());
        activitiesManager.resume(this);
        activitiesManager.requestActivitiesIfNeeded();
        MethodTracer.o(17005);
    }

    static Handler accessHandler(MyLiveStudioActivity activity) {
        return activity.handler;
    }

    private void updateRankViewVisibility() {
        MethodTracer.i(17042);
        // The background is reloaded first, because the same mode checks decide which background
        // applies.
        resetLiveRoomBg();
        // 设置排名视图的可见性
        if (FunModeManager.getInstance().isModeSeven() || isInFunModeRoom()) {
            headRankView.setVisible(false);
        } else if (FunModeManager.getInstance().isModeSix()) {
            headRankView.setVisible(false);
        } else if (isGuideVisible) {
            headRankView.setVisible(false);
        } else {
            headRankView.setVisible(true);
        }
        MethodTracer.o(17042);
    }

    //创建直播间widgetview容器
    private void initWidgetPresenter() {
        MethodTracer.i(16888);
        widgetPresenter = new LiveWidgetPresenter();
        widgetPresenter.init(this);
        widgetPresenter.setLiveId(mLiveId);
        // The widget view arrives through the callback and goes into the content layout below the
        // rank view, aligned right and filling the parent.
        widgetPresenter.createView(contentContainer, new BaseCallback() {
            @Override
            public void onResponse(Object response) {
                MethodTracer.i(16822);
                View view = (View) response;
                addWidgetView(view);
                MethodTracer.o(16822);
            }

            public void addWidgetView(View view) {
                MethodTracer.i(16821);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, headRankView.getRankId());
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                accessRelativeContainer(MyLiveStudioActivity.this).addView(view, layoutParams);
                MethodTracer.o(16821);
            }
        });
        MethodTracer.o(16888);
    }

    /**
     * Any call channel change retries the channel join. requestJoinChannel itself skips the join
     * when no room is set or a permission request is pending.
     */
    private void handleCallChannel(CallChannel callChannel) {
        MethodTracer.i(17073);
        requestJoinChannel();
        MethodTracer.o(17073);
    }

    /**
     * The chat mask shows only while the game data is a mini game.
     */
    private void updateMiniGameVisibility(ILiveRoomGameData liveRoomGameData) {
        MethodTracer.i(17043);
        if (liveRoomGameData instanceof LiveMiniGameInfo) {
            binding.miniGameChatMask.setVisibility(View.VISIBLE);
        } else {
            binding.miniGameChatMask.setVisibility(View.GONE);
        }
        MethodTracer.o(17043);
    }

    // 观察玩法模式 ViewModel 的数据变化
    private void observeFunModeViewModel(FunModeViewModel funModeViewModel) {
        MethodTracer.i(17057);
        funModeViewModel.getFunSwitchLiveData().observe(this, new Observer<LiveFunSwitch>() {
            // Remembers the previous switch value. The seat refresh, panel show and toolbar update
            // then run only on the off-to-on change, not on every emission while fun mode stays
            // on.
            private boolean funModeActive = false;

            @Override
            public void onChanged(LiveFunSwitch funSwitch) {
                MethodTracer.i(16841);
                if (funSwitch.isFunMode) {
                    if (!funModeActive) {
                        // 如果不是首次请求，则更新麦位信息
                        if (!funSwitch.isFirstAssistRequest) {
                            accessRefreshSeatInfo(MyLiveStudioActivity.this);
                        }
                        accessRefreshPanelState(MyLiveStudioActivity.this, true);
                        //更新底部的UI显示
                        toolbarRenderView.onLiveUserRoleUpdateEvent(null);
                    }
                } else {
                    // Leaving fun mode hides the seat panel and clears carousel, fun data and
                    // waiting users for this room before the panel is reset.
                    accessRefreshPanelState(MyLiveStudioActivity.this, false);
                    FunModeManager.getInstance().setCarouselOn(false);
                    FunModeManager.getInstance().removeLiveFunData(mLiveId);
                    FunModeManager.getInstance().clearWaitingUsers();
                    accessResetPanelState(MyLiveStudioActivity.this);
                }
                LiveRoomLogServiceProvider.Companion.getMiniGame().i("onFunModeChanged funSwitch=" + funSwitch);
                if (widgetPresenter != null) {
                    widgetPresenter.setWidgetEnabled(funSwitch.isFunMode);
                }
                // The remaining steps run on every emission, on or off: widget enablement, PK
                // button, palace guide, chat layout, room type event and background.
                onPkBtnShow(LivePKHelper.INSTANCE.isRoundActive());
                accessSetPalaceVisible(MyLiveStudioActivity.this, false);
                updateChatLayout(false, false);
                //通知直播间类型更新
                EventBus.getDefault().post(new LiveRoomTypeEvent(mLiveId, funSwitch.isFunMode ? 1 : 0));
                funModeActive = funSwitch.isFunMode;
                accessLoadSvgaEntrant(MyLiveStudioActivity.this);

                // Mode type 8 hides the H5 column. Any other type shows it and restores the normal
                // chat height.
                if (funSwitch.funModeType == 8) {
                    binding.liveH5Container.setVisibility(View.INVISIBLE);
                } else {
                    binding.liveH5Container.setVisibility(View.VISIBLE);
                    //切换直播模式的时候恢复一下聊天框高度
                    recoverChatHeight();
                }
                // The chat top view sits 68dp down in round PK mode and 10dp down otherwise.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.liveStudioChatTopView.getLayoutParams();
                if (funSwitch.isRoundPKMode()) {
                    lp.setMargins(lp.leftMargin, ViewUtils.dpToPx(68.0F), lp.rightMargin, lp.bottomMargin);
                } else {
                    lp.setMargins(lp.leftMargin, ViewUtils.dpToPx(10.0F), lp.rightMargin, lp.bottomMargin);
                }
                binding.liveStudioChatTopView.setLayoutParams(lp);
                // The dolphin views are kept only when fun mode and round PK mode are both on.
                refreshSeatLayout(funSwitch.isFunMode && funSwitch.isRoundPKMode());
                MethodTracer.o(16841);
            }
        });
        funModeViewModel.getCallChannelLiveData().observe(this, this::handleCallChannel);
        // 投票状态变化时通知
        funModeViewModel.getVoteStatusLiveData().observe(this, this::onVoteStatusChanged);
        // 投屏状态变化时通知
        funModeViewModel.getScreenCastingStatusLiveData().observe(this, this::onScreenCastingStatusChanged);
        funModeViewModel.getGameDataLiveData().observe(this, this::onGameDataChanged);
        funModeViewModel.getSwitchGameHideModeLiveData().observe(this, this::onGuideFlagChanged);
        // Each hide-game state change asks the view model to check the hide-game guide, and hides
        // the guide outside hide mode.
        funModeViewModel.getGameHideEnableLiveData().observe(this, state ->
                onHideGameStateChanged(funModeViewModel, state));
        funModeViewModel.getCrossRoomPKInfoLiveData().observe(this, this::updateCrossRoomPk);
        // 收集 ViewModel 发出的 UI 事件
        funModeViewModel.collectUIEvent(this, this::handleUiEvent);
        MethodTracer.o(17057);
    }

    private void onVoteStatusChanged(Integer voteStatus) {
        MethodTracer.i(17072);
        // 如果 voteStatus 值不变直接返回
        int oldVoteStatus = LiveVoteManager.getStatus();
        // Compared with the vote manager's stored status, so a repeated value changes nothing.
        if (oldVoteStatus == voteStatus) {
            MethodTracer.o(17072);
            return;
        }
        LiveVoteManager.setStatus(voteStatus);
        Logz.tag("tag_live_vote_tool").i("onVoteCallback: voteStatus = " + voteStatus + ", old voteStatus = " + oldVoteStatus);
        // Statuses 0 and 4 remove the vote panel, and every other status shows it.
        if (voteStatus != 0 && voteStatus != 4) {
            showVotePanelFragment();
        } else {
            removeVotePanelFragment();
        }
        MethodTracer.o(17072);
    }


    /**
     * 移除投票面板
     */
    private void removeVotePanelFragment() {
        MethodTracer.i(16876);
        // The holder view is hidden only when a fragment was actually removed.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.live_vote_panel_fragment_container);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();

            if (bottomContainerView != null) {
                bottomContainerView.setVisibility(View.GONE);
            }
        }

        MethodTracer.o(16876);
    }

    /**
     * 添加投票拉起的面板
     */
    private void showVotePanelFragment() {
        MethodTracer.i(16875);
        // An existing vote panel is left as is. The first show inflates the stub and commits from
        // its inflate listener; later shows reuse the holder.
        if (getSupportFragmentManager().findFragmentById(R.id.live_vote_panel_fragment_container) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
            if (bottomContainerView != null) {
                bottomContainerView.setVisibility(View.VISIBLE);
                transaction.replace(R.id.live_vote_panel_fragment_container, new LiveVotePanelFragment()).commitAllowingStateLoss();
            } else {
                ViewStub viewStub = (ViewStub) contentContainer.findViewById(R.id.live_viewstub_vote_panel);
                viewStub.setOnInflateListener((stub, inflated) -> showVotePanel(transaction, stub, inflated));
                viewStub.inflate();
            }
        }
        MethodTracer.o(16875);
    }
    /**
     * Static background URL of the room as applied last. A failed load of it resets it to empty,
     * so resetLiveRoomBg later shows the default drawable.
     */
    private String liveBgUrl;
    private View attachedView;
    private ValueAnimator layoutAnimator;
    private ValueAnimator guideAnimator;
    private long currentTime = 0L;
    private int currentTabIndex = 0;
    private boolean needRefresh = true;
    private boolean guideChecked;

    /**
     * Creates the avatar widget presenter once, then asks it to refresh the given user for the
     * player's current room under module 1001.
     */
    private void refreshAvatarWidget(long userId) {
        MethodTracer.i(16996);
        if (avatarWidgetPresenter == null) {
            avatarWidgetPresenter = new AvatarWidgetPresenter(1001);
        }
        avatarWidgetPresenter.setLiveId(LivePlayerHelper.getInstance().getLiveId());
        avatarWidgetPresenter.setModule(1001);
        List<Long> pendingUserIds = new ArrayList<>();
        pendingUserIds.add(userId);
        avatarWidgetPresenter.setPendingUserIds(pendingUserIds);
        avatarWidgetPresenter.refreshUsers(pendingUserIds);
        MethodTracer.o(16996);
    }

    static LiveIToobarRenderView accessToolbarRenderView(MyLiveStudioActivity activity) {
        return activity.toolbarRenderView;
    }

    /**
     * Adds the toolbar's observer to the fun mode type center; registerFunModeObserver removes it
     * again on destroy.
     */
    private void addFunModeTypeObserver() {
        MethodTracer.i(17033);
        FunModeTypeCenter.Companion.get().addObserver(toolbarRenderView.getFunModeTypeObserver());
        MethodTracer.o(17033);
    }

    /**
     * Changes are compared with the view model's stored status, so a repeat value is ignored.
     * Casting starts polling for this room, and anything else removes the cast panel.
     */
    private void onScreenCastingStatusChanged(Integer screenCasting) {
        MethodTracer.i(17071);
        if (castScreenViewModel != null) {
            if (screenCasting == castScreenViewModel.getScreenCastingStatus()) {
                MethodTracer.o(17071);
                return;
            }
            castScreenViewModel.setScreenCastingStatus(screenCasting);
            if (castScreenViewModel.isScreenCasting()) {
                castScreenViewModel.startPolling(mLiveId);
            } else {
                removeCastScreenFragment();
            }
        }
        MethodTracer.o(17071);
    }

    /**
     * 请求当前直播间配置信息
     */
    private void requestLiveConfig() {
        MethodTracer.i(16900);
        // The config request uses this room id and is skipped before initViewModels has run.
        if (configViewModel != null) {
            configViewModel.requestLiveConfig(mLiveId);
        }
        MethodTracer.o(16900);
    }

    static LiveInputComponent.IPresenter accessInputPresenter(MyLiveStudioActivity activity) {
        return activity.inputPresenter;
    }

    /**
     * 添加全局布局监听器，根据输入框位置的变化判断软键盘弹出或收起
     */
    private void addGlobalLayoutListener() {
        MethodTracer.i(16936);
        // The listener is added once and kept until removeGlobalLayoutListener. It watches the
        // input box's screen position rather than window insets.
        if (globalLayoutListener == null) {
            globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                // Starts at -1, so the first layout only records a position and nothing is
                // compared.
                private int[] location = {-1, -1};

                @Override
                public void onGlobalLayout() {
                    MethodTracer.i(16819);
                    int prevY = location[1];
                    MyLiveStudioActivity.accessToolbarRenderView(MyLiveStudioActivity.this).getEditContainerLocation(location);
                    // For example, with a threshold of 600, a move from 2200 to 1400 gives -800
                    // and means the keyboard opened, while a move back to 2200 gives +800 and
                    // means it closed. Smaller moves are ignored.
                    if (prevY > 0) {
                        int changeY = location[1] - prevY;
                        if (Math.abs(changeY) >= MyLiveStudioActivity.accessQuarterScreenWidth()) {
                            if (!MyLiveStudioActivity.this.guideShown) {
                                MethodTracer.o(16819);
                                return;
                            }
                            if (changeY < 0) {
                                callHandleSoftKeyboardOpen(MyLiveStudioActivity.this);
                            } else {
                                callHandleSoftKeyboardClose(MyLiveStudioActivity.this);
                            }
                        }
                    }
                    MethodTracer.o(16819);
                }
            };
            contentContainer.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
        MethodTracer.o(16936);
    }

    /**
     * The compact chat layout is reapplied only while the chat is expanded. Palace intrigue
     * handling runs only in modes six to eight with non-null data.
     */
    private void onGameDataChanged(ILiveRoomGameData gameData) {
        MethodTracer.i(17070);

        if (isChatExpanded) {
            updateChatLayout(true, false);
        }
        updateRankViewVisibility();
        updateMiniGameVisibility(gameData);
        if (gameData != null && FunModeManager.getInstance().isModeSixToEight()) {
            handlePalaceIntrigueGame(gameData);
        }
        onPkBtnShow(LivePKHelper.INSTANCE.isRoundActive());

        MethodTracer.o(17070);
    }

    /**
     * Picks the background. Mode seven uses the game room background from the room game service.
     * An active fun mode room with a mini game uses that game's config background and otherwise
     * keeps what it has. Outside these, a dynamic background plays when the API level is above 26,
     * the setting is on, and the effect has a non-empty URL and a type other than 1. Otherwise the
     * static URL loads.
     */
    private void resetLiveRoomBg() {
        MethodTracer.i(16974);
        if (FunModeManager.getInstance().isModeSeven()) {
            loadLiveBackground(((RoomGamePlatformServiceDelegate) RoomGamePlatformService.instance
                    .getActivityContract((FragmentActivity) getContext()))
                    .getGameRoomBg());

        } else {
            if (isInFunModeRoom() && funModeViewModel != null) {
                ILiveRoomGameData gameData = funModeViewModel.getGameDataLiveData().getValue();
                if (gameData instanceof LiveMiniGameInfo) {
                    String gameBg = ((LiveMiniGameInfo) gameData).getConfigBg();
                    loadLiveBackground(gameBg);
                    LiveRoomLogServiceProvider.Companion.getMiniGame()
                            .d("resetBgLiveRoom gameBg=" + gameBg);
                }
            } else {
                if (Build.VERSION.SDK_INT > 26 && SettingMmkvUtils.isDynamicBgEnabled() && effectInfo != null && effectInfo.getType() != 1 && !TextUtils.isNullOrEmpty(effectInfo.getUrl())) {
                    //开启了动态定制化直播间背景
                    initEffectWalrusView();
                    LiveRoomLogServiceProvider.Companion.getMiniGame()
                            .d("resetBgLiveRoom PagDynamic");
                } else {
                    loadLiveBackground(liveBgUrl);
                }
            }

        }
        MethodTracer.o(16974);
    }

    static RelativeLayout accessRelativeContainer(MyLiveStudioActivity activity) {
        return activity.relativeContainer;
    }

    /**
     * 订阅通知及直播间推送 topic
     */
    private void subscribeNotifications() {
        MethodTracer.i(16908);
        // Three NotificationCenter keys and three push topics are subscribed.
        // unsubscribeLiveTopics removes the same set on destroy.
        NotificationCenter.getInstance().addObserver("live_state", this);
        NotificationCenter.getInstance().addObserver("update_my_live_state", this);
        NotificationCenter.getInstance().addObserver("updateMessageState", this);
        addGlobalLayoutListener();
        ITNetNewPushConfig pushConfig = ITNetNewPushConfig.INSTANCE;
        pushConfig.subscribeTopic2("LIVE_ROMA_TOPIC");
        pushConfig.subscribeTopic2("LIVE_ROMA_TOPIC_" + mLiveId);
        long userId = LoginUserInfoUtil.getUserId();

        // A user id of 0 means nobody is logged in, so no user topic is subscribed.
        if (userId != 0L) {
            pushConfig.subscribeTopic2("USER_LIVE_ROMA_TOPIC_" + userId);
        }
        MethodTracer.o(16908);
    }

    private void onGuideFlagChanged(Boolean guideVisible) {
        MethodTracer.i(17069);
        // Only a true flag hides the hide-game guide; false leaves it as it is.
        if (guideVisible) {
            setHideGameGuideVisible(false);
        }
        MethodTracer.o(17069);
    }

    /**
     * Pauses the activities manager without releasing it.
     */
    private void pauseActivitiesManager() {
        MethodTracer.i(17007);
        if (activitiesManager != null) {
            activitiesManager.pause();
        }
        MethodTracer.o(17007);
    }

    static LiveDanmuPresenter accessDanmuPresenter(MyLiveStudioActivity activity) {
        return activity.danmuPresenter;
    }

    private void observeDolphinRoundUiEvent(PPDolphinRoundPKViewModel viewModel) {
        MethodTracer.i(17058);
        MyLiveStudioActivity activity = this;
        // Each dolphin round UI event goes to handleDolphinRoundEvent for this lifecycle.
        viewModel.collectUIEvent(this, event -> activity.handlePkUiEvent(event));
        MethodTracer.o(17058);
    }

    private void onHideGameStateChanged(FunModeViewModel viewModel, UiState.HideGameState hideGameState) {
        MethodTracer.i(17068);
        viewModel.checkHideGameGuide();
        if (!hideGameState.getHideMode()) {
            setHideGameGuideVisible(false);
        }
        MethodTracer.o(17068);
    }

    /**
     * Only a running animator is touched. end() jumps to the final value and runs the end
     * listener, so the seat panel lands at 0 and the chat scroll is posted before the animator is
     * dropped.
     */
    private void cancelLayoutAnimator() {
        MethodTracer.i(17053);
        if (bgFadeAnimator != null && bgFadeAnimator.isRunning()) {
            bgFadeAnimator.end();
            bgFadeAnimator.cancel();
            bgFadeAnimator.removeAllUpdateListeners();
            bgFadeAnimator = null;
        }
        MethodTracer.o(17053);
    }

    static LiveDataViewModel accessLiveDataViewModel(MyLiveStudioActivity activity) {
        return activity.liveDataViewModel;
    }

    /**
     * Cancels a running guide animator and drops it before the chat layout is changed.
     */
    private void cancelGuideAnimator() {
        MethodTracer.i(16918);
        if (guideAnimator != null && guideAnimator.isRunning()) {
            guideAnimator.cancel();
            guideAnimator.removeAllUpdateListeners();
            guideAnimator = null;
        }
        MethodTracer.o(16918);
    }

    /**
     * Of the fun mode UI events, only the hide-game tips update is handled here.
     */
    private Unit handleUiEvent(UiEvent uiEvent) {
        MethodTracer.i(17067);
        if (uiEvent instanceof UiEvent.UpdateHideGameTips) {
            setHideGameGuideVisible(((UiEvent.UpdateHideGameTips) uiEvent).getCanShow());
        }
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(17067);
        return unit;
    }

    private void addLiveComment(LiveComment liveComment) {
        MethodTracer.i(16955);
        // The comment is sent and its row refreshed, which shows the new send status set by
        // onSendAgain.
        binding.liveStudioMainChatContainer.sendComment(liveComment);
        binding.liveStudioMainChatContainer.updateComment(liveComment);
        MethodTracer.o(16955);
    }

    private Context getContext() {
        return this;
    }

    static long accessEnterTime(MyLiveStudioActivity activity) {
        return activity.enterTime;
    }

    /**
     * 调整视频视图大小
     *
     * @param keyboardVisible 软键盘是否可见
     */
    private void adjustVideoViewSize(boolean keyboardVisible) {
        MethodTracer.i(16883);
        ViewGroup.LayoutParams params;

        // The H5 column keeps a quarter of the screen width. Its height runs from its top to the
        // screen bottom, less 150dp while the keyboard shows. For example, a 2400 screen, top 300
        // and 450 pixels for 150dp give 1650, or 2100 without the keyboard.
        if (keyboardVisible) {
            // 软键盘弹出时调整大小
            params = binding.liveH5Container.getLayoutParams();
            params.width = ViewUtils.getScreenWidth(this) / 4;
            params.height = ViewUtils.getScreenHeight(this) - binding.liveH5Container.getTop() - ViewUtils.dpToPx(this, 150.0F);

        } else {
            // 软键盘收起时调整大小
            params = binding.liveH5Container.getLayoutParams();
            params.width = ViewUtils.getScreenWidth(this)/4;
            params.height = ViewUtils.getScreenHeight(this) - binding.liveH5Container.getTop();
        }
        MethodTracer.o(16883);
    }

    private Unit handlePkUiEvent(PPDolphinRoundUiEvent it) {
        MethodTracer.i(17066);
        handleDolphinRoundEvent(it);
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(17066);
        return unit;
    }

    private void handlePalaceIntrigueGame(ILiveRoomGameData gameInfo) {
        MethodTracer.i(17044);
        // Only palace intrigue data with a game id is handled.
        if (!(gameInfo instanceof LivePalaceIntrigueInfo)) {
            MethodTracer.o(17044);
            return;
        }
        LivePalaceIntrigueInfo livePalaceIntrigueInfo = (LivePalaceIntrigueInfo) gameInfo;
        if (livePalaceIntrigueInfo.getGameId() == null) {
            MethodTracer.o(17044);
            return;
        }
        // The same game with status 2 closes the panel and dismisses an open guide. A new id is
        // recorded and opens the panel.
        if (livePalaceIntrigueInfo.getGameId() != null && currentPalaceGameId == livePalaceIntrigueInfo.getGameId()) {
            if (livePalaceIntrigueInfo.getGameStatus() == 2) {
                EventBus.getDefault().post(new LivePalaceGamePanelChangeEvent(false));
                if (guideViewer != null) {
                    guideViewer.dismiss();
                }
            }
        } else {
            if (livePalaceIntrigueInfo.getGameId() != null) {
                currentPalaceGameId = livePalaceIntrigueInfo.getGameId();
                EventBus.getDefault().post(new LivePalaceGamePanelChangeEvent(true));
            }
        }
        MethodTracer.o(17044);
    }

    static Runnable accessDelayedTask(MyLiveStudioActivity activity) {
        return activity.delayedTask;
    }

    /**
     * 检查当前是否不能发言：被禁言或网络不可用时提示并返回 true
     */
    private boolean isSendMessageForbidden() {
        MethodTracer.i(16941);
        // When the room status check for the host id fails, the banned toast shows. When there is
        // no network, the network toast shows. Either case returns true.
        if (!StatusManager.getInstance().getRoomStatus().isStatusTypeOneInactive(LivePlayerHelper.getInstance().getHostId())) {
            ShowUtils.showToast(this, getString(com.dorvinia.cylavik.livebusiness.R.string.live_permission_u_r_banned_talk_now));
            MethodTracer.o(16941);
            return true;
        }
        if (!ConnectivityUtils.isConnect(ApplicationContext.getAppContext())) {
            ShowUtils.showToast(this, getString(com.dorvinia.cylavik.livebusiness.R.string.check_network));
            MethodTracer.o(16941);
            return true;
        }
        MethodTracer.o(16941);
        return false;
    }

    /**
     * Runs after the close-live result is handled. It releases danmu and chat, stops data polling,
     * hides the keyboard and drops the delayed task.
     */
    private Unit releaseLiveResources() {
        MethodTracer.i(17081);
        if (danmuPresenter != null) {
            danmuPresenter.release();
        }
        LiveChatContainerView chatContainerView = binding.liveStudioMainChatContainer;
        if (chatContainerView != null) {
            chatContainerView.release();
        }
        if (liveDataViewModel != null) {
            liveDataViewModel.stopAll();
        }
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (handler != null) {
            handler.removeCallbacks(delayedTask);
        }
        MethodTracer.o(17081);
        return null;
    }

    private void postChatTask() {
        MethodTracer.i(17051);
        // The chat task puts the chat list back at its bottom after a layout change. Any pending
        // run is removed before posting again, so repeated calls cause one run, not several.
        binding.liveStudioMainChatContainer.removeCallbacks(hideSeatEffectsRunnable);
        binding.liveStudioMainChatContainer.post(hideSeatEffectsRunnable);
        MethodTracer.o(17051);
    }

    /**
     * Extras are written only for a positive room id, which also updates the static currentLiveId.
     * Otherwise the intent carries no room and preInit falls back to saved state.
     */
    public static Intent intentFor(Context context, long currentLiveId, boolean showShareView, boolean isSaveRecord) {
        MethodTracer.i(16858);
        IntentBuilder builder = new IntentBuilder(context, MyLiveStudioActivity.class);
        if (currentLiveId > 0L) {
            MyLiveStudioActivity.currentLiveId = currentLiveId;
            builder.withExtra("key_live_id", currentLiveId);
            builder.withExtra("key_shown_share_view", showShareView);
            builder.withExtra("key_is_save_record", isSaveRecord);
        }
        Intent intent = builder.build();
        MethodTracer.o(16858);
        return intent;
    }

    static LiveIRoomInfoHeadRankView accessHeadRankView(MyLiveStudioActivity activity) {
        return activity.headRankView;
    }

    /**
     * Called one minute after onStop through the weak runnable. It releases the manager and nulls
     * it, so resumeLiveActivities builds a new one.
     */
    private void releaseActivitiesManager() {
        MethodTracer.i(17056);
        if (activitiesManager != null) {
            activitiesManager.release();
            activitiesManager = null;
        }
        MethodTracer.o(17056);
    }

    private Unit onCloseLiveResult(CloseLiveResult closeLiveResult) {
        MethodTracer.i(17080);
        MyLiveStudioActivity activity = this;
        // The helper handles the close result and runs releaseLiveResources through the given
        // callback.
        AnchorExitLiveDialogHelper.notifyCloseLiveHandler(
                this, closeLiveResult, () -> activity.releaseLiveResources()
        );
        MethodTracer.o(17080);
        return null;
    }

    /**
     * 调整布局大小以适应软键盘显示
     *
     * @param keyboardVisible 软键盘是否可见
     */
    private void adjustLayoutSize(boolean keyboardVisible) {
        MethodTracer.i(16882);
        adjustVideoViewSize(keyboardVisible);
        MethodTracer.o(16882);
    }

    static long accessCurrentTime(MyLiveStudioActivity activity) {
        return activity.currentTime;
    }

    /**
     * Shows the end-of-live flow at once, then asks the server to close the room. The result goes
     * to onCloseLiveResult. Without the room info contract only the first step happens.
     */
    private void requestAnchorExitLive() {
        MethodTracer.i(16915);
        AnchorExitLiveDialogHelper.endTheLive(this);
        IAnchorExitLiveRoomSceneContract contract = roomInfoPlatformService;
        if (contract == null) {
            MethodTracer.o(16915);
            return;
        }
        MyLiveStudioActivity activity = this;
        contract.requestAnchorExitLiveRoom(mLiveId, result -> activity.onCloseLiveResult(result));
        MethodTracer.o(16915);
    }

    /**
     * The guide view is inflated on first show, and each show saves that the guide was seen. Its
     * end margin is 16dp unless the hide-game icon state is 2, in which case it is 0.
     */
    private void setHideGameGuideVisible(boolean visible) {
        MethodTracer.i(17064);
        if (visible) {
            if (dialogHolderView == null) {
                dialogHolderView = binding.viewStubHideGameGuide.inflate();
            }
            if (funModeViewModel != null) {
                funModeViewModel.saveHideGameGuided();
            }
        }
        if (dialogHolderView != null) {
            if (visible) {
                ViewGroup.LayoutParams params = dialogHolderView.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    if (LiveRoomSeatDataStoreServiceProvider.get()
                            .getHideGameIconState() != 2) {
                        ((ViewGroup.MarginLayoutParams) params).setMarginEnd(
                                ViewUtils.dpToPx(16.0F)
                        );
                    } else {
                        ((ViewGroup.MarginLayoutParams) params).setMarginEnd(
                                ViewUtils.dpToPx(0.0F)
                        );
                    }
                    dialogHolderView.setLayoutParams(params);
                }
                dialogHolderView.setVisibility(View.VISIBLE);
            } else {
                dialogHolderView.setVisibility(View.GONE);
            }
        }
        MethodTracer.o(17064);
    }
    // 一旦设置过非默认背景，后续默认背景更新将被忽略
    private boolean hasCustomBg;

    static IRoomInfoPlatformService getRoomInfoPlatformService(MyLiveStudioActivity activity) {
        return activity.roomInfoPlatformService;
    }

    /**
     * Creates the cross-room PK delegate lazily with crossRoomPkHost and reuses it after that.
     */
    private LiveCrossRoomPKDialogDelegate getCrossRoomPKDelegate() {
        MethodTracer.i(16993);
        if (crossRoomPKDelegate == null) {
            crossRoomPKDelegate = new LiveCrossRoomPKDialogDelegate(crossRoomPkHost);
        }
        LiveCrossRoomPKDialogDelegate live = crossRoomPKDelegate;
        MethodTracer.o(16993);
        return live;
    }

    // 刷新聊天气泡
    private Unit refreshChatBubble() {
        MethodTracer.i(17082);
        if (binding.liveStudioMainChatContainer != null) {
            binding.liveStudioMainChatContainer.refreshLiveCommentBubble();
        }
        MethodTracer.o(17082);
        return null;
    }

    private void applyLiveBg(String liveId, int danmuBgColor, String bgUrl, CommonEffectInfo info, boolean isDefault) {
        MethodTracer.i(16971);
        // Applies only to a non-empty id equal to the static currentLiveId. Once a non-default
        // background has been applied, later default ones are ignored.
        if (!TextUtils.isNullOrEmpty(liveId) && Long.parseLong(liveId) == currentLiveId) {
            if (hasCustomBg && isDefault) {
                MethodTracer.o(16971);
                return;
            }
            if (!isDefault) {
                hasCustomBg = true;
            }
            // A danmu color of 0 means none was sent, so the fixed fallback color is used.
            if (danmuBgColor != 0) {
                if (danmuContainer != null) {
                    danmuContainer.setDanmuLayoutBackgroundColor(danmuBgColor);
                }
            } else {
                if (danmuContainer != null) {
                    danmuContainer.setDanmuLayoutBackgroundColor(ContextCompat.getColor(this,
                            com.dorvinia.cylavik.livebusiness.R.color.color_119cfd));
                }
            }
            // When neither the URL nor the effect changed, the background is not reloaded; only
            // the danmu color was updated.
            if (Objects.equals(liveBgUrl, bgUrl) && Objects.equals(effectInfo, info)) {
                MethodTracer.o(16971);
                return;
            }
            liveBgUrl = bgUrl;
            effectInfo = info;
            resetLiveRoomBg();
            MethodTracer.o(16971);
            return;
        }
        MethodTracer.o(16971);
    }

    static int getCurrentMode(MyLiveStudioActivity activity) {
        return activity.currentMode;
    }

    /**
     * Hides the keyboard, stops the ticker, then hands off to the exit helper. Its callback sets
     * isCloseLive.
     */
    private void onLiveClosed() {
        MethodTracer.i(16916);
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (handler != null) {
            handler.removeCallbacks(timeTickRunnable);
        }
        AnchorExitLiveDialogHelper.onPlayerExitBiz(this, null, () -> onExitLiveConfirmed());
        MethodTracer.o(16916);
    }

    private Unit onExitLiveConfirmed() {
        isCloseLive = true;
        return null;
    }

    /**
     * Runs from the stub's inflate listener. The stub is kept as the holder so later shows can
     * toggle it, and the pending transaction is committed.
     */
    private void onCastScreenStubInflated(FragmentTransaction transaction, LiveCastScreenInfo info, ViewStub stub, View inflated) {
        MethodTracer.i(17083);
        castScreenView = stub;
        transaction.replace(com.dorvinia.cylavik.livebusiness.R.id.flCastScreenContainer,
                LiveCastScreenPanelFragment.newInstance(info)).commitAllowingStateLoss();
        MethodTracer.o(17083);
    }

    /**
     * Finds the palace gift guide view once and sizes it to two column heights, placed at the
     * palace bottom margin.
     */
    private void initPalaceGuideView() {
        MethodTracer.i(16931);
        if (emotionPanelView == null) {
            emotionPanelView = findViewById(com.dorvinia.cylavik.livebusiness.R.id.view_palace_intrigue_gift_click_guide);

            if (emotionPanelView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) emotionPanelView.getLayoutParams();
                lp.height = LivePalaceConstant.getColumnHeight() * 2;
                lp.topMargin = LivePalaceConstant.getBottomMargin();
                emotionPanelView.setLayoutParams(lp);
            }
        }
        MethodTracer.o(16931);
    }

    static LiveWidgetPresenter getWidgetPresenter(MyLiveStudioActivity activity) {
        return activity.widgetPresenter;
    }

    private BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * Routes one-shot events: a room close ends the live, a should-close update may finish the
     * screen, a status update handles status -2, and a first-fun-mode update restarts the
     * activities manager on change.
     */
    private Unit onOneShotEvent(LiveDataViewModel.LiveOneShotEvent event) {
        MethodTracer.i(17090);
        if (event instanceof LiveDataViewModel.LiveOneShotEvent.LiveRoomClose) {
            onLiveRoomClose();
        } else if (event instanceof LiveDataViewModel.LiveOneShotEvent.ShouldCloseUpdate) {
            LiveDataViewModel.LiveOneShotEvent.ShouldCloseUpdate update = (LiveDataViewModel.LiveOneShotEvent.ShouldCloseUpdate) event;
            onUpdateShouldClose(update.getShouldClose(), update.getPrompt());
        } else if (event instanceof LiveDataViewModel.LiveOneShotEvent.UpdateStatus) {
            onUpdateStatus(((LiveDataViewModel.LiveOneShotEvent.UpdateStatus) event).getStatus());
        } else if (event instanceof LiveDataViewModel.LiveOneShotEvent.UpdateFirstFunMode) {
            onUpdateFirstFunMode(((LiveDataViewModel.LiveOneShotEvent.UpdateFirstFunMode) event).getFirstFunMode());
        }
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(17090);
        return unit;
    }

    /**
     * Controls the chat top description view. It shows only when asked to show while the chat is
     * expanded and has data; every other case hides it.
     */
    private void setChatExpanded(boolean ex) {
        MethodTracer.i(17065);
        if (ex) {
            String data = binding.liveStudioChatTopView.getData();
            if (isChatExpanded && !TextUtils.isEmptyOrNull(data)) {
                binding.liveStudioChatTopView.setVisibility(View.VISIBLE);
            } else {
                binding.liveStudioChatTopView.setVisibility(View.GONE);
            }
        } else {
            binding.liveStudioChatTopView.setVisibility(View.GONE);
        }
        MethodTracer.o(17065);
    }

    static String getLiveBgUrl(MyLiveStudioActivity activity) {
        return activity.liveBgUrl;
    }

    private BaseActivity getHostActivity() {
        return this;
    }

    /**
     * A null user-plus value is ignored.
     */
    private void onUserPlusChanged(UserPlus plus) {
        MethodTracer.i(17089);
        if (plus != null) {
            onUpdateUserPlus(plus);
        }
        MethodTracer.o(17089);
    }

    /**
     * The popup is built once on the first call, full screen width and 299dp high at the bottom;
     * that first call also reports the emoji click. Later calls only show it again when hidden.
     */
    private void showEmotionsPopup() {
        MethodTracer.i(16943);
        if (emotionsView != null) {
            emotionsView.setLiveId(mLiveId);
        }

        if (popupWindow == null) {
            LiveCobubEventUtils.reportGuestEmojiClick(mLiveId);

            int with = ViewUtils.getScreenWidth(getContext());
            int height = ViewUtils.dpToPx(getContext(), 299.0F);

            popupWindow = PopWindowUtils.createPopupWindow(getHostActivity(), emotionsView, with, height, Gravity.BOTTOM, false);
        }

        if (!popupWindow.isShowing()) {
            PopWindowUtils.showPopupWindow(getHostActivity(), popupWindow, Gravity.BOTTOM, false);
        }
        MethodTracer.o(16943);
    }

    static ActivityMyLiveBinding getBinding(MyLiveStudioActivity activity) {
        return activity.binding;
    }

    private LiveEffectPlayFragment getEffectPlayFragment() {
        MethodTracer.i(16874);
        // The effect fragment is looked up in the effect stub's container; it is null when no
        // effect page exists.
        LiveEffectPlayFragment liveEffectPlayFragment = (LiveEffectPlayFragment) getSupportFragmentManager().findFragmentById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_effect_play);
        MethodTracer.o(16874);
        return liveEffectPlayFragment;
    }

    private void onTimeAndStatusChanged(LiveDataViewModel.LiveTimeAndStatusState state) {
        MethodTracer.i(17088);
        // A null state is ignored. Time and status go to updateMaxLiveTime.
        if (state != null) {
            onUpdateTime(state.getTime(), state.getStatus());
        }
        MethodTracer.o(17088);
    }

    /**
     * The image view's tag stores the URL shown last. The same URL again only stops the dynamic
     * background.
     */
    private void loadLiveBackground(String url) {
        MethodTracer.i(16975);
        if (Objects.equals(binding.liveRoomBg.getTag(), url)) {
            stopCastScreenAnimation();
            MethodTracer.o(16975);
            return;
        }
        LZImageLoader.getInstance().clearTask(binding.liveRoomBg);
        // An empty URL shows the default drawable at once and tags it.
        if (TextUtils.isNullOrEmpty(url)) {
            stopCastScreenAnimation();
            binding.liveRoomBg.setImageResource(com.dorvinia.cylavik.livebusiness.R.drawable.live_activity_bg);
            binding.liveRoomBg.setTag(url);
        } else {
            LZImageLoader.getInstance().displayImage(url, binding.liveRoomBg, new ImageLoadingListener() {
                @Override
                public void onException(String imageUrl, View view, Exception e) {
                    MethodTracer.i(16831);
                    // 当前背景加载失败时回退到默认背景
                    if (Objects.equals(url, liveBgUrl)) {
                        liveBgUrl = "";
                    }
                    MethodTracer.o(16831);
                }

                // The tag is set only once the image is ready, so a failed URL is tried again on
                // the next call.
                @Override
                public void onResourceReady(String imageUrl, View view, Bitmap bitmap) {
                    MethodTracer.i(16832);
                    stopCastScreenAnimation();
                    binding.liveRoomBg.setTag(url);
                    MethodTracer.o(16832);
                }
            });
        }
        MethodTracer.o(16975);
    }

    static void setInBackground(MyLiveStudioActivity activity, boolean inBackground) {
        activity.isInBackground = inBackground;
    }

    /**
     * The firework stub is inflated on first use and the view is cached.
     */
    private FireWorkView getFireWorkView() {
        MethodTracer.i(16977);
        if (fireWorkView != null) {
            FireWorkView fireWorkView2 = fireWorkView;
            MethodTracer.o(16977);
            return fireWorkView2;
        }
        ((ViewStub) contentContainer.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_fire_work)).inflate();
        fireWorkView = (FireWorkView) contentContainer.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_fire_work);
        FireWorkView fireWorkView3 = fireWorkView;
        MethodTracer.o(16977);
        return fireWorkView3;
    }

    private void onLiveBgStateChanged(LiveDataViewModel.LiveBgState state) {
        MethodTracer.i(17087);
        if (state != null) {
            // The color is narrowed to int and becomes the danmu color, and isDefault marks a
            // default background that a custom one overrides.
            onLiveBgChange(state.getUrl(), state.getEffectInfo(), (int) state.getColor(), state.isDefault());
        }
        MethodTracer.o(17087);
    }

    private void showGiftPanel() {
        MethodTracer.i(16934);
        // The panel opens on tab 7 in fun mode and 0 otherwise, with scene 16 in mode seven. A
        // failure in the click report is logged and does not stop the panel.
        int tabId = FunModeManager.getInstance().isFunModeOn() ? 7 : 0;
        int liveType = FunModeManager.getInstance().isModeSeven() ? 16 : 0;
        LiveGiftPanelFragment liveGiftPanelFragment = LiveGiftPanelFragment.newInstance(liveType, tabId, null, false, false);
        liveGiftPanelFragment.showNow(getSupportFragmentManager(), "LiveGiftPanelFragment");

        if (ApplicationContext.getAppContext() != null) {
            try {
                String intrigueLog = "other";
                if (FunModeManager.getInstance().isFunModeOn()) {
                    intrigueLog = "entertainment_mode";
                }
                LiveBuriedReportUtil.INSTANCE.reportGiftClick(LivePlayerHelper.getInstance().getOnlineCount(), mLiveId, intrigueLog);
            } catch (Exception e) {
                Logz.e(e);
            }
        }

        MethodTracer.o(16934);
    }

    static void setCountingDown(MyLiveStudioActivity activity, boolean countingDown) {
        activity.isCountingDown = countingDown;
    }

    private FunSeatContainerFragment getFunSeatContainerFragment() {
        MethodTracer.i(17039);
        // The seat panel fragment lives in the top panel container, and every seat lookup starts
        // here.
        FunSeatContainerFragment fragment = (FunSeatContainerFragment) getSupportFragmentManager()
                .findFragmentById(com.dorvinia.cylavik.livebusiness.R.id.live_layout_top_panel);
        MethodTracer.o(17039);
        return fragment;
    }

    /**
     * A null rank info is ignored.
     */
    private void onLizhiRankChanged(LiveRankInfo info) {
        MethodTracer.i(17086);
        if (info != null) {
            onUpdateLizhiRank(info);
        }
        MethodTracer.o(17086);
    }

    /**
     * Plays the dynamic background effect. If it fails, the static background URL is shown instead
     * when one is set.
     */
    private void initEffectWalrusView() {
        MethodTracer.i(16972);
        if (binding.liveRoomDynamicBg != null) {
            binding.liveRoomDynamicBg.showEffect(effectInfo);
            binding.liveRoomDynamicBg.setMErrorBlock(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String str) {
                    MethodTracer.i(16829);
                    if (binding.liveRoomBg != null && !TextUtils.isEmptyOrNull(liveBgUrl)) {
                        LZImageLoader.getInstance().displayImage(liveBgUrl, binding.liveRoomBg);
                    }
                    MethodTracer.o(16829);
                    return null;
                }
            });
        }
        MethodTracer.o(16972);
    }

    static void setEnterTime(MyLiveStudioActivity activity, long time) {
        activity.enterTime = time;
    }

    private void requestCommentBubbles() {
        MethodTracer.i(16880);
        ILiveBubbleEffectPresenter presenter = chatPlatformService;
        if (presenter != null) {
            // The bubble list is requested asynchronously, and the chat bubbles are refreshed when
            // it arrives. Without the chat contract nothing happens.
            presenter.getLiveCommentBubbleEffectList(() -> refreshChatBubble());
        }
        MethodTracer.o(16880);
    }

    private void onPersonNumChanged(LiveDataViewModel.PersonNumState state) {
        MethodTracer.i(17085);
        // A null state is ignored. Current, total and peak counts go to the header and rank views.
        if (state != null) {
            onUpdatePersonNum(state.getCurrentNum(), state.getTotalNum(), state.getPeakNum());
        }
        MethodTracer.o(17085);
    }

    /**
     * Shows a palace guide. On show it marks the click region, stores the viewer and plays effect
     * state 1; on dismiss it undoes these with state 2. The guide view with the given id gets the
     * top margin.
     */
    private void showSeatGuide(final PPGuide guide, final int ViewId, final int topMargin) {
        MethodTracer.i(16932);
        final LivePalaceSeatClickRegionEvent clickRegionEvent = new LivePalaceSeatClickRegionEvent();
        guide.setViewListener(new PPGuide.onGuideViewListenter() {
            @Override
            public void onDimiss() {
                MethodTracer.i(16818);
                clickRegionEvent.setClickRegion(false);
                EventBus.getDefault().post(clickRegionEvent);
                MyLiveStudioActivity.this.guideViewer = null;
                EventBus.getDefault().post(new LivePalaceGameResultEffectPlay(2));
                EventBus.getDefault().post(new LivePalaceGameGiftSecondSelectEvent(false));
                MethodTracer.o(16818);
            }

            @Override
            public void onShow(IGuideViewer iGuideViewer) {
                MethodTracer.i(16817);
                clickRegionEvent.setClickRegion(true);
                EventBus.getDefault().post(clickRegionEvent);
                View view = iGuideViewer.findViewById(ViewId);
                if (view instanceof IBaseGudieView) {
                    IBaseGudieView baseGudieView = (IBaseGudieView) view;
                    baseGudieView.onReadySeatGuide();
                    baseGudieView.setViewTopMargin(topMargin);
                }
                MyLiveStudioActivity.this.guideViewer = iGuideViewer;
                EventBus.getDefault().post(new LivePalaceGameResultEffectPlay(1));
                EventBus.getDefault().post(new LivePalaceGameGiftSecondSelectEvent(true));
                MethodTracer.o(16817);
            }
        }).setClickListener(new PPGuide.OnGuideListenter() {
            @Override
            public void onAfterClickTargView(IGuideViewer iGuideViewer) {
            }

            // Returning false lets clicks on the target view through.
            @Override
            public boolean onBeforClickTargView(IGuideViewer iGuideViewer) {
                //点击拦截
                return false;
            }
        }).show();
        MethodTracer.o(16932);
    }
    private String origin;

    /**
     * Starts a plain session: no share view and no saved record.
     */
    public static void startNormal(Context context, long liveId) {
        MethodTracer.i(16857);
        context.startActivity(intentFor(context, liveId, false, false));
        MethodTracer.o(16857);
    }
    private boolean isFlagged;

    /**
     * 根据当前模式获取对应的游戏 Fragment（用于更新布局）
     */
    private @Nullable
    ILiveGameProxyFragment getCurrentGameFragment() {
        MethodTracer.i(17060);
        // In modes six to eight, mode eight uses the mini game fragment and the others use the
        // seat panel. Outside those modes there is no game fragment.
        if (FunModeManager.getInstance().isModeSixToEight()) {
            if (FunModeManager.getInstance().isModeEight()) {
                LiveMiniGameFragment gameFragment = getMiniGameFragment();
                MethodTracer.o(17060);
                return gameFragment;
            } else {
                FunSeatContainerFragment seatContainerFragment = getFunSeatContainerFragment();
                MethodTracer.o(17060);
                return seatContainerFragment;
            }
        }
        MethodTracer.o(17060);
        return null;
    }

    /**
     * Animator frames set the chat list height directly in pixels.
     */
    private void updateChatHeight(ValueAnimator animation) {
        MethodTracer.i(17079);
        int topPadding = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = binding.liveStudioMainChatContainer.getLayoutParams();
        layoutParams.height = topPadding;
        binding.liveStudioMainChatContainer.setLayoutParams(layoutParams);
        MethodTracer.o(17079);
    }

    private void showGiftSendGuide() {
        MethodTracer.i(16930);
        // Gives up when the screen is finishing or the guide view is missing.
        initPalaceGuideView();
        if (isFinishing() || emotionPanelView == null) {
            MethodTracer.o(16930);
            return;
        }
        PPGuide guide = PPGuide.ofActivity(getBaseActivity())
                .setTargetView(emotionPanelView)
                .setCornerRadius(ViewUtils.dpToPx(30f))
                .setLayoutRes(R.layout.live_room_palace_game_gift_send_guide_layout);
        // The guide's top margin is status bar + 56dp + palace bottom margin + two column heights.
        // For example, 80 + 168 + 30 + 2 × 100 gives 478.
        int topMargin = CommonStatusBarUtil.getStatusBarHeight(getContext())
                + ViewUtils.dpToPx(56f)
                + LivePalaceConstant.getBottomMargin()
                + LivePalaceConstant.getColumnHeight() * 2;
        showSeatGuide(guide, R.id.mPalaceGameGiftSendGuideView, topMargin);
        MethodTracer.o(16930);
    }

    private LiveMiniGameFragment getMiniGameFragment() {
        MethodTracer.i(17038);
        // The mini game fragment lives in the mini game stub's container.
        LiveMiniGameFragment fragment = (LiveMiniGameFragment) getSupportFragmentManager()
                .findFragmentById(R.id.live_viewstub_mini_game);
        MethodTracer.o(17038);
        return fragment;
    }

    /**
     * Toggle聊天栏高度（展开/收起）
     */
    private void toggleChatPanel(View view) {
        MethodTracer.i(17078);
        CobraClickReport.startTrace(view);
        // Animates from the current height to 56dp when expanded or to 190dp when collapsed, over
        // 300 ms. The flag flips at once, so the text, icon and container change before the
        // animation ends.
        int startHeight = binding.liveStudioMainChatContainer.getHeight();
        float targetDp = isChatExpanded ? 56f : 190f;
        int targetHeight = ViewUtils.dpToPx(targetDp);

        chatAnimator = ValueAnimator.ofInt(startHeight, targetHeight);
        chatAnimator.addUpdateListener(this::updateChatHeight);
        chatAnimator.addListener(new AnimatorEndListener(this));
        chatAnimator.setDuration(300L);
        chatAnimator.start();

        isChatExpanded = !isChatExpanded;

        // 更新文字和图标
        binding.tvExpandLiveChat.setText(isChatExpanded
                ? getString(R.string.live_chat_collapse)
                : getString(R.string.live_chat_expand));
        binding.iftvExpandLiveChat.setRotation(isChatExpanded ? 0f : 180f);

        binding.liveStudioMainChatContainer.onExpandChanged(isChatExpanded);
        if (!isChatExpanded) setChatExpanded(false);
        CobraClickReport.reportSafely(0);
        MethodTracer.o(17078);
    }

    /**
     * 调度延迟任务
     */
    private void scheduleDelayedAction(String enterUserName, long delayMillis) {
        MethodTracer.i(17035);
        // Removing before posting leaves at most one pending run, so repeated calls push the
        // action back instead of stacking. The new runnable carries this call's user name.
        if (pendingRunnable != null) {
            MyTaskExecutor.INSTANCE.cancel(pendingRunnable);
        }
        pendingRunnable = () -> queryTopicAndShare(enterUserName);
        MyTaskExecutor.INSTANCE.postToMainDelayed(pendingRunnable, delayMillis);
        MethodTracer.o(17035);
    }

    /**
     * The PK panel fragment lives in the PK panel stub's container. It is null until that panel is
     * added.
     */
    private LivePkPanelFragment getPkPanelFragment() {
        MethodTracer.i(16873);
        LivePkPanelFragment fragment = (LivePkPanelFragment) getSupportFragmentManager()
                .findFragmentById(R.id.live_viewstub_pk_panel);
        MethodTracer.o(16873);
        return fragment;
    }

    /**
     * 处理当前直播间的投屏信息变化
     */
    private void handleCastScreenInfo(LiveCastScreenInfo event) {
        MethodTracer.i(17091);
        // Info for another room, or null info, is ignored. A positive casting id shows the panel,
        // and anything else removes it.
        if (event == null || mLiveId != event.getLiveId()) {
            MethodTracer.o(17091);
            return;
        }
        if (event.getScreenCastingId() > 0L) {
            showCastScreenPanel(event);
        } else {
            removeCastScreenFragment();
        }
        MethodTracer.o(17091);
    }

    /**
     * Runs on stop. It marks the manager as in background, pauses it and schedules its release in
     * one minute through a weak runnable, replacing any earlier one.
     */
    private void resetHideTimer() {
        MethodTracer.i(17008);
        if (activitiesManager != null) {
            activitiesManager.setActivityState2(true);
            activitiesManager.pause();

            if (delayedRunnable != null) {
                ApplicationUtils.mainHandler.removeCallbacks(delayedRunnable);
            }
            delayedRunnable = new ActivityWeakRunnable(this);
            ApplicationUtils.mainHandler.postDelayed(delayedRunnable, 60 * 1000);
        }
        MethodTracer.o(17008);
    }

    /**
     * Creates the round PK dialog delegate on first use. releaseRoundPkDialog drops it.
     */
    private LiveRoundPkDialogDelegate getRoundPkDelegate() {
        MethodTracer.i(16991);
        if (roundPkDialogDelegate == null) {
            roundPkDialogDelegate = new LiveRoundPkDialogDelegate();
        }
        MethodTracer.o(16991);
        return roundPkDialogDelegate;
    }

    /**
     * 显示投票面板 Fragment
     */
    private void showVotePanel(FragmentTransaction transaction, ViewStub stub, View view) {
        MethodTracer.i(17084);
        // Runs from the vote stub's inflate listener. The stub is kept as the holder and a new
        // vote panel is committed.
        bottomContainerView = stub;
        LiveVotePanelFragment fragment = new LiveVotePanelFragment();
        transaction.replace(R.id.live_vote_panel_fragment_container, fragment).commitAllowingStateLoss();
        MethodTracer.o(17084);
    }

    /**
     * Interrupts and hides the dynamic background only while it is running.
     */
    private void stopCastScreenAnimation() {
        MethodTracer.i(16973);
        if (binding.liveRoomDynamicBg != null && binding.liveRoomDynamicBg.isRunning()) {
            binding.liveRoomDynamicBg.interruptAnim();
            binding.liveRoomDynamicBg.setVisibility(View.GONE);
        }
        MethodTracer.o(16973);
    }

    /**
     * 获取麦位容器 View
     */
    private View getSeatView() {
        MethodTracer.i(17061);
        // Null when the seat panel fragment is missing.
        FunSeatContainerFragment seatContainerFragment = getFunSeatContainerFragment();
        if (seatContainerFragment != null) {
            View seatContainer = seatContainerFragment.getSeatContainerView();
            MethodTracer.o(17061);
            return seatContainer;
        }
        MethodTracer.o(17061);
        return null;
    }

    /**
     * Posted through hideSeatEffectsRunnable; it scrolls the chat list to its bottom.
     */
    private void hideSeatEffects() {
        MethodTracer.i(17092);
        binding.liveStudioMainChatContainer.setListAtBottom();
        MethodTracer.o(17092);
    }


    /**
     * When the PK switch is on, the button shows the info's status, or 0 for null. A PK in play
     * way goes to the lazily created delegate; otherwise an existing delegate closes its match and
     * settled dialogs.
     */
    private void updateCrossRoomPk(@Nullable LiveCrossRoomPKInfo pkInfo) {
        MethodTracer.i(16995);
        if (pkButton != null && LiveCrossRoomPKManager.INSTANCE.isPkSwitchEnabled()) {
            pkButton.updateStatus(pkInfo != null ? pkInfo.getStatus() : 0);
        }

        long audienceCount = LivePlayerHelper.getInstance().getOnlineCount();
        syncInteractiveLive(audienceCount);

        if (pkInfo != null && LiveCrossRoomPKManager.INSTANCE.isPkInPlayWay(pkInfo)) {
            getCrossRoomPKDelegate().updatePkState(pkInfo);
        } else {
            if (crossRoomPKDelegate != null) {
                crossRoomPKDelegate.dismissMatchAndSettledDialogs();
            }
        }
        MethodTracer.o(16995);
    }

    private ViewGroup getSeatContainerGroup() {
        MethodTracer.i(17062);
        // Null when the seat panel fragment is missing, and getFunModeSeatViewHeight then reports
        // 0.
        FunSeatContainerFragment seatContainerFragment = getFunSeatContainerFragment();
        if (seatContainerFragment != null) {
            ViewGroup seatsContainer = seatContainerFragment.getSeatsContainer();
            MethodTracer.o(17062);
            return seatsContainer;
        }
        MethodTracer.o(17062);
        return null;
    }

    /**
     * Runs one second after the latest top description. The view shows again only when the chat is
     * expanded.
     */
    private void showSeatPanel() {
        MethodTracer.i(17077);
        setChatExpanded(true);
        MethodTracer.o(17077);
    }

    /**
     * Called when minimising. It passes this room id to setJoinTime while game hide mode is on,
     * and 0 otherwise.
     */
    private void refreshPlayerLiveId() {
        MethodTracer.i(16914);
        if (funModeViewModel != null && funModeViewModel.getSwitchGameHideModeLiveData().getValue() == Boolean.TRUE) {
            LivePlayerHelper.getInstance().setJoinTime(getLiveId());
        } else {
            LivePlayerHelper.getInstance().setJoinTime(0);
        }
        MethodTracer.o(16914);
    }

    private void handleDolphinRoundEvent(PPDolphinRoundUiEvent event) {
        MethodTracer.i(17059);
        // All dolphin round events are ignored outside mode seven.
        if(!FunModeManager.getInstance().isModeSeven()) {
            MethodTracer.o(17059);
            return;
        }

        if (event instanceof PPDolphinRoundUiEvent.SessionStatusChanged) {
            // Session 结算等状态
            PPDolphinRoundUiEvent.SessionStatusChanged sessionEvent = (PPDolphinRoundUiEvent.SessionStatusChanged) event;
            DolphinRoundSessionStatus status = sessionEvent.getSessionData().getStatus();
            String currentKey = sessionEvent.getSceneInstanceId() + "_" + status;
            if (currentKey.equals(lastSessionKey)) {
                MethodTracer.o(17059);
                return; // 已处理过，不再弹窗
            }
            lastSessionKey = currentKey;

            // Only the settled session status reaches the round PK delegate.
            if (status == DolphinRoundSessionStatus.SETTLED) {
                // 展示结算图
                getRoundPkDelegate().onSessionStatus(status, dolphinPkViewModel);
            }
        } else if (event instanceof PPDolphinRoundUiEvent.ScorerSeatsChanged) {
            PPDolphinRoundUiEvent.ScorerSeatsChanged seatsEvent = (PPDolphinRoundUiEvent.ScorerSeatsChanged) event;
            List seats = seatsEvent.getSeats();
            // Scorer seat updates make sure the delegate exists and shows its seats before the new
            // list is set.
            clearDolphinViewDelegate();
            if (dolphinViewDelegate != null) {
                dolphinViewDelegate.updateScorerSeats(seats);
            }
        } else if (event instanceof PPDolphinRoundUiEvent.RoundStatusChanged) {
            PPDolphinRoundUiEvent.RoundStatusChanged roundEvent = (PPDolphinRoundUiEvent.RoundStatusChanged) event;
            DolphinRoundModel roundData = roundEvent.getRoundData();
            DolphinRoundStatus status = roundData.getStatus();
            String currentKey = roundEvent.getSceneInstanceId() + "_" + status;
            if (currentKey.equals(liveTitleText)) {
                MethodTracer.o(17059);
                return; // 已处理过，避免重复
            }
            liveTitleText = currentKey;

            long singerUserID = roundData.getSingerUserID();
            // A singing phase by another user shows the quick gift button for the singer. Any
            // other status hides it. The round PK delegate gets every new status together with the
            // grabbing team.
            if (status.isSingingPhase() && singerUserID != LoginUserInfoUtil.getUserId()) {
                updateDolphinViewDelegate(singerUserID);
            } else {
                stopDolphinRound();
            }

            DolphinRoundTeamType grabTeam = roundData.getGrabTeam();
            getRoundPkDelegate().onRoundStatus(status, grabTeam, dolphinPkViewModel);
        }
        MethodTracer.o(17059);
    }

    /**
     * 座位动画，带聊天容器同向 scaleY 联动
     */
    private void updateSeatScale(FunSeatContainerFragment seatFragment, int startHeight, ValueAnimator animation) {
        MethodTracer.i(17074);
        // 1. 获取动画值
        int topHeight = (int) animation.getAnimatedValue();

        // 2. 更新顶部座位高度
        if (seatFragment != null) {
            seatFragment.updateTopPanel(topHeight, true);
        }

        // 3. 聊天容器 scaleY（和座位同向）
        if (startHeight != 0) {
            // Animated from minus the start height up to 0, so the scale runs from 0.2 to 1.0. For
            // example, with a start of 288 the value -144 gives 0.2 + 0.8 × 144 / 288 = 0.6. A
            // start height of 0 skips scaling to avoid dividing by zero.
            float scaleY = 0.2f + 0.8f * (topHeight + startHeight) / startHeight;
            binding.clLiveChatContainer.setScaleY(scaleY);
        }
        MethodTracer.o(17074);
    }

    /**
     * 互动直播同步：入口未显示且人数大于0时添加入口
     */
    private void syncInteractiveLive(long audienceCount) {
        MethodTracer.i(16985);
        // Adds the interactive entrance once, with a positive count, and skips it when it already
        // shows.
        if (LiveInteractiveManager.INSTANCE.isEntranceVisible()) {
            MethodTracer.o(16985);
            return;
        }
        if (audienceCount > 0) {
            LiveInteractiveManager.INSTANCE.addInteractiveEntrance(audienceCount,mLiveId);
        }
        MethodTracer.o(16985);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLiveSendGiftPopupEvent(LiveSendGiftPopupEvent liveSendGiftPopupEvent) {
        MethodTracer.i(16925);
        // Events for another room are logged and dropped.
        if(mLiveId != liveSendGiftPopupEvent.getLiveId()){
            Logz.tag("live_gift_panel_tag").w("open gift panel failed, liveId not match, liveId: "
                    + mLiveId + ", event liveId: " + liveSendGiftPopupEvent.getLiveId());
            MethodTracer.o(16925);
            return;
        }
        if ((boolean) liveSendGiftPopupEvent.value) {
            long receiverId = liveSendGiftPopupEvent.getUserId();
            // Mode seven forces scene 16. Position -2 becomes group user type 1 with source "4",
            // and position 1 gets source "1". Any other position is used as the group type with no
            // source; for example, position 3 gives group 3.
            int sceneType = FunModeManager.getInstance().isModeSeven() ? 16 : liveSendGiftPopupEvent.getSceneType();
            int groupUserType;
            switch (liveSendGiftPopupEvent.getPosition()) {
                case -2:
                    groupUserType = 1;
                    break;
                default:
                    groupUserType = liveSendGiftPopupEvent.getPosition();
                    break;
            }
            LiveGiftPanelFragment liveGiftPanelFragment = LiveGiftPanelFragment.newInstance(
                        sceneType, groupUserType, receiverId, liveSendGiftPopupEvent.isShowEffect(), liveSendGiftPopupEvent.autoDismiss);
            liveGiftPanelFragment.showNow(getSupportFragmentManager(), "LiveGiftPanelFragment");
            if (liveSendGiftPopupEvent.getPosition() == 1) {
                liveGiftPanelFragment.setSource("1");
            } else if (liveSendGiftPopupEvent.getPosition() == -2) {
                liveGiftPanelFragment.setSource("4");
            }
        }
        MethodTracer.o(16925);
    }

    /**
     * The web animation stub is inflated once, on the first request. A null effect just returns
     * the view.
     */
    @Override
    public LiveAnimWebView addWebView(@Nullable LiveWebAnimEffect webAnimEffect) {
        MethodTracer.i(17022);
        if (mLiveAnimWebView == null) {
            ViewStub vs = (ViewStub) findViewById(R.id.live_viewstub_web_anim);
            vs.inflate();
            mLiveAnimWebView = findViewById(R.id.live_web_anim);
        }
        if (webAnimEffect != null) {
            mLiveAnimWebView.loadAnimEffect(webAnimEffect);
        }
        MethodTracer.o(17022);
        return mLiveAnimWebView;
    }

    /**
     * 存在特效播放页时交由其处理关闭
     */
    @Override
    public boolean closeWebView(boolean force) {
        MethodTracer.i(16906);
        LiveEffectPlayFragment effectPlayFragment = getEffectPlayFragment();
        if (effectPlayFragment != null) {
            boolean handled = effectPlayFragment.handleBackPressed();
            MethodTracer.o(16906);
            return handled;
        } else {
            // With no effect page, the base class closes the web view.
            boolean ret = super.closeWebView(force);
            MethodTracer.o(16906);
            return ret;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        MethodTracer.i(16938);
        // A touch down outside the input container hides the input before the event reaches the
        // views.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {//点击输入区域外时隐藏输入框
            if (toolbarRenderView != null) {
                if (!ViewUtils.isPointInView(toolbarRenderView.getEditContainer(), (int) event.getRawX(), (int) event.getRawY())) {
                    toolbarRenderView.hideInput();
                }
            }

        }
        boolean ret = super.dispatchTouchEvent(event);
        MethodTracer.o(16938);
        return ret;
    }

    @Override
    public void finish() {
        MethodTracer.i(16910);
        // The exit slides top to bottom, matching the entrance set in onCreate. Any mini game in
        // the mini game container is destroyed.
        super.finish();
        this.overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom);

        MiniGameViewModels.getViewModel(this, R.id.live_viewstub_mini_game).destroyGame(true);

        MethodTracer.o(16910);
    }
    private int layoutOffsetY = 0;
    private boolean isReady = false;

    // 听友模式
    public int getFunModeSeatViewHeight() {
        MethodTracer.i(16981);
        // Height of the seats container in pixels, or 0 without a seat panel.
        View seatView = getSeatContainerGroup();
        if (seatView != null) {
            int height = seatView.getHeight();
            PPLogUtil.logFormatted("jdoe getHeight = %d", height);
            MethodTracer.o(16981);
            return height;
        }
        MethodTracer.o(16981);
        return 0;
    }

    // 如果需要操作H5，可以用此方法
    public View getH5ContainerView() {
        return binding.liveH5Container;
    }

    public int getInteractGameViewHeight() {
        MethodTracer.i(16982);
        // Content height of the current game fragment, or 0 outside modes six to eight.
        // updateChatLayoutMargin halves it.
        ILiveGameProxyFragment gameProxyFragment = getCurrentGameFragment();
        if (gameProxyFragment != null) {
            int h = gameProxyFragment.getGameContentHeight();
            MethodTracer.o(16982);
            return h;
        } else {
            MethodTracer.o(16982);
            return 0;
        }
    }

    @Override
    public LiveAnimEffectRes getLiveAnimEffectRes(String url) {
        MethodTracer.i(16907);
        // Null until addWebView has inflated the web animation view.
        if (mLiveAnimWebView != null) {
            LiveAnimEffectRes res = mLiveAnimWebView.getAnimEffectRes(url);
            MethodTracer.o(16907);
            return res;
        } else {
            MethodTracer.o(16907);
            return null;
        }
    }

    public long getLiveId() {
        return mLiveId;
    }

    public int getLiveRoomType() {
        MethodTracer.i(16897);
        // Returns 0 outside fun mode. In fun mode it is 4 when the room's fun data has a non-zero
        // mode type in modes six to eight, and 1 in every other fun case.
        int liveRoomType = 1;
        boolean isFunMode = FunModeManager.getInstance().isFunModeOn();
        PPLogUtil.logFormatted("jdoe getHeight, getLiveRoomType isFunMode = %b", isFunMode);
        if (isFunMode) {
            // 获得当前听友模式的类型值
            LiveFunData liveFunData = FunModeManager.getInstance().getLiveFunData(getLiveId());
            if (liveFunData != null && liveFunData.funSwitch != null && liveFunData.funSwitch.funModeType != 0) {
                if (FunModeManager.getInstance().isModeSixToEight()) {
                    liveRoomType = 4;
                }
            }
        } else {
            liveRoomType = 0;
        }
        MethodTracer.o(16897);
        return liveRoomType;
    }

    @Nullable
    @Override
    public View getMiniGameExit() {
        return binding.liveMiniGameExit;
    }

    @Override
    public Context getObserverContext() {
        return this;
    }

    @Override
    public void getRoomType(String liveIdString, RoomTypeCallback callback) {
        MethodTracer.i(16896);
        // Only a query for this room gets a callback. A non-numeric id makes Long.parseLong throw.
        long liveId = Long.parseLong(liveIdString);
        if (liveId == getLiveId()) {
            callback.onRoomTypeChanged(getLiveRoomType());
        }
        MethodTracer.o(16896);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJokeyHeadClickEvent(LiveUserHeadClickEvent event) {
        MethodTracer.i(17017);
        // Opens the user card only for a positive id, together with this room, the card source id
        // and the event position.
        if (event != null && (Long) event.value > 0L) {
            LiveStartUserCardHelper.showUserCard(this, (Long) event.value,
                    mLiveId, cardSourceId, event.getPosition());
            MethodTracer.o(17017);
            return;
        }
        MethodTracer.o(17017);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerRefreshBubbleEffectEvent(LiveRefreshBubbleEffectEvent event) {
        MethodTracer.i(17019);
        PPLogUtil.logFormatted("%s", "get event handlerRefreshBubbleEffectEvent");
        // Asks for the bubble list again whatever the cache holds.
        requestCommentBubbles();
        MethodTracer.o(17019);
    }

    // 判断是否有半透明Activity在Top之上
    public boolean hasTranslucentActivityOnTop() {
        MethodTracer.i(17009);
        // True only while the flag is set and the screen is in the foreground, not finishing and
        // not destroyed.
        final boolean isOnTop = isCrossRoomPk && !isInBackground && !isFinishing() && !isDestroyed();
        MethodTracer.o(17009);
        return isOnTop;
    }

    @Override
    public boolean isShowInternalLivePush() {
        return false;
    }

    /**
     * Passes the all-star plan entrance, which may be null, to the rank view.
     */
    public void onAllStarPlanEntrance(@Nullable LiveAllStarPlanEntrance entrance) {
        MethodTracer.i(17012);
        if (headRankView != null) {
            headRankView.onAllStarPlanEntrance(entrance);
        }
        MethodTracer.o(17012);
    }

    @Override
    protected void initData() {
        MethodTracer.i(16863);
        // Relies on views that initView found, such as contentContainer and the toolbar.
        // Notifications and topics are subscribed before presenters and view models are built.
        subscribeNotifications();
        initViews(contentContainer);
        refreshLiveData();
        // The register call is guarded, so running initData again does not register this screen
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LivePlayerHelper.getInstance().setLiveStarted(true);
        addFunModeTypeObserver();
        LiveInviteDialogManager.INSTANCE.setInviteDisabled(false);
        // The duration tasks start only when the room is not in its mini state.
        if (!ZalneRaStateUtils.Companion.isLiveRoomMiniState()) {
            LiveListenerDurationTask.INSTANCE.startTask();
            WheatDurationTask.INSTANCE.startTask(-1);
        }
        // The room info contract is fetched here, so topic queries and exit requests before this
        // point do nothing.
        roomInfoPlatformService = (IRoomInfoPlatformService) RoomInfoPlatformService.INSTANCE.getActivityContract(this);
        LivePalaceFloatScreenManager.setCurrentActivity(this);
        showGameGuide();
        MethodTracer.o(16863);
    }

    @Override
    protected void initView() {
        MethodTracer.i(16917);
        // The status bar becomes translucent before the layout is set, and the header gets a top
        // margin equal to the status bar height below.
        CommonStatusBarUtil.setTranslucentStatusBarDefault(this);
        CommonStatusBarUtil.setTranslucentStatusBar(this, false);
        binding = ActivityMyLiveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        screenTopMessageView = findViewById(R.id.screen_top_message_view);
        screenTopMessageView.setOnScreenTopMessage(this);
        contentContainer = findViewById(R.id.my_activity_live_studio_container);
        mMyLiveHeadView = findViewById(R.id.live_header);
        mMyLiveHeadView.setJockLive(true);

        pkButton = findViewById(R.id.livePkBtn);
        // A PK start shows its info in the PK panel, and a PK exit reports the panel as hidden.
        // Neither does anything without the panel.
        pkButton.bindClickListener(pkButton, new LivePKButton.StatusChangeListener() {
            @Override
            public void onStartPkSuccess(LivePKInfo pkInfo) {
                MethodTracer.i(16849);
                if (pkInfo != null) {
                    LivePkPanelFragment panelFragment = MyLiveStudioActivity.this.getPkPanelFragment();
                    if (panelFragment != null) {
                        panelFragment.showPkInfo(pkInfo);
                    }
                }
                MethodTracer.o(16849);
            }

            @Override
            public void onExitPkSuccess() {
                MethodTracer.i(16850);
                LivePkPanelFragment panelFragment = MyLiveStudioActivity.this.getPkPanelFragment();
                if (panelFragment != null) {
                    panelFragment.reportPkHidden();
                }
                MethodTracer.o(16850);
            }
        });
        mMyLiveHeadView.setFollowVisible(false);
        headRankView = findViewById(R.id.live_lizhi_rank_layout);
        bulletinView = findViewById(R.id.live_bulletin);
        // The bulletin button queries the room topic and shows it in a dialog anchored to the
        // clicked view.
        bulletinView.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(16853);
                MyLiveStudioActivity.getRoomInfoPlatformService(MyLiveStudioActivity.this).queryTopic(mLiveId, (topic, content, extra) -> {
                    LiveRoomBulletinDialog.show(getSupportFragmentManager(), v, topic, content);
                    return null;
                });
                MethodTracer.o(16853);
            }
        });
        danmuContainer = findViewById(R.id.live_danmu_container);
        danmuContainer.setLiveId(mLiveId);
        // The danmu presenter feeds the container set here with this room id.
        danmuPresenter = new LiveDanmuPresenter(danmuContainer, new LiveDanmuPresenter.DanmuListener() {
            @Override
            public void onDanmuHideListener() {
                // 如果弹幕隐藏了，此处可以逻辑处理
            }
        });
        danmuPresenter.setLiveId(mLiveId);
        relativeContainer = findViewById(R.id.live_content_layout);
        ViewGroup.LayoutParams liveHeaderLayoutParams = binding.liveHeader.getLayoutParams();
        if (liveHeaderLayoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) liveHeaderLayoutParams).topMargin = CommonStatusBarUtil.getStatusBarHeight(this);
        }
        binding.liveHeader.setLayoutParams(liveHeaderLayoutParams);
        binding.liveStudioMainChatContainer.setLiveId(mLiveId);
        binding.liveStudioMainChatContainer.setOnChatListCallback(this);
        binding.liveStudioMainChatContainer.setNewMessageTipsView(binding.liveChatNewMsgLayout);
        binding.liveStudioMainChatContainer.setOnHideEmojiViewListner(new LiveChatContainerView.OnHideEmojiViewListner() {
            @Override
            public void hideEmojiView() {
            }
        });
        binding.liveStudioMainChatContainer.setSendCommentCallBack(new LiveRoomChatSendCommentCallBack() {
            @Override
            public void onCommentFail(LiveComment liveComment) {
                MethodTracer.i(16799);
                if (liveComment != null) {
                    // A failed comment gets send status 2 and its row is redrawn.
                    liveComment.sendStatus = 2;
                    MyLiveStudioActivity.getBinding(MyLiveStudioActivity.this).liveStudioMainChatContainer.updateComment(liveComment);
                }
                MethodTracer.o(16799);
            }

            @Override
            public void onReceiveRedPacket(String content, LZModelsPtlbuf.imageDialog image) {
                MethodTracer.i(16798);
                RedPacketUtil.showImageDialog(MyLiveStudioActivity.this, LivePlayerHelper.getInstance().getLiveId(), content, image);
                MethodTracer.o(16798);
            }

            @Override
            public void updateImage(LiveComment liveComment) {
                // A sent image comment whose upload went on is redrawn in the chat list.
                if (liveComment != null) {
                    MyLiveStudioActivity.getBinding(MyLiveStudioActivity.this).liveStudioMainChatContainer.updateComment(liveComment);
                }
            }
        });
        // The toolbar is set up before the danmu listeners and emotion view, because they read the
        // toolbar and presenters.
        initLiveChatToolbar();
        danmuContainer.setListener(new LiveDanmuContainer.Listener() {
            @Override
            public boolean isCacheEmpty() {
                MethodTracer.i(16802);
                boolean cacheEmpty = MyLiveStudioActivity.this.danmuPresenter.isQueueEmpty();
                MethodTracer.o(16802);
                return cacheEmpty;
            }

            @Override
            public void onDanDismiss(int danType, boolean dismiss) {
                MethodTracer.i(16800);
                // When a danmu stops showing, the presenter dispatches the next pending one.
                if (!dismiss && MyLiveStudioActivity.this.danmuPresenter != null) {
                    MyLiveStudioActivity.this.danmuPresenter.dispatchPending();
                }
                MethodTracer.o(16800);
            }

            @Override
            public void onDanStart(int danType) {

            }

            @Override
            public void onDanShow(int danType, int danState) {

            }

            @Override
            public void onUserHeadClick(LiveDanmu danmu) {
                MethodTracer.i(16801);
                // The user card opens only when the danmu carries a user.
                if (danmu != null && danmu.mLiveUser != null) {
                    LiveStartUserCardHelper.showUserCard(MyLiveStudioActivity.this,
                            danmu.mLiveUser.id, mLiveId, MyLiveStudioActivity.this.cardSourceId);
                    CobubEventUtils.reportAvatarClick(danmu.mLiveUser.id);
                }
                MethodTracer.o(16801);
            }
        });
        danmuContainer.setFireWorkListener(new LiveLizhiText.FireWorkListener() {
            @Override
            public void onShowStarListener(int status, int giftPrice, int autoBatter, boolean isGiftKnap, int threshold, int[] autoBatterArray, int[] autoBatterTimeArray) {
                MethodTracer.i(16803);
                FireWorkView fireWorkView = MyLiveStudioActivity.this.getFireWorkView();
                // While the stored offset is zero or negative, the content container's on-screen Y
                // position is stored in currentTabIndex before the firework is shown.
                if (MyLiveStudioActivity.this.currentTabIndex <= 0) {
                    int[] location = new int[2];
                    accessRelativeContainer(MyLiveStudioActivity.this).getLocationOnScreen(location);
                    MyLiveStudioActivity.this.currentTabIndex = location[1];
                }
                if (MyLiveStudioActivity.this.danmuPresenter != null
                        && MyLiveStudioActivity.this.danmuPresenter.isMiniDanmu()) {
                    // Mini danmu uses end value 1, full danmu 2.
                    fireWorkView.setEndValue(1.0f);
                } else {
                    fireWorkView.setEndValue(2.0f);
                }
                // The price passed on is reduced by the stored offset. For example, giftPrice 100
                // with offset 0 shows 100, and with offset 30 it shows 70.
                fireWorkView.addFireWorkDelayed(status, giftPrice - MyLiveStudioActivity.this.currentTabIndex, autoBatter, isGiftKnap, threshold, autoBatterArray, autoBatterTimeArray);
                MethodTracer.o(16803);
            }
        });
        emotionsView = new LiveEmotionsView(getContext());
        emotionsView.setOnLiveEmotionClickListener(this);
        EmotionCache.getInstance().initPPEmotions();
        fansNotifyPresenter = new FansNotifyPresenter(this);
        // The expand button toggles the chat height.
        binding.llExpandLiveChat.setOnClickListener(v -> toggleChatPanel(v));

        ((RoomGamePlatformServiceDelegate) RoomGamePlatformService.instance.getActivityContract(this)).requestPalaceIntrigueConfig(null);
        MethodTracer.o(16917);
    }

    private long currentSquareGameId;

    public void onAtClick(LiveUser data) {
        MethodTracer.i(16959);
        if (data == null) {
            MethodTracer.o(16959);
            return;
        }
        // Nothing happens when LiveUtils.isLivePreferenceSet is true for this room. A logged-out
        // user goes to login with request code 4098. Otherwise the name is appended to the input,
        // the user joins the chat container's @ list and the keyboard opens after a delay.
        if (!LiveUtils.isLivePreferenceSet(mLiveId)) {
            if (!LoginUserInfoUtil.isLoggedIn() && getBaseActivity() != null) {
                ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getBaseActivity(), 4098);
                MethodTracer.o(16959);
                return;
            }
            toolbarRenderView.appendEditTextChar(data.name);
            toolbarRenderView.editRequestFocus();

            LiveChatContainerView containerView = binding.liveStudioMainChatContainer;
            if (containerView != null) {
                containerView.addAtUser(data);
            }

            toolbarRenderView.showKeyBordDelay();
        }
        MethodTracer.o(16959);
    }

    /**
     * 点击@人
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAtClickEvent(final LiveAtUserEvent event) {
        MethodTracer.i(16961);
        // Waits 500 ms before acting, and clears the input first when the event asks to show a
        // notice.
        ApplicationUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(16827);
                if (event.showNotice) {
                    MyLiveStudioActivity.this.toolbarRenderView.setEditText("", true);
                }
                onAtClick(event.getData());
                MethodTracer.o(16827);
            }
        }, 500);
        MethodTracer.o(16961);
    }

    /**
     * 点击@人列表中的选择
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAtUserListSelectEvent(final LiveAtUserListSelectEvent event) {
        MethodTracer.i(16962);
        // Waits 500 ms, then inserts every selected user through insertAtUsers.
        ApplicationUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(16828);
                callInsertAtUsers(MyLiveStudioActivity.this, (List) event.getData());
                MethodTracer.o(16828);
            }
        }, 500);
        MethodTracer.o(16962);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(16913);
        // While the current user is singing, back only shows a tip and the screen stays.
        if (FunModeManager.getInstance().isCurrentUserSinging()) {
            ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), getString(R.string.live_info_on_ktv_tip));
            MethodTracer.o(16913);
            return;
        }
        // The first callback (minimise) marks the screen as minimising, stops all live data work
        // and keeps the room for the floating player. The second (end) ends the live. Which one
        // runs is decided by AnchorExitLiveDialogHelper.
        AnchorExitLiveDialogHelper.onPlayerExitBiz(MyLiveStudioActivity.this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                MethodTracer.i(16845);
                // Set before the minimise finishes the screen, so its teardown keeps the live for the
                // mini window (as the minimise event does).
                MyLiveStudioActivity.setCountingDown(MyLiveStudioActivity.this, true);
                if (MyLiveStudioActivity.accessLiveDataViewModel(MyLiveStudioActivity.this) != null) {
                    MyLiveStudioActivity.accessLiveDataViewModel(MyLiveStudioActivity.this).stopAll();
                }
                MyLiveStudioActivity.refreshLiveInfo(MyLiveStudioActivity.this);
                MethodTracer.o(16845);
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                MethodTracer.i(16847);
                MyLiveStudioActivity.resetState(MyLiveStudioActivity.this);
                MethodTracer.o(16847);
                return null;
            }
        });
        MethodTracer.o(16913);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(16861);
        // The screen stays on for the whole session and slides in from the bottom; finish pairs
        // this with a top-to-bottom exit.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim);
        super.onCreate(savedInstanceState);
        MethodTracer.o(16861);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(16904);
        // The cross-room PK dialogs are dismissed before any other teardown.
        releaseCrossRoomPkDialog();
        super.onDestroy();

        // A live that ended while open (status -2) leaves a notice dialog on whatever activity is
        // now on top. The cast requires that activity to be a FragmentActivity.
        if (this.isChatListShown) {
            Activity currentActivity = ActivityTaskManager.getInstance().findTopAliveActivity();
            if (currentActivity != null) {
                DialogExtKt.showConfirmDialog((FragmentActivity) currentActivity,
                    getString(R.string.dialog_demotion_title),
                    getString(R.string.read_or_write_live_info_dialog_disabled),
                    true,
                    getString(R.string.confirm),
                    null,
                    null
                );
            }
        }

        // Push topics and notification observers are removed first, so no late message reaches
        // this screen during teardown.
        unsubscribeLiveTopics();
        registerFunModeObserver();
        if (softKeyboardDelegate != null) {
            softKeyboardDelegate.detach();
        }


        SvgaLocalManager.clearMemoryCache();
        LiveUserDecorationCache.get().clearCache();

        if (this.delayedRunnable != null) {
            ApplicationUtils.mainHandler.removeCallbacks(this.delayedRunnable);
            delayedRunnable = null;
        }

        //清理动画值属性
        cancelLayoutAnimator();

        // Pending chat-scroll and share tasks are removed before the chat container is destroyed,
        // so neither runs on a released view.
        binding.liveStudioMainChatContainer.removeCallbacks(hideSeatEffectsRunnable);
        if (pendingRunnable != null) {
            MyTaskExecutor.INSTANCE.cancel(pendingRunnable);
        }
        if (binding.liveStudioMainChatContainer != null) {
            binding.liveStudioMainChatContainer.destroy();
        }

        if (danmuPresenter != null) {
            danmuPresenter.release();
        }

        if (widgetPresenter != null) {
            widgetPresenter.onDestroy();
            widgetPresenter = null;
        }

        if (activitiesManager != null) {
            activitiesManager.release();
            activitiesManager = null;
        }
        stopCastScreenAnimation();
        cancelGuideAnimator();

        // Stops the phone state callbacks registered in preInit; telephonyManager is set there.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        //未开播时退出娱乐模式并离开频道，否则切换到小窗
        if (!isLiveStarted) {
            FunModeManager.getInstance().exitFunMode();
            FunModeManager.getInstance().removeLiveFunData(mLiveId);
            FunModeManager.getInstance().setCarouselOn(false);
            EmotionCache.getInstance().clearEmotions();
            JockeyLiveManager.getInstance().setAnchorId(0L);
            LiveEngineManager.INSTANCE.leaveChannel();
        } else {
            LiveEngineManager.INSTANCE.onMiniLive();
        }

        // Asks for the offline notice, then stops all data polling.
        if (liveDataViewModel != null) {
            liveDataViewModel.requestOfflineNotification();
            liveDataViewModel.stopAll();
        }

        // Both this screen and the activities listener leave EventBus, so no subscriber method
        // runs after destroy.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (activitiesListener != null && EventBus.getDefault().isRegistered(activitiesListener)) {
            EventBus.getDefault().unregister(activitiesListener);
        }
        releaseComponents();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (toolbarRenderView != null) {
            toolbarRenderView.onDestroy();
            toolbarRenderView = null;
        }

        // Shared singletons for PK rounds, cross-room PK, live mode, interactive entrance, palace
        // effects and live popups are reset, so the next room starts from empty state.
        LivePKHelper.INSTANCE.resetRound(1);
        LiveCrossRoomPKManager.INSTANCE.clearPkInfo();
        LiveModeManager.INSTANCE.reset();
        LiveInteractiveManager.INSTANCE.reset();
        LivePalaceFloatScreenManager.releaseResources();
        LivePalaceEffectManager.release();
        LiveCrossRoomPKEffectManager.INSTANCE.release();
        PopupTaskManager.INSTANCE.clearBizType("live");

        LivePlayerHelper.getInstance().setPromptText("");
        if (pendingTask != null) {
            MyTaskExecutor.INSTANCE.cancel(pendingTask);
        }

        // Dropping the dolphin view and round PK dialogs also clears both dedup keys.
        releaseDolphinView();
        releaseRoundPkDialog();
        MethodTracer.o(16904);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndLiveEvent(EndLiveEvent endLiveEvent) {
        MethodTracer.i(16933);
        //添加异步耗时操作开始标识
        endLiveEvent.notifyEventStart();
        // The exit request is wrapped in start and end marks on the event.
        requestAnchorExitLive();
        //添加异步耗时操作结束标识
        endLiveEvent.notifyEventEnd();
        MethodTracer.o(16933);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterNoticeUserClicked(LiveChatEnterNoticeUserEvent event) {
        MethodTracer.i(16923);
        // A user id of 0 is ignored. Otherwise the keyboard closes and the card opens with the
        // host id as source.
        if (event.getUserId() == 0L) {
            MethodTracer.o(16923);
            return;
        }
        SoftKeyboardUtil.dismissSoftKeyboard(toolbarRenderView.getEditText(), true);
        LiveStartUserCardHelper.showUserCard(
            getBaseActivity(),
            event.getUserId(),
            mLiveId,
            LivePlayerHelper.getInstance().getHostId()
        );
        CobubEventUtils.reportAvatarClick(event.getUserId());
        MethodTracer.o(16923);
    }

    /**
     * 点击表情按钮
     *
     * @param event 表情点击事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEmojiClickEvent(EventEmojiClickEvent event) {
        MethodTracer.i(16947);
        showEmotionsPopup();
        MethodTracer.o(16947);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMusicClickEvent(EventMusicClickEvent event) {
        MethodTracer.i(17024);
        // The music dialog opens only when the storage permission check returns true.
        if (PPPermissionHelper.INSTANCE.requestStoragePermission(this)) {
            LiveMusicDialogActivity.Companion.show(this);
        }
        MethodTracer.o(17024);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitLive(LiveRoomInfoCloseLiveEvent event) {
        MethodTracer.i(17045);
        // Closing from room info follows the same minimise or end choice as the back button.
        onBackPressed();
        MethodTracer.o(17045);
    }

    public void onHeartBeatProtectEntrance(@Nullable LiveHeartBeatProtectEntrance entrance) {
        MethodTracer.i(17014);
        if (headRankView != null) {
            headRankView.onHeartBeatProtectEntrance(entrance);
        }
        MethodTracer.o(17014);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MethodTracer.i(16912);
        PPLogUtil.logFormatted("onKeyDown");
        boolean b = super.onKeyDown(keyCode, event);
        MethodTracer.o(16912);
        return b;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveAtOnSeatUserListFragmentDismissEvent(LiveAtOnSeatUserListFragmentDismissEvent event) {
        MethodTracer.i(16963);
        // Nothing happens when LiveUtils.isLivePreferenceSet is true for this room. A logged-out
        // user goes to login. Otherwise the keyboard reopens after the seat user list closes.
        if (LiveUtils.isLivePreferenceSet(mLiveId)) {
            MethodTracer.o(16963);
            return;
        }
        if (!LoginUserInfoUtil.isLoggedIn() && getBaseActivity() != null) {
            ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getBaseActivity(), 4098);
            MethodTracer.o(16963);
            return;
        }
        if (toolbarRenderView != null) {
            toolbarRenderView.onSoftKeyboardOpen();
            toolbarRenderView.showKeyBordDelay();
        }
        MethodTracer.o(16963);
    }

    public void onLiveBgChange(String bgUrl, CommonEffectInfo background, int animCount, boolean isForceClose) {
        MethodTracer.i(17016);
        // The room id goes through as a string, and applyLiveBg compares it with the static
        // currentLiveId.
        applyLiveBg("" + getLiveId(), animCount, bgUrl, background, isForceClose);
        MethodTracer.o(17016);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveCastScreenPushEvent(LiveCastScreenPushEvent event) {
        MethodTracer.i(16894);
        // Only push type 1 starts cast-screen polling for this room.
        if (1 == event.getType()) {
            if (castScreenViewModel != null) {
                castScreenViewModel.startPolling(mLiveId);
            }
        }
        MethodTracer.o(16894);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveChatSystemMsgEvent(LiveChatSystemMsgEvent event) {
        MethodTracer.i(17020);
        // System messages are added to the chat locally, without sending anything.
        binding.liveStudioMainChatContainer.addLocalSystemMessage(event.getMessage());
        MethodTracer.o(17020);
    }

    @Override
    public void onLiveEmotionClick(Emotion emotion) {
        MethodTracer.i(16942);
        // When isSendMessageForbidden() returns true, the emotion is not sent and the popup stays as it
        // is.
        if (isSendMessageForbidden()) {
            MethodTracer.o(16942);
            return;
        }
        // A forbidden send returns above, leaving the popup open. A permitted one closes it before
        // the emotion is added locally.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        LiveEmotion liveEmotion = LiveEmotion.from(emotion);
        binding.liveStudioMainChatContainer.addLocalEmotionComment(liveEmotion, (com.dorvinia.cylavik.livebusiness.common.BaseCallback<LiveComment>) comment -> {
        });
        MethodTracer.o(16942);
    }

    /**
     * 心动时刻结果，非通话中时打开结果页
     *
     * @param event 心动时刻事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunLikeMomentData(LiveFunLikeMomentEvent event) {
        MethodTracer.i(17063);
        // The result page opens only for checked data and only when no voice call is in progress.
        if (event != null && event.getData() != null && event.getChecked()) {
            if (!ModuleServiceUtil.VoiceCallService.voiceMatchModuleService.isCalling()) {
                startActivity(LikeMomentResultActivity.intentFor(getBaseActivity(), event.getData()));
            }
        }
        MethodTracer.o(17063);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunListChangeEvent(LiveFunListChangeEvent event) {
        MethodTracer.i(16895);
        // Any non-null fun list update retries the channel join.
        if (event.getData() != null) {
            requestJoinChannel();
        }
        MethodTracer.o(16895);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGetPKInfoEvent(LiveGetPKInfoEvent event) {
        MethodTracer.i(16919);
        // A missing PK info for scene 1 resets round 1.
        if (event.getPkInfo() == null && event.getSceneId() == 1) {
            LivePKHelper.INSTANCE.resetRound(1);
        }
        MethodTracer.o(16919);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveModeChangeChangeEvent(LiveFunModeTypeChaneEvent event) {
        MethodTracer.i(16892);
        // A fun mode type change points the manager at the player's current room and asks for
        // activities again.
        if (activitiesManager != null) {
            activitiesManager.setLiveId(LivePlayerHelper.getInstance().getLiveId());
            activitiesManager.requestActivities();
        }
        MethodTracer.o(16892);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveModeChangeEvent(LiveModeChangeEvent event) {
        MethodTracer.i(16890);
        // The toolbar is refreshed for the new role, and the PK exposure may be reported again in
        // the new mode.
        toolbarRenderView.onLiveUserRoleUpdateEvent(null);
        hasReportedPkShown = false;

        // In any mode other than Entertainment or Sing, with the mic open, a call operation of
        // type 4 is requested. Only a true result closes the mic on the engine side and re-renders
        // the toolbar mic icon from the engine's actual state.
        if (LiveModeManager.INSTANCE.getCurrentMode() != LiveModeType.Entertainment
                && LiveModeManager.INSTANCE.getCurrentMode() != LiveModeType.Sing
                && LiveEngineManager.INSTANCE.isMicOpen()) {
            inputPresenter.requestCallOperation(4, new BaseCallback() {
                public void handleCallResult(Boolean result) {
                    MethodTracer.i(16843);
                    if (result) {
                        LiveEngineManager.INSTANCE.closeMic();
                        toolbarRenderView.setMyLiveMicStatus(LiveEngineManager.INSTANCE.isMicOpen());
                    }
                    MethodTracer.o(16843);
                }

                @Override
                public void onResponse(Object response) {
                    MethodTracer.i(16844);
                    handleCallResult((Boolean) response);
                    MethodTracer.o(16844);
                }
            });
        }

        // Unlike the type change event, this uses this screen's room id for the activities
        // request.
        if (activitiesManager != null) {
            activitiesManager.setLiveId(mLiveId);
            activitiesManager.requestActivities();
        }
        MethodTracer.o(16890);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveNotifyFanEvent(LiveNotifyFanEvent event) {
        MethodTracer.i(16945);
        // Starts the notify-fans flow by asking for the current state.
        onAnchorPushStarted();
        MethodTracer.o(16945);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePlaySettingEvent(LivePlaySettingEvent event) {
        MethodTracer.i(16948);
        // The call list opens from the play source with the team war value, which may be null.
        if (mLiveMainPresenter != null && funModeViewModel != null) {
            LiveUtils.startLiveIntent(this, LiveFunCallListActivity.intentFor(this, mLiveId, funModeViewModel.getFunTeamWarLiveData().getValue(), LiveFunCallListActivity.SOURCE_PLAY));
        }
        MethodTracer.o(16948);
    }


    public void onLiveRoomClose() {
        MethodTracer.i(17011);
        // A room close event from the data view model ends the live.
        requestAnchorExitLive();
        MethodTracer.o(17011);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomShare(LiveRoomShareEvent event) {
        MethodTracer.i(16891);
        // The event source is passed on as the invite name.
        sendChatMessage(event.getSource());
        MethodTracer.o(16891);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSendImageMessageEvent(LiveSendImageMessageEvent event) {
        MethodTracer.i(16946);
        // Reports the photo send and opens the image picker.
        UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_ANCHOR_SEND_PHOTOS");
        pickChatImage();
        MethodTracer.o(16946);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveShowBulletinEvent(LiveShowBulletinEvent event) {
        MethodTracer.i(16920);
        // Reuses the bulletin button's click handler, so the topic dialog opens as if tapped.
        bulletinView.performClick();
        MethodTracer.o(16920);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveShowGiftPanelEvent(LiveShowGiftPanelEvent event) {
        MethodTracer.i(16926);
        // Events for another room are ignored, and an open gift panel with the same tag blocks a
        // second one.
        if (event.getLiveId() != mLiveId){
            MethodTracer.o(16926);
            return;
        }
        int from = 0;
        String fragmentTag =  "LiveGiftPanelFragment";
        if (getSupportFragmentManager().findFragmentByTag(fragmentTag) != null){
            MethodTracer.o(16926);
            return;
        }

        if (FunModeManager.getInstance().isFunModeOn())
            from= 7;

        // Tab 7 in fun mode and scene 16 in mode seven, the same choice as showGiftPanel, plus the
        // event's source and gift ids.
        LiveGiftPanelFragment.newInstance(FunModeManager.getInstance().isModeSeven() ? 16 : 0, from,
                null, false, false)
                .setSource(event.getSource())
                .setGiftIds(event.getGiftGroupId(), event.getGiftProductId())
                .showNow(getSupportFragmentManager(), fragmentTag);
        MethodTracer.o(16926);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStudioMinRoomEvent(LiveStudioMinRoomEvent event) {
        MethodTracer.i(16893);
        // The room's mini state is set before finish, and the player join time is set after it.
        if (getHostActivity() != null && !getHostActivity().isFinishing()) {
            isCountingDown = true;
            if (liveDataViewModel != null) {
                liveDataViewModel.stopAll();
            }

            ZalneRaStateUtils.Companion.setJockeyMiniState();
            finish();
            refreshPlayerLiveId();
        }
        MethodTracer.o(16893);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveTopContainerChangEvent(LiveTopContainerChangEvent event) {
        MethodTracer.i(16964);
        Logz.d("DANMU - 主播端 event.data = %s", event.getData());
        // A visible top container bases the margin on mini danmu. Otherwise the event's own flag
        // decides whether the game offset applies.
        if (event.visible) {
            if (danmuPresenter != null) {
                updateChatLayoutMargin(danmuPresenter.isMiniDanmu());
            }
        } else {
            updateChatLayoutMargin(event.getData());
        }
        MethodTracer.o(16964);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserCardCloseEvent(LiveUserCardCloseEvent event) {
        MethodTracer.i(16929);
        // A user-card close without a product sends nothing. Otherwise one gift goes to the card's
        // target user.
        if (event.getProduct() == null) {
            MethodTracer.o(16929);
            return;
        }
        sendGiftViewModel
                .setGiftGroupSource(1)
                .setSource(1)
                .setTargetUserId(event.getTargetUserId())
                .sendGift(mLiveId, event.getProduct(), 1, 1);
        MethodTracer.o(16929);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserRelationLayoutInitEvent(LiveUserRelationLayoutInitEvent event) {
        MethodTracer.i(17023);
        // The relation animation stub is inflated only once, on the first init event.
        if (userRelationLayout == null) {
            ((ViewStub) findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_user_relation_anim)).inflate();
            userRelationLayout = findViewById(com.dorvinia.cylavik.livebusiness.R.id.svga_user_relation);
        }
        MethodTracer.o(17023);
    }

    @Override
    public void onMessageBeenHidden() {
        MethodTracer.i(16978);
        // The status bar color returns to transparent once the top message hides.
        getWindow().setStatusBarColor(0);
        MethodTracer.o(16978);
    }

    @Override
    public void onMessageBeenShown() {
    }

    @Override
    public void onMessageButtonClick() {
        MethodTracer.i(16980);
        screenTopMessageView.hide();
        MethodTracer.o(16980);
    }

    @Override
    public void onMessageWillBeHidden() {

    }

    @Override
    public void onMessageWillBeShown() {
        MethodTracer.i(16979);
        // The status bar takes the message color before the message shows.
        getWindow().setStatusBarColor(getResources().getColor(com.dorvinia.cylavik.livebusiness.R.color.color_10bfaf));
        MethodTracer.o(16979);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGameAchievementActionEvent(MiniGameAchievementActionEvent event) {
        MethodTracer.i(16966);
        // Only source 0 is handled here; other sources belong to another screen. The achievement
        // popup is queued through the popup task manager.
        if (event.getSource() != 0) {
            MethodTracer.o(16966);
            return;
        }
        LiveMiniGameAchievementPopupTask liveMiniGameAchievementPopupTask = new LiveMiniGameAchievementPopupTask(mLiveId, event.getAction(), null);
        PopupTaskManager.INSTANCE.addPopupTask(liveMiniGameAchievementPopupTask);
        MethodTracer.o(16966);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGameAvatarClickEvent(MiniGameAvatarClickEvent event) {
        MethodTracer.i(17018);
        // Ignores a null event or a non-positive id, and handles only source 0, with card position
        // 6.
        if (event == null || event.getUserId() <= 0) {
            MethodTracer.o(17018);
            return;
        }
        if (event.getSource() == 0) {
            LiveStartUserCardHelper.startUserCard(this, event.getUserId(), mLiveId, cardSourceId, 6);
        }
        MethodTracer.o(17018);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGamePromptMsgEvent(MiniGamePromptMsgEvent event) {
        MethodTracer.i(17021);
        // Only source 0 prompts are added to the chat as system messages.
        if (event.getSource() != 0) {
            MethodTracer.o(17021);
            return;
        }
        binding.liveStudioMainChatContainer.addLocalSystemMessage(event.getMsg());
        MethodTracer.o(17021);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGameStatusChangeEvent(MiniGameStartedEvent event) {
        MethodTracer.i(16965);
        // Only source 0 starts reapply the chat margin, based on mini danmu.
        if (event.getSource() != 0) {
            MethodTracer.o(16965);
            return;
        }
        if (danmuPresenter != null) {
            updateChatLayoutMargin(danmuPresenter.isMiniDanmu());
        }
        MethodTracer.o(16965);
    }

    @Override
    public void onNotify(String action, Object obj) {
        MethodTracer.i(16958);
        PPLogUtil.logFormatted("onNotify key=%s,obj=%s", action, obj);
        // A live state notice for this room reads the cached state. -2 marks the ended flag,
        // closes and finishes. -1 asks for the exit. Other rooms are ignored.
        if (action.equals("live_state")) {
            long live_id = (Long) obj;
            if (live_id == mLiveId) {
                int state = LiveCache.getInstance().getLive(live_id).state;
                // -2: live is over, -1: live is invalid
                if (state == -2) {
                    isChatListShown = true;
                    onLiveClosed();
                    finish();
                } else if (state == -1) {
                    requestAnchorExitLive();
                }
            }
        } else if ("updateMessageState".equals(action)) {
            // A message state notice refreshes the toolbar's unread count.
            if (toolbarRenderView != null) {
                toolbarRenderView.renderMessageCount();
            }
        }
        MethodTracer.o(16958);
    }

    @Override
    protected void onPause() {
        MethodTracer.i(16901);
        super.onPause();
        // Clearing guideShown makes the layout listener ignore input box moves while paused.
        guideShown = false;
        isCrossRoomPk = true;
        MethodTracer.o(16901);
    }

    public void onPkBtnShow(boolean show) {
        MethodTracer.i(17010);
        if (pkButton != null) {
            // The button shows only when asked and when neither a mini game nor mode eleven is
            // active. The exposure is reported once until a mode change clears the flag.
            boolean isMiniGameMode = funModeViewModel != null && funModeViewModel.getGameDataLiveData().getValue() instanceof LiveMiniGameInfo;
            boolean isPlayModeing = FunModeManager.getInstance().isModeEleven();
            if (show && !isMiniGameMode && !isPlayModeing) {
                pkButton.setVisibility(View.VISIBLE);
                pkButton.refreshStatus();
                if (!hasReportedPkShown) {
                    hasReportedPkShown = true;
                    LivePKCobuber.INSTANCE.trackPkEntryExposure();
                }
            } else {
                pkButton.setVisibility(View.GONE);
            }
        }
        MethodTracer.o(17010);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPlayerToolsPushActionEvent(PlayerToolsPushActionEvent event) {
        MethodTracer.i(17036);
        // The sticky event is removed first, so it is handled once and not replayed to later
        // subscribers.
        EventBus.getDefault().removeStickyEvent(event);
        PlayerToolsTipDialogUtils.handerPlayerPushAction(event.getType(), this);
        MethodTracer.o(17036);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Passes the program preview to the rank view.
     */
    public void onProgramPreview(PPProgramBean bean){
        MethodTracer.i(17013);
        if (null != headRankView) {
            headRankView.onProgramPreview(bean);
        }
        MethodTracer.o(17013);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MethodTracer.i(16957);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 120, the record permission from requestJoinChannel, is handled. A denial
        // logs and shows a toast and leaves the guard set. A grant clears the guard and joins.
        if (requestCode == 120) {
            if (grantResults.length > 0 && ((grantResults[0]) != 0)) {
                PPCommonLogServiceProvider.get().getDoreLog().getLiveLog().i("live->MyLive fail requestJoinChannelPermission");
                ShowUtils.showToast(ApplicationContext.getAppContext(), getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.open_mic_first));
                MethodTracer.o(16957);
                return;
            }
            PPCommonLogServiceProvider.get().getDoreLog().getLiveLog().i("live->MyLive success requestJoinChannelPermission");
            isPlayerReady = false;
            requestJoinChannel();
        }
        MethodTracer.o(16957);
    }

    @Override
    protected void onRestart() {
        MethodTracer.i(16899);
        super.onRestart();
        // Room config is requested again when returning from stop.
        requestLiveConfig();
        MethodTracer.o(16899);
    }
    private TelephonyManager mTelManager;
    private SafeDialog mLoadingDialog;

    @Override
    protected void onResume() {
        MethodTracer.i(16898);
        super.onResume();

        // The audio-client dialog is only re-checked from the second resume onward, because
        // hasResumedOnce is set just below; the first resume leaves a pending dialog alone.
        if (hasResumedOnce && LiveEngineManager.INSTANCE.isAudioClientDialogPending()) {
            // Only a dialog pending from an earlier resume is checked again.
            LiveEngineManager.INSTANCE.checkAudioClientDialog();
        }
        hasResumedOnce = true;
        guideShown = true;

        isCrossRoomPk = false;

        // Restarts the ticker one second out. Removing first keeps a single chain even when a
        // status update has already started one.
        handler.removeCallbacks(timeTickRunnable);
        handler.postDelayed(timeTickRunnable, 1000L);
        if (danmuPresenter != null) {
            danmuPresenter.onResume();
        }
        if (binding.liveStudioMainChatContainer != null) {
            binding.liveStudioMainChatContainer.resume();
        }
        // Each presenter and view that onStop paused resumes here.
        if (null != liveDataViewModel) liveDataViewModel.resumeAssistPolling();
        if (this.mLiveMainPresenter != null) this.mLiveMainPresenter.onResume();

        if (commentPresenter != null) {
            commentPresenter.onResume();
        }

        if (binding.viewEnterRoom != null) {
            binding.viewEnterRoom.resumePresenter();
        }
        if (binding.viewLuckMsgBag != null) {
            binding.viewLuckMsgBag.onResume();
        }
        if (toolbarRenderView != null) {
            toolbarRenderView.renderMessageCount();
        }
        // Room config and the PK switch are requested on each resume, and music playback elsewhere
        // is paused.
        requestLiveConfig();
        //请求S1的PK状态
        LiveCrossRoomPKManager.INSTANCE.syncPkSwitch();
        ModuleServiceUtil.MusicService.musicModuleService.pause(
                getString(com.dorvinia.cylavik.livebusiness.R.string.pp_scene_recover_room));
        // 清除可能存在的弹窗
        LiveRoomMiniViewManager.release();
        //尝试回复S1自动PK的弹窗
        if (roundPkDialogDelegate != null) {
            roundPkDialogDelegate.replayPending();
        }
        MethodTracer.o(16898);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        MethodTracer.i(16911);
        // Exceptions from super are logged and swallowed, and the room id and reboot flag are
        // still written.
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            Logz.e(e);
        }
        outState.putLong("key_live_id", mLiveId);
        // preInit reads this flag back, so a recreated screen does not start the delayed share
        // again.
        outState.putBoolean("IS_REBOOT_LIVE", true);
        MethodTracer.o(16911);
    }

    @Override
    public void onSendAgain(@Nullable LiveComment comment) {
        MethodTracer.i(17029);
        // Only local comments are resent, marked with status 1 and the resend flag. The resend
        // event is reported either way.
        if (comment != null && comment.isFromLocal) {
            comment.sendStatus = 1;
            comment.isResend = true;
            addLiveComment(comment);
        }
        /**************直播间弹幕(主播)重新发送事件上报********************/
        UmsAgent.onEvent(this, "EVENT_ANCHOR_SEND_RESEND");
        MethodTracer.o(17029);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendPalaceGameGiftEvent(LivePalaceGameSendGiftEvent event) {
        MethodTracer.i(16928);
        long secondTargetUserId = event.getSecondUserId();
        // The product is the current one in the gift product view model. It is sent only to a
        // positive second target, with a count of at least 1; for example, 0 becomes 1 and 5 stays
        // 5.
        LiveGiftProduct product = new ViewModelProvider(this).get(LiveGiftProductViewModel.class)
                .getCurrentProductLiveData().getValue();

        if (product != null && secondTargetUserId > 0) {
            int count = sendGiftViewModel.getSendGiftCount();
            count = count > 1 ? count : 1;
            sendGiftViewModel.setPalaceTargetUserId(secondTargetUserId)
                    .sendGift(mLiveId, product, count, 1);
        }
        // An open palace guide is dismissed whether or not a gift was sent.
        if (guideViewer != null) {
            guideViewer.dismiss();
        }
        MethodTracer.o(16928);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGameReport(LiveMinGameShowReportEvent event) {
        MethodTracer.i(17046);
        // The header shows or hides its game report view.
        if (null != mMyLiveHeadView) {
            mMyLiveHeadView.gameReportViewVisible(event.getShow());
        }
        MethodTracer.o(17046);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLiveGiftPanelEvent(ShowLiveGiftPanelEvent event) {
        MethodTracer.i(16924);
        // Opens the gift panel the same way as the toolbar gift button.
        showGiftPanel();
        MethodTracer.o(16924);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPalaceGameSecondTargetUserViewEvent(LivePalaceGameSecondTargetUserViewShowEvent event) {
        MethodTracer.i(16927);
        // Shows the palace gift guide for choosing the second target.
        showGiftSendGuide();
        MethodTracer.o(16927);
    }

    @Override
    public void onSoftKeyBoardShowResult(boolean isShow) {
        MethodTracer.i(17047);
        // The expand event is posted only when PK auto switch is off. A closing keyboard also
        // leaves the compact layout.
        if (!LivePKHelper.INSTANCE.isAutoSwitch()) {
            EventBus.getDefault().post(new LivePkShowExpandEvent(isShow));
        }
        if (!isShow) updateLiveRoomLayout(false);
        MethodTracer.o(17047);
    }

    @Override
    protected void onStart() {
        MethodTracer.i(16902);
        super.onStart();
        // The background flag clears before resumeLiveActivities runs.
        isInBackground = false;
        if (activitiesManager != null) {
            activitiesManager.setActivityState2(false);
        }
        resumeLiveActivities();
        MethodTracer.o(16902);
    }

    @Override
    protected void onStop() {
        MethodTracer.i(16903);
        // Exceptions from super are logged and swallowed, so the rest of the stop work still runs.
        try {
            super.onStop();
        } catch (Exception e) {
            Logz.e(e);
        }
        // Pauses the activities manager and schedules its release in one minute; onStart removes
        // that runnable when the screen returns sooner.
        resetHideTimer();
        // 程序后台
        isInBackground = true;
        if (activitiesManager != null) {
            activitiesManager.setActivityState2(true);
        }
        // The ticker stops in background. The next status-1 update moves enterTime forward if the
        // server is ahead.
        handler.removeCallbacks(timeTickRunnable);
        if (this.mLiveMainPresenter != null) this.mLiveMainPresenter.onStop();
        if (danmuPresenter != null) {
            danmuPresenter.onStop();
        }
        if (binding.liveStudioMainChatContainer != null) {
            binding.liveStudioMainChatContainer.stop();
        }
        if (null != liveDataViewModel) liveDataViewModel.pauseAssistPolling();
        if (commentPresenter != null) {
            commentPresenter.onStop();
        }
        if (binding.viewEnterRoom != null) {
            binding.viewEnterRoom.pausePresenter();
        }
        if (binding.viewLuckMsgBag != null) {
            binding.viewLuckMsgBag.onStop();
        }
        // Queued palace and cross-room PK effects are dropped on entering background only when
        // SystemUtils.enabled is set.
        if (SystemUtils.enabled) {
            Logz.tag("LivePalaceIntrigueTag_effect").w("进入了后台");
            LivePalaceEffectManager.clearAllEvents();
            LiveCrossRoomPKEffectManager.INSTANCE.clearEffects();
        }
        MethodTracer.o(16903);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncRemoteMicState(SyncRemoteMicStateEvent event) {
        MethodTracer.i(16922);
        // The mic icon is redrawn from the engine's actual state after a remote change.
        if (toolbarRenderView != null) {
            toolbarRenderView.setMyLiveMicStatus(LiveEngineManager.INSTANCE.isMicOpen());
        }
        MethodTracer.o(16922);

    }

    public void onUpdateFirstFunMode(boolean isFunMode) {
        MethodTracer.i(17004);
        // Fun mode is 1 and other modes 2. The activities manager restarts only when the value
        // changes.
        int currentMode = isFunMode ? 1 : 2;
        if (currentMode != funMode) {
            pauseActivitiesManager();
            startActivitiesManager();
            funMode = currentMode;
        }
        MethodTracer.o(17004);
    }

    // Re-schedules the pending task each time the top system description changes
    public void onUpdateLiveTopSystemDesc(final String desc) {
        MethodTracer.i(17015);
        binding.liveStudioChatTopView.setData(desc);

        // The task is built on the first description. Later descriptions cancel the pending run
        // and post it again, so only the last one within a second shows.
        if (pendingTask == null) {
            pendingTask = () -> showSeatPanel();
        } else {
            MyTaskExecutor.INSTANCE.cancel(pendingTask);
        }
        MyTaskExecutor.INSTANCE.postToMainDelayed(pendingTask, 1000L);
        MethodTracer.o(17015);
    }

    /**
     * The head view shows the rank intro, and the rank view gets the full info.
     */
    public void onUpdateLizhiRank(LiveRankInfo info) {
        MethodTracer.i(17000);
        if (mMyLiveHeadView != null) {
            mMyLiveHeadView.onUpdateLizhiRank(info.getPropRankIntro());
        }
        if (headRankView != null) {
            headRankView.setPropRankIntro(info);
        }
        MethodTracer.o(17000);
    }

    /**
     * Switches the danmu presenter between mini and full danmu.
     */
    public void onUpdateMiniDanmu(boolean isShow) {
        MethodTracer.i(17003);
        if (danmuPresenter != null) {
            danmuPresenter.setMiniDanmu(isShow);
        }
        MethodTracer.o(17003);
    }

    /**
     * Observed from the view model; the body is empty.
     */
    public void onUpdateMyLive(MyLive myLive) {
    }

    public void onUpdatePersonNum(long num, long togetherNum, long vipNum) {
        MethodTracer.i(17001);
        // The VIP count also updates the rank view's VIP entrance.
        if (mMyLiveHeadView != null) {
            mMyLiveHeadView.updatePersonNumView(num, togetherNum, vipNum);
        }
        if (headRankView != null) {
            headRankView.updateVipEntrance(vipNum);
        }
        MethodTracer.o(17001);
    }

    public void onUpdateShouldClose(boolean shouldClose, LZModelsPtlbuf.Prompt prompt) {
        MethodTracer.i(17002);
        PPLogUtil.logFormatted("MyLiveStudioActivity shouldClose = %s", shouldClose);
        // A close while in background is ignored. A prompt with a type is shown first and closes
        // when confirmed; otherwise the screen is marked in background, closed and finished at
        // once.
        if (shouldClose && !isInBackground) {
            if (prompt != null && prompt.hasType()) {
                PromptUtil.getInstance()
                        .postPrompt(null, prompt,
                                this,
                                () -> {
                                    MethodTracer.i(16834);
                                    setInBackground(MyLiveStudioActivity.this, true);
                                    MyLiveStudioActivity.this.onLiveClosed();
                                    finish();
                                    MethodTracer.o(16834);
                                });
            } else {
                isInBackground = true;
                onLiveClosed();
                finish();
            }
        }
        MethodTracer.o(17002);
    }

    public void onUpdateStatus(int status) {
        MethodTracer.i(16999);
        // Only status -2 is handled: it marks the ended flag, closes, finishes and posts the FALSE
        // live state notice.
        if (status == -2) {
            isChatListShown = true;
            onLiveClosed();
            finish();
            NotificationCenter.getInstance().postNotificationWithData
                    ("update_my_live_state", false);
        }
        MethodTracer.o(16999);
    }

    public void onUpdateTime(long time, int deductionDuration) {
        MethodTracer.i(16998);
        // The second value is the live status passed to updateMaxLiveTime.
        updateMaxLiveTime(time, deductionDuration);
        MethodTracer.o(16998);
    }

    public void onUpdateUserPlus(UserPlus user) {
        MethodTracer.i(16983);
        // The radio id becomes the card source id and the guest id.
        cardSourceId = user.radioId;
        JockeyLiveManager.getInstance().setGuestId(cardSourceId);

        if (mMyLiveHeadView != null) {
            mMyLiveHeadView.onUpdateUserPlus(user, null);
        }
        FunSeatContainerFragment topPanel = getFunSeatContainerFragment();

        // The seat panel, the avatar widget and the interactive entrance are updated only when the
        // user-plus value carries a user.
        if (topPanel != null && user.user != null) {
            topPanel.setRoomOwner(user.user);
        }

        SimpleUser simpleUser = user.user;
        if (simpleUser != null) {
            refreshAvatarWidget(simpleUser.userId);
            syncInteractiveLive(user.user.userId);
        }
        MethodTracer.o(16983);
    }

    // LiveIChatListCallback
    @Override
    public void onUserAvatarClick(@Nullable LiveComment comment) {
        //显示用户卡片,无论是自己还是别人
        MethodTracer.i(17028);
        // A user in a mask play way cannot be opened and gets a tip. Otherwise the card opens with
        // position 4 and the keyboard closes.
        if (comment != null && comment.user != null) {
            if (LiveMaskPlayWayManager.INSTANCE.getNormalMicInfo(comment.user.id) != null) {
                ShowUtils.showToast(getContext(),
                        getString(com.dorvinia.cylavik.livebusiness.R.string.live_mask_can_not_view_user_card_tip));
                MethodTracer.o(17028);
                return;
            }

            LiveStartUserCardHelper.showUserCard(this, comment.user.id, mLiveId, cardSourceId, 4);
            SoftKeyboardUtil.dismissSoftKeyboard(toolbarRenderView.getEditText(), true);
        }
        MethodTracer.o(17028);
    }

    @Override
    public void onUserAvatarLongClick(@Nullable LiveComment comment) {
        MethodTracer.i(17027);
        // A long press on an avatar @-mentions that user.
        if (comment != null && comment.user != null) {
            onAtClick(comment.user);
        }
        MethodTracer.o(17027);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserRelationEvent(LiveUserRelationEvent event) {
        MethodTracer.i(17037);
        String jsonAction = ModuleServiceUtil.HostService.connectBridgeService.getActionGroupData("userrelationproduct");
        // Opens the user relation action for the gift receiver only when the host bridge returns a
        // non-empty action.
        if (!TextUtils.isNullOrEmpty(jsonAction)) {
            Map<String, String> param = new HashMap<>();
            param.put("targetId", String.valueOf(event.getReceiveId()));
            param.put("source", "gift");
            ActionJumpUtils.INSTANCE.openActionWithParams(this, jsonAction, param);
        }
        MethodTracer.o(17037);
    }

    @Override
    public void playSound(String originSoundPath) {
        MethodTracer.i(16881);
        PPLogUtil.logFormatted("[live effect] play src %s", originSoundPath);
        // The sound plays only through the effect page, when one exists.
        LiveEffectPlayFragment fragment = getEffectPlayFragment();
        if (fragment != null) {
            fragment.playEffectSource(originSoundPath);
        }
        MethodTracer.o(16881);
    }

    @Override
    protected void preInit(Bundle savedInstanceState) {
        MethodTracer.i(16862);
        super.preInit(savedInstanceState);
        // The reboot flag comes from onSaveInstanceState and exists only on recreation.
        if (null != savedInstanceState) {
            isRebootLive = savedInstanceState.getBoolean("IS_REBOOT_LIVE", false);
        }
        mLiveId = getIntent().getLongExtra("key_live_id", 0);
        boolean isCrash = getIntent().getBooleanExtra("key_is_from_crash", false);
        hasLoadedConfig = getIntent().getBooleanExtra("key_is_from_channel", false);
        // With no id in the intent, a recreated screen takes the saved id, falling back to the
        // stored publishing live id.
        if (mLiveId <= 0 && null != savedInstanceState) {
            mLiveId = savedInstanceState.getLong("key_live_id", LiveSharePreferencesUtil.getPubLivingId());
        }

        // The keyboard delegate watches the content view and reports to onSoftKeyBoardShowResult.
        softKeyboardDelegate = new ActivitySoftKeyboardDelgate();
        softKeyboardDelegate.attach(this, (ViewGroup) findViewById(android.R.id.content), this);

        // The publishing live id is recorded for a normal start and cleared for a crash restart or
        // a channel start.
        if (!isCrash && !hasLoadedConfig) {
            LiveSharePreferencesUtil.setPubLivingId(mLiveId);    // 存入最新主播Id进行记录
        } else {
            LiveSharePreferencesUtil.setPubLivingId(0);  // 清掉之前的主播Id
        }
        if (LoginUserInfoUtil.isLoggedIn()) {
            long userId = LoginUserInfoUtil.getUserId();
            JockeyLiveManager.getInstance().setJockeyId(userId);
        }
        // Resets engine state, then gives the player helper, both jockey managers and the fun mode
        // manager this room. initView and initData read these singletons and mLiveId afterwards.
        LiveEngineManager.INSTANCE.resetLiveState();
        LivePlayerHelper.getInstance().setLiveId(mLiveId);
        // The room data presenters read the live id from the live module's jockey manager.
        com.dorvinia.cylavik.livebusiness.mylive.managers.JockeyLiveManager.getInstance().setLiveId(mLiveId);

        FunModeManager.getInstance().switchLive(mLiveId);
        FunModeManager.getInstance().clearAllData();
        currentLiveId = mLiveId;
        // A listen-mini room is reported as exited before the mini state is reset.
        if (ZalneRaStateUtils.Companion.isListenMiniState()) {
            LiveStudioActivity.reportOnExit(this, false, false, "3");
        }
        ZalneRaStateUtils.Companion.setNoMiniState();
        FunModeManager.getInstance().resetJoinState();
        LiveUserCache.getInstance().clear();
        FunModeManager.getInstance().setJoinState(0);

        LiveFunGuestJoinCallManager.getInstance().reset();

        // The share extra sets the PK flag and decides the delayed share below.
        isCrossRoomPk = getIntent().getBooleanExtra("key_shown_share_view", false);
        LzUploadManager.getInstance().stop();

        MyLiveSendMessageManager.getInstance().clearAll();
        CommonNotificationUtils.cancelAllNotifications();
        // Phone state listening starts here and stops in onDestroy.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (null == phoneStateListener) {
            phoneStateListener = new CallStateListener();
        }
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        // On a first launch with the share extra, the share flow starts after one second with a
        // fixed label as the name. A recreated screen skips it.
        if (!isRebootLive && isCrossRoomPk) {
            scheduleDelayedAction("右上角", 1000);
        }
        MethodTracer.o(16862);
    }
    /**
     * Restores the normal chat layout. The chat container sits between the top panel and the
     * toolbar, left of the H5 column, with the expand button hidden and the chat list height set
     * to 0. The chat is marked expanded.
     */
    public void recoverChatHeight() {
        MethodTracer.i(16969);
        LiveRoomLogServiceProvider.Companion.getMiniGame().i("recoverChatHeight");
        cancelGuideAnimator();
        ViewGroup.LayoutParams params = binding.clLiveChatContainer.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
            layoutParams.addRule(RelativeLayout.BELOW, R.id.live_layout_top_panel);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.live_chat_toolbar);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            //排在右侧h5的左侧
            layoutParams.addRule(RelativeLayout.START_OF, R.id.live_h5_container);
            layoutParams.bottomMargin = 0;
            binding.clLiveChatContainer.setLayoutParams(params);
        }
        binding.llExpandLiveChat.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = binding.liveStudioMainChatContainer.getLayoutParams();
        layoutParams.height = ViewUtils.dpToPx(0);
        binding.liveStudioMainChatContainer.setLayoutParams(layoutParams);
        binding.liveStudioMainChatContainer.setNormalMode(true);
        isChatExpanded = true;
        setChatExpanded(isChatExpanded);
        MethodTracer.o(16969);
    }
    @Override
    public void resetMiniGameLiveBg() {
        // Reloads the room background, which picks the mini game background in an active fun mode
        // room.
        MethodTracer.i(16997);
        resetLiveRoomBg();
        MethodTracer.o(16997);
    }

    @Override
    public void setActivitiesWebViewVisible(boolean isShown) {
        // Shows or hides the activities web view when a manager exists.
        MethodTracer.i(16970);
        if (activitiesManager != null) {
            activitiesManager.setVisible(isShown);
        }
        MethodTracer.o(16970);
    }
    @Override
    public void setClickWidgetsAreas(List<WidgetArea> widgetAreas) {
        MethodTracer.i(17025);
        // Stores the widgets' click areas for the widget component.
        LiveRoomWidgetComponent.setWidgetAreas(widgetAreas);
        MethodTracer.o(17025);
    }
    @Override
    public void setSlideWidgetsAreas(List<WidgetArea> widgetAreas) {
        // Stores the widgets' slide areas for the widget component.
        MethodTracer.i(17026);
        LiveRoomWidgetComponent.setWidgetSlideAreas(widgetAreas);
        MethodTracer.o(17026);
    }

    @Override
    public void showCountDownDialog(boolean show, final LZLiveBusinessPtlbuf.ResponseFansNotifyState responseFansNotifyState) {
        MethodTracer.i(16950);
        // The countdown is given in seconds and ticks each second; for example, 10 runs about
        // 10000 ms. A countdown of 0 hides the text and starts no timer. An earlier timer is
        // cancelled before the new one.
        if (show) {
            final Dialog dialog = CommonDialog.createCountdownDialogWithCancelFlag(this, responseFansNotifyState.getDisableAlert(),
                    getResources().getString(R.string.iknow), null, true);
            final TextView t = dialog.findViewById(R.id.dialog_message);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(responseFansNotifyState.getCountDown() * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    MethodTracer.i(16823);
                    t.setText(TimeTransUtils.INSTANCE.formatSeconds((int) (millisUntilFinished / 1000)));
                    MethodTracer.o(16823);
                }

                @Override
                public void onFinish() {
                    MethodTracer.i(16824);
                    t.setText(getResources().getString(R.string.time_format_str));
                    MethodTracer.o(16824);
                }
            };
            if (responseFansNotifyState.getCountDown() == 0) {
                t.setVisibility(View.GONE);
            } else {
                countDownTimer.start();
            }
            loadingDialog = new SafeDialog(this, dialog);
            loadingDialog.showSafely();

        } else {
            if (loadingDialog != null) {
                loadingDialog.showSafely();
            }
        }
        MethodTracer.o(16950);
    }

    public void showGameGuide() {
        MethodTracer.i(16884);
        binding.liveStudioMainChatContainer.addGameGuideMessage();
        MethodTracer.o(16884);
    }

    @Override
    public void showSendNotifyDialog(LZLiveBusinessPtlbuf.ResponseFansNotifyState responseFansNotifyState) {
        MethodTracer.i(16951);
        // Confirming the dialog asks the presenter to send the fans notification for this room.
        Dialog dialog = CommonDialog.createConfirmDialogWithCancelFlag(this,
                getResources().getString(R.string.warm_tips),
                responseFansNotifyState.getEnableAlert(),
                getResources().getString(R.string.now_notity), new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(16825);
                        MyLiveStudioActivity.this.fansNotifyPresenter.requestSendFansNotify(mLiveId);
                        MethodTracer.o(16825);
                    }
                }, true);
        SafeDialog mSendFansNotifyDialog = new SafeDialog(this, dialog);
        mSendFansNotifyDialog.showSafely();
        MethodTracer.o(16951);
    }

    public void updateLiveRoomLayout(boolean isFullScreen) {
        MethodTracer.i(17048);
        // Active fun mode rooms keep their own chat layout and ignore this.
        if (isInFunModeRoom()) {
            MethodTracer.o(17048);
            return;
        }
        boolean isEmotionPanelShow = toolbarRenderView != null && toolbarRenderView.isEmojiPanelShow();
        // 状态未变化时不重复刷新布局
        if (isGuideVisible == (isFullScreen || isEmotionPanelShow)) {
            MethodTracer.o(17048);
            return;
        }
        isGuideVisible = isFullScreen || isEmotionPanelShow;
        updateChatLayout(isGuideVisible, true);
        setChatExpanded(!isFullScreen);
        MethodTracer.o(17048);
    }

    /**
     * Sets the mini-game chat layout. The chat container spans the parent with 56dp bottom room,
     * left of the H5 column. The chat list is 56dp with no top margin, the expand button shows and
     * the chat is marked collapsed.
     */
    public void updateMiniGameModeChatHeight() {
        MethodTracer.i(16968);
        LiveRoomLogServiceProvider.Companion.getMiniGame().i("updateMiniGameModeChatHeight");
        cancelGuideAnimator();
        ViewGroup.LayoutParams params = binding.clLiveChatContainer.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
            layoutParams.removeRule(RelativeLayout.BELOW);
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            //排在右侧h5的左侧
            layoutParams.addRule(RelativeLayout.START_OF, R.id.live_h5_container);
            layoutParams.bottomMargin = ViewUtils.dpToPx(56);
            binding.clLiveChatContainer.setLayoutParams(params);
        }
        binding.llExpandLiveChat.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.liveStudioMainChatContainer.getLayoutParams();
        layoutParams.height = ViewUtils.dpToPx(56);
        layoutParams.topMargin = 0;
        binding.liveStudioMainChatContainer.setLayoutParams(layoutParams);
        isChatExpanded = false;
        binding.tvExpandLiveChat.setText(getString(R.string.live_chat_expand));
        binding.iftvExpandLiveChat.setRotation(180);
        binding.liveStudioMainChatContainer.setNormalMode(false);
        setChatExpanded(isChatExpanded);
        MethodTracer.o(16968);
    }

    /**
     * Like the four-argument form, plus the crash extra. Extras are written only for a positive
     * id.
     */
    public static Intent intentFor(Context context, long liveId, boolean shownShareView, boolean isSave, boolean isCrash) {
        MethodTracer.i(16859);
        IntentBuilder builder = new IntentBuilder(context, MyLiveStudioActivity.class);
        if (liveId > 0) {
            currentLiveId = liveId;
            builder.withExtra("key_live_id", liveId);
            builder.withExtra("key_shown_share_view", shownShareView);
            builder.withExtra("key_is_save_record", isSave);
            builder.withExtra("key_is_from_crash", isCrash);
        }
        Intent intent = builder.build();
        MethodTracer.o(16859);
        return intent;
    }

    /**
     * Like the five-argument form, plus the from-channel extra that preInit reads into
     * hasLoadedConfig.
     */
    public static Intent intentFor(Context context, long liveId, boolean shownShareView, boolean isSave, boolean isCrash, boolean fromChanell) {
        MethodTracer.i(16860);
        IntentBuilder builder = new IntentBuilder(context, MyLiveStudioActivity.class);
        if (liveId > 0) {
            currentLiveId = liveId;
            builder.withExtra("key_live_id", liveId);
            builder.withExtra("key_shown_share_view", shownShareView);
            builder.withExtra("key_is_save_record", isSave);
            builder.withExtra("key_is_from_crash", isCrash);
            builder.withExtra("key_is_from_channel", fromChanell);
        }
        Intent intent = builder.build();
        MethodTracer.o(16860);
        return intent;
    }

    /**
     * Maps telephony states to the three call handlers: idle ends the call, off hook marks it,
     * ringing also handles music.
     */
    private class CallStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            MethodTracer.i(16854);
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    callNotifyCallEndedDelayed(MyLiveStudioActivity.this);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    callMarkCallInProgress(MyLiveStudioActivity.this);
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    callHandleMusicCallStart(MyLiveStudioActivity.this);
                    break;
            }
            MethodTracer.o(16854);
        }
    }

    /**
     * This holds the activity through WeakRunnable. releaseActivitiesManager runs only with the referent that
     * WeakRunnable passes to onReferentReady.
     */
    private static class ActivityWeakRunnable extends WeakRunnable {
        ActivityWeakRunnable(MyLiveStudioActivity activity) {
            super(activity);
        }

        @Override
        public void onReferentReady(Object referent) {
            MethodTracer.i(16856);
            runWithActivity((MyLiveStudioActivity) referent);
            MethodTracer.o(16856);
        }

        /**
         * Releases the activities manager of the referent activity.
         */
        public void runWithActivity(MyLiveStudioActivity activity) {
            MethodTracer.i(16855);
            activity.releaseActivitiesManager();
            MethodTracer.o(16855);
        }
    }

}
