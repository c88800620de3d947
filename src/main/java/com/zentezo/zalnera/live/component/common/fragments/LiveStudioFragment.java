/*
 * Runs the screen for one live audio room: it binds the room's views, presenters and view models,
 * and drives a room through entry, stop, resume, exit, minimize and switching to another room. The
 * central path is enterLiveRoom, which stops and resets the previous room and then calls
 * setupDataObservers, initLiveStudio, registerNotifications and restoreLiveState, in that order.
 * Room-scoped state is the liveId field together with global singletons such as LivePlayerHelper,
 * FunModeManager and LiveCache, which many handlers check to drop stale callbacks. EventBus
 * subscribers and three NotificationCenter codes feed events in. onDestroyView and onDestroy
 * release views, presenters and shared managers.
 */
package com.zentezo.zalnera.live.component.common.fragments;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.FireWorkView;
import com.zentezo.zalnera.live.component.common.widget.LiveBubbleRemindOnMicView;
import com.zentezo.zalnera.live.component.common.widget.LiveConstraintLayout;
import com.zentezo.zalnera.live.component.common.widget.LiveEnterNoticeGreetReplyView;
import com.dorvinia.cylavik.livebusiness.common.views.LiveLizhiText;
import com.zentezo.zalnera.live.component.common.widget.LiveMessageNewTipView;
import com.zentezo.zalnera.live.component.common.widget.LiveReturnRoomView;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.dorvinia.cylavik.livebusiness.common.comment.views.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatTopView;
import com.zentezo.zalnera.live.component.roomFloat.widget.EnterLiveRoomNoticeView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomFloat.widget.LuckBagMsgNoticeView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveEffectPlayFragment;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveGiftPathAnimView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveExitDialog;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveFinishDialogFragment;
import com.zentezo.zalnera.live.component.roomPk.delegate.LiveCrossRoomPKDialogDelegate;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveJoinSeatGuideView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.guide.GuestGuideContainerView;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveDolphinViewDelegate;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveRoundPkDialogDelegate;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.dorvinia.cylavik.livebusiness.common.views.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.common.bean.RecommendLive;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.contract.IViewLifeCyclePresenter;
import com.zentezo.zalnera.live.service.common.contract.LiveFragmentListener;
import com.zentezo.zalnera.live.service.common.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.live.service.common.manager.LoadingViewHelper;
import com.zentezo.zalnera.live.service.common.mvp.presenter.AvatarWidgetPresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveBanModePresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveMainPresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveWidgetPresenter;
import com.zentezo.zalnera.live.service.common.popuptask.LiveFreeGiftPopupTask;
import com.zentezo.zalnera.live.service.common.popuptask.LivePopupPriority;
import com.zentezo.zalnera.live.service.common.utils.LiveCoverBlurUtils;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentView;
import com.zentezo.zalnera.live.service.roomChat.mvp.presenter.LiveMainCommentPresenter;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData;
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo;
import com.zentezo.zalnera.live.service.roomGame.manager.LivePalaceFloatScreenManager;
import com.zentezo.zalnera.live.service.roomGift.bean.LiveDanmu;
import com.zentezo.zalnera.live.service.roomGift.bean.LiveFreeGiftGuide;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomPk.viewmodel.LivePlayWayViewModel;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.presenter.LiveFunSeatPresenter;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveSayHiViewModel;
import com.zentezo.zalnera.live.service.roomShare.LiveInviteShareComponent;
import com.dorvinia.cylavik.livebusiness.mylive.component.FansNotifyComponent;
import com.zentezo.zalnera.standard.tooltip.util.RootViewArrangeUtil;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.base.dialogmanager.BasePopupTask;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.dolphin.mvvm.PPDolphinRoundPKViewModel;
import com.zalnera.minigame.mvvm.viewmodel.MiniGameViewModel;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.utils.PhoneThemis;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.Unit;
import android.view.ViewStub;
import com.zentezo.zalnera.live.component.common.widget.LiveViewPager;
import com.zentezo.zalnera.live.component.roomChat.event.LiveFollowGuideMessageEvent;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveRoomBulletinDialog;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.manager.LiveDataManager;
import com.zentezo.zalnera.live.service.common.manager.LiveFollowGuideManager;
import com.zentezo.zalnera.live.service.common.utils.LiveRoomWidgetComponent;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.zentezo.zalnera.live.service.roomChat.platform.RoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomMember.mvp.presenter.LiveInputPresenter;
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKInfo;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKManager;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zalnera.base.utils.PPPermissionHelper;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveCommonModuleService;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil;
import com.dorvinia.cylavik.livebusiness.R;
import java.util.ArrayList;
import java.util.List;
import android.app.Activity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import com.zentezo.component.basetool.network.ConnectivityUtils;
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager;
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider;
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatDurattionManager;
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions;
import com.zentezo.zalnera.live.service.common.manager.StatusManager;
import com.zentezo.zalnera.live.service.common.mvvm.vm.LiveDataViewModel;
import com.zentezo.zalnera.live.service.common.mvvm.vm.LiveLotteryViewModel;
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueInfo;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGamePanelChangeEvent;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftProductViewModel;
import com.zentezo.zalnera.live.service.roomInteractivePlay.service.LiveInteractiveManager;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKEffectManager;
import com.zalnera.base.utils.ZalneRaStateUtils;
import com.zalnera.common.log.PPCommonLogServiceProvider;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.utils.PermissionUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import org.greenrobot.eventbus.EventBus;
import androidx.appcompat.widget.AppCompatImageView;
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.zentezo.zalnera.live.service.roomSeat.datestore.LiveRoomSeatDataStoreServiceProvider;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.FansNotifyPresenter;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.common.mvvm.PPViewModelProviders;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.wbtech.ums.UmsAgent;
import androidx.constraintlayout.widget.Barrier;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveRoomChatSendCommentCallBack;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatNewMessageTipsView;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveRoomHeadView;
import com.zentezo.zalnera.live.component.roomPk.fragment.LivePkPanelFragment;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveFunCallListActivity;
import com.zentezo.zalnera.live.component.roomSeat.ui.dialog.LiveNewUserApplyMicHelper;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveBaseToolBarClickListener;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCarouselRoomEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.common.rds.LiveRoomRdsUtils;
import com.zentezo.zalnera.live.service.common.utils.RedPacketUtil;
import com.zentezo.zalnera.live.service.roomChat.bean.EmotionCache;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar;
import com.zentezo.zalnera.live.service.roomSeat.event.LiveEmotionEvent;
import com.zentezo.zalnera.live.service.roomToolbar.disk.datastore.LiveRoomTooBarDataStoreServiceProvider;
import com.zalnera.common.manager.login.LoginDialogManager;
import com.zalnera.common.manager.report.ServerEventReportManager;
import com.zalnera.common.manager.report.UserAppEvent;
import com.zalnera.minigame.ui.fragment.MiniGameFragment;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import java.lang.ref.WeakReference;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.fragment.app.FragmentTransaction;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveLizhiRankLayout;
import com.zentezo.zalnera.live.component.roomVote.fragment.LiveVotePanelFragment;
import com.zentezo.zalnera.live.service.roomGame.util.LivePalaceConstant;
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.zalnera.common.emotion.utils.EmojiToolsKt;
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import com.zentezo.zalnera.live.component.roomGame.fragment.LiveMiniGameFragment;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveGameProxyFragment;
import com.zentezo.zalnera.live.component.roomSeat.ui.flow.UiEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.flow.UiState;
import com.zentezo.zalnera.live.component.roomSeat.ui.fragment.FunSeatContainerFragment;
import com.zentezo.zalnera.live.service.common.mvvm.vm.LiveRoomViewModel;
import com.zentezo.zalnera.live.service.common.utils.CobubApplyPathUtil;
import com.zentezo.zalnera.live.service.common.utils.LiveMmKvUtils;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.presenter.ILiveBubbleEffectPresenter;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunGuestLikeMoment;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentBean;
import com.zentezo.zalnera.live.service.roomVote.manager.LiveVoteManager;
import com.zalnera.common.bean.CallChannel;
import com.dorvinia.cylavik.common.base.utils.PopWindowUtils;
import android.content.DialogInterface;
import com.zentezo.zalnera.live.component.common.widget.guide.IBaseGudieView;
import com.zentezo.zalnera.live.component.roomCastScreen.fragment.LiveCastScreenPanelFragment;
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveGiftPanelFragment;
import com.zentezo.zalnera.livebusiness.kotlin.common.buried.LiveBuriedReportUtil;
import com.zentezo.zalnera.live.service.common.popuptask.LivePalaceGameGiftPanelGuideTask;
import com.zentezo.zalnera.live.service.common.popuptask.LivePalaceGameOverGuideTask;
import com.zentezo.zalnera.live.service.common.popuptask.LivePalaceGameSeatGuideTask;
import com.zentezo.zalnera.live.service.roomCastScreen.bean.LiveCastScreenInfo;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGameGiftSecondSelectEvent;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceSeatClickRegionEvent;
import com.zentezo.zalnera.live.service.roomGift.bean.LiveSendGiftResult;
import com.zentezo.zalnera.live.service.roomSeat.event.LivePalaceGameResultEffectPlay;
import com.zalnera.base.utils.guide.PPGuide;
import com.zalnera.dolphin.mvvm.flow.PPDolphinRoundUiEvent;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.library.LZImageLoader;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.animation.AnimatorSet;
import androidx.fragment.app.Fragment;
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundRole;
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus;
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundStatus;
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundTeamType;
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper;
import com.zentezo.zalnera.live.service.common.utils.DemotionUtil;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveJoinSeatGuideViewModel;
import androidx.lifecycle.Observer;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveDoFunActivity;
import com.zentezo.zalnera.live.component.roomToolbar.event.LiveRoomShareEvent;
import com.zentezo.zalnera.live.service.common.bean.LiveFromType;
import com.zentezo.zalnera.live.service.common.event.LiveRoomTypeEvent;
import com.zentezo.zalnera.live.service.common.popuptask.LiveUseCouponPopupTask;
import com.zentezo.zalnera.live.service.roomChat.cache.LiveBubbleEffectCache;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch;
import com.zalnera.common.bean.PPSimpleShareLiveInfo;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import android.os.Build;
import androidx.fragment.app.FragmentActivity;
import com.zentezo.zalnera.live.service.common.popuptask.LiveApplyMicGuideTask;
import com.zentezo.zalnera.live.service.common.popuptask.LiveCrossRoomPkEnterPopupTask;
import com.zentezo.zalnera.live.service.common.popuptask.LiveEntertainmentEnterPopupTask;
import com.zentezo.zalnera.live.service.common.popuptask.LiveMiniGameEnterPopupTask;
import com.zentezo.zalnera.live.service.common.popuptask.LiveOtherEnterPopupTask;
import com.zentezo.zalnera.live.service.common.popuptask.LiveSingEnterPopupTask;
import com.zalnera.base.utils.SettingMmkvUtils;
import com.dorvinia.cylavik.common.base.listeners.SimpleValueCallback;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.zentezo.zalnera.live.component.common.widget.LiveSlideTipView;
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber;
import com.zentezo.zalnera.live.service.common.bean.LiveConfig;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveReportUtil;
import com.zentezo.zalnera.live.service.common.buriedPoint.WheatDurationTask;
import com.zentezo.zalnera.live.service.common.event.LiveUserHeadClickEvent;
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatManager;
import com.zentezo.zalnera.live.service.roomGift.event.LiveSendGiftPopupEvent;
import com.zalnera.common.events.EndLiveSuccessEvent;
import com.zalnera.common.notification.NotificationGuideManager;
import com.dorvinia.cylavik.common.managers.live.LiveStudioShareDataManager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import com.zentezo.zalnera.live.component.common.dialogs.LiveRoomExitRecommendDialog;
import com.zentezo.zalnera.live.component.roomChat.event.LiveRefreshBubbleEffectEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveSubscribeChangedEvent;
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider;
import com.zentezo.zalnera.live.service.common.event.LiveFinishDialogClickRecommendItemEvent;
import com.zentezo.zalnera.live.service.common.event.LiveSubscribeEvent;
import com.zentezo.zalnera.live.service.common.event.MySubscribeChangeEvent;
import com.zentezo.zalnera.live.service.common.event.WalletChangeEvent;
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveInviteDialogManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveAllStarPlanEntrance;
import com.dorvinia.cylavik.common.base.events.live.LiveSubscribeSuccessEvent;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import java.util.Objects;
import com.zentezo.zalnera.live.component.roomChat.event.LiveCastScreenPushEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveChatEnterNoticeUserEvent;
import com.zentezo.zalnera.live.component.roomFloat.event.EnterRoomNoticeEvent;
import com.zentezo.zalnera.live.component.roomInfo.event.LiveRoomInfoCloseLiveEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.FunGuestOpreationApply;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatSitChangeEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LikeMomentResultActivity;
import com.zentezo.zalnera.live.component.roomToolbar.event.EventEmojiClickEvent;
import com.zentezo.zalnera.live.service.common.buriedPoint.LivePlayGameRoomEventUtil;
import com.zentezo.zalnera.live.service.common.event.GuestGuideRequestSeatUpEvent;
import com.zentezo.zalnera.live.service.common.event.LiveAtOnSeatUserListFragmentDismissEvent;
import com.zentezo.zalnera.live.service.common.event.LiveAtUserEvent;
import com.zentezo.zalnera.live.service.common.event.LiveAtUserListSelectEvent;
import com.zentezo.zalnera.live.service.common.event.LiveChatGuideEvent;
import com.zentezo.zalnera.live.service.common.manager.PermissionManager;
import com.zentezo.zalnera.live.service.common.utils.FunModeTypeCenter;
import com.zentezo.zalnera.live.service.roomChat.bean.Emotion;
import com.zentezo.zalnera.live.service.roomChat.event.LiveChatSystemMsgEvent;
import com.zentezo.zalnera.live.service.roomFloat.bean.EnterLiveRoomNotice;
import com.zentezo.zalnera.live.service.roomPk.event.LiveGetPKInfoEvent;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveHeartBeatProtectEntrance;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunLikeMomentEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunListChangeEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveKickUserExitRoomEvent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveEmotionManager;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.zalnera.common.events.EndLiveEvent;
import com.dorvinia.cylavik.commonbusiness.base.models.events.EventLiveRoomVipUserNumUpdate;
import com.zentezo.zalnera.live.component.roomChat.event.LiveGreetReplyCommentPushEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunMySeatStateEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveModeChangeEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveQuickApplySeatEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveUserCardCloseEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveUserRelationLayoutInitEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.LivePlaySettingEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.LiveSendImageMessageEvent;
import com.zentezo.zalnera.live.service.common.event.LiveTopContainerChangEvent;
import com.zentezo.zalnera.live.service.common.popuptask.LiveMiniGameAchievementPopupTask;
import com.zentezo.zalnera.live.service.common.popuptask.LiveShowGiftPanelTask;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveGreetReplyComment;
import com.zentezo.zalnera.live.service.roomGift.event.LiveGiftUpdateNewEvent;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.scene.IRoomInfoTopicContract;
import com.zentezo.zalnera.live.service.roomInteractivePlay.event.LiveInteractiveLocalFloatEvent;
import com.zentezo.zalnera.live.service.roomPk.event.LiveShowBulletinEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveNotifyFanEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveUserRoleUpdateEvent;
import com.zalnera.minigame.event.MiniGameAvatarClickEvent;
import com.zalnera.minigame.event.MiniGamePromptMsgEvent;
import com.zalnera.minigame.event.MiniGameStartedEvent;
import com.dorvinia.cylavik.common.base.events.live.LiveStudioMinRoomEvent;
import com.dorvinia.cylavik.common.base.events.minigame.MiniGameAchievementActionEvent;
import com.dorvinia.cylavik.commonbusiness.base.models.events.LiveShowGiftPanelEvent;
import android.content.pm.PackageManager;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import com.zentezo.zalnera.live.component.common.dialogs.LiveVerifyDialog;
import com.zentezo.zalnera.live.component.roomChat.event.LiveChatGreetCommentEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatApplySuccessEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatsUpdateEvent;
import com.zentezo.zalnera.live.service.common.bean.LiveRankInfo;
import com.zentezo.zalnera.live.service.common.bean.LiveVerifyInfo;
import com.zentezo.zalnera.live.service.common.event.OnJoinChannelSuccessEvent;
import com.zentezo.zalnera.live.service.common.event.ShowGuestGuideApplySeatAfterEvent;
import com.zentezo.zalnera.live.service.roomGame.event.LiveMinGameShowReportEvent;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGameSendGiftEvent;
import com.zentezo.zalnera.live.service.roomGift.event.LivePalaceGameSecondTargetUserViewShowEvent;
import com.zentezo.zalnera.live.service.roomGift.event.ShowLiveGiftPanelEvent;
import com.zentezo.zalnera.live.service.roomPk.buriedPoint.LivePKCobuber;
import com.zalnera.common.bean.PPProgramBean;
import com.zalnera.common.events.LiveUpdateUserFollowStatusEvent;
import com.dorvinia.cylavik.common.base.events.QueryRelationShipSuccessEvent;
import com.dorvinia.cylavik.common.base.models.bean.CheckPermissionEvent;
import com.dorvinia.cylavik.common.base.models.bean.CheckPermissionResultEvent;
import android.app.Dialog;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveStudioJokeyInfoLayout;
import com.dorvinia.cylavik.livebusiness.common.base.bean.UserStatus;
import com.zentezo.zalnera.live.service.roomInfo.platform.RoomInfoPlatformService;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils;
import com.dorvinia.cylavik.common.base.utils.WeakRunnable;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

/**
 * Besides being the room fragment, this class is the callback target for several collaborators.
 * LiveBanModePresenter calls onBanModeUpdate, the fans-notify presenter calls showCountDownDialog
 * and showSendNotifyDialog, LiveFunSeatPresenter calls onSeatApplySuccess and onWaitingApply, the
 * chat container calls onSendAgain and the avatar handlers, and NotificationCenter delivers to
 * onNotify. Renaming or removing those overrides breaks the matching presenter.
 */
public class LiveStudioFragment extends BaseFragment implements NotificationObserver, LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView, BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView, ILiveMiniGameParentContainer, LiveIChatListCallback {
    private LiveMainCommentContract.IView commentView;
    private PopupWindow popupWindow;
    private PPDolphinRoundPKViewModel dolphinRoundPkViewModel;
    private LiveMainCommentContract.IPresenter commentPresenter;
    private LiveDolphinViewDelegate dolphinViewDelegate;
    private LiveChatContainerView chatContainerView;//消息聊天容器
    private FansNotifyComponent.IPresenter fansNotifyPresenter;
    private LiveRoundPkDialogDelegate roundPkDialogDelegate;
    private ViewGroup contentContainer;
    private SafeDialog dialog;
    private LiveCrossRoomPKDialogDelegate crossRoomPkDialogDelegate;
    private ImageView coverImage;
    private String extraInfo;
    private CommonEffectWalrusView walrusEffectView;
    private View.OnClickListener clickListener;
    private String extraData;
    private EnterLiveRoomNoticeView enterNoticeView;
    GuestGuideContainerView guestGuideContainer;
    private View guideView;
    private LiveReturnRoomView returnRoomView;
    private View topBarView;
    private Runnable delayedTask;
    private LiveDanmuContainer danmuContainer;//弹幕容器
    private View bottomBarView;
    private LiveDanmuPresenter danmuPresenter;
    private LivePKButton pkButton;
    private LuckBagMsgNoticeView luckBagNoticeView;
    private LiveMessageNewTipView newMessageTipView;
    private Runnable pendingRunnable;
    public LiveMainPresenter mainPresenter;
    private LiveChatTopView chatTopView;
    private IGuideViewer guideViewer;
    /**
     * The room this fragment is currently bound to. It is assigned in enterLiveRoom and setLiveId.
     * Many handlers compare it with LivePlayerHelper's live id or with an event's liveId and
     * return early on a mismatch, so results from a room the user has left are ignored.
     */
    public long liveId;
    private AvatarWidgetPresenter avatarPresenter;
    private RecommendLive recommendLive;
    private SafeDialog guideDialog;
    private View anchorView;
    private RecommendLive nextRecommendLive;
    private CountDownTimer countDownTimer;
    private LiveJoinSeatGuideView joinSeatGuideView;//申请上麦引导View
    private LiveInputComponent.IPresenter inputPresenter;
    private FrameLayout frameContainer;
    private boolean hasResumed;
    private LiveWidgetPresenter widgetPresenter;
    private boolean hasJoined;
    private boolean isFunReady;
    private long enterTime;
    private IGuideViewer seatGuideViewer;
    private boolean isExiting;
    private Disposable disposable;
    private long lastClickTime;
    private CommonUserInfoViewModel userInfoViewModel;
    private LiveSendGiftViewModel sendGiftViewModel;
    private LiveInviteShareComponent inviteShareComponent;
    private LiveSayHiViewModel sayHiViewModel;
    private LiveCastScreenViewModel castScreenViewModel;
    private View rootView;
    protected LiveSvgaUserRelationLayout userRelationLayout;
    private IRoomChatPlatformService roomChatPlatformService;
    private IRoomInfoPlatformService roomInfoPlatformService;
    private LiveFunSeatPresenter funSeatPresenter;
    private View pkEntryView;
    private Bundle savedState;
    private View contentView;
    private View gameEntryView;
    private ViewGroup seatContainer;
    private PPTipView tipView;
    private View headContainer;
    private View tipAnchorView;
    private RootViewArrangeUtil rootViewArrangeUtil;
    private String pendingText;
    public LiveConstraintLayout rootLayout;
    private ImageView backgroundImage;
    private String lastText;
    private TextView titleText;
    private CommonEffectInfo effectInfo;
    private LiveIRoomInfoHeadView headView;
    private ConstraintLayout bottomLayout;
    private LiveIRoomInfoHeadRankView headRankView;
    private LinearLayoutCompat toolbarLayout;
    private LiveIToobarRenderView toolbarRenderView;
    private IconFontTextView iconFontView;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private TextView countText;
    private LiveEnterNoticeGreetReplyView greetReplyView;
    private View loadingContainer;
    private LiveFinishDialogFragment finishDialog;
    private SafeDialog alertDialog;
    private View errorView;
    private LiveGiftPathAnimView giftPathAnimView;
    private FireWorkView fireWorkView;
    private View emptyView;
    private int layoutOffset;
    private LiveDanmuContainer.ListenerAdapter danmuListener;
    private LiveExitDialog exitDialog;
    private LiveLizhiText.FireWorkListener fireWorkListener;
    private ValueAnimator blurAnimator;
    private LiveConfigViewModel configViewModel;
    private AVLoadingIndicatorView loadingView;
    private ValueAnimator alphaAnimator;
    private LiveFragmentListener fragmentListener;
    private LiveCoverBlurUtils coverBlurUtils;
    private Runnable hideTask;
    private LoadingViewHelper loadingViewHelper;
    private FunModeViewModel funModeViewModel;
    private boolean stopped;
    private volatile boolean isReleased;
    private LivePlayWayViewModel playWayViewModel;
    private LiveBanModePresenter banModePresenter;
    private LiveEmotionsView emotionsView;
    private MiniGameViewModel miniGameViewModel;
    private final String TAG = "LiveStudioFragment " + this;
    /**
     * Set to the current time by markActivityTime when the room reports a finished state. isLive
     * treats any value above 0 as live, and isEndStayExpired measures the time elapsed since this
     * value. The initial 0 means it has not been marked yet.
     */
    public long sessionId = 0L;
    /**
     * Cleared by stopAllPresenters, by the inline stop branch of handleStopState and by
     * exitLiveRoom. None of the code here sets it back to true.
     */
    public boolean isInRoom = false;
    /**
     * Bound to the main looper, so posted work runs on the UI thread. The stop paths and
     * releaseViews call removeCallbacksAndMessages(null), which drops every pending message and
     * runnable at once.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the logged-in user's wallet coin count. loadLoginUserId fills it on room entry, and
     * handleWalletChangeEvent compares each new balance with it to detect spending.
     */
    private int currentPage = 0;
    /**
     * One-shot flag for onUpdateLive. The first update clears it and tries to show the demotion
     * dialog; later updates skip that step.
     */
    private boolean isVisible = true;
    private boolean firstLoad = true;
    /**
     * LRU map with at most 5 entries, keyed by live id, that holds RoomMatchRunnable instances
     * created in onUpdateUserPlus. releaseResources sets it to null, so onUpdateUserPlus recreates
     * it and the delayed lookup there checks it for null first.
     */
    private LruCache cache = new LruCache<>(5);
    /**
     * Taken in showFragmentView and hideWithAnimation and released in each one's animation-end
     * listener, so it is held for the length of the alpha animation on emptyView.
     */
    private Lock lock = new ReentrantLock();
    /**
     * Permission requests started from a check_permission notification, keyed by request id.
     * onRequestPermissionsResult turns a matching entry into a result notification and removes it,
     * so each entry is answered once.
     */
    private SparseArray<CheckPermissionEvent> pendingPermissionEvents = new SparseArray<>();
    /**
     * Used by initMainPresenter as a first-entry flag. The first call only clears it; each later
     * call, with recommendLive set, closes fun mode for that room.
     */
    private boolean chatVisible = true;
    /**
     * Set to 1 while the executor runs the stop logic started in handleStopState and back to 0
     * afterwards. The deferred runnable in restoreLiveState waits for 0 before restoring.
     */
    private AtomicInteger requestCounter = new AtomicInteger(0);
    /**
     * Marks that a record-permission request with code 120 is outstanding. checkJoinPermission
     * refuses while it is true, and onRequestPermissionsResult clears it when code 120 returns.
     */
    private boolean chatGuideVisible = false;
    /**
     * Shared helper for joining the audio channel in listen mode; bindJoinChannelCallback calls it
     * on every trigger with a fresh callback.
     */
    private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();
    private LiveBubbleRemindOnMicView bubbleRemindView = null; //上麦，下麦气泡
    private long targetUserId = -1L;
    private boolean pendingShow = false;
    /**
     * A method reference to clearChatMessages bound to this instance, created once so that
     * repostHideTask and releaseViews can remove exactly the same Runnable with removeCallbacks.
     */
    private final Runnable emojiHideTask;
    /**
     * True means the chat area is in its small state. recoverChatHeight and
     * updateMiniGameChatLayout set it, and toggleChatExpand reads it to pick the target height and
     * then flips it.
     */
    private boolean chatCollapsed;
    private long lastEventTime;
    private final LiveCrossRoomPKDialogDelegate.Host crossRoomHost;
    private boolean isChatFocused;
    private boolean isLandscape;
    /**
     * Ensures the PK entry exposure is reported only once while the button stays visible.
     * onPkBtnShow sets it the first time the button appears, and resetLiveState and
     * onLiveModeChangeEvent clear it.
     */
    private boolean inPkMode;
    /**
     * Makes shouldShowSeatGuide evaluate at most once per fragment instance; every later call
     * returns false immediately.
     */
    private boolean funSeatGuideShown;
    /**
     * Holds the VIP user count from the last EventLiveRoomVipUserNumUpdate, which is then pushed
     * to the rank view.
     */
    private long lastActionTime;
    private boolean firstVisible;

    /**
     * All final fields must be assigned here. The constructor also sets the defaults that the
     * other fields' declarations do not give.
     */
    public LiveStudioFragment() {
        LiveStudioFragment fragment = this;
        // Binding the method reference here, rather than creating a lambda at each post, keeps a
        // single Runnable identity for later removal.
        emojiHideTask = fragment::clearChatMessages;
        chatCollapsed = true;
        lastEventTime = 0L;
        // Both host fields are assigned after crossRoomHost below.
        crossRoomHost = new LiveCrossRoomPKDialogDelegate.Host() {
            @Override
            public FragmentManager getDialogFragmentManager() {
                MethodTracer.i(17175);
                // getChildFragmentManager throws IllegalStateException on a fragment that is not
                // attached, so the host returns null in that case and the PK dialog delegate must
                // handle a null manager.
                FragmentManager manager = isAdded() ? getChildFragmentManager() : null;
                MethodTracer.o(17175);
                return manager;
            }

            @Override
            public View getMiniViewParent() {
                // The cross-room PK delegate calls this to get the parent view for its minimized
                // panel.
                return LiveStudioFragment.getPkContainer(LiveStudioFragment.this);
            }
        };
        // getCrossRoomPKDialogDelegate builds its delegate from mCrossRoomPKDialogHost, so this
        // field has to hold the host before that first call.
        mCrossRoomPKDialogHost = crossRoomHost;
        crossRoomPkDialogHost = crossRoomHost;
        isChatFocused = false;
        isLandscape = false;
        inPkMode = false;
        funSeatGuideShown = false;
        lastActionTime = 0L;
        firstVisible = true;
    }

    static LiveIRoomInfoHeadRankView getHeadRankView(LiveStudioFragment fragment) {
        return fragment.headRankView;
    }

    /**
     * These three codes are exactly the ones onNotify handles and unregisterNotifications removes.
     * Adding a code means changing all three places.
     */
    private void registerNotifications() {
        MethodTracer.i(17251);
        NotificationCenter.getInstance().addObserver("live_state", this);
        NotificationCenter.getInstance().addObserver("check_permission", this);
        NotificationCenter.getInstance().addObserver("updateMessageState", this);
        MethodTracer.o(17251);
    }

    /**
     * Binds chat and danmu to the current room. The comment view, comment presenter, danmu
     * presenter and the two listeners are created only on the first call; later calls only push
     * the new liveId. Both chatContainerView and danmuContainer are dereferenced without a null
     * check, so initViews must have run. The method ends by fetching the chat platform service and
     * the config view model.
     */
    private void setupChatAndDanmu() {
        MethodTracer.i(17373);
        if (commentView == null) {
            // The view is created before the presenter because the presenter's constructor takes
            // the view.
            commentView = new LiveMainCommentView();
            commentView.setChatComponent(chatContainerView, chatContainerView.getPresenter());
        }
        chatContainerView.setLiveId(liveId);
        commentView.setLiveId(liveId);
        danmuContainer.setLiveId(liveId);
        if (this.commentPresenter == null) {
            // The presenter is built with the view and initialized with the context, and the view
            // then receives the presenter. This two-way link is made once; later rooms reuse it
            // through updateLiveId.
            this.commentPresenter = new LiveMainCommentPresenter(commentView);
            this.commentPresenter.init(getContext());
            this.commentView.setPresenter(this.commentPresenter);
        }
        this.commentPresenter.updateLiveId(liveId);

        if (this.danmuPresenter == null) {
            // The second constructor argument is passed as null. The container's listeners below
            // call back into this presenter.
            this.danmuPresenter = new LiveDanmuPresenter(danmuContainer, null);
        }
        this.danmuPresenter.setLiveId(liveId);
        // The listener is attached once. releaseViews detaches it by setting the container's
        // listener to null.
        if (danmuListener == null) {
            danmuListener = new LiveDanmuContainer.ListenerAdapter() {
                @Override
                public boolean isCacheEmpty() {
                    MethodTracer.i(17179);
                    boolean queueEmpty = LiveStudioFragment.getDanmuPresenter(LiveStudioFragment.this).isQueueEmpty();
                    MethodTracer.o(17179);
                    return queueEmpty;
                }

                @Override
                public void onDanDismiss(int index, boolean useAnim) {
                    MethodTracer.i(17177);
                    // A danmu that leaves without animation makes the presenter dispatch its
                    // pending items at once; an animated dismissal leaves the queue untouched
                    // here.
                    if (!useAnim && LiveStudioFragment.getDanmuPresenter(LiveStudioFragment.this) != null) {
                        LiveStudioFragment.getDanmuPresenter(LiveStudioFragment.this).dispatchPending();
                    }
                    MethodTracer.o(17177);
                }

                @Override
                public void onUserHeadClick(LiveDanmu liveDanmu) {
                    MethodTracer.i(17178);
                    // Hides the keyboard from the toolbar's edit text before opening the user
                    // card, so the card is not covered by the input method. The click is reported
                    // only when the danmu carries a user.
                    if (liveDanmu != null) {
                        if (LiveStudioFragment.getToolbarRenderView(LiveStudioFragment.this) != null) {
                            SoftKeyboardUtil.hideSoftKeyboard(LiveStudioFragment.getToolbarRenderView(LiveStudioFragment.this).getEditText(), true);
                        }
                        LiveStudioFragment.showUserCard(LiveStudioFragment.this, liveDanmu.mLiveUser);
                    }
                    if (liveDanmu != null && liveDanmu.mLiveUser != null) {
                        CobubEventUtils.onDanmuUserHeadClick(liveDanmu.mLiveUser.id);
                    }
                    MethodTracer.o(17178);
                }
            };
            danmuContainer.setListener(danmuListener);
        }

        if (fireWorkListener == null) {
            fireWorkListener = new LiveLizhiText.FireWorkListener() {
                @Override
                public void onShowStarListener(int value, int startY, int height, boolean isUp, int starts, int[] sXs, int[] sYs) {
                    MethodTracer.i(17180);
                    FireWorkView view = LiveStudioFragment.getFireWorkView(LiveStudioFragment.this);
                    // The danmu area's screen offset is measured once and then reused
                    if (LiveStudioFragment.getViewState(LiveStudioFragment.this) <= 0) {
                        int[] location = new int[2];
                        rootLayout.getLocationOnScreen(location);
                        LiveStudioFragment.setMode(LiveStudioFragment.this, location[1]);
                    }
                    // Mini danmu mode uses an end value of 1 for the firework; the normal mode
                    // uses 2.
                    if (LiveStudioFragment.getDanmuPresenter(LiveStudioFragment.this) != null
                            && LiveStudioFragment.getDanmuPresenter(LiveStudioFragment.this).isMiniDanmu()) {
                        view.setEndValue(1f);
                    } else {
                        view.setEndValue(2f);
                    }
                    // startY is a screen coordinate and the firework view needs one relative to
                    // the room layout, so the stored offset is subtracted. For example, with an
                    // offset of 80 and startY 500, the firework starts at 420.
                    view.showFireWork(value, startY - LiveStudioFragment.getViewState(LiveStudioFragment.this), height, isUp, starts, sXs, sYs);
                    MethodTracer.o(17180);
                }
            };
            danmuContainer.setFireWorkListener(fireWorkListener);
        }
        initChatPlatform();
        initConfigViewModel();
        MethodTracer.o(17373);
    }

    /**
     * A Kotlin-style callback: it returns null in place of Unit on both paths. It asks for the
     * free-gift guide, with the popup forced into guest mode, only while the activity exists and
     * is not finishing.
     */
    private Unit showDialogIfActive() {
        MethodTracer.i(17547);
        if (getActivity() != null && !getActivity().isFinishing()) {
            requestFreeGiftGuide(true);
            MethodTracer.o(17547);
            return null;
        }
        MethodTracer.o(17547);
        return null;
    }

    /**
     * The mask lookup goes through rootLayout. The mask is shown only for mini-game data; any
     * other data, including null, hides it.
     */
    private void updateMiniGameMask(ILiveRoomGameData data) {
        MethodTracer.i(17495);
        View view = findViewById(com.dorvinia.cylavik.livebusiness.R.id.miniGameChatMask);
        if (data instanceof LiveMiniGameInfo) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        MethodTracer.o(17495);
    }

