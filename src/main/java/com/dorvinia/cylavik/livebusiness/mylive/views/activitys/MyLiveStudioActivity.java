/*
 * Runs the broadcaster's own live room screen. onCreate points the shared room singletons at the
 * intent's live id, binds views in initView, subscribes notification keys and push topics, and
 * then creates the main, comment, input, widget and data presenters; their callbacks render seats,
 * games, ranks, danmu and chat back into this activity. State is shared through many fields, which
 * anonymous listeners reach through small static accessors, and through singletons such as
 * FunModeManager, LiveEngineManager and LivePlayerHelper. A one-second Handler tick advances
 * lastEventTime, and updatePeakTimestamp raises it to server time. applyLayoutMode switches
 * between a full-screen chat form and the normal form, while onStop, onStart and onDestroy pause,
 * resume and tear down that state in order.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import com.zentezo.component.basetool.network.ConnectivityUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGame.widget.LivePalaceTeamUpdateView;
import com.zentezo.zalnera.live.component.roomGame.widget.LiveRoomGameContainerView;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.activity.LiveMusicDialogActivity;
import com.dorvinia.cylavik.livebusiness.common.views.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomShare.LiveInviteShareComponent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveMusicPlayManager;
import com.dorvinia.cylavik.livebusiness.mylive.component.FansNotifyComponent;
import com.zentezo.zalnera.livebusiness.kotlin.common.listeners.FunModeTypeCenter;
import com.zentezo.zalnera.live.service.common.contract.WidgetFunctionInterface;
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.zalnera.itnet.ITNetNewPushConfig;
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.component.LiveDataComponent;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveActivitiesManager;
import com.dorvinia.cylavik.livebusiness.common.managers.StatusManager;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveDataPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveMainPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.common.views.FireWorkView;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.managers.AvatarWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.component.LiveTopPanelComponent;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import java.util.List;
import android.os.Build;
import android.view.ViewStub;
import androidx.fragment.app.FragmentActivity;
import com.dorvinia.cylavik.livebusiness.common.comment.views.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomGame.fragment.LiveMiniGameFragment;
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveEffectPlayFragment;
import com.zentezo.zalnera.live.component.roomInfo.util.AnchorExitLiveDialogHelper;
import com.zentezo.zalnera.live.component.roomPk.fragment.LivePkPanelFragment;
import com.zentezo.zalnera.live.component.roomSeat.ui.dialog.TeamWarEndDialog;
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData;
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueInfo;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGamePanelChangeEvent;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate;
import com.zentezo.zalnera.live.service.roomSeat.bean.TeamWarResultUserInfo;
import com.zentezo.zalnera.livebusiness.kotlin.live.manager.LivePlayerVoiceCallListenHelp;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.SettingMmkvUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import java.util.ArrayList;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.graphics.Bitmap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import com.zentezo.zalnera.live.component.roomCastScreen.fragment.LiveCastScreenPanelFragment;
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveGiftPanelFragment;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveModeChangeEvent;
import com.zentezo.zalnera.live.service.roomCastScreen.bean.LiveCastScreenInfo;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentView;
import com.zentezo.zalnera.live.service.roomChat.mvp.presenter.LiveMainCommentPresenter;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGameGiftSecondSelectEvent;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceSeatClickRegionEvent;
import com.zentezo.zalnera.live.service.roomGame.util.LivePalaceConstant;
import com.zentezo.zalnera.live.service.roomSeat.event.LivePalaceGameResultEffectPlay;
import com.zentezo.zalnera.livebusiness.kotlin.common.buried.LiveBuriedReportUtil;
import com.zentezo.zalnera.livebusiness.kotlin.component.widget.LiveRoomWidgetComponent;
import com.zentezo.zalnera.livebusiness.kotlin.live.view.IBaseGudieView;
import com.zalnera.base.utils.guide.PPGuide;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.common.base.utils.PopWindowUtils;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveRoomTypeEvent;
import com.dorvinia.cylavik.livebusiness.common.base.utils.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.dorvinia.cylavik.livebusiness.mylive.managers.JockeyLiveManager;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.annotation.TargetApi;
import android.content.Intent;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveRoomChatSendCommentCallBack;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveRoomBulletinDialog;
import com.zentezo.zalnera.live.service.roomChat.bean.EmotionCache;
import com.zentezo.zalnera.live.service.roomGift.bean.LiveDanmu;
import com.zentezo.zalnera.live.service.roomMember.mvp.presenter.LiveInputPresenter;
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.FansNotifyPresenter;
import com.zalnera.common.bean.PPSimpleShareLiveInfo;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.zentezo.zalnera.live.service.common.utils.RedPacketUtil;
import com.dorvinia.cylavik.livebusiness.common.views.LiveLizhiText;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveStartUserCardHelper;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import kotlin.jvm.functions.Function3;
import androidx.lifecycle.ViewModelProvider;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveFunCallListActivity;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveBaseToolBarClickListener;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.zentezo.zalnera.live.service.roomChat.cache.LiveBubbleEffectCache;
import com.zentezo.zalnera.live.service.roomChat.platform.RoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWerewolfHelper;
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType;
import com.zentezo.zalnera.live.service.roomSeat.event.LiveEmotionEvent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager;
import com.zalnera.common.log.PPCommonLogServiceProvider;
import com.zalnera.minigame.ui.fragment.MiniGameFragment;
import com.dorvinia.cylavik.common.base.utils.PermissionUtil;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCarouselRoomEventUtils;
import com.dorvinia.cylavik.livebusiness.common.permissions.MyselfPermissions;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import java.util.Locale;
import kotlin.jvm.functions.Function0;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.MiniGameSeatContainerView;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentBean;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.FunTeamWarEndComponent;
import com.zentezo.zalnera.live.service.roomVote.manager.LiveVoteManager;
import com.zalnera.common.bean.CallChannel;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LiveMainView;
import com.dorvinia.cylavik.livebusiness.mylive.views.LiveTopPanelView;
import android.view.MotionEvent;
import com.zentezo.zalnera.live.component.roomFloat.widget.LuckBagMsgNoticeView;
import com.zentezo.zalnera.live.component.roomVote.fragment.LiveVotePanelFragment;
import com.zentezo.zalnera.live.service.roomGift.event.LiveSendGiftPopupEvent;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.minigame.mvvm.contract.MiniGameProvider;
import com.zalnera.pay.PaymentCenter;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveAnimEffectRes;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.views.widget.LiveAnimWebView;
import com.dorvinia.cylavik.livebusiness.common.views.LiveViewPager;
import android.app.Activity;
import android.os.Bundle;
import com.zentezo.zalnera.live.component.roomChat.event.LiveChatEnterNoticeUserEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveRefreshBubbleEffectEvent;
import com.zentezo.zalnera.live.service.roomChat.cache.LiveUserDecorationCache;
import com.zentezo.zalnera.live.service.roomGame.manager.LivePalaceFloatScreenManager;
import com.zentezo.zalnera.live.service.roomInfo.platform.RoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveInviteDialogManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveAllStarPlanEntrance;
import com.zentezo.zalnera.live.service.roomSeat.manager.LiveFunGuestJoinCallManager;
import com.zentezo.zalnera.live.service.roomSeat.manager.LivePalaceEffectManager;
import com.zentezo.zalnera.livebusiness.kotlin.cobub.LiveListenerDurationTask;
import com.zentezo.zalnera.livebusiness.kotlin.cobub.WheatDurationTask;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.base.utils.ZalneRaStateUtils;
import com.zalnera.common.events.EndLiveEvent;
import com.zalnera.common.svga.SvgaLocalManager;
import com.zalnera.common.utils.CommonNotificationUtils;
import com.zalnera.component.ui.dialog.DialogExtKt;
import com.dorvinia.cylavik.common.base.listeners.live.RoomTypeCallback;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveAtUserEvent;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveAtUserListSelectEvent;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveUserHeadClickEvent;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.dorvinia.cylavik.livebusiness.interactiveplay.service.LiveInteractiveManager;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.livebusiness.mylive.managers.MyLiveSendMessageManager;
import com.dorvinia.cylavik.uploadlibrary.LzUploadManager;
import android.graphics.Color;
import android.view.KeyEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveCastScreenPushEvent;
import com.zentezo.zalnera.live.component.roomInfo.event.LiveRoomInfoCloseLiveEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveUserCardCloseEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveUserRelationLayoutInitEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.EventEmojiClickEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.EventMusicClickEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.LivePlaySettingEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.LiveRoomShareEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.LiveSendImageMessageEvent;
import com.zentezo.zalnera.live.service.roomChat.bean.Emotion;
import com.zentezo.zalnera.live.service.roomChat.event.LiveChatSystemMsgEvent;
import com.zentezo.zalnera.live.service.roomGame.event.LiveFunModeTypeChaneEvent;
import com.zentezo.zalnera.live.service.roomPk.event.LiveGetPKInfoEvent;
import com.zentezo.zalnera.live.service.roomPk.event.LiveShowBulletinEvent;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveHeartBeatProtectEntrance;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveNotifyFanEvent;
import com.zentezo.zalnera.livebusiness.kotlin.live.events.LiveFreshSpeakersEvent;
import com.zalnera.base.utils.PPPermissionHelper;
import com.zalnera.minigame.event.MiniGameAvatarClickEvent;
import com.zalnera.minigame.event.MiniGamePromptMsgEvent;
import com.zalnera.minigame.event.MiniGameStatusChangeEvent;
import com.dorvinia.cylavik.common.base.events.live.LiveStudioMinRoomEvent;
import com.dorvinia.cylavik.commonbusiness.base.models.events.LiveShowGiftPanelEvent;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveAtOnSeatUserListFragmentDismissEvent;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveTopContainerChangEvent;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import java.util.Iterator;
import android.content.pm.PackageManager;
import androidx.annotation.NonNull;
import com.zentezo.zalnera.live.component.roomPk.utils.LivePkLog;
import com.zentezo.zalnera.live.component.roomSeat.event.SyncRemoteMicStateEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.SingSeatContainerView;
import com.zentezo.zalnera.live.service.roomGame.event.LiveMinGameShowReportEvent;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGameSendGiftEvent;
import com.zentezo.zalnera.live.service.roomGift.event.LivePalaceGameSecondTargetUserViewShowEvent;
import com.zentezo.zalnera.live.service.roomGift.event.ShowLiveGiftPanelEvent;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftProductViewModel;
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager;
import com.zentezo.zalnera.live.service.roomPk.event.LivePkShowExpandEvent;
import com.zentezo.zalnera.livebusiness.kotlin.tools.dialog.PlayerToolsTipDialogUtils;
import com.zentezo.zalnera.livebusiness.kotlin.tools.events.PlayerToolsPushActionEvent;
import com.zentezo.zalnera.livebusiness.kotlin.utils.LivePKCobuber;
import com.zalnera.base.utils.SystemUtils;
import com.zalnera.common.bean.PPProgramBean;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.livebusiness.common.base.bean.UserStatus;
import com.zentezo.zalnera.live.service.common.bean.LiveRankInfo;
import com.dorvinia.cylavik.livebusiness.live.models.bean.RecommendLive;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive;
import android.telephony.PhoneStateListener;
import android.widget.TextView;
import com.zentezo.zalnera.live.service.roomGift.event.LiveUserRelationEvent;
import com.zalnera.common.utils.ActionJumpUtils;
import com.dorvinia.cylavik.common.base.models.bean.live.WidgetArea;
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils;
import com.dorvinia.cylavik.common.base.utils.WeakRunnable;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import java.util.HashMap;
import java.util.Map;

public class MyLiveStudioActivity extends BaseLiveAnimActivity implements NotificationObserver,
        LiveChatListItem.OnUserIconListener, ScreenTopMessageView.OnScreenTopMessage,
        SetAppDisplayInfoFunction.JSFunctionLiveInterface, GetLiveRoomTypeInterface, LiveDataComponent.ILiveDataView,
        SoundFunctionInterface, BaseGameEmotionsView.OnLiveEmotionClickListener, FansNotifyComponent.IView,
        WidgetFunctionInterface, ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter,
        ILiveRoomGameParentContainer {
    /**
     * Intent and saved-state keys. intentFor, onCreate and onSaveInstanceState spell the same
     * strings out as literals, so a key renamed here must also be renamed at those sites, or the
     * extras stop matching.
     */
    public static final String KEY_IS_FROM_CHANNEL = "key_is_from_channel";
    public static final String KEY_IS_FROM_CRASH = "key_is_from_crash";
    public static final String KEY_IS_SAVE_RECORD = "key_is_save_record";
    public static final String KEY_LIVE_ID = "key_live_id";
    public static final String KEY_SHOWN_SHARE_VIEW = "key_shown_share_view";
    /**
     * Static copy of the room id. Every intentFor overload writes it when the id is positive, and
     * onCreate writes it again. applyEffectBackground drops any background change whose id differs
     * from this value.
     */
    public static long currentLiveId;
    /**
     * Computed once at class load as a quarter of the display height, for example 600 px on a 2400
     * px display. The global layout listener treats a vertical jump of the edit container at least
     * this large as the soft keyboard opening or closing.
     */
    private static final int keyboardHeightThreshold = ViewUtils.getDisplayHeight(ApplicationContext.getAppContext()) / 4;
    public static int funModeType = 0;
    private LiveInviteShareComponent inviteShareComponent;
    private AvatarWidgetPresenter avatarWidgetPresenter;
    private LiveTopPanelComponent.IView topPanelView;
    private FansNotifyComponent.IPresenter fansNotifyPresenter;
    /**
     * True while a phone call is in progress. enterCallMode and exitCallMode set it, and
     * endCallState clears it; endCallState also ignores idle callbacks that arrive while it is
     * false.
     */
    private boolean inCall;
    private SafeDialog liveDialog;
    /**
     * Drives the countdown text in showCountDownDialog. It is cancelled and replaced on each
     * successful send, and cancelled in onDestroy, so a tick cannot write into a dialog that is
     * gone.
     */
    private CountDownTimer countDownTimer;
    private LiveConfigViewModel liveConfigViewModel;
    /**
     * Set the first time onPkBtnShow shows the PK button and never cleared here, so the PK entry
     * exposure is reported once per activity instance.
     */
    private boolean isPkRunning;
    private LiveIToobarRenderView toolbarRenderView;
    /**
     * Keyboard detector that registerKeyboardListener installs on containerLayout. It is kept so
     * that removeGlobalLayoutListener can detach the same instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * Set when a -2 live state or status closes the room. onDestroy then shows a tip dialog on
     * whichever activity is on top at that moment.
     */
    private boolean isAnimating;
    /**
     * True between onStop and onStart. It is passed to the activities manager as its paused flag,
     * and onUpdateShouldClose checks it so that a close request is not acted on while the screen
     * is stopped.
     */
    private boolean isEditing;
    private LiveEmotionsView emotionsView;
    private LivePKButton pkButton;
    private LiveRoomGameContainerView gameContainerView;
    private View anchorView;
    private IGuideViewer guideViewer;
    private ActivitySoftKeyboardDelgate softKeyboardDelegate;
    private IRoomChatPlatformService chatPlatformService;
    private String pendingText;
    private CommonEffectInfo effectInfo;
    private FrameLayout floatContainer;
    private LivePalaceTeamUpdateView palaceTeamUpdateView;
    private LiveActivitiesManager.LiveActivitiesListener liveActivitiesListener;
    protected LiveSvgaUserRelationLayout userRelationLayout;
    private ActivityMyLiveBinding binding;
    private FrameLayout containerLayout;
    private ScreenTopMessageView screenTopMessageView;
    private View mainView;
    private LiveIRoomInfoHeadRankView headRankView;
    private LiveDanmuContainer danmuContainer;
    private LiveDanmuPresenter danmuPresenter;
    private FireWorkView fireWorkView;
    private RelativeLayout overlayLayout;
    private LiveActivitiesManager activitiesManager;
    /**
     * Read from the key_shown_share_view extra. onCreate shows the top-right tip only when this is
     * true and the activity is not being recreated from a saved bundle.
     */
    private boolean hasShownShareView;
    private IRoomInfoPlatformService roomInfoPlatformService;
    public long mLiveId;
    public LiveMainPresenter mLiveMainPresenter;
    public LiveIRoomInfoHeadView mMyLiveHeadView;
    /**
     * Elapsed broadcast time in milliseconds, read through getLiveDuration. timerRunnable adds
     * 1000 on each tick, and updatePeakTimestamp raises it to a larger server value.
     */
    private long lastEventTime;
    private LiveSendGiftViewModel sendGiftViewModel;
    private TelephonyManager telephonyManager;
    private LiveCastScreenViewModel castScreenViewModel;
    private CallStateListener phoneStateListener;
    private boolean isPaused;
    /**
     * The fire-work listener reads this through getLiveStatus as a screen y offset. While the
     * value is zero or less, the listener measures the widget root layout and stores the result
     * through setLiveStatus.
     */
    private int liveStatus;
    private View castScreenView;
    /**
     * DelayedActivityTask posted 60 s after onStop. Every path that restarts or tears down the
     * activities manager removes it first, so a stale task cannot run against a new manager.
     */
    private DelayedActivityTask delayedRunnable;
    private boolean isPanelShowing;
    private LiveMainCommentContract.IView commentView;
    private SafeDialog confirmDialog;
    private LiveMainCommentContract.IPresenter commentPresenter;

    private ValueAnimator fadeInAnimator;
    private LiveInputComponent.IPresenter inputPresenter;
    private ValueAnimator alphaAnimator;
    private LiveDataPresenter dataPresenter;
    /**
     * Invite-share task that scheduleInviteShare queues on MyTaskExecutor. It is removed before a
     * new one is queued and again in onDestroy.
     */
    private Runnable pendingRunnable;
    private LiveWidgetPresenter widgetPresenter;
    private View overlayView;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the activity, which is the main thread. timerRunnable is posted and removed
     * only through this handler.
     */
    private Handler handler = new Handler();
    /**
     * Holds userPlus.radioId from onUpdateUserPlus. It is passed to the user card helpers and read
     * through getStartTime.
     */
    private long lastCheckTime = 0;
    /**
     * Set by the callback that prepareCloseLive hands to
     * AnchorExitLiveDialogHelper.requestCloseLive.
     */
    public boolean isCloseLive = false;
    // Adds one second to the elapsed time and schedules itself again
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            MethodTracer.i(114915);
            // Reads and writes through the static accessors instead of the fields. Each tick
            // re-posts itself, so every caller must removeCallbacks before posting; otherwise two
            // chains would run and add two seconds for every real second.
            setLastEventTime(MyLiveStudioActivity.this, getLiveDuration(MyLiveStudioActivity.this) + 1000);
            getHandler(MyLiveStudioActivity.this).postDelayed(getTimerRunnable(MyLiveStudioActivity.this), 1000);
            MethodTracer.o(114915);
        }
    };
    private boolean hasStarted = false;
    private boolean hasJoined = false;
    private boolean hasRequested = false;
    private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();
    /**
     * Last value chosen by onUpdateFirstFunMode. It starts at 0, which matches neither 1 nor 2, so
     * the first update always restarts the activities.
     */
    private int currentVoteStatus = 0;
    /**
     * Whether the chat list is in its expanded state. The chat toggle flips it, recoverChatHeight
     * sets it true and updateMiniGameModeChatHeight sets it false. The toggle animates toward 56
     * dp while it is true and toward 190 dp while it is false.
     */
    private boolean isChatEnabled = true;
    /**
     * Set only by onLiveStudioMinRoomEvent. onDestroy uses it to choose between leaving the
     * channel and entering the minimized room.
     */
    private boolean isKeyboardOpen = false;
    /**
     * One shared instance, aliased below as chatCleanupRunnable, so that removeCallbacks in
     * scrollChatToBottom and onDestroy can find exactly what was posted.
     */
    private final Runnable scrollChatRunnable = () -> {
        MethodTracer.i(115184);
        binding.chatListView.scrollToBottom();
        MethodTracer.o(115184);
    };
    private boolean isStopped = false;
    private long lastTimestamp = 0L;

    /**
     * Static accessors like this one let the anonymous listeners and inner classes reach private
     * fields and methods of the activity through a named call.
     */
    static LiveDataPresenter getDataPresenter(MyLiveStudioActivity activity) {
        return activity.dataPresenter;
    }

    /**
     * Opens the gift panel through showGiftPanel. The toolbar gift button calls this.
     */
    static void refreshLiveViews(MyLiveStudioActivity activity) {
        activity.showGiftPanel();
    }

    /**
     * Returns the chat layout to its normal form. The top panel shows, and the chat layout is
     * anchored between the top panel and the toolbar, left of the H5 container. Its scale is set
     * to 0.2 from a top pivot, which is the value animateToolbarOffset starts from when it grows
     * the chat back to full height.
     */
    private void showTopPanel() {
        MethodTracer.i(115168);
        binding.topPanelLayout.setVisibility(View.VISIBLE);
        // Outside fun mode, the normal-mode layout is forced visible while the panel shows;
        // hideTopPanel releases that forcing again.
        if (!FunModeManager.getInstance().isFunMode()) binding.normalModeLayout.setForceVisibility(true);
        binding.chatLayout.setPivotY(0);
        binding.chatLayout.setScaleY(0.2f);
        ViewGroup.LayoutParams layoutParams = binding.chatLayout.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.BELOW, R.id.live_layout_top_panel);
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ABOVE, R.id.live_chat_toolbar);
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.START_OF, R.id.live_h5_container);
        }
        binding.chatLayout.setLayoutParams(layoutParams);
        binding.chatLayout.setTranslationZ(0);
        binding.chatListView.setExpanded(Boolean.TRUE);
        updateChatMargin(true);
        MethodTracer.o(115168);
    }

    static long getLiveDuration(MyLiveStudioActivity activity) {
        return activity.lastEventTime;
    }

    static void updateLiveState(MyLiveStudioActivity activity) {
        activity.stopWalrusEffect();
    }

    /**
     * Opens the image picker for chat photos: up to 9 images, no camera, preview and GIFs allowed,
     * and compression on with a size of 2500. The selection callback re-checks the talk permission
     * and then the network before adding the images to the chat list.
     */
    private void pickChatImage() {
        MethodTracer.i(115070);
        FunctionConfig config = new FunctionConfig.Builder()
                .setMaxSelectCount(9)
                .setCameraEnabled(false)
                .setPreviewEnabled(true)
                .setCompressEnabled(true)
                .setGifEnabled(true)
                .setCompressSize(2500)
                .build();
        SafeImagePicker.getInstance().pickImages(this, config, new ImagePickerSelectListener() {
            @Override
            public void onImageSelected(List<BaseMedia> list) {
                MethodTracer.i(114947);
                // A user banned from talking gets a toast and nothing is added. Without a network
                // the other toast shows, and the selection is likewise dropped.
                if (!StatusManager.getInstance().getUserStatus().hasTalkPermission(LivePlayerHelper.getInstance().getHostId())) {
                    ShowUtils.showToast(getActivityContext(MyLiveStudioActivity.this), getString(R.string.live_permission_u_r_banned_talk_now));
                    MethodTracer.o(114947);
                    return;
                } else if (!ConnectivityUtils.isConnected(ApplicationContext.getAppContext())) {
                    ShowUtils.showToastShort(MyLiveStudioActivity.this, getString(R.string.check_network));
                } else {
                    getBinding(MyLiveStudioActivity.this).chatListView.addImage(list);
                }
                MethodTracer.o(114947);
            }
        });
        // Runs right after the picker is launched, not after a selection, so the live user info is
        // refreshed whether or not any image is chosen.
        this.inputPresenter.requestLiveUserInfo();
        MethodTracer.o(115070);

    }

    static Runnable getTimerRunnable(MyLiveStudioActivity activity) {
        return activity.timerRunnable;
    }

    /**
     * Toggles the microphone through toggleMicMute. The toolbar mic handler calls it directly or
     * after the server grants the operation.
     */
    static void resetLiveViews(MyLiveStudioActivity activity) {
        activity.toggleMicMute();
    }

    /**
     * Hides the keyboard from the toolbar edit text and reports the share entry click with the
     * text. It then sends the text through sendChatMessageInternal with a second argument of 0.
     * onLiveRoomShare is the caller.
     */
    private void sendChatMessage(String text) {
        MethodTracer.i(115105);
        SoftKeyboardUtil.hideSoftKeyboard(toolbarRenderView.getEditText(), true);
        LiveHomeCobuber.INSTANCE.trackShareEntryClick(text);
        sendChatMessageInternal(text, 0);
        MethodTracer.o(115105);
    }

    static LiveRoomGameContainerView getGameContainerView(MyLiveStudioActivity activity) {
        return activity.gameContainerView;
    }

    /**
     * Forwards to applyLayoutMode. A layoutFlag of true selects the full-screen chat form, and
     * animate chooses between a 300 ms slide and an immediate one.
     */
    static void updateToolbarState(MyLiveStudioActivity activity, boolean layoutFlag, boolean animate) {
        activity.applyLayoutMode(layoutFlag, animate);
    }

    /**
     * Handles the idle call state. TelephonyManager.listen reports the current state as soon as a
     * listener is registered, so an idle callback arrives at startup. The inCall guard drops it,
     * and only a real end of a call posts update_my_live_state true one second later.
     */
    private void endCallState() {
        MethodTracer.i(115143);
        if (!inCall) {
            Logz.i("没有通话中，抛弃这一个回调");
            MethodTracer.o(115143);
            return;
        }
        inCall = false;
        ApplicationUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(114959);
                NotificationCenter.getInstance().notifyObservers("update_my_live_state", Boolean.TRUE);
                MethodTracer.o(114959);
            }
        }, 1000);
        MethodTracer.o(115143);
    }

    static LiveIRoomInfoHeadRankView getHeadRankView(MyLiveStudioActivity activity) {
        return activity.headRankView;
    }

    static int getKeyboardHeightThreshold() {
        return keyboardHeightThreshold;
    }

    /**
     * Marks a call in progress, announces update_my_live_state false and destroys the live player
     * immediately. exitCallMode does the same two steps after a one-second delay.
     */
    private void enterCallMode() {
        MethodTracer.i(115144);
        inCall = true;
        NotificationCenter.getInstance().notifyObservers("update_my_live_state", Boolean.FALSE);
        ModuleServiceUtil.LiveService.liveModuleService.destroyLivePlayer();
        MethodTracer.o(115144);
    }

    static FrameLayout getFloatContainer(MyLiveStudioActivity activity) {
        return activity.floatContainer;
    }

    /**
     * Brings the activities manager back into the foreground flow. It creates the manager if
     * absent and cancels the 60 s background task. It then resumes the manager for the current
     * player live id and lets it request activities when it decides they are needed.
     */
    private void startLiveActivities() {
        MethodTracer.i(115123);
        if (activitiesManager == null) {
            initActivitiesManager();
        }
        if (delayedRunnable != null) {
            ApplicationUtils.mainHandler.removeCallbacks(delayedRunnable);
        }
        activitiesManager.setActivityVisible(false);
        activitiesManager.setLiveId(LivePlayerHelper.getInstance().getLiveId());
        activitiesManager.onResume(this);
        activitiesManager.requestActivitiesIfNeeded();
        MethodTracer.o(115123);
    }

    /**
     * Marks a call in progress, then destroys the player and announces update_my_live_state false
     * after one second. Music is paused at once: if the music dialog activity is on top, it is
     * told through audio_calling_now; otherwise a playing current song is toggled off, and a null
     * current song is skipped.
     */
    private void exitCallMode() {
        MethodTracer.i(115145);
        inCall = true;
        ApplicationUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(114960);
                ModuleServiceUtil.LiveService.liveModuleService.destroyLivePlayer();
                NotificationCenter.getInstance().notifyObservers("update_my_live_state", Boolean.FALSE);
                MethodTracer.o(114960);
            }
        }, 1000);
        if (ActivityTaskManager.getInstance().getCurrentActivity() instanceof LiveMusicDialogActivity) {
            NotificationCenter.getInstance().notifyObservers("audio_calling_now", Boolean.FALSE);
        } else if (LiveMusicPlayManager.getInstance().isPlaying()) {
            SongInfo info = LiveMusicPlayManager.getInstance().getCurrentSong();
            if (info != null) {
                LiveMusicPlayManager.getInstance().togglePlay(info, false);
            }

        }
        MethodTracer.o(115145);
    }

    static long getStartTime(MyLiveStudioActivity activity) {
        return activity.lastCheckTime;
    }

    /**
     * Needs toolbarRenderView, which initView creates, so onCreate calls this after initView.
     * onDestroy removes the same observer object through unregisterFunModeObserver before it
     * releases the toolbar view.
     */
    private void registerFunModeObserver() {
        MethodTracer.i(115147);
        FunModeTypeCenter.Companion.getInstance().addObserver(this.toolbarRenderView.getFunModeTypeObserver());
        MethodTracer.o(115147);
    }

    /**
     * Animates the normal layout back in. The content, game and side layouts slide from -offset to
     * 0 while the chat layout grows from scale 0.2 to 1. When animated is false the duration is 0,
     * but the start and end listeners still run, so the mask is hidden either way.
     */
    private void animateToolbarOffset(int offset, boolean animated) {
        final MyLiveStudioActivity activity = this;
        MethodTracer.i(115167);
        fadeInAnimator = ValueAnimator.ofInt(-offset, 0);
        fadeInAnimator.addUpdateListener(animation -> {
            MethodTracer.i(115172);
            int offsetValue = (int) animation.getAnimatedValue();
            setViewTranslationY(binding.contentLayout, offsetValue);
            setViewTranslationY(gameContainerView, offsetValue);
            setViewTranslationY(binding.sideLayout, offsetValue);
            // The scale is 0.2 at the start and 1.0 at the end. For an offset of 288 px, the
            // midpoint value -144 gives (-144 + 288) * 0.8 / 288 + 0.2 = 0.6. The offset check
            // avoids a division by zero.
            if (offset != 0) {
                binding.chatLayout.setScaleY((offsetValue + offset) * 0.8f / offset + 0.2f);
            }
            MethodTracer.o(115172);
        });
        fadeInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                MethodTracer.i(114961);
                super.onAnimationStart(animation);
                // expandTopPanel runs as the slide begins, before the first animated frame.
                updateActivityStateFor(MyLiveStudioActivity.this);
                MethodTracer.o(114961);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MethodTracer.i(114962);
                super.onAnimationEnd(animation);
                // hideTopPanel made maskView visible, and this is the only place it is cleared,
                // after the slide ends.
                getBinding(activity).maskView.setVisibility(View.GONE);
                MyLiveStudioActivity.onTopPanelAnimationEnd(activity);
                MethodTracer.o(114962);
            }
        });
        fadeInAnimator.setInterpolator(new DecelerateInterpolator());
        fadeInAnimator.setDuration(animated ? 300 : 0);
        fadeInAnimator.start();
        MethodTracer.o(115167);
    }

    static IRoomInfoPlatformService getRoomInfoPlatformService(MyLiveStudioActivity activity) {
        return activity.roomInfoPlatformService;
    }

    /**
     * Installs one global layout listener on containerLayout, which initView must already have
     * set. The null check keeps repeated calls from stacking listeners; removeGlobalLayoutListener
     * clears the field so a later call can install again.
     */
    private void registerKeyboardListener() {
        MethodTracer.i(115062);
        if (globalLayoutListener == null) {
            // A large jump of the edit container's position means the soft keyboard opened or closed
            globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                // Last known on-screen position of the edit container, with y at index 1. It
                // starts at -1, so the first layout pass only records a position and compares
                // nothing.
                private int[] lastpoint = new int[]{-1, -1};
                @Override
                public void onGlobalLayout() {
                    MethodTracer.i(114946);
                    // currPoint keeps the previous y before getEditContainerLocation overwrites
                    // lastpoint with the current position.
                    int currPoint = lastpoint[1];
                    getToolbarRenderView(MyLiveStudioActivity.this).getEditContainerLocation(lastpoint);
                    if (currPoint > 0) {
                        // Negative when the container moved up. With a 600 px threshold, a move
                        // from 2200 to 1300 gives -900 and counts as opening, a move back gives
                        // +900 and counts as closing, and a 300 px move counts as neither.
                        int keyboardHeightChange = lastpoint[1] - currPoint;
                        if(Math.abs(keyboardHeightChange) >= keyboardHeightThreshold) {
                            // Jumps are ignored unless isPanelShowingOf reports true. The new
                            // position is still recorded, so the next comparison starts from it.
                            if(!isPanelShowingOf(MyLiveStudioActivity.this)) {
                                MethodTracer.o(114946);
                                return;
                            }
                            if (keyboardHeightChange < 0) {
                                handleKeyboardOpened(MyLiveStudioActivity.this);
                            } else {
                                handleKeyboardClosed(MyLiveStudioActivity.this);
                            }
                        }
                    }
                    MethodTracer.o(114946);
                }
            };
            containerLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
        MethodTracer.o(115062);
    }

    /**
     * Switches to the full-screen chat form. It hides the top panel and detaches the chat layout
     * from the top panel so it sits just above the toolbar at a fixed 86 dp. It then lifts the
     * chat layout to z 2 above the content, shows the mask, and shifts the content, game and side
     * layouts up by size pixels.
     */
    private void hideTopPanel(int size) {
        MethodTracer.i(115163);
        binding.topPanelLayout.setVisibility(View.INVISIBLE);
        if(!FunModeManager.getInstance().isFunMode()) binding.normalModeLayout.setForceVisibility(false);
        ViewGroup.LayoutParams layoutParams = binding.chatLayout.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).removeRule(RelativeLayout.BELOW);
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ABOVE, R.id.live_chat_toolbar);
            ((RelativeLayout.LayoutParams) layoutParams).removeRule(RelativeLayout.START_OF);
        }
        // The height is set even when the params are not RelativeLayout params, because height
        // belongs to ViewGroup.LayoutParams.
        layoutParams.height = ViewUtils.dipToPx(86);
        binding.chatListView.setCompact(true,16);
        binding.chatListView.refreshList();
        binding.chatLayout.setTranslationZ(2);
        binding.chatLayout.setLayoutParams(layoutParams);
        binding.maskView.setVisibility(View.VISIBLE);
        // Uses the same three views and the same sign as animateToolbarOffset's start value, so
        // the later slide back begins exactly where this leaves them.
        setViewTranslationY(binding.contentLayout, -size);
        setViewTranslationY(gameContainerView, -size);
        setViewTranslationY(binding.sideLayout, -size);
        updateChatMargin(false);
        scrollChatToBottom();
        MethodTracer.o(115163);
    }

    static int getLiveStatus(MyLiveStudioActivity activity) {
        return activity.liveStatus;
    }

    /**
     * Registers the notification keys that onNotify handles, the keyboard listener, and three push
     * topics: a global one, one for this live id and one for the user. The user topic is skipped
     * when nobody is logged in, that is when the id is 0. unsubscribeLiveTopics undoes each step.
     */
    private void subscribeLiveTopics() {
        MethodTracer.i(115035);
        NotificationCenter.getInstance().addObserver("live_state", this);
        NotificationCenter.getInstance().addObserver("update_my_live_state", this);
        NotificationCenter.getInstance().addObserver("updateMessageState", this);

        registerKeyboardListener();
        ITNetNewPushConfig.INSTANCE.subscribe("LIVE_ROMA_TOPIC");
        ITNetNewPushConfig.INSTANCE.subscribe("LIVE_ROMA_TOPIC_" + mLiveId);
        long userId = LoginUserInfoUtil.getUserId();
        if (userId != 0L) {
            ITNetNewPushConfig.INSTANCE.subscribe("USER_LIVE_ROMA_TOPIC_" + userId);
        }
        MethodTracer.o(115035);
    }

    /**
     * Removes the cast-screen panel if one is attached and hides its container.
     * commitAllowingStateLoss lets the removal happen even after onSaveInstanceState. Casting is
     * stopped on the view model whether or not a fragment was found.
     */
    private void removeCastScreenFragment() {
        MethodTracer.i(115005);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flCastScreenContainer);
        if (fragment != null) {
            Logz.tag("tag_live_cast_screen_tool").i("removeCastScreenFragment");
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
            if (castScreenView != null) {
                castScreenView.setVisibility(View.GONE);
            }
        }
        if (castScreenViewModel != null) {
            castScreenViewModel.stopCastScreen();
        }
        MethodTracer.o(115005);
    }

    static LivePalaceTeamUpdateView getPalaceTeamUpdateView(MyLiveStudioActivity activity) {
        return activity.palaceTeamUpdateView;
    }

    /**
     * Cancels and drops alphaAnimator only while it is running. A finished animator stays
     * referenced until the next chat toggle replaces it.
     */
    private void cancelFadeAnimator() {
        MethodTracer.i(115044);
        if (alphaAnimator != null && alphaAnimator.isRunning()) {
            alphaAnimator.cancel();
            alphaAnimator.removeAllUpdateListeners();
            alphaAnimator = null;
        }
        MethodTracer.o(115044);
    }

    private void unregisterFunModeObserver() {
        MethodTracer.i(115148);
        FunModeTypeCenter.Companion.getInstance().removeObserver(this.toolbarRenderView.getFunModeTypeObserver());
        MethodTracer.o(115148);
    }
    /**
     * Activity-scoped config view model set by initConfigViewModel. refreshLiveConfig does nothing
     * until it is set.
     */
    private LiveConfigViewModel configViewModel;
    /**
     * Inflated on first use by getRoomGameContainer; null until the first game needs it.
     */
    private LiveRoomGameContainerView roomGameContainerView;
    private View maskView;
    /**
     * Static background URL last applied by applyEffectBackground. loadBackgroundImage clears it
     * to an empty string when that URL fails to load.
     */
    private String backgroundUrl;
    /**
     * Team-war result dialog. showTeamWarEndDialog dismisses the previous one before it builds a
     * new one.
     */
    private SafeDialog safeDialog2;
    private ValueAnimator valueAnimator;
    private View votePanelView;
    private long lastClickTime = 0L;
    /**
     * True while the chat fills the screen; updateLiveRoomLayout sets it. It also hides the rank
     * view in updateRoomGameLayout and zeroes the chat top margin in updateDanmuAndChatMargin.
     */
    private boolean isFullScreenChat = false;
    private boolean isRoomReady;
    /**
     * Game id of the palace game that handlePalaceIntrigueData saw last; 0 until the first game
     * arrives.
     */
    private long currentPalaceGameId;

    /**
     * Sizes the live layout to a quarter of the screen width, and from its top to the screen
     * bottom, less 150 dp while a fast message shows. On a 1080 x 2340 screen at 3x density with a
     * top of 300, the height is 2340 - 300 - 450 = 1590 and the width is 270.
     */
    private void resizeLiveLayout(boolean isShowFastMessage) {
        if (isShowFastMessage) {
            ViewGroup.LayoutParams layoutParams = binding.liveLayout.getLayoutParams();
            layoutParams.width = ViewUtils.getScreenWidth(this) / 4;
            layoutParams.height = ViewUtils.getScreenHeight(this) - binding.liveLayout.getTop() - ViewUtils.dipToPx(this, 150f);
        } else {
            ViewGroup.LayoutParams liveLayoutParams = binding.liveLayout.getLayoutParams();
            liveLayoutParams.width = ViewUtils.getScreenWidth(this) / 4;
            liveLayoutParams.height = ViewUtils.getScreenHeight(this) - binding.liveLayout.getTop();
        }
    }

    /**
     * 取消订阅直播Topic
     */
    private void unsubscribeLiveTopics() {
        // removeObserver(this) drops every key that subscribeLiveTopics registered, all at once.
        NotificationCenter.getInstance().removeObserver(this);
        removeGlobalLayoutListener();

        LivePlayerVoiceCallListenHelp.Companion.getLazyInstance().unregisterListener();

        ITNetNewPushConfig pushConfig = ITNetNewPushConfig.INSTANCE;
        pushConfig.unsubscribeTopic("LIVE_ROMA_TOPIC");
        pushConfig.unsubscribeTopic("LIVE_ROMA_TOPIC_" + mLiveId);

        // The user topic name is rebuilt from the user id at this moment, and nothing is removed
        // for the user when nobody is logged in.
        long currentUserId = LoginUserInfoUtil.getUserId();
        if (currentUserId != 0L) {
            pushConfig.unsubscribeTopic("USER_LIVE_ROMA_TOPIC_" + currentUserId);
        }
    }

    /**
     * 被禁言或无网络时提示并返回true
     */
    private boolean isCommentBlocked() {
        // The speak permission is checked before the network, so a banned user sees the ban toast
        // even when offline. A return value of true means the caller must stop.
        if (!StatusManager.getInstance().getPermissionChecker().canSpeak(LivePlayerHelper.getInstance().getLiveId())) {
            ShowUtils.showToast(this, getString(com.dorvinia.cylavik.livebusiness.R.string.live_permission_u_r_banned_talk_now));
            return true;
        }
        if (!ConnectivityUtils.isNetworkAvailable(ApplicationContext.getAppContext())) {
            ShowUtils.showShortToast(this, getString(com.dorvinia.cylavik.livebusiness.R.string.check_network));
            return true;
        }
        return false;
    }

    private void removeGlobalLayoutListener() {
        /**
         * 防止View泄漏
         */
        if (globalLayoutListener != null && containerLayout != null) {
            containerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            // Clearing the field lets a later registerKeyboardListener install a fresh listener.
            globalLayoutListener = null;
        }
    }

    /**
     * Releases the manager and nulls it; startLiveActivities creates a new one on its next run.
     */
    private void releaseActivitiesManager() {
        if (activitiesManager != null) {
            activitiesManager.release();
            activitiesManager = null;
        }
    }

    /**
     * Removes the vote panel with commitAllowingStateLoss and hides its inflated container. It
     * does nothing when no panel is attached.
     */
    private void removeVotePanelFragment() {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(com.dorvinia.cylavik.livebusiness.R.id.live_vote_panel_fragment_container);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            if (votePanelView != null) votePanelView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a loading state and asks the room info service to let the anchor leave. The result
     * goes to AnchorExitLiveDialogHelper together with a cleanup lambda that releases danmu and
     * chat, destroys the data presenter, hides the keyboard and stops the duration tick. Both
     * lambdas return null to satisfy the Kotlin Unit return type.
     */
    private void requestAnchorExitLive() {
        AnchorExitLiveDialogHelper.showExitLoading(this);

        if (roomInfoPlatformService == null) return;
        roomInfoPlatformService.requestAnchorExitLiveRoom(mLiveId, result -> {
            AnchorExitLiveDialogHelper.handleExitResult(MyLiveStudioActivity.this, result, () -> {
                if (danmuPresenter != null) danmuPresenter.release();
                LiveChatContainerView chatContainerView = binding.chatContainerView;
                if (chatContainerView != null) chatContainerView.release();
                dataPresenter.onDestroy();
                SoftKeyboardUtil.hideSoftKeyboard(MyLiveStudioActivity.this);
                if (handler != null) handler.removeCallbacks(timerRunnable);
                return null;
            });
            return null;
        });
    }

    /**
     * Re-applies the background first, then places the game container and rank view by mode.
     * Palace and mini games sit flush at the top, and seat games sit 4 dp down. The rank view
     * shows only in a plain room that is not in full-screen chat. getRoomGameContainer inflates
     * the container if needed.
     */
    private void updateRoomGameLayout() {
        /**
         * 刷新背景
         */
        resetLiveRoomBg();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getRoomGameContainer().getLayoutParams();

        if (FunModeManager.getInstance().isPalaceGameMode() || isMiniGameModeActive()) {
            layoutParams.topMargin = 0;
            headRankView.setVisible(false);
        } else if (FunModeManager.getInstance().isSeatGameMode()) {
            layoutParams.topMargin = ViewUtils.dpToPx(4f);
            headRankView.setVisible(false);
        } else if (isFullScreenChat) {
            headRankView.setVisible(false);
        } else {
            headRankView.setVisible(true);
        }
        getRoomGameContainer().setLayoutParams(layoutParams);
    }

    /**
     * Hides the keyboard and stops the duration tick before asking the helper to close the live;
     * isCloseLive is set from the helper's callback.
     */
    private void prepareCloseLive() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (handler != null) handler.removeCallbacks(timerRunnable);
        AnchorExitLiveDialogHelper.requestCloseLive(() -> {
            isCloseLive = true;
            return null;
        });
    }

    /**
     * Logs the status, shows its text in the header and starts or stops the duration tick through
     * scheduleStatusRefresh. It returns the same value so callers can chain it.
     */
    private int renderLiveStatus(int status) {
        PPLogUtil.logFormatted("MyLiveStudioActivity renderLiveStatus=%s", status);
        if (mMyLiveHeadView != null) mMyLiveHeadView.renderLiveStatusText(status);
        scheduleStatusRefresh(status);
        return status;
    }

    /**
     * Dismisses any previous result dialog, then wraps a new TeamWarEndDialog loaded with the
     * users and tips type. It returns the wrapper without showing it, and the caller decides when
     * to show it.
     */
    private SafeDialog showTeamWarEndDialog(List<TeamWarResultUserInfo> resultUserInfoList, int tipsType) {
        if (safeDialog2 != null) {
            safeDialog2.dismissSafely();
        }
        TeamWarEndDialog endDialog = new TeamWarEndDialog(this);
        endDialog.setData(resultUserInfoList, tipsType);
        safeDialog2 = new SafeDialog(this, endDialog);
        return safeDialog2;
    }

    // -2、-1 时停止刷新，1 时重新开始刷新
    private void scheduleStatusRefresh(int status) {
        // Removing before posting keeps a single tick chain. Status 1 posts immediately, so the
        // time advances by one second at once. Status 0 or any value other than -2, -1 and 1
        // leaves the tick as it is.
        if (status == -2 || status == -1) {
            handler.removeCallbacks(timerRunnable);
        } else if (status == 1) {
            handler.removeCallbacks(timerRunnable);
            handler.post(timerRunnable);
        }
    }

    private BaseActivity getSelfActivity() {
        return this;
    }

    /**
     * Runs only in palace mode and only once. It waits until the game container reports a positive
     * palace height, then sizes the float container to that height and fills it with a new team
     * update view. onUpdateInteractGameData removes that view again when game data stops.
     */
    private void initPalaceGameView() {
        if (!FunModeManager.getInstance().isPalaceGameMode()) return;
        if (palaceTeamUpdateView == null && getRoomGameContainer().getPalaceGameHeight() > 0) {
            floatContainer.setVisibility(View.VISIBLE);
            if (floatContainer.getChildCount() > 0) floatContainer.removeAllViews();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floatContainer.getLayoutParams();
            layoutParams.height = getRoomGameContainer().getPalaceGameHeight();
            floatContainer.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(-1, -1);
            palaceTeamUpdateView = new LivePalaceTeamUpdateView(getContext());
            floatContainer.addView(palaceTeamUpdateView, frameParams);
        }
    }

    private BaseActivity getCurrentActivity() {
        return this;
    }

    /**
     * Requests avatar widgets for one id in scene 1001; onUpdateUserPlus passes the user's userId
     * as that id. The presenter is created once and reused, and setLiveId receives the room owner
     * id from LivePlayerHelper.
     */
    private void initAvatarWidget(long liveId) {
        if (avatarWidgetPresenter == null) {
            avatarWidgetPresenter = new AvatarWidgetPresenter(1001);
        }
        avatarWidgetPresenter.setLiveId(LivePlayerHelper.getInstance().getLiveOwnerId());
        avatarWidgetPresenter.setScene(1001);
        List<Long> requestIds = new ArrayList<>();
        requestIds.add(liveId);
        avatarWidgetPresenter.setUserIds(requestIds);
        avatarWidgetPresenter.requestAvatarWidgets(requestIds);
    }

    private LiveEffectPlayFragment getEffectPlayFragment() {
        return (LiveEffectPlayFragment) getSupportFragmentManager()
                .findFragmentById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_effect_play);
    }

    /**
     * 刷新直播配置信息
     */
    private void refreshLiveConfig() {
        if (configViewModel != null) {
            configViewModel.requestLiveConfig(mLiveId);
        }
    }

    // 首次使用时才加载烟花视图
    private FireWorkView getFireWorkView() {
        // ViewStub.inflate throws once the stub has been replaced, so returning the cached
        // fireWorkView is what keeps later calls from inflating a second time.
        if (fireWorkView != null) {
            return fireWorkView;
        }
        ((ViewStub) containerLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_fire_work)).inflate();
        fireWorkView = (FireWorkView) containerLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_fire_work);
        return fireWorkView;
    }

    /**
     * Picks the background by priority. The palace game background comes first, then the mini game
     * background. Next, on API levels above 26 with dynamic backgrounds enabled, a playable effect
     * (type other than 1, with a URL) is used. Otherwise the static backgroundUrl is loaded.
     */
    private void resetLiveRoomBg() {
        if (FunModeManager.getInstance().isPalaceGameMode()) {
            loadBackgroundImage(((RoomGamePlatformServiceDelegate) RoomGamePlatformService.Companion.getService((FragmentActivity) getContext()))
                    .getGameRoomBg());
        } else if (isMiniGameModeActive()) {
            String gameBg = getMiniGameFragment().getGameBackground();
            loadBackgroundImage(gameBg);
            LiveRoomLogServiceProvider.getInstance().d("resetBgLiveRoom gameBg=" + gameBg);
        } else if (Build.VERSION.SDK_INT > 26 && SettingMmkvUtils.isDynamicBgEnabled()) {
            if (effectInfo != null && effectInfo.getType() != 1 && !TextUtils.isEmpty(effectInfo.getUrl())) {
                setupEffectErrorHandler();
                LiveRoomLogServiceProvider.getInstance().d("resetBgLiveRoom PagDynamic");
            } else {
                loadBackgroundImage(backgroundUrl);
            }
        } else {
            loadBackgroundImage(backgroundUrl);
        }
    }

    /**
     * Fetches the bubble effects and refreshes the chat bubbles when they arrive. Nothing happens
     * until initBubbleEffect has set chatPlatformService.
     */
    private void loadCommentBubbleEffects() {
        if (chatPlatformService != null) {
            chatPlatformService.getLiveCommentBubbleEffectList(() -> {
                LiveChatContainerView chatContainerView = binding.chatContainerView;
                if (chatContainerView != null) chatContainerView.refreshLiveCommentBubble();
                return null;
            });
        }
    }

    private void refreshActivities() {
        if (activitiesManager != null) {
            activitiesManager.refresh();
        }
    }

    private LiveMiniGameFragment getMiniGameFragment() {
        return (LiveMiniGameFragment) getSupportFragmentManager()
                .findFragmentById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_mini_game);
    }

    /**
     * end() moves the animator to its final value before cancel(), so the update listeners see the
     * end state. Only a running animator is handled.
     */
    private void stopValueAnimator() {
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.end();
            valueAnimator.cancel();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator = null;
        }
    }

    private LivePkPanelFragment getPkPanelFragment() {
        return (LivePkPanelFragment) getSupportFragmentManager()
                .findFragmentById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_pk_panel);
    }

    private void updateLiveComment(LiveComment comment) {
        binding.chatContainerView.refreshComment(comment);
        binding.chatContainerView.updateComment(comment);
    }

    // 首次使用时才加载游戏容器
    private LiveRoomGameContainerView getRoomGameContainer() {
        // Also assigns gameContainerView. Code that reads that field directly, such as
        // getInteractGameViewHeight, sees null and returns 0 until this has run once.
        if (roomGameContainerView == null) {
            ((ViewStub) containerLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_vb_room_game)).inflate();
            roomGameContainerView = (LiveRoomGameContainerView) containerLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.roomGameContainer);
            gameContainerView = roomGameContainerView;
        }
        return roomGameContainerView;
    }

    /**
     * Tracks palace game rounds by id. A new id is stored and opens the game panel; the same id
     * with status 2 closes the panel and dismisses any open guide. For example, with current id 0,
     * data with id 5 opens the panel, and later data with id 5 and status 2 closes it. Data of
     * other types, or without an id, is ignored.
     */
    private void handlePalaceIntrigueData(ILiveRoomGameData roomGameData) {
        if (!(roomGameData instanceof LivePalaceIntrigueInfo)) return;
        LivePalaceIntrigueInfo info = (LivePalaceIntrigueInfo) roomGameData;
        if (info.getGameId() == null) return;

        if (info.getGameId() != null && currentPalaceGameId == info.getGameId().longValue()) {
            if (info.getGameStatus() == 2) {
                EventBus.getDefault().post(new LivePalaceGamePanelChangeEvent(false));
                if (guideViewer != null) guideViewer.dismiss();
            }
        } else if (info.getGameId() != null) {
            currentPalaceGameId = info.getGameId();
            EventBus.getDefault().post(new LivePalaceGamePanelChangeEvent(true));
        }
    }
    private SafeDialog safeDialog;
    private PopupWindow emotionsPopupWindow;
    private View bottomView;
    private IRoomChatPlatformService roomChatPlatformService;
    private LiveActivitiesManager.LiveActivitiesListener activitiesListener;
    private RelativeLayout contentLayout;
    private boolean liveStateFlag;
    private boolean danmuColorOverridden;
    private boolean layoutStateFlag = false;
    /**
     * The same object as scrollChatRunnable, so removing by either name finds what was posted.
     */
    private final Runnable chatCleanupRunnable = scrollChatRunnable;
    private boolean effectStateFlag;

    /**
     * Stops the chat list from pinning to its bottom once the keyboard has closed.
     */
    private void handleSoftKeyboardClose() {
        MethodTracer.i(115066);
        PPLogUtil.logFormatted("%s handleSoftKeyboardClose");
        binding.liveChatContainer.setListAtBottom(false);
        MethodTracer.o(115066);
    }

    /**
     * Removing before posting collapses repeated requests into one scroll. The scroll runs after
     * the current layout pass, so the list already knows its new size.
     */
    private void scrollChatToBottom() {
        MethodTracer.i(115164);
        binding.liveChatContainer.removeCallbacks(chatCleanupRunnable);
        binding.liveChatContainer.post(chatCleanupRunnable);
        MethodTracer.o(115164);
    }

    /**
     * Reports the open, unpins the chat list from its bottom, and tells the toolbar that the
     * keyboard is up when a toolbar exists.
     */
    private void handleSoftKeyboardOpen() {
        MethodTracer.i(115065);
        PPLogUtil.logFormatted("%s handleSoftKeyboardOpen");
        CobubEventUtils.reportSoftKeyboardOpen();
        binding.liveChatContainer.setListAtBottom(false);
        if (toolbarRenderView != null) {
            toolbarRenderView.onSoftKeyboardOpen();
        }
        MethodTracer.o(115065);
    }

    private void applyLiveState(boolean visible) {
        MethodTracer.i(115010);
        resizeLiveLayout(visible);
        MethodTracer.o(115010);
    }

    /**
     * Builds a fresh activities manager. Any pending 60 s task and the old listener's EventBus
     * registration are removed first, so a replaced listener stops receiving events. The new
     * listener gives the manager the first child of liveWidgetContainer as its container when that
     * child is a ViewGroup, and posts a room type event of type 1 on every live mode change.
     */
    private void initActivitiesManager() {
        MethodTracer.i(115017);
        if (this.delayedRunnable != null) {
            ApplicationUtils.mainHandler.removeCallbacks(this.delayedRunnable);
        }
        if (this.activitiesListener != null && EventBus.getDefault().isRegistered(this.activitiesListener)) {
            EventBus.getDefault().unregister(this.activitiesListener);
        }

        this.activitiesManager = new LiveActivitiesManager(this, LiveActivitiesManager.sDefaultMode);
        this.activitiesListener = new LiveActivitiesManager.LiveActivitiesListener() {
            public ViewGroup getViewContainer() {
                MethodTracer.i(114977);
                if (binding.liveWidgetContainer != null && binding.liveWidgetContainer.getChildCount() > 0) {
                    View activityEntranceLayout = binding.liveWidgetContainer.getChildAt(0);
                    if (activityEntranceLayout != null && activityEntranceLayout instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) activityEntranceLayout;
                        MethodTracer.o(114977);
                        return viewGroup;
                    }
                }
                MethodTracer.o(114977);
                return null;
            }

            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onLiveModeChangeEvent(LiveModeChangeEvent event) {
                MethodTracer.i(114978);
                LiveRoomTypeEvent event1 = new LiveRoomTypeEvent(mLiveId, 1);
                EventBus.getDefault().post(event1);
                MethodTracer.o(114978);
            }
        };
        // The current isEditing value is passed, so a manager built while the activity is stopped
        // starts paused.
        this.activitiesManager.setActivitiesListener(this.activitiesListener, isEditing);
        EventBus.getDefault().register(this.activitiesListener);
        MethodTracer.o(115017);
    }

    /**
     * Applies a background change for this room. Ids that are empty or that differ from
     * currentLiveId are ignored, and Long.parseLong throws on a non-numeric id. Once an explicit
     * colour has arrived, later default colours are dropped.
     */
    private void applyEffectBackground(String liveId, long bgColor, String backgroundUrl, CommonEffectInfo basicInfo, boolean isDefaultColor) {
        MethodTracer.i(115099);
        if (TextUtils.isEmpty(liveId) || Long.parseLong(liveId) != currentLiveId) {
            MethodTracer.o(115099);
        } else if (danmuColorOverridden && isDefaultColor) {
            // a default colour never replaces one that was set explicitly
            MethodTracer.o(115099);
        } else {
            // Any call that is not a default latches danmuColorOverridden for the rest of the
            // activity's life.
            if (!isDefaultColor) {
                danmuColorOverridden = true;
            }
            // The colour arrives as a long and is narrowed to its low 32 bits. For example,
            // 0xFF119CFD held as the long 4279344381 becomes the ARGB int for that colour. A value
            // of 0 selects the color_119cfd resource instead.
            if (bgColor != 0) {
                if (danmuContainer != null) {
                    danmuContainer.setDanmuLayoutBackgroundColor((int) bgColor);
                }
            } else {
                if (danmuContainer != null) {
                    danmuContainer.setDanmuLayoutBackgroundColor(ContextCompat.getColor(this, R.color.color_119cfd));
                }
            }

            // The room background is reloaded only when the URL or the effect info actually
            // changed, so repeated identical updates cost nothing.
            if (!Objects.equals(this.backgroundUrl, backgroundUrl) || !Objects.equals(effectInfo, basicInfo)) {
                this.backgroundUrl = backgroundUrl;
                effectInfo = basicInfo;
                resetLiveRoomBg();
            }
            MethodTracer.o(115099);
        }
    }

    /**
     * Shows or updates the cast-screen panel. An attached panel only receives the new info.
     * Otherwise a fade-in replace is built: if the container was inflated earlier, it is shown and
     * the transaction is committed at once; if not, the stub's inflate listener commits the same
     * transaction after inflation.
     */
    private void showCastScreenPanel(LiveCastScreenInfo liveCastScreenInfo) {
        MethodTracer.i(115004);
        Fragment castScreenPanelFragment = getSupportFragmentManager()
                .findFragmentById(R.id.flCastScreenContainer);
        if (castScreenPanelFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
            if (castScreenView != null) {
                Logz.tag("tag_live_cast_screen_tool").i("initCastScreenPanelFragment replace directly");
                castScreenView.setVisibility(View.VISIBLE);
                transaction.replace(R.id.flCastScreenContainer, LiveCastScreenPanelFragment.newInstance(liveCastScreenInfo)).commitAllowingStateLoss();
            } else {
                Logz.tag("tag_live_cast_screen_tool").i("initCastScreenPanelFragment inflate");
                ViewStub viewStub = containerLayout.findViewById(R.id.live_view_stub_cast_screen);
                viewStub.setOnInflateListener((stub, inflated) -> {
                    MethodTracer.i(115180);
                    // Stores the listener's first argument in castScreenView, so later calls take
                    // the direct branch instead of inflating.
                    castScreenView = stub;
                    transaction.replace(R.id.flCastScreenContainer, LiveCastScreenPanelFragment.newInstance(liveCastScreenInfo)).commitAllowingStateLoss();
                    MethodTracer.o(115180);
                });
                viewStub.inflate();
            }
        } else {
            if (castScreenPanelFragment instanceof LiveCastScreenPanelFragment) {
                ((LiveCastScreenPanelFragment) castScreenPanelFragment).updateCastScreenInfo(liveCastScreenInfo);
            }
        }
        MethodTracer.o(115004);
    }

    /**
     * Finds and sizes the palace gift guide anchor only once. It is made two seat heights tall and
     * placed at the palace seat top margin.
     */
    private void adjustPalaceGuideLayout() {
        MethodTracer.i(115057);
        if (bottomView == null) {
            bottomView = findViewById(R.id.view_palace_intrigue_gift_click_guide);
            if (bottomView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
                params.height = LivePalaceConstant.getSeatHeight() * 2;
                params.topMargin = LivePalaceConstant.getSeatTopMargin();
                bottomView.setLayoutParams(params);
            }
        }
        MethodTracer.o(115057);
    }

    /**
     * Wires the main comment view and presenter to the chat container and its chat presenter.
     * Polling starts last, so every setter has run before the first poll result can arrive.
     */
    private void initCommentView(View view) {
        MethodTracer.i(115013);
        LiveMainCommentView mainCommentView = new LiveMainCommentView();
        commentView = mainCommentView;
        commentPresenter = new LiveMainCommentPresenter(mainCommentView);
        commentPresenter.init(this);
        commentPresenter.updateLiveId(mLiveId);
        commentView.setLiveId(mLiveId);
        commentView.setPresenter(commentPresenter);
        LiveChatContainerView chatContainerView = binding.liveChatContainer;
        commentView.setChatComponent(chatContainerView, chatContainerView.getChatPresenter());
        commentPresenter.startPoll();
        MethodTracer.o(115013);
    }

    /**
     * The popup is created once, full screen width and 299 dp tall, with gravity 80
     * (Gravity.BOTTOM). The panel-show report fires only on that first creation. Later calls only
     * show the popup again if it is hidden.
     */
    private void showEmotionsPopup() {
        MethodTracer.i(115069);
        if (emotionsView != null) {
            emotionsView.setLiveId(mLiveId);
        }
        if (emotionsPopupWindow == null) {
            LiveCobubEventUtils.reportEmotionPanelShow(mLiveId);
            emotionsPopupWindow = PopWindowUtils.createPopupWindow(getHostActivity(), emotionsView,
                    ViewUtils.getScreenWidth(getContext()), ViewUtils.dipToPx(getContext(), 299.0F), 80, false);
        }
        if (!emotionsPopupWindow.isShowing()) {
            PopWindowUtils.showPopupWindow(getHostActivity(), emotionsPopupWindow, 80, false);
        }
        MethodTracer.o(115069);
    }

    /**
     * Order matters here. The main presenter must exist before initFunTeamWarEnd sets its team-war
     * view, and initWidgetPresenter needs headRankView and overlayLayout, which initView set
     * earlier.
     */
    private void initViews(final View root) {
        MethodTracer.i(114991);
        initLiveMainPresenter(root);
        initFunTeamWarEnd();
        initUserRelation(root);
        initCommentView(root);
        initInputPresenter(root);
        initWidgetPresenter();
        initTopPanel();
        initLiveComponents();
        initBubbleEffect();
        addWidgetComponent();
        initConfigViewModel();
        observeViewModels();
        MethodTracer.o(114991);
    }

    /**
     * The image view's tag holds the URL last loaded successfully. A matching URL only stops the
     * walrus effect, and an empty one shows the default drawable. Any other URL is loaded
     * asynchronously after pending loads on the view are cleared.
     */
    private void loadBackgroundImage(String backgroundUrl) {
        MethodTracer.i(115103);
        if (Objects.equals(binding.liveBgImage.getTag(), backgroundUrl)) {
            stopWalrusEffect();
            MethodTracer.o(115103);
        } else {
            LZImageLoader.getInstance().clearTask(binding.liveBgImage);
            if (TextUtils.isEmpty(backgroundUrl)) {
                stopWalrusEffect();
                binding.liveBgImage.setImageResource(R.drawable.live_activity_bg);
                binding.liveBgImage.setTag(backgroundUrl);
            } else {
                LZImageLoader.getInstance().displayImage(backgroundUrl, binding.liveBgImage, new ImageLoadingListener() {
                    public void onException(String url, View view, Exception e) {
                        MethodTracer.i(114956);
                        // On failure the field is emptied only if it still holds this URL. The
                        // next applyEffectBackground with the same URL then counts as a change and
                        // reloads it.
                        if (Objects.equals(backgroundUrl, MyLiveStudioActivity.this.backgroundUrl)) {
                            MyLiveStudioActivity.this.backgroundUrl = "";
                        }
                        MethodTracer.o(114956);
                    }

                    public void onResourceReady(String url, View view, Bitmap bitmap) {
                        MethodTracer.i(114957);
                        updateLiveState();
                        // The tag is set only on success, so a URL that failed is attempted again
                        // the next time.
                        binding.liveBgImage.setTag(backgroundUrl);
                        MethodTracer.o(114957);
                    }
                });
            }
            MethodTracer.o(115103);
        }
    }

    /**
     * Created with the current time, the room id, the jockey's user id and the value 1, and then
     * started. onStop, onResume and onDestroy drive it afterwards.
     */
    private void initLiveDataPresenter() {
        MethodTracer.i(115015);
        dataPresenter = new LiveDataPresenter(System.currentTimeMillis(), mLiveId, JockeyLiveManager.getInstance().getCurrentUserId(), 1, this);
        dataPresenter.init(this);
        dataPresenter.startMainPolling();
        MethodTracer.o(115015);
    }

    /**
     * Opens a new gift panel. The panel type is 7 in entertainment mode, the initial tab is 16 in
     * special-gift-tab mode, and both are 0 otherwise. The click report runs in a try block, so a
     * reporting failure is only logged and the panel stays open.
     */
    private void showGiftPanel() {
        MethodTracer.i(115060);
        int panelType = 0;
        if (FunModeManager.getInstance().isEntertainmentMode()) {
            panelType = 7;
        }
        int tabInitIndex = 0;
        if (FunModeManager.getInstance().isSpecialGiftTabMode()) {
            tabInitIndex = 16;
        }
        LiveGiftPanelFragment liveGiftPanelFragment = LiveGiftPanelFragment.newInstance(tabInitIndex, panelType, null, false);
        liveGiftPanelFragment.showNow(getSupportFragmentManager(), "LiveGiftPanelFragment");
        if (ApplicationContext.getAppContext() != null) {
            try {
                String source = "other";
                if (FunModeManager.getInstance().isEntertainmentMode()) {
                    source = "entertainment_mode";
                }
                LiveBuriedReportUtil.INSTANCE.reportGiftClick(LivePlayerHelper.getInstance().getGuestId(), mLiveId, source);
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(115060);
    }

    private void initLiveComponents() {
        MethodTracer.i(114995);
        bindLiveIdToView();
        bindFloatLayout();
        MethodTracer.o(114995);
    }

    /**
     * Plays the dynamic effect on liveEffectView and installs an error block. That block falls
     * back to the static background image whenever backgroundUrl is not blank.
     */
    private void setupEffectErrorHandler() {
        MethodTracer.i(115100);
        CommonEffectWalrusView effectView = binding.liveEffectView;
        if (effectView != null) {
            effectView.playEffect(effectInfo);
            effectView.setMErrorBlock(new Function1<String, Unit>() {
                public Unit handleEffectError(String effectPath) {
                    MethodTracer.i(114954);
                    if (binding.liveBgImage != null && !TextUtils.isBlank(backgroundUrl)) {
                        LZImageLoader.getInstance().displayImage(backgroundUrl, binding.liveBgImage);
                    }
                    MethodTracer.o(114954);
                    return null;
                }

                @Override
                public Unit invoke(String effectPath) {
                    MethodTracer.i(114955);
                    Unit result = this.handleEffectError(effectPath);
                    MethodTracer.o(114955);
                    return result;
                }
            });
        }
        MethodTracer.o(115100);
    }

    private void bindLiveIdToView() {
        MethodTracer.i(114996);
        binding.liveRoomInfoView.setLiveId(mLiveId);
        MethodTracer.o(114996);
    }

    /**
     * Shows a guide and keeps the palace listeners in step. One region event object is reused,
     * flagged as showing on show and as hidden on dismiss. guideViewer is held while the guide is
     * up, so handlePalaceIntrigueData and palace gift sending can dismiss it. The result-effect
     * and second-select events follow the same show and dismiss pair.
     */
    private void showSeatGuide(PPGuide ppGuide, final int viewId, final int margin) {
        MethodTracer.i(115058);
        final LivePalaceSeatClickRegionEvent event = new LivePalaceSeatClickRegionEvent();
        ppGuide.setOnGuideViewListener(new PPGuide.onGuideViewListenter() {
            public void onDimiss() {
                MethodTracer.i(114945);
                event.setShowing(false);
                EventBus.getDefault().post(event);
                guideViewer = null;
                EventBus.getDefault().post(new LivePalaceGameResultEffectPlay(2));
                EventBus.getDefault().post(new LivePalaceGameGiftSecondSelectEvent(false));
                MethodTracer.o(114945);
            }

            public void onShow(IGuideViewer guideView) {
                MethodTracer.i(114944);
                event.setShowing(true);
                EventBus.getDefault().post(event);
                View view = guideView.findViewById(viewId);
                // Only guide views that implement IBaseGudieView get the seat-ready call and the
                // top margin.
                if (view instanceof IBaseGudieView) {
                    IBaseGudieView iBaseGudieView = (IBaseGudieView) view;
                    iBaseGudieView.onReadySeatGuide();
                    iBaseGudieView.setViewTopMargin(margin);
                }
                guideViewer = guideView;
                EventBus.getDefault().post(new LivePalaceGameResultEffectPlay(1));
                EventBus.getDefault().post(new LivePalaceGameGiftSecondSelectEvent(true));
                MethodTracer.o(114944);
            }
        }).setOnGuideListener(new PPGuide.OnGuideListenter() {
            public boolean onBeforClickTargView(IGuideViewer guideView) {
                // Returning false leaves the click on the target view unclaimed.
                return false;
            }

            public void onAfterClickTargView(IGuideViewer guideView) {
            }
        }).show();
        MethodTracer.o(115058);
    }

    private Context getContext() {
        return this;
    }

    /**
     * Adds the widget component layout, tied to the activity lifecycle, to a container one quarter
     * of the screen wide. A null layout leaves the container empty.
     */
    private void addWidgetComponent() {
        MethodTracer.i(114994);
        ViewGroup widgetLayout = LiveRoomWidgetComponent.createLayout(getLifecycle(), this);
        binding.liveWidgetContainer.getLayoutParams().width = ViewUtils.getScreenWidth(getContext()) / 4;
        if (widgetLayout != null) {
            binding.liveWidgetContainer.addView(widgetLayout, new ViewGroup.LayoutParams(-1, -1));
        }
        MethodTracer.o(114994);
    }// 最底部容器
  /**
   * Holds the bulletin view that initView finds. onLiveShowBulletinEvent clicks it to open the
   * bulletin.
   */
  private View rootView;
  private boolean isFromChannel;

  /**
   * Builds the launch intent. The extras and the static currentLiveId are set only for a positive
   * id. For 0 the intent has no extras, and onCreate falls back to the saved bundle or to the last
   * saved id.
   */
  public static Intent intentFor(Context context, long liveId, boolean isShowShareView, boolean isSaveRecord) {
    MethodTracer.i(114987);
    IntentBuilder builder = new IntentBuilder(context, MyLiveStudioActivity.class);
    if (liveId > 0) {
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

  /**
   * Shows the palace gift-send guide, offset 30 dp from the sized anchor view. The guide content
   * is pushed down by the status bar, a 56 dp bar, the palace top height and two seat margins.
   * Nothing shows while the activity is finishing or when the anchor view is absent.
   */
  private void showPalaceGiftGuide() {
    MethodTracer.i(115056);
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

  /**
   * Input presenter used for user info and mic call operations; liveMicClick and
   * onLiveModeChangeEvent both rely on it.
   */
  private void initInputPresenter(View view) {
    MethodTracer.i(115014);
    inputPresenter = new LiveInputPresenter();
    inputPresenter.init(this);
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
    // 清除旧任务，重新安排上报任务
    // The pending share is removed before a new one is posted, so repeated calls restart the
    // delay instead of stacking shares, and the new runnable carries this call's title.
    MyTaskExecutor instance = MyTaskExecutor.INSTANCE;
    if (pendingRunnable != null) {
      instance.remove(pendingRunnable);
    }
    // 创建 runnable
    pendingRunnable = () -> {
      MethodTracer.i(115173);
      // The task can run after the activity has ended, so it checks here and again inside the
      // asynchronous topic callback.
      if (isFinishing() || isDestroyed()) {
        MethodTracer.o(115173);
        return;
      }
      // The share component is built on the first run and reused afterwards; releaseComponents
      // releases it.
      if (inviteShareComponent == null) {
        inviteShareComponent = new LiveInviteShareComponent.Builder()
            .setLiveId(getLiveId())
            .build();
      }
      if (roomInfoPlatformService != null) {
        roomInfoPlatformService.queryTopic(getLiveId(), (topic, topicDesc, topicCover) -> {
          MethodTracer.i(115174);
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

    // Binds views found by id to fields and listeners. onCreate runs this before
    // subscribeLiveTopics, initViews and registerFunModeObserver, which use containerLayout,
    // headRankView, overlayLayout and toolbarRenderView as set here.
    screenTopMessageView = findViewById(R.id.screen_top_message_view);
    screenTopMessageView.setOnScreenTopMessage(this);

    // 最底部容器
    containerLayout = findViewById(R.id.my_activity_live_studio_container);
    mMyLiveHeadView = (LiveIRoomInfoHeadView) findViewById(R.id.live_header);
    mMyLiveHeadView.setJockLive(true);

    // PK 事件处理
    pkButton = findViewById(R.id.livePkBtn);
    // PK start and exit results go to the PK panel fragment when one is attached; a start without
    // info is dropped.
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

              // queryTopic answers asynchronously with topic, description and cover. The bulletin
              // dialog uses the first two and anchors to the clicked view.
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
    danmuContainer.setLiveId(mLiveId);
    // The hide listener is empty; onDanDismiss below drives the queue forward.
    danmuPresenter = new LiveDanmuPresenter(danmuContainer, new LiveDanmuPresenter.DanmuListener() {

      @Override
      public void onDanmuHideListener() {

      }
    });
    danmuPresenter.setLiveId(mLiveId);

    overlayLayout = (RelativeLayout) findViewById(R.id.live_content_layout);

    // onCreate makes the status bar transparent, so the header is pushed down by the status bar
    // height to stay clear of it.
    ViewGroup.LayoutParams layoutParams = binding.headerContainer.getLayoutParams();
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
        // Only comments created on this device are resent, with status 1 and the resend flag set.
        // The report fires on every click.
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
          // Status 2 marks the comment as failed, and updateComment redraws it.
          liveComment.sendStatus = 2;
          getBinding(MyLiveStudioActivity.this).chatContainerView.updateComment(liveComment);
        }
        MethodTracer.o(114926);
      }

      @Override
      public void onReceiveRedPacket(@Nullable String thirdSDKToken, @Nullable LZModelsPtlbuf.imageDialog blessingDialog) {
        MethodTracer.i(114924);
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

    // Creates toolbarRenderView, which later steps in onCreate, the keyboard listener and the
    // fun-mode observer all use.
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
        // After each dismissal that is not part of teardown, the presenter shows the next cached
        // danmu, so the queue keeps moving.
        if (!isDestory && getDanmuPresenter(MyLiveStudioActivity.this) != null) {
          getDanmuPresenter(MyLiveStudioActivity.this).showNext();
        }
        MethodTracer.o(114927);
      }

      @Override
      public void onUserHeadClick(LiveDanmu danmu) {
        MethodTracer.i(114928);
        if (danmu != null && danmu.mLiveUser != null) {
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
          // The widget root's on-screen y is measured once and cached. It converts the star's
          // screen top into the fire-work view's coordinates: a top of 900 with a cached y of 200
          // draws at 700.
          int[] palaceLocation = new int[2];
          getWidgetRootLayout(MyLiveStudioActivity.this).getLocationOnScreen(palaceLocation);
          setLiveStatus(MyLiveStudioActivity.this, palaceLocation[1]);
        }

        // The end value is 1.0 while a danmu is showing and 2.0 otherwise.
        if (getDanmuPresenter(MyLiveStudioActivity.this) != null && getDanmuPresenter(MyLiveStudioActivity.this).isShowing()) {
          fireWorkView.setEndValue(1.0f);
        } else {
          fireWorkView.setEndValue(2.0f);
        }

        fireWorkView.showFireWork(left, top - getLiveStatus(MyLiveStudioActivity.this), fishId, isDanmu, drawCount,
            giftRange, animRange);
        MethodTracer.o(114930);
      }
    });

    // The emotions view is built once here, and the popup from showEmotionsPopup hosts it later.
    // Emotions are cached before their first use.
    this.emotionsView = new LiveEmotionsView(getContext());
    emotionsView.setOnLiveEmotionClickListener(this);
    EmotionCache.getInstance().initPPEmotions();
    fansNotifyPresenter = new FansNotifyPresenter(this);
    /*
     弹出收起
     */
    binding.chatToggleLayout.setOnClickListener(v -> {
      MethodTracer.i(115175);
      CobraClickReport.onClick(v);
      // Animates the chat container from its current height to 56 dp when expanded, or to 190 dp
      // when collapsed, and then flips the flag. On a 3x screen an expanded 570 px list shrinks to
      // 168 px over 300 ms. The animator is kept in alphaAnimator, where cancelFadeAnimator can
      // stop it.
      alphaAnimator = ValueAnimator.ofInt(binding.chatContainerView.getHeight(), ViewUtils.dp2px(isChatEnabled ? 56 : 190));
      alphaAnimator.addUpdateListener(animator -> {
        MethodTracer.i(115176);
        ViewGroup.LayoutParams layoutParams1 = binding.chatContainerView.getLayoutParams();
        layoutParams1.height = (int) animator.getAnimatedValue();
        binding.chatContainerView.setLayoutParams(layoutParams1);
        MethodTracer.o(115176);
      });
      alphaAnimator.setDuration(300);
      alphaAnimator.start();

      isChatEnabled = !isChatEnabled;
      binding.chatToggleText.setText(getString(isChatEnabled ? R.string.live_chat_collapse : R.string.live_chat_expand));
      binding.chatToggleArrow.setRotation(isChatEnabled ? 0F : 180F);
      binding.chatContainerView.setExpanded(isChatEnabled);
      CobraClickReport.reportSafely(0);
      MethodTracer.o(115175);
    });
    MethodTracer.o(115043);
  }
    /**
     * Set when the record permission had to be requested, and cleared by
     * onRequestPermissionsResult for code 120 on a grant. While it is set, requestJoinChannel
     * returns at once.
     */
    private boolean isAnchorExitPending = false;
    /**
     * Configures the toolbar for the jockey. The edit text takes focus only by touch, and the
     * click listener routes gift, mic, call list, send and emotion actions into this activity.
     */
    private void initToolbar() {
        MethodTracer.i(115047);
        toolbarRenderView = findViewById(R.id.live_chat_toolbar);
        toolbarRenderView.renderJockey();
        toolbarRenderView.getEditText().setFocusable(false);
        toolbarRenderView.getEditText().setFocusableInTouchMode(true);
        toolbarRenderView.setShowLeftWordsWhenLessThanZero(false);
        toolbarRenderView.setOpenLive(true);
        toolbarRenderView.setLiveToolBarClickListener(new LiveBaseToolBarClickListener() {

            @Override
            public void giftBtnClick() {
                MethodTracer.i(114935);
                MyLiveStudioActivity.refreshLiveViews(MyLiveStudioActivity.this);
                MethodTracer.o(114935);
            }

            @Override
            public void lineOnMicClick() {
                MethodTracer.i(114936);
                // Read before hideApplyPoint clears the waiting-user tip.
                boolean hasWaitUserTip;
                if (getToolbarRenderView(MyLiveStudioActivity.this) != null) {
                    hasWaitUserTip = getToolbarRenderView(MyLiveStudioActivity.this).hasWaitUserTip();
                    getToolbarRenderView(MyLiveStudioActivity.this).hideApplyPoint();
                } else {
                    hasWaitUserTip = false;
                }
                CobubEventUtils.postLiveEvent(ApplicationContext.getAppContext(), "EVENT_LIVE_CALL_DIAL",
                        LivePlayerHelper.getInstance().getLiveId());
                // A user who is not logged in is sent to login with request code 0x1002, and the
                // handler stops. The call list opens only in fun mode, and only with a
                // waiting-user tip or one of the two self roles.
                if (!LoginUserInfoUtil.isLoggedIn()) {
                    ModuleServiceUtil.LoginService.service.loginEntranceForResult(getBaseActivityOf(MyLiveStudioActivity.this), 0x1002);
                    MethodTracer.o(114936);
                    return;
                }
                if (mLiveMainPresenter != null && mLiveMainPresenter.isFunMode()) {
                    LiveCarouselRoomEventUtils.onCallListEntryClick(mLiveId);
                    if (hasWaitUserTip || MyselfPermissions.hasSelfRole6() || MyselfPermissions.hasSelfRole1()) {
                        LiveCobubEventUtils.onCallListEvent(getActivityContext(MyLiveStudioActivity.this), mLiveId, "join_now");
                        LiveUtils.startActivity(getActivityContext(MyLiveStudioActivity.this),
                                LiveFunCallListActivity.intentFor(getActivityContext(MyLiveStudioActivity.this),
                                        mLiveId, mLiveMainPresenter.getTeamWarInfo(), LiveFunCallListActivity.SOURCE_CALL_LIST));
                    }
                }
                MethodTracer.o(114936);
            }
            @Override
            public void liveMicClick() {
                MethodTracer.i(114937);

                int operationType;
                // The mic cannot change during a werewolf game. In entertainment or free-mic mode
                // it toggles locally. Otherwise the server is asked first, with operation 4 when
                // the mic is open and 5 when it is closed, and the toggle runs only when granted:
                // an open mic sends 4, and on a grant toggleMicMute closes it.
                if (LiveMinGameWerewolfHelper.isWerewolfGamePlaying()) {
                    // 狼人杀游戏过程中不让上下麦
                    ShowUtils.showToastRes(R.string.live_werewolf_game_operation_mic_tips);
                    MethodTracer.o(114937);
                    return;
                }

                if (LiveModeManager.INSTANCE.getLiveMode() == LiveModeType.Entertainment ||
                        LiveModeManager.INSTANCE.isFreeMicMode()) {
                    resetLiveViews(MyLiveStudioActivity.this);
                } else {
                    operationType = LiveEngineManager.INSTANCE.isMicOpen() ? 4 : 5;
                    MyLiveStudioActivity.getInputPresenter(MyLiveStudioActivity.this).requestCallOperation(operationType, new BaseCallback<Boolean>() {
                        public void handleResult(Boolean granted) {
                            MethodTracer.i(114931);
                            if (granted) {
                                resetLiveViews(MyLiveStudioActivity.this);
                            }
                            String actionName = operationType == 4 ? "闭麦" : "开麦";
                            PPCommonLogServiceProvider.getInstance().getLogService().liveLogger().i("live->申请" + actionName + (granted ? "成功!" : "失败!"));
                            MethodTracer.o(114931);
                        }

                        @Override
                        public void onResponse(Boolean data) {
                            MethodTracer.i(114932);
                            handleResult(data);
                            MethodTracer.o(114932);
                        }
                    });
                }
                MethodTracer.o(114937);
            }
            @Override
            public void onGetLiveUserInfor() {
                MethodTracer.i(114938);
                if (MyLiveStudioActivity.getInputPresenter(MyLiveStudioActivity.this) != null) {
                    MyLiveStudioActivity.getInputPresenter(MyLiveStudioActivity.this).requestLiveUserInfo();
                }
                MethodTracer.o(114938);
            }

            @Override
            public void onSend(@Nullable String str) {
                MethodTracer.i(114939);
                // In fun mode the keyboard is hidden before sending. The edit text is cleared and
                // the input hidden only when the comment view responds. The same text also goes to
                // a mini game fragment when one exists.
                if (FunModeManager.getInstance().isFunModeOn()) {
                    SoftKeyboardUtil.hideSoftKeyboard(MyLiveStudioActivity.this);
                }
                getBinding(MyLiveStudioActivity.this).liveCommentView.onSendComment(str, new BaseCallback<LiveComment>() {
                    public void handleComment(LiveComment data) {
                        MethodTracer.i(114933);
                        getToolbarRenderView(MyLiveStudioActivity.this).setEditText("", true);
                        getToolbarRenderView(MyLiveStudioActivity.this).hideInput();
                        MethodTracer.o(114933);
                    }

                    @Override
                    public void onResponse(LiveComment data) {
                        MethodTracer.i(114934);
                        handleComment(data);
                        MethodTracer.o(114934);
                    }
                });
                MiniGameFragment miniGameFragment = getMiniGameFragment(MyLiveStudioActivity.this);
                if (miniGameFragment != null) {
                    miniGameFragment.sendGameMessage(str);
                }
                MethodTracer.o(114939);
            }

            @Override
            public void onEmotionClick(LiveEmotion emotion) {
                MethodTracer.i(114940);
                if (emotion == null) {
                    MethodTracer.o(114940);
                    return;
                }
                // Returns early when canSendComment reports true. Otherwise a local emotion
                // comment is added, and PP emotions are also posted as a LiveEmotionEvent carrying
                // the sender id and the emotion message.
                if (MyLiveStudioActivity.canSendComment(MyLiveStudioActivity.this)) {
                    MethodTracer.o(114940);
                    return;
                }
                MyLiveStudioActivity.getBinding(MyLiveStudioActivity.this).liveCommentView.addLocalEmotionComment(emotion, liveEmotionComment -> {
                    MethodTracer.i(114942);
                    if (liveEmotionComment != null && liveEmotionComment.isPPEmotion()) {
                        EventBus.getDefault().post(new LiveEmotionEvent(liveEmotionComment.user.id, liveEmotionComment.emotionMsg));
                    }
                    MethodTracer.o(114942);
                });
                MethodTracer.o(114940);
            }

            @Override
            public boolean onKeyboardStateChange(boolean visible) {
                MethodTracer.i(114941);
                // Returning false leaves the event unconsumed after the layout has been updated.
                MyLiveStudioActivity.this.updateLiveRoomLayout(visible);
                MethodTracer.o(114941);
                return false;
            }

        });
        // Sets the initial mic icon from the engine state; toggleMicMute and onSyncRemoteMicState
        // keep it in step later.
        toolbarRenderView.setMyLiveMicStatus(LiveEngineManager.INSTANCE.isMicOpen());
        MethodTracer.o(115047);
    }

    /**
     * Runs from onStop. It calls setActivityVisible(true) and onPause on the manager, then posts a
     * DelayedActivityTask for 60000 ms, replacing any pending one. Nothing is scheduled when no
     * manager exists.
     */
    private void scheduleActivityTimeout() {
        MethodTracer.i(115126);
        if (activitiesManager != null) {
            activitiesManager.setActivityVisible(true);
            activitiesManager.onPause();
            if (delayedRunnable != null) {
                ApplicationUtils.mainHandler.removeCallbacks(delayedRunnable);
            }
            delayedRunnable = new DelayedActivityTask(this);
            ApplicationUtils.mainHandler.postDelayed(delayedRunnable, 60000);
        }
        MethodTracer.o(115126);
    }

    static void requestJoinChannelFor(MyLiveStudioActivity activity) {
        activity.requestJoinChannel();
    }
    /**
     * Joins the jockey channel once three conditions hold: a nonzero live id, no permission
     * request pending, and the record permission granted. If the permission is not granted, a
     * request with code 120 is started and the pending flag is set; onRequestPermissionsResult
     * retries after a grant.
     */
    private void requestJoinChannel() {
        MethodTracer.i(115082);

        long liveId = LivePlayerHelper.getInstance().getLiveId();
        if (liveId == 0) {
            MethodTracer.o(115082);
            return;
        }

        if (isAnchorExitPending) {
            MethodTracer.o(115082);
            return;
        }

        if (!PermissionUtil.checkPermission(this, 120, PermissionUtil.PermissionEnum.RECORD)) {
            PPCommonLogServiceProvider.getInstance().getLogService().liveLogger().i("live->MyLive do requestJoinChannelPermission");
            isAnchorExitPending = true;
            MethodTracer.o(115082);
            return;
        }
        // The completion callback does nothing beyond returning Unit.
        joinChannelHelper.joinJockeyChannel(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                MethodTracer.i(114951);
                MethodTracer.o(114951);
                return null;
            }
        });
        MethodTracer.o(115082);
    }

    private void stopWalrusEffect() {
        MethodTracer.i(115101);
        if (binding.walrusEffectView != null && binding.walrusEffectView.isRunning()) {
            binding.walrusEffectView.stopEffect();
        }
        MethodTracer.o(115101);
    }
    static void showVotePanelFor(MyLiveStudioActivity activity) {
        activity.showVotePanel();
    }
    /**
     * Resolves the chat platform service for this activity and loads bubble effects only when the
     * cache is not loaded yet; a refresh event reloads them regardless.
     */
    private void initBubbleEffect() {
        MethodTracer.i(115006);

        PPLogUtil.logFormatted("%s", "initLiveBubbleEffectComponent");
        chatPlatformService = (IRoomChatPlatformService) RoomChatPlatformService.Companion.of(this);
        if (!LiveBubbleEffectCache.getInstance().isLoaded()) {
            loadCommentBubbleEffects();
        }
        MethodTracer.o(115006);
    }
    /**
     * Toggles the engine mic, then reports, updates the icon and shows a toast from the new state.
     * The report carries status 0 when the mic is open and 1 when it is closed, and Locale.CHINA
     * pins how the digit is formatted.
     */
    private void toggleMicMute() {
        MethodTracer.i(115061);

        LiveEngineManager.INSTANCE.toggleMic();
        UmsAgent.f(getContext(), "EVENT_LIVE_STATION_VIEW_MUTE",
                String.format(Locale.CHINA, "{\"status\":\"%d\"}", LiveEngineManager.INSTANCE.isMicOpen() ? 0 : 1));
        toolbarRenderView.setMyLiveMicStatus(LiveEngineManager.INSTANCE.isMicOpen());
        ShowUtils.showToast(this, getString(LiveEngineManager.INSTANCE.isMicOpen() ? R.string.mlive_open_mic_tip : R.string.mlive_close_mic_tip));
        MethodTracer.o(115061);
    }

    static void updateLiveUsersFor(MyLiveStudioActivity activity, List list) {
        activity.appendAtUsers(list);
    }


    /**
     * Obtained from ViewModelProvider with this activity as owner, so the same instance is
     * returned across configuration changes.
     */
    private void initConfigViewModel() {
        MethodTracer.i(114993);
        configViewModel = new ViewModelProvider(this).get(LiveConfigViewModel.class);
        MethodTracer.o(114993);
    }
    /**
     * Raises the elapsed time only for type 1 and only upward, so the server corrects the
     * one-second tick without moving it back. A local 61000 with a server 65000 becomes 65000, and
     * a server 60000 is ignored. The status is rendered for every type.
     */
    private void updatePeakTimestamp(long timestamp, int type) {
        MethodTracer.i(115078);
        if (type == 1 && timestamp > this.lastEventTime) {
            this.lastEventTime = Math.abs(timestamp);
        }
        renderLiveStatus(type);
        MethodTracer.o(115078);
    }


    static void updateActivityStateFor(MyLiveStudioActivity activity) {
        activity.expandTopPanel();
    }
    /**
     * Gives the float view the room id and the float layout it is attached to.
     */
    private void bindFloatLayout() {
        MethodTracer.i(114997);
        binding.liveFloatView.setLiveId(mLiveId);
        binding.liveFloatView.attachFloatLayout(findViewById(R.id.live_float_layout));
        MethodTracer.o(114997);
    }

    /**
     * Chooses the layout form. The top offset is 64 dp in compact mode and 96 dp otherwise.
     * Full-screen chat raises the cover layer to z 1 and the top layer to z 2 before hideTopPanel.
     * The normal form drops both to z 0, hides the cover and slides back through
     * animateToolbarOffset.
     */
    private void applyLayoutMode(boolean hideChatLayout, boolean animate) {
        MethodTracer.i(115162);

        cancelValueAnimator();

        int topMargin;
        if (LiveModeManager.INSTANCE.isCompactMode()) {
            topMargin = ViewUtils.dpToPx(64.0f);
        } else {
            topMargin = ViewUtils.dpToPx(96.0f);
        }
        if (hideChatLayout) {
            binding.coverLayer.setTranslationZ(1);
            binding.coverLayer.setVisibility(View.VISIBLE);
            binding.topLayer.setTranslationZ(2);
            hideTopPanel(topMargin);
        } else {
            binding.coverLayer.setTranslationZ(0);
            binding.coverLayer.setVisibility(View.GONE);
            binding.topLayer.setTranslationZ(0);
            animateToolbarOffset(topMargin, animate);
        }
        MethodTracer.o(115162);
    }

    static void refreshOverlayFor(MyLiveStudioActivity activity) {
        activity.endCallState();
    }

    protected LiveSvgaUserRelationLayout liveSvgaUserRelationLayout;
    private LiveDataPresenter liveDataPresenter;
    private LiveDanmuPresenter liveDanmuPresenter;
    private long lastSyncTime;
    private Handler mHandler = new Handler();
    private SafeDialog mSafeDialog;
    private CountDownTimer mCountDownTimer;
    private CommonEffectInfo mEffectInfo;
    private LiveJoinChannelHelper mJoinChannelHelper = new LiveJoinChannelHelper();
    private DelayedActivityTask mDelayedRunnable;
    private LiveActivitiesManager mActivitiesManager;
    private ValueAnimator mAlphaAnimator;
    /**
     * Starts false and becomes true on every pause and resume. The first onResume after creation
     * therefore skips the engine resume, and every later one resumes the engine when an audio
     * dialog is pending.
     */
    private boolean isFirstLayout;
    private LivePKButton livePkBtn;
    private RelativeLayout liveOverlayLayout;
    private FansNotifyComponent.IPresenter mFansNotifyPresenter;
    private LiveWidgetPresenter liveWidgetPresenter;
    private CallStateListener callStateListener;
    private View mCastScreenView;

    /**
     * Creates the main presenter and its view. The view's callbacks move seat and game views into
     * seatContainer and the game container as the room mode changes. init and setLiveId run after
     * every listener and the view are attached, so no early callback finds them null.
     */
    private void initLiveMainPresenter(View seatsView) {
        MethodTracer.i(114999);
        mLiveMainPresenter = new LiveMainPresenter(true);
        mLiveMainPresenter.setWaitingUsersListener(new LiveMainPresenter.OnLiveFunModeWaitingUsersChangeListener() {
            @Override
            public void onLiveFunModeWaitingUsersChange() {

            }
        });
        mLiveMainPresenter.setView(new LiveMainView() {

            // Local latch, so the fun-mode layout is rebuilt only on the switch into fun mode and
            // not on each repeated update.
            private boolean mIsFunMode = false;

            // Moves a seat view in unless its parent is already the widget root layout. The view
            // is detached, a 200 ms fade starts on the old first child, seatContainer is cleared,
            // and the view is added with a 200 ms fade-in. The container's top margin becomes 30
            // dp when show is true and 0 otherwise.
            private void placeView(View view, boolean show) {
                MethodTracer.i(114966);
                RelativeLayout widgetRootLayout = getWidgetRootLayout(MyLiveStudioActivity.this);
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != widgetRootLayout) {
                    if (parent != null) {
                        parent.removeView(view);
                    }
                    if (getBinding(MyLiveStudioActivity.this).seatContainer.getChildAt(0) != null) {
                        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(getBinding(MyLiveStudioActivity.this).seatContainer.getChildAt(0), "alpha", 1, 0);
                        hideAnimator.setDuration(200).start();
                    }
                    getBinding(MyLiveStudioActivity.this).seatContainer.removeAllViews();
                    getBinding(MyLiveStudioActivity.this).seatContainer.addView(view);
                    ObjectAnimator showAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
                    showAnimator.setDuration(200).start();
                    ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) getBinding(MyLiveStudioActivity.this).seatContainer.getLayoutParams());
                    if (layoutParams != null) {
                        layoutParams.topMargin = show ? ViewUtils.dpToPx(30.0F) : 0;
                        getBinding(MyLiveStudioActivity.this).seatContainer.setLayoutParams(layoutParams);
                    }
                }
                MethodTracer.o(114966);
            }

            @Override
            public void onUpdateInteractGameData(ILiveRoomGameData gameData) {
                MethodTracer.i(114971);
                // Game data is applied when game mode is on or when the data asks to start, and
                // full-screen games switch to the full-screen chat form without animation.
                // Otherwise, if the container exists and is not cleared, the layout is restored
                // and the palace team view removed. The container is reset in either of those
                // cases.
                if (gameData != null && (FunModeManager.getInstance().isGameModeEnabled() || gameData.isFocusStart())) {
                    getRoomGameContainer(MyLiveStudioActivity.this).updateRoomGameContainer(gameData, MyLiveStudioActivity.this);
                    updateGameContainerLayout(MyLiveStudioActivity.this);
                    updateChatForGame(MyLiveStudioActivity.this);
                    dispatchGameData(MyLiveStudioActivity.this, gameData);
                    if (isFullScreenGame(MyLiveStudioActivity.this)) {
                        updateToolbarState(MyLiveStudioActivity.this, true, false);
                    }
                } else if (getGameContainerView(MyLiveStudioActivity.this) != null) {
                    if (!getGameContainerView(MyLiveStudioActivity.this).isCleared()) {
                        updateGameContainerLayout(MyLiveStudioActivity.this);
                        MyLiveStudioActivity.this.recoverChatHeight();
                        if (getFloatContainer(MyLiveStudioActivity.this) != null && getPalaceTeamUpdateView(MyLiveStudioActivity.this) != null) {
                            getFloatContainer(MyLiveStudioActivity.this).removeView(getPalaceTeamUpdateView(MyLiveStudioActivity.this));
                            setPalaceTeamView(MyLiveStudioActivity.this, null);
                        }
                        if (isFullScreenGame(MyLiveStudioActivity.this)) {
                            updateToolbarState(MyLiveStudioActivity.this, true, false);
                        }
                    }
                    getGameContainerView(MyLiveStudioActivity.this).reset(MyLiveStudioActivity.this);
                }
                MethodTracer.o(114971);
            }

            @Override
            public void onGetPkInfo(Integer status) {
                MethodTracer.i(114969);
                LivePkPanelFragment livePkPanelFragment = getPkPanelFragment(MyLiveStudioActivity.this);
                if (livePkPanelFragment != null) {
                    livePkPanelFragment.refreshPkInfo();
                }
                MethodTracer.o(114969);
            }

            // Fun data updates and call channel updates both request a channel join.
            // requestJoinChannel returns early whenever one of its conditions fails.
            @Override
            public void onUpdateFunData(LiveFunData data) {
                MethodTracer.i(114967);
                /// 请求Channel 数据
                requestJoinChannelFor(MyLiveStudioActivity.this);
                MethodTracer.o(114967);
            }

            @Override
            public void onGetCallChannel(CallChannel callChannel) {
                MethodTracer.i(114968);
                requestJoinChannelFor(MyLiveStudioActivity.this);
                MethodTracer.o(114968);
            }


            @Override
            public void onLiveModeChanged(View seatsView) {
                MethodTracer.i(114964);
                LiveRoomLogServiceProvider.get().i("onLiveModeChanged seatsView=" + seatsView);
                // Mini game seat containers get no top margin; every other seat view gets 30 dp.
                placeView(seatsView, !(seatsView instanceof MiniGameSeatContainerView));
                getToolbarRenderView(MyLiveStudioActivity.this).onLiveUserRoleUpdateEvent(null);
                setTeamWarEnded(MyLiveStudioActivity.this, false);
                MethodTracer.o(114964);
            }

            @Override
            public void onShowDoLikeMoment(LiveFunLikeMomentBean bean) {

            }

            @Override
            public void onMiniGameModeChanged(View seatsView, boolean isMiniGameMode) {
                MethodTracer.i(114965);
                LiveRoomLogServiceProvider.get().i("onMiniGameModeChanged seatsView=" + seatsView + " isMiniGameMode=" + isMiniGameMode);
                placeView(seatsView, !isMiniGameMode);
                // The PK button shows only outside mini game mode and only with PK enabled. The
                // force flag tells onPkBtnShow to skip its own mini-game check.
                MyLiveStudioActivity.this.onPkBtnShow((!isMiniGameMode) && LivePKHelper.INSTANCE.isPkEnabled(), true);
                setFullScreenGame(MyLiveStudioActivity.this, false);
                updateToolbarState(MyLiveStudioActivity.this, false, false);
                if (isMiniGameMode) {
                    if (getHeadRankView(MyLiveStudioActivity.this) != null) {
                        getHeadRankView(MyLiveStudioActivity.this).setVisible(false);
                    }
                    // INVISIBLE keeps the info bar's space in mini game mode, so views laid out
                    // against it stay where they are.
                    getBinding(MyLiveStudioActivity.this).roomInfoBar.setVisibility(View.INVISIBLE);
                } else {
                    getBinding(MyLiveStudioActivity.this).roomInfoBar.setVisibility(View.VISIBLE);
                }
                MethodTracer.o(114965);
            }

            @Override
            public void onTeamWarChanged(View seatsView, boolean show) {
                MethodTracer.i(114970);
                if (seatsView == null) {
                    MethodTracer.o(114970);
                    return;
                }
                // Team-war seats that are not yet in seatContainer are added centred at
                // wrap-content size; hidden ones are removed. The presenter state and a type 1
                // room event follow in both cases.
                if (show) {
                    ViewGroup parent = (ViewGroup) seatsView.getParent();
                    if (parent != getBinding(MyLiveStudioActivity.this).seatContainer) {
                        if (parent != null) {
                            parent.removeView(seatsView);
                        }
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER_HORIZONTAL;
                        getBinding(MyLiveStudioActivity.this).seatContainer.addView(seatsView, params);
                    }
                } else {
                    getBinding(MyLiveStudioActivity.this).seatContainer.removeView(seatsView);
                }
                mLiveMainPresenter.setTeamWarState(show, true);
                EventBus.getDefault().post(new LiveRoomTypeEvent(mLiveId, 1));
                MethodTracer.o(114970);
            }

            @Override
            public void onFunModeChanged(View seatsView, LiveFunSwitch liveFunSwitch) {
                MethodTracer.i(114963);
                // Every fun update posts the room type, 1 when on and 0 when off, but the layout
                // work on the way in runs once per switch because of mIsFunMode. The first assist
                // request skips handleFunModeOpened. Switching off clears FunModeManager state and
                // resets the game container.
                if (liveFunSwitch.isFunMode) {
                    LiveRoomTypeEvent event = new LiveRoomTypeEvent(mLiveId, 1);
                    EventBus.getDefault().post(event);
                    if (mIsFunMode) {
                        MethodTracer.o(114963);
                        return;
                    }
                    mIsFunMode = true;
                    if (!liveFunSwitch.isFirstAssistRequest) {
                        handleFunModeOpened(MyLiveStudioActivity.this);
                    }
                    ViewGroup parent = (ViewGroup) seatsView.getParent();
                    if (parent != getBinding(MyLiveStudioActivity.this).seatContainer) {
                        if (parent != null) {
                            parent.removeView(seatsView);
                        }
                        updateFunModeLayout(MyLiveStudioActivity.this, true);
                        getBinding(MyLiveStudioActivity.this).seatContainer.removeAllViews();
                        getBinding(MyLiveStudioActivity.this).seatContainer.addView(seatsView);
                    }
                    getToolbarRenderView(MyLiveStudioActivity.this).onLiveUserRoleUpdateEvent(null);
                } else {
                    LiveRoomTypeEvent event = new LiveRoomTypeEvent(mLiveId, 0);
                    EventBus.getDefault().post(event);
                    mIsFunMode = false;
                    updateFunModeLayout(MyLiveStudioActivity.this, false);
                    FunModeManager.getInstance().setFunMode(false);
                    FunModeManager.getInstance().resetForLive(mLiveId);
                    FunModeManager.getInstance().clear();
                    getBinding(MyLiveStudioActivity.this).seatContainer.removeView(seatsView);
                    if (getGameContainerView(MyLiveStudioActivity.this) != null) {
                        getGameContainerView(MyLiveStudioActivity.this).reset(MyLiveStudioActivity.this);
                    }
                    LiveRoomLogServiceProvider.get().i("onFunModeChanged funSwitch=" + liveFunSwitch);
                }
                if (getWidgetPresenter(MyLiveStudioActivity.this) != null) {
                    getWidgetPresenter(MyLiveStudioActivity.this).setFunMode(liveFunSwitch.isFunMode);
                }
                MethodTracer.o(114963);
            }

            @Override
            //投票
            public void onVoteCallback(Integer voteStatus) {
                MethodTracer.i(114972);
                // Repeats of the stored status are ignored. Statuses other than 0 and 4 show the
                // vote panel, and 0 or 4 hide it.
                int oldVaataus = LiveVoteManager.getVoteStatus();
                if (oldVaataus == voteStatus) {
                    MethodTracer.o(114972);
                    return;
                }
                LiveVoteManager.setVoteStatus(voteStatus);
                Logz.tag("tag_live_vote_tool").i("onVoteCallback: voteStatus = " + voteStatus + ", old voteStatus = " + oldVaataus);
                if (voteStatus != 0 && voteStatus != 4) {
                    showVotePanel(MyLiveStudioActivity.this);
                } else {
                    hideVotePanel(MyLiveStudioActivity.this);
                }
                MethodTracer.o(114972);
            }

            @Override
            public void onCastScreenStatusChanged(int status) {
                MethodTracer.i(114973);
                // A status equal to the stored one is ignored. On a change, casting starts for
                // this room when the model reports casting; otherwise the panel is removed.
                if (getCastScreenViewModel(MyLiveStudioActivity.this) != null) {
                    if (status == getCastScreenViewModel(MyLiveStudioActivity.this).getCastScreenStatus()) {
                        MethodTracer.o(114973);
                        return;
                    }
                    getCastScreenViewModel(MyLiveStudioActivity.this).setCastScreenStatus(status);
                    if (getCastScreenViewModel(MyLiveStudioActivity.this).isCastScreening()) {
                        getCastScreenViewModel(MyLiveStudioActivity.this).startCastScreen(mLiveId);
                    } else {
                        invokeRemoveCastScreenFragment(MyLiveStudioActivity.this);
                    }
                }
                MethodTracer.o(114973);
            }
        });

        mLiveMainPresenter.init(this);
        mLiveMainPresenter.setLiveId(mLiveId);
        MethodTracer.o(114999);
    }

    private void setViewTranslationY(View view, int height) {
        MethodTracer.i(115165);
        if (view != null) {
            view.setTranslationY(height);
        }
        MethodTracer.o(115165);
    }

    static void invokeEnterCallMode(MyLiveStudioActivity activity) {
        activity.enterCallMode();
    }

    private void initFunTeamWarEnd() {
        MethodTracer.i(115008);
        // Relies on mLiveMainPresenter from initLiveMainPresenter. The inner dialog is shown only
        // when it is a TeamWarEndDialog.
        mLiveMainPresenter.setFunTeamWarEndView(new FunTeamWarEndComponent.IView() {
            @Override
            public void onUpdateWinInfo(int winTeamId, List<TeamWarResultUserInfo> users) {
                MethodTracer.i(114974);
                SafeDialog dialog = showTeamWarResultDialog(MyLiveStudioActivity.this, users, winTeamId);
                if (dialog != null) {
                    Dialog innerDialog = dialog.getDialog();
                    if (innerDialog != null && innerDialog instanceof TeamWarEndDialog) {
                        innerDialog.show();
                    }
                }
                MethodTracer.o(114974);
            }
        });
        MethodTracer.o(115008);
    }

    static void invokeExitCallMode(MyLiveStudioActivity activity) {
        activity.exitCallMode();
    }

    private LiveTopPanelComponent.IView mTopPanelView;

    /**
     * Builds the top panel over seatContainer. Its resolver adds a panel below seatContainer in
     * the widget root only once and skips panels that are already attached.
     */
    private void initTopPanel() {
        MethodTracer.i(114998);
        mTopPanelView = new LiveTopPanelView(binding.seatContainer);
        mTopPanelView.setAddViewResolver(new LiveTopPanelView.AddViewResolver() {
            @Override
            public void onAddViewBellow(View panel) {
                MethodTracer.i(114943);
                if (getWidgetRootLayout(MyLiveStudioActivity.this).indexOfChild(panel) < 0) {
                    RelativeLayout.LayoutParams params = new
                            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.BELOW, getBinding(MyLiveStudioActivity.this).seatContainer.getId());
                    getWidgetRootLayout(MyLiveStudioActivity.this).addView(panel, params);
                }
                MethodTracer.o(114943);
            }
        });
        MethodTracer.o(114998);
    }

    static void invokeRemoveCastScreenFragment(MyLiveStudioActivity activity) {
        activity.removeCastScreenFragment();
    } // 聊天开关状态
    private int retryCount = 0;
    private boolean isRoomEntered;

    /**
     * Observes gift-send results and cast-screen info with this activity as the lifecycle owner,
     * so both observers stop along with the activity.
     */
    private void observeViewModels() {
        MethodTracer.i(114992);
        sendGiftViewModel =
                new ViewModelProvider(this).get(LiveSendGiftViewModel.class);
        sendGiftViewModel.getSendGiftResult().removeObservers(this);//防止重进后多次回调
        sendGiftViewModel.getSendGiftResult().observe(
                this, result -> {
                    MethodTracer.i(115183);
                    // Code 10001 sends the user to login. Other codes show feedback only when
                    // there is no response data, or when its prompt has both an empty action and
                    // an empty message. Codes 10003 and 1 open recharge; 10007, 10008, 10004,
                    // 10005 and 10006 show their toasts; -1 and -2 show network busy. Any other
                    // code stays silent.
                    int code = result.getResult();
                    if (code == 10001) {//未登录
                        ModuleServiceUtil.LoginService.instance.loginEntrance(
                                this.getApplicationContext());
                    } else {
                        if (result.getResponseData() == null
                                || (result.getResponseData()
                                .getPrompt()
                                .getActionBytes()
                                .isEmpty() && result.getResponseData()
                                .getPrompt()
                                .getMsgBytes()
                                .isEmpty())) {
                            if (code == 10003
                                    || code
                                    == 1) {//余额不足
                                PaymentCenter.openRechargeDialog(false, this);
                            } else if (code
                                    == 10007) {
                                ShowUtils.showErrorToast(this.getApplicationContext(), this.getString(
                                        R.string.live_gift_can_net_send_jocky));
                            } else if (code
                                    == 10008) {
                                ShowUtils.showTipToast(this.getApplicationContext(), this.getString(
                                        R.string.live_all_gift_jock_send_self_tip));
                            } else if (code == 10004) {

                                ShowUtils.showWarnToast(this.getApplicationContext(), this.getString(
                                        R.string.live_parcel_count_error_tip));
                            } else if (code == 10005) {
                                ShowUtils.showToast(this.getApplicationContext(),
                                        R.string.live_parcel_not_enough_tip);
                            } else if (code == 10006) {
                                ShowUtils.showToast(this.getApplicationContext(),
                                        R.string.live_parcel_allin_error_tip);
                            } else if (code == -2
                                    || code == -1) {
                                ShowUtils.showToast(this.getApplicationContext(),
                                        R.string.network_busy);
                            }
                        }
                    }
                    MethodTracer.o(115183);
                }
        );
        // The cast-screen observer is attached only once. A positive casting id for this room
        // shows the panel, any other id removes it, and info for other rooms is ignored.
        if (castScreenViewModel == null) {
            castScreenViewModel =
                    new ViewModelProvider(this).get(LiveCastScreenViewModel.class);
            castScreenViewModel.getCastScreenInfo().observe(
                    this, liveCastScreenInfo -> {
                        MethodTracer.i(115182);
                        if (liveCastScreenInfo != null
                                && mLiveId == liveCastScreenInfo.getLiveId()) {//投屏信息变化
                            if (liveCastScreenInfo.getScreenCastingId() > 0L) {
                                showCastScreenPanel(liveCastScreenInfo);
                            } else {
                                removeCastScreenFragment();
                            }
                        }
                        MethodTracer.o(115182);
                    }
            );
        }
        MethodTracer.o(114992);
    }

    static boolean getIsEditing(MyLiveStudioActivity activity) {
        return activity.isEditing;
    }

    static void callRemoveVotePanelFragment(MyLiveStudioActivity activity) {
        activity.removeVotePanelFragment();
    }

    /**
     * Mirrors showCastScreenPanel, but always builds a new LiveVotePanelFragment and does nothing
     * when a panel is already attached.
     */
    private void showVotePanel() {
        MethodTracer.i(115002);
        if (getSupportFragmentManager().findFragmentById(R.id.live_vote_panel_fragment_container)
                == null) {
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(
                    R.anim.anim_alpha_in, R.anim.anim_alpha_out
            );
            if (votePanelView != null) {
                votePanelView.setVisibility(View.VISIBLE);
                fragmentTransaction.replace(
                        R.id.live_vote_panel_fragment_container, new LiveVotePanelFragment()
                ).commitAllowingStateLoss();
            } else {
                ViewStub viewStubVotePanel =
                        ((ViewStub) containerLayout.findViewById(R.id.live_viewstub_vote_panel));
                viewStubVotePanel.setOnInflateListener(
                        (stub, inflated) -> {
                            MethodTracer.i(115181);
                            votePanelView = stub;
                            fragmentTransaction.replace(
                                    R.id.live_vote_panel_fragment_container,
                                    new LiveVotePanelFragment()
                            ).commitAllowingStateLoss();
                            MethodTracer.o(115181);
                        }
                );
                viewStubVotePanel.inflate();
            }
        }
        MethodTracer.o(115002);
    }

    /**
     * Starts the room with the share view and record saving both turned off.
     */
    public static void startNormal(Context context, long liveId) {
        MethodTracer.i(114986);
        context.startActivity(intentFor(context, liveId, false, false));
        MethodTracer.o(114986);
    }

    static LiveCastScreenViewModel getCastScreenViewModel(MyLiveStudioActivity activity) {
        return activity.castScreenViewModel;
    }

    static void callUpdateRoomGameLayout(MyLiveStudioActivity activity) {
        activity.updateRoomGameLayout();
    }

    /**
     * Loads the widget view into containerLayout. When it arrives, it is added to overlayLayout
     * below the rank view, aligned right and filling the parent. This needs headRankView and
     * overlayLayout from initView.
     */
    private void initWidgetPresenter() {
        MethodTracer.i(115016);
        widgetPresenter = new LiveWidgetPresenter();
        widgetPresenter.init(this);
        widgetPresenter.setLiveId(mLiveId);
        widgetPresenter.loadWidgetView(containerLayout, new BaseCallback() {
            public void addWidgetView(View view) {
                MethodTracer.i(114975);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, MyLiveStudioActivity.getHeadRankView(MyLiveStudioActivity.this).getRankId());
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                MyLiveStudioActivity.getOverlayLayout(MyLiveStudioActivity.this).addView(view, params);
                MethodTracer.o(114975);
            }

            @Override
            public void onResponse(Object response) {
                MethodTracer.i(114976);
                addWidgetView((View) response);
                MethodTracer.o(114976);
            }
        });
        MethodTracer.o(115016);
    }

    static FansNotifyComponent.IPresenter getFansNotifyPresenter(MyLiveStudioActivity activity) {
        return activity.fansNotifyPresenter;
    }

    static void callInitPalaceGameView(MyLiveStudioActivity activity) {
        activity.initPalaceGameView();
    }

    // 小游戏模式：玩法管理器开启了小游戏，或小游戏页面正在运行
    private boolean isMiniGameMode() {
        MethodTracer.i(115154);
        if (FunModeManager.getInstance().isMiniGameOpen()) {
            MethodTracer.o(115154);
            return true;
        }
        MiniGameFragment miniGameFragment = getMiniGameFragment();
        boolean result = miniGameFragment != null && miniGameFragment.isGameRunning();
        MethodTracer.o(115154);
        return result;
    }

    static Handler getHandler(MyLiveStudioActivity activity) {
        return activity.handler;
    }

    static void callResetLiveRoomBg(MyLiveStudioActivity activity) {
        activity.resetLiveRoomBg();
    }

    /**
     * Sets the danmu top margin and, outside mini games, the chat top margin. The default is 32
     * dp. In game mode a mini game uses the header height plus half the game height; a room game
     * uses the game height minus the palace header and 3 dp in palace mode, or minus 230 dp
     * otherwise; other games use 0. Example: a 1200 px room game at 3x gives 1200 - 690 = 510.
     */
    private void updateDanmuAndChatMargin(boolean isGameMode) {
        MethodTracer.i(115095);
        int topMargin = ViewUtils.dpToPx(32.0F);
        boolean miniGameMode = isMiniGameMode();
        if (isGameMode) {
            if (miniGameMode) {
                int halfGameHeight = getInteractGameViewHeight() / 2;
                topMargin = LiveViewPager.headerHeight + halfGameHeight;
            } else if (FunModeManager.getInstance().isRoomGameMode()) {
                int gameViewHeight = getInteractGameViewHeight();
                int offset;
                if (FunModeManager.getInstance().isPalaceMode()) {
                    gameViewHeight -= LivePalaceConstant.getPalaceHeaderHeight();
                    offset = ViewUtils.dpToPx(3.0F);
                } else {
                    offset = ViewUtils.dpToPx(230.0F);
                }
                topMargin = gameViewHeight - offset;
            } else {
                topMargin = 0;
            }
        }
        if (danmuContainer != null) {
            // The cast requires the danmu container's parent to give it RelativeLayout params.
            ViewGroup.MarginLayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) danmuContainer.getLayoutParams();
            layoutParams.setMargins(0, topMargin, 0, 0);
            danmuContainer.setLayoutParams(layoutParams);
        }
        if (miniGameMode) {
            updateMiniGameModeChatHeight();
        } else {
            View chatContainerView = binding.chatContainerView;
            if (chatContainerView != null) {
                // Full-screen chat keeps the chat at the very top whatever the game mode.
                int chatTopMargin = isFullScreenChat ? 0 : topMargin;
                ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) chatContainerView.getLayoutParams();
                layoutParams.setMargins(0, chatTopMargin, 0, 0);
                binding.chatContainerView.setLayoutParams(layoutParams);
            }
        }
        MethodTracer.o(115095);
    }

    static LiveIToobarRenderView getToolbarRenderView(MyLiveStudioActivity activity) {
        return activity.toolbarRenderView;
    }

    static void callUpdateLiveComment(MyLiveStudioActivity activity, LiveComment comment) {
        activity.updateLiveComment(comment);
    }

    /**
     * Reports the push entry and asks the presenter for the fans-notify state.
     */
    private void requestFansNotify() {
        MethodTracer.i(115075);
        UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_ANCHOR_LIVE_PUSH");
        fansNotifyPresenter.requestFansNotifyState();
        MethodTracer.o(115075);
    }

    static LiveInputComponent.IPresenter getInputPresenter(MyLiveStudioActivity activity) {
        return activity.inputPresenter;
    }

    static void callHandlePalaceIntrigueData(MyLiveStudioActivity activity, ILiveRoomGameData data) {
        activity.handlePalaceIntrigueData(data);
    }

    /**
     * Adds each selected user as a mention, with its index, to the toolbar text and to the chat
     * container, and then shows the keyboard once. Disabled input stops it, and a logged-out user
     * is sent to login with code 4098. An empty list only shows the keyboard.
     */
    private void appendAtUsers(List<LiveUser> users) {
        MethodTracer.i(115088);
        if (LiveUtils.isInputDisabled(mLiveId)) {
            MethodTracer.o(115088);
            return;
        }
        if (!LoginUserInfoUtil.isLoggedIn() && getBaseActivity() != null) {
            ModuleServiceUtil.LoginService.instance.loginEntranceForResult(getBaseActivity(), 4098);
            MethodTracer.o(115088);
            return;
        }
        for (int i = 0; i < users.size(); i++) {
            toolbarRenderView.appendAtUserListText(users.get(i).name, i);
            toolbarRenderView.editRequestFocus();
            LiveChatContainerView chatContainerView = binding.chatContainerView;
            if (chatContainerView != null) {
                chatContainerView.addAtUser(users.get(i));
            }
        }
        toolbarRenderView.showKeyBordDelay();
        MethodTracer.o(115088);
    }

    static RelativeLayout getOverlayLayout(MyLiveStudioActivity activity) {
        return activity.overlayLayout;
    }

    static void callScrollChatToBottom(MyLiveStudioActivity activity) {
        activity.scrollChatToBottom();
    }

    /**
     * Releases the luck-bag view, the three presenters, the share component and the top panel's
     * views. Each is checked for null first, so partial setup is tolerated.
     */
    private void releaseComponents() {
        MethodTracer.i(115032);
        LuckBagMsgNoticeView luckBagNoticeView = binding.luckBagNoticeView;
        if (luckBagNoticeView != null) {
            luckBagNoticeView.release();
        }
        LiveMainPresenter mainPresenter = this.mLiveMainPresenter;
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }
        IBasePresenter inputBasePresenter = inputPresenter;
        if (inputBasePresenter != null) {
            inputBasePresenter.onDestroy();
        }
        IBasePresenter commentBasePresenter = commentPresenter;
        if (commentBasePresenter != null) {
            commentBasePresenter.onDestroy();
        }
        if (inviteShareComponent != null) {
            inviteShareComponent.release();
        }
        if (topPanelView != null) {
            topPanelView.setAddViewResolver(null);
            topPanelView.removeAllView();
        }
        MethodTracer.o(115032);
    }

    static LiveDanmuPresenter getDanmuPresenter(MyLiveStudioActivity activity) {
        return activity.danmuPresenter;
    }

    static void callApplyLiveState(MyLiveStudioActivity activity, boolean enabled) {
        activity.applyLiveState(enabled);
    }

    /**
     * Cancels any pending 60 s task first. If the manager exists and is not finished, it is
     * disabled and shown over this activity; otherwise the full start path runs.
     */
    private void exitLiveRoom() {
        MethodTracer.i(115124);
        DelayedActivityTask task = this.delayedRunnable;
        if (task != null) {
            ApplicationUtils.mainHandler.removeCallbacks(task);
        }
        if (activitiesManager != null && !activitiesManager.isFinished()) {
            activitiesManager.setEnabled(false);
            activitiesManager.show(this);
        } else {
            startLiveActivities();
        }
        MethodTracer.o(115124);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLiveSendGiftPopupEvent(LiveSendGiftPopupEvent event) {
        MethodTracer.i(115051);
        if (mLiveId != event.getLiveId()) {//直播间id不一致，屏蔽事件
            Logz.tag("live_gift_panel_tag").w(
                    "open gift panel failed, liveId not match, liveId: " + mLiveId
                            + ", event liveId: "
                            + event.getLiveId()
            );
            MethodTracer.o(115051);
            return;
        }
        // Palace mode forces tab 16; in every other mode the event's source decides the tab.
        if (event.show) {
            long receiverId = event.getReceiverId();
            LiveGiftPanelFragment.newInstance(
                    FunModeManager.getInstance().isPalaceMode() ? 16 : event.getShowFrom(),
                    event.getLiveAttachInfo(),
                    receiverId,
                    event.isFromReconnect()
            ).showNow(getSupportFragmentManager(), "LiveGiftPanelFragment");
        }
        MethodTracer.o(115051);
    }

    /**
     * Inflates the web animation view on first use and loads the effect when one is given. The
     * view is returned even for a null effect.
     */
    @Override
    public LiveAnimWebView addWebView(LiveWebAnimEffect webAnimEffect) {
        MethodTracer.i(115138);
        if (mLiveAnimWebView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.live_viewstub_web_anim);
            viewStub.inflate();
            mLiveAnimWebView = (LiveAnimWebView) findViewById(R.id.live_web_anim);
        }
        if (webAnimEffect != null) {
            mLiveAnimWebView.loadAnimEffect(webAnimEffect);
        }
        MethodTracer.o(115138);
        return mLiveAnimWebView;
    }

    /**
     * An attached effect-play fragment takes precedence, and its closeEffect result is returned
     * without asking the base class.
     */
    @Override
    public boolean closeWebView(boolean isScrolling) {
        MethodTracer.i(115033);
        LiveEffectPlayFragment effectPlayFragment = getEffectPlayFragment();
        if (effectPlayFragment != null) {
            boolean result = effectPlayFragment.closeEffect();
            MethodTracer.o(115033);
            return result;
        }
        boolean result = super.closeWebView(isScrolling);
        MethodTracer.o(115033);
        return result;
    }

    /**
     * A touch that starts outside the edit container hides the input, and the event is still
     * dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MethodTracer.i(115064);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (toolbarRenderView != null && !ViewUtils.isTouchInView(
                    toolbarRenderView.getEditContainer(),
                    (int) ev.getRawX(), (int) ev.getRawY()
            )) {
                toolbarRenderView.hideInput();
            }
        }

        boolean result = super.dispatchTouchEvent(ev);
        MethodTracer.o(115064);
        return result;
    }

    /**
     * The transition has to follow super.finish() to take effect. The mini game is destroyed
     * afterwards.
     */
    @Override
    public void finish() {
        MethodTracer.i(115037);
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom);
        MiniGameProvider.obtain(this, R.id.live_viewstub_mini_game).destroyGame(true);
        MethodTracer.o(115037);
    }

    /**
     * Returns the fun-mode seat view's measured height, which is 0 before layout; 0 is also
     * returned when the view is null.
     */
    public int getFunModeSeatViewHeight() {
        MethodTracer.i(115110);
        if (binding.funModeSeatView != null) {
            int seatViewHeight = binding.funModeSeatView.getHeight();
            PPLogUtil.logFormatted("jdoe getHeight = %d", seatViewHeight);
            MethodTracer.o(115110);
            return seatViewHeight;
        }

        MethodTracer.o(115110);
        return 0;
    }

    public View getH5ContainerView() {
        return binding.h5Container;
    }

    /**
     * Returns 0 until getRoomGameContainer has inflated the container.
     */
    public int getInteractGameViewHeight() {
        MethodTracer.i(115111);
        if (gameContainerView != null) {
            int gameBgHeight = gameContainerView.getGameBgHeight();
            MethodTracer.o(115111);
            return gameBgHeight;
        }
        MethodTracer.o(115111);
        return 0;
    }

    @Override
    public LiveAnimEffectRes getLiveAnimEffectRes(String name) {
        MethodTracer.i(115034);
        if (mLiveAnimWebView != null) {
            LiveAnimEffectRes result = mLiveAnimWebView.getAnimEffectRes(name);
            MethodTracer.o(115034);
            return result;
        }
        MethodTracer.o(115034);
        return null;
    }

    public long getLiveId() {
        return mLiveId;
    }
    protected LiveSvgaUserRelationLayout svgaUserRelationLayout;
    private RelativeLayout relativeLayout;
    private long timestamp;
    private boolean isAudioMuted = false;
    private boolean isInitialized = false;

    // Room type: 0 normal room, 1 fun mode, 4 fun mode with an active fun switch
    public int getLiveRoomType() {
        MethodTracer.i(115024);
        boolean isFunMode = FunModeManager.getInstance().isFunMode();
        Boolean isFunModeBoxed = isFunMode;
        // Starts at 1. A plain room becomes 0, and fun mode becomes 4 only with fun data whose
        // switch has a nonzero type and is turned on. For example, fun mode without fun data stays
        // at 1.
        int roomType = 1;
        PPLogUtil.logFormatted("jdoe getHeight, getLiveRoomType isFunMode = %b", isFunModeBoxed);
        if (isFunMode) {
            LiveFunData liveFunData = FunModeManager.getInstance().getLiveFunData(getLiveId());
            if (liveFunData != null) {
                LiveFunSwitch funSwitch = liveFunData.funSwitch;
                if (funSwitch != null && funSwitch.funModeType != 0 && FunModeManager.getInstance().isFunSwitchOn()) {
                    roomType = 4;
                }
            }
        } else {
            roomType = 0;
        }
        MethodTracer.o(115024);
        return roomType;
    }

    @Override
    @Nullable
    public View getMiniGameExit() {
        MethodTracer.i(115114);
        View view = findViewById(com.dorvinia.cylavik.livebusiness.R.id.liveMiniGameExit);
        MethodTracer.o(115114);
        return view;
    }

    @Override
    public Context getObserverContext() {
        return this;
    }

    public LiveDataComponent.ILiveDataPresenter getLiveDataPresenter() {
        return null;
    }

    @Override
    public void getRoomType(String str, RoomTypeCallback roomTypeCallback) {
        MethodTracer.i(115023);
        // Long.parseLong throws on a non-numeric id. For another room the callback is not called
        // at all.
        if (Long.parseLong(str) == getLiveId()) {
            roomTypeCallback.onRoomTypeChanged(getLiveRoomType());
        }
        MethodTracer.o(115023);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJokeyHeadClickEvent(LiveUserHeadClickEvent liveUserHeadClickEvent) {
        MethodTracer.i(115133);
        // Only positive user ids open the card, which also receives the click position.
        if (liveUserHeadClickEvent != null && liveUserHeadClickEvent.userId.longValue() > 0) {
            LiveStartUserCardHelper.showHeadUserCard(this, liveUserHeadClickEvent.userId.longValue(), this.mLiveId, this.lastCheckTime, liveUserHeadClickEvent.getPosition());
            MethodTracer.o(115133);
            return;
        }
        MethodTracer.o(115133);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerRefreshBubbleEffectEvent(LiveRefreshBubbleEffectEvent liveRefreshBubbleEffectEvent) {
        MethodTracer.i(115135);
        PPLogUtil.logFormatted("%s", "get event handlerRefreshBubbleEffectEvent");
        loadCommentBubbleEffects();
        MethodTracer.o(115135);
    }

    @Override
    public void hideGuide() {
    }

    @Override
    public boolean isShowInternalLivePush() {
        return false;
    }

    @Override
    public void onAllStarPlanEntrance(@Nullable LiveAllStarPlanEntrance liveAllStarPlanEntrance) {
        MethodTracer.i(115129);
        LiveIRoomInfoHeadRankView liveIRoomInfoHeadRankView = this.headRankView;
        if (liveIRoomInfoHeadRankView != null) {
            liveIRoomInfoHeadRankView.onAllStarPlanEntrance(liveAllStarPlanEntrance);
        }
        MethodTracer.o(115129);
    }

    public void onAtClick(LiveUser liveUser) {
        MethodTracer.i(115087);
        if (liveUser == null) {
            MethodTracer.o(115087);
            return;
        }
        // Nothing happens while comments are banned. Otherwise a logged-out user goes to login
        // with code 4098, and a logged-in one gets the name appended, the user recorded for the
        // mention and the keyboard shown.
        if (!LiveUtils.isCommentBanned(this.mLiveId)) {
            if (!LoginUserInfoUtil.isLoggedIn() && getBaseActivity() != null) {
                ModuleServiceUtil.LoginService.service.loginEntranceForResult(getBaseActivity(), 4098);
                MethodTracer.o(115087);
                return;
            }
            this.toolbarRenderView.appendEditTextChar(liveUser.name);
            this.toolbarRenderView.editRequestFocus();
            LiveChatContainerView liveChatContainerView = this.binding.chatContainer;
            if (liveChatContainerView != null) {
                liveChatContainerView.addAtUser(liveUser);
            }
            this.toolbarRenderView.showKeyBordDelay();
        }
        MethodTracer.o(115087);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAtClickEvent(final LiveAtUserEvent liveAtUserEvent) {
        MethodTracer.i(115090);
        // Handled 500 ms later on the main handler. When clearText is set, the edit box is emptied
        // before the mention is added.
        ApplicationUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(114952);
                if (liveAtUserEvent.clearText) {
                    MyLiveStudioActivity.getToolbarRenderView(MyLiveStudioActivity.this).setEditText("", true);
                }
                MyLiveStudioActivity.this.onAtClick((LiveUser) liveAtUserEvent.data);
                MethodTracer.o(114952);
            }
        }, 500L);
        MethodTracer.o(115090);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAtUserListSelectEvent(final LiveAtUserListSelectEvent liveAtUserListSelectEvent) {
        MethodTracer.i(115091);
        // Handled 500 ms later, passing the selected users to appendAtUsers.
        ApplicationUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(114953);
                MyLiveStudioActivity.updateLiveUsersFor(MyLiveStudioActivity.this, (List) liveAtUserListSelectEvent.data);
                MethodTracer.o(114953);
            }
        }, 500L);
        MethodTracer.o(115091);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never finishes the activity directly. The exit dialog
        // offers two actions: leaving, which destroys the data presenter, and closing the room.
        MethodTracer.i(115040);
        CobraClickReport.b();
        AnchorExitLiveDialogHelper.showExitDialog(this, new Function0() {
            public Unit exitAndDestroy() {
                MethodTracer.i(114981);
                MyLiveStudioActivity.setPalaceGameShown(MyLiveStudioActivity.this, true);
                MyLiveStudioActivity.getDataPresenter(MyLiveStudioActivity.this).onDestroy();
                MethodTracer.o(114981);
                return null;
            }

            @Override
            public Object invoke() {
                MethodTracer.i(114982);
                Unit exitAndDestroy = exitAndDestroy();
                MethodTracer.o(114982);
                return exitAndDestroy;
            }
        }, new Function0() {
            public Unit closeRoomAction() {
                MethodTracer.i(114916);
                MyLiveStudioActivity.closeLive(MyLiveStudioActivity.this);
                MethodTracer.o(114916);
                return null;
            }

            @Override
            public Object invoke() {
                MethodTracer.i(114917);
                Unit closeRoomAction = closeRoomAction();
                MethodTracer.o(114917);
                return closeRoomAction;
            }
        });
        MethodTracer.o(115040);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        MethodTracer.i(114990);
        // Flag 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, which keeps the screen on
        // during the broadcast. The enter transition is set before super.onCreate runs.
        getWindow().addFlags(128);
        overridePendingTransition(com.dorvinia.cylavik.livebusiness.R.anim.enter_bottomtotop, com.dorvinia.cylavik.livebusiness.R.anim.no_anim);
        super.onCreate(bundle);
        CommonStatusBarUtil.setTransparentStatusBar(this);
        CommonStatusBarUtil.setStatusBarLightMode(this, false);
        // A bundle means the activity is being recreated. onSaveInstanceState writes
        // IS_REBOOT_LIVE as true, so a recreated activity suppresses the top-right tip.
        if (bundle != null) {
            this.isAudioMuted = bundle.getBoolean("IS_REBOOT_LIVE", false);
        }
        binding = ActivityMyLiveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.mLiveId = getIntent().getLongExtra("key_live_id", 0);
        boolean booleanExtra = getIntent().getBooleanExtra("key_is_from_crash", false);
        this.isFromChannel = getIntent().getBooleanExtra("key_is_from_channel", false);
        // The id falls back in this order: the intent extra, then the saved bundle, then the last
        // saved id.
        if (this.mLiveId <= 0 && bundle != null) {
            this.mLiveId = bundle.getLong("key_live_id", LiveSharePreferencesUtil.getLastLiveId());
        }
        softKeyboardDelegate = new ActivitySoftKeyboardDelgate();
        softKeyboardDelegate.attach(this, (ViewGroup) findViewById(android.R.id.content), this);
        // Launches from a crash or a channel store 0 as the last id. Normal launches store this
        // id, so a later launch without an id can fall back to it.
        if (booleanExtra || this.isFromChannel) {
            LiveSharePreferencesUtil.saveLastLiveId(0);
        } else {
            LiveSharePreferencesUtil.saveLastLiveId(this.mLiveId);
        }
        if (LoginUserInfoUtil.isLoggedIn()) {
            long j = LoginUserInfoUtil.getUserId();
            JockeyLiveManager.getInstance().setJockeyId(j);
        }
        // The shared singletons are reset and pointed at this room before any view or presenter
        // reads them.
        LiveEngineManager.INSTANCE.resetState();
        LivePlayerHelper.getInstance().setLiveId(this.mLiveId);
        JockeyLiveManager.getInstance().setLiveId(this.mLiveId);
        FunModeManager.getInstance().setLiveId(this.mLiveId);
        FunModeManager.getInstance().reset();
        currentLiveId = this.mLiveId;
        ZalneRaStateUtils.Companion liveStateUtil = ZalneRaStateUtils.Companion;
        // An active viewing session is reported as exited before the state is cleared.
        if (liveStateUtil.isWatchingLive()) {
            LiveStudioActivity.reportOnExit(this, false, false, "3");
        }
        liveStateUtil.clearLiveState();
        FunModeManager.getInstance().resetSeatState();
        LiveUserCache.getInstance().clear();
        FunModeManager.getInstance().setMode(0);
        LiveFunGuestJoinCallManager.getInstance().reset();
        this.hasShownShareView = getIntent().getBooleanExtra("key_shown_share_view", false);
        ((RoomGamePlatformServiceDelegate) RoomGamePlatformService.Companion.get(this)).requestPalaceIntrigueConfig(null);
        // Must run before subscribeLiveTopics, initViews and registerFunModeObserver, which use
        // the views it binds.
        initView();
        LzUploadManager.getInstance().stop();
        MyLiveSendMessageManager.getInstance().clearAll();
        CommonNotificationUtils.clearNotifications();
        this.telephonyManager = (TelephonyManager) getSystemService("phone");
        if (this.phoneStateListener == null) {
            this.phoneStateListener = new CallStateListener();
        }
        // 32 is PhoneStateListener.LISTEN_CALL_STATE. onDestroy passes 0, LISTEN_NONE, to stop
        // listening.
        this.telephonyManager.listen(this.phoneStateListener, 32);
        if (!this.isAudioMuted && this.hasShownShareView) {
            showTopRightTip("右上角", 1000);
        }
        subscribeLiveTopics();
        initViews(containerLayout);
        initLiveDataPresenter();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LivePlayerHelper.getInstance().setPlaying(true);
        registerFunModeObserver();
        LiveInviteDialogManager.INSTANCE.setEnable(false);
        // Duration tasks start only when the user is not already marked as broadcasting in
        // ZalneRaStateUtils.
        if (!liveStateUtil.isMyLiving()) {
            LiveListenerDurationTask.INSTANCE.startTask();
            WheatDurationTask.INSTANCE.startTask(-1);
        }
        LivePlayerVoiceCallListenHelp.Companion.getLazyInstance().registerListener();
        // Assigned here, and only later callbacks read it, such as the bulletin click and the exit
        // request.
        this.roomInfoPlatformService = (IRoomInfoPlatformService) RoomInfoPlatformService.Companion.get(this);
        LivePalaceFloatScreenManager.init(this);
        showGameGuide();
        MethodTracer.o(114990);
    }

    /**
     * super runs first, then listeners, timers and presenters are released. A minimized room
     * (isKeyboardOpen) keeps the engine by entering the mini room. Otherwise the fun-mode data,
     * emotions and jockey id are cleared and the channel is left.
     */
    @Override
    protected void onDestroy() {
        MethodTracer.i(115031);
        super.onDestroy();
        // isAnimating is set on a -2 live state; the tip dialog goes to the activity now on top.
        if (isAnimating) {
            Activity h = ActivityTaskManager.getInstance().getTopActivity();
            if (h != null) {
                DialogExtKt.showTipDialog((FragmentActivity) h, getString(com.dorvinia.cylavik.livebusiness.R.string.dialog_demotion_title), getString(com.dorvinia.cylavik.livebusiness.R.string.read_or_write_live_info_dialog_disabled), true, getString(com.dorvinia.cylavik.livebusiness.R.string.confirm), null, null);
            }
        }
        unsubscribeLiveTopics();
        unregisterFunModeObserver();
        ActivitySoftKeyboardDelgate activitySoftKeyboardDelgate = this.softKeyboardDelegate;
        if (activitySoftKeyboardDelgate != null) {
            activitySoftKeyboardDelgate.detach();
        }
        SvgaLocalManager.release();
        LiveUserDecorationCache.getInstance().clear();
        if (this.delayedRunnable != null) {
            ApplicationUtils.mainHandler.removeCallbacks(this.delayedRunnable);
            this.delayedRunnable = null;
        }
        cancelValueAnimator();
        // The pending scroll and the share task are removed, so neither runs against a destroyed
        // activity.
        this.binding.chatContainer.removeCallbacks(this.chatCleanupRunnable);
        if (this.pendingRunnable != null) {
            MyTaskExecutor.INSTANCE.removeTask(this.pendingRunnable);
        }
        LiveChatContainerView liveChatContainerView = this.binding.chatContainer;
        if (liveChatContainerView != null) {
            liveChatContainerView.release();
        }
        LiveDanmuPresenter liveDanmuPresenter = this.danmuPresenter;
        if (liveDanmuPresenter != null) {
            liveDanmuPresenter.release();
        }
        LiveWidgetPresenter liveWidgetPresenter = this.widgetPresenter;
        if (liveWidgetPresenter != null) {
            liveWidgetPresenter.onDestroy();
            this.widgetPresenter = null;
        }
        LiveActivitiesManager liveActivitiesManager = this.activitiesManager;
        if (liveActivitiesManager != null) {
            liveActivitiesManager.release();
            this.activitiesManager = null;
        }
        stopWalrusEffect();
        cancelFadeAnimator();
        // LISTEN_NONE detaches the call listener registered in onCreate.
        this.telephonyManager.listen(this.phoneStateListener, 0);
        if (!this.isKeyboardOpen) {
            FunModeManager.getInstance().release();
            FunModeManager.getInstance().clearLiveFunData(this.mLiveId);
            FunModeManager.getInstance().setFunModeOn(false);
            EmotionCache.getInstance().clearEmotions();
            JockeyLiveManager.getInstance().setLiveId(0);
            LiveEngineManager.INSTANCE.leaveChannel();
        } else {
            LiveEngineManager.INSTANCE.enterMiniLive();
        }

        // Requests main data of type 0 before destroying the presenter.
        LiveDataPresenter liveDataPresenter2 = this.dataPresenter;
        if (liveDataPresenter2 != null) {
            liveDataPresenter2.requestMainDataOfType(0);
            this.dataPresenter.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (this.activitiesListener != null && EventBus.getDefault().isRegistered(this.activitiesListener)) {
            EventBus.getDefault().unregister(this.activitiesListener);
        }
        releasePresenters();
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        LiveIToobarRenderView liveIToobarRenderView = this.toolbarRenderView;
        if (liveIToobarRenderView != null) {
            liveIToobarRenderView.onDestroy();
            this.toolbarRenderView = null;
        }

        // Room-wide singletons for PK, mode, interactive play, palace effects and live popup tasks
        // are reset, so the next room starts from a reset state.
        LivePKHelper.INSTANCE.resetPk(1);
        LiveModeManager.INSTANCE.reset();
        LiveInteractiveManager.INSTANCE.releaseEntrance();
        LivePalaceFloatScreenManager.releaseResources();
        LivePalaceEffectManager.release();
        PopupTaskManager.INSTANCE.clearTasks("live");
        LivePlayerHelper.getInstance().setNotice("");
        MethodTracer.o(115031);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndLiveEvent(EndLiveEvent endLiveEvent) {
        MethodTracer.i(115059);
        endLiveEvent.beforeHandle();
        requestAnchorExitLive();
        endLiveEvent.afterHandle();
        MethodTracer.o(115059);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterNoticeUserClicked(LiveChatEnterNoticeUserEvent enterNoticeUserEvent) {
        MethodTracer.i(115049);
        // A user id of 0 is ignored.
        if (0 == enterNoticeUserEvent.getUserId()) {
            MethodTracer.o(115049);
            return;
        }
        SoftKeyboardUtil.hideSoftKeyboard(this.toolbarRenderView.getEditText(), true);
        LiveStartUserCardHelper.showUserCard(getBaseActivity(), enterNoticeUserEvent.getUserId(), this.mLiveId, LivePlayerHelper.getInstance().getHostId());
        CobubEventUtils.reportUserCardClick(LivePlayerHelper.getInstance().getGuestId());
        MethodTracer.o(115049);
    }

    protected LiveSvgaUserRelationLayout mUserRelationLayout;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEmojiClickEvent(EventEmojiClickEvent event) {
        MethodTracer.i(115073);
        showEmotionsPopup();
        MethodTracer.o(115073);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 打开歌单面板
    public void onEventMusicClickEvent(EventMusicClickEvent event) {
        MethodTracer.i(115140);
        // Opens the music dialog only after the permission check passes.
        if (PPPermissionHelper.INSTANCE.checkMusicPermission(this)) {
            LiveMusicDialogActivity.Companion.start(this);
        }
        MethodTracer.o(115140);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 主播退出直播间
    public void onExitLive(LiveRoomInfoCloseLiveEvent event) {
        MethodTracer.i(115158);
        // Goes through onBackPressed, so closing from the room info shows the same exit dialog.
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
        // Invalid rooms are ignored, and a logged-out user is sent to login with code 4098 instead
        // of getting the keyboard.
        if (LiveUtils.isInvalidLive(mLiveId)) {
            MethodTracer.o(115092);
            return;
        }
        // 未登录时先跳转登录
        if (!LoginUserInfoUtil.isLoggedIn() && getBaseActivity() != null) {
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
        // Passes effectId as the background colour and replace as the default-colour flag to
        // applyEffectBackground, with the room id as a string.
        applyEffectBackground("" + getLiveId(), effectId, bgUrl, info, replace);
        MethodTracer.o(115132);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveCastScreenPushEvent(LiveCastScreenPushEvent event) {
        MethodTracer.i(115022);
        // Only push type 1 triggers a fetch; the view model's observer then shows or removes the
        // panel.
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
        // A true result from checkCanTalk stops here. Otherwise the popup is dismissed, and a
        // local emotion comment is added with an empty callback.
        if (checkCanTalk()) {
            MethodTracer.o(115068);
            return;
        }
        if (emotionsPopupWindow != null && emotionsPopupWindow.isShowing()) {
            emotionsPopupWindow.dismiss();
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
                // During a werewolf game every speaker status is zeroed in the event's own list
                // before the list reaches the presenter.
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
        // Only a null PK info of type 1 changes state, setting the PK status to 1.
        if (event.getPkInfo() == null) {
            if (event.getType() == 1) {
                LivePKHelper.INSTANCE.setPkStatus(1);
            }
        }
        MethodTracer.o(115045);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveModeChangeChangeEvent(LiveFunModeTypeChaneEvent event) {
        // Refreshes activities for the current player live id.
        MethodTracer.i(115020);
        if (activitiesManager != null) {
            activitiesManager.setLiveId(LivePlayerHelper.getInstance().getLiveId());
            activitiesManager.requestActivities();
        }
        MethodTracer.o(115020);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveModeChangeEvent(LiveModeChangeEvent event) {
        MethodTracer.i(115018);
        // Updates the PK button, asks to close an open mic outside entertainment and sing modes,
        // and re-requests activities for this room.
        onPkBtnShow(LivePKHelper.INSTANCE.isPkBtnShow(), false);
        LiveModeManager modeManager = LiveModeManager.INSTANCE;
        // Entertainment and Sing modes skip the mic check. In any other mode, if the mic is
        // open, call operation 4 is requested, and on a true response the mic is closed and
        // the toolbar icon is synced with the engine state.
        if (modeManager.getLiveMode() != LiveModeType.Entertainment && modeManager.getLiveMode() != LiveModeType.Sing) {
            if (LiveEngineManager.INSTANCE.isMicOpen()) {
                inputPresenter.requestCallOperation(4, new BaseCallback<Boolean>() {
                    public void handleResult(Boolean data) {
                        MethodTracer.i(114979);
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
        // Opens the call list from the play-settings source; the event is skipped until the main
        // presenter exists.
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
        // The share text is sent as a chat message.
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
        // Reuses the bulletin click listener that initView set.
        rootView.performClick();
        MethodTracer.o(115046);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveShowGiftPanelEvent(LiveShowGiftPanelEvent event) {
        MethodTracer.i(115052);
        if (event.getLiveId() != mLiveId) {
            MethodTracer.o(115052);
            return;
        }
        // The flag is 7 in team-war mode and the tab is 16 in game mode; both are 0 otherwise.
        // Events for other rooms are dropped.
        int flags = FunModeManager.getInstance().isTeamWarMode() ? 7 : 0;
        int gameType = FunModeManager.getInstance().isGameMode() ? 16 : 0;
        LiveGiftPanelFragment.newInstance(gameType, flags, null, false).setPanelSource(event.getPanelSource()).setTarget(event.getTargetId(), event.getTargetExtra()).showNow(getSupportFragmentManager(), "LiveGiftPanelFragment");
        MethodTracer.o(115052);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStudioMinRoomEvent(LiveStudioMinRoomEvent event) {
        MethodTracer.i(115021);
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            MethodTracer.o(115021);
            return;
        }
        // isKeyboardOpen makes onDestroy enter the minimized room instead of leaving the channel.
        // The data presenter is destroyed and the live state cleared before finishing.
        isKeyboardOpen = true;
        dataPresenter.onDestroy();
        ZalneRaStateUtils.INSTANCE.clearLiveState();
        finish();
        MethodTracer.o(115021);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveTopContainerChangEvent(LiveTopContainerChangEvent event) {
        MethodTracer.i(115093);
        Logz.i("DANMU - 主播端 event.data = %s", event.data);
        // When the container is visible, the margin follows whether danmu is showing; when hidden,
        // the event's own flag decides.
        if (event.visible) {
            if (danmuPresenter != null) {
                updateChatMargin(danmuPresenter.isDanmuShow());
            }
        } else {
            updateChatMargin(event.data.booleanValue());
        }
        MethodTracer.o(115093);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserCardCloseEvent(LiveUserCardCloseEvent event) {
        MethodTracer.i(115055);
        if (event.getReceiver() == null) {
            MethodTracer.o(115055);
            return;
        }
        // Sends one gift, with count 1, to the card's receiver. Events without a receiver are
        // ignored.
        sendGiftViewModel.setSource(1).setGiftCount(1).setGiftInfo(event.getGift()).sendGift(mLiveId, event.getReceiver(), 1, 1);
        MethodTracer.o(115055);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    // 初始化 用户关系Layou 视图
    public void onLiveUserRelationLayoutInitEvent(LiveUserRelationLayoutInitEvent event) {
        MethodTracer.i(115139);
        // The relation layout stub is inflated only once; later events find mUserRelationLayout
        // already set.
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
        // Only type 0 opens the card, with source 6. Null events and non-positive ids are ignored.
        if (event.getType() == 0) {
            LiveStartUserCardHelper.showUserCard(MyLiveStudioActivity.this, event.getUserId(), mLiveId, lastCheckTime, 6);
        }
        MethodTracer.o(115134);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGamePromptMsgEvent(MiniGamePromptMsgEvent event) {
        MethodTracer.i(115137);
        // Only type 0 prompts are added to the chat as system messages.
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
        // Only status 0 recalculates the chat margin.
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
        // obj must be a Long for live_state. For this room, state -2 closes and finishes at once
        // and -1 starts the anchor exit request; other states and other rooms are ignored.
        // updateMessageState refreshes the toolbar's message count.
        if (key.equals("live_state")) {
            long liveId = (Long) obj;
            if (liveId == mLiveId) {
                int state = LiveCache.getInstance().getLive(liveId).state;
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
        // Setting isFirstLayout on pause means the next resume is treated as a return to the
        // activity.
        isFirstLayout = true;
        MethodTracer.o(115028);
    }

    @Override
    public void onPkBtnShow(boolean show, boolean isBtnForceVisible) {
        //显示游戏的时候，pk按钮不显示
        if (!isBtnForceVisible) {
            show = show && !isMiniGameModeActive();
        }
        // When a PK button exists, showing it syncs its state from LivePKHelper and reports
        // exposure only once; hiding sets it to GONE.
        if (pkButton != null) {
            if (show) {

                pkButton.setVisibility(View.VISIBLE);
                LivePkLog.INSTANCE.log("show pk start button, now pk state = "
                        + LivePKHelper.INSTANCE.getPkState());
                pkButton.updatePkState(LivePKHelper.INSTANCE.getPkState());
                if (!isPkRunning) {
                    isPkRunning = true;
                    LivePKCobuber.INSTANCE.reportPkEntryExposure("");
                }
            } else {
                pkButton.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPlayerToolsPushActionEvent(PlayerToolsPushActionEvent playerToolsPushActionEvent) {
        // Removing the sticky event stops it from being delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(playerToolsPushActionEvent);
        PlayerToolsTipDialogUtils.showTipDialog(playerToolsPushActionEvent.getType(), this);
    }

    /**
     * 监听指针捕获状态变化
     *
     * @param hasCapture 是否已捕获指针
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onProgramPreview(PPProgramBean bean) {
        if (headRankView != null) {
            headRankView.onProgramPreview(bean);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 120 matches requestJoinChannel's request, and an empty result array counts as a grant. A
        // grant clears the pending flag and retries the join. A denial shows a toast and leaves
        // the flag set, so further join requests return early.
        if (requestCode == 120) {
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PPCommonLogServiceProvider.getInstance().getLogManager().liveLogger().i("live->MyLive success requestJoinChannelPermission");
                isAnchorExitPending = false;
                requestJoinChannel();
            } else {
                PPCommonLogServiceProvider.getInstance().getLogManager().liveLogger().i("live->MyLive fail requestJoinChannelPermission");
                ShowUtils.showToast(ApplicationContext.getAppContext(),
                        getResources().getString(R.string.open_mic_first));
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the config; onResume follows and refreshes it again.
        refreshLiveConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the engine only on returns after the first resume, and only while an audio
        // dialog is pending.
        if (isFirstLayout && LiveEngineManager.INSTANCE.isPendingAudioDialog()) {
            LiveEngineManager.INSTANCE.resumeEngine();
        }
        isFirstLayout = true;
        // The tick restarts one second after resume; removing it first keeps only one chain
        // running.
        handler.removeCallbacks(timerRunnable);
        handler.postDelayed(timerRunnable, 1000);
        if (danmuPresenter != null) {
            danmuPresenter.onResume();
        }
        if (binding.liveChatContainerView != null) {
            binding.liveChatContainerView.onResume();
        }
        if (dataPresenter != null) {
            dataPresenter.onResume();
        }
        if (mLiveMainPresenter != null) {
            mLiveMainPresenter.onResume();
        }
        if (null != commentPresenter) {
            commentPresenter.onResume();
        }

        if (binding.enterLiveRoomNoticeView != null) {
            binding.enterLiveRoomNoticeView.resumeNotice();
        }
        if (binding.luckBagMsgNoticeView != null) {
            binding.luckBagMsgNoticeView.onResume();
        }

        if (toolbarRenderView != null) {
            toolbarRenderView.renderMessageCount();
        }
        refreshLiveConfig();
        // Pauses the music service on every resume.
        ModuleServiceUtil.MusicService.service.pause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A failure in super is only logged, and the id and the recreation flag are still written
        // for the next onCreate.
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            Logz.e(e);
        }
        outState.putLong("key_live_id", mLiveId);
        outState.putBoolean("IS_REBOOT_LIVE", true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendPalaceGameGiftEvent(LivePalaceGameSendGiftEvent event) {
        long giftProductId = event.getId();
        LiveGiftProductViewModel viewModel = new ViewModelProvider(this).get(LiveGiftProductViewModel.class);
        LiveGiftProduct product = viewModel.getSelectedProduct().getValue();
        // Sends only with a selected product and a positive id, and the count is at least 1. The
        // guide is dismissed either way.
        if (product != null && giftProductId > 0) {
            int count = sendGiftViewModel.getSendCount();
            if (count <= 1) {
                count = 1;
            }
            sendGiftViewModel.select(giftProductId).sendGift(mLiveId, product, count, 1);
        }
        if (guideViewer != null) {
            guideViewer.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGameReport(LiveMinGameShowReportEvent event) {
        if (mMyLiveHeadView != null) {
            mMyLiveHeadView.gameReportViewVisible(event.isShow());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLiveGiftPanelEvent(ShowLiveGiftPanelEvent event) {
        showGiftPanel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPalaceGameSecondTargetUserViewEvent(LivePalaceGameSecondTargetUserViewShowEvent event) {
        showPalaceGameSecondTargetUserView();
    }

    @Override
    public void onSoftKeyBoardShowResult(boolean show) {
        // The expand event is posted only outside an active PK. A hidden keyboard also takes the
        // chat out of full screen, unless the emoji panel is open.
        if (!LivePKHelper.INSTANCE.isPking()) {
            EventBus.getDefault().post(new LivePkShowExpandEvent(show));
        }
        if (!show) {
            updateLiveRoomLayout(false);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the stopped flag, unpauses the activities manager and resumes activities.
        isEditing = false;
        if (activitiesManager != null) {
            activitiesManager.setPaused(isEditing);
        }
        resumeLiveActivities();
    }

    @Override
    protected void onStop() {
        // Errors from super are only logged, so the rest of the stop work still runs.
        try {
            super.onStop();
        } catch (Exception e) {
            Logz.e(e);
        }
        // The tick stops while the activity is stopped, and server time through
        // updatePeakTimestamp catches it up later.
        scheduleActivityTimeout();
        isEditing = true;
        if (activitiesManager != null) {
            activitiesManager.setPaused(isEditing);
        }
        handler.removeCallbacks(timerRunnable);
        if (mLiveMainPresenter != null) {
            mLiveMainPresenter.onStop();
        }
        if (danmuPresenter != null) {
            danmuPresenter.onStop();
        }
        if (binding.liveChatContainerView != null) {
            binding.liveChatContainerView.onStop();
        }
        if (dataPresenter != null) {
            dataPresenter.onStop();
        }
        if (null != commentPresenter) {
            commentPresenter.onStop();
        }
        if (binding.enterLiveRoomNoticeView != null) {
            binding.enterLiveRoomNoticeView.stopNotice();
        }
        if (binding.luckBagMsgNoticeView != null) {
            binding.luckBagMsgNoticeView.onStop();
        }
        // --------------展示效果---------------
        if (SystemUtils.isDebug) {
            // Background handling of palace effects runs only in debug builds.
            Logz.tag("LivePalaceIntrigueTag_effect").w("进入了后台");
            LivePalaceEffectManager.onEnterBackground();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncRemoteMicState(SyncRemoteMicStateEvent event) {
        if (toolbarRenderView != null) {
            toolbarRenderView.setMyLiveMicStatus(LiveEngineManager.INSTANCE.isMicOpen());
        }
    }

    @Override
    public void onUpdateBanMode(boolean banned) {
    }

    /**
     * Maps the flag to 1 or 2 and restarts activities only when that value changes. Example: a
     * first call with true sets 1, up from 0, and restarts; a second call with true does nothing.
     */
    @Override
    public void onUpdateFirstFunMode(boolean firstFunMode) {
        int COMMENT = 1; // 重娱乐，轻内容；
        int ENTERTAINMENT = 2; // 重内容，轻娱乐

        int newStatus = firstFunMode ? COMMENT : ENTERTAINMENT;

        if (newStatus != currentVoteStatus) {
            resumeActivitiesManager();
            startLiveActivities();
            currentVoteStatus = newStatus;
        }
    }

    @Override
    public void onUpdateFirstRecommend(RecommendLive liveRoom) {
    }

    @Override
    public void onUpdateLive(Live live) {
    }

    @Override
    public void onUpdateLizhiRank(LiveRankInfo liveRankInfo) {
        if (mMyLiveHeadView != null) {
            mMyLiveHeadView.onUpdateLizhiRank(liveRankInfo.getPropRankIntro());
        }
        if (headRankView != null) {
            headRankView.setPropRankIntro(liveRankInfo);
        }
    }

    @Override
    public void onUpdateMiniDanmu(boolean isMiniDanmu) {
        if (danmuPresenter != null) {
            danmuPresenter.setMiniDanmu(isMiniDanmu);
        }
    }

    @Override
    public void onUpdateMyLive(MyLive myLiveNew) {
    }

    @Override
    public void onUpdatePersonNum(long totalNum, long vipNum, long loveTotal) {
        if (null != mMyLiveHeadView) {
            mMyLiveHeadView.updatePersonNumView(totalNum, vipNum, loveTotal);
        }
        if (headRankView != null) {
            headRankView.updateVipEntrance(loveTotal);
        }
    }

    @Override
    public void onUpdateShouldClose(boolean shouldClose, LZModelsPtlbuf.Prompt prompt) {
        PPLogUtil.logFormatted("MyLiveStudioActivity shouldClose = %s", shouldClose);
        // Ignored while the activity is stopped. With a typed prompt, the close runs inside the
        // prompt's callback; otherwise it runs at once.
        if (shouldClose && !isEditing) {
            if (prompt != null && prompt.hasType()) {
                PromptUtil.getInstance().showPrompt(prompt, this, new Runnable() {
                    @Override
                    public void run() {
                        MyLiveStudioActivity.setPanelShowing(MyLiveStudioActivity.this, true);
                        MyLiveStudioActivity.performCloseLive(MyLiveStudioActivity.this);
                        MyLiveStudioActivity.this.finish();

                    }
                });
            } else {
                isEditing = true;
                handleCloseLive();
                finish();
            }
        }
    }

    @Override
    public void onUpdateStatus(int status) {
        // Only -2 closes the room, and the notification is posted after finish has been requested.
        if (status == -2) {
            isAnimating = true;
            handleCloseLive();
            finish();
            NotificationCenter.getInstance().postNotification("update_my_live_state", Boolean.FALSE);
        }

    }

    @Override
    public void onUpdateSubscribeBtn() {
    }

    @Override
    public void onUpdateTime(long time, int status) {
        updatePeakTimestamp(time, status);
    }

    @Override
    public void onUpdateUserPlus(final UserPlus userPlus) {
        // radioId becomes lastCheckTime and the session time. A sing seat view gets the owner, and
        // a non-null user starts avatar widgets and interactive play for this room.
        lastCheckTime = userPlus.radioId;
        JockeyLiveManager.getInstance().setSessionTime(lastCheckTime);
        if (mMyLiveHeadView != null) {
            mMyLiveHeadView.onUpdateUserPlus(userPlus, null);
        }
        if (null != mLiveMainPresenter && null != mLiveMainPresenter.getSeatProvider()) {
            View seatView = mLiveMainPresenter.getSeatProvider().getSeatView();
            if (seatView instanceof SingSeatContainerView) {
                if (userPlus.user != null) {
                    ((SingSeatContainerView) seatView).setRoomOwner(userPlus.user);
                }
            }

        }
        if (userPlus.user != null) {
            initAvatarWidget(userPlus.user.userId);

            /* 互动玩法 启动 */
            LiveInteractiveManager.INSTANCE.startInteractive(userPlus.user.userId, mLiveId,
                    findViewById(R.id.interactiveContainer));
        }
    }

    @Override
    public void onUpdateUserStatus(UserStatus userStatus) {
    }

    @Override
    public void onUserIconClick(LiveComment liveComment) {
        if (liveComment == null || liveComment.user == null) {
            return;
        }
        // Masked users cannot be viewed. Otherwise the card opens with source 4 and the keyboard
        // is hidden.
        if (LiveMaskPlayWayManager.INSTANCE.findMaskInfo(liveComment.user.id) != null) {
            ShowUtils.showShortToast(getContext(), getString(R.string.live_mask_can_not_view_user_card_tip));
            return;
        }
        LiveStartUserCardHelper.showUserCard(this, liveComment.user.id, mLiveId, lastCheckTime, 4);
        SoftKeyboardUtil.hideSoftKeyboard(toolbarRenderView.getEditText(), true);

    }

    @Override
    public void onUserIconLongCLick(LiveComment liveComment) {
        if (liveComment.user == null) {
            return;
        }
        // A long press mentions the comment's author.
        onAtClick(liveComment.user);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserRelationEvent(LiveUserRelationEvent event) {
        MethodTracer.i(115151);
        // The jump URL comes from the host action group, and nothing happens when it is empty.
        String url = ModuleServiceUtil.HostService.module.getActionGroupData("userrelationproduct");
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> params = new HashMap<>();
            params.put("targetId", String.valueOf(event.getTargetId()));
            params.put("source", "gift");
            ActionJumpUtils.INSTANCE.jumpWithParams(this, url, params);
        }
        MethodTracer.o(115151);
    }

    /**
     * Routes phone states: idle goes to endCallState through refreshOverlayFor, and off-hook and
     * ringing go to their static handlers. Other states are ignored.
     */
    private class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            MethodTracer.i(114983);
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // 挂断
                    MyLiveStudioActivity.refreshOverlayFor(MyLiveStudioActivity.this);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // 进行通话中
                    MyLiveStudioActivity.onCallOffHook(MyLiveStudioActivity.this);
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    // 响铃, 拨入电话时
                    MyLiveStudioActivity.onCallRinging(MyLiveStudioActivity.this);
                    break;
            }
            MethodTracer.o(114983);
        }
    }

    /**
     * Task posted 60 s after onStop. It passes the activity to WeakRunnable, gets it back in
     * onRun, and hands it to runDelayedActivity.
     */
    private static class DelayedActivityTask extends WeakRunnable {

        DelayedActivityTask(MyLiveStudioActivity myLiveStudioActivity) {
            super(myLiveStudioActivity);
        }

        @Override
        public void onRun(@NonNull Object target) {
            MethodTracer.i(114985);
            runFor((MyLiveStudioActivity) target);
            MethodTracer.o(114985);
        }

        public void runFor(@NonNull MyLiveStudioActivity myLiveStudioActivity) {
            MethodTracer.i(114984);
            MyLiveStudioActivity.runDelayedActivity(myLiveStudioActivity);
            MethodTracer.o(114984);
        }
    }

    /**
     * 播放音效
     */
    @Override
    public void playSound(String src) {
        MethodTracer.i(115009);
        PPLogUtil.logFormatted("[live effect] play src %s", src);
        LiveEffectPlayFragment fragment = getEffectPlayFragment();
        // No sound plays without an attached effect-play fragment.
        if (fragment != null) {
            fragment.playEffectSound(src);
        }
        MethodTracer.o(115009);
    }

    /**
     * 恢复直播间背景
     */
    @Override
    public void resetMiniGameLiveBg() {
        MethodTracer.i(115115);
        resetLiveRoomBg();
        MethodTracer.o(115115);
    }

    public void showGameGuide() {
        MethodTracer.i(115012);
        binding.liveChatListView.addGameGuideMessage();
        MethodTracer.o(115012);
    }

    @Override
    public void setActivitiesWebViewVisible(boolean visible) {
        MethodTracer.i(115098);
        LiveActivitiesManager manager = activitiesManager;
        if (manager != null) {
            manager.setWebViewVisible(visible);
        }
        MethodTracer.o(115098);
    }

    // 恢复聊天窗口高度
    public void recoverChatHeight() {
        MethodTracer.i(115097);
        LiveRoomLogServiceProvider.getInstance().i("recoverChatHeight");
        cancelFadeAnimator();
        // Reverses updateMiniGameModeChatHeight. The chat is anchored again between the top panel
        // and the toolbar, the expand bar is hidden, and normal mode is restored with
        // isChatEnabled true.
        ViewGroup.LayoutParams params = binding.liveChatContainer.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) params;
            relativeLayoutParams.addRule(RelativeLayout.BELOW,
                    com.dorvinia.cylavik.livebusiness.R.id.live_layout_top_panel);
            relativeLayoutParams.addRule(RelativeLayout.ABOVE,
                    com.dorvinia.cylavik.livebusiness.R.id.live_chat_toolbar);
            relativeLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            relativeLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayoutParams.addRule(RelativeLayout.START_OF,
                    com.dorvinia.cylavik.livebusiness.R.id.live_h5_container);
            relativeLayoutParams.bottomMargin = 0;
            binding.liveChatContainer.setLayoutParams(relativeLayoutParams);
        }
        binding.liveChatExpandLayout.setVisibility(View.GONE);
        ViewGroup.LayoutParams params2 = binding.liveChatListView.getLayoutParams();
        params2.height = ViewUtils.dp2px(0.0F);
        binding.liveChatListView.setLayoutParams(params2);
        binding.liveChatListView.setNormalMode(Boolean.TRUE);
        isChatEnabled = true;
        MethodTracer.o(115097);
    }

    /**
     * 动态修改聊天窗口的高度
     */
    public void updateLiveRoomLayout(boolean fullScreen) {
        MethodTracer.i(115161);
        if (isMiniGameModeActive()) {
            MethodTracer.o(115161);
            return;
        }

        // An open emoji panel counts as full screen. Nothing happens when the combined state
        // already equals isFullScreenChat; for example, the keyboard closing while the emoji panel
        // is open keeps the chat full screen.
        final boolean isEmojiShow =
                toolbarRenderView != null && toolbarRenderView.isEmojiPanelShow();
        // 无状态改变不做处理
        if (isFullScreenChat == (fullScreen || isEmojiShow)) {
            MethodTracer.o(115161);
            return;
        }
        isFullScreenChat = fullScreen || isEmojiShow;

        applyLayoutMode(fullScreen || isEmojiShow, true);
        MethodTracer.o(115161);
    }

    /**
     * 小游戏模式下的聊天窗口高度
     */
    public void updateMiniGameModeChatHeight() {
        MethodTracer.i(115096);
        LiveRoomLogServiceProvider.getInstance().i("updateMiniGameModeChatHeight");
        cancelFadeAnimator();
        // Pins the chat to the parent's top and bottom with a 56 dp bottom margin, and shows the
        // expand bar. The list is collapsed to 56 dp, the arrow is turned 180 degrees and
        // isChatEnabled becomes false.
        ViewGroup.LayoutParams params = binding.liveChatContainer.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) params;
            relativeLayoutParams.removeRule(RelativeLayout.BELOW);
            relativeLayoutParams.removeRule(RelativeLayout.ABOVE);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayoutParams.addRule(RelativeLayout.START_OF,
                    com.dorvinia.cylavik.livebusiness.R.id.live_h5_container);
            relativeLayoutParams.bottomMargin = ViewUtils.dp2px(56.0F);
            binding.liveChatContainer.setLayoutParams(relativeLayoutParams);
        }
        binding.liveChatExpandLayout.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams params2 =
                (ViewGroup.MarginLayoutParams) binding.liveChatListView.getLayoutParams();
        params2.height = ViewUtils.dp2px(56.0F);
        params2.topMargin = 0;
        binding.liveChatListView.setLayoutParams(params2);

        isChatEnabled = false;

        binding.liveChatExpandText.setText(getString(com.dorvinia.cylavik.livebusiness.R.string.live_chat_expand));
        binding.liveChatExpandArrow.setRotation(180.0F);
        binding.liveChatListView.setNormalMode(Boolean.FALSE);
        MethodTracer.o(115096);
    }

    @Override
    public void setPresenter(LiveDataComponent.ILiveDataPresenter presenter) {

    }

    @Override
    public void showSendNotifyDialog(LZLiveBusinessPtlbuf.ResponseFansNotifyState responseFansNotifyState) {
        MethodTracer.i(115077);
        // Confirmation dialog showing the state's enable alert; confirming asks the presenter to
        // send the fan notification for this room.
        Dialog dialog = CommonDialog.confirmDialog(this,
                getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.warm_tips),
                responseFansNotifyState.getEnableAlert(),
                getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.now_notity),
                new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(114950);
                        MyLiveStudioActivity.getFansNotifyPresenter(MyLiveStudioActivity.this)
                                .requestSendFansNotify(mLiveId);
                        MethodTracer.o(114950);
                    }
                }, true);
        new SafeDialog(this, dialog).showSafely();
        MethodTracer.o(115077);
    }

    @Override
    public void showCountDownDialog(boolean isSendSuccess,
            LZLiveBusinessPtlbuf.ResponseFansNotifyState responseFansNotifyState) {
        MethodTracer.i(115076);
        // On success a message dialog shows the disable alert with a countdown that updates each
        // second. A countdown of 90 gives 90000 ms, and the first tick shows about 90. A zero
        // countdown hides the text. On failure, the previous success dialog is shown again if
        // there is one.
        if (isSendSuccess) {
            Dialog dialog = CommonDialog.messageDialog(this, responseFansNotifyState.getDisableAlert(),
                    getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.iknow), null,
                    true);
            final TextView messageTextView = (TextView) dialog.findViewById(
                    com.dorvinia.cylavik.livebusiness.R.id.dialog_message);

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer =
                    new CountDownTimer(responseFansNotifyState.getCountDown() * 1000, 1000L) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            MethodTracer.i(114948);
                            int leftSeconds = (int) (millisUntilFinished / 1000L);
                            messageTextView.setText(TimeTransUtils.INSTANCE.formatSeconds(leftSeconds));
                            MethodTracer.o(114948);
                        }

                        @Override
                        public void onFinish() {
                            MethodTracer.i(114949);
                            messageTextView.setText(getResources().getString(
                                    com.dorvinia.cylavik.livebusiness.R.string.time_format_str));
                            MethodTracer.o(114949);
                        }
                    };
            if (responseFansNotifyState.getCountDown() == 0) {
                messageTextView.setVisibility(View.GONE);
            } else {
                countDownTimer.start();
            }
            safeDialog = new SafeDialog(this, dialog);
            safeDialog.showSafely();
        } else {
            SafeDialog dialog = safeDialog;
            if (dialog != null) {
                dialog.showSafely();
            }
        }
        MethodTracer.o(115076);
    }

    /**
     * 设置当前直播间可轻触点击区域，从js层获取
     *
     * @param areas 可轻触点击的区域数据
     */
    @Override
    public void setClickWidgetsAreas(List<WidgetArea> areas) {
        MethodTracer.i(115141);
        LiveRoomWidgetComponent.setWidgetAreas(areas);
        MethodTracer.o(115141);
    }

    /**
     * 设置当前直播间可左右滑动的区域，从js层获取
     *
     * @param areas 可左右滑动的区域数据
     */
    @Override
    public void setSlideWidgetsAreas(List<WidgetArea> areas) {
        MethodTracer.i(115142);
        LiveRoomWidgetComponent.setWidgetSlideAreas(areas);
        MethodTracer.o(115142);
    }


    /**
     * Same as the four-argument overload plus the crash flag; onCreate reads that flag to store 0
     * as the last live id.
     */
    public static Intent intentFor(Context c, long liveId, boolean shownShareView, boolean isSaveRecord, boolean isFromCrash) {
        MethodTracer.i(114988);
        IntentBuilder builder = new IntentBuilder(c,
                MyLiveStudioActivity.class);
        if (liveId > 0L) {
            MyLiveStudioActivity.currentLiveId = liveId;
            builder.withExtra("key_live_id", liveId);
            //分享弹窗开关
            builder.withExtra("key_shown_share_view", shownShareView);
            //是否保存录屏开关
            builder.withExtra("key_is_save_record", isSaveRecord);
            builder.withExtra("key_is_from_crash", isFromCrash);
        }
        Intent intent = builder.build();
        MethodTracer.o(114988);
        return intent;
    }

    /**
     * Also adds the channel flag. onCreate treats it like the crash flag and keeps it in
     * isFromChannel.
     */
    public static Intent intentFor(Context c, long liveId, boolean shownShareView, boolean isSaveRecord, boolean isFromCrash, boolean isFromChannel) {
        MethodTracer.i(114989);
        IntentBuilder builder = new IntentBuilder(c,
                MyLiveStudioActivity.class);
        if (liveId > 0L) {
            MyLiveStudioActivity.currentLiveId = liveId;
            builder.withExtra("key_live_id", liveId);
            //分享弹窗开关
            builder.withExtra("key_shown_share_view", shownShareView);
            //是否保存录屏开关
            builder.withExtra("key_is_save_record", isSaveRecord);
            builder.withExtra("key_is_from_crash", isFromCrash);

            builder.withExtra("key_is_from_channel", isFromChannel);
        }
        Intent intent = builder.build();
        MethodTracer.o(114989);
        return intent;
    }

}