    /**
     * Moves the room into its stopped state. A pending restore runnable is cancelled first, so a
     * deferred restore queued by restoreLiveState cannot run after the stop. With PhoneThemis
     * enabled, the presenters are paused inline and the heavier stop logic runs on the executor;
     * otherwise everything runs inline and the stopped flag is set. Both paths end by resetting
     * the palace float-screen manager.
     */
    private void handleStopState() {
        MethodTracer.i(17258);
        if (pendingRunnable != null) {
            MyTaskExecutor.INSTANCE.cancel(pendingRunnable);
        }
        if (PhoneThemis.isEnabled(ApplicationContext.getAppContext())) {
            stopAllPresenters();
            // Stop logic runs on the executor; the counter is 1 while it runs
            MyTaskExecutor.INSTANCE.execute(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(17209);
                    LiveStudioFragment.getRequestCounter(LiveStudioFragment.this).set(1);
                    LiveStudioFragment.runStopLogic(LiveStudioFragment.this);
                    LiveStudioFragment.getRequestCounter(LiveStudioFragment.this).set(0);
                    MethodTracer.o(17209);
                }

            });
        } else {
            // Only this inline branch sets stopped. It also stops enterNoticeView and marks the
            // effect fragment with setStopped, while the executor branch goes through
            // stopAllPresenters, which uses enterRoomNoticeView and setActivityStopped.
            stopped = true;
            mainHandler.removeCallbacksAndMessages(null);
            if (mainPresenter != null) {
                mainPresenter.onStop();
                mainPresenter.onStopLogic();
            }
            if (danmuPresenter != null) {
                danmuPresenter.onStop();
            }
            if (chatContainerView != null) {
                chatContainerView.onStop();
            }
            LiveEffectPlayFragment effectPlayFragment = getEffectPlayFragment();
            if (effectPlayFragment != null) {
                effectPlayFragment.setStopped(true);
                effectPlayFragment.reset();
            }
            IViewLifeCyclePresenter lifeCyclePresenter = commentPresenter;
            if (lifeCyclePresenter != null) {
                lifeCyclePresenter.onStop();
            }
            if (enterNoticeView != null) {
                enterNoticeView.stop();
            }
            if (luckBagNoticeView != null) {
                luckBagNoticeView.onStop();
            }
            if (widgetPresenter != null) {
                widgetPresenter.onStopLogic();
            }
            // The executor branch clears this flag inside stopAllPresenters.
            isInRoom = false;
        }
        LivePalaceFloatScreenManager.reset();
        MethodTracer.o(17258);
    }

    static Handler getMainHandler(LiveStudioFragment fragment) {
        return fragment.mainHandler;
    }

    /**
     * getViewLifecycleOwner throws before the view exists or after it is destroyed, so this must
     * run while the view is alive. The observer is removed automatically when the view is
     * destroyed.
     */
    private void observePlayWayReady(LivePlayWayViewModel model) {
        MethodTracer.i(17508);
        model.getPlayWayReadyLiveData().observe(getViewLifecycleOwner(), b -> onPkStateChanged(b));
        MethodTracer.o(17508);
    }

    /**
     * The delegate captures liveId, the activity and the round-PK view model only when it is
     * created. releaseDolphinDelegate sets it to null, so the next call rebinds it to the room
     * that is current at that time.
     */
    private void initDolphinDelegate() {
        MethodTracer.i(17344);
        if (dolphinViewDelegate == null) {
            dolphinViewDelegate = new LiveDolphinViewDelegate();
            dolphinViewDelegate.setRoomContext(liveId, getBaseActivity(), dolphinRoundPkViewModel);
        }
        MethodTracer.o(17344);
    }

    /**
     * Queues the free-gift popup only when a guide was returned and the activity is still alive.
     * With force set, LivePlayerHelper is switched to guest mode first. The task uses priority
     * level 13 and shows itself once PopupTaskManager reaches it. Both paths return null.
     */
    private Unit showFreeGiftPopup(boolean force, LiveFreeGiftGuide guide) {
        MethodTracer.i(17527);
        if (guide != null && getActivity() != null && !getActivity().isFinishing()) {
            if (force) {
                LivePlayerHelper.getInstance().setGuestMode(true);
            }
            BasePopupTask task = new LiveFreeGiftPopupTask(liveId, guide, rootLayout);
            task.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel13());
            task.setAutoShow(true);
            PopupTaskManager.instance.addPopupTask(task);
            MethodTracer.o(17527);
            return null;
        }
        MethodTracer.o(17527);
        return null;
    }

    private void stopLiveLogic() {
        MethodTracer.i(17260);
        if (mainPresenter != null) {
            mainPresenter.onStopLogic();
        }
        MethodTracer.o(17260);
    }
    private final String logTag = "LiveStudioFragment " + this;
    /**
     * Set to true by stopAllPresenters and to false by restoreLiveState and resumeLiveComponents,
     * so it marks the stopped period. The red-packet callback in initViews posts its dialog only
     * when the static accessor for it reports false.
     */
    private boolean isPanelVisible;
    private boolean deferredEnter;
    /**
     * Once-only flag for shouldShowFunModeGuide. checkCoupon also reads it to choose the lottery
     * path.
     */
    private boolean checkedOnce;
    /**
     * Tracks whether the emoji panel or keyboard layout is active. updateEmojiPanelState writes
     * it, and adjustLayoutMargins and updateFunModeButton read it.
     */
    private boolean emojiPanelShown = false;
    private boolean permissionChecked;
    private boolean funModeGuideEnabled;

    private String roomName;
    private LiveIToobarRenderView toolbarView;
    private SafeDialog countDownDialog;
    private View bulletinView;
    private View overlayView;
    private EnterLiveRoomNoticeView enterRoomNoticeView;
    private ViewGroup rootContainer;
    private LiveCrossRoomPKDialogDelegate crossRoomPkDelegate;
    /**
     * Deduplication keys for dolphin round and session events, in the form
     * "sceneInstanceId_status". releaseRoundPkDelegate resets both to empty strings, so the same
     * status is handled again after a release.
     */
    private String lastRoundStatusKey;
    private String lastSessionStatusKey;
    private int chatMessageCount;
    /**
     * The chat height animation started by toggleChatExpand. cancelValueAnimator stops it when it
     * is still running.
     */
    private ValueAnimator chatHeightAnimator;
    private IconFontTextView iconTextView;
    /**
     * Debounce runnable for onUpdateLiveTopSystemDesc, posted one second after the latest update.
     * releaseResources cancels it.
     */
    private Runnable pendingTask;

    private IRoomChatPlatformService chatPlatformService;

    /**
     * Every UI event collected while the view is alive goes to onRoundUiEvent, which forwards it
     * to handleDolphinRoundEvent.
     */
    private void bindRoundPkViewModel(PPDolphinRoundPKViewModel viewModel) {
        MethodTracer.i(17510);
        viewModel.collectUIEvent(getViewLifecycleOwner(), this::onRoundUiEvent);
        MethodTracer.o(17510);
    }

    /**
     * Called from the stub's inflate listener. The tip view is looked up in the inflated root,
     * because before inflation the id does not resolve.
     */
    private void showGiftGuide(String description, ViewStub vs, View root) {
        MethodTracer.i(17542);
        tipView = root.findViewById(R.id.iv_new_gift_update_guide);
        tipView.setContent(description);
        tipView.setVisibility(View.VISIBLE);
        showTipAnimation();
        MethodTracer.o(17542);
    }

    /**
     * Pauses every room component while keeping its data, marking the stopped period through
     * isPanelVisible. Pending main-thread messages are dropped first so queued UI work cannot run
     * against paused presenters.
     */
    private void stopAllPresenters() {
        MethodTracer.i(17259);
        isPanelVisible = true;
        mainHandler.removeCallbacksAndMessages(null);
        if (null != mainPresenter) {
            mainPresenter.onStop();
        }
        if (null != danmuPresenter) {
            danmuPresenter.onStop();
        }
        if (null != chatContainerView) {
            chatContainerView.onStop();
        }

        LiveEffectPlayFragment effectPlayFragment = getEffectPlayFragment();
        if (null != effectPlayFragment) {
            effectPlayFragment.setActivityStopped(true);
            effectPlayFragment.reset();
        }

        if (commentPresenter != null) commentPresenter.onStop();

        if (null != enterRoomNoticeView) {
            enterRoomNoticeView.pausePresenter();
        }

        if (null != luckBagNoticeView) {
            luckBagNoticeView.onStop();
        }

        if (null != widgetPresenter) {
            widgetPresenter.onStopLogic();
        }
        isInRoom = false;
        MethodTracer.o(17259);
    }

    /**
     * Reports EVENT_LIVE_OVERDUE when the cached live for the player's current id has state -1 or
     * 4; any other state, or no cached live, sends nothing.
     */
    private void reportLiveOverdue() {
        MethodTracer.i(17246);
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        if (live != null && (live.state == -1 || live.state == 4)) {
            CobubEventUtils.sendLiveStatusEvent(getContext(), "EVENT_LIVE_OVERDUE", 1, liveId);
        }
        MethodTracer.o(17246);
    }

    /**
     * Requires enterRoomNoticeView to be bound by initViews. The id comes from LivePlayerHelper,
     * not from the liveId field.
     */
    private void syncEnterNoticeLiveId() {
        MethodTracer.i(17317);
        enterRoomNoticeView.setLiveId(LivePlayerHelper.getInstance().getLiveId());
        MethodTracer.o(17317);
    }

    private void hideTipView() {
        MethodTracer.i(17541);
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
        MethodTracer.o(17541);
    }

    /**
     * Asks for the record permission and, through the callback passed to the helper, starts the
     * guest operation request via requestFunModeGuestOperation. When permissionChecked is set,
     * nothing is requested.
     */
    private void requestLivePermission() {
        MethodTracer.i(17483);
        if (permissionChecked) {
            MethodTracer.o(17483);
            return;
        }
        PPPermissionHelper.INSTANCE.requestRecordPermission(getActivity(), this::requestFunModeGuestOperation);
        MethodTracer.o(17483);
    }

    /**
     * A subscribe triggered by a message or a login result: no popup, no UI update, not a manual
     * click.
     */
    private void onSubscribeClicked() {
        MethodTracer.i(17423);
        notifySubscribeBtnPress(false, false, false);
        MethodTracer.o(17423);
    }

    /**
     * Only a running animator is cancelled, stripped of update listeners and released.
     * toggleChatExpand assigns a new animator on every tap.
     */
    private void cancelValueAnimator() {
        MethodTracer.i(17289);
        if (chatHeightAnimator != null && chatHeightAnimator.isRunning()) {
            chatHeightAnimator.cancel();
            chatHeightAnimator.removeAllUpdateListeners();
            chatHeightAnimator = null;
        }
        MethodTracer.o(17289);
    }

    /**
     * The H5 card column takes a quarter of the screen width; on a 1080 px screen it is 270 px.
     * When createContainer returns null, the column keeps that width and stays empty.
     */
    private void initH5Container(View root) {
        MethodTracer.i(17313);
        ViewGroup cardContainer = LiveRoomWidgetComponent.createContainer(getLifecycle(), requireContext());
        rootContainer = root.findViewById(R.id.h5Container);
        rootContainer.getLayoutParams().width = ViewUtils.getScreenWidth(getContext()) / 4;
        if (cardContainer != null) {
            rootContainer.addView(cardContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        MethodTracer.o(17313);
    }

    /**
     * Shows the room bulletin through the child fragment manager, anchored at the tapped view. It
     * returns null so it can serve as a Kotlin lambda result.
     */
    private Unit showBulletinDialog(View parent, String bulletin, String updateTime, String anchorName) {
        MethodTracer.i(17540);
        LiveRoomBulletinDialog.showBulletin(getChildFragmentManager(), parent, bulletin, updateTime);
        MethodTracer.o(17540);
        return null;
    }

    /**
     * The presenter is created once with module 1001 and then repointed at the player's current
     * live id. The id list puts the login user first when the id is positive. With login user 42
     * and anchor 7 it is [42, 7]; when logged out it is just [7].
     */
    private void loadAvatars(long userId) {
        MethodTracer.i(17473);
        if (avatarPresenter == null) {
            avatarPresenter = new AvatarWidgetPresenter(1001);
        }
        avatarPresenter.setLiveId(LivePlayerHelper.getInstance().getLiveId());
        avatarPresenter.setModule(1001);

        List<Long> pendingIds = new ArrayList<>();
        if (getLoginUserId() > 0L) {
            pendingIds.add(getLoginUserId());
        }
        pendingIds.add(userId);

        avatarPresenter.setPendingUserIds(pendingIds);
        avatarPresenter.refreshUsers(pendingIds);
        MethodTracer.o(17473);
    }

    /**
     * Does nothing when no listener is attached. The keyboard is dismissed before the listener is
     * told, and 1 and true are passed as the listener's first two arguments.
     */
    private void notifySubscribeBtnPress(boolean showPopup, boolean updateUI, boolean fromManualClick) {
        MethodTracer.i(17424);
        if (fragmentListener != null) {
            if (toolbarView != null) {
                SoftKeyboardUtil.dismissSoftKeyboard(toolbarView.getEditText(), true);
            }
            fragmentListener.onLiveFragmentSubscribeBtnDidPress(1, true, showPopup, updateUI, fromManualClick);
        }
        MethodTracer.o(17424);
    }

    /**
     * A singing round PK is checked before the initiator case, so a singer sees only the singing
     * toast. It returns true only when neither applies.
     */
    private boolean checkCanQuitPk() {
        MethodTracer.i(17281);
        ILiveCommonModuleService iLiveModuleService = ModuleServiceUtil.LiveService.liveCommonModuleService;
        // PK进行时不允许退出
        if (iLiveModuleService.isRoundPkSinging()) {
            ShowUtils.showToastResIfValid(ApplicationContext.getAppContext(), R.string.live_round_pk_singing_not_allow_quit);
            MethodTracer.o(17281);
            return false;
        }
        if (iLiveModuleService.isRoundPkInitiator()) {
            ShowUtils.showToastResIfValid(ApplicationContext.getAppContext(), R.string.live_round_pk_ing_on_seat_not_allow_quit);
            MethodTracer.o(17281);
            return false;
        }
        MethodTracer.o(17281);
        return true;
    }

    /**
     * Created once and pointed at liveId on every entry. Resetting the toolbar's @-user id to 0
     * drops any mention target left from the previous room.
     */
    private void initInputPresenter() {
        MethodTracer.i(17337);
        if (inputPresenter == null) {
            inputPresenter = new LiveInputPresenter();
            inputPresenter.init(getContext());
        }
        inputPresenter.setLiveId(liveId);
        if (null != toolbarView) {
            toolbarView.resetUserId(0L);
        }
        MethodTracer.o(17337);
    }

    /**
     * Passes playerReleased=false, so stopPlayerIfNeeded never changes the seat limit from this
     * path, whatever the state is.
     */
    private void updateLiveState(Live liveStatus) {
        MethodTracer.i(17546);
        applyPlayerState(false, liveStatus.state);
        MethodTracer.o(17546);
    }

    /**
     * Restores follow-guide state for the entered room. The guide message is shown again only when
     * the manager's job start time equals liveId, the cached live is not the current user's own
     * room, and the trigger state is SHOWN. The guide is then restarted and the trigger reset. In
     * performance mode that work moves to the executor, and only the live-state handling is posted
     * back to the main thread.
     */
    private void onRoomEnter(Bundle savedInstanceState) {
        MethodTracer.i(17244);
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        LiveFollowGuideManager.getInstance().setEnabled(true);
        if (LiveFollowGuideManager.getInstance().getJobStartTime() == liveId && null != live
                && !UserUtil.isCurrentUser(live.jockey)
                && LiveFollowGuideManager.getInstance().getTriggerState() == LiveFollowGuideManager.SHOWN_TRIGGER_STATE) {
            String followHintText = LiveFollowGuideManager.getInstance().getRandomHint();
            showFollowGuide(followHintText, LiveFollowGuideMessageEvent.followGuideCount);
        }

        if (PhoneThemis.isPerformanceMode(ApplicationContext.getAppContext())) {
            MyTaskExecutor.INSTANCE.execute(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(17144);
                    LiveFollowGuideManager.getInstance().startGuide(liveId);
                    LiveFollowGuideManager.getInstance().setTriggerState(LiveFollowGuideManager.DEFAULT_TRIGGER_STATE);

                    // Runs only when the fragment was created with saved arguments and the cached
                    // room has state 1.
                    if (null != savedInstanceState && null != live && live.state == 1) {
                        final Live liveF = live;
                        MyTaskExecutor.INSTANCE.postToMain(() -> applyLiveStateOffMain(liveF));
                    }
                    MethodTracer.o(17144);
                }

                private void applyLiveStateOffMain(Live live) {
                    MethodTracer.i(17145);
                    getSlideOffset(LiveStudioFragment.this, false, live.state);
                    MethodTracer.o(17145);
                }
            });
        } else {
            LiveFollowGuideManager.getInstance().startGuide(liveId);
            LiveFollowGuideManager.getInstance().setTriggerState(LiveFollowGuideManager.DEFAULT_TRIGGER_STATE);

            if (null != savedInstanceState && null != live && live.state == 1) {
                final Live liveF = live;
                MyTaskExecutor.INSTANCE.postToMain(() -> updateLiveState(liveF));
            }
        }
        MethodTracer.o(17244);
    }

    /**
     * Decides once per fragment whether the room-mode enter popup may show. It needs fun mode
     * active and the first-guide preference still set. Modes six to eight, except eight, block it.
     * In entertainment or sing mode with a running live duration and the mic enabled, it is
     * blocked and the preference cleared, so that guide will not show on later entries either.
     */
    private boolean shouldShowFunModeGuide() {
        MethodTracer.i(17489);
        if (checkedOnce) {
            MethodTracer.o(17489);
            return false;
        }
        checkedOnce = true;
        if (!funModeGuideEnabled) {
            MethodTracer.o(17489);
            return false;
        }
        boolean show = FunModeManager.getInstance().isFunModeActive() && LiveSharePreferencesUtil.isRoomSeatFirstGuide();
        // Mode eight still qualifies even though it lies within the six-to-eight range.
        if (FunModeManager.getInstance().isModeSixToEight() && !FunModeManager.getInstance().isModeEight()) {
            show = false;
        }
        if ((LiveModeManager.INSTANCE.isEntertainment() || LiveModeManager.INSTANCE.isSing())
                && LivePlayerHelper.getInstance().getLiveDuration() > 0L && LivePlayerHelper.getInstance().isMicEnabled()) {
            show = false;
            LiveSharePreferencesUtil.clearRoomSeatFirstGuide();
        }
        MethodTracer.o(17489);
        return show;
    }

    private void saveFollowGuideTime() {
        MethodTracer.i(17245);
        LiveFollowGuideManager.getInstance().setLastShownTime(System.currentTimeMillis());
        MethodTracer.o(17245);
    }

    /**
     * Leaves the room with this id: full screen off, fun mode exited, an off-live request sent,
     * the finish dialog dismissed, the follow guide stopped and the prompt text cleared.
     */
    private void resetRoomState(long liveId) {
        MethodTracer.i(17461);
        LivePlayerHelper.getInstance().setFullScreen(false);
        FunModeManager.getInstance().exitFunMode();
        LiveDataManager.getInstance().requestOffLive(liveId);
        dismissFinishDialog();
        LiveFollowGuideManager.getInstance().stop();
        LivePlayerHelper.getInstance().setPromptText("");
        MethodTracer.o(17461);
    }

    /**
     * Applies cross-room PK info to the button and the dialogs. When this fragment is no longer on
     * the player's current room, the PK dialogs are released instead.
     */
    private void updateCrossRoomPk(LiveCrossRoomPKInfo pkInfo) {
        MethodTracer.i(17350);
        if (liveId != LivePlayerHelper.getInstance().getLiveId()) {
            releaseCrossRoomPk();
            MethodTracer.o(17350);
            return;
        }
        if (null != pkButton && LiveCrossRoomPKManager.INSTANCE.isPkSwitchEnabled()) {
            // Null info shows status 0 on the button, and the button is updated only while the PK
            // switch is enabled.
            pkButton.updateStatus(null != pkInfo ? pkInfo.getStatus() : 0);
        }
        syncInteractivePlay(LivePlayerHelper.getInstance().getOnlineCount());
        // Only info that counts as PK-in-play-way updates the delegate's dialogs; otherwise the
        // match and settle dialogs are dismissed, and only when a delegate already exists.
        if (null != pkInfo && LiveCrossRoomPKManager.INSTANCE.isPkInPlayWay(pkInfo)) {
            getPkDialogDelegate().updatePkState(pkInfo);
        } else if (null != crossRoomPkDelegate) {
            crossRoomPkDelegate.dismissMatchAndSettledDialogs();
        }
        MethodTracer.o(17350);
    }

    /**
     * Returns true at most once per fragment, and only in mode seven at zero live duration while
     * the palace guide preference is set, with a seat group that has children and an activity that
     * is not finishing. The preference is cleared when it returns true.
     */
    private boolean shouldShowSeatGuide() {
        MethodTracer.i(17487);
        if (funSeatGuideShown) {
            MethodTracer.o(17487);
            return false;
        }
        funSeatGuideShown = true;
        if (FunModeManager.getInstance().isModeSeven() && LivePlayerHelper.getInstance().getLiveDuration() <= 0L && LiveSharePreferencesUtil.isPalaceGameGuide()) {
            ViewGroup guideTarget = getFunSeatGroup();
            if (guideTarget != null && getActivity() != null && !getActivity().isFinishing()) {
                if (guideTarget.getChildCount() > 0) {
                    if (FunModeManager.getInstance().isModeSeven()) {
                        LiveSharePreferencesUtil.clearPalaceGameGuide();
                        MethodTracer.o(17487);
                        return true;
                    }
                }
            }
        }
        MethodTracer.o(17487);
        return false;
    }

    /**
     * In performance mode an existing service is kept; otherwise the fragment-scoped contract is
     * fetched again on each call.
     */
    private void initChatPlatform() {
        MethodTracer.i(17381);
        if (PhoneThemis.isPerformanceMode(ApplicationContext.getAppContext()) && chatPlatformService != null) {
            MethodTracer.o(17381);
            return;
        }

        chatPlatformService =
                RoomChatPlatformService.INSTANCE.getFragmentContract(LiveStudioFragment.this);
        MethodTracer.o(17381);
    }

    /**
     * Positions the danmu and chat areas. The top margin is non-zero only when forceUpdate is set
     * in fun mode: half the game content height plus LiveViewPager.t. For a 600 px game area that
     * is 300 plus that value. Mode eleven always puts the danmu at 68 dp. In fun mode the chat
     * layout is handed to updateMiniGameChatLayout; otherwise chat gets the margin, or 0 while the
     * emoji panel is shown.
     */
    private void adjustLayoutMargins(boolean forceUpdate) {
        MethodTracer.i(17415);
        boolean isFunMode = isFunModePlaying();
        int marginTop = 0;
        if (forceUpdate && isFunMode) {
            marginTop = getGameContentHeight() / 2 + LiveViewPager.t;
        }

        if (danmuContainer != null) {
            ConstraintLayout.LayoutParams danmuParams = (ConstraintLayout.LayoutParams) danmuContainer.getLayoutParams();
            if (FunModeManager.getInstance().isModeEleven()) {
                danmuParams.setMargins(0, ViewUtils.dpToPx(68.0F), 0, 0);
            } else {
                danmuParams.setMargins(0, marginTop, 0, 0);
            }
            danmuContainer.setLayoutParams(danmuParams);
        }

        if (isFunMode) {
            updateMiniGameChatLayout();
        } else if (chatContainerView != null) {
            int chatMargin = emojiPanelShown ? 0 : marginTop;
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) chatContainerView.getLayoutParams();
            params.setMargins(0, chatMargin, 0, 0);
            chatContainerView.setLayoutParams(params);
        }
        MethodTracer.o(17415);
    }

    /**
     * Sets every room-bound component back to live id 0 and stops the main presenter's polling, so
     * the previous room's id is gone before the next room's id is applied.
     */
    private void resetLiveIds() {
        MethodTracer.i(17454);
        if (enterRoomNoticeView != null) {
            enterRoomNoticeView.setLiveId(0L);
        }

        if (luckBagNoticeView != null) {
            luckBagNoticeView.setLiveId(0L);
        }

        if (mainPresenter != null) {
            mainPresenter.setLiveId(0L);
            mainPresenter.clearPolling();
        }

        if (inputPresenter != null) {
            inputPresenter.setLiveId(0L);
        }

        if (chatContainerView != null) chatContainerView.setLiveId(0L);

        if (commentView != null) {
            commentView.setLiveId(0L);
        }

        if (danmuContainer != null) {
            danmuContainer.setLiveId(0L);
        }

        if (commentPresenter != null) {
            commentPresenter.updateLiveId(0L);
        }

        if (danmuPresenter != null) {
            danmuPresenter.setLiveId(0L);
        }

        if (widgetPresenter != null) {
            widgetPresenter.setLiveId(0L);
        }
        MethodTracer.o(17454);
    }

    //region time
    private long lastTimestamp = 0; // 主播信息
    /**
     * The RecommendLive passed in the fragment arguments; showRecommendCover reads it.
     */
    private RecommendLive pendingLive;

    private AvatarWidgetPresenter avatarWidgetPresenter; // 是否显示了申请权限的dialog

    /**
     * Holds a gift-update time in onLiveGiftUpdateNewEvent, where -1 means no pending time.
     */
    private long pendingUserId = -1L;
    /**
     * Holds the last palace game id seen by onPalaceGameData, so repeated data for the same game
     * is told apart from a new game.
     */
    private long lastTimerMillis;
    private boolean enterHandled;
    private boolean refreshPending = false;
    private boolean lotteryGuideEnabled;

    private Runnable deferredRefreshTask;
    private SafeDialog safeDialog;

    //endregion

    //region View 定义
    private ImageView coverImage2;
    private View panelView;

    private View bgCoverView;

    /**
     * Cleared by resetLiveState and set by updateGameBackground when called with isForce.
     */
    private boolean bgRefreshPending = false;
    private LoadingViewHelper loadingHelper;

    /**
     * Does nothing when the interactive entrance is already visible or when the value is not
     * positive. With 500 and no visible entrance, it adds the entrance for 500 and liveId.
     */
    private void syncInteractivePlay(long onlineCount) {
        MethodTracer.i(17340);
        if (LiveInteractiveManager.INSTANCE.isEntranceVisible()) {
            MethodTracer.o(17340);
            return;
        }
        if (onlineCount > 0) {
            LiveInteractiveManager.INSTANCE.addInteractiveEntrance(onlineCount, liveId);
        }
        MethodTracer.o(17340);
    }

    static String getExtraInfo(LiveStudioFragment fragment) {
        return fragment.extraInfo;
    }

    /**
     * Inflates the guest guide only once, when the like count is positive. An exception, such as
     * the stub no longer existing, is swallowed and leaves the container null.
     */
    private void inflateGuestGuide() {
        MethodTracer.i(17486);

        long likeCount = LivePlayerHelper.getInstance().getLikeCount();
        if (likeCount > 0 && guestGuideContainer == null) {
            try {
                ViewStub stub = (ViewStub) findViewById(R.id.guest_guide_container_layout);
                stub.inflate();
                guestGuideContainer = (GuestGuideContainerView) findViewById(R.id.guest_guide_container);
            } catch (Exception e) {
                // ignore
            }
        }

        MethodTracer.o(17486);
    }

    //region 其他

    private void initConfigViewModel() {
        // Scoped to this fragment, so the same instance serves every room this fragment shows.
        MethodTracer.i(17374);
        configViewModel = new ViewModelProvider(this).get(LiveConfigViewModel.class);
        MethodTracer.o(17374);
    }

    /**
     * Creates the loading helper lazily, makes the cover visible when it was gone, and reports
     * success to the listener at once.
     */
    private void showBlurredCover(String url, LoadingViewHelper.OnLoadImageBlurListener mOnLoadImageBlurListener) {
        MethodTracer.i(17453);
        if (loadingHelper == null) {
            loadingHelper = new LoadingViewHelper();
        }
        if (bgCoverView != null && bgCoverView.getVisibility() == View.GONE) {

            bgCoverView.setVisibility(View.VISIBLE);
        }
        if (mOnLoadImageBlurListener != null) {
            mOnLoadImageBlurListener.OnBlurSuccess();
        }
        MethodTracer.o(17453);
    }

    /**
     * end() first jumps the animation to its final value and runs its end listeners; cancel and
     * listener removal then leave nothing behind.
     */
    private void cancelBlurAnimator() {
        MethodTracer.i(17390);
        if (blurAnimator != null && blurAnimator.isRunning()) {
            blurAnimator.end();
            blurAnimator.cancel();
            blurAnimator.removeAllUpdateListeners();
            blurAnimator = null;
        }
        MethodTracer.o(17390);
    }

    /**
     * Live on shows the dolphin scorer seats; otherwise the dolphin delegate and the round-PK
     * state are released. The interactive entrance is synced with the online count first in both
     * cases.
     */
    private void refreshLiveMode(boolean isLiveON) {
        MethodTracer.i(17339);
        long onlineCount = LivePlayerHelper.getInstance().getOnlineCount();
        syncInteractivePlay(onlineCount);

        if (isLiveON) {
            releaseDolphinSeat();
        } else {
            releaseDolphinDelegate();
            resetRoundPk();
        }
        MethodTracer.o(17339);
    }

    static void setLastEventTime(LiveStudioFragment fragment, long time) {
        fragment.lastEventTime = time;
    }

    /**
     * Checks run in order: the user on a mic seat, then round-PK singing, then round-PK initiator.
     * Each shows its own toast and returns false.
     */
    private boolean canEnterMiniMode() {
        MethodTracer.i(17282);

        if (FunModeManager.getInstance().isUserOnMic(liveId)) {
            ShowUtils.showToastRes(ApplicationContext.getAppContext(), R.string.live_on_seat_not_allow_mini);
            MethodTracer.o(17282);
            return false;
        }
        ILiveCommonModuleService moduleService = ModuleServiceUtil.LiveService.liveCommonModuleService;
        if (moduleService.isRoundPkSinging()) {
            // tips: 演唱中不允许悬浮
            ShowUtils.showToastRes(ApplicationContext.getAppContext(), R.string.live_round_pk_singing_not_allow_mini);
            MethodTracer.o(17282);
            return false;
        }
        if (moduleService.isRoundPkInitiator()) {
            //tips: PK中,不允许悬浮
            ShowUtils.showToastRes(ApplicationContext.getAppContext(), R.string.live_round_pk_ing_retry);
            MethodTracer.o(17282);
            return false;
        }

        MethodTracer.o(17282);
        return true;
    }

    /**
     * rootView must already hold the fragment view; initView assigns it before this runs.
     */
    private void initBackgroundViews() {
        MethodTracer.i(17237);
        coverImage = rootView.findViewById(R.id.bg_liveroom);
        walrusEffectView = rootView.findViewById(R.id.bg_dynamic_live_room);
        MethodTracer.o(17237);
    }

    /**
     * Shows the blurred preview from the argument's cover only when the preview image view exists
     * and the cover URL is not empty.
     */
    private void showRecommendCover() {
        MethodTracer.i(17452);
        if (pendingLive != null && coverImage2 != null && !TextUtils.isEmpty(pendingLive.cover)) {
            if (bgCoverView != null && bgCoverView.getVisibility() == View.GONE) {
                bgCoverView.setVisibility(View.VISIBLE);
            }
            showBlurredCover(pendingLive.cover, null);
        }
        MethodTracer.o(17452);
    }

    /**
     * Clears per-room PK, follow-guide and toolbar state at room entry. pkButton is used without a
     * null check, so initViews must have run. The gift product view model is activity-scoped and
     * would keep the previous room's product, so it is cleared explicitly.
     */
    private void resetLiveState() {
        MethodTracer.i(17234);
        bgRefreshPending = false;
        LiveFollowGuideManager.getInstance().setShowing(false);
        LiveFollowGuideManager.getInstance().setEnded(false);
        pkButton.updateStatus(0);
        LivePKHelper.INSTANCE.resetRound(1);
        releaseCrossRoomPk();
        LiveCrossRoomPKManager.INSTANCE.clearPkInfo();
        LiveCrossRoomPKEffectManager.INSTANCE.clearEffects();
        deferredEnter = false;
        inPkMode = false;
        LiveModeManager.INSTANCE.onRoomSwitched();
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
            // Removes the tip's delayed task so a tip from the previous room cannot act after the
            // switch.
            if (deferredRefreshTask != null) {
                tipView.removeCallbacks(deferredRefreshTask);
            }
        }
        if (toolbarView != null) {
            toolbarView.resetData();
        }

        ViewModelProvider provider = new ViewModelProvider(requireActivity());
        LiveGiftProductViewModel productViewModel = provider.get(LiveGiftProductViewModel.class);
        productViewModel.clear();
        MethodTracer.o(17234);
    }

    /**
     * While the cross-room PK play-way data is still missing, the guide is deferred by setting
     * deferredEnter. Otherwise either the room-mode enter popup or the guest guide is started,
     * never both.
     */
    private void startGuideFlow() {
        MethodTracer.i(17500);

        if (needsPlayWayPoll()) {
            deferredEnter = true;
            LiveRoomLogServiceProvider.getCrossRoomPk2().i("defer enter guide, wait playWay funModeType liveId=" + liveId);
        } else {
            deferredEnter = false;
            if (shouldShowFunModeGuide()) {
                showEnterPopup();
            } else {
                inflateGuestGuide();
            }
        }

        MethodTracer.o(17500);
    }

    static void setChatCollapsed(LiveStudioFragment fragment, boolean collapsed) {
        fragment.chatCollapsed = collapsed;
    }

    /**
     * Returns false while an earlier request is pending. For a channel click without the record
     * permission, PermissionUtil asks with request code 120, whose result
     * onRequestPermissionsResult handles, and the pending flag is set.
     */
    private boolean checkJoinPermission(boolean isChannelClick) {
        MethodTracer.i(17335);
        if (chatGuideVisible) {
            MethodTracer.o(17335);
            return false;
        }
        if (isChannelClick && !PermissionUtil.checkPermission(
                this, 120,
                PermissionUtil.PermissionEnum.RECORD)
        ) {
            PPCommonLogServiceProvider.getInstance().getLiveLogService().getRoomLogger().i("live-> do requestJoinChannelPermission");
            chatGuideVisible = true;
            MethodTracer.o(17335);
            return false;
        }
        MethodTracer.o(17335);
        return true;
    }

    /**
     * Requires luckBagNoticeView from initViews; the id comes from LivePlayerHelper.
     */
    private void updateLiveId() {
        MethodTracer.i(17316);
        luckBagNoticeView.setLiveId(
                LivePlayerHelper.getInstance().getLiveId()
        );
        MethodTracer.o(17316);
    }

    /**
     * Minimizes without marking it as coming from a subscribe reminder.
     */
    private void minimizeRoom(Activity mActivity) {
        MethodTracer.i(17284);
        // 不是来自用户订阅直播提醒
        minimizeLiveRoom(mActivity, false);
        MethodTracer.o(17284);
    }

    private void refreshCrossRoomPk() {
        MethodTracer.i(17351);
        updateCrossRoomPk(LiveCrossRoomPKManager.INSTANCE.getCurrentPkInfo());
        MethodTracer.o(17351);
    }

    static void setPendingUserId(LiveStudioFragment fragment, long userId) {
        fragment.pendingUserId = userId;
    }

    /**
     * Returns true when sending must be blocked, after showing the reason as a toast. Checks run
     * in order: the room's talk status, then network connectivity, then ban mode, and finally, for
     * bag emoji only, that the user is a manager or guest.
     */
    private boolean checkChatPermission(boolean bEmojiAndBag) {
        MethodTracer.i(17310);
        if (!StatusManager.getInstance()
                .getRoomStatus()
                .isAllowed(
                        LivePlayerHelper.getInstance().getHostId()
                )
        ) {
            ShowUtils.showToastText(
                    getContext(),
                    getString(
                            R.string.live_permission_u_r_banned_talk_now
                    )
            );
            MethodTracer.o(17310);
            return true;
        }
        if (!ConnectivityUtils.isConnect(getContext())) {
            ShowUtils.showToast(
                    getContext(),
                    getContext()
                            .getString(
                                    R.string.check_network
                            )
            );
            MethodTracer.o(17310);
            return true;
        }
        if (banModePresenter != null
                && banModePresenter.isBanMode()
        ) {
            ShowUtils.showToast(
                    getContext(),
                    getContext()
                            .getString(
                                    R.string.live_permission_can_send_emotion
                            )
            );
            MethodTracer.o(17310);
            return true;
        }
        if (bEmojiAndBag && !MyselfPermissions.isManager() && !MyselfPermissions.isGuest()) {
            ShowUtils.showToast(
                    getContext(),
                    getContext()
                            .getString(
                                    R.string.live_permission_can_send_fav_emotion
                            )
            );
            MethodTracer.o(17310);
            return true;
        }
        MethodTracer.o(17310);
        return false;
    }

    /**
     * 初始化LiveMainPresenter
     */
    private void initMainPresenter() {
        // Created once; every entry then sets the live id and restarts the seat duration start
        // time.
        MethodTracer.i(17329);
        if (mainPresenter == null) {
            mainPresenter = new LiveMainPresenter(false);
            mainPresenter.init(getContext());
        }
        mainPresenter.setLiveId(liveId);

        FunSeatDurattionManager.INSTANCE.setStartTime(System.currentTimeMillis());
        // enterLiveRoom assigns recommendLive before calling setupDataObservers, so on later
        // entries closeFunMode receives the room being entered.
        if (recommendLive != null) {
            if (chatVisible) {
                // 首次进入时跳过
                chatVisible = false;
            } else {
                mainPresenter.closeFunMode(recommendLive.liveId);
            }
        }
        MethodTracer.o(17329);
    }

    // 将直播间最小化
    private void minimizeLiveRoom(Activity mActivity, boolean b) {
        // Minimizes the room into the floating player. When the cached room has state 0, autoFlag
        // becomes 1 and only the listener and engine are told; the listener's save step, the
        // analytics, the polling and the activity finish are skipped. For any other state, or when
        // nothing is cached, the full path runs.
        MethodTracer.i(17285);
        long currentLiveId = LivePlayerHelper.getInstance().getLiveId();
        Live live = LiveCache.getInstance().getLive(currentLiveId);
        int autoFlag = 0;
        if (live != null && live.state == 0) {
            autoFlag = 1;
        }
        if (fragmentListener != null) {
            fragmentListener.miniRoom();
        }


        if (autoFlag == 0) {
            if (fragmentListener != null) {
                fragmentListener.shouldSaveRecommendData();
                //保存liveId
                LiveDataManager.getInstance().setLastLiveId(currentLiveId);
            }
            if (b) {
                // 来自直播提醒
                CobubEventUtils.postEventWithCount(getContext(), "EVENT_LIVE_ROOM_SUBSCRIBE_MINIMIZE", currentLiveId, LivePlayerHelper.getInstance().getOnlineCount());
            } else {
                CobubEventUtils.postEvent(getContext(), "EVENT_LIVE_ROOM_MINIMIZE", currentLiveId);
            }
            long syncPeriod = 0;
            // The polling period comes from the activity-scoped LiveDataViewModel; an activity
            // that is not a ViewModelStoreOwner gives period 0.
            if (mActivity instanceof ViewModelStoreOwner) {
                syncPeriod = new ViewModelProvider((ViewModelStoreOwner) mActivity).get(LiveDataViewModel.class).getSyncJobPeriod();
            }
            LiveDataManager.getInstance().startPolling(syncPeriod);
            ZalneRaStateUtils.companion.setListenMiniState();
            // The join time keeps the room id only when the hide-game switch reports TRUE;
            // otherwise it is reset to 0.
            if (funModeViewModel != null && funModeViewModel.getSwitchGameHideModeLiveData().getValue() == Boolean.TRUE) {
                LivePlayerHelper.getInstance().setJoinTime(currentLiveId);
            } else {
                LivePlayerHelper.getInstance().setJoinTime(0L);
            }
            if (mActivity != null) {
                mActivity.finish();
            }
        }
        LiveEngineManager.INSTANCE.onMiniLive();
        MethodTracer.o(17285);
    }

    /**
     * Sends a convenient gift to the speaker. In fun mode source 7 is used with the speaker as a
     * one-item target list; otherwise source 0 with a single target id. Nothing is sent when this
     * fragment is no longer on the player's current room.
     */
    private void sendFunSeatGift(LiveGiftProduct giftProduct) {
        MethodTracer.i(17493);
        if (liveId != LivePlayerHelper.getInstance().getLiveId()) {
            MethodTracer.o(17493);
            return;
        }
        sendGiftViewModel.resetParams();
        int source = FunModeManager.getInstance().isFunModeOn() ? 7 : 0;
        if (source == 0) {
            sendGiftViewModel.setTargetUserId(FunModeManager.getInstance().getSpeakerUserId());
        } else {
            ArrayList<Long> userIds = new ArrayList<>();
            userIds.add(FunModeManager.getInstance().getSpeakerUserId());
            sendGiftViewModel.setTargetUserIds(userIds, true);
        }
        sendGiftViewModel
                .setGiftGroupSource(0)
                .setSource(source)
                .setScene(3
                ).sendConvenientGift(liveId, giftProduct, 1, 1);
        MethodTracer.o(17493);
    }

    static void assignContentView(LiveStudioFragment fragment, View view) {
        fragment.contentView = view;
    }

    private void showLotteryDialog(boolean fromStackLives) {
        MethodTracer.i(17497);
        if (fromStackLives || lotteryGuideEnabled) {
            // liveId is captured here so the callback's check fails if a result arrives after the
            // fragment switched rooms, or once the activity is finishing.
            final long liveId = this.liveId;
            Logz.i("showLotteryDialog 请求---->");
            LiveLotteryViewModel viewModel = new ViewModelProvider(this).get(LiveLotteryViewModel.class);
            viewModel.requestOneLotteryAnchor(fromStackLives,
                    LivePlayerHelper.getInstance().getOnlineCount(),
                    (url) -> !TextUtils.isEmpty(url) && liveId == this.liveId && getActivity() != null && !getActivity().isFinishing());
        } else {
            Logz.i("showLotteryDialog 外部调用屏蔽房间引导---->");
        }
        MethodTracer.o(17497);
    }

    private void initContentLayout() {
        MethodTracer.i(17286);
        // Views are looked up and set up once per created view; top padding is set to 0 and the
        // other sides keep their values.
        LiveConstraintLayout container = rootView.findViewById(R.id.fragment_live_studio_container);
        if (rootLayout != container) {
            rootLayout = container;
            rootLayout.setPadding(rootLayout.getPaddingLeft(), 0, rootLayout.getPaddingRight(), rootLayout.getPaddingBottom());
            initViews(rootLayout);
        }
        MethodTracer.o(17286);
    }

    /**
     * The key stored here is read back in onReadArguments into pendingLive.
     */
    public static LiveStudioFragment newInstance(RecommendLive recommendLive) {
        MethodTracer.i(17449);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_recommendLive", recommendLive);
        LiveStudioFragment liveStudioFragment = new LiveStudioFragment();
        liveStudioFragment.setArguments(bundle);
        MethodTracer.o(17449);
        return liveStudioFragment;
    }

    /**
     * Follows palace game ids to open and close the game panel. A new id is stored and opens the
     * panel. The same id with status 2 closes the panel and dismisses any guide. For example, data
     * for game 10 opens it, a later game 10 with status 2 closes it, and game 11 opens it again.
     */
    private void onPalaceGameData(ILiveRoomGameData data) {
        MethodTracer.i(17488);
        if (data instanceof LivePalaceIntrigueInfo) {
            LivePalaceIntrigueInfo info = (LivePalaceIntrigueInfo) data;
            if (info.getGameId() == null) {
                MethodTracer.o(17488);
                return;
            }
            if (info.getGameId() != null && lastTimerMillis == info.getGameId()) {
                if (info.getGameStatus() == 2) {

                    EventBus.getDefault().post(new LivePalaceGamePanelChangeEvent(false));

                    if (guideViewer != null) {
                        guideViewer.dismiss();
                    }
                }
            } else if (info.getGameId() != null) {
                // 保存接口返回的游戏ID作为判定逻辑
                lastTimerMillis = info.getGameId();
                EventBus.getDefault().post(new LivePalaceGamePanelChangeEvent(true));
            }
        }
        MethodTracer.o(17488);
    }

    static void setGuideViewer(LiveStudioFragment fragment, IGuideViewer viewer) {
        fragment.guideViewer = viewer;
    }
    private String liveTitle;
    private boolean isViewReady;
    private View bottomMaskView;
    private String currentSingingUserName;
    private AVLoadingIndicatorView loadingIndicator;
    private Runnable scheduledTask;

    /**
     * Clears the head view's tag so the next room's header is drawn fresh.
     */
    private void clearRoomInfoHeadTag() {
        MethodTracer.i(17455);
        if (headView != null) {
            headView.clearHeadViewTag();
        }
        MethodTracer.o(17455);
    }

    // 直播主流程初始化
    private void initLiveStudio() {
        // Runs after setupDataObservers in enterLiveRoom: follow guide, wallet snapshot, guide
        // timing, overdue report, toolbar reset, relation query and the root-view arrange helper.
        MethodTracer.i(17240);
        onRoomEnter(savedState);
        loadLoginUserId();
        saveFollowGuideTime();
        reportLiveOverdue();
        clearToolbarFocus();
        updateToolbarIcon();
        requestUserRelation();
        initRootViewArrange();
        MethodTracer.o(17240);
    }

    /**
     * The presenter is created once, and every call asks for the current fans-notify state.
     */
    private void requestFansNotify() {
        MethodTracer.i(17273);
        UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_ANCHOR_LIVE_PUSH");
        if (fansNotifyPresenter == null) {
            fansNotifyPresenter = new FansNotifyPresenter(this);
        }
        fansNotifyPresenter.requestFansNotifyState();
        MethodTracer.o(17273);
    }

    private void clearToolbarFocus() {
        MethodTracer.i(17243);
        if (toolbarView != null) {
            toolbarView.clearContainerFocus();
        }
        MethodTracer.o(17243);
    }

    /**
     * The order matters: presenters are created before chat and danmu are wired, the widget
     * presenter needs rootLayout and headRankView, and initViewModels needs the view lifecycle
     * owner, so this runs only while the view exists.
     */
    private void setupDataObservers() {
        MethodTracer.i(17315);
        initBanModePresenter();
        initMainPresenter();
        initInputPresenter();
        setupChatAndDanmu();
        initWidgetPresenter();
        syncEnterNoticeLiveId();
        updateLiveId();
        initViewModels();
        MethodTracer.o(17315);
    }

    /**
     * Removing before posting keeps at most one pending scroll in the queue.
     */
    private void repostHideTask() {
        MethodTracer.i(17389);
        if (chatContainerView != null) {
            chatContainerView.removeCallbacks(emojiHideTask);
            chatContainerView.post(emojiHideTask);
        }
        MethodTracer.o(17389);
    }

    /**
     * Switches the chat area between its board state and the seat-panel state. The offset is 64 dp
     * in entertainment mode and 96 dp otherwise. Showing chat brings up the board and hides head
     * views and dolphin views. Hiding it animates the seat panel back and shows the scorer seats,
     * plus a quick-gift button for the current singer while singing, unless the singer is the
     * user.
     */
    private void updateChatContainerVisibility(boolean shouldShowChat, boolean isFirst) {
        MethodTracer.i(17387);
        cancelBlurAnimator();
        int dp = LiveModeManager.INSTANCE.isEntertainment() ? ViewUtils.dpToPx(64.0F) : ViewUtils.dpToPx(96.0F);
        AppCompatImageView isHasChatBoard = (AppCompatImageView) findViewById(R.id.ivChatContainerBg);
        if (shouldShowChat) {
            isHasChatBoard.setTranslationZ(1f);
            isHasChatBoard.setVisibility(View.VISIBLE);
            hideHeadAndSlide(dp);
            if (dolphinViewDelegate != null) {
                dolphinViewDelegate.hideViews();
            }
        } else {
            isHasChatBoard.setTranslationZ(0f);
            isHasChatBoard.setVisibility(View.GONE);
            animateSeatPanel(dp, isFirst);
            if (dolphinViewDelegate != null) {
                dolphinViewDelegate.showScorerSeats(rootLayout);
                if (dolphinRoundPkViewModel != null && dolphinRoundPkViewModel.getRoundDataLiveData().getValue() != null) {
                    DolphinRoundModel model = dolphinRoundPkViewModel.getRoundDataLiveData().getValue();
                    long userId = model.getSingerUserID();
                    if(model.getStatus().isSingingPhase() && userId != LoginUserInfoUtil.getUserId()) {
                        dolphinViewDelegate.showQuickGiftButton(rootLayout, userId);
                    }
                }
            }
        }
        // The gift path view is looked up lazily and then always pointed at the current fun-seat
        // view, which may be null.
        if (rootLayout != null && giftPathAnimView == null) {
            giftPathAnimView = rootLayout.findViewById(R.id.giftPathAnimView);
        }
        View giftSeatView = getFunSeatView();
        giftPathAnimView.setSeatView(giftSeatView);
        MethodTracer.o(17387);
    }

    /**
     * The previous helper is released before a new one is built for the activity window, so only
     * one helper is attached.
     */
    private void initRootViewArrange() {
        MethodTracer.i(17241);
        if (getActivity() != null && getActivity().getWindow() != null) {
            if (rootViewArrangeUtil != null) {
                rootViewArrangeUtil.release();
            }
            rootViewArrangeUtil = new RootViewArrangeUtil(getActivity().getWindow());
        }
        MethodTracer.o(17241);
    }

    /**
     * Dismisses any open dialog, then in a room where the preference is not set and the user is
     * logged in, appends every selected user to the input in list order and registers each mention
     * with the chat container.
     */
    private void insertAtUsers(List<LiveUser> selectedUserList) {
        MethodTracer.i(17419);
        if (dialog != null) {
            dialog.dismissSafely();
        }
        if (LiveUtils.isLivePreferenceSet(liveId)) {
            MethodTracer.o(17419);
            return;
        }
        if (!LoginUserInfoUtil.isLoggedIn() && getActivity() != null) {
            ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getActivity(), 4098);
            MethodTracer.o(17419);
            return;
        }
        // The index tells the toolbar which position in the list each name takes.
        for (int i = 0; i < selectedUserList.size(); i++) {
            toolbarView.resetUserId((selectedUserList.get(i)).id);
            toolbarView.appendAtUserListText(selectedUserList.get(i).name, i);
            toolbarView.editRequestFocus();
            if (chatContainerView != null) {
                chatContainerView.addAtUser(selectedUserList.get(i));
            }
        }
        toolbarView.showKeyBordDelay();
        MethodTracer.o(17419);
    }

    private void doNothing() {
        //do nothing
    }

    /**
     * Shows the quick-gift button for the given singer, creating the delegate if needed.
     */
    private void updateDolphinSeat(long seatOwnerId) {
        MethodTracer.i(17342);
        initDolphinDelegate();
        if (dolphinViewDelegate != null) {
            dolphinViewDelegate.showQuickGiftButton(rootLayout, seatOwnerId);
        }
        MethodTracer.o(17342);
    }

    /**
     * Listeners are detached before release so no callback reaches the fragment during teardown.
     * The chat container is nulled; the danmu container only loses its listeners.
     */
    private void releaseViews() {
        MethodTracer.i(17265);
        cancelBlurAnimator();
        if (chatContainerView != null) {
            chatContainerView.removeCallbacks(emojiHideTask);
            chatContainerView.setOnHideEmojiViewListner(null);
            chatContainerView.setOnChatListCallback(null);
            chatContainerView.release();
            chatContainerView.clearData();
            chatContainerView = null;
        }
        if (danmuContainer != null) {
            danmuContainer.setListener(null);
            danmuContainer.setFireWorkListener(null);
        }

        if (toolbarView != null) {
            toolbarView.onDestroy();
            toolbarView = null;
        }
        if (loadingIndicator != null) {
            loadingIndicator.hide();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (luckBagNoticeView != null) {
            luckBagNoticeView.onDestory();
        }
        MethodTracer.o(17265);
    }

    /**
     * Ensures the delegate exists, then shows the scorer seats; rootLayout must be bound.
     */
    private void releaseDolphinSeat() {
        MethodTracer.i(17341);
        initDolphinDelegate();
        dolphinViewDelegate.showScorerSeats(rootLayout);
        MethodTracer.o(17341);
    }

    /**
     * Releases non-view resources when the fragment is destroyed. The user-plus cache is set to
     * null; onUpdateUserPlus recreates it and its delayed lookup checks for null first.
     */
    private void releaseResources() {
        MethodTracer.i(17263);
        if (coverBlurUtils != null) {
            coverBlurUtils.cancel();
            coverBlurUtils = null;
        }
        if (loadingHelper != null) {
            loadingHelper.release();
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (fireWorkView != null) {
            fireWorkView.stop();
        }
        if (dialog != null) {
            dialog.dismissSafely();
            dialog = null;
        }
        if (guideDialog != null) {
            guideDialog.dismissSafely();
            guideDialog = null;
        }
        if (returnRoomView != null) {
            returnRoomView.release();
        }

        if (rootViewArrangeUtil != null) {
            rootViewArrangeUtil.release();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        cache = null;
        FunModeManager.getInstance().setPendingTime(0L);
        lastTimestamp = 0L;
        LiveModeManager.INSTANCE.reset();
        if (pendingTask != null) {
            MyTaskExecutor.INSTANCE.cancel(pendingTask);
        }

        releaseDolphinDelegate();
        resetRoundPk();

        MethodTracer.o(17263);
    }

    /**
     * Shows or hides the hide-game guide. The stub is inflated on first show; if the id already
     * resolves to a plain view, that view is used. Showing also records in the view model that the
     * guide was seen.
     */
    private void showHideGameGuide(boolean show) {
        MethodTracer.i(17516);
        if (show) {
            if (bottomMaskView == null) {
                View tmp = rootLayout.findViewById(R.id.view_stub_hide_game_guide);
                if (tmp instanceof ViewStub) {
                    bottomMaskView = ((ViewStub) tmp).inflate();
                } else {
                    bottomMaskView = tmp;
                }
            }

            if (funModeViewModel != null) {
                funModeViewModel.saveHideGameGuided();
            }
        }
        if (bottomMaskView != null) {
            if (show) {
                ViewGroup.LayoutParams lp = bottomMaskView.getLayoutParams();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    // Icon state 2 takes the margin end to 0; any other state uses 16 dp.
                    if (LiveRoomSeatDataStoreServiceProvider.getInstance().getHideGameIconState() != 2) {
                        ((ViewGroup.MarginLayoutParams) lp).setMarginEnd(ViewUtils.dpToPx(16.0F));
                    } else {
                        ((ViewGroup.MarginLayoutParams) lp).setMarginEnd(ViewUtils.dpToPx(0.0F));
                    }
                    bottomMaskView.setLayoutParams(lp);
                }
                bottomMaskView.setVisibility(View.VISIBLE);
            } else {
                bottomMaskView.setVisibility(View.GONE);
            }
        }
        MethodTracer.o(17516);
    }

    /**
     * emptyView must be bound by bindRootViews, which initView runs before onActivityCreated.
     */
    private void showPrepareLoading() {
        MethodTracer.i(17460);
        emptyView.setVisibility(View.VISIBLE);
        showRecommendCover();
        MethodTracer.o(17460);
    }

    // 缓存根布局
    private void bindRootViews() {
        MethodTracer.i(17238);
        contentContainer = rootView.findViewById(R.id.live_fragment_root_layout_wrapper);
        emptyView = rootView.findViewById(R.id.view_live_slide_prepare_loading_root_view);
        loadingIndicator = rootView.findViewById(R.id.view_live_prepare_loading);
        // Both preview views live inside emptyView, so emptyView must resolve first.
        coverImage2 = emptyView.findViewById(R.id.view_live_prepare_cover);
        bgCoverView = emptyView.findViewById(R.id.view_live_bg_cover);
        MethodTracer.o(17238);
    }

    /**
     * Each presenter is destroyed and nulled, so any later init call builds a fresh one; the
     * avatar presenter is released but keeps its reference.
     */
    private void releasePresenters() {
        MethodTracer.i(17264);
        if (avatarPresenter != null) {
            avatarPresenter.release();
        }
        if (commentPresenter != null) {
            commentPresenter.onDestroy();
            commentPresenter = null;
        }
        if (inputPresenter != null) {
            inputPresenter.onDestroy();
            inputPresenter = null;
        }
        if (widgetPresenter != null) {
            widgetPresenter.onDestroy();
            widgetPresenter = null;
        }
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
            mainPresenter = null;
        }
        if (danmuPresenter != null) {
            danmuPresenter.release();
            danmuPresenter = null;
        }
        if (funSeatPresenter != null) {
            funSeatPresenter.onDestroy();
            funSeatPresenter = null;
        }
        fragmentListener = null;
        finishDialog = null;
        MethodTracer.o(17264);
    }

    private void initViewModels() {
        MethodTracer.i(17467);
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        sendGiftViewModel = viewModelProvider.get(LiveSendGiftViewModel.class);
        // The activity-scoped LiveData outlives this fragment's view, so earlier observers are
        // dropped before re-observing; otherwise each re-init would deliver every send-gift result
        // once per registration.
        sendGiftViewModel.getSendGiftStateLiveData().removeObservers(getViewLifecycleOwner());
        sendGiftViewModel.getSendGiftStateLiveData().observe(getViewLifecycleOwner(), liveSendGiftResult -> onSendGiftResult(liveSendGiftResult));

        // These null checks make each activity-scoped view model subscribe only on the fragment's
        // first init, not again on every room entry.
        if (funModeViewModel == null) {
            funModeViewModel = viewModelProvider.get(FunModeViewModel.class);
            observeFunMode(funModeViewModel);
        }
        if (playWayViewModel == null) {
            playWayViewModel = viewModelProvider.get(LivePlayWayViewModel.class);
            observePlayWayReady(playWayViewModel);
        }
        if (miniGameViewModel == null) {
            miniGameViewModel = PPViewModelProviders.INSTANCE
                    .withFragmentOf(this, MiniGameViewModel.class, R.id.live_viewstub_mini_game);
        }
        if (dolphinRoundPkViewModel == null) {
            dolphinRoundPkViewModel = viewModelProvider.get(PPDolphinRoundPKViewModel.class);
            bindRoundPkViewModel(dolphinRoundPkViewModel);
        }
        // Fragment-scoped view models. The say-hi bubbles are cleared on every entry so bubbles
        // from the previous room disappear.
        ViewModelProvider viewModelProviderFragment = new ViewModelProvider(this);
        sayHiViewModel = viewModelProviderFragment.get(LiveSayHiViewModel.class);
        sayHiViewModel.removeAllBubbles();
        sayHiViewModel.setOnShowUserCardListener(userId -> onSeatTick(userId));
        userInfoViewModel = viewModelProviderFragment.get(CommonUserInfoViewModel.class);

        if (castScreenViewModel == null) {
            castScreenViewModel = viewModelProviderFragment.get(LiveCastScreenViewModel.class);
            castScreenViewModel.getLiveCastScreenLiveData().observe(getViewLifecycleOwner(), liveCastScreenInfo -> onCastScreenInfo(liveCastScreenInfo));
        }
        MethodTracer.o(17467);
    }

    /**
     * The fun-seat presenter is created lazily, and polling of waiting users starts for liveId.
     */
    private void requestFunModeWaitingUsers() {
        MethodTracer.i(17330);
        Logz.i("onFristFunModelResponse");
        if (funSeatPresenter == null) {
            funSeatPresenter = new LiveFunSeatPresenter(this);
        }
        funSeatPresenter.requestLiveFunModeWaitingUsersPolling(liveId);
        MethodTracer.o(17330);
    }
    private View bottomPanelView;
    public long mOnLineCount = 0L;
    private boolean isOpened = false;
    private TextView chatToggleText;
    private View mRootViewOfActivity;

    private ImageView coverImageView;
    private ImageView iconImageView;
    private View maskView;
    private View guideLayoutView;
    private ViewGroup viewContainer;
    private View floatView;
    private View topPanelView;

    /**
     * Looks up and wires every view of the room layout once per created view; initContentLayout
     * calls it only when the layout instance changes. Listeners set here capture the fragment and
     * read liveId when they fire, so they follow room switches without being rebound.
     */
    private void initViews(View root) {
        MethodTracer.i(17288);
        titleText = (TextView) root.findViewById(R.id.live_head_subscribe);
        danmuContainer = (LiveDanmuContainer) root.findViewById(R.id.live_danmu_container);
        headView = (LiveIRoomInfoHeadView) root.findViewById(R.id.live_header);
        LiveRoomHeadView headRoomView = (LiveRoomHeadView) headView;
        ConstraintLayout.LayoutParams headViewLp = (ConstraintLayout.LayoutParams) headRoomView.getLayoutParams();
        // The head gets its own top padding plus the status bar height from LiveViewPager as top
        // margin, so it sits below the status bar.
        headViewLp.setMargins(0, headRoomView.getPaddingTop() + LiveViewPager.statusBarHeight, 0, 0);
        headRankView = (LiveIRoomInfoHeadRankView) root.findViewById(R.id.live_lizhi_rank_layout);
        bulletinView = root.findViewById(R.id.live_bulletin);
        // The click is reported with the room name when the room is cached, then goes through the
        // login gate before the seat check.
        bulletinView.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(17146);
                String liveName;
                if (LiveCache.getInstance().getLive(liveId) != null) {
                    liveName = LiveCache.getInstance().getLive(liveId).name;
                    CobubEventUtils.reportLiveInfoEvent(LivePlayerHelper.getInstance().getOnlineCount(), liveName);
                }
                if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getActivity())) {
                    MethodTracer.o(17146);
                    return;
                }
                checkSeatView(LiveStudioFragment.this, v);
                MethodTracer.o(17146);
            }

        });

        bottomLayout = root.findViewById(R.id.cl_live_chat_container);
        chatToggleText = root.findViewById(R.id.tvExpandLiveChat);
        toolbarLayout = root.findViewById(R.id.ll_expand_live_chat);
        iconTextView = root.findViewById(R.id.iftvExpandLiveChat);

        // 聊天
        chatContainerView = root.findViewById(R.id.live_studio_main_chat_container);
        chatContainerView.setNewMessageTipsView((LiveChatNewMessageTipsView) root.findViewById(R.id.live_chat_new_msg_layout));
        chatContainerView.setOnChatListCallback(this);
        // Hiding the emoji view from the chat list acts like a back press on the toolbar.
        chatContainerView.setOnHideEmojiViewListner(new LiveChatContainerView.OnHideEmojiViewListner() {
            @Override
            public void hideEmojiView() {
                MethodTracer.i(17147);
                getToolbarRenderView(LiveStudioFragment.this).onKeyBack();
                MethodTracer.o(17147);
            }
        });

        initH5Container(root);

        enterRoomNoticeView = root.findViewById(R.id.view_enter_room);

        returnRoomView = (LiveReturnRoomView) root.findViewById(R.id.live_studio_return_room);
        luckBagNoticeView = root.findViewById(R.id.view_luck_msg_bag);

        // The float layout's top margin is the status bar height plus 6 dp, applied only when its
        // params support margins.
        View liverFirstEnter = root.findViewById(R.id.live_float_layout);

        if (liverFirstEnter.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) liverFirstEnter.getLayoutParams()).topMargin =
                    CommonStatusBarUtil.getStatusBarHeight(getContext()) + ViewUtils.dpToPx(6.0F);
        }
        luckBagNoticeView.attachToView(liverFirstEnter);
        toolbarView = (LiveIToobarRenderView) root.findViewById(R.id.live_chat_toolbar);
        toolbarView.getEditText().setFocusable(false);
        toolbarView.getEditText().setFocusableInTouchMode(true);
        toolbarView.setShowLeftWordsWhenLessThanZero(false);
        toolbarView.setOpenLive(false);
        newMessageTipView = root.findViewById(R.id.live_new_message_guide);
        mRootViewOfActivity = root.findViewById(R.id.view_palace_game_guide_view);
        // Toolbar callbacks. Each handler reads room state at click time through LivePlayerHelper
        // and FunModeManager.
        toolbarView.setLiveToolBarClickListener(new LiveBaseToolBarClickListener() {
            @Override
            public void giftBtnClick() {
                MethodTracer.i(17151);
                if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getContext())) {
                    MethodTracer.o(17151);
                    return;
                }
                Logz.tag("live_gift_panel_tag").d("click time");
                // Opening the panel hides the new-gift tip and stores the game id as the last seen
                // gift update time, then resets the PK id to -1.
                if (null != getNewGiftTipView(LiveStudioFragment.this)) {
                    getNewGiftTipView(LiveStudioFragment.this).setVisibility(View.GONE);
                    if (getCurrentGameId(LiveStudioFragment.this) > 0L) {
                        LiveRoomTooBarDataStoreServiceProvider.getInstance()
                                .setGiftUpdateTime(getCurrentGameId(LiveStudioFragment.this));
                        setLastPkId(LiveStudioFragment.this, -1L);
                    }
                }
                openGiftPanel(LiveStudioFragment.this, "2");

                // Reports event type 4 with the current live id; a JSON error is only printed.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("liveId", LivePlayerHelper.getInstance().getLiveId());
                    ServerEventReportManager.INSTANCE.reportEvent(new UserAppEvent(4, jsonObject.toString()), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MethodTracer.o(17151);
            }

            @Override
            public boolean onKeyboardStateChange(boolean open) {
                MethodTracer.i(17156);
                updateEmojiPanelState(open);
                MethodTracer.o(17156);
                // Returns false after updating the emoji panel state.
                return false;
            }

            @Override
            public void lineOnMicClick() {
                MethodTracer.i(17152);
                if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getContext())) {
                    MethodTracer.o(17152);
                    return;
                }
                refreshWidgets(LiveStudioFragment.this);
                boolean hasUserTip = false;
                if (getToolbarRenderView(LiveStudioFragment.this) != null) {
                    hasUserTip = getToolbarRenderView(LiveStudioFragment.this).hasWaitUserTip();
                    getToolbarRenderView(LiveStudioFragment.this).hideApplyPoint();
                }
                CobubEventUtils.sendLiveEvent(getContext(), "EVENT_LIVE_CALL_DIAL", LivePlayerHelper.getInstance().getLiveId());

                if (!LoginUserInfoUtil.isLoggedIn() && getActivity() != null) {
                    ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getActivity(), 4098);
                    MethodTracer.o(17152);
                    return;
                }
                if (FunModeManager.getInstance().isFunModeOn()) {
                    LiveCarouselRoomEventUtils.trackEntranceClick(liveId);
                }
                // A waiting-user tip or role 6 or 1 opens the call list, which starts on mic
                // settings for a role-6 user already on a mic. Everyone else gets the join-now
                // page tip.
                if (hasUserTip || MyselfPermissions.hasRoleType6() || MyselfPermissions.hasRoleType1()) {
                    LiveCobubEventUtils.reportEntertainmentEntrance(getContext(), liveId, "join_now");
                    String source = LiveFunCallListActivity.SOURCE_CALL_LIST;
                    if (MyselfPermissions.hasRoleType6()) {
                        if (FunModeManager.getInstance().isUserOnMic(liveId)) {
                            source = LiveFunCallListActivity.SOURCE_MIC_SETTING;
                        }
                    }

                    if (getFunModeViewModel(LiveStudioFragment.this) != null) {
                        LiveUtils.startLiveIntent(
                                getContext(),
                                LiveFunCallListActivity.intentFor(getContext(), liveId,
                                        (LiveFunTeamWar) getFunModeViewModel(LiveStudioFragment.this).getFunTeamWarLiveData().getValue(), source)
                        );
                    }
                } else {
                    setPageIndexTip(LiveStudioFragment.this, "join_now");
                }
                MethodTracer.o(17152);
            }

            @Override
            public void onEmotionClick(LiveEmotion liveEmotion) {
                MethodTracer.i(17155);
                if (liveEmotion == null) {
                    MethodTracer.o(17155);
                    return;
                }

                // Type 82 emotions are checked against the chat guide rules first.
                if (checkGuideLeave(LiveStudioFragment.this, liveEmotion.type == 82)) {
                    MethodTracer.o(17155);
                    return;
                }

                // The emotion is added locally, and an emotion event is posted for the sender only
                // for PP emotions.
                getChatContainer(LiveStudioFragment.this).addLocalEmotionComment(liveEmotion, (BaseCallback<LiveComment>) liveComment -> {
                    MethodTracer.i(17158);
                    if (null != liveComment) {
                        if (liveComment.isPPEmotion()) {
                            EventBus.getDefault().post(new LiveEmotionEvent(liveComment.user.id, liveComment.emotionMsg));
                        }
                    }
                    MethodTracer.o(17158);
                });
                MethodTracer.o(17155);
            }

            @Override
            public void onConvenientGiftClick(LiveGiftProduct liveGiftProduct) {
                MethodTracer.i(17157);
                LiveStudioFragment.dispatchGiftProduct(LiveStudioFragment.this, liveGiftProduct);
                MethodTracer.o(17157);
            }

            @Override
            public void onGetLiveUserInfor() {
                MethodTracer.i(17150);
                if (getInputPresenter(LiveStudioFragment.this) != null) {
                    getInputPresenter(LiveStudioFragment.this).requestLiveUserInfo();
                }
                MethodTracer.o(17150);
            }

            @Override
            public void onPPEmotionClick() {
                MethodTracer.i(17153);
                resetView(LiveStudioFragment.this);
                MethodTracer.o(17153);
            }

            @Override
            public void onSend(String text) {
                MethodTracer.i(17154);
                // In fun mode the keyboard is closed before sending. The input is cleared and
                // hidden only in the send callback, and the text is also passed to any running
                // mini game.
                if (FunModeManager.getInstance().isFunModeOn()) {
                    SoftKeyboardUtil.dismissSoftKeyboard(getToolbarRenderView(LiveStudioFragment.this).getEditText(), true);
                }
                getChatContainer(LiveStudioFragment.this).onSendComment(text, new BaseCallback<LiveComment>() {
                    @Override
                    public void onResponse(LiveComment componentT) {
                        MethodTracer.i(17149);
                        onCommentSent(componentT);
                        MethodTracer.o(17149);
                    }

                    public void onCommentSent(LiveComment comment) {
                        MethodTracer.i(17148);
                        getToolbarRenderView(LiveStudioFragment.this).setEditText("", true);
                        getToolbarRenderView(LiveStudioFragment.this).hideInput();
                        MethodTracer.o(17148);
                    }
                });
                MiniGameFragment miniGameFragment = getMiniGameFragment(LiveStudioFragment.this);
                if (miniGameFragment != null) {
                    miniGameFragment.handleChatMsg(text);
                }
                MethodTracer.o(17154);
            }
        });

        chatContainerView.setSendCommentCallBack(new LiveRoomChatSendCommentCallBack() {
            @Override
            public void onReceiveRedPacket(String liveId, LZModelsPtlbuf.imageDialog imageDialog) {
                MethodTracer.i(17159);
                LiveRoomRdsUtils.obtainInstance().reportRedPacket(liveId, "", "1->收到红包", "");
                // A red packet is shown as an image dialog only outside the stopped period.
                if (!isPanelVisible(LiveStudioFragment.this)) {
                    RedPacketUtil.postImageDialog(getContext(), getToolbarRenderView(LiveStudioFragment.this).getEditText(),
                            LivePlayerHelper.getInstance().getLiveId(), liveId, getHandler(LiveStudioFragment.this), imageDialog);
                }
                MethodTracer.o(17159);
            }

            @Override
            public void onCommentFail(LiveComment liveComment) {
            }

        });
        // Kept in a field because LiveNewUserApplyMicHelper gets only a weak reference to it;
        // without this strong reference the listener could be collected while the fragment is
        // alive.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(17160);
                CobraClickReport.startTrace(view);
                if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getContext())) {
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(17160);
                    return;
                }
                refreshWidgets(LiveStudioFragment.this);
                if (getToolbarRenderView(LiveStudioFragment.this) != null) {
                    getToolbarRenderView(LiveStudioFragment.this).hasWaitUserTip();
                    getToolbarRenderView(LiveStudioFragment.this).hideApplyPoint();
                }
                CobubEventUtils.sendLiveEvent(getContext(), "EVENT_LIVE_CALL_DIAL", LivePlayerHelper.getInstance().getLiveId());

                if (!LoginUserInfoUtil.isLoggedIn() && getActivity() != null) {
                    ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getActivity(), 4098);
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(17160);
                    return;
                }
                if (FunModeManager.getInstance().isFunModeOn()) {
                    LiveCarouselRoomEventUtils.trackEntranceClick(liveId);
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(17160);
            }
        };
        LiveNewUserApplyMicHelper.INSTANCE.setWeakReference(new WeakReference<>(clickListener));

        // Subscribe click: login gate first, then a manual-click subscribe.
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(17161);
                CobraClickReport.startTrace(view);
                if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getActivity())) {
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(17161);
                    return;
                }
                onSubscribeClick(LiveStudioFragment.this, false, false, true);
                CobraClickReport.reportSafely(0);
                MethodTracer.o(17161);
            }
        });
        returnRoomView.initView();
        // Opens the returned-to room in a new studio intent.
        returnRoomView.setListener(new LiveReturnRoomView.OnLiveReturnRoomViewClickListener() {
            @Override
            public void onLiveReturnRoomViewClick(long mLiveId) {
                MethodTracer.i(17162);
                LiveUtils.startLiveIntent(
                        getContext(),
                        LiveStudioActivity.intentFor(getContext(), mLiveId)
                );
                MethodTracer.o(17162);
            }
        });

        // The emotions view is built once per view creation and reused by the popup in
        // showEmotionsPopup.
        emotionsView = new LiveEmotionsView(getContext());
        emotionsView.setOnLiveEmotionClickListener(this);
        EmotionCache.getInstance().initPPEmotions();

        bottomPanelView = findViewById(R.id.entry_layout);
        pkButton = (LivePKButton) findViewById(R.id.livePkBtn);
        pkButton.bindClickListener(pkButton, new LivePKButton.StatusChangeListener() {
            @Override
            public void onExitPkSuccess() {
                MethodTracer.i(17164);
                LivePkPanelFragment fragment = getPkPanelFragment(LiveStudioFragment.this);
                if (null != fragment) {
                    fragment.reportPkHidden();
                }
                MethodTracer.o(17164);
            }

            @Override
            public void onStartPkSuccess(LivePKInfo pkInfo) {
                MethodTracer.i(17163);
                if (null != pkInfo) {
                    LivePkPanelFragment fragment = getPkPanelFragment(LiveStudioFragment.this);
                    if (null != fragment) {
                        fragment.showPkInfo(pkInfo);
                    }
                }
                MethodTracer.o(17163);
            }
        });

        // The guide's start margin centers it in the H5 column minus 25 dp: with a 1080 px screen,
        // 1080 / 4 / 2 = 135 px, minus 25 dp.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rootLayout.findViewById(R.id.guideView).getLayoutParams();
        params.setMarginStart((ViewUtils.getScreenWidth(getContext()) / 4) / 2 - ViewUtils.dpToPx(25.0F));
        frameContainer = rootLayout.findViewById(R.id.flBubbleDependView);

        toolbarLayout.setOnClickListener(this::toggleChatExpand);

        Barrier barrier = rootLayout.findViewById(R.id.live_layout_top_panel_barrier);
        // The barrier sits below whichever is lower, the rank layout or the top panel; the chat
        // container's top constraint uses it.
        barrier.setReferencedIds(new int[]{R.id.live_lizhi_rank_layout, R.id.live_layout_top_panel});

        chatTopView = (LiveChatTopView) root.findViewById(R.id.live_studio_chat_top_view);
        MethodTracer.o(17288);
    }

    /**
     * Log tag shared by the vote panel add and remove paths.
     */
    private static final String TAG_LIVE_VOTE_TOOL = "tag_live_vote_tool";

    private PopupWindow mPopupWindow;

    private LiveMainCommentContract.IPresenter mCommentPresenter;

    /** pp聊天部分消息容器 */
    private LiveChatContainerView mLiveChatContainerView;

    private ViewGroup mLiveInfoHeadViewContainer;

    private LiveCrossRoomPKDialogDelegate mCrossRoomPKDialogDelegate;

    private ImageView mSelectLoveImg;

    private CommonEffectWalrusView mCommonEffectWalrusView;

    private LiveReturnRoomView mLiveReturnRoomView;

    private LiveDanmuContainer mDanmuContainer;

    private LuckBagMsgNoticeView mLuckBagMsgNoticeView;

    /** pp聊天置顶消息 */
    private LiveChatTopView mLivePpChatTopView;

    private IGuideViewer mGuideViewerForAddChat;

    public long mLiveId;

    private View mVotePanelView;

    private LiveJoinSeatGuideView mJoinSeatGuideView;

    private FrameLayout mFrameContainer;

    private long mStartTime;

    private boolean mIsResumed;

    private Disposable mDisposable;

    private LiveCastScreenViewModel mLiveCastScreenViewModel;

    protected LiveSvgaUserRelationLayout mSvgaUserRelationView;

    private IRoomChatPlatformService chatPlaformService;

    public LiveConstraintLayout mLiveRoomsContainer;

    private ImageView mLiveBackgroundImg;

    private CommonEffectInfo mCommonEffectInfo;

    private LiveIRoomInfoHeadView mRoomHeadView;

    private ConstraintLayout mChatViewBottomContainer;

    private LiveIRoomInfoHeadRankView mRoomInfoRankView;

    private LinearLayoutCompat mLiveChatInputLayout;

    private LiveIToobarRenderView mRoomToolbarView;

    private IconFontTextView mBackgroundSelectImg;

    private LiveFinishDialogFragment mFinishDialogFragment;

    private View mPalaceGuideAnchorView;

    private FireWorkView mFireWorkView;

    private LivePlayWayViewModel mPlayWayViewModel;

    public long mSessionId = 0L;

    public boolean mInRoom = false;

    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    private boolean mIsFirstResume = true;

    private boolean mIsFirstLoad = true;

    private AtomicInteger mAtomicInteger = new AtomicInteger(0);

    private boolean mInit = false;

    private LiveJoinChannelHelper mJoinChannelHelper = new LiveJoinChannelHelper();

    private boolean mShowChatTopView;

    /**
     * Assigned the same host instance as crossRoomHost in the constructor.
     */
    private final LiveCrossRoomPKDialogDelegate.Host mCrossRoomPKDialogHost;

    /** 座位气泡只检查一次 */
    private boolean mSeatBubbleChecked;

    private boolean mLayoutAdjusted;

    /**
     * Inflates the join-seat guide once; the inflate listener receives the view. Any exception
     * leaves the guide uninflated.
     */
    private void inflateJoinSeatGuideView() {
        MethodTracer.i(17448);
        if (mJoinSeatGuideView == null) {
            try {
                ViewStub stub = (ViewStub) findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_live_join_seat_guide_layout);
                stub.setOnInflateListener((inflatedStub, inflated) -> onJoinSeatGuideInflated(inflatedStub, inflated));
                stub.inflate();
            } catch (Exception e) {
                // 加载失败时忽略
            }
        }
        MethodTracer.o(17448);
    }

    /**
     * Adds the vote panel fragment only when the container holds none. If the panel view already
     * exists it is shown and the fragment replaced directly; otherwise the stub is inflated and
     * the listener commits the same transaction once the container exists.
     */
    private void initVotePanelFragment() {
        MethodTracer.i(17376);
        FragmentManager childFragmentManager = getChildFragmentManager();
        int votePanelContainerId = com.dorvinia.cylavik.livebusiness.R.id.live_vote_panel_fragment_container;
        if (childFragmentManager.findFragmentById(votePanelContainerId) == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(com.dorvinia.cylavik.livebusiness.R.anim.anim_alpha_in,
                    com.dorvinia.cylavik.livebusiness.R.anim.anim_alpha_out);
            if (mVotePanelView != null) {
                Logz.tag(TAG_LIVE_VOTE_TOOL).i("initVotePanelFragment replace directly");
                mVotePanelView.setVisibility(View.VISIBLE);
                transaction.replace(votePanelContainerId, new LiveVotePanelFragment())
                        .commitAllowingStateLoss();
            } else {
                Logz.tag(TAG_LIVE_VOTE_TOOL).i("initVotePanelFragment inflate");
                ViewStub stub = (ViewStub) mLiveRoomsContainer.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_vote_panel);
                stub.setOnInflateListener((inflatedStub, inflated) -> onVotePanelInflated(transaction, inflatedStub, inflated));
                stub.inflate();
            }
        }
        MethodTracer.o(17376);
    }

    /**
     * The anchor is looked up only the first time. Its height becomes two guide item heights and
     * its top margin the palace guide margin.
     */
    private void initPalaceGiftClickGuideView() {
        MethodTracer.i(17306);
        if (mPalaceGuideAnchorView == null
                && (mPalaceGuideAnchorView = findViewById(com.dorvinia.cylavik.livebusiness.R.id.view_palace_intrigue_gift_click_guide))
                .getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) mPalaceGuideAnchorView.getLayoutParams();
            layoutParams.height = LivePalaceConstant.getGuideItemHeight() * 2;
            layoutParams.topMargin = LivePalaceConstant.getGuideTopMargin();
            mPalaceGuideAnchorView.setLayoutParams(layoutParams);
        }
        MethodTracer.o(17306);
    }

    /**
     * Lazily created from mCrossRoomPKDialogHost and then reused.
     */
    private LiveCrossRoomPKDialogDelegate getCrossRoomPKDialogDelegate() {
        MethodTracer.i(17348);
        if (mCrossRoomPKDialogDelegate == null) {
            mCrossRoomPKDialogDelegate = new LiveCrossRoomPKDialogDelegate(mCrossRoomPKDialogHost);
        }
        LiveCrossRoomPKDialogDelegate delegate = mCrossRoomPKDialogDelegate;
        MethodTracer.o(17348);
        return delegate;
    }

    /**
     * The widget request is made once per presenter; later calls only update the live id.
     */
    private void initWidgetPresenter() {
        MethodTracer.i(17336);
        if (widgetPresenter == null) {
            (widgetPresenter = new LiveWidgetPresenter()).init(getContext());
            widgetPresenter.requestWidget(rootLayout, new BaseCallback() {
                public void onWidgetView(View view) {
                    MethodTracer.i(17171);
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewUtils.getScreenWidth(LiveStudioFragment.this.getContext()),
                            ViewUtils.getScreenHeight(LiveStudioFragment.this.getContext()));
                    // The widget view is sized to the whole screen, placed below the rank view and
                    // aligned to the layout's right edge.
                    params.topToBottom = LiveStudioFragment.this.headRankView.getRankId();
                    params.rightToRight = LiveStudioFragment.this.rootLayout.getId();
                    LiveStudioFragment.this.rootLayout.addView(view, params);
                    MethodTracer.o(17171);
                }

                @Override
                public void onResponse(Object result) {
                    MethodTracer.i(17172);
                    onWidgetView((View) result);
                    MethodTracer.o(17172);
                }
            });
        }
        widgetPresenter.setLiveId(liveId);
        MethodTracer.o(17336);
    }

    /**
     * Records the guide action, then stores the shown flag in preferences.
     */
    private void markGuideShown() {
        MethodTracer.i(17482);
        onGuideAction();
        LiveSharePreferencesUtil.setGuideShown(true);
        MethodTracer.o(17482);
    }

    /**
     * True while the finish dialog held in mFinishDialogFragment is showing, or while either
     * follow guide or follow dialog is showing; showFinishDialog uses it to avoid stacking
     * dialogs.
     */
    private boolean isFinishOrFollowGuideShowing() {
        MethodTracer.i(17428);
        LiveFinishDialogFragment finishDialogFragment = this.mFinishDialogFragment;
        boolean showing = finishDialogFragment != null && finishDialogFragment.isShowing()
                || LiveFollowGuideManager.getInstance().isFollowGuideShowing()
                || LiveFollowGuideManager.getInstance().isFollowDialogShowing();
        MethodTracer.o(17428);
        return showing;
    }

    /**
     * Returns the chat area to its normal place under the top barrier and above the toolbar. A
     * height of 0 makes ConstraintLayout size it from those constraints.
     */
    private void resetChatContainerLayout() {
        MethodTracer.i(17392);
        LiveIRoomInfoHeadView headView = mRoomHeadView;
        if (headView != null && headView instanceof LiveRoomHeadView) {
            ((LiveRoomHeadView) headView).setVisibility(View.VISIBLE);
        }
        if (!FunModeManager.getInstance().isRankHidden()) {
            LiveIRoomInfoHeadRankView rankView = mRoomInfoRankView;
            if (rankView != null && rankView instanceof LiveLizhiRankLayout) {
                ((LiveLizhiRankLayout) rankView).setForceVisibility(true);
            }
        }
        View chatContainer = this.mChatViewBottomContainer;
        if (chatContainer != null) {
            // The pivot at the top and a scale of 0.2 start the chat area small, for the seat
            // animation to grow it.
            chatContainer.setPivotY(0.0F);
            this.mChatViewBottomContainer.setScaleY(0.2F);
            ViewGroup.LayoutParams layoutParams = this.mChatViewBottomContainer.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                params.topToBottom = com.dorvinia.cylavik.livebusiness.R.id.live_layout_top_panel_barrier;
                params.topToTop = -1;
                params.bottomToBottom = -1;
                params.bottomToTop = com.dorvinia.cylavik.livebusiness.R.id.live_chat_toolbar;
                params.leftToLeft = 0;
                params.leftToRight = -1;
                params.rightToRight = -1;
                params.rightToLeft = com.dorvinia.cylavik.livebusiness.R.id.h5Container;
            }
            layoutParams.height = 0;
            this.mChatViewBottomContainer.setLayoutParams(layoutParams);
            this.mChatViewBottomContainer.setTranslationZ(0.0F);
            LiveChatContainerView view = mLiveChatContainerView;
            if (view != null) {
                view.setExpanded(Boolean.TRUE);
            }
        }
        onChatLayoutChanged(true);
        MethodTracer.o(17392);
    }

    /**
     * Waiting is needed only during a cross-room PK, when polling is not skipped and the play-way
     * view model exists but has not polled yet.
     */
    private boolean needWaitPlayWayPolled() {
        MethodTracer.i(17499);
        boolean isCrossRoomPking = LiveCrossRoomPKManager.INSTANCE.isCrossRoomPking();
        if (!isCrossRoomPking) {
            MethodTracer.o(17499);
            return false;
        }
        if (FunModeManager.getInstance().isPlayWayPollSkipped()) {
            MethodTracer.o(17499);
            return false;
        }
        LivePlayWayViewModel playWayViewModel = this.mPlayWayViewModel;
        boolean needWait = playWayViewModel != null && !playWayViewModel.hasPlayWayPolled();
        MethodTracer.o(17499);
        return needWait;
    }

    private boolean isFunModeActive() {
        MethodTracer.i(17505);
        if (FunModeManager.getInstance().isFunModeActive()) {
            MethodTracer.o(17505);
            return true;
        }
        MethodTracer.o(17505);
        return false;
    }

    /**
     * seatPosition is 1-based, and the bubble API takes a 0-based index, so seat 3 becomes index
     * 2.
     */
    private void showFollowEnterRoomBubble(int seatPosition, String text) {
        MethodTracer.i(17232);
        View seatView = getMySeatView();
        LiveSayHiViewModel model = sayHiViewModel;
        if (model != null && seatView != null && mFrameContainer != null) {
            model.setSeatView(seatView).setDependView(mFrameContainer)
                    .showFollowEnterRoomBubble(seatPosition - 1, text, () -> onFollowEnterRoomBubbleClick());
        }
        MethodTracer.o(17232);
    }

    /**
     * Returns null when the effect container has no fragment yet, so callers check for null.
     */
    private LiveEffectPlayFragment getEffectPlayFragment() {
        MethodTracer.i(17380);
        LiveEffectPlayFragment fragment = (LiveEffectPlayFragment) getChildFragmentManager()
                .findFragmentById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_effect_play);
        MethodTracer.o(17380);
        return fragment;
    }

    /**
     * Runs once per fragment. It shows a "coming" bubble over the anchor's seat unless a mask play
     * way is active, bubbles are disabled or blocked, or the anchor is not seated. If the anchor
     * is the third entry in the list, seatPosition is 3.
     */
    private void checkShowSeatBubble(List list) {
        MethodTracer.i(17458);
        if (mSeatBubbleChecked) {
            MethodTracer.o(17458);
            return;
        }
        mSeatBubbleChecked = true;
        if (LiveMaskPlayWayManager.INSTANCE.getMaskInfo(LivePlayerHelper.getInstance().getAnchorUserId()) != null) {
            MethodTracer.o(17458);
            return;
        }
        if (FunModeManager.getInstance().isSeatBubbleDisabled()) {
            MethodTracer.o(17458);
            return;
        }
        if (isSeatBubbleBlocked()) {
            MethodTracer.o(17458);
            return;
        }
        // 主播所在座位序号（从 1 开始），不在座位上为 -1
        int seatPosition = -1;
        if (!list.isEmpty()) {
            for (int index = 0; index < list.size(); index++) {
                if (LivePlayerHelper.getInstance().getAnchorUserId() == ((LiveFunSeat) list.get(index)).userId) {
                    seatPosition = index + 1;
                    break;
                }
                Logz.tag("isShowSeatBubble").i("seat userId=" + ((LiveFunSeat) list.get(index)).userId);
            }
        }
        if (seatPosition <= 0) {
            MethodTracer.o(17458);
            return;
        }
        if (LivePlayerHelper.getInstance().getAnchorUserId() <= 0L) {
            MethodTracer.o(17458);
            return;
        }
        // Both branches show the same bubble; only a followed user who has not seen it yet also
        // gets the preference set.
        boolean followed = LivePlayerHelper.getInstance().isFollowed();
        boolean bubbleShown = LiveSharePreferencesUtil.isFollowBubbleShown();
        if (followed && !bubbleShown) {
            LiveSharePreferencesUtil.setFollowBubbleShown(true);
            showFollowEnterRoomBubble(seatPosition, PPResUtil.getString4(com.dorvinia.cylavik.livebusiness.R.string.live_room_bubble_comeing_alert, seatPosition));
        } else {
            showFollowEnterRoomBubble(seatPosition, PPResUtil.getString4(com.dorvinia.cylavik.livebusiness.R.string.live_room_bubble_comeing_alert, seatPosition));
        }
        MethodTracer.o(17458);
    }

    private void openImagePicker() {
        MethodTracer.i(17481);
        // Up to 9 images, camera allowed, no crop, with compression at size 2500.
        FunctionConfig config = new FunctionConfig.Builder().setMaxFileSize(Integer.MAX_VALUE).setSelectLimit(9)
                .setShowCamera(true).setCrop(false).setShowOriginal(true).setCompress(true)
                .setCompressSize(2500).build();
        SafeImagePicker.getInstance().selectImage(getContext(), config, new ImagePickerSelectListener() {
            @Override
            public void onImageSelected(List images) {
                MethodTracer.i(17216);
                // The talk-ban and network checks run after selection, so the user is told only
                // when trying to send.
                if (!StatusManager.getInstance().getBanModeStatus().canSpeak(LivePlayerHelper.getInstance().getLiveId())) {
                    ShowUtils.showToast(LiveStudioFragment.this.getContext(),
                            LiveStudioFragment.this.getString(com.dorvinia.cylavik.livebusiness.R.string.live_permission_u_r_banned_talk_now));
                    MethodTracer.o(17216);
                    return;
                }
                if (!ConnectivityUtils.isConnect(LiveStudioFragment.this.getContext())) {
                    ShowUtils.showCenterToast(LiveStudioFragment.this.getContext(),
                            LiveStudioFragment.this.getContext()
                            .getString(com.dorvinia.cylavik.livebusiness.R.string.check_network));
                } else {
                    // 压缩图片后回到主线程添加到聊天输入
                    Observable.create(new ObservableOnSubscribe() {
                        @Override
                        public void subscribe(ObservableEmitter emitter) {
                            MethodTracer.i(17212);
                            // Compression runs on the io scheduler, and the emitter hands the
                            // compressed list to the main thread, where it is added to the chat
                            // input.
                            EmojiToolsKt.compressImages(images, compressed -> {
                                MethodTracer.i(17213);
                                emitter.onNext(compressed);
                                emitter.onComplete();
                                MethodTracer.o(17213);
                                return null;
                            });
                            MethodTracer.o(17212);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
                        public void onImagesCompressed(List compressed) {
                            MethodTracer.i(17214);
                            if (LiveStudioFragment.this.chatContainerView != null) {
                                LiveStudioFragment.this.chatContainerView.addImage(compressed);
                            }
                            MethodTracer.o(17214);
                        }

                        @Override
                        public void onSuccess(Object result) {
                            MethodTracer.i(17215);
                            onImagesCompressed((List) result);
                            MethodTracer.o(17215);
                        }
                    });
                }
                MethodTracer.o(17216);
            }
        });
        inputPresenter.requestLiveUserInfo();
        MethodTracer.o(17481);
    }

    /**
     * The top view shows only when visibility is requested, the show flag is set and it has data.
     */
    private void updateChatTopViewVisibility(boolean visible) {
        MethodTracer.i(17517);
        String data = mLivePpChatTopView.getData();
        if (visible) {
            if (mShowChatTopView && !TextUtils.isEmpty(data)) {
                mLivePpChatTopView.setVisibility(View.VISIBLE);
            } else {
                mLivePpChatTopView.setVisibility(View.GONE);
            }
        } else {
            mLivePpChatTopView.setVisibility(View.GONE);
        }
        MethodTracer.o(17517);
    }

    /**
     * The stub is inflated on first use and the view cached; later calls return the cached view.
     */
    private FireWorkView getFireWorkView() {
        MethodTracer.i(17420);
        FireWorkView fireWorkView = mFireWorkView;
        if (fireWorkView != null) {
            MethodTracer.o(17420);
            return fireWorkView;
        }
        ((ViewStub) mLiveRoomsContainer.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_fire_work)).inflate();
        FireWorkView inflated = mFireWorkView = (FireWorkView) mLiveRoomsContainer.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_fire_work);
        MethodTracer.o(17420);
        return inflated;
    }
    private boolean pendingGuide;
    private boolean isFragmentVisible;
    private View chatGuideView;
    private View castScreenContainerView;
    private ConstraintLayout chatLayout;
    private ValueAnimator slideAnimator;
    private Runnable hideTipRunnable;
    private boolean inMiniMode;
    private volatile boolean fadeOutStarted;
    /**
     * Time of the latest gift update tip; -1 means none.
     */
    private long giftUpdateTime = -1L;
    private boolean needRestoreChat = false;
    private boolean hasSlideIn;

    /**
     * Every call-channel update rebinds the listen-mode join.
     */
    private void onCallChannel(CallChannel channel) {
        MethodTracer.i(17525);
        bindJoinChannelCallback();
        MethodTracer.o(17525);
    }

    /**
     * The popup is created once, screen-wide, 299 dp tall, with gravity value 80, which is
     * Gravity.BOTTOM. The exposure is reported only at creation. The emotions view gets the
     * current live id on every call.
     */
    private void showEmotionsPopup() {
        MethodTracer.i(17480);
        LiveEmotionsView view = this.emotionsView;
        if (view != null) {
            view.setLiveId(liveId);
        }
        if (popupWindow == null) {
            LiveCobubEventUtils.reportEmotionPanelExposure(liveId);
            popupWindow = PopWindowUtils.createPopupWindow(getBaseActivity(), this.emotionsView,
                    ViewUtils.getScreenWidth(getContext()), ViewUtils.dp2px(getContext(), 299.0F), 80, false);
        }
        if (!popupWindow.isShowing()) {
            PopWindowUtils.showPopupWindow(getBaseActivity(), popupWindow, 80, false);
        }
        MethodTracer.o(17480);
    }

    static LruCache accessCache(LiveStudioFragment fragment) {
        return fragment.cache;
    }

    static void accessCheckActivityState(LiveStudioFragment fragment, Activity activity, boolean flag) {
        fragment.checkActivityState(activity, flag);
    }

    private FunSeatContainerFragment getTopPanelFragment() {
        MethodTracer.i(17291);
        FunSeatContainerFragment fragment = (FunSeatContainerFragment) getChildFragmentManager()
                .findFragmentById(com.dorvinia.cylavik.livebusiness.R.id.live_layout_top_panel);
        MethodTracer.o(17291);
        return fragment;
    }

    private void onVoteStatusChanged(Integer status) {
        MethodTracer.i(17524);
        int oldStatus = LiveVoteManager.getVoteStatus();
        // An unchanged status is ignored, so repeated LiveData values do not re-add or remove the
        // panel.
        if (oldStatus == status.intValue()) {
            MethodTracer.o(17524);
            return;
        }
        LiveVoteManager.setVoteStatus(status);
        Logz.tag("tag_live_vote_tool").i("onVoteCallback: voteStatus = " + status + ", old voteStatus = " + oldStatus);
        // 0 and 4 mean no vote is running
        if (status.intValue() != 0 && status.intValue() != 4) {
            inflateVotePanel();
        } else {
            removeVotePanel();
        }
        MethodTracer.o(17524);
    }

    /**
     * Not shown in the user's own room. Only the chat-message type adds a message, but the guide
     * is marked shown either way.
     */
    private void showFollowGuideMessage(String message, int type) {
        MethodTracer.i(17421);
        if (!LiveUtils.isMyLive(liveId)) {
            if (type == LiveFollowGuideMessageEvent.TYPE_CHAT_MESSAGE) {
                chatContainerView.addFollowGuideMessage(message, LivePlayerHelper.getInstance().getLiveId(),
                        LivePlayerHelper.getInstance().getJockeyId());
            }
            LiveFollowGuideManager.getInstance().markGuideShown(LiveFollowGuideManager.GUIDE_CHAT);
        }
        MethodTracer.o(17421);
    }

    static boolean accessHasSlideIn(LiveStudioFragment fragment) {
        return fragment.hasSlideIn;
    }

    static void accessInflateJoinSeatGuide(LiveStudioFragment fragment) {
        fragment.inflateJoinSeatGuide();
    }

    /**
     * An unchanged status is ignored. Casting starts polling, and anything else removes the panel.
     */
    private void onCastScreenStatusChanged(Integer status) {
        MethodTracer.i(17523);
        if (castScreenViewModel != null) {
            if (status.intValue() == castScreenViewModel.getScreenCastingStatus()) {
                MethodTracer.o(17523);
                return;
            }
            castScreenViewModel.setScreenCastingStatus(status);
            if (castScreenViewModel.isScreenCasting()) {
                castScreenViewModel.startPolling(liveId);
            } else {
                removeCastScreenFragment();
            }
        }
        MethodTracer.o(17523);
    }

    /**
     * Ordinary users request the record permission, which leads into the guest operation. Hosts
     * and managers open the call list directly. Both paths record the apply path.
     */
    private void onJoinSeatClick(String source) {
        MethodTracer.i(17309);
        boolean isManager = FunModeManager.getInstance().isManager(liveId);
        if (!FunModeManager.getInstance().isHost(liveId) && !isManager) {
            CobubApplyPathUtil.getInstance().setApplyPath(source);
            requestLivePermission();
        } else {
            LiveCobubEventUtils.reportJoinSeatClick(getContext(), liveId, "join_now");
            CobubApplyPathUtil.getInstance().setApplyPath(source);
            if (funModeViewModel != null) {
                LiveUtils.startActivity(getContext(),
                        LiveFunCallListActivity.intentFor(getContext(), liveId,
                                (LiveFunTeamWar) funModeViewModel.getFunTeamWarLiveData().getValue()));
            }
        }
        MethodTracer.o(17309);
    }

    static boolean accessIsFragmentVisible(LiveStudioFragment fragment) {
        return fragment.isFragmentVisible;
    }

    static void accessShowHeadViewsAnimated(LiveStudioFragment fragment) {
        fragment.showHeadViewsAnimated();
    }

    /**
     * Restores chat if needed, refreshes the background and rank, and updates the mini-game mask.
     * Coupon and palace handling run only for non-null data in game mode, and PK button visibility
     * is recomputed last.
     */
    private void onGameDataChanged(ILiveRoomGameData data) {
        MethodTracer.i(17522);
        if (needRestoreChat) {
            updateChatContainerVisibility(true, false);
        }
        updateFunModeButton();
        updateMiniGameMask(data);
        if (data != null && FunModeManager.getInstance().isGameMode()) {
            handleCouponPopup();
            onPalaceGameData(data);
        }
        onPkBtnShow(LivePKHelper.INSTANCE.isPkShowing());
        MethodTracer.o(17522);
    }

    /**
     * Slides the top panel back from -offset to 0. With offset 200, values run -200 to 0 over 300
     * ms, or in one step when not animated. The end listener resets the panel offset, tells the
     * listener and reposts the chat scroll.
     */
    private void slideInTopPanel(int offset, boolean animated) {
        MethodTracer.i(17391);
        if (contentView == null) {
            MethodTracer.o(17391);
            return;
        }
        FunSeatContainerFragment fragment = getTopPanelFragment();
        slideAnimator = ValueAnimator.ofInt(-offset, 0);
        slideAnimator.addUpdateListener(animation -> updateSeatAnimation(fragment, offset, animation));
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                MethodTracer.i(17187);
                super.onAnimationEnd(animation);
                if (fragment != null) {
                    fragment.setPanelOffset(0.0F, false);
                }
                if (fragmentListener != null) {
                    fragmentListener.onChangeLiveStudioSlide(true);
                }
                repostHideTask();
                MethodTracer.o(17187);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                MethodTracer.i(17186);
                super.onAnimationStart(animation);
                showHeadViewsAnimated();
                MethodTracer.o(17186);
            }
        });
        slideAnimator.setInterpolator(new DecelerateInterpolator());
        slideAnimator.setDuration(animated ? 300L : 0L);
        slideAnimator.start();
        MethodTracer.o(17391);
    }

    static boolean accessInMiniMode(LiveStudioFragment fragment) {
        return fragment.inMiniMode;
    }

    static void accessRefreshSeatLayout(LiveStudioFragment fragment) {
        fragment.refreshSeatLayout();
    }

    private void loadBubbleEffects() {
        MethodTracer.i(17382);
        ILiveBubbleEffectPresenter presenter = chatPlatformService;
        if (presenter != null) {
            presenter.getLiveCommentBubbleEffectList(() -> refreshCommentBubble());
        }
        MethodTracer.o(17382);
    }

    private void onCloseHideGameGuide(Boolean close) {
        MethodTracer.i(17521);
        if (close) {
            showHideGameGuide(false);
        }
        MethodTracer.o(17521);
    }

    /**
     * Hides the head, pins a smaller chat area above the toolbar and moves the top panel up by
     * offset, then notifies the listener.
     */
    private void slideOutTopPanel(int offset) {
        MethodTracer.i(17388);
        LiveIRoomInfoHeadView head = headView;
        if (head != null && head instanceof LiveRoomHeadView) {
            ((LiveRoomHeadView) head).setVisibility(View.INVISIBLE);
        }
        // When the rank layout is not fixed it is force-hidden along with the head.
        if (!FunModeManager.getInstance().isRankLayoutFixed()) {
            LiveIRoomInfoHeadRankView rankView = headRankView;
            if (rankView != null && rankView instanceof LiveLizhiRankLayout) {
                ((LiveLizhiRankLayout) rankView).setForceVisibility(false);
            }
        }
        if (this.chatLayout != null) {
            LiveChatContainerView view = chatContainerView;
            if (view != null) {
                view.updateTopFade(true, 16);
                chatContainerView.scrollToBottom();
                // pin the chat area right above the toolbar
                ViewGroup.LayoutParams layoutParams = this.chatLayout.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                    params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                    params.topToTop = ConstraintLayout.LayoutParams.UNSET;
                    params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    params.bottomToTop = com.dorvinia.cylavik.livebusiness.R.id.live_chat_toolbar;
                    params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.leftToRight = ConstraintLayout.LayoutParams.UNSET;
                    params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
                }
                layoutParams.height = ViewUtils.dpToPx(86.0F);
                this.chatLayout.setTranslationZ(2.0F);
                this.chatLayout.setLayoutParams(layoutParams);
            }
        }
        FunSeatContainerFragment fragment = getTopPanelFragment();
        if (fragment != null) {
            // The panel is offset by -offset with animation; slideInTopPanel undoes this.
            fragment.setPanelOffset(-offset, true);
        }
        if (contentView != null) {
            adjustLayoutMargins(false);
        }
        LiveFragmentListener listener = fragmentListener;
        if (listener != null) {
            listener.onChangeLiveStudioSlide(false);
        }
        repostHideTask();
        MethodTracer.o(17388);
    }

    /**
     * A new view model instance is created for each request rather than taken from a provider.
     */
    private void requestFreeGiftGuide(boolean autoShow) {
        MethodTracer.i(17492);
        new LiveRoomViewModel().requestFreeGiftGuidePopup(LivePlayerHelper.getInstance().getLiveId(),
                guide -> showFreeGiftPopup(autoShow, guide));
        MethodTracer.o(17492);
    }

    /**
     * All lookups go through rootLayout, so it must be set by initContentLayout before any lookup.
     */
    private View findViewById(int id) {
        MethodTracer.i(17445);
        View view = rootLayout.findViewById(id);
        MethodTracer.o(17445);
        return view;
    }

    static PPTipView accessTipView(LiveStudioFragment fragment) {
        return fragment.tipView;
    }

    static void accessUpdateFunModeButton(LiveStudioFragment fragment) {
        fragment.updateFunModeButton();
    }

    /**
     * Returns the mini-game fragment in mini-game mode, the top seat panel in any other game mode,
     * and null outside game mode.
     */
    private ILiveGameProxyFragment getGameProxyFragment() {
        MethodTracer.i(17512);
        if (FunModeManager.getInstance().isGameMode()) {
            if (FunModeManager.getInstance().isMiniGameMode()) {
                LiveMiniGameFragment fragment = getMiniGameFragment();
                MethodTracer.o(17512);
                return fragment;
            }
            FunSeatContainerFragment fragment = getTopPanelFragment();
            MethodTracer.o(17512);
            return fragment;
        }
        MethodTracer.o(17512);
        return null;
    }

    /**
     * Asks the view model to check the guide, and hides it when the state says it is not shown.
     */
    private void onHideGameState(FunModeViewModel model, UiState.HideGameState state) {
        MethodTracer.i(17520);
        model.checkHideGameGuide();
        if (!state.isShow()) {
            showHideGameGuide(false);
        }
        MethodTracer.o(17520);
    }

    /**
     * Uses the cached live for liveId without a null check. Returns true only when bubble text
     * exists and the bubble was requested.
     */
    private boolean showSayHiBubble() {
        MethodTracer.i(17459);
        if (!TextUtils.isBlank(LiveCache.getInstance().getLive(liveId).heartSpaceBubbleText)) {
            sayHiViewModel.setSeatView(getFunSeatView()).setDependView((ViewGroup) contentView).showFollowSayHiBubble();
            MethodTracer.o(17459);
            return true;
        }
        MethodTracer.o(17459);
        return false;
    }

    /**
     * Empty tips are ignored. The time is stored, then the tip is either inflated with the text
     * through the listener or, when it already exists, updated and animated.
     */
    private void showGiftUpdateTips(String tips, long time) {
        MethodTracer.i(17293);
        if (TextUtils.isEmpty(tips)) {
            MethodTracer.o(17293);
            return;
        }
        this.giftUpdateTime = time;
        Logz.tag("live_gift_panel_tag").i("\u6536\u5230\u793c\u7269\u66f4\u65b0\u63d0\u9192 tips:" + tips + " time:" + time);
        PPTipView view = this.tipView;
        if (view == null) {
            ViewStub stub = (ViewStub) rootLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.view_stub_new_gift_update_guide);
            if (stub == null) {
                MethodTracer.o(17293);
                return;
            }
            stub.setOnInflateListener((inflatedStub, inflated) -> showGiftGuide(tips, inflatedStub, inflated));
            stub.inflate();
        } else {
            view.setTipText(tips);
            this.tipView.setVisibility(View.VISIBLE);
            startTipAnimation();
        }
        MethodTracer.o(17293);
    }

    static LiveFragmentListener accessFragmentListener(LiveStudioFragment fragment) {
        return fragment.fragmentListener;
    }

    static int accessCalculateSlideOffset(LiveStudioFragment fragment, boolean flag, int value) {
        return fragment.calculateSlideOffset(flag, value);
    }

    private LiveMiniGameFragment getMiniGameFragment() {
        MethodTracer.i(17290);
        LiveMiniGameFragment fragment = (LiveMiniGameFragment) getChildFragmentManager()
                .findFragmentById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_mini_game);
        MethodTracer.o(17290);
        return fragment;
    }

    /**
     * Only UpdateHideGameTips is handled; other events are ignored.
     */
    private Unit onUiEvent(UiEvent event) {
        MethodTracer.i(17519);
        if (event instanceof UiEvent.UpdateHideGameTips) {
            showHideGameGuide(((UiEvent.UpdateHideGameTips) event).isShow());
        }
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(17519);
        return unit;
    }

    /**
     * Needs the feature flag, a non-empty target list, and the say-hi view model, presenter, seat
     * view and container; otherwise returns false.
     */
    private boolean showGiftReplyBubble(List list) {
        MethodTracer.i(17496);
        if (!LiveMmKvUtils.INSTANCE.isGiftReplyBubbleEnabled()) {
            MethodTracer.o(17496);
            return false;
        }
        View seatView = getFunSeatView();
        if (list != null && !list.isEmpty()) {
            LiveSayHiViewModel model = sayHiViewModel;
            if (model != null && mainPresenter != null && seatView != null && frameContainer != null) {
                model.setSeatView(seatView).setDependView(frameContainer).showGainGiftReplyBubble(list);
                MethodTracer.o(17496);
                return true;
            }
        }
        MethodTracer.o(17496);
        return false;
    }

    /**
     * The tip rises 10 dp over 300 ms after a 2000 ms delay and is hidden 7000 ms after this call.
     * The earlier hide is removed first, so a repeated tip restarts the timer.
     */
    private void startTipAnimation() {
        MethodTracer.i(17294);
        PPTipView view = this.tipView;
        if (view != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{ViewUtils.dpToPx(10.0F), 0.0F});
            animator.setDuration(300L);
            animator.setInterpolator(new LinearInterpolator());
            animator.setStartDelay(2000L);
            animator.start();
            if (hideTipRunnable == null) {
                hideTipRunnable = () -> hideTipView();
            }
            this.tipView.removeCallbacks(hideTipRunnable);
            this.tipView.postDelayed(hideTipRunnable, 7000L);
        }
        MethodTracer.o(17294);
    }

    static View accessEmptyView(LiveStudioFragment fragment) {
        return fragment.emptyView;
    }

    static void accessSendGiftProduct(LiveStudioFragment fragment, LiveGiftProduct product) {
        fragment.sendGiftProduct(product);
    }

    /**
     * Refreshes only when the id matches this fragment's room.
     */
    private Unit onRefreshLive(Long id) {
        MethodTracer.i(17545);
        if (id.longValue() == liveId) {
            refreshLiveInfo();
        }
        MethodTracer.o(17545);
        return null;
    }

    static AVLoadingIndicatorView accessLoadingIndicator(LiveStudioFragment fragment) {
        return fragment.loadingIndicator;
    }

    static void accessRepostHideTask(LiveStudioFragment fragment) {
        fragment.repostHideTask();
    }

    /**
     * Scans all results; if several belong to the login user, the last one wins.
     */
    private LiveFunGuestLikeMoment findMyLikeMoment(LiveFunLikeMomentBean bean) {
        MethodTracer.i(17333);
        LiveFunGuestLikeMoment moment = null;
        for (LiveFunGuestLikeMoment item : bean.likeMomentResults) {
            if (LiveUser.isLoginUser(item.userId)) {
                moment = item;
            }
        }
        MethodTracer.o(17333);
        return moment;
    }

    /**
     * Starts the guide flow once the data is ready, but only when a guide is pending.
     */
    private void onGuideReady(Boolean ready) {
        MethodTracer.i(17526);
        if (ready && pendingGuide) {
            startGuideFlow();
        }
        MethodTracer.o(17526);
    }
    private boolean firstShow = true;
    private SafeDialog promptDialog;
    private View extraView;

    /**
     * Creates the exit dialog once; later calls only replace the message and cancel texts. Its
     * listeners keep the activity passed on the first call.
     */
    private void showExitDialog(final BaseActivity activity, String str, String str2) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17283);
        if (exitDialog == null) {
            exitDialog = new LiveExitDialog(
                    getContext(),
                    getResources().getString(R.string.live_exit_title),
                    str,
                    str2,
                    getResources().getString(R.string.live_exit_confirm),
                    new LiveExitDialog.OnClickListener() {
                        @Override
                        public void onCancelClick(View v, boolean isChecked) {
                            com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17228);
                            // With the exit guide checked, cancel reports the click and, for a
                            // logged-in user, opens the panel. Otherwise minimizing is allowed
                            // only for someone not on a mic, not waiting, and not in a mini game.
                            if (LiveFollowGuideManager.getInstance().shouldShowExitGuide() && isChecked) {
                                LiveStudioFragment.reportExitGuideClick(LiveStudioFragment.this, true, false, false);
                                if (com.zalnera.base.utils.LoginUserInfoUtil.isLoggedIn()) {
                                    LiveStudioFragment.showLiveStudioPanel(LiveStudioFragment.this, activity, true);
                                }
                            } else {
                                if (!FunModeManager.getInstance().isUserOnMic(liveId)
                                        && !FunModeManager.getInstance().isSelfInWaitingQueue(liveId)
                                        && (getMiniGameViewModel(LiveStudioFragment.this) == null
                                        || !getMiniGameViewModel(LiveStudioFragment.this).isJoinedGame())) {
                                    LiveStudioFragment.onActivityPrepared(LiveStudioFragment.this, activity);
                                }
                            }
                            getExitDialog(LiveStudioFragment.this).dismiss();
                            com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17228);
                        }

                        @Override
                        public void onOkClick(View v, boolean isChecked) {
                            com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17227);
                            // A round-PK singer cannot exit; the dialog stays open.
                            if (getRoundPkViewModel(LiveStudioFragment.this) != null
                                    && getRoundPkViewModel(LiveStudioFragment.this).isSinging()) {
                                ShowUtils.showToastResIfValid(ApplicationContext.getAppContext(),
                                        R.string.live_round_pk_singing_not_allow_quit);
                                com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17227);
                                return;
                            }
                            if (LiveFollowGuideManager.getInstance().shouldShowExitGuide()
                                    && isChecked) {
                                LiveStudioFragment.reportExitGuideClick(LiveStudioFragment.this, true, true, false);
                                if (com.zalnera.base.utils.LoginUserInfoUtil.isLoggedIn()) {
                                    LiveStudioFragment.this.exitLiveRoomIfAllowed(activity, true, "LiveExitDialog");
                                }
                            } else {
                                LiveStudioFragment.this.exitLiveRoomIfAllowed(activity, false, "LiveExitDialog");
                            }
                            getExitDialog(LiveStudioFragment.this).dismiss();
                            com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17227);
                        }
                    }, LiveFollowGuideManager.getInstance().shouldShowExitGuide()
            );
            // Cancelling outside the buttons only reports the event.
            exitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17229);
                    CobubEventUtils.sendLiveIdEvent(LiveStudioFragment.this.getContext(), "EVENT_LIVE_QUIT_CANCEL", liveId);
                    com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17229);
                }
            });
        } else {
            exitDialog.setMessageAndCancelText(str, str2);
        }
        exitDialog.show();
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17283);
    }

    static LiveChatContainerView getChatContainerView(LiveStudioFragment fragment) {
        return fragment.chatContainerView;
    }

    static void callUpdateChatTopVisibility(LiveStudioFragment fragment, boolean visible) {
        fragment.updateChatTopVisibility(visible);
    }

    private long getLoginUserId() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17474);
        long userId = com.zalnera.base.utils.LoginUserInfoUtil.getUserId();
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17474);
        return userId;
    }

    private Unit onRoundUiEvent(PPDolphinRoundUiEvent uiEvent) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17518);
        handleDolphinRoundEvent(uiEvent);
        Unit unit = Unit.INSTANCE;
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17518);
        return unit;
    }

    static ConstraintLayout getBottomLayout(LiveStudioFragment fragment) {
        return fragment.bottomLayout;
    }

    static void callShowEmotionsPopup(LiveStudioFragment fragment) {
        fragment.showEmotionsPopup();
    }

    private LivePkPanelFragment getPkPanelFragment() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17375);
        LivePkPanelFragment pkPanelFragment = (LivePkPanelFragment) getChildFragmentManager()
                .findFragmentById(R.id.live_viewstub_pk_panel);
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17375);
        return pkPanelFragment;
    }

    private Unit refreshCommentBubble() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17536);
        if (chatContainerView != null) {
            chatContainerView.refreshLiveCommentBubble();
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17536);
        return null;
    }

    static FansNotifyComponent.IPresenter getFansNotifyPresenter(LiveStudioFragment fragment) {
        return fragment.fansNotifyPresenter;
    }

    static void callOnJoinFunMode(LiveStudioFragment fragment, String tag) {
        fragment.onJoinFunMode(tag);
    }

    /**
     * Created lazily; releaseRoundPkDelegate nulls it.
     */
    private LiveRoundPkDialogDelegate getOrCreateRoundPkDelegate() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17346);
        if (roundPkDialogDelegate == null) {
            roundPkDialogDelegate = new LiveRoundPkDialogDelegate();
        }
        LiveRoundPkDialogDelegate liveRoundPkDialogDelegate = roundPkDialogDelegate;
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17346);
        return liveRoundPkDialogDelegate;
    }

    // Remembers the inflated stub and puts the cast-screen panel into its container
    private void onCastScreenStubInflated(FragmentTransaction transaction, LiveCastScreenInfo info, ViewStub viewStub, View layoutPanel) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17537);
        this.castScreenContainerView = viewStub;
        transaction.replace(
                R.id.flCastScreenContainer,
                LiveCastScreenPanelFragment.newInstance(info)
        ).commitAllowingStateLoss();
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17537);
    }

    /**
     * Acts only when both the toolbar and the main presenter exist.
     */
    private void updateToolbarIcon() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17242);
        if (toolbarView != null && mainPresenter != null) {
            toolbarView.setLineIconText(R.string.ic_seat_slim);
            toolbarView.upDateInput(liveId);
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17242);
    }

    /**
     * Opens the gift panel synchronously with showNow. The default tab is 16 in mode seven, 17 in
     * sing mode and 0 otherwise, and the select type is 7 in fun mode. The click report runs last;
     * its errors are only logged.
     */
    private void showGiftPanel(String giftId) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17328);
        int selectType = FunModeManager.getInstance().isFunModeOn() ? 7 : 0;
        int defaultTabPosition = FunModeManager.getInstance().isModeSeven() ? 16 : LiveModeManager.INSTANCE.isSing() ? 17 : 0;
        LiveGiftPanelFragment.newInstance(defaultTabPosition, selectType, null, false, false)
                .setGiftId(giftId)
                .showNow(getChildFragmentManager(), "LiveGiftPanelFragment");
        try {
            String eventType;
            if (FunModeManager.getInstance().isFunModeOn()) {
                eventType = "entertainment_mode";
            } else {
                eventType = "other";
            }
            LiveBuriedReportUtil.INSTANCE.reportGiftClick(
                    LivePlayerHelper.getInstance().getOnlineCount(),
                    liveId,
                    eventType
            );
        } catch (Exception e) {
            Logz.e(e);
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17328);
    }

    static FunModeViewModel getFunModeViewModel(LiveStudioFragment fragment) {
        return fragment.funModeViewModel;
    }

    static void callShowGiftPanel(LiveStudioFragment fragment, String giftId) {
        fragment.showGiftPanel(giftId);
    }

    /**
     * Returns null when the top panel fragment is missing.
     */
    private View getFunSeatView() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17514);
        FunSeatContainerFragment panel = getTopPanelFragment();
        if (panel != null) {
            View seatContainerView = panel.getSeatContainerView();
            com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17514);
            return seatContainerView;
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17514);
        return null;
    }

    /**
     * Only a result code of 0 shows the gift reply bubble.
     */
    private void onSendGiftResult(LiveSendGiftResult result) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17531);
        if (result != null && result.getResult() == 0) {
            showGiftReplyBubble(result.getTargetUserIds());
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17531);
    }

    /**
     * Dismisses all PK dialogs and drops the delegate.
     */
    private void releaseCrossRoomPk() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17349);
        if (crossRoomPkDelegate != null) {
            crossRoomPkDelegate.dismissAllDialogs();
            crossRoomPkDelegate = null;
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17349);
    }

    /**
     * Plays the dynamic background effect. When the effect starts, the static cover is cleared and
     * its tag reset, so a later loadBackgroundImage with the same URL will load it again. On error
     * the cover falls back to the pending tag image, when there is one.
     */
    private void bindCommonEffectView() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17401);
        if (walrusEffectView != null) {
            walrusEffectView.showEffect(effectInfo);
            walrusEffectView.setMStartBlock(new Function0() {
                @Override
                public Object invoke() {
                    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17198);
                    Unit unit = onEffectStart();
                    com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17198);
                    return unit;
                }

                public Unit onEffectStart() {
                    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17197);
                    if (getCoverImageView(LiveStudioFragment.this) != null) {
                        getCoverImageView(LiveStudioFragment.this).setImageBitmap(null);
                        getCoverImageView(LiveStudioFragment.this).setTag("");
                    }
                    com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17197);
                    return null;
                }
            });
            walrusEffectView.setMErrorBlock(new Function1() {
                @Override
                public Object invoke(Object obj) {
                    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17200);
                    Unit unit = invoke((String) obj);
                    com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17200);
                    return unit;
                }

                public Unit invoke(String errorMsg) {
                    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17199);
                    if (getCoverImageView(LiveStudioFragment.this) != null && !TextUtils.isEmptyOrNull(getPendingTag(LiveStudioFragment.this))) {
                        LZImageLoader.getInstance().displayImage(
                                getPendingTag(LiveStudioFragment.this),
                                getCoverImageView(LiveStudioFragment.this)
                        );
                    }
                    com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17199);
                    return null;
                }
            });
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17401);
    }

    static long getPendingUserId(LiveStudioFragment fragment) {
        return fragment.pendingUserId;
    }

    static boolean callQueryTopicForLive(LiveStudioFragment fragment, View view) {
        return fragment.queryTopicForLive(view);
    }

    /**
     * Returns null when the top panel fragment is missing.
     */
    private ViewGroup getFunSeatGroup() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17515);
        FunSeatContainerFragment panel = getTopPanelFragment();
        if (panel != null) {
            ViewGroup seatsContainer = panel.getSeatsContainer();
            com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17515);
            return seatsContainer;
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17515);
        return null;
    }

    /**
     * Opens the user card with user type 2.
     */
    private Unit onSeatTick(Long pos) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17530);
        showUserCardById(pos, 2);
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17530);
        return null;
    }

    /**
     * Resets and drops the delegate, so the next use rebinds it to the current room.
     */
    private void releaseDolphinDelegate() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17345);
        if (dolphinViewDelegate != null) {
            dolphinViewDelegate.reset();
            dolphinViewDelegate = null;
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17345);
    }

    /**
     * Shows a guide and posts palace events as it appears and disappears. The same region event
     * object is reused, with its click region set to true on show and false on dismiss. The click
     * callbacks do nothing and allow the target click.
     */
    private void showSeatGuide(PPGuide guide, int targetViewId, int topMargin) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17307);
        final LivePalaceSeatClickRegionEvent event = new LivePalaceSeatClickRegionEvent();
        guide.setViewListener(new PPGuide.onGuideViewListenter() {
            @Override
            public void onDimiss() {
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17168);
                setGuideViewer(LiveStudioFragment.this, null);
                EventBus.getDefault().post(new LivePalaceGameResultEffectPlay(2));
                EventBus.getDefault().post(new LivePalaceGameGiftSecondSelectEvent(false));
                event.setClickRegion(false);
                EventBus.getDefault().post(event);
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17168);
            }

            @Override
            public void onShow(IGuideViewer guideViewer) {
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17167);
                event.setClickRegion(true);
                EventBus.getDefault().post(event);
                View targetView = guideViewer.findViewById(targetViewId);
                if (targetView instanceof IBaseGudieView) {
                    ((IBaseGudieView) targetView).onReadySeatGuide();
                    ((IBaseGudieView) targetView).setViewTopMargin(topMargin);
                }
                setGuideViewer(LiveStudioFragment.this, guideViewer);
                EventBus.getDefault().post(new LivePalaceGameResultEffectPlay(1));
                EventBus.getDefault().post(new LivePalaceGameGiftSecondSelectEvent(true));
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17167);
            }
        }).setClickListener(new PPGuide.OnGuideListenter() {
            @Override
            public void onAfterClickTargView(IGuideViewer guideViewer) {
            }

            @Override
            public boolean onBeforClickTargView(IGuideViewer guideViewer) {
                return false;
            }
        }).show();
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17307);
    }

    static ViewGroup getRootContainer(LiveStudioFragment fragment) {
        return fragment.rootContainer;
    }

    static void callShowUserCard(LiveStudioFragment fragment, LiveUser user) {
        fragment.showUserCard(user);
    }

    /**
     * Applies only to this room. A positive casting id shows or updates the panel; otherwise it is
     * removed.
     */
    private void onCastScreenInfoChanged(LiveCastScreenInfo info) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17529);
        if (info != null && liveId == info.getLiveId()) {
            if (info.getScreenCastingId() > 0L) {
                showCastScreenPanel(info);
            } else {
                removeCastScreenFragment();
            }
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17529);
    }

    /**
     * Releases the dialog delegate and clears both dedupe keys.
     */
    private void releaseRoundPkDelegate() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17347);
        if (roundPkDialogDelegate != null) {
            roundPkDialogDelegate.release();
            roundPkDialogDelegate = null;
        }
        lastSessionStatusKey = "";
        lastRoundStatusKey = "";
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17347);
    }

    /**
     * Queues three palace guides with priorities 3, 8 and 9 in mode seven, and only when the
     * anchor view exists and the activity is alive.
     */
    private void showPalaceGuides() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17308);
        if (FunModeManager.getInstance().isModeSeven() && getActivity() != null && !getActivity().isFinishing() && extraView != null) {
            LivePalaceGameSeatGuideTask seatGuideTask = new LivePalaceGameSeatGuideTask(liveId, extraView);
            seatGuideTask.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel3());
            PopupTaskManager.instance.addPopupTask(seatGuideTask);
            LivePalaceGameGiftPanelGuideTask livePalaceGameGiftPanelGuideTask = new LivePalaceGameGiftPanelGuideTask(liveId, extraView);
            livePalaceGameGiftPanelGuideTask.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel8());
            PopupTaskManager.instance.addPopupTask(livePalaceGameGiftPanelGuideTask);
            LivePalaceGameOverGuideTask livePalaceGameOverGuideTask = new LivePalaceGameOverGuideTask(liveId, extraView);
            livePalaceGameOverGuideTask.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel9());
            PopupTaskManager.instance.addPopupTask(livePalaceGameOverGuideTask);
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17308);
    }

    static LiveIToobarRenderView getToolbarView(LiveStudioFragment fragment) {
        return fragment.toolbarView;
    }

    static void callStartLiveLogic(LiveStudioFragment fragment) {
        fragment.startLiveLogic();
    }
    private View loadingMaskView;

    private ValueAnimator valueAnimator;
    private View palaceGuideAnchorView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Removes the pending task from the tip when both exist.
     */
    private void cancelTipDismiss() {
        MethodTracer.i(17314);
        if (tipView != null && deferredRefreshTask != null) {
            tipView.removeCallbacks(deferredRefreshTask);
        }
        MethodTracer.o(17314);
    }

    /**
     * Resets the quick-gift button when the delegate exists.
     */
    private void refreshDolphinView() {
        MethodTracer.i(17343);
        if (dolphinViewDelegate != null) {
            dolphinViewDelegate.resetQuickGiftButton();
        }
        MethodTracer.o(17343);
    }

    /**
     * Handles dolphin round events only in dolphin round mode. Session and round status events are
     * deduplicated by "sceneInstanceId_status": "12_SETTLED" twice runs once. Seat and role events
     * are always applied.
     */
    private void handleDolphinRoundEvent(PPDolphinRoundUiEvent event) {
        MethodTracer.i(17511);
        if (!FunModeManager.getInstance().isDolphinRoundMode()) {
            MethodTracer.o(17511);
            return;
        }

        if (event instanceof PPDolphinRoundUiEvent.SessionStatusChanged) {
            PPDolphinRoundUiEvent.SessionStatusChanged sessionEvent = (PPDolphinRoundUiEvent.SessionStatusChanged) event;
            DolphinRoundSessionStatus sessionStatus = sessionEvent.getSessionData().getStatus();
            // Skip repeated events for the same scene and status
            String dedupeKey = sessionEvent.getSceneInstanceId() + "_" + sessionStatus;
            if (dedupeKey.equals(lastSessionStatusKey)) {
                MethodTracer.o(17511);
                return;
            }
            lastSessionStatusKey = dedupeKey;
            // Only SETTLED reaches the dialog delegate; SETTLED and ENDED both clear the scorer
            // seats' role.
            if (sessionStatus == DolphinRoundSessionStatus.SETTLED) {
                getOrCreateRoundPkDelegate().onSessionStatusChanged(sessionStatus, dolphinRoundPkViewModel);
            }
            if (sessionStatus == DolphinRoundSessionStatus.SETTLED || sessionStatus == DolphinRoundSessionStatus.ENDED) {
                if (dolphinViewDelegate != null) {
                    dolphinViewDelegate.refreshScorerSeats(null);
                }
            }
        } else if (event instanceof PPDolphinRoundUiEvent.ScorerSeatsChanged) {
            // The seats are first shown, creating the delegate if needed, then updated with the
            // new list.
            List seatList = ((PPDolphinRoundUiEvent.ScorerSeatsChanged) event).getSeats();
            releaseDolphinSeat();
            if (dolphinViewDelegate != null) {
                dolphinViewDelegate.updateScorerSeats(seatList);
            }
        } else if (event instanceof PPDolphinRoundUiEvent.RoundStatusChanged) {
            PPDolphinRoundUiEvent.RoundStatusChanged roundEvent = (PPDolphinRoundUiEvent.RoundStatusChanged) event;
            DolphinRoundModel roundData = roundEvent.getRoundData();
            DolphinRoundStatus roundStatus = roundData.getStatus();
            String dedupeKey = roundEvent.getSceneInstanceId() + "_" + roundStatus;

            if (dedupeKey.equals(lastRoundStatusKey)) {
                MethodTracer.o(17511);
                return;
            }
            lastRoundStatusKey = dedupeKey;

            long singerUserID = roundData.getSingerUserID();
            // During singing by someone other than the user, the quick-gift button targets the
            // singer; otherwise it is reset.
            if (roundStatus.isSingingPhase() && singerUserID != LoginUserInfoUtil.getUserId()) {
                updateDolphinSeat(singerUserID);
            } else {
                refreshDolphinView();
            }
            DolphinRoundTeamType grabTeam = roundData.getGrabTeam();
            getOrCreateRoundPkDelegate().onRoundStatusChanged(roundStatus, grabTeam, dolphinRoundPkViewModel);
            // While singing, lucky-bag notices, relation effects and enter notices are cleared.
            if (dolphinRoundPkViewModel != null && dolphinRoundPkViewModel.isSinging()) {
                if (luckBagNoticeView != null) {
                    luckBagNoticeView.release();
                }
                if (userRelationLayout != null) {
                    userRelationLayout.clearEffects();
                }
                if (enterRoomNoticeView != null) {
                    enterRoomNoticeView.hideView();
                }
            }
        } else if (event instanceof PPDolphinRoundUiEvent.RoleChanged) {
            DolphinRoundRole role = ((PPDolphinRoundUiEvent.RoleChanged) event).getRole();
            if (dolphinViewDelegate != null) {
                dolphinViewDelegate.refreshScorerSeats(role);
            }
        }
        MethodTracer.o(17511);
    }

    /**
     * Update listener for toggleChatExpand; it writes each animated integer as the chat height.
     */
    private void updateChatContainerHeight(ValueAnimator animator) {
        MethodTracer.i(17544);
        ViewGroup.LayoutParams layoutParams = chatContainerView.getLayoutParams();
        layoutParams.height = (int) animator.getAnimatedValue();
        chatContainerView.setLayoutParams(layoutParams);
        MethodTracer.o(17544);
    }

    /**
     * Removes the panel fragment when present and hides its container; the view model is reset in
     * every case.
     */
    private void removeCastScreenFragment() {
        MethodTracer.i(17379);
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.flCastScreenContainer);
        if (fragment != null) {
            Logz.tag("tag_live_cast_screen_tool").i("removeCastScreenFragment");
            getChildFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
            if (castScreenContainerView != null) {
                castScreenContainerView.setVisibility(View.GONE);
            }
        }
        if (castScreenViewModel != null) {
            castScreenViewModel.reset();
        }
        MethodTracer.o(17379);
    }

    /**
     * Anchors a guide on the palace gift area. The offset is the status bar plus 56 dp, plus the
     * bottom margin, plus two column heights. For example, a 248 px tool height, 30 px margin and
     * 100 px columns give 478.
     */
    private void showPalaceGiftSendGuide() {
        MethodTracer.i(17305);
        adjustPalaceGuideLayout();
        if (getActivity() == null || getActivity().isFinishing() || palaceGuideAnchorView == null) {
            MethodTracer.o(17305);
            return;
        }
        palaceGuideAnchorView.setVisibility(View.VISIBLE);
        PPGuide guide = PPGuide.ofActivity(getActivity())
                .setTargetView(palaceGuideAnchorView)
                .setCornerRadius(ViewUtils.dpToPx(30.0F))
                .setLayoutRes(R.layout.live_room_palace_game_gift_send_guide_layout);
        if (getContext() == null) {
            MethodTracer.o(17305);
            return;
        }
        int toolHeight = CommonStatusBarUtil.getStatusBarHeight(getContext()) + ViewUtils.dpToPx(56.0F);
        int offsetY = toolHeight + LivePalaceConstant.getBottomMargin() + LivePalaceConstant.getColumnHeight() * 2;
        showSeatGuide(guide, R.id.mPalaceGameGiftSendGuideView, offsetY);
        MethodTracer.o(17305);
    }

    // Accessors used by nested classes
    static LiveInputComponent.IPresenter getInputPresenter(LiveStudioFragment fragment) {
        return fragment.inputPresenter;
    }

    static void callRefreshLiveViews(LiveStudioFragment fragment) {
        fragment.refreshLiveViews();
    }

    /**
     * Tells the game service the keyboard is closed, hides the input, shows the entry bar and
     * unpins chat from the bottom.
     */
    private void resetInputState() {
        MethodTracer.i(17393);
        ((RoomGamePlatformServiceDelegate) RoomGamePlatformService.instance.getActivityContract(requireActivity()))
                .setIsSoftKeyboardOpen(false);
        if (toolbarView != null) {
            toolbarView.hideInput();
            toolbarView.setEditVisible(true);
        }
        if (bottomPanelView != null) {
            bottomPanelView.setVisibility(View.VISIBLE);
        }
        if (chatContainerView != null) {
            chatContainerView.setListAtBottom(false);
        }
        MethodTracer.o(17393);
    }

    /**
     * Animates chat between 56 dp and 190 dp. The target is chosen before the flag flips: a
     * collapsed area at height 0 grows to 56 dp, the next tap to 190 dp. The end listener reads
     * the flag after the flip.
     */
    private void toggleChatExpand(View view) {
        MethodTracer.i(17543);
        CobraClickReport.startTrace(view);

        if (chatContainerView != null) {
            int currentHeight = chatContainerView.getHeight();
            int targetHeight = chatCollapsed ? ViewUtils.dpToPx(56.0F) : ViewUtils.dpToPx(190.0F);
            chatHeightAnimator = ValueAnimator.ofInt(currentHeight, targetHeight);
            chatHeightAnimator.addUpdateListener(this::updateChatContainerHeight);
            chatHeightAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    updateChatTopVisibility(chatCollapsed);
                }
            });
            chatHeightAnimator.setDuration(300);
            chatHeightAnimator.start();

            chatCollapsed = !chatCollapsed;
            chatToggleText.setText(getString(chatCollapsed ? R.string.live_chat_collapse : R.string.live_chat_expand));
            iconTextView.setRotation(chatCollapsed ? 0f : 180f);
            chatContainerView.setEdgeFadingEnabled(chatCollapsed);
            if (!chatCollapsed) {
                updateChatTopVisibility(false);
            }
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(17543);
    }

    static LiveChatTopView getChatTopView(LiveStudioFragment fragment) {
        return fragment.chatTopView;
    }

    static void callUpdateSeatLayout(LiveStudioFragment fragment, boolean visible, boolean animated, boolean forced) {
        fragment.updateSeatLayout(visible, animated, forced);
    }

    /**
     * Keeps the inflated stub for removeVotePanel and commits the panel into its container.
     */
    private void showVotePanelFragment(FragmentTransaction fragmentTransaction, ViewStub stub, View inflated) {
        MethodTracer.i(17538);
        loadingMaskView = stub;
        LiveVotePanelFragment votePanelFragment = new LiveVotePanelFragment();
        fragmentTransaction.replace(R.id.live_vote_panel_fragment_container, votePanelFragment)
                .commitAllowingStateLoss();
        MethodTracer.o(17538);
    }

    /**
     * Returns false with no cached room or state -1. It returns true otherwise, but queries the
     * topic only when the state is not 0.
     */
    private boolean queryTopicForLive(View target) {
        MethodTracer.i(17312);
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        if (live == null || live.state == -1) {
            MethodTracer.o(17312);
            return false;
        }
        if (live.state != 0) {
            roomInfoPlatformService.queryTopic(liveId,
                    (legendType, legendTitle, legendContent) ->
                            showBulletinDialog(target, legendType, legendTitle, legendContent));
        }
        MethodTracer.o(17312);
        return true;
    }

    static LiveDanmuPresenter getDanmuPresenter(LiveStudioFragment fragment) {
        return fragment.danmuPresenter;
    }

    static void callInputVisibilityChanged(LiveStudioFragment fragment, boolean visible) {
        fragment.onInputVisibilityChanged(visible);
    }

    private void placeholderHook() {
    }

    /**
     * Scrolls chat to its newest message immediately.
     */
    private void clearChatMessages() {
        MethodTracer.i(17548);
        if (chatContainerView != null) {
            chatContainerView.scrollToBottomNow();
        }
        MethodTracer.o(17548);
    }

    /**
     * Cancels the join-seat guide through the fragment-scoped view model.
     */
    private void cancelJoinSeatGuide() {
        MethodTracer.i(17262);
        new ViewModelProvider(this).get(LiveJoinSeatGuideViewModel.class).cancelJoinGuide();
        MethodTracer.o(17262);
    }

    /**
     * Requires an attached activity; opens the card with the given user type.
     */
    private void showUserCardById(long userId, int userType) {
        MethodTracer.i(17441);
        if (getActivity() == null) {
            MethodTracer.o(17441);
            return;
        }
        LiveStartUserCardHelper.startUserCardWithType(getActivity(), userId,
                LivePlayerHelper.getInstance().getLiveId(),
                LivePlayerHelper.getInstance().getHostId(),
                userType);
        MethodTracer.o(17441);
    }

    static LiveExitDialog getExitDialog(LiveStudioFragment fragment) {
        return fragment.exitDialog;
    }

    static void callRefreshToolbar(LiveStudioFragment fragment) {
        fragment.refreshToolbar();
    }

    private void bindChatGuideView(ViewStub stub, View inflated) {
        MethodTracer.i(17532);
        chatGuideView = inflated.findViewById(R.id.iv_chat_guide);
        MethodTracer.o(17532);
    }

    /**
     * Mirrors registerNotifications and also removes the global layout listener.
     */
    private void unregisterNotifications() {
        MethodTracer.i(17253);
        NotificationCenter.getInstance().removeObserver("live_state", this);
        NotificationCenter.getInstance().removeObserver("check_permission", this);
        NotificationCenter.getInstance().removeObserver("updateMessageState", this);
        removeGlobalLayoutListener();
        MethodTracer.o(17253);
    }

    /**
     * Opens the card without a user type and then closes the input panel.
     */
    private void showUserCard(LiveUser user) {
        MethodTracer.i(17442);
        if (getActivity() == null) {
            MethodTracer.o(17442);
            return;
        }
        LiveStartUserCardHelper.startUserCard(getActivity(), user.id,
                LivePlayerHelper.getInstance().getLiveId(),
                LivePlayerHelper.getInstance().getHostId());
        dismissInputPanel();
        MethodTracer.o(17442);
    }

    static ViewGroup getOverlayContainer(LiveStudioFragment fragment) {
        return fragment.contentContainer;
    }

    static void callUpdateGameLayout(LiveStudioFragment fragment, boolean visible, boolean animated) {
        fragment.updateGameLayout(visible, animated);
    }

    /**
     * Fades emptyView from 1 to 0 in 300 ms. fadeOutStarted makes this run once per show, and the
     * lock stays held until the end listener. At the end the gift panel view is removed from the
     * overlay when present, and the loading view hidden.
     */
    private synchronized void hideWithAnimation() {
        MethodTracer.i(17450);
        if (!fadeOutStarted) {
            lock.lock();
            fadeOutStarted = true;
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(emptyView, "alpha", 1.f, 0.5f, 0.f));
            DemotionUtil.checkDemotion();
            animatorSet.setDuration(300).start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    MethodTracer.i(17207);
                    super.onAnimationEnd(animation);
                    if (LiveStudioFragment.getOverlayContainer(LiveStudioFragment.this)
                            .indexOfChild(LiveStudioFragment.getGiftPanelView(LiveStudioFragment.this)) != -1) {
                        LiveStudioFragment.getOverlayContainer(LiveStudioFragment.this)
                                .removeView(LiveStudioFragment.getGiftPanelView(LiveStudioFragment.this));
                        if (LiveStudioFragment.getLoadingView(LiveStudioFragment.this) != null) {
                            LiveStudioFragment.getLoadingView(LiveStudioFragment.this).setVisibility(View.GONE);
                        }
                    }
                    animatorSet.removeAllListeners();
                    LiveStudioFragment.getFragmentLock(LiveStudioFragment.this).unlock();
                    MethodTracer.o(17207);
                }
            });
        }
        MethodTracer.o(17450);
    }

    /**
     * Only a LiveJoinSeatGuideView is kept and shown.
     */
    private void bindJoinSeatGuideView(ViewStub stub, View inflated) {
        MethodTracer.i(17533);
        if (inflated instanceof LiveJoinSeatGuideView) {
            joinSeatGuideView = (LiveJoinSeatGuideView) inflated;
            joinSeatGuideView.show();
        }
        MethodTracer.o(17533);
    }

    /**
     * Removes the listener only when both it and rootLayout are set.
     */
    private void removeGlobalLayoutListener() {
        MethodTracer.i(17287);
        if (layoutListener != null && rootLayout != null) {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        MethodTracer.o(17287);
    }
    /**
     * Delay before the deferred restore, and the minimum gap checked inside it.
     */
    private static final long REQUEST_INTERVAL = 1500L;
    private final LiveCrossRoomPKDialogDelegate.Host crossRoomPkDialogHost;

    /**
     * Resumes room components. When the screen is locked, the presenters resume now and the rest
     * is deferred 1500 ms on the executor; an earlier deferred run is cancelled. Otherwise
     * everything resumes inline: presenters start their logic, comment polling restarts, bubble
     * effects load when the cache is empty and the room config is requested.
     */
    private void restoreLiveState() {
        if (PhoneThemis.isScreenLocked(ApplicationContext.getAppContext())) {
            resumeLiveComponents();
            lastEventTime = System.currentTimeMillis();
            Runnable runnable = pendingRunnable;
            if (runnable != null) {
                MyTaskExecutor.INSTANCE.cancel(runnable);
            }
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    // The deferred run is skipped when the time from getPkRequestId is within the
                    // last 1500 ms.
                    if (System.currentTimeMillis() - getPkRequestId(LiveStudioFragment.this) < REQUEST_INTERVAL) {
                        return;
                    }
                    // spin until no request is still running
                    while (true) {
                        if (!(getRequestCounter(LiveStudioFragment.this).get() != 0)) {
                            break;
                        }
                        continue;
                    }
                    performDelayedRestore(LiveStudioFragment.this);
                }
            };
            MyTaskExecutor.INSTANCE.executeDelayed(pendingRunnable, REQUEST_INTERVAL);
        } else {
            isPanelVisible = false;
            LiveMainPresenter liveMainPresenter = mainPresenter;
            if (liveMainPresenter != null) {
                liveMainPresenter.onResume();
                mainPresenter.onStartLogic();
            }
            LiveDanmuPresenter liveDanmuPresenter = danmuPresenter;
            if (liveDanmuPresenter != null) {
                liveDanmuPresenter.onResume();
            }
            LiveChatContainerView liveChatContainerView = chatContainerView;
            if (liveChatContainerView != null) {
                liveChatContainerView.onResume();
            }
            LiveEffectPlayFragment effectPlayFragment = getEffectPlayFragment();
            if (effectPlayFragment != null) {
                effectPlayFragment.setPaused(false);
            }
            IViewLifeCyclePresenter livePresenter = this.commentPresenter;
            if (livePresenter != null) {
                livePresenter.onResume();
                commentPresenter.startPoll();
            }
            EnterLiveRoomNoticeView enterLiveRoomNoticeView = enterRoomNoticeView;
            if (enterLiveRoomNoticeView != null) {
                enterLiveRoomNoticeView.resume();
            }
            LuckBagMsgNoticeView luckBagMsgNoticeView = luckBagNoticeView;
            if (luckBagMsgNoticeView != null) {
                luckBagMsgNoticeView.onResume();
            }
            LiveWidgetPresenter widgetPresenter = this.widgetPresenter;
            if (widgetPresenter != null) {
                widgetPresenter.onStartLogic();
            }
            if (!LiveBubbleEffectCache.getInstance().hasEffects()) {
                loadBubbleEffects();
            }
            LiveConfigViewModel liveConfigViewModel = configViewModel;
            if (liveConfigViewModel != null) {
                liveConfigViewModel.requestLiveConfig(liveId);
            }
        }
    }

    static ImageView getCoverImageView(LiveStudioFragment fragment) {
        return fragment.coverImage;
    }

    /**
     * On the lottery-guide entry path, before the guide check has run, only the lottery dialog is
     * started. Otherwise the guide flow, seat guide, coupon task, lottery and free-gift guide run
     * in that order.
     */
    private void checkCoupon() {
        if (LivePlayerHelper.getInstance().getSeatCount() == LiveFromType.LOTTERY_GUIDE.getFromType() && !checkedOnce) {
            showLotteryDialog(!checkedOnce);
            LivePlayerHelper.getInstance().setGuideVisible(true);
            PopupTaskManager.instance.resumePausedTask(LiveUseCouponPopupTask.class);
            return;
        }
        startGuideFlow();
        if (shouldShowSeatGuide()) {
            showSeatGuide();
        }
        LivePlayerHelper.getInstance().setGuideVisible(true);
        PopupTaskManager.instance.resumePausedTask(LiveUseCouponPopupTask.class);
        showLotteryDialog(false);
        requestFreeGiftGuide(false);
    }

    /**
     * Clicking the guide lets it dismiss itself through its own click handler.
     */
    private void dismissSeatGuide() {
        if ((joinSeatGuideView != null) && (joinSeatGuideView.getVisibility() == View.VISIBLE)) {
            joinSeatGuideView.performClick();
        }
    }

    /**
     * Shares only with a live activity that is not destroyed and an existing share component.
     * Returns null for Kotlin.
     */
    private Unit shareLiveRoom(LiveRoomShareEvent event, String sessionId, String description, String liveName) {
        if ((getActivity() == null) || (getActivity().isFinishing())) {
            return null;
        }
        if (getActivity().isDestroyed()) {
            return null;
        }
        if (inviteShareComponent != null) {
            inviteShareComponent.showInviteDialog(new PPSimpleShareLiveInfo(LivePlayerHelper.getInstance().getOnlineCount(), LivePlayerHelper.getInstance().getLiveId(), sessionId, description, liveName, event.getSource()));
        }
        return null;
    }

    /**
     * Removes the vote fragment and hides the stub kept by showVotePanelFragment.
     */
    private void removeVotePanel() {
        Fragment fragment = getChildFragmentManager().findFragmentById(com.dorvinia.cylavik.livebusiness.R.id.live_vote_panel_fragment_container);
        if (fragment != null) {
            Logz.tag("tag_live_vote_tool").i("removeVotePanelFragment");
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            if (loadingMaskView != null) {
                loadingMaskView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The widget presenter is started from a posted runnable so it runs after the current
     * main-thread work.
     */
    private void startLiveLogic() {
        if (mainPresenter != null) {
            mainPresenter.onStartLogic();
            lastEventTime = System.currentTimeMillis();
        }
        MyTaskExecutor.INSTANCE.postToMain(new Runnable() {
            @Override
            public void run() {
                if (getWidgetPresenter(LiveStudioFragment.this) != null) {
                    getWidgetPresenter(LiveStudioFragment.this).onStartLogic();
                }
            }
        });
        if (!LiveBubbleEffectCache.getInstance().hasEffects()) {
            loadBubbleEffects();
        }
    }

    static View getContentView(LiveStudioFragment fragment) {
        return fragment.contentView;
    }

    /**
     * Registers every fun-mode observer once per view model instance. The switch observer keeps
     * lastFunMode so the enter-fun-mode work runs only on a false-to-true change. Other LiveData
     * go to small handlers.
     */
    private void observeFunMode(FunModeViewModel viewModel) {
        viewModel.getFunSwitchLiveData().observe(getViewLifecycleOwner(), new Observer() {
            private boolean lastFunMode = false;

            public void onFunSwitchChanged(LiveFunSwitch liveFunSwitch) {
                boolean isFunMode = liveFunSwitch.isFunMode;
                if (isFunMode) {
                    Logz.i("onFunModeChanged = %s", "\u5df2\u7ecf\u5207\u6362\u4e3a\u5a31\u4e50\u6a21\u5f0f");
                    // Entering fun mode: refresh the toolbar icon and background, run the refresh
                    // task, mark mini mode when the room changed, and report entertainment.
                    if (!lastFunMode) {
                        if (getToolbarRenderView(LiveStudioFragment.this) != null) {
                            getToolbarRenderView(LiveStudioFragment.this).setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_slim);
                        }
                        if (!liveFunSwitch.isFirstAssistRequest) {
                            refreshGameBackground();
                        }
                        runRefreshTask(LiveStudioFragment.this);
                        if (getStartTime(LiveStudioFragment.this) != liveId) {
                            setSwitchTime(LiveStudioFragment.this, liveId);
                            setInMiniMode(LiveStudioFragment.this, true);
                        }
                        if (isSeatPanelOpen(LiveStudioFragment.this)) {
                            handleSeatPanelOnFunMode(LiveStudioFragment.this);
                        }
                        UmsAgent.onEvent(getContext(), "EVENT_LIVE_ENTERTAINMENT");
                    }
                } else {
                    Logz.i("onFunModeChanged = %s", "\u5df2\u7ecf\u5207\u6362\u4e3a\u975e\u5a31\u4e50\u6a21\u5f0f");
                    // Leaving fun mode shows guides, resumes coupons, closes LiveDoFunActivity
                    // screens and exits mini mode.
                    LivePlayerHelper.getInstance().setGuideVisible(true);
                    PopupTaskManager.instance.resumePausedTask(LiveUseCouponPopupTask.class);
                    if (!liveFunSwitch.isSlideRoomHandleClose) {
                        ShowUtils.showToastResIfValid(getContext(), com.dorvinia.cylavik.livebusiness.R.string.live_fun_mode_disenble);
                    }
                    if (getToolbarRenderView(LiveStudioFragment.this) != null) {
                        getToolbarRenderView(LiveStudioFragment.this).setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_slim);
                    }
                    FunModeManager.getInstance().setFunOpen(false);
                    for (Activity activity : (List<Activity>) ActivityTaskManager.getInstance().findActivities(LiveDoFunActivity.class)) {
                        activity.finish();
                    }
                    setInMiniMode(LiveStudioFragment.this, false);
                    onExitFunMode(LiveStudioFragment.this);
                }
                if (getWidgetPresenter(LiveStudioFragment.this) != null) {
                    getWidgetPresenter(LiveStudioFragment.this).setWidgetEnabled(liveFunSwitch.isFunMode);
                }
                if (!isInitialized(LiveStudioFragment.this)) {
                    refreshGameBackground();
                }
                setSlidePrepared(LiveStudioFragment.this, false);
                refreshFunModeViews(LiveStudioFragment.this, false, false);
                onPkBtnShow(LivePKHelper.INSTANCE.isRoundActive());
                // The room type posted is 1 in fun mode and 0 otherwise.
                EventBus.getDefault().post(new LiveRoomTypeEvent(liveId, liveFunSwitch.isFunMode ? 1 : 0));
                lastFunMode = liveFunSwitch.isFunMode;
                if (isRoundPk(LiveStudioFragment.this) && liveFunSwitch.isFunMode && FunModeManager.getInstance().isModeTwo()) {
                    onRoundPkFunMode(LiveStudioFragment.this);
                }
                refreshAfterFunSwitch(LiveStudioFragment.this);
                // Fun mode type 8 hides the content container; any other type shows it and
                // restores chat height.
                if (liveFunSwitch.funModeType == 8) {
                    if (getContentContainer(LiveStudioFragment.this) != null) {
                        getContentContainer(LiveStudioFragment.this).setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (getContentContainer(LiveStudioFragment.this) != null) {
                        getContentContainer(LiveStudioFragment.this).setVisibility(View.VISIBLE);
                    }
                    recoverChatHeight();
                }
                if (getChatTopView(LiveStudioFragment.this) != null) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getChatTopView(LiveStudioFragment.this).getLayoutParams();
                    // The chat top view sits 68 dp down in round PK mode and 10 dp otherwise.
                    if (liveFunSwitch.isRoundPKMode()) {
                        layoutParams.setMargins(layoutParams.leftMargin, ViewUtils.dpToPx(68f), layoutParams.rightMargin, layoutParams.bottomMargin);
                    } else {
                        layoutParams.setMargins(layoutParams.leftMargin, ViewUtils.dpToPx(10f), layoutParams.rightMargin, layoutParams.bottomMargin);
                    }
                    getChatTopView(LiveStudioFragment.this).setLayoutParams(layoutParams);
                }
                updateRoundPkMode(LiveStudioFragment.this, liveFunSwitch.isFunMode && liveFunSwitch.isRoundPKMode());
            }

            @Override
            public void onChanged(Object value) {
                onFunSwitchChanged((LiveFunSwitch) value);
            }
        });
        viewModel.getCallChannelLiveData().observe(getViewLifecycleOwner(), channel -> onCallChannel(channel));
        viewModel.getVoteStatusLiveData().observe(getViewLifecycleOwner(), status -> onVoteStatusChanged(status));
        viewModel.getScreenCastingStatusLiveData().observe(getViewLifecycleOwner(), status -> onScreenCastingChanged(status));
        viewModel.getGameDataLiveData().observe(getViewLifecycleOwner(), data -> onRoomGameDataChanged(data));
        viewModel.getSwitchGameHideModeLiveData().observe(getViewLifecycleOwner(), hide -> onHideGameChanged(hide));
        viewModel.getGameHideEnableLiveData().observe(getViewLifecycleOwner(), state -> onHideGameState(viewModel, state));
        (viewModel.getCrossRoomPKInfoLiveData()).observe(getViewLifecycleOwner(), info -> updateCrossRoomPk(info));
        viewModel.collectUIEvent(getViewLifecycleOwner(), event -> onUiEvent(event));
    }

    /**
     * Created once with this fragment as its view.
     */
    private void initBanModePresenter() {
        if (banModePresenter == null) {
            banModePresenter = new LiveBanModePresenter();
            banModePresenter.setView(this);
        }
    }

    private void showMainPanel() {
        updateChatTopVisibility(true);
    }

    /**
     * The rank is hidden in mode seven, during fun-mode play, in mode six or while the emoji panel
     * is shown.
     */
    private void updateFunModeButton() {
        refreshGameBackground();
        if (FunModeManager.getInstance().isModeSeven() || isFunModePlaying()) {
            headRankView.setVisible(false);
        } else if (FunModeManager.getInstance().isModeSix()) {
            headRankView.setVisible(false);
        } else if (emojiPanelShown) {
            headRankView.setVisible(false);
        } else {
            headRankView.setVisible(true);
        }
    }

    /**
     * Resumes presenters and requests config, but unlike restoreLiveState it does not start logic,
     * comment polling or bubbles.
     */
    private void resumeLiveComponents() {
        isPanelVisible = false;
        LiveMainPresenter liveMainPresenter = mainPresenter;
        if (liveMainPresenter != null) {
            liveMainPresenter.onResume();
        }
        LiveDanmuPresenter liveDanmuPresenter = danmuPresenter;
        if (liveDanmuPresenter != null) {
            liveDanmuPresenter.onResume();
        }
        LiveChatContainerView liveChatContainerView = chatContainerView;
        if (liveChatContainerView != null) {
            liveChatContainerView.onResume();
        }
        LiveEffectPlayFragment effectPlayFragment = getEffectPlayFragment();
        if (effectPlayFragment != null) {
            effectPlayFragment.setPaused(false);
        }
        IViewLifeCyclePresenter livePresenter = commentPresenter;
        if (livePresenter != null) {
            livePresenter.onResume();
        }
        EnterLiveRoomNoticeView enterLiveRoomNoticeView = enterRoomNoticeView;
        if (enterLiveRoomNoticeView != null) {
            enterLiveRoomNoticeView.resume();
        }
        LuckBagMsgNoticeView luckBagMsgNoticeView = luckBagNoticeView;
        if (luckBagMsgNoticeView != null) {
            luckBagMsgNoticeView.onResume();
        }
        LiveConfigViewModel liveConfigViewModel = configViewModel;
        if (liveConfigViewModel != null) {
            liveConfigViewModel.requestLiveConfig(liveId);
        }
    }

    static Lock getFragmentLock(LiveStudioFragment fragment) {
        return fragment.lock;
    }
    /**
     * Dismissed by dismissGuideViewer when a level-2 mount enters.
     */
    private IGuideViewer guideViewer2;

    /**
     * Only stores the id; enterLiveRoom does the full rebinding.
     */
    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    // FlagX为true才请求查询关注的接口
    private boolean flagX = true;      //是否聊天栏收起


    /**
     * Queues one room-mode enter popup at priority 4, chosen in order: mode two, mode eight,
     * entertainment, sing (except mode ten), then other (except mode ten). An apply-mic guide at
     * priority 5 follows when the toolbar has its container. Nothing is queued without seats.
     */
    private void showEnterPopup() {
        MethodTracer.i(17490);

        ViewGroup funSeatContainer = getFunSeatGroup();
        if (funSeatContainer != null && getActivity() != null && !getActivity().isFinishing()
                && funSeatContainer.getChildCount() > 0) {
            LiveSharePreferencesUtil.clearRoomSeatFirstGuide();
            BasePopupTask definePopupTask;
            if (FunModeManager.getInstance().isModeTwo()) {
                definePopupTask = new LiveCrossRoomPkEnterPopupTask(liveId, rootLayout, getTopPanelFragment());
                definePopupTask.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel4());
                PopupTaskManager.instance.addPopupTask(definePopupTask);


            } else if (FunModeManager.getInstance().isModeEight()) {
                definePopupTask = new LiveMiniGameEnterPopupTask(liveId, rootLayout);
                definePopupTask.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel4());
                PopupTaskManager.instance.addPopupTask(definePopupTask);
            } else if (LiveModeManager.INSTANCE.isEntertainment()) {
                definePopupTask = new LiveEntertainmentEnterPopupTask(liveId, rootLayout);
                definePopupTask.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel4());
                PopupTaskManager.instance.addPopupTask(definePopupTask);
            } else if (LiveModeManager.INSTANCE.isSing() && !FunModeManager.getInstance().isModeTen()) {
                definePopupTask = new LiveSingEnterPopupTask(liveId, rootLayout, getTopPanelFragment());
                definePopupTask.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel4());
                PopupTaskManager.instance.addPopupTask(definePopupTask);
            } else if (!FunModeManager.getInstance().isModeTen()) {
                definePopupTask = new LiveOtherEnterPopupTask(liveId, funSeatContainer);
                definePopupTask.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel4());
                PopupTaskManager.instance.addPopupTask(definePopupTask);
            }
            if (toolbarView != null && toolbarView.getApplyMicConatiner() != null) {
                BasePopupTask definePopupTask5 = new LiveApplyMicGuideTask(liveId, toolbarView.getApplyMicConatiner());
                definePopupTask5.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel5());
                PopupTaskManager.instance.addPopupTask(definePopupTask5);
            }
        }
        MethodTracer.o(17490);
    }

    /**
     * Dismisses the second guide viewer when set.
     */
    private void dismissGuideViewer() {
        MethodTracer.i(17491);
        if (guideViewer2 != null) {
            guideViewer2.dismiss();
        }
        MethodTracer.o(17491);
    }

    /**
     * Adds the cast panel or updates it. Without a fragment the container is shown and replaced
     * directly, or inflated first with the commit in the listener.
     */
    private void showCastScreenPanel(LiveCastScreenInfo castInfo) {
        MethodTracer.i(17378);
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.flCastScreenContainer);
        if (fragment == null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
            if (castScreenContainerView != null) {
                Logz.tag("tag_live_cast_screen_tool").i("initCastScreenPanelFragment replace directly");
                castScreenContainerView.setVisibility(View.VISIBLE);
                fragmentTransaction.replace(R.id.flCastScreenContainer, LiveCastScreenPanelFragment.newInstance(castInfo)).commitAllowingStateLoss();
            } else {
                Logz.tag("tag_live_cast_screen_tool").i("initCastScreenPanelFragment inflate");
                ViewStub viewStub = rootLayout.findViewById(R.id.live_view_stub_cast_screen);
                viewStub.setOnInflateListener((stub, inflated) -> onCastScreenStubInflated(fragmentTransaction, castInfo, stub, inflated));
                viewStub.inflate();
            }
        } else if (fragment instanceof LiveCastScreenPanelFragment) {
            LiveCastScreenPanelFragment cast = (LiveCastScreenPanelFragment) fragment;
            cast.updateCastInfo(castInfo);
        }
        MethodTracer.o(17378);
    }

    /**
     * Returns the state unchanged after the seat check.
     */
    private int applyPlayerState(boolean playerReleased, int playerState) {
        MethodTracer.i(17396);
        stopPlayerIfNeeded(playerReleased, playerState);

        MethodTracer.o(17396);
        return playerState;
    }

    /**
     * Restarts the follow guide and checks the join-seat guide for liveId.
     */
    private void checkJoinSeatGuide() {
        MethodTracer.i(17261);
        LiveFollowGuideManager.getInstance().startGuide(liveId);
        LiveJoinSeatGuideViewModel liveJoinSeatGuideViewModel = new ViewModelProvider(this).get(LiveJoinSeatGuideViewModel.class);
        liveJoinSeatGuideViewModel.checkJoinGuide(liveId, liveId1 -> this.onLiveIdUpdated(liveId1));
        MethodTracer.o(17261);
    }

    /**
     * Only state 1 with a released player sets the seat limit to 0.
     */
    private void stopPlayerIfNeeded(boolean playerReleased, int state) {
        MethodTracer.i(17397);
        if (state == 1 && playerReleased) {
            LivePlayerHelper playerHelper = LivePlayerHelper.getInstance();
            playerHelper.setMaxSeats(0L);
        }

        MethodTracer.o(17397);
    }

    /**
     * Creates the presenter when needed and requests the guest operation. Returns Unit for Kotlin.
     */
    private Unit requestFunModeGuestOperation() {
        MethodTracer.i(17528);
        if (funSeatPresenter == null) {
            funSeatPresenter = new LiveFunSeatPresenter(this);
        }
        funSeatPresenter.requestLiveFunModeGuestOperation(liveId);
        MethodTracer.o(17528);
        return Unit.INSTANCE;
    }

    /**
     * Loads the coin balance only when logged in; otherwise the previous value remains.
     */
    private void loadLoginUserId() {
       MethodTracer.i(17247);
        /** 如果用户已经登录 **/
        if (LoginUserInfoUtil.isLoggedIn()) {
            currentPage = LoginUserInfoUtil.getWalletCoin();
        }
       MethodTracer.o(17247);
    }

    /**
     * Scales the chat area as the panel slides. The scale is (value + height) × 0.8 / height +
     * 0.2. With height 200: -200 gives 0.2, -100 gives 0.6, 0 gives 1.0. Height 0 skips scaling.
     */
    private void updateSeatAnimation(FunSeatContainerFragment topPanelFragment, int defaultHeight,
                                         ValueAnimator animation) {
        MethodTracer.i(17534);
        int topPaddingGap = (int) animation.getAnimatedValue();
        if (topPanelFragment != null) {
            topPanelFragment.updateTopPanel(topPaddingGap, true);
        }
        if (defaultHeight != 0) {
            float scale = (topPaddingGap + defaultHeight) * 0.8F / defaultHeight + 0.2F;
            if (bottomLayout != null) {
                bottomLayout.setScaleY(scale);
            }
        }

        MethodTracer.o(17534);
    }

    /**
     * Hides the subscribe text when the value from getOnlineCount matches the current user. Does
     * nothing before titleText is bound.
     */
    public void refreshLoginVisibility() {
        MethodTracer.i(17394);
        if (titleText == null) {
            MethodTracer.o(17394);
            return;
        }

        PPRxDB.rxGetDBData(new PPRxDB.RxGetDBDataListener() {
            @Override
            public Boolean getData() {
                MethodTracer.i(17188);
                Boolean isSelfRoom = UserUtil.isCurrentUser(LivePlayerHelper.getInstance().getOnlineCount()) || LiveUser.isLoginUser(LivePlayerHelper.getInstance().getOnlineCount());
                MethodTracer.o(17188);
                return isSelfRoom;
            }

            @Override
            public void onFail() {
                //do noting
            }

            @Override
            public void onSucceed(Object o) {
                MethodTracer.i(17189);
                boolean isSelfRoom = (boolean) o;
                if (isSelfRoom) {
                    getTitleTextView(LiveStudioFragment.this).setVisibility(View.GONE);
                } else {
                    getTitleTextView(LiveStudioFragment.this).setVisibility(View.VISIBLE);
                }
                MethodTracer.o(17189);
            }
        });
        MethodTracer.o(17394);
    }


    /**
     * Same check for a given user id. The callback receives the result, and false on failure.
     */
    public void checkLoginVisibility(long userId, final SimpleValueCallback valueCallback) {
        MethodTracer.i(17395);
        if (titleText == null) {
            valueCallback.onValue(false);
        }

        PPRxDB.rxGetDBData(new PPRxDB.RxGetDBDataListener() {
            @Override
            public Boolean getData() {
                MethodTracer.i(17192);
                Boolean isSelfRoom = UserUtil.isCurrentUser(userId) || LiveUser.isLoginUser(userId);
                MethodTracer.o(17192);
                return isSelfRoom;
            }

            @Override
            public void onFail() {
                MethodTracer.i(17194);
                valueCallback.onValue(false);
                MethodTracer.o(17194);
            }

            @Override
            public void onSucceed(Object o) {
                MethodTracer.i(17195);
                boolean isSelfRoom = (boolean) o;
                if (isSelfRoom) {
                    getTitleTextView(LiveStudioFragment.this).setVisibility(View.GONE);
                } else {
                    getTitleTextView(LiveStudioFragment.this).setVisibility(View.VISIBLE);
                }
                if (valueCallback != null) {
                    valueCallback.onValue(isSelfRoom);
                }

                MethodTracer.o(17195);
            }
        });
        MethodTracer.o(17395);
    }

    /**
     * The child's old parent loses all its views, not only the child. The follow guide is then
     * marked ended.
     */
    public void attachViewToContainer(View childView) {
        MethodTracer.i(17463);
        if (childView != null) {
            ViewGroup oldParent = (ViewGroup) childView.getParent();
            if (oldParent != null) {
                oldParent.removeAllViews();
            }
            contentContainer.addView(childView);
        }
        LiveFollowGuideManager.getInstance().setEnded(true);
        MethodTracer.o(17463);
    }

    /**
     * Refreshes the background without forcing.
     */
    public void refreshGameBackground() {
        MethodTracer.i(17402);
        updateGameBackground(false);
        MethodTracer.o(17402);
    }

    /**
     * Chooses the background by mode. Mode seven uses the game room image; fun-mode play uses the
     * mini-game config image; otherwise the effect is used on SDK above 26 when enabled, its type
     * is not 1 and it has a URL; else roomName is loaded as the cover.
     */
    public void updateGameBackground(boolean isForce) {
        MethodTracer.i(17403);
        if (coverImage != null) {
            if (FunModeManager.getInstance().isModeSeven()) {
                RoomGamePlatformService service = RoomGamePlatformService.instance;
                RoomGamePlatformServiceDelegate contractor = (RoomGamePlatformServiceDelegate) service.getActivityContract(((FragmentActivity) getContext()));
                loadBackgroundImage(contractor.getGameRoomBg());
            } else {
                if (isFunModePlaying() && funModeViewModel != null) {
                    ILiveRoomGameData roomGameData = (ILiveRoomGameData) funModeViewModel.getGameDataLiveData().getValue();
                    if (roomGameData instanceof LiveMiniGameInfo) {
                        LiveMiniGameInfo miniGameInfo = (LiveMiniGameInfo) roomGameData;
                        loadBackgroundImage(miniGameInfo.getConfigBg());
                    }
                } else {
                    if (Build.VERSION.SDK_INT > 26 && SettingMmkvUtils.isEffectEnabled() && effectInfo != null && effectInfo.getType() != 1 && !TextUtils.isNullOrEmpty(effectInfo.getUrl())) {
                        bindCommonEffectView();
                    } else {
                        loadBackgroundImage(roomName);
                    }
                }
            }
        }

        // isForce only sets the pending flag.
        if (isForce) {
            bgRefreshPending = true;
        }
        MethodTracer.o(17403);
    }

    /**
     * Must run before a background refresh to take effect.
     */
    public void setEffectInfo(String roomName, CommonEffectInfo effectInfo) {
        this.effectInfo = effectInfo;
        this.roomName = roomName;
    }

    /**
     * Ignored during fun-mode play. Only a change updates chat visibility: from false, a keyboard
     * open shows the board and hides the top view.
     */
    public void updateEmojiPanelState(boolean forceShowEmoji) {
        MethodTracer.i(17386);
        if(isFunModePlaying()){
            MethodTracer.o(17386);
            return;
        }
        boolean emojiPanelShow = toolbarView != null && toolbarView.isEmojiPanelShow();
        if (emojiPanelShown == (forceShowEmoji || emojiPanelShow)) {
            MethodTracer.o(17386);
            return;
        }
        emojiPanelShown = emojiPanelShow || forceShowEmoji;
        updateChatContainerVisibility(emojiPanelShown, true);
        updateChatTopVisibility(!forceShowEmoji);
        MethodTracer.o(17386);
    }

    /**
     * flagX makes the relation query one-shot. A zero id from either side keeps it pending for the
     * next call.
     */
    public void requestUserRelation() {
        MethodTracer.i(17268);
        if (!flagX) {
            MethodTracer.o(17268);
            return;
        }
        long onlineCount = LivePlayerHelper.getInstance().getOnlineCount();
        long userId = LoginUserInfoUtil.getUserId();
        if (onlineCount == 0 || userId == 0) {
            //如果id为0，当做没请求，下次继续，
            flagX = true;
            MethodTracer.o(17268);
            return;
        }
        flagX = false;
        if (userInfoViewModel != null) {
            ArrayList<Long> toUserIds = new ArrayList<>();
            toUserIds.add(onlineCount);
            userInfoViewModel.requestUserRelation(1, toUserIds, null);
        }
        MethodTracer.o(17268);
    }

    /**
     * Pins chat to the parent bottom left of the H5 column, 56 dp tall with a 56 dp bottom margin.
     * Shows the toolbar and marks chat expanded.
     */
    public void updateMiniGameChatLayout() {
        MethodTracer.i(17416);

        LiveRoomLogServiceProvider.getMiniGameLogger().i("updateMiniGameModeChatHeight");
        cancelValueAnimator();
        if (bottomLayout != null) {
            ViewGroup.LayoutParams layoutParams = bottomLayout.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams).topToBottom = -1;
                ((ConstraintLayout.LayoutParams) layoutParams).topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                ((ConstraintLayout.LayoutParams) layoutParams).bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                ((ConstraintLayout.LayoutParams) layoutParams).bottomToTop = -1;
                ((ConstraintLayout.LayoutParams) layoutParams).leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                ((ConstraintLayout.LayoutParams) layoutParams).leftToRight = -1;
                ((ConstraintLayout.LayoutParams) layoutParams).rightToRight = -1;
                ((ConstraintLayout.LayoutParams) layoutParams).rightToLeft = R.id.h5Container;
                ((ConstraintLayout.LayoutParams) layoutParams).bottomMargin = ViewUtils.dpToPx(56f);
            }
            bottomLayout.setLayoutParams(layoutParams);
        }
        if (toolbarLayout != null) {
            toolbarLayout.setVisibility(View.VISIBLE);
        }
        if (chatContainerView != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) chatContainerView.getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.height = ViewUtils.dpToPx(56.f);
            chatContainerView.setLayoutParams(layoutParams);
            chatContainerView.setEdgeFadingEnabled(Boolean.FALSE);
            updateChatTopVisibility(false);
        }
        chatCollapsed = false;
        chatToggleText.setText(getString(R.string.live_chat_expand));
        iconTextView.setRotation(180.0F);

        MethodTracer.o(17416);
    }

    /**
     * Mentions one user: dismisses dialogs, gates login, appends the name, focuses the input and
     * registers the mention.
     */
    public void atUserInChat(LiveUser liveUser) {
        MethodTracer.i(17418);
        if (dialog != null) {
            dialog.dismissSafely();
        }
        if (!LiveUtils.isLivePreferenceSet(liveId)) {
            if (!LoginUserInfoUtil.isLoggedIn() && getActivity() != null) {
                ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getActivity(), 4098);
                MethodTracer.o(17418);
                return;
            }
            toolbarView.resetUserId(liveUser.id);
            toolbarView.appendEditTextChar(liveUser.name);
            toolbarView.editRequestFocus();
            if (chatContainerView != null) {
                chatContainerView.addAtUser(liveUser);
            }
            toolbarView.showKeyBordDelay();
        }
        MethodTracer.o(17418);
    }
    private RecommendLive enteredLive;
    private boolean fullScreenMode;
    private boolean isFirstResume;
    private boolean isPageVisible;
    private boolean isViewCreated;
    private long enterRoomTime;
    private long mVipMemberCount;
    private String cachedText;

    /**
     * Opens the gift panel for this room only. Mode seven forces scene 16. Position -2 becomes
     * seat 1 with source "4"; position 1 uses source "1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLiveSendGiftPopupEvent(LiveSendGiftPopupEvent event) {
        MethodTracer.i(17325);
        if (liveId != event.getLiveId()) {
            Logz.tag("live_gift_panel_tag").w("open gift panel failed, liveId not match, liveId: " + liveId + ", event liveId: " + event.getLiveId());
            MethodTracer.o(17325);
            return;
        }
        if ((Boolean) event.value) {
            long userId = event.getUserId();
            int sceneType = FunModeManager.getInstance().isModeSeven() ? 16 : event.getSceneType();
            int position = event.getPosition();
            int seatIndex = position == -2 ? 1 : position;
            LiveGiftPanelFragment fragment = LiveGiftPanelFragment.newInstance(sceneType, seatIndex, userId
                    , event.isShowEffect(), event.autoDismiss);
            if (event.getPosition() == 1) {
                fragment.setSource("1");
            } else if (event.getPosition() == -2) {
                fragment.setSource("4");
            }
            fragment.setShowTime(event.endTime, event.startTime);
            fragment.setLastShownTime(event.lastShownTime);
            fragment.showNow(getChildFragmentManager(), "LiveGiftPanelFragment");
        }
        MethodTracer.o(17325);
    }

    /**
     * 清除礼物动画
     */
    public void clearGiftAndChatMessages() {
        // Clears gift animations and empties the chat top data.
        MethodTracer.i(17504);
        if (giftPathAnimView != null) {
            giftPathAnimView.clearAnim();
        }
        if (chatTopView != null) {
            chatTopView.setData("");
        }
        MethodTracer.o(17504);
    }

    /**
     * 启用组件
     */
    public void enableWidgets(List views) {
        MethodTracer.i(17353);
        LiveRoomWidgetComponent.enableWidgets(views);
        MethodTracer.o(17353);
    }

    /**
     * 设置弹幕背景色
     */
    public void setDanmuBackgroundColor(int color) {
        MethodTracer.i(17399);
        if (danmuContainer != null) {
            danmuContainer.setDanmuLayoutBackgroundColor(color);
        }
        MethodTracer.o(17399);
    }

    /**
     * 当前界面上是否有特效在播放
     */
    public boolean hasEffectPlaying(boolean smartClear) {
        MethodTracer.i(17398);
        // Returns false when no effect fragment exists.
        LiveEffectPlayFragment effectPlayFragment = getEffectPlayFragment();
        if (effectPlayFragment != null) {
            boolean ret = effectPlayFragment.isPlaying();
            MethodTracer.o(17398);
            return ret;
        }
        MethodTracer.o(17398);
        return false;
    }

    /**
     * Also resets the enter notice's id once a listener is known.
     */
    public void setFragmentListener(LiveFragmentListener fragmentListener) {
        MethodTracer.i(17270);
        this.fragmentListener = fragmentListener;
        if (enterRoomNoticeView != null) {
            enterRoomNoticeView.setLiveId(LivePlayerHelper.getInstance().getLiveId());
        }
        MethodTracer.o(17270);
    }

    /**
     * Dismissal allows state loss so it works after onSaveInstanceState.
     */
    public void dismissFinishDialog() {
        MethodTracer.i(17429);
        if (finishDialog != null && finishDialog.isShowing()) {
            finishDialog.dismissAllowingStateLoss();
        }
        MethodTracer.o(17429);
    }

    public void setFullScreenMode(boolean fullScreenMode) {
        this.fullScreenMode = fullScreenMode;
    }

    public boolean handleKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    public void onPageVisibilityChanged(boolean isResumed) {
    }

    /**
     * The timestamp feeds isLive and isEndStayExpired.
     */
    public void markActivityTime() {
        MethodTracer.i(17405);
        sessionId = System.currentTimeMillis();
        MethodTracer.o(17405);
    }

    /**
     * 按下点不在问候回复框和输入区域内时收起输入框，始终返回false
     */
    public boolean handleTouchOutsideInput(MotionEvent ev) {
        MethodTracer.i(17385);
        // Raw coordinates are used because the views are compared in screen space.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (greetReplyView != null && greetReplyView.getVisibility() == View.VISIBLE && ViewUtils.isTouchInView(greetReplyView, (int) ev.getRawX(), (int) ev.getRawY())) {
                MethodTracer.o(17385);
                return false;
            }
            if (toolbarView != null && !ViewUtils.isTouchInView(toolbarView.getEditContainer(), (int) ev.getRawX(), (int) ev.getRawY())) {
                toolbarView.hideInput();
            }
        }

        MethodTracer.o(17385);
        return false;
    }

    /**
     * 禁用组件
     */
    public void disableWidgets(List views) {
        MethodTracer.i(17354);
        LiveRoomWidgetComponent.disableWidgets(views);
        MethodTracer.o(17354);
    }

    /**
     * Exits only when the game service allows it, and always finishes the activity.
     */
    public void exitLiveRoomIfAllowed(Activity activity, boolean isFollow, String from) {
        MethodTracer.i(17425);
        RoomGamePlatformServiceDelegate gameService = (RoomGamePlatformServiceDelegate) RoomGamePlatformService.instance.getActivityContract((FragmentActivity) activity);
        if (!gameService.canQuiteLive()) {
            MethodTracer.o(17425);
            return;
        }
        exitLiveRoom(activity, isFollow, true, from);
        MethodTracer.o(17425);
    }

    /**
     * 退出直播间
     */
    public void exitLiveRoom(Activity activity, boolean isFollow, boolean isbackPress, String from) {
        // Tears the room down in a fixed order: on-mic durations are reported before fun mode
        // exits, the off-live request uses liveId before the player id is zeroed, and the activity
        // is finished only for back-press exits.
        MethodTracer.i(17426);
        Logz.tag(logTag).i("exitLiveRoom activity=%s,isSubscribe=%s,source=%s",activity, isFollow, from);
        if (activity instanceof LiveStudioActivity) {
            ((LiveStudioActivity) activity).report(isFollow, false, "1");
        }
        // 自己在麦上，退出房间, 记录关麦
        if (FunModeManager.getInstance().isFunModeOn() && FunModeManager.getInstance().isUserOnMic(liveId)) {
            LiveReportUtil.recordMicClose();
            LiveReportUtil.recordGuestOffMic();
            FunModeManager.getInstance().recordVoiceEnd();
            FunSeatDurattionManager.INSTANCE.setRecording(false);
            WheatDurationTask.reportDuration(true);
            LiveHomeCobuber.INSTANCE.reportMicOffEvent(String.valueOf(FunModeManager.getInstance().getSeatIndexOfUser(liveId)), "2", "2");
        }

        NotificationGuideManager.INSTANCE.setNeedLiveGuide(true);
        FunModeManager.getInstance().exitFunMode();
        // 离开房间
        LiveDataManager.getInstance().requestOffLive(liveId);
        // Resets the shared player state so other screens see no current room.
        LivePlayerHelper.getInstance().setOnlineCount(0L);
        LivePlayerHelper.getInstance().setCurrentLive(null);
        // 把liveId置为0
        LivePlayerHelper.getInstance().setLiveId(0L);
        LivePlayerHelper.getInstance().setLiveDuration(0L);
        LivePlayerHelper.getInstance().setLiveStarted(false);
        LiveEngineManager.INSTANCE.exitLive();
        LiveHomeExposureUtil.clearExposed();
        EmotionCache.getInstance().clearEmotions();
        FunModeManager.getInstance().onVoiceStopped();
        stopWalrusEffect();
        dismissFinishDialog();
        LiveFollowGuideManager.getInstance().stop();
        if (fragmentListener != null) {
            fragmentListener.exitRoom(from);
        }
        LiveCache.getInstance().removeText(liveId);
        isInRoom = false;
        EventBus.getDefault().post(new EndLiveSuccessEvent(1));
        // 退出直播间
        if (isbackPress && activity != null) {
            // Only back-press exits finish the activity here.
            activity.finish();
        }
        FunSeatManager.INSTANCE.reset();
        LiveNewUserApplyMicHelper.INSTANCE.onExitLive();
        ServerEventReportManager.INSTANCE.removeEventIds(new Integer[]{4, 2, 1});
        MethodTracer.o(17426);
    }

    /**
     * Restores only when shared data mode is off.
     */
    public void checkShareDataAndShowTip() {
        MethodTracer.i(17254);
        if (!LiveStudioShareDataManager.getInstance().isEnabled()) {
            restoreLiveState();
        }
        MethodTracer.o(17254);
    }

    /**
     * True once the stay duration has passed since marking; an unmarked 0 never expires. For
     * example, marked at 1000 with a 5000 ms duration, it expires at 6000.
     */
    public boolean isEndStayExpired() {
        MethodTracer.i(17406);
        if (sessionId > 0 && (System.currentTimeMillis() - sessionId) >= LiveConfig.LIVE_STATUS_DID_BECOME_END_STAY_DURATION) {
            MethodTracer.o(17406);
            return true;
        }
        MethodTracer.o(17406);
        return false;
    }

    /**
     * 进入其他房间
     *
     * @param recommendLive
     */
    public void enterLiveRoom(RecommendLive recommendLive) {
        // Switches this fragment to a room. It registers with EventBus if needed, leaves the
        // previous room when the id changes, then runs stop, reset, setup, init, notification
        // registration and restore in order.
        MethodTracer.i(17457);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 退出旧房间
        if (this.recommendLive != null && recommendLive.liveId != this.recommendLive.liveId) {
            leaveRoom(this.recommendLive.liveId);
        }
        // These fields are set before the stop and reset steps so later steps read the new room.
        this.liveId = recommendLive.liveId;
        this.enteredLive = recommendLive;
        this.recommendLive = recommendLive;
        handleStopState();
        resetLiveState();
        LiveCrossRoomPKManager.INSTANCE.syncPkSwitch();
        registerRoomNotifications();
        resetInputState();
        // setupDataObservers must precede initLiveStudio because the latter uses presenters it
        // creates.
        setupDataObservers();
        initLiveStudio();
        registerNotifications();
        checkJoinSeatGuide();
        restoreLiveState();
        if (bubbleRemindView != null) {
            bubbleRemindView.setVisibility(View.GONE);
        }
        if (chatGuideView != null) {
            chatGuideView.setVisibility(View.GONE);
        }
        stopWalrusEffect();
        removeVotePanel();
        removeCastScreenFragment();
        showGameGuideMessage();
        recoverChatHeight();
        releaseDolphinDelegate();
        resetRoundPk();
        MethodTracer.o(17457);
    }

    /**
     * 房间内切换直播间时重置直播间内内容
     */
    public void resetRoomState(boolean isChangeRoom, String imageUrl, LoadingViewHelper.OnLoadImageBlurListener listener) {
        // Clears room content for a switch: head tag, views, ids, chat, rank, danmu, effects,
        // channels, notices and layout. It shows the blurred cover when a URL is given.
        MethodTracer.i(17456);
        if (isChangeRoom) {
            showFragmentView();
        }
        // 1.tag
        clearRoomInfoHeadTag();
        resetRoomViews();
        // 2.互动参数
        resetLiveIds();
        // 3.聊天消息
        if (chatContainerView != null) {
            chatContainerView.resetComments();
        }
        if (commentPresenter != null) {
            commentPresenter.reset();
        }
        // 4.头部排行榜
        if (headRankView != null) {
            headRankView.resetHeadLizhiRankInfo();
        }
        // 5.弹幕
        if (danmuPresenter != null) {
            danmuPresenter.clearDanmuQueue();
        }
        // 6.特效
        LiveEffectPlayFragment effectPlayFragment = getEffectPlayFragment();
        if (effectPlayFragment != null) {
            effectPlayFragment.reset();
        }
        // 7.视图
        if (danmuContainer != null) {
            danmuContainer.clearAllChannels();
        }
        // 8.进入通知
        if (enterRoomNoticeView != null) {
            enterRoomNoticeView.resetViewAndCleanAnim();
        }
        if (null != luckBagNoticeView) {
            luckBagNoticeView.release();
        }
        if (rootViewArrangeUtil != null) {
            rootViewArrangeUtil.clear();
        }

        // 秒转清
        if(!TextUtils.isEmpty(imageUrl)) {
            showBlurredCover(imageUrl, listener);
        }
        LivePkPanelFragment livePkPanelFragment = getPkPanelFragment();
        if (livePkPanelFragment != null) {
            livePkPanelFragment.reportPkShown();
        }
        MethodTracer.o(17456);
    }

    /**
     * Returns 0 when no seat group exists.
     */
    public int getTopContainerHeight() {
        MethodTracer.i(17331);
        View funSeatGroup = getFunSeatGroup();
        if (funSeatGroup != null) {
            int height = funSeatGroup.getHeight();
            MethodTracer.o(17331);
            return height;
        }
        MethodTracer.o(17331);
        return 0;
    }

    /**
     * 显示滑动提示层
     */
    public void showSlideTip() {
        // Adds the slide tip once and records the preference, so the back-press path does not show
        // it again.
        MethodTracer.i(17471);
        if (contentView == null) {
            if (getContext() != null) {
                contentView = new LiveSlideTipView(getContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                contentView.setLayoutParams(params);
                contentContainer.addView(contentView);
                LiveSharePreferencesUtil.setLiveSlideTip(true);
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodTracer.i(17211);
                        CobraClickReport.startTrace(v);
                        if (LiveStudioFragment.getContentView(LiveStudioFragment.this) != null) {
                            LiveStudioFragment.getOverlayContainer(LiveStudioFragment.this)
                                    .removeView(LiveStudioFragment.getContentView(LiveStudioFragment.this));
                            LiveStudioFragment.setGuideAnchorView(LiveStudioFragment.this, null);
                        }
                        CobraClickReport.reportSafely(0);
                        MethodTracer.o(17211);
                    }
                });
            }
        }
        MethodTracer.o(17471);
    }

    /**
     * 更新房间热度
     */
    public void updateHeadInfo(boolean host, long favorites, long popularValue, long vipMemberCount) {
        // Updates head counts and the VIP entrance.
        MethodTracer.i(17371);
        if (headView != null) {
            headView.updatePersonNumView(favorites, popularValue, vipMemberCount);
            mVipMemberCount = vipMemberCount;
        }
        if (headRankView != null) {
            headRankView.updateVipEntrance(vipMemberCount);
        }
        MethodTracer.o(17371);
    }

    /**
     * 获取根view容器
     *
     * @return
     */
    public ViewGroup getRootContainer() {
        return rootContainer;
    }

    /**
     * 更新房间状态
     */
    public void updateLiveStatus(int liveStatus, long hotTime, long activeTime) {
        MethodTracer.i(17361);
        if (headView != null) {
            headView.renderLiveStatusText(liveStatus);
        }
        MethodTracer.o(17361);
    }

    /**
     * Returns 0 without a game fragment.
     */
    public int getGameContentHeight() {
        MethodTracer.i(17332);
        ILiveGameProxyFragment liveGameProxyFragment = getCurrentGameFragment();
        if (liveGameProxyFragment != null) {
            int height = liveGameProxyFragment.getGameContentHeight();
            MethodTracer.o(17332);
            return height;
        }
        MethodTracer.o(17332);
        return 0;
    }

    /**
     * 添加游戏指引消息
     */
    public void showGameGuideMessage() {
        // chatContainerView must be bound.
        MethodTracer.i(17422);
        chatContainerView.addGameGuideMessage();
        MethodTracer.o(17422);
    }

    @Override
    protected int getLayoutId() {
        return com.dorvinia.cylavik.livebusiness.R.layout.fragment_live_studio;
    }

    @Override
    public View getMiniGameExit() {
        // Cached after the first lookup.
        MethodTracer.i(17502);
        if (overlayView == null) {
            overlayView = findViewById(com.dorvinia.cylavik.livebusiness.R.id.liveMiniGameExit);
        }
        MethodTracer.o(17502);
        return overlayView;
    }

    @Override
    public Context getObserverContext() {
        MethodTracer.i(17407);
        Activity activity = getActivity();
        MethodTracer.o(17407);
        return activity;
    }

    /**
     * Reads the toolbar text directly.
     */
    @Override
    public String getUnSendText() {
        MethodTracer.i(17444);
        String text = toolbarView.getEditText().getText().toString();
        MethodTracer.o(17444);
        return text;
    }

    /**
     * Shows a follow guide only for the count type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFollowGuideMessageEvent(LiveFollowGuideMessageEvent event) {
        MethodTracer.i(17430);
        if (event == null) {
            MethodTracer.o(17430);
            return;
        }
        if (((Integer) event.value).intValue() == LiveFollowGuideMessageEvent.followGuideCount) {
            showFollowGuide(LiveFollowGuideManager.getInstance().getRandomHint(), (Integer) event.value);
        }
        MethodTracer.o(17430);
    }

    // 打开主持人卡片
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJokeyHeadClickEvent(LiveUserHeadClickEvent event) {
        MethodTracer.i(17437);
        // Login gate first; errors in the card path are logged.
        if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getActivity())) {
            MethodTracer.o(17437);
            return;
        }
        try {
            SoftKeyboardUtil.hideSoftKeyboard(toolbarView.getEditText(), true);
            Long userId = (Long) event.value;
            LiveStartUserCardHelper.showUserCard(getActivity(), userId, liveId, LivePlayerHelper.getInstance().getJockeyId(), event.getPosition());
            CobubEventUtils.onUserHeadClick(LivePlayerHelper.getInstance().getLiveSource());
            onUserCardOpened();
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(17437);
    }

//region Event handlers

    /**
     * 直播间推荐弹窗点击事件
     * <p>
     * 点击结算弹窗上的推荐直播间时，退出当前直播间，并打点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLiveFinishDialogClickRecommendItemEvent(final LiveFinishDialogClickRecommendItemEvent event) {
        // Exits through the allowed path, then reports the recommendation click.
        MethodTracer.i(17434);
        exitLiveRoomIfAllowed(getActivity(), false, "Finish Dialog");
        CobubEventUtils.postLiveEndRecommendClick(getContext(), "EVENT_LIVE_END_POPUP_RCMD_CLICK", liveId, event.mediaCard
                .liveId, LiveFollowGuideManager.getInstance().isInTestBucket(), event.mediaCard.badgeText);
        MethodTracer.o(17434);
    }

    /**
     * 订阅点击事件
     * <p>
     * 触发订阅并打点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLiveMessageSubscribeEvent(LiveSubscribeEvent event) {
        // Subscribes and reports the click.
        MethodTracer.i(17432);
        onSubscribeClicked();//订阅
        CobubEventUtils.postSubscribeClick(getContext(), liveId, LivePlayerHelper.getInstance().getOnlineCount());
        MethodTracer.o(17432);
    }

    /**
     * 订阅成功事件
     * <p>
     * 当用户订阅主播成功时，触发该事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLiveMessageSubscribeSuccessEvent(LiveSubscribeSuccessEvent event) {
        // Reports the result when needed. For a jockey, a matching login check posts a subscribe
        // change.
        MethodTracer.i(17433);
        if (null == event) {
            MethodTracer.o(17433);
            return;
        }
        if (LiveSubscribeSuccessEvent.needReport) {
            CobubEventUtils.postSubscribeResult(getContext(), event.type == 1 ? "EVENT_LIVE_SUBSCRIBE_NEW" : "EVENT_LIVE_SUBSCRIBE_CANCEL", LiveSubscribeSuccessEvent.reportSource, LivePlayerHelper.getInstance()
                    .getLiveId(), LivePlayerHelper.getInstance().getHostId(), LivePlayerHelper.getInstance()
                    .getOnlineCount(), 1, 1);
        }
        if (event.userId != 0 && event.isJockey()) {
            checkLoginVisibility(event.userId, new SimpleValueCallback<Boolean>() {
                @Override
                public void onValue(Boolean isLogin) {
                    MethodTracer.i(17203);
                    if (isLogin) {
                        EventBus.getDefault().post(new LiveSubscribeChangedEvent(0, event.userId));
                    }
                    MethodTracer.o(17203);
                }
            });
        }
        MethodTracer.o(17433);
    }

    /**
     * Reports only subscribe state 1, then checks login visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMySubscribeChangeEvent(MySubscribeChangeEvent event) {
        MethodTracer.i(17436);
        if (event.subscribeState == 1) {
            CobubEventUtils.postLiveEndSubscribe(getContext(), "EVENT_LIVE_END_POPUP_SUBSCRIBE", LivePlayerHelper
                    .getInstance().getLiveId(), LivePlayerHelper.getInstance().getOnlineCount(), 1);
        }

        checkLoginVisibility(LivePlayerHelper.getInstance().getOnlineCount(), new SimpleValueCallback<Boolean>() {
            @Override
            public void onValue(Boolean isLogin) {
                MethodTracer.i(17205);
                if (isLogin) {
                    EventBus.getDefault().post(new LiveSubscribeChangedEvent(0, LivePlayerHelper.getInstance().getOnlineCount()));
                }
                MethodTracer.o(17205);
            }
        });
        MethodTracer.o(17436);
    }

    /**
     * 钱包变更事件
     * <p>
     * 当钱包余额减少时，展示关注引导
     */
    @Subscribe
    public void handleWalletChangeEvent(WalletChangeEvent event) {
        // Runs on the posting thread. Shows a thanks guide when coins fall, for an unfollowed
        // other user while the guide is not paused, then pauses it. For example, 100 then 80 shows
        // it.
        MethodTracer.i(17431);
        if (!LoginUserInfoUtil.isLoggedIn()) {
            MethodTracer.o(17431);
            return;
        }
        int totalGold = LoginUserInfoUtil.getWalletCoin();
        long liveId = LivePlayerHelper.getInstance().getOnlineCount();
        if (totalGold < currentPage && !UserUtil.isMySelf(liveId) && !LiveFollowGuideManager.getInstance
                ().isPaused() && !LiveFollowGuideManager.getInstance().isUserFollowed(liveId)) {
            showFollowGuide(getResources().getString(R.string.live_follow_guide_thank_gift_text), LiveFollowGuideMessageEvent.TYPE_GIFT);
            LiveFollowGuideManager.getInstance().setPaused(true);
        }
        // Saved on every event; the first comparison is against the balance read when the room
        // was entered.
        currentPage = totalGold;
        MethodTracer.o(17431);
    }

    /**
     * 气泡动效刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerRefreshBubbleEffectEvent(LiveRefreshBubbleEffectEvent event) {
        // Reloads bubble effects.
        MethodTracer.i(17370);
        loadBubbleEffects();
        MethodTracer.o(17370);
    }

    //endregion

    @Override
    protected void setupContent() {
    }

    /**
     * 当前直播间sessionId 是否 > 0， 是直播中
     */
    public boolean isLive() {
        // True once marked.
        return sessionId > 0;
    }

    /**
     * 播放资源动画
     */
    public void playEffect(String path) {
        // Does nothing without an effect fragment.
        MethodTracer.i(17501);
        LiveEffectPlayFragment fragment = getEffectPlayFragment();
        if (null != fragment) {
            fragment.playEffectSource(path);
        }
        MethodTracer.o(17501);
    }

    /**
     * 加载背景图
     */
    public void loadBackgroundImage(String cover) {
        // Loads a cover with tag caching. The same tag only stops the effect. An empty cover shows
        // the default. The tag is set on success only, so a failed URL loads again next time.
        MethodTracer.i(17404);
        ImageView coverView = this.coverImage;
        if (coverView == null) {
            MethodTracer.o(17404);
            return;
        }
        if (Objects.equals(coverView.getTag(), cover)) {
            stopWalrusEffect();
            MethodTracer.o(17404);
            return;
        }
        LZImageLoader.getInstance().clearTask(coverView);
        if (TextUtils.isNullOrEmpty(cover)) {
            stopWalrusEffect();
            coverView.setImageResource(R.drawable.live_activity_bg);
            coverView.setTag(cover);
        } else {
            LZImageLoader.getInstance().displayImage(cover, coverView, new ImageLoadingListener() {
                @Override
                public void onResourceReady(String uri, View view, Bitmap bitmap) {
                    MethodTracer.i(17202);
                    stopWalrusEffect();
                    coverView.setTag(cover);
                    MethodTracer.o(17202);
                }

                @Override
                public void onException(String uri, View view, Exception exception) {
                    MethodTracer.i(17201);
                    if ((Objects.equals(cover, getPendingTag(LiveStudioFragment.this)))) {
                        setLastChatText(LiveStudioFragment.this, "");
                    }
                    MethodTracer.o(17201);
                }
            });
        }
        MethodTracer.o(17404);
    }

    /**
     * 处理退出直播间的事件
     */
    public void handleBackPressed(BaseActivity activity) {
        // Handles back in priority order: effects, toolbar, dialog, seat panel, slide tip, missing
        // room, singing, PK, then exit dialogs.
        MethodTracer.i(17279);
        if (hasEffectPlaying(true)) {
            MethodTracer.o(17279);
            return;
        }
        if (null != toolbarView && toolbarView.onKeyBack()) {
            MethodTracer.o(17279);
            return;
        }
        if (null != dialog && dialog.isShowing()) {
            dialog.dismissSafely();
            MethodTracer.o(17279);
            return;
        }
        FunSeatContainerFragment topFunSeatFragment = getTopPanelFragment();
        if (null != topFunSeatFragment && topFunSeatFragment.onBackPressed()) {
            MethodTracer.o(17279);
            return;
        }
        if (!LiveSharePreferencesUtil.isLiveSlideTip() && LiveConfigDataManager.getInstance().getRoomSlideSwitch()) {
            showSlideTip();
            MethodTracer.o(17279);
            return;
        }
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        if (live == null && null != activity) {
            activity.finish();
            MethodTracer.o(17279);
            return;
        }

        if (FunModeManager.getInstance().isCurrentUserSinging()) {
            ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), getString(R.string.live_info_on_ktv_tip));
            MethodTracer.o(17279);
            return;
        }

        if (!checkCanQuitPk()) {
            MethodTracer.o(17279);
            return;
        }

        boolean isLiveNetErrorViewVisible = activity instanceof LiveStudioActivity ? ((LiveStudioActivity) activity)
                .isLiveNetErrViewVisible() : false;

        // Only a live room in state 1 without a network error shows dialogs; otherwise the room
        // exits and the activity finishes.
        if (null != mainPresenter && live != null && live.state == 1 && !isLiveNetErrorViewVisible) {
            boolean isHitGroup = live.state == 0;

            boolean isCallAction = false;
            String title = "";
            if (FunModeManager.getInstance().isUserOnMic(liveId) || FunModeManager.getInstance().isSelfInWaitingQueue
                    (liveId)) {
                isHitGroup = true;
                isCallAction = true;
                title = getString(R.string.live_call_cant_exit_fun_online);
            } else if (null != miniGameViewModel && miniGameViewModel.isJoinedGame()) {
                isCallAction = true;
                title = getString(R.string.live_game_quit_sub_title);
            } else {
                title = LiveFollowGuideManager.getInstance().getGuideText();
            }

            String cancelText = getResources().getString(R.string.live_exit_minimize);
            if (isCallAction || isHitGroup) {
                cancelText = getResources().getString(R.string.live_exit_cancel);
            }

            // On-mic or in-game users get the exit dialog; others get the recommend dialog.
            if (isCallAction) {
                showExitDialog(activity, title, cancelText);
            } else {
                showExitRecommendDialog(activity, "点击退出直播间");
            }
        } else {
            if (null != activity) {
                exitLiveRoomIfAllowed(getBaseActivity(), false, "返回键");
                activity.finish();
            }
        }

        MethodTracer.o(17279);
    }

    /**
     * 按返回键退出直播间
     */
    public void exitLiveOnBack(BaseActivity activity) {
        // Exits without finishing, because isbackPress is false.
        MethodTracer.i(17272);
        if (null != activity) {
            exitLiveRoom(getBaseActivity(), false, false, "pressBackExitLive");
        }
        MethodTracer.o(17272);
    }

    /**
     * 展示直播间推荐弹窗
     */
    public void showExitRecommendDialog(final BaseActivity activity, final String callFrom) {
        // Shows recommendations for the cached room; returns when none is cached. Buttons check
        // readiness before acting.
        MethodTracer.i(17280);
        final Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        if (live == null) {
            MethodTracer.o(17280);
            return;
        }
        LiveBuriedPointServiceProvider.getProvider().getRoomInfoBuriedPoint().onExitRecommendDialogShow(callFrom);
        final boolean isJockey = UserUtil.isMySelf(live.jockey);
        final LiveRoomExitRecommendDialog recommendDialog = LiveRoomExitRecommendDialog.newInstance2(live.jockey,
                liveId, isJockey);/* 初始化直播间推荐弹窗 */
        recommendDialog.setOnElementClickListener(new LiveRoomExitRecommendDialog.OnElementClickListener() {//设置元件点击监听
            @Override
            public void onRecommendRoomItemClick(LiveMediaCard liveMediaCard) {
                MethodTracer.i(17224);
                if (null != activity && !activity.isFinishing() && liveMediaCard.liveId > 0) {/* 推荐直播间点击 */
                    LiveHomeExposureUtil.updateSourceDefault("", "exit_room_recommend");
                    LiveStudioActivity.start(activity, liveMediaCard.liveId);
                }
                MethodTracer.o(17224);
            }

            @Override
            public void onExitRoomButtonClick() {
                MethodTracer.i(17225);
                if (null != activity && !activity.isFinishing()) {/* 直播间-退出直播推荐页-关闭按钮 */
                    if (!isFunReady(LiveStudioFragment.this)) {
                        MethodTracer.o(17225);
                        return;
                    }
                    recommendDialog.dismiss();
                    exitLiveRoomIfAllowed(activity, false, "侧边栏退出");
                }
                MethodTracer.o(17225);
            }

            @Override
            public void onMinimizeButtonClick() {
                MethodTracer.i(17226);
                if (null != activity && !activity.isFinishing()) {/* 直播间-退出直播推荐页-最小化按钮 */
                    if (!isRoomReady(LiveStudioFragment.this)) {
                        MethodTracer.o(17226);
                        return;
                    }

                    recommendDialog.dismiss();
                    accessMinimizeRoom(LiveStudioFragment.this, activity);
                }
                MethodTracer.o(17226);
            }
        });
        recommendDialog.show(getChildFragmentManager(), "LiveRoomRecommendDialog");
        MethodTracer.o(17280);
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView(View view) {
        // Binds roots, layout and background, then disables shared data mode.
        MethodTracer.i(17236);
        rootView = getView();
        bindRootViews();
        initContentLayout();
        initBackgroundViews();
        LiveStudioShareDataManager.getInstance().setEnabled(false);
        MethodTracer.o(17236);
    }

    /**
     * 恢复聊天布局高度
     */
    public void recoverChatHeight() {
        // Restores chat between the barrier and toolbar at constraint height, hides the toolbar
        // layout and marks chat collapsed.
        MethodTracer.i(17417);
        LiveRoomLogServiceProvider.getMiniGame2().i("recoverChatHeight");
        cancelValueAnimator();
        if (bottomLayout != null) {
            final ViewGroup.LayoutParams lp = bottomLayout.getLayoutParams();
            if (lp instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) lp).topToBottom = R.id.live_layout_top_panel_barrier;
                ((ConstraintLayout.LayoutParams) lp).topToTop = ConstraintLayout.LayoutParams.UNSET;
                ((ConstraintLayout.LayoutParams) lp).bottomToTop = R.id.live_chat_toolbar;
                ((ConstraintLayout.LayoutParams) lp).bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                ((ConstraintLayout.LayoutParams) lp).bottomMargin = 0;
                ((ConstraintLayout.LayoutParams) lp).leftToLeft = 0;
                ((ConstraintLayout.LayoutParams) lp).leftToRight = ConstraintLayout.LayoutParams.UNSET;
                ((ConstraintLayout.LayoutParams) lp).rightToRight = ConstraintLayout.LayoutParams.UNSET;
                ((ConstraintLayout.LayoutParams) lp).rightToLeft = R.id.h5Container;
            }
            bottomLayout.setLayoutParams(lp);
        }

        if (toolbarLayout != null) {
            toolbarLayout.setVisibility(View.GONE);
        }

        if (null != chatContainerView) {
            ViewGroup.LayoutParams params = chatContainerView.getLayoutParams();
            params.height = ViewUtils.dpToPx(0.0f);
            chatContainerView.setLayoutParams(params);
            chatContainerView.setEdgeFadingEnabled(Boolean.TRUE);
            updateChatTopVisibility(true);
        }
        chatCollapsed = true;
        MethodTracer.o(17417);
    }

    /**
     * 展示结算窗弹窗
     */
    public void showFinishDialog() {
        // Rechecks for dialogs after closing fun activities, then shows the finish dialog,
        // disables invites, reports exposure and resets the game.
        MethodTracer.i(17427);
        FunModeManager.getInstance().onVoiceStopped();
        if (isFinishOrFollowGuideShowing()) {
            MethodTracer.o(17427);
            return;
        }

        FunModeManager.getInstance().setFunOpen(false);
        //结束派对页面
        List<LiveDoFunActivity> doFunActivities = ActivityTaskManager.getInstance().findActivities
                (LiveDoFunActivity.class);
        for (LiveDoFunActivity doFunActivity : doFunActivities) {
            doFunActivity.finish();
        }

        if (isFinishOrFollowGuideShowing()) {
            MethodTracer.o(17427);
            return;
        }
        Live live = LiveCache.getInstance().getLive(liveId);
        if (null == getActivity() || getActivity().isFinishing() || isFinishOrFollowGuideShowing()) {
            MethodTracer.o(17427);
            return;
        }
        LiveFollowGuideManager.getInstance().setShowing(true);
        finishDialog = LiveFinishDialogFragment.showDialog(liveId, getChildFragmentManager());
        LiveInviteDialogManager.INSTANCE.setInviteDisabled(true);
        if (null != live) {
            CobubEventUtils.postLiveEndExposure(getActivity(), "EVENT_LIVE_END_POPUP_EXPOSURE", liveId, LiveFollowGuideManager
                    .getInstance().isInTestBucket(), UserUtil.isMySelf(live.jockey));
        }

        ILiveGameProxyFragment gameProxyFragment = getCurrentGameFragment();
        if (null != gameProxyFragment) {
            gameProxyFragment.reset();
        }
        MethodTracer.o(17427);
    }

    //生命周期 回调 Start
//region Lifecycle

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Shows the preparing cover once the activity exists.
        MethodTracer.i(17248);
        super.onActivityCreated(savedInstanceState);
        showPrepareLoading();
        MethodTracer.o(17248);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodTracer.i(17269);
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 4099, 4100 and 4101 subscribe after login; 4100 also exits and 4101 minimizes.
        switch (requestCode) {
            case 4099:
                if (LoginUserInfoUtil.isLoggedIn()) {
                    onSubscribeClicked();
                }
                break;
            case 4100:
                if (LoginUserInfoUtil.isLoggedIn()) {
                    onSubscribeClicked();
                    exitLiveRoomIfAllowed(getActivity(), false, "订阅弹窗");
                }
                break;
            case 4101:
                if (LoginUserInfoUtil.isLoggedIn()) {
                    onSubscribeClicked();
                    minimizeRoom(getActivity());
                }
                break;
        }
        MethodTracer.o(17269);
    }

//endregion

    //region UI

    /**
     * 全明星活动状态显示
     */
    public void onAllStarPlanEntrance(LiveAllStarPlanEntrance entrance) {
        // Forwards the entrance to the rank view.
        MethodTracer.i(17468);
        if (headRankView != null) {
            headRankView.onAllStarPlanEntrance(entrance);
        }
        MethodTracer.o(17468);
    }

	/**
	 * Clears the input first when the event asks for a notice.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAtClickEvent(LiveAtUserEvent event) {
		MethodTracer.i(17409);
		if (event.showNotice) {
			toolbarView.setEditText("", true);
		}
		atUserInChat((LiveUser) event.data);
		MethodTracer.o(17409);
	}

	/**
	 * Inserts the selected users.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAtUserListSelectEvent(LiveAtUserListSelectEvent event) {
		MethodTracer.i(17410);
		insertAtUsers((List) event.data);
		MethodTracer.o(17410);
	}

	@Override
	public void onAttach(Activity activity) {
		MethodTracer.i(17233);
		super.onAttach(activity);
		MethodTracer.o(17233);
	}

	/**
	 * Ban mode disables input with a ban hint; otherwise the tip and normal hint are restored.
	 */
	@Override
	public void onBanModeUpdate(boolean remoteBanMode, String chatBanModeTip) {
		MethodTracer.i(17443);
		if (remoteBanMode) {
			SoftKeyboardUtil.dismissSoftKeyboard(toolbarView.getEditText(), true);
			toolbarView.getEditText().setText(null);
			toolbarView.getEditText().setHint(R.string.live_input_hint_ban_mode);
			toolbarView.getEditText().setEnabled(false);
		}
		else {
			toolbarView.getEditText().setText(chatBanModeTip);
			toolbarView.getEditText().setHint(R.string.live_input_hint_normal);
			toolbarView.getEditText().setEnabled(true);
		}
		MethodTracer.o(17443);
	}

	@Override
	public void onDestroy() {
		MethodTracer.i(17267);
		// Releases PK first, then presenters, resources and observers, and resets shared managers.
		releaseCrossRoomPk();
		super.onDestroy();
		LiveInteractiveManager.INSTANCE.reset();
		releasePresenters();
		releaseResources();
		removeNotificationObservers();
		cancelJoinSeatGuide();
		LiveFollowGuideManager.getInstance().setEnabled(false);

		cancelTipDismiss();

		if (null != inviteShareComponent) {
			inviteShareComponent.release();
		}
		FunModeTypeCenter.Companion.get().reset();
		LivePKHelper.INSTANCE.resetRound(1);
		LiveCrossRoomPKManager.INSTANCE.clearPkInfo();
		WheatDurationTask.reset();
		MethodTracer.o(17267);
	}

	/**
	 * Unregisters EventBus, releases views, stops animators and emotions, and clears the prompt.
	 */
	@Override
	public void onDestroyView() {
		MethodTracer.i(17266);
		super.onDestroyView();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}

		releaseViews();
		cancelValueAnimator();

		LiveEmotionManager.getInstance().stop();

		LivePlayerHelper.getInstance().setPromptText("");
		MethodTracer.o(17266);
	}

	/**
	 * Exits with start and end notifications around the exit.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEndLiveEvent(EndLiveEvent endLiveEvent) {
		MethodTracer.i(17440);
		endLiveEvent.notifyEventStart();
		exitLiveRoomIfAllowed(getActivity(), false, "房间结束退出");
		endLiveEvent.notifyEventEnd();
		MethodTracer.o(17440);
	}

	/**
	 * Ignores id 0, dismisses the keyboard and shows the card.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEnterNoticeUserClicked(LiveChatEnterNoticeUserEvent event) {
		MethodTracer.i(17472);
		if (event.getUserId() == 0) {
			MethodTracer.o(17472);
			return;
		}
		SoftKeyboardUtil.dismissSoftKeyboard(toolbarView.getEditText(), true);
		if (getActivity() == null) {
			MethodTracer.o(17472);
			return;
		}
		LiveStartUserCardHelper.showUserCard(getActivity(), event.getUserId(), liveId, LivePlayerHelper.getInstance().getHostId());
		CobubEventUtils.reportAvatarClick(event.getUserId());
		onUserCardShown();
		MethodTracer.o(17472);
	}

	/**
	 * A level-2 mount on the first notice dismisses the second guide viewer.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEnterRoomNoticeEvent(EnterRoomNoticeEvent event) {
		MethodTracer.i(17327);
		List<EnterLiveRoomNotice> liveRoomNotices = (List<EnterLiveRoomNotice>) event.data;

		if (liveRoomNotices != null && liveRoomNotices.size() > 0) {
			EnterLiveRoomNotice enterLiveRoomNotice = liveRoomNotices.get(0);
			if (enterLiveRoomNotice != null) {
				if (enterLiveRoomNotice.mount != null && enterLiveRoomNotice.mount.level == 2) {
					dismissGuideViewer();
				}
			}
		}

		MethodTracer.o(17327);
	}

	/**
	 * 底部工具栏表情点击事件
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventEmojiClickEvent(EventEmojiClickEvent event) {
		MethodTracer.i(17368);
		showEmotionsPopup();
		MethodTracer.o(17368);
	}


	/**
	 * Stores the count and updates the VIP entrance.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventLiveRoomVipUserNumUpdate(EventLiveRoomVipUserNumUpdate event) {
		MethodTracer.i(17320);
		lastActionTime = event.vipUserNum;
		if (headRankView != null) {
			headRankView.updateVipEntrance(lastActionTime);
		}
		MethodTracer.o(17320);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onExitLive(LiveRoomInfoCloseLiveEvent event) {
		MethodTracer.i(17476);
		handleBackPressed(getBaseActivity());
		MethodTracer.o(17476);
	}

	/**
	 * Seat 4 or 5 overrides the applied icon.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFunGuestOpreationApply(FunGuestOpreationApply applyEvent) {
		MethodTracer.i(17321);
		if (toolbarView != null) {
			int textRes = R.string.ic_seat_slim;
			if (applyEvent.applied) {
				textRes = R.string.ic_seat_online_wating;
			}
			if (applyEvent.seatIndex == 4) {
				textRes = R.string.ic_live_control_silence;
			}
			else if (applyEvent.seatIndex == 5) {
				textRes = R.string.ic_mic;
			}
			toolbarView.setLineIconText(textRes);
		}
		MethodTracer.o(17321);
	}

	/**
	 * Both branches request permission.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGuestGuideRequestSeatUpEvent(GuestGuideRequestSeatUpEvent event) {
		MethodTracer.i(17475);
		if (event.seatUpRequested) {
			requestLivePermission();
		}
		else {
			requestLivePermission();
		}
		MethodTracer.o(17475);
	}

	/**
	 * Shows the kicked toast and exits.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onHandleExitRoomEvent(LiveKickUserExitRoomEvent event) {
		MethodTracer.i(17435);
		SafeToast.INSTANCE.makeText(getContext(), getResources().getString(R.string.live_room_toast_kicked_tip),
				0).show();
		exitLiveRoomIfAllowed(getActivity(), false, "禁言退出");
		MethodTracer.o(17435);
	}

	public void onHeartBeatProtectEntrance(LiveHeartBeatProtectEntrance entrance) {
		MethodTracer.i(17470);
		if (headRankView != null) {
			headRankView.onHeartBeatProtectEntrance(entrance);
		}
		MethodTracer.o(17470);
	}

	/**
	 * Opens the keyboard for a logged-in user in an unblocked chat.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLiveAtOnSeatUserListFragmentDismissEvent(LiveAtOnSeatUserListFragmentDismissEvent event) {
		MethodTracer.i(17414);
		if (dialog != null) {
			dialog.dismissSafely();
		}
		if (LiveUtils.isChatBlocked(liveId)) {
			MethodTracer.o(17414);
			return;
		}

		if (!LoginUserInfoUtil.isLoggedIn()) {
			if (getActivity() != null) {
				ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getActivity(), 4098);
				MethodTracer.o(17414);
				return;
			}
		}

		if (toolbarView != null) {
			toolbarView.onSoftKeyboardOpen();
			toolbarView.showKeyBordDelay();
		}
		MethodTracer.o(17414);
	}

	/**
	 * 处理投屏
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLiveCastScreenPushEvent(LiveCastScreenPushEvent event) {
		MethodTracer.i(17302);
		Logz.tag("tag_live_cast_screen_tool").d("收到投屏推送：" + event.getType());
		// Push type 1 starts cast polling.
		if (1 == event.getType()) {
			if (null != castScreenViewModel) {
				castScreenViewModel.startPolling(liveId);
			}
		}
		MethodTracer.o(17302);
	}

	/**
	 * Inflates the chat guide once, with a start margin of 28 dp or, for host roles 6 or 1, 55 dp.
	 * Afterwards it only toggles visibility.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLiveChatGuideEvent(LiveChatGuideEvent event) {
		MethodTracer.i(17465);
		boolean guideShow = event.getShow();
		if (chatGuideView == null && guideShow) {
			ViewStub stub = (ViewStub) rootLayout.findViewById(R.id.view_stub_chat_guide);
			if (stub == null) {
				MethodTracer.o(17465);
				return;
			}
			long hostId = LivePlayerHelper.getInstance().getHostId();
			ConstraintLayout.LayoutParams layoutParams =
					(ConstraintLayout.LayoutParams) stub.getLayoutParams();
			if (!PermissionManager.getInstance().getRoomPermissions().hasRole(hostId, 6) && !PermissionManager.getInstance().getRoomPermissions().hasRole(hostId, 1)) {
				layoutParams.setMarginStart(ViewUtils.dpToPx(28.0F));
			}
			else {
				layoutParams.setMarginStart(ViewUtils.dpToPx(55.0F));
			}
			stub.setLayoutParams(layoutParams);
			stub.setOnInflateListener(this::bindChatGuideView);
			stub.inflate();
		}
		else if (chatGuideView != null) {
			if (guideShow) {
				chatGuideView.setVisibility(View.VISIBLE);
			}
			else {
				chatGuideView.setVisibility(View.GONE);
			}
		}
		MethodTracer.o(17465);
	}

	/**
	 * 处理本地IM提示消息
	 *
	 * @param event event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLiveChatSystemMsgEvent(LiveChatSystemMsgEvent event) {
		MethodTracer.i(17303);
		if (null != chatContainerView) {
			chatContainerView.addLocalSystemMessage(event.getMessage());
		}
		MethodTracer.o(17303);
	}

	/**
	 * The popup is the one from showEmotionsPopup. Blocked sends return; otherwise the popup
	 * closes and the emotion is added.
	 */
	@Override
	public void onLiveEmotionClick(Emotion emotion) {
		MethodTracer.i(17479);
		if (checkChatPermission(false)) {
			MethodTracer.o(17479);
			return;
		}
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		LiveEmotion liveEmotion = LiveEmotion.from(emotion);
		chatContainerView.addLocalEmotionComment(liveEmotion, (BaseCallback<LiveComment>) comment -> {
		});
		MethodTracer.o(17479);
	}

	/**
	 * A checked result opens the result screen when not calling. Otherwise the user's moment opens
	 * or closes the selection screen.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLiveFunLikeMomentData(LiveFunLikeMomentEvent event) {
		MethodTracer.i(17507);
		if (event != null && event.data != null) {
			LiveFunLikeMomentBean likeMomentBean = (LiveFunLikeMomentBean) event.data;
			if (event.getChecked()) {
				if (!ModuleServiceUtil.VoiceCallService.voiceMatchModuleService.isCalling()) {
					startActivity(LikeMomentResultActivity.intentFor(getActivity(), likeMomentBean));
				}
				FunModeManager.getInstance().setPendingTime(0L);
			}
			else {
				if (likeMomentBean.likeMomentResults != null) {
					LiveFunGuestLikeMoment currentLikeUser = findLoginUserMoment(likeMomentBean);
					if (currentLikeUser != null) {
						if (currentLikeUser.isSelecting()) {
							if (!FunModeManager.getInstance().isFunOpen()) {
								LiveCobubEventUtils.reportHeartGuestChoose(LivePlayerHelper.getInstance().getLiveId());
								startActivity(LiveDoFunActivity.intentFor(getActivity(),
										LivePlayerHelper.getInstance().getLiveId(),
										likeMomentBean.likeMomentStartTime,
										FunModeManager.getInstance().getLiveFunData(liveId)));
								FunModeManager.getInstance().setFunOpen(true);
							}
						}
						else {
							FunModeManager.getInstance().setFunOpen(false);
						}
					}
				}
			}
		}
		MethodTracer.o(17507);
	}

	/**
	 * Any data rebinds the join.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLiveFunListChangeEvent(LiveFunListChangeEvent event) {
		MethodTracer.i(17447);
		if (null != event.data) {
			bindJoinChannelCallback();
		}
		MethodTracer.o(17447);
	}

	/**
	 * 嘉宾上下麦变化
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLiveFunSeatSitChangeEvent(LiveFunSeatSitChangeEvent event) {
		MethodTracer.i(17364);
		// Tracks the current user's seat changes: sitting down reports, times and pauses music;
		// leaving ends timing.
		if (event.userId > 0) {
			if (event.sitDown) {
				//上麦
				if (LoginUserInfoUtil.isCurrentUser(event.userId)) {
					String applyPath = CobubApplyPathUtil.getInstance().getApplyPath();
					if (!TextUtils.isEmptyOrNull(applyPath)) {
						LiveBuriedReportUtil.Companion.reportResult(liveId, applyPath);
						CobubApplyPathUtil.getInstance().setApplyPath("");
					}
					LiveCobubEventUtils.reportEntertainmentGuest(getContext(), liveId);
					LivePlayGameRoomEventUtil.reportSeatUp(liveId, event.seatIndex);
					LiveHomeCobuber.INSTANCE.reportSeatChange(String.valueOf(event.seatIndex), "1", "1");
					//计时：上麦 -> 下麦 - 开始计时
					FunSeatDurattionManager.INSTANCE.setTiming(true);
					WheatDurationTask.INSTANCE.startTask(event.seatIndex);
					if (FunModeManager.getInstance().isVoiceOn()) {
						// 开始记录时间
						FunModeManager.getInstance().recordVoiceStart();
					}

					//上麦之后暂停音乐
					ModuleServiceUtil.MusicService.musicModuleService.pause("");
				}
			}
			else {
				//下麦
				if (LoginUserInfoUtil.isCurrentUser(event.userId)) {
					WheatDurationTask.reportPeriodic();

					if (FunModeManager.getInstance().isVoiceOn()) {
						FunModeManager.getInstance().recordVoiceEnd();
					}
					//计时：上麦 -> 下麦 - 结束计时
					FunSeatDurattionManager.INSTANCE.setTiming(false);
					LiveHomeCobuber.INSTANCE.reportSeatChange(String.valueOf(event.seatIndex), "2", "1");
				}

			}
		}


		MethodTracer.o(17364);
	}

	/**
	 * A null scene-1 PK resets the round.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLiveGetPKInfoEvent(LiveGetPKInfoEvent event) {
		MethodTracer.i(17295);
		if (event.getPkInfo() == null && event.getSceneId() == 1) {
			LivePKHelper.INSTANCE.resetRound(1);
		}
		MethodTracer.o(17295);
	}

    private ImageView mButtonStartPk;
    private boolean guideShown = false;

    /**
     * Handles gift update tips: times not newer than the stored one are ignored. While a tip
     * shows, the time is stored; otherwise it shows when no guides compete, or is stashed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGiftUpdateNewEvent(LiveGiftUpdateNewEvent event) {
        if (event.getTime() > 0
                && event.getTime() <= LiveRoomTooBarDataStoreServiceProvider.getInstance().getGiftUpdateTime()) {
            return;
        }
        if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
            if (event.getTime() > 0) {
                pendingUserId = event.getTime();
            }
        } else if (event.getDelayShow() && !TextUtils.isNullOrEmpty(liveTitle)) {
            showGiftUpdateTip(liveTitle, pendingUserId);
        } else if (!LiveSharePreferencesUtil.isRoomSeatFirstGuide()
                && !PopupTaskManager.INSTANCE.hasTaskOfClass(LiveApplyMicGuideTask.class)
                && !PopupTaskManager.INSTANCE.hasTaskOfClass(LivePalaceGameOverGuideTask.class)) {
            showGiftUpdateTip(event.getTips(), event.getTime());
        } else {
            liveTitle = event.getTips();
            pendingUserId = event.getTime();
        }
    }

    /**
     * Inflates the greet reply once, shows it and marks the comment replied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGreetReplyCommentPushEvent(LiveGreetReplyCommentPushEvent event) throws JSONException {
        if (greetReplyView == null) {
            ViewStub greetReply = rootLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_view_stub_enter_notice_greet_reply);
            greetReply.inflate();
            greetReplyView = rootLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_enter_notice_greet_reply);
        }
        if (greetReplyView != null) {
            LiveGreetReplyComment replyComment = event.getGreetReplyComment();
            greetReplyView.showGreetReply(replyComment);
            if (chatContainerView != null && replyComment != null) {
                LiveEmotion emotion = new LiveEmotion();
                emotion.emotionId = replyComment.getCommentId();
                emotion.svgaUrl = replyComment.getEmotionSvgaUrl();
                chatContainerView.markEmotionReplied(replyComment.getCommentId(), emotion);
            }
        }
    }

    /**
     * Forwards the local push.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveInteractiveLocalFloat(LiveInteractiveLocalFloatEvent event) throws JSONException {
        LiveInteractiveManager.INSTANCE.sendLocalPush(event.getActionType(), event.getName());
    }

    /**
     * Resets the icon, PK flag and bubbles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveModeChangeEvent(LiveModeChangeEvent event) {
        if (null != toolbarView) {
            toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_slim);
        }
        inPkMode = false;
        sayHiViewModel.removeAllBubbles();
    }

    /**
     * Dismisses the guide permanently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveNotifyFanEvent(LiveNotifyFanEvent event) {
        dismissGuideForever();
    }

    /**
     * Opens the call list with the team war.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePlaySettingEvent(final LivePlaySettingEvent event) {
        if (mainPresenter == null) {
            return;
        }
        if (null == funModeViewModel) {
            return;
        }
        LiveFunTeamWar funTeamWar = funModeViewModel.getFunTeamWarLiveData().getValue();

        LiveUtils.startLiveIntent(getContext(), LiveFunCallListActivity
                .intentFor(getContext(), liveId, funTeamWar, LiveFunCallListActivity.SOURCE_PLAY));
    }

    /**
     * Login gates, then in fun mode joins with the source.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveQuickApplySeatEvent(LiveQuickApplySeatEvent event) {
        if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getContext())) {
            return;
        }
        dismissSeatGuide();
        if (toolbarView != null) {
            toolbarView.hideApplyPoint();
        }
        if (!LoginUserInfoUtil.isLoggedIn() && getActivity() != null) {
            ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getActivity(), 4098);
            return;
        }

        if (FunModeManager.getInstance().isFunModeOn()) {
            CobubApplyPathUtil.getInstance().setApplyPath(event.getSource());
            onJoinFunMode("join_now");
        }
    }

    /**
     * Builds the share component once and queries the topic before sharing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomShare(LiveRoomShareEvent event) {
        if (LivePlayerHelper.getInstance().getLiveId() > 0 && getActivity() != null) {
            LiveHomeCobuber.INSTANCE.reportShareClick(event.getSource());
            SoftKeyboardUtil
                    .dismissSoftKeyboard(toolbarView.getEditText(), true);
            if (null == inviteShareComponent) {
                inviteShareComponent = new LiveInviteShareComponent.Builder().setLiveId(LivePlayerHelper.getInstance().getLiveId()).
                        setSuccessCallback((content, type) -> {
                    if (null != getChatContainer(this)) {
                        getChatContainer(this).sendText(content, type);
                    }
                    return null;
                }).build();
            }
            IRoomInfoTopicContract disposable = roomInfoPlatformService;
            if (disposable != null) {
                disposable.queryTopic(LivePlayerHelper.getInstance().getLiveId(),
                        (liveTopic, shareUrl, shareBackGroundUrl) -> onShareTopicQueried(event, liveTopic, shareUrl, shareBackGroundUrl));
            }
        }
    }

    /**
     * Reports and opens the picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSendImageMessageEvent(LiveSendImageMessageEvent event){
        UmsAgent.onEvent(getContext(), "EVENT_ANCHOR_SEND_PHOTOS");
        openImagePicker();
    }

    /**
     * Opens the bulletin by clicking its view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveShowBulletinEvent(LiveShowBulletinEvent event) {
        bulletinView.performClick();
    }

    /**
     * Queues the gift panel task, 300 ms delayed, when no panel is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveShowGiftPanelEvent(LiveShowGiftPanelEvent event) {
        try {
            if (null == getChildFragmentManager().findFragmentByTag("LiveGiftPanelFragment")) {
                ActivityTaskManager.getInstance().finishActivitiesAbove(LiveStudioActivity.class.getName());
                LiveShowGiftPanelTask liveShowGiftPanelTask = new LiveShowGiftPanelTask(event);
                liveShowGiftPanelTask.setPriority(LivePopupPriority.Companion.getPriorityLevel12());
                liveShowGiftPanelTask.setDelayTime(300L);
                PopupTaskManager.INSTANCE.addPopupTask(liveShowGiftPanelTask);
            }
        } catch (Exception e) {
            Logz.tag(logTag).i("exception=" + e.getLocalizedMessage());
        }
    }

    /**
     * 最小化直播间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStudioMinRoomEvent(LiveStudioMinRoomEvent event) {
        // Minimizes when the activity is alive.
        if (getBaseActivity() == null || getBaseActivity().isFinishing()) {
            return;
        }
        minimizeRoom(getBaseActivity());
    }

    /**
     * State 0 refreshes visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSubscribeChanged(LiveSubscribeChangedEvent event) {
        if (event.subscribeState == 0) {
            refreshLoginVisibility();
        }
    }

    /**
     * Adjusts margins from mini danmu or the event data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveTopContainerChangEvent(LiveTopContainerChangEvent event) {
        if (event.visible) {
            if (danmuPresenter != null) {
                adjustLayoutMargins(danmuPresenter.isMiniDanmu());
            }
        } else {
            adjustLayoutMargins((Boolean) event.data);
        }
    }

    /**
     * Sends the card's gift for this room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserCardCloseEvent(LiveUserCardCloseEvent event) {
        sayHiViewModel.removeFollowSayHiBubble();

        if (event.getProduct() == null) {
            return;
        }
        if (event.getLiveId() != liveId) {
            return;
        }
        // 送出礼物
        sendGiftViewModel.setGiftGroupSource(1)
                .setSource(1)
                .setTargetUserId(event.getTargetUserId())
                .sendGift(liveId, event.getProduct(), 1, 1);
    }

    /**
     * Inflates the relation layout once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserRelationLayoutInitEvent(LiveUserRelationLayoutInitEvent event) {
        if (userRelationLayout == null) {
            ViewStub effect = (ViewStub) findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_user_relation_anim);
            effect.inflate();
            userRelationLayout = (LiveSvgaUserRelationLayout) findViewById(com.dorvinia.cylavik.livebusiness.R.id.svga_user_relation);
        }
    }

    // 当用户角色发生改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserRoleUpdateEvent(LiveUserRoleUpdateEvent event) {
        // Refreshes PK on role change.
        refreshCrossRoomPk();
    }

    /**
     * Source 0 queues the achievement popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGameAchievementActionEvent(MiniGameAchievementActionEvent event) {
        if (event.getSource() == 0) {
            LiveMiniGameAchievementPopupTask liveMiniGameAchievementPopupTask = new LiveMiniGameAchievementPopupTask(liveId, event.getAction(), null);
            PopupTaskManager.INSTANCE.addPopupTask(liveMiniGameAchievementPopupTask);
        }
    }

    /**
     * Source 0 shows the avatar's card with type 6.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGameAvatarClickEvent(MiniGameAvatarClickEvent event) {
        if (event.getSource() == 0) {
            if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getActivity())) {
                return;
            }
            try {
                SoftKeyboardUtil.dismissSoftKeyboard(toolbarView.getEditText(), true);
                // 进入个人信息
                long userId = event.getUserId();
                LiveStartUserCardHelper.showUserCard(getActivity(), userId, liveId, LivePlayerHelper.getInstance().getHostId(), 6);
                CobubEventUtils.reportAvatarClick(LivePlayerHelper.getInstance().getOnlineCount());
                afterShowUserCard();
            } catch (Exception e) {
                Logz.e(e);
            }
        }
    }

    /**
     * Source 0 adds the prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGamePromptMsgEvent(MiniGamePromptMsgEvent event) {
        if (event.getSource() == 0) {
            if (chatContainerView != null) {
                chatContainerView.addLocalSystemMessage(event.getMsg());
            }
        }
    }

    /**
     * Source 0 readjusts margins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGameStatusChangeEvent(MiniGameStartedEvent event) {
        if (event.getSource() == 0) {
            if (danmuPresenter != null) {
                adjustLayoutMargins(danmuPresenter.isMiniDanmu());
            }
        }
    }

    /**
     * Maps mic states 0 to 4 to icons in fun mode; a negative seat state dismisses the grab
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMySeatUpdate(LiveFunMySeatStateEvent event) {
        if (event != null && event.userId != liveId) {
            return;
        }
        if (FunModeManager.getInstance().isFunModeOn()) {
            int micState = (Integer) event.data;
            switch (micState) {
                case 0:
                    toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_slim);
                    break;
                case 1:
                    if (FunModeManager.getInstance().isWaitingForSeat(liveId)) {
                        toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_online_wating);
                    } else {
                        toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_slim);
                    }
                    break;
                case 2:
                    toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_slim);
                    break;
                case 3:
                    toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_mic);
                    break;
                case 4:
                    toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_live_control_silence);
                    break;
                default:
                    break;
            }
            if (event.seatState < 0) {
                if (roundPkDialogDelegate != null) {
                    roundPkDialogDelegate.dismissGrabDialog();
                }
            }
        }
    }

    /**
     * Shows verification.
     */
    @Override
    public void onNeedVerify(LiveVerifyInfo verifyInfo) {
        MethodTracer.i(17278);
        LiveVerifyDialog.createInstance(verifyInfo)
                .show(getChildFragmentManager(), "live_room");
        MethodTracer.o(17278);
    }

    /**
     * Handles the three codes: room state, permission requests and message counts. Message type 8
     * skips the new-message tip.
     */
    @Override
    public void onNotify(String code, Object value) {
        MethodTracer.i(17408);
        if ("live_state".equals(code)) {
            long programId = (long) value;
            if (programId == liveId) {
                Live live = LiveCache.getInstance().getLive(programId);
                if (live != null) {
                    if (live.state == -1 || live.state == -2) {
                        markActivityTime();
                        showFinishDialog();
                        LivePKHelper.INSTANCE.setPkInfo(1, null);
                    }
                    applyPlayerState(live.state == 1, live.state);
                }
            }
        } else if ("check_permission".equals(code)) {
            if (value != null && value instanceof CheckPermissionEvent) {
                CheckPermissionEvent event = (CheckPermissionEvent) value;
                if (event.permissionEnum != null) {
                    PermissionUtil.requestPermission(this, event.requestId, event.permissionEnum);
                    pendingPermissionEvents.put(event.requestId, event);
                }
            }
        } else if ("updateMessageState".equals(code)) {
            toolbarView.renderMessageCount();
            if (value instanceof Integer) {
                if (((Integer) value) == 8) {
                    MethodTracer.o(17408);
                    return;
                }
            }
            newMessageTipView.showTip();

        }
        MethodTracer.o(17408);
    }

    /**
     * Posts a status update after the join.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnJoinChannelSuccessEvent(OnJoinChannelSuccessEvent event) {
        MethodTracer.i(17365);
        if (rootLayout != null) {
            rootLayout.post(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(17176);
                    updateLiveStatus(1, LivePlayerHelper.getInstance().getStartTime(), LivePlayerHelper.getInstance().getWatchCount());
                    MethodTracer.o(17176);
                }
            });
        }
        MethodTracer.o(17365);
    }

    @Override
    public void onPause() {
        MethodTracer.i(17250);
        super.onPause();
        MethodTracer.o(17250);
    }

    /**
     * Shows the PK button outside mini games and mode eleven, reporting exposure once.
     */
    public void onPkBtnShow(boolean show) {
        MethodTracer.i(17485);
        if (pkButton != null) {
            boolean isPlaying = funModeViewModel != null && funModeViewModel.getGameDataLiveData().getValue() instanceof LiveMiniGameInfo;
            boolean is11Mode = FunModeManager.getInstance().isModeEleven();
            if (show && !isPlaying && !is11Mode) {
                pkButton.setVisibility(View.VISIBLE);
                pkButton.refreshStatus();
                if (!inPkMode) {
                    inPkMode = true;
                    LivePKCobuber.instance.trackPkEntryExposure();
                }
            } else {
                pkButton.setVisibility(View.GONE);
            }
        }
        MethodTracer.o(17485);
    }

    public void onProgramPreview(PPProgramBean program) {
        MethodTracer.i(17469);
        if (headRankView != null) {
            headRankView.onProgramPreview(program);
        }
        MethodTracer.o(17469);
    }

    /**
     * A match posts a subscribe change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryRelationShipSuccessEvent(QueryRelationShipSuccessEvent event) {
        MethodTracer.i(17383);
        checkLoginVisibility(LivePlayerHelper.getInstance().getOnlineCount(), new SimpleValueCallback<Boolean>() {
            @Override
            public void onValue(Boolean isMe) {
                MethodTracer.i(17181);
                if (isMe) {
                    EventBus.getDefault().post(
                            new LiveSubscribeChangedEvent(0, LivePlayerHelper.getInstance().getOnlineCount()));
                }
                MethodTracer.o(17181);
            }
        });
        MethodTracer.o(17383);
    }

    /**
     * Hides the bubble and shows the greeting, except in mode ten.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLiveChatGreetCommentEvent(LiveChatGreetCommentEvent event) {
        MethodTracer.i(17466);
        if (bubbleRemindView != null) {
            bubbleRemindView.setVisibility(View.GONE);
        }
        if (FunModeManager.getInstance().isModeTen()) {
            MethodTracer.o(17466);
            return;
        }
        //打招呼逻辑
        sayHiViewModel.setSeatView(getFunSeatView())
                .setDependView((ViewGroup) rootView)
                .showGreetBubbleEffect(event.getGreetTitle(), event.getGreetSvgaUrl(), event.getTargetUserId());
        MethodTracer.o(17466);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MethodTracer.i(17478);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Pending events always receive a result.
        if (pendingPermissionEvents.get(requestCode) != null) {
            CheckPermissionEvent event = pendingPermissionEvents.get(requestCode);
            // An empty grantResults array, which the platform delivers when the request is
            // interrupted, counts as denied here; listeners still always receive a result event.
            boolean result = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            NotificationCenter.getInstance()
                    .postNotificationWithData("check_permission_result", new CheckPermissionResultEvent(result, event));
            pendingPermissionEvents.remove(requestCode);
        }

        if (requestCode == 119) {
            isLandscape = false;
            // A denial or an empty result shows the toast and stops the flow. Only a grant falls
            // through to the next permission step.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ShowUtils.showWarningToast(ApplicationContext.getAppContext(), getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.open_mic_first));
                MethodTracer.o(17478);
                return;
            }
            requestLivePermission();
        } else if (requestCode == 120) {
            chatGuideVisible = false;
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                PPCommonLogServiceProvider.getInstance().getDoreLog().getLogger().i("live-> fail requestJoinChannelPermission");
                ShowUtils.showWarningToast(ApplicationContext.getAppContext(), getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.open_mic_first));
                MethodTracer.o(17478);
                return;
            }
            PPCommonLogServiceProvider.getInstance().getDoreLog().getLogger().i("live-> success requestJoinChannelPermission");
            bindJoinChannelCallback();
        }
        MethodTracer.o(17478);
    }

    /**
     * toolbarView must exist; resumes the PK delegate and refreshes cross-room PK.
     */
    @Override
    public void onResume() {
        MethodTracer.i(17249);
        super.onResume();
        toolbarView.renderMessageCount();
        if (roundPkDialogDelegate != null) {
            roundPkDialogDelegate.onResume();
        }
        refreshCrossRoomPk();
        MethodTracer.o(17249);
    }

    /**
     * Saves the player's live and host ids.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        MethodTracer.i(17271);
        super.onSaveInstanceState(outState);
        outState.putLong("key_program_id", LivePlayerHelper.getInstance().getLiveId());
        outState.putLong("key_radio_id", LivePlayerHelper.getInstance().getHostId());
        MethodTracer.o(17271);
    }

    /**
     * Shows the toast, the waiting icon and the apply events.
     */
    @Override
    public void onSeatApplySuccess() {
        MethodTracer.i(17276);
        ShowUtils.showToast(ApplicationContext.getAppContext(), getString(com.dorvinia.cylavik.livebusiness.R.string.live_room_apply_seat));
        if (toolbarView != null) {
            toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_online_wating);
        }
        LiveFunSeatApplySuccessEvent.post();
        if (LivePlayerHelper.getInstance().getLikeCount() > 0) {
            EventBus.getDefault().post(new ShowGuestGuideApplySeatAfterEvent());
        }
        MethodTracer.o(17276);
    }

    /**
     * Seat updates for this room check the bubble.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeatListUpdate(LiveFunSeatsUpdateEvent event) {
        MethodTracer.i(17513);
        if (event != null && event.data != null && event.data.size() > 0
                && liveId == event.liveId) {
            showSeatBubbleIfNeeded(event.data);
        }
        MethodTracer.o(17513);
    }

    /**
     * Local comments resend with status 1.
     */
    @Override
    public void onSendAgain(LiveComment comment) {
        MethodTracer.i(17357);
        if (comment != null && comment.isFromLocal) {
            comment.sendStatus = 1;
            comment.isResend = true;
            chatContainerView.sendComment(comment);
            chatContainerView.updateComment(comment);
        }
        UmsAgent.d(getContext(), "EVENT_ANCHOR_SEND_RESEND");
        MethodTracer.o(17357);
    }

    /**
     * Sends at least one palace gift, then dismisses the guide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendPalaceGameGiftEvent(LivePalaceGameSendGiftEvent event) {
        MethodTracer.i(17300);
        long secondUserId = event.getSecondUserId();
        LiveData<LiveGiftProduct> liveGiftProduct = new ViewModelProvider(requireActivity()).get(LiveGiftProductViewModel.class).getCurrentProductLiveData();
        LiveGiftProduct giftProduct = liveGiftProduct.getValue();
        if (giftProduct != null && secondUserId > 0) {
            int giftCount = this.sendGiftViewModel.getSendGiftCount();
            if (giftCount <= 1) {
                giftCount = 1;
            }
            this.sendGiftViewModel.setPalaceTargetUserId(secondUserId)
                    .sendGift(this.liveId, giftProduct, giftCount, 1);
        }
        if (guideViewer != null) {
            guideViewer.dismiss();
        }
        MethodTracer.o(17300);
    }

    /**
     * Toggles the report view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGameReport(LiveMinGameShowReportEvent event) {
        MethodTracer.i(17477);
        if (headView != null) {
            headView.gameReportViewVisible(event.getShow());
        }
        MethodTracer.o(17477);
    }

    /**
     * Opens the panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLiveGiftPanelEvent(ShowLiveGiftPanelEvent event) {
        MethodTracer.i(17323);
        showGiftPanel("");
        MethodTracer.o(17323);
    }

    /**
     * Shows the palace guide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPalaceGameSecondTargetUserViewEvent(LivePalaceGameSecondTargetUserViewShowEvent event) {
        MethodTracer.i(17299);
        showPalaceGiftSendGuide();
        MethodTracer.o(17299);
    }

    @Override
    public void onStart() {
        MethodTracer.i(17239);
        super.onStart();
        MethodTracer.o(17239);
    }

    /**
     * Skipped in shared data mode.
     */
    @Override
    public void onStop() {
        MethodTracer.i(17252);
        super.onStop();
        if (LiveStudioShareDataManager.getInstance().isEnabled()) {
            MethodTracer.o(17252);
            return;
        }
        handleStopState();
        MethodTracer.o(17252);
    }

    /**
     * Forwards ban mode.
     */
    public void onUpdateBanMode(boolean isBanMode) {
        MethodTracer.i(17360);
        if (banModePresenter != null) {
            banModePresenter.updateBanMode(isBanMode);
        }
        MethodTracer.o(17360);
    }

    /**
     * Shows demotion once, then the finish dialog for states -1 and -2.
     */
    public void onUpdateLive(Live live) {
        MethodTracer.i(17359);
        if (isVisible) {
            isVisible = false;
            try {
               DemotionUtil.showDemotionDialog(getBaseActivity());
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        if (live != null) {
            if (live.state == -1 || live.state == -2) {
                showFinishDialog();
                LivePKHelper.INSTANCE.setPkInfo(1, null);
            }
            applyPlayerState(false, live.state);
        }
        MethodTracer.o(17359);
    }

    /**
     * Debounces the panel by one second.
     */
    public void onUpdateLiveTopSystemDesc(String topDescJson) {
        MethodTracer.i(17358);
        chatTopView.setData(topDescJson);
        if (pendingTask == null) {
            pendingTask = () -> showMainPanel();
        } else {
            MyTaskExecutor.INSTANCE.cancel(pendingTask);
        }
        MyTaskExecutor.INSTANCE.postToMainDelayed(pendingTask, 1000);
        MethodTracer.o(17358);
    }

    /**
     * Updates rank intros.
     */
    public void onUpdateLizhiRank(LiveRankInfo rankInfo) {
        MethodTracer.i(17362);
        if (headView != null) {
            headView.onUpdateLizhiRank(rankInfo.getPropRankIntro());
        }
        if (headRankView != null) {
            headRankView.setPropRankIntro(rankInfo);
        }
        MethodTracer.o(17362);
    }

    /**
     * Forwards mini danmu.
     */
    public void onUpdateMiniDanmu(boolean isMiniDanmu) {
        MethodTracer.i(17372);
        if (danmuPresenter != null) {
            danmuPresenter.setMiniDanmu(isMiniDanmu);
        }
        MethodTracer.o(17372);
    }

    public void onUpdateTime(long time, int playStatus) {
    }

    /**
     * Requests the relation for the matching user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserFollowStatusEvent(LiveUpdateUserFollowStatusEvent event) {
        MethodTracer.i(17297);
        long userId = event.getUserId();
        if (LoginUserInfoUtil.isLoggedIn() && userId == LivePlayerHelper.getInstance().getOnlineCount()) {
            if (userInfoViewModel != null) {
                ArrayList<Long> userIds = new ArrayList<>();
                userIds.add(userId);
                userInfoViewModel.requestUserRelation(1, userIds, null);
            }
        }
        MethodTracer.o(17297);
    }
    private CommonEffectInfo commonEffectInfo;

    /**
     * Updates the host header and queues a refresh keyed by liveId; the delayed lookup uses the
     * adapter's getUserId.
     */
    public void onUpdateUserPlus(final UserPlus userPlus) {
        MethodTracer.i(17338);
        if (headView == null || userPlus == null) {
            MethodTracer.o(17338);
            return;
        }

        final RoomMatchRunnable runnable = new RoomMatchRunnable(this, liveId);

        if (cache == null) {
            cache = new LruCache(5);
        }
        cache.put(liveId, runnable);

        headView.onUpdateUserPlus(userPlus, new LiveStudioJokeyInfoLayout.OnHeaderDisPlayAdapter(liveId) {
            @Override
            public void onSuccess() {
                MethodTracer.i(17174);
                MyTaskExecutor.INSTANCE.postToMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(17173);
                        if (LiveStudioFragment.getCache(LiveStudioFragment.this) == null) {
                            MethodTracer.o(17173);
                            return;
                        }
                        RoomMatchRunnable runnable =
                                (RoomMatchRunnable) LiveStudioFragment.getCache(LiveStudioFragment.this).get(getUserId());
                        if (runnable != null) {
                            runnable.run();
                        }
                        MethodTracer.o(17173);
                    }
                }, 0);
                MethodTracer.o(17174);
            }
        });

        FunSeatContainerFragment funSeatFragment = getTopPanelFragment();
        if (funSeatFragment != null && userPlus.user != null) {
            funSeatFragment.updateHostUser(userPlus.user);
        }

        if (userPlus.user != null) {
            loadAvatars(userPlus.user.userId);
            LiveHomeExposureUtil.reportExposure(liveId, userPlus.user.userId);
            syncInteractivePlay(userPlus.user.userId);
        }
        MethodTracer.o(17338);
    }

    public void onUpdateUserStatus(final UserStatus userStatus) {
    }

    // Runs only if the fragment is still showing the room it was created for
    static class RoomMatchRunnable extends WeakRunnable {

        /**
         * The room this runnable belongs to.
         */
        private long roomId;

        public RoomMatchRunnable(LiveStudioFragment referent, long roomId) {
            super(referent);
            this.roomId = roomId;
        }

        /**
         * Runs only when the fragment is still on that room.
         */
        @Override
        public void onReferentReady(Object referent) {
            MethodTracer.i(17231);
            runIfSameRoom((LiveStudioFragment) referent);
            MethodTracer.o(17231);
        }

        public void runIfSameRoom(LiveStudioFragment fragment) {
            MethodTracer.i(17230);
            if (fragment.liveId == roomId) {
                LiveStudioFragment.triggerRefresh(fragment);
            }
            MethodTracer.o(17230);
        }
    }

    /**
     * Blocks masked users, then opens the card with type 4.
     */
    @Override
    public void onUserAvatarClick(final LiveComment comment) {
        MethodTracer.i(17356);
        SoftKeyboardUtil.dismissSoftKeyboard(toolbarView.getEditText(), true);
        if (comment == null || comment.user == null) {
            MethodTracer.o(17356);
            return;
        }
        if (LiveMaskPlayWayManager.INSTANCE.getNormalMicInfo(comment.user.id) != null) {
            ShowUtils.showToast(getContext(), getString(R.string.live_mask_can_not_view_user_card_tip));
            MethodTracer.o(17356);
            return;
        }
        if (getActivity() == null) {
            MethodTracer.o(17356);
            return;
        }
        LiveStartUserCardHelper.startUserCard(getActivity(), comment.user.id, liveId,
                LivePlayerHelper.getInstance().getHostId(), 4);
        if (comment.user != null) {
            CobubEventUtils.reportAvatarClick(comment.user.id);
        }
        onUserCardOpened();
        MethodTracer.o(17356);
    }

    /**
     * Mentions the user when the preference is not set.
     */
    @Override
    public void onUserAvatarLongClick(LiveComment comment) {
        MethodTracer.i(17355);
        if (!LiveUtils.isLivePreferenceSet(liveId)) {
            if (comment == null) {
                MethodTracer.o(17355);
                return;
            }
            if (comment.user == null) {
                MethodTracer.o(17355);
                return;
            }
            atUserInChat(comment.user);
        }
        MethodTracer.o(17355);
    }


    /**
     * Shows the waiting icon.
     */
    @Override
    public void onWaitingApply() {
        MethodTracer.i(17277);
        if (toolbarView != null) {
            toolbarView.setLineIconText(R.string.ic_seat_online_wating);
        }
        MethodTracer.o(17277);
    }

    /**
     * Starts emotions, stores the arguments and gets the room info service.
     */
    @Override
    protected void onReadArguments(Bundle arguments) {
        MethodTracer.i(17235);
        super.onReadArguments(arguments);
        LiveEmotionManager.getInstance().start();
        savedState = arguments;
        pendingLive = (RecommendLive) getArguments().getSerializable("key_recommendLive");

        roomInfoPlatformService = (IRoomInfoPlatformService) RoomInfoPlatformService.INSTANCE.getService(this);
        MethodTracer.o(17235);
    }

    /**
     * Binds the join callback.
     */
    public void bindJoinChannelCallback() {
        MethodTracer.i(17334);
        joinChannelHelper.joinChannelForListen(new Function1<Boolean, Boolean>() {
            @Override
            public Boolean invoke(Boolean joinChannelSuccess) {
                MethodTracer.i(17169);
                Boolean applyDolphin = LiveStudioFragment.applyDolphinFlag(LiveStudioFragment.this, joinChannelSuccess);
                MethodTracer.o(17169);
                return applyDolphin;
            }
        });
        MethodTracer.o(17334);
    }

    /**
     * Posts the removal on the current thread's looper, after the current call returns.
     */
    public void removeViewDeferred(final View v) {
        MethodTracer.i(17464);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(17210);
                LiveStudioFragment.getOverlayContainer(LiveStudioFragment.this).removeView(v);
                MethodTracer.o(17210);
            }
        });
        MethodTracer.o(17464);
    }

    /**
     * Re-adds emptyView and fades it in over 10 ms, holding the lock until the end listener.
     */
    public synchronized void showFragmentView() {
        MethodTracer.i(17451);
        if (contentContainer.indexOfChild(emptyView) == -1) {
            lock.lock();
            fadeOutStarted = false;
            ViewGroup parenView = (ViewGroup) emptyView.getParent();
            if (parenView != null) {
                parenView.removeView(emptyView);
            }
            contentContainer.addView(emptyView);
            if (loadingIndicator != null) {
                loadingIndicator.setVisibility(View.VISIBLE);
            }
            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(emptyView, "alpha", 0.0f, 1.0f));
            animatorSet.setDuration(10).start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    MethodTracer.i(17208);
                    super.onAnimationEnd(animation);
                    animatorSet.removeAllListeners();
                    LiveStudioFragment.getFragmentLock(LiveStudioFragment.this).unlock();
                    MethodTracer.o(17208);
                }
            });
            if (guideViewer != null) {
                guideViewer.dismiss();
            }
        }
        MethodTracer.o(17451);
    }

    /**
     * Refreshes the background.
     */
    @Override
    public void resetMiniGameLiveBg() {
        MethodTracer.i(17503);
        refreshGameBackground();
        MethodTracer.o(17503);
    }

    /**
     * Tells the toolbar.
     */
    public void onSoftKeyboardOpened() {
        MethodTracer.i(17506);
        if (toolbarView != null) {
            toolbarView.onSoftKeyboardOpen();
        }
        MethodTracer.o(17506);
    }

    /**
     * Counts down seconds, for example 90 s is 90000 ms; 0 hides the message. open false reshows
     * the old dialog.
     */
    @Override
    public void showCountDownDialog(boolean open, LZLiveBusinessPtlbuf.ResponseFansNotifyState notifyState) {
        MethodTracer.i(17274);
        if (open) {
            Dialog dialog = CommonDialog.createCountdownDialogWithCancelFlag(getContext(), notifyState.getDisableAlert(), getResources().getString(R.string.iknow), null, true);
            final TextView messageView = (TextView) dialog.findViewById(R.id.dialog_message);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(notifyState.getCountDown() * 1000, 1000) {
                @Override
                public void onFinish() {
                    MethodTracer.i(17222);
                    if (messageView != null && LiveStudioFragment.this.isAdded()) {
                        messageView.setText(getResources().getString(R.string.time_format_str));
                    }
                    MethodTracer.o(17222);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    MethodTracer.i(17221);
                    if (messageView != null && LiveStudioFragment.this.isAdded()) {
                        messageView.setText(TimeTransUtils.INSTANCE.formatCountDown((int) (millisUntilFinished / 1000)));
                    }
                    MethodTracer.o(17221);
                }
            };
            if (notifyState.getCountDown() == 0) {
                messageView.setVisibility(View.GONE);
            } else {
                countDownTimer.start();
            }
            countDownDialog = new SafeDialog(getBaseActivity(), dialog);
            countDownDialog.showSafely();
        } else {
            if (countDownDialog != null) {
                countDownDialog.showSafely();
            }
        }
        MethodTracer.o(17274);
    }

    /**
     * Confirm sends the notify.
     */
    @Override
    public void showSendNotifyDialog(LZLiveBusinessPtlbuf.ResponseFansNotifyState notifyState) {
        MethodTracer.i(17275);
        Dialog dialog = CommonDialog.createConfirmDialogWithCancelFlag(
                getContext(),
                getResources().getString(R.string.warm_tips),
                notifyState.getEnableAlert(), getResources().getString(R.string.now_notity),
                new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(17223);
                        LiveStudioFragment.getFansNotifyPresenter(LiveStudioFragment.this).requestSendFansNotify(liveId);
                        MethodTracer.o(17223);
                    }
                }, true);
        SafeDialog alertDialog = new SafeDialog(getBaseActivity(), dialog);
        alertDialog.showSafely();
        MethodTracer.o(17275);
    }

    /**
     * Stops a running effect and hides it.
     */
    public void stopWalrusEffect() {
        MethodTracer.i(17400);
        if (walrusEffectView != null && walrusEffectView.isRunning()) {
            walrusEffectView.interruptAnim();
            walrusEffectView.setVisibility(View.GONE);
        }
        MethodTracer.o(17400);
    }

}
