/*
 * Drives one live audio room screen and the overlays on it: chat, danmu, seats, gift panels,
 * games, PK, voting, cast screen and many guides and popups. A room is bound through
 * bindRecommendLive, which stops the previous room's components, resets shared singletons, builds
 * presenters and view models in initViews, registers NotificationCenter observers and resumes the
 * components. onStop, onDestroyView and onDestroy undo this in stages. Most room state is shared
 * through singletons such as LivePlayerHelper, FunModeManager, LiveModeManager,
 * LiveFollowGuideManager and PopupTaskManager, which this code both reads and writes. The
 * @Subscribe handlers receive EventBus events once bindRecommendLive has registered the fragment,
 * and the static methods that take a fragment let the anonymous callbacks reach private members.
 */
package com.dorvinia.cylavik.livebusiness.live.views.fragments;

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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.dorvinia.cylavik.livebusiness.common.comment.views.LiveChatContainerView;
import com.dorvinia.cylavik.livebusiness.common.comment.views.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomFloat.widget.EnterLiveRoomNoticeView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomFloat.widget.LuckBagMsgNoticeView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGame.widget.LivePalaceTeamUpdateView;
import com.zentezo.zalnera.live.component.roomGame.widget.LiveRoomGameContainerView;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveExitDialog;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveFinishDialogFragment;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveJoinSeatGuideView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.guide.GuestGuideContainerView;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.dorvinia.cylavik.livebusiness.common.views.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomGame.util.LivePalaceConstant;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftProductViewModel;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.presenter.LiveFunSeatPresenter;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveSayHiViewModel;
import com.zentezo.zalnera.live.service.roomShare.LiveInviteShareComponent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.dorvinia.cylavik.livebusiness.mylive.component.FansNotifyComponent;
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.livebusiness.kotlin.live.view.LiveEnterNoticeGreetReplyView;
import com.zentezo.zalnera.livebusiness.kotlin.live.view.LiveMessageNewTipView;
import com.zentezo.zalnera.standard.tooltip.util.RootViewArrangeUtil;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.minigame.ui.fragment.MiniGameFragment;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.common.base.listeners.LiveFragmentListener;
import com.zentezo.zalnera.live.service.common.utils.LiveCoverBlurUtils;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveDataManager;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveDataPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveMainPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveWidgetPresenter;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.dorvinia.cylavik.livebusiness.common.views.FireWorkView;
import com.dorvinia.cylavik.livebusiness.common.views.LiveLizhiText;
import com.dorvinia.cylavik.livebusiness.common.views.LiveViewPager;
import com.zentezo.zalnera.live.component.common.activity.NewFuntionGuideActivity;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LiveReturnRoomView;
import com.zentezo.zalnera.live.service.common.manager.LiveFollowGuideManager;
import com.zentezo.zalnera.live.service.common.manager.LoadingViewHelper;
import com.dorvinia.cylavik.livebusiness.live.models.bean.RecommendLive;
import com.dorvinia.cylavik.livebusiness.live.presenters.LiveBanModePresenter;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveBubbleRemindOnMicView;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveConstraintLayout;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.managers.AvatarWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.component.LiveTopPanelComponent;
import com.dorvinia.cylavik.lzlogan.Logz;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewStub;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomGame.fragment.LiveMiniGameFragment;
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveEffectPlayFragment;
import com.zentezo.zalnera.live.component.roomPk.fragment.LivePkPanelFragment;
import com.zentezo.zalnera.live.component.roomSeat.ui.dialog.TeamWarEndDialog;
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData;
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueInfo;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGamePanelChangeEvent;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunGuestLikeMoment;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentBean;
import com.zentezo.zalnera.live.service.roomSeat.bean.TeamWarResultUserInfo;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.FansNotifyPresenter;
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager;
import com.zalnera.base.utils.ZalneRaStateUtils;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import org.greenrobot.eventbus.EventBus;
import com.zentezo.component.basetool.network.ConnectivityUtils;
import com.zentezo.zalnera.live.component.roomChat.event.LiveFollowGuideMessageEvent;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveLizhiRankLayout;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveRoomHeadView;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveFunCallListActivity;
import com.zentezo.zalnera.live.service.common.popuptask.LiveFreeGiftPopupTask;
import com.zentezo.zalnera.live.service.common.popuptask.LivePopupPriority;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate;
import com.zalnera.base.dialogmanager.BasePopupTask;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.common.emotion.utils.EmojiToolsKt;
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.common.base.utils.PopWindowUtils;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.dorvinia.cylavik.livebusiness.common.managers.StatusManager;
import com.dorvinia.cylavik.livebusiness.common.models.model.LiveRoomViewModel;
import com.zentezo.zalnera.live.service.common.utils.CobubApplyPathUtil;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.zentezo.zalnera.live.component.roomCastScreen.fragment.LiveCastScreenPanelFragment;
import com.zentezo.zalnera.live.service.roomCastScreen.bean.LiveCastScreenInfo;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentView;
import com.zentezo.zalnera.live.service.roomChat.mvp.presenter.LiveMainCommentPresenter;
import com.zentezo.zalnera.live.service.roomGift.bean.LiveDanmu;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.livebusiness.common.utils.DemotionUtil;
import androidx.annotation.IdRes;
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveGiftPanelFragment;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveRoomBulletinDialog;
import com.zentezo.zalnera.live.service.common.popuptask.LivePalaceGameGiftPanelGuideTask;
import com.zentezo.zalnera.live.service.common.popuptask.LivePalaceGameOverGuideTask;
import com.zentezo.zalnera.live.service.common.popuptask.LivePalaceGameSeatGuideTask;
import com.zentezo.zalnera.live.service.common.popuptask.LiveUseCouponPopupTask;
import com.zentezo.zalnera.live.service.roomChat.platform.RoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGameGiftSecondSelectEvent;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceSeatClickRegionEvent;
import com.zentezo.zalnera.live.service.roomMember.mvp.presenter.LiveInputPresenter;
import com.zentezo.zalnera.live.service.roomSeat.event.LivePalaceGameResultEffectPlay;
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveFromType;
import com.zentezo.zalnera.livebusiness.kotlin.common.buried.LiveBuriedReportUtil;
import com.zentezo.zalnera.livebusiness.kotlin.component.widget.LiveRoomWidgetComponent;
import com.zentezo.zalnera.livebusiness.kotlin.live.view.IBaseGudieView;
import com.zalnera.base.utils.guide.PPGuide;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.base.utils.PhoneThemis;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveMmKvUtils;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.zentezo.zalnera.live.service.common.popuptask.LiveApplyMicGuideTask;
import com.zentezo.zalnera.live.service.common.popuptask.LiveEntertainmentEnterPopupTask;
import com.zentezo.zalnera.live.service.common.popuptask.LiveMiniGameEnterPopupTask;
import com.zentezo.zalnera.live.service.common.popuptask.LiveOtherEnterPopupTask;
import com.zentezo.zalnera.live.service.common.popuptask.LiveSingEnterPopupTask;
import com.zentezo.zalnera.live.service.roomChat.cache.LiveBubbleEffectCache;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveJoinSeatGuideViewModel;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper;
import android.content.Intent;
import android.view.Gravity;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveDoFunActivity;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.MiniGameSeatContainerView;
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch;
import com.zentezo.zalnera.live.service.roomVote.manager.LiveVoteManager;
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatDurattionManager;
import com.zalnera.common.bean.CallChannel;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveRoomTypeEvent;
import com.zentezo.zalnera.live.service.common.manager.PermissionManager;
import com.dorvinia.cylavik.livebusiness.common.component.LiveMainComponent;
import android.app.Dialog;
import com.zentezo.zalnera.live.service.roomGame.manager.LivePalaceFloatScreenManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.FunTeamWarEndComponent;
import com.zalnera.common.log.PPCommonLogServiceProvider;
import com.dorvinia.cylavik.common.base.utils.PermissionUtil;
import com.zentezo.zalnera.livebusiness.kotlin.livelottery.mvvm.viewmodel.LiveLotteryViewModel;
import com.zalnera.pay.PaymentCenter;
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions;
import com.dorvinia.cylavik.livebusiness.mylive.views.LiveTopPanelView;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveRoomChatSendCommentCallBack;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatNewMessageTipsView;
import com.zentezo.zalnera.live.component.roomSeat.ui.dialog.LiveNewUserApplyMicHelper;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveBaseToolBarClickListener;
import com.zentezo.zalnera.live.service.common.rds.LiveRoomRdsUtils;
import com.zentezo.zalnera.live.service.roomChat.bean.EmotionCache;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo;
import com.zentezo.zalnera.live.service.roomSeat.event.LiveEmotionEvent;
import com.zentezo.zalnera.live.service.roomToolbar.disk.datastore.LiveRoomTooBarDataStoreServiceProvider;
import com.zalnera.common.manager.login.LoginDialogManager;
import com.zalnera.common.manager.report.ServerEventReportManager;
import com.zalnera.common.manager.report.UserAppEvent;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.zentezo.zalnera.live.service.common.utils.RedPacketUtil;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCarouselRoomEventUtils;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import java.lang.ref.WeakReference;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import androidx.fragment.app.FragmentActivity;
import com.zentezo.zalnera.live.component.roomVote.fragment.LiveVotePanelFragment;
import com.zentezo.zalnera.livebusiness.kotlin.cobub.WheatDurationTask;
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatManager;
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.PPPermissionHelper;
import com.zalnera.base.utils.SettingMmkvUtils;
import com.zalnera.common.events.EndLiveSuccessEvent;
import com.zalnera.common.notification.NotificationGuideManager;
import com.dorvinia.cylavik.common.base.models.bean.live.WidgetArea;
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil;
import com.dorvinia.cylavik.livebusiness.common.cobub.LiveReportUtil;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LiveConfig;
import android.graphics.Bitmap;
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider;
import com.zentezo.zalnera.live.service.roomGift.event.LiveSendGiftPopupEvent;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveInviteDialogManager;
import com.dorvinia.cylavik.common.managers.live.LiveStudioShareDataManager;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.livebusiness.live.views.LiveSlideTipView;
import com.dorvinia.cylavik.livebusiness.live.views.dialogs.LiveRoomExitRecommendDialog;
import java.util.Objects;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.res.Resources;
import android.view.LayoutInflater;
import com.zentezo.zalnera.live.component.roomChat.event.LiveRefreshBubbleEffectEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveSubscribeChangedEvent;
import com.zentezo.zalnera.live.service.roomInfo.platform.RoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveAllStarPlanEntrance;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveEmotionManager;
import com.zentezo.zalnera.livebusiness.kotlin.common.listeners.FunModeTypeCenter;
import com.zalnera.common.events.EndLiveEvent;
import com.dorvinia.cylavik.common.base.events.live.LiveSubscribeSuccessEvent;
import com.dorvinia.cylavik.common.base.listeners.SimpleValueCallback;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveAtUserEvent;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveAtUserListSelectEvent;
import com.zentezo.zalnera.live.service.common.event.LiveUserHeadClickEvent;
import com.dorvinia.cylavik.livebusiness.interactiveplay.service.LiveInteractiveManager;
import com.zentezo.zalnera.live.service.common.event.LiveFinishDialogClickRecommendItemEvent;
import com.zentezo.zalnera.live.service.common.event.LiveSubscribeEvent;
import com.zentezo.zalnera.live.service.common.event.MySubscribeChangeEvent;
import com.zentezo.zalnera.live.service.common.event.WalletChangeEvent;
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager;
import android.widget.Toast;
import com.zentezo.zalnera.live.component.roomChat.event.LiveCastScreenPushEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveChatEnterNoticeUserEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveGreetReplyCommentPushEvent;
import com.zentezo.zalnera.live.component.roomFloat.event.EnterRoomNoticeEvent;
import com.zentezo.zalnera.live.component.roomInfo.event.LiveRoomInfoCloseLiveEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.FunGuestOpreationApply;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatSitChangeEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveModeChangeEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveQuickApplySeatEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.EventEmojiClickEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.LivePlaySettingEvent;
import com.zentezo.zalnera.live.service.roomChat.bean.Emotion;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveGreetReplyComment;
import com.zentezo.zalnera.live.service.roomChat.event.LiveChatSystemMsgEvent;
import com.zentezo.zalnera.live.service.roomFloat.bean.EnterLiveRoomNotice;
import com.zentezo.zalnera.live.service.roomGift.event.LiveGiftUpdateNewEvent;
import com.zentezo.zalnera.live.service.roomPk.event.LiveGetPKInfoEvent;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveHeartBeatProtectEntrance;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveKickUserExitRoomEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveNotifyFanEvent;
import com.zentezo.zalnera.livebusiness.kotlin.live.events.LiveFreshSpeakersEvent;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.zalnera.minigame.mvvm.contract.IMiniGameViewModel;
import com.zalnera.minigame.mvvm.contract.MiniGameViewModels;
import com.dorvinia.cylavik.commonbusiness.base.models.events.EventLiveRoomVipUserNumUpdate;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveAtOnSeatUserListFragmentDismissEvent;
import com.zentezo.zalnera.live.service.common.buriedPoint.LivePlayGameRoomEventUtil;
import com.dorvinia.cylavik.livebusiness.interactiveplay.event.LiveInteractiveLocalFloatEvent;
import com.zentezo.zalnera.live.service.common.event.LiveChatGuideEvent;
import com.dorvinia.cylavik.livebusiness.livehome.event.GuestGuideRequestSeatUpEvent;
import android.content.pm.PackageManager;
import com.zentezo.zalnera.live.component.roomChat.event.LiveChatGreetCommentEvent;
import com.zentezo.zalnera.live.component.roomPk.utils.LivePkLog;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunMySeatStateEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveUserCardCloseEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveUserRelationLayoutInitEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.LiveRoomShareEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.LiveSendImageMessageEvent;
import com.zentezo.zalnera.live.service.common.popuptask.LiveShowGiftPanelTask;
import com.zentezo.zalnera.live.service.roomPk.event.LiveShowBulletinEvent;
import com.zentezo.zalnera.livebusiness.kotlin.live.events.OnJoinChannelSuccessEvent;
import com.zentezo.zalnera.livebusiness.kotlin.utils.LivePKCobuber;
import com.zalnera.common.bean.PPProgramBean;
import com.zalnera.common.bean.PPSimpleShareLiveInfo;
import com.zalnera.minigame.event.MiniGameAvatarClickEvent;
import com.zalnera.minigame.event.MiniGamePromptMsgEvent;
import com.zalnera.minigame.event.MiniGameStatusChangeEvent;
import com.dorvinia.cylavik.common.base.events.QueryRelationShipSuccessEvent;
import com.dorvinia.cylavik.common.base.events.live.LiveStudioMinRoomEvent;
import com.dorvinia.cylavik.common.base.models.bean.CheckPermissionEvent;
import com.dorvinia.cylavik.common.base.models.bean.CheckPermissionResultEvent;
import com.dorvinia.cylavik.commonbusiness.base.models.events.LiveShowGiftPanelEvent;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveTopContainerChangEvent;
import com.zentezo.zalnera.live.service.common.bean.LiveVerifyInfo;
import com.dorvinia.cylavik.livebusiness.live.views.dialogs.LiveVerifyDialog;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveStudioJokeyInfoLayout;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatApplySuccessEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.SingSeatContainerView;
import com.zentezo.zalnera.live.service.roomGame.event.LiveMinGameShowReportEvent;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGameSendGiftEvent;
import com.zentezo.zalnera.live.service.roomGift.event.LivePalaceGameSecondTargetUserViewShowEvent;
import com.zentezo.zalnera.live.service.roomGift.event.ShowLiveGiftPanelEvent;
import com.zalnera.common.events.LiveUpdateUserFollowStatusEvent;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils;
import com.dorvinia.cylavik.common.base.utils.WeakRunnable;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.livebusiness.common.base.bean.UserStatus;
import com.zentezo.zalnera.live.service.common.bean.LiveRankInfo;
import com.dorvinia.cylavik.livebusiness.livehome.event.ShowGuestGuideApplySeatAfterEvent;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

/**
 * The fragment is its own view for the ban mode, fans notify and fun seat presenters, for the chat
 * item icon listener, for the emotion panel and for the room and mini game containers, so those
 * components call back into the methods below. Views come from the layout inflated in
 * onCreateView. The presenters and view models are made later, once per bound room.
 */
public class LiveStudioFragment extends BaseFragment implements NotificationObserver,
        LiveChatListItem.OnUserIconListener,
        LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView,
        BaseGameEmotionsView.OnLiveEmotionClickListener,
        LiveFunSeatComponent.IView,
        ILiveRoomGameParentContainer, ILiveMiniGameParentContainer {

    /**
     * Created in bindPresenters with commentView as its view. resumeLiveComponents resumes it and
     * starts its poll, resetLiveRoom resets it, and releasePresenters destroys and nulls it.
     */
    private LiveMainCommentContract.IPresenter commentPresenter;
    private LiveLizhiText.FireWorkListener fireWorkListener;
    private LiveChatContainerView chatContainer;
    private AVLoadingIndicatorView loadingIndicator;
    /**
     * Holds the top panel slide from slideTopPanel, not a bubble animation. cancelBubbleAnimator
     * ends and drops it before a new layout change starts.
     */
    private ValueAnimator bubbleAnimator;
    private ViewGroup contentContainer;
    private LiveCoverBlurUtils coverBlurUtils;
    /**
     * The chat height animation started by tapping toolbarLayout. cancelSlideAnimator stops it
     * before restoreChatLayout sets a fixed height, so the two do not both write the layout
     * params.
     */
    private ValueAnimator chatExpandAnimator;
    private ImageView backgroundImage;
    private LoadingViewHelper loadingViewHelper;
    /**
     * Created once by startTipAutoHide and then reused, so removeCallbacks can find the earlier
     * post. It hides tipView 7 s after the tip was shown.
     */
    private Runnable hideTipRunnable;
    private CommonEffectWalrusView effectWalrusView;
    /**
     * Set by fadeOutAndRemoveView, so a second call during or after the fade does nothing.
     * showStudioView clears it when the loading view is put back, which allows the next fade.
     */
    private volatile boolean animating;
    private EnterLiveRoomNoticeView enterNoticeView;
    private LiveEmotionsView emotionsView;
    private LiveReturnRoomView returnRoomView;
    /**
     * The emotion popup, built once by showEmotionsPopup and reused. onLiveEmotionClick dismisses
     * it after a pick.
     */
    private PopupWindow popupWindow;
    /**
     * The pending delayed resume on a low-end device. A newer resume and onStopLive both cancel it
     * through MyTaskExecutor, so only the latest request runs.
     */
    private Runnable delayedTask;
    private LiveDanmuContainer danmuContainer;
    /**
     * The palace gift guide on screen. Its onShow stores it and its onDimiss clears it. It is also
     * dismissed when the game ends, when a palace gift is sent and when the loading view comes
     * back.
     */
    private IGuideViewer guideViewer;
    private LiveDanmuPresenter danmuPresenter;
    private FansNotifyComponent.IPresenter fansNotifyPresenter;
    private LuckBagMsgNoticeView luckBagNoticeView;
    private SafeDialog promptDialog;
    private View anchorView;
    /**
     * Created once in setupLiveMainPresenter, together with the anonymous LiveMainComponent.IView,
     * and reused for later rooms through setLiveId. releasePresenters destroys and nulls it, so
     * callers null-check it.
     */
    public LiveMainPresenter mainPresenter;
    private SafeDialog alertDialog;
    private View.OnClickListener clickListener;
    /**
     * Id of the bound room, set by bindRecommendLive or setLiveId. Async callbacks and events
     * compare their own live id with it and drop results for a room that is no longer shown.
     */
    public long liveId;
    private GuestGuideContainerView guestGuideContainer;
    private boolean roomGuideShown;
    /**
     * Read from the arguments in onCreateView and replaced on each bindRecommendLive. When a bind
     * brings a different id, the old room is left through leaveLiveRoom first.
     */
    private RecommendLive recommendLive;
    private View topView;
    private IGuideViewer followGuideViewer;
    private RecommendLive nextRecommendLive;
    private View bottomView;
    /**
     * Bound in initViews(View) during onCreateView. resetLiveState dereferences it, so the view
     * must exist before the first bind.
     */
    private LivePKButton pkButton;
    private LiveInputComponent.IPresenter inputPresenter;
    private LiveRoomGameContainerView gameContainerView;
    private LiveWidgetPresenter widgetPresenter;
    private LiveMessageNewTipView newMessageTipView;
    private FrameLayout frameContainer;
    private boolean liveJoined;
    private LivePalaceTeamUpdateView teamUpdateView;
    private AvatarWidgetPresenter avatarWidgetPresenter;
    /**
     * Disposed and nulled in releaseResources.
     */
    private Disposable subscription;
    private SafeDialog resultDialog;
    private CommonUserInfoViewModel userInfoViewModel;
    /**
     * The fans notify countdown. A new dialog cancels the previous timer, and onDestroy cancels
     * the last one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Built on the first share event and reused for the fragment's life, so it keeps the live id
     * of that first share.
     */
    private LiveInviteShareComponent inviteShareComponent;
    /**
     * Set by the stub's inflate listener in inflateJoinSeatGuideView. refreshCurrentPanel hides it
     * once the user acts on the seats, and performJoinSeatGuideClick clicks it while it is
     * visible.
     */
    private LiveJoinSeatGuideView joinSeatGuideView;
    /**
     * Given by the host through setDataPresenter. performMinimizeRoom passes its last main task
     * run time to the mini polling, or 0 when none was set.
     */
    private LiveDataPresenter dataPresenter;

    /**
     * The h5Container, sized to a quarter of the screen width in initH5Container. The chat layouts
     * place the chat to its left.
     */
    private ViewGroup containerLayout;
    /**
     * The top panel container. It holds the current seat view, plus the team war view while a team
     * war runs. updateModeView and onFunModeChanged swap its child, and several guides run only
     * when it has children.
     */
    private LinearLayout linearContainer;
    /**
     * Stamped when startLiveLogic starts the main presenter's logic; it is 0 until then.
     */
    public long joinTime;
    /**
     * Set by applyBackground(true) and cleared by resetLiveState for each new room.
     */
    private boolean backgroundDirty;
    /**
     * Wall-clock time of the latest low-end resume request. releaseResources sets it back to 0.
     */
    private long pendingTimestamp;
    /**
     * Scoped to the activity, so its send state is shared with the gift panels of that activity.
     * observeViewModels removes old observers before it adds one.
     */
    private LiveSendGiftViewModel sendGiftViewModel;
    /**
     * Scoped to this fragment. Its bubbles are cleared at each bind and on each seat mode change.
     */
    private LiveSayHiViewModel sayHiViewModel;
    private LiveCastScreenViewModel castScreenViewModel;
    private FrameLayout bottomContainer;
    /**
     * The studio container from the inflated layout. The private findViewById and every lazy
     * ViewStub lookup search inside it, so initStudioContainer must set it before any of them
     * runs.
     */
    public LiveConstraintLayout rootLayout;
    private View entryLayout;
    private TextView titleView;
    /**
     * Rebuilt around linearContainer by initTopPanel on each bind.
     */
    private LiveTopPanelComponent.IView topPanelView;
    /**
     * The same view is cast to LiveRoomHeadView in several places, so the layout must supply that
     * type under live_header.
     */
    private LiveIRoomInfoHeadView headView;
    private View roomLayoutView;
    /**
     * updateLayoutMargins shows or hides it per mode. Widget views are placed below its rank id.
     */
    private LiveIRoomInfoHeadRankView headRankView;
    private View coverView;
    /**
     * The chat toolbar, also kept in the toolbar field. releaseViews destroys and nulls this field
     * but not toolbar.
     */
    private LiveIToobarRenderView toolbarView;
    protected LiveSvgaUserRelationLayout userRelationLayout;
    private View guideAnchorView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private IRoomChatPlatformService chatPlatformService;
    /**
     * Inflated on first use by showGiftUpdateTip. Its visibility tells onLiveGiftUpdateNewEvent
     * and tryShowPendingPopup whether a tip is already on screen.
     */
    private PPTipView tipView;
    /**
     * Inflated on the first greet reply push. Touches on it do not close the input in
     * dispatchTouchOutside.
     */
    private LiveEnterNoticeGreetReplyView greetReplyView;
    /**
     * Taken from RoomInfoPlatformService in onCreateView and used for the topic queries of the
     * bulletin and the share dialog.
     */
    private IRoomInfoPlatformService infoPlatformService;
    /**
     * initRootArrange makes a new one for the activity window and releases the old one first.
     * resetLiveRoom clears it.
     */
    private RootViewArrangeUtil arrangeUtil;
    private SafeDialog exitConfirmDialog;
    private LiveFunSeatPresenter funSeatPresenter;
    /**
     * Holds the room's static background image URL passed to setEffectInfo. setBackgroundImage
     * empties it when that URL fails to load, so later redraws fall back to the default drawable.
     */
    private String pendingTitle;
    /**
     * Inflated on first use by ensureFireWorkView and then kept.
     */
    private FireWorkView fireWorkView;
    private Bundle savedArguments;
    private int pageIndex;
    private View headerContainer;
    private String pendingText;
    /**
     * Built on the first back press that needs confirmation and then reused; later calls only
     * replace its texts.
     */
    private LiveExitDialog exitDialog;
    private ViewGroup gameLayout;
    /**
     * The dynamic background effect. applyBackground plays it only on SDK above 26, with effects
     * enabled, a type other than 1 and a non-empty URL.
     */
    private CommonEffectInfo effectInfo;
    private LiveConfigViewModel configViewModel;
    private View contentView;
    /**
     * The chat area's ConstraintLayout. restoreTopPanelLayout, resetTopPanelLayout,
     * resetMiniGameChatLayout and restoreChatLayout each rewrite its eight side constraints, so
     * whichever ran last decides where the chat sits.
     */
    private ConstraintLayout chatLayout;
    /**
     * Host callbacks for minimize, exit, subscribe and slide state. releasePresenters nulls it, so
     * each use null-checks it.
     */
    private LiveFragmentListener fragmentListener;
    private ImageView backgroundCover;
    private LinearLayoutCompat toolbarLayout;
    private View entryView;
    /**
     * The arrow of the chat expand toggle: 0 degrees while chatCollapsed is true, 180 otherwise.
     */
    private IconFontTextView iconTextView;
    /**
     * True after pauseLiveLogic or the inline stop in onStopLive; resumeLiveLogic sets it back to
     * false.
     */
    private boolean isFinishing;
    private View funPlayView;
    private TextView countText;
    /**
     * Created once in initBanModePresenter with this fragment as its view. checkEmotionPermission
     * reads its ban mode.
     */
    private LiveBanModePresenter banModePresenter;
    private View footerView;
    /**
     * Set by showLiveFinishDialog. Whether it is showing is one of the checks in
     * isBlockingDialogShowing.
     */
    private LiveFinishDialogFragment finishDialog;
    /**
     * Created once in bindPresenters, bound to chatContainer and its presenter, then given
     * commentPresenter.
     */
    private LiveMainCommentContract.IView commentView;
    private LiveDanmuContainer.ListenerAdapter danmuListener;
    private final String tag = "LiveStudioFragment " + this;
    /**
     * Holds the wall-clock time set by markEnterTime, not an id. A value of 0 means unset, which
     * both hasEnterTime and isLiveEndStayExpired treat as not entered.
     */
    public long sessionId = 0L;
    /**
     * Every stop path and exitLiveRoomInternal clear it. While it is false, onFunModeChanged
     * redraws the background.
     */
    public boolean isLiveStarted = false;
    /**
     * Posts on the main looper. The stop paths and releaseViews remove all its callbacks and
     * messages, and red packet dialogs are given this handler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private int funModeState = 0;
    private boolean hasShownGuide = false;
    /**
     * Despite the name, a once-only flag: onUpdateLive shows the demotion dialog on its first call
     * and then clears it.
     */
    private boolean isVisibleToUser = true;
    /**
     * A once-only flag for requestUserInfoIfNeeded. It is cleared after the first request made
     * with both a guest and a logged-in user. It stays true while either id is 0, so a later call
     * can still try.
     */
    private boolean chatVisible = true;
    private LruCache<Long, CachedRunnable> runnableCache = new LruCache<>(5);
    /**
     * Held from the start of a loading view fade until that fade ends. ReentrantLock needs the
     * unlock on the thread that locked, so the fades lock when they start and unlock in their
     * animator end listener.
     */
    private Lock cacheLock = new ReentrantLock();
    /**
     * Pending permission checks keyed by request id. onNotify fills it, and
     * onRequestPermissionsResult answers each check and removes it.
     */
    private SparseArray dataCache = new SparseArray<>();
    /**
     * Lets setupLiveMainPresenter skip closeFunMode on its first call with a room and call it on
     * every later one.
     */
    private boolean isEnabled = true;
    /**
     * Set to 1 while a low-end stop runs the main presenter's stop logic on the executor, and back
     * to 0 after. A delayed resume waits for 0 before resuming.
     */
    private AtomicInteger requestCounter = new AtomicInteger(0);
    /**
     * True while record permission request 120 is outstanding, so requestRecordPermission refuses
     * further joins until the result clears it.
     */
    private boolean isJoiningChannel = false;
    /**
     * Joins the listen channel. Through updateChatLayout it asks whether record permission allows
     * the join.
     */
    private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();
    private LiveBubbleRemindOnMicView bubbleRemindView = null;
    /**
     * Time of the gift update tip most recently shown or cached, or -1 after the gift button has
     * stored it. onLiveGiftUpdateNewEvent compares tip times with the stored gift update time to
     * drop old tips.
     */
    private long lastRecordTime = -1L;
    /**
     * True while the keyboard or emoji panel has lifted the chat into the top area.
     * updateEmojiChatLayout changes it only on a real change, and other layout code reads it to
     * keep the chat's top margin at 0.
     */
    private boolean emojiPanelShown = false;
    /**
     * Posted to the chat view after layout changes, so setListAtBottom(false) runs after the
     * current frame. It reads chatContainer when it runs, so a released container is skipped.
     */
    private final Runnable chatRefreshTask;
    /**
     * Starts true. The expand toggle flips it, and resetMiniGameChatLayout sets it false to match
     * its 56 dp height.
     */
    private boolean chatCollapsed;
    private long lastGiftTime;
    /**
     * Starts the new-function guide page. showNewbieGuide stores it in retryTask so the 5 s timer
     * can post it.
     */
    private Runnable newFunctionGuideTask;
    /**
     * Set on the first call of showSeatBubble and never cleared in this class, so the seat bubble
     * is tried only once per fragment.
     */
    private boolean isSeatBubbleChecking;
    /**
     * While true, requestFunSeatOperation returns at once; the permission result for request 119
     * clears it.
     */
    private boolean funSeatLocked;
    /**
     * Marks that the PK entry exposure was reported. resetLiveState clears it for each room.
     */
    private boolean gameReady;
    /**
     * Makes shouldShowFunTip able to answer true only on its first call.
     */
    private boolean funModeChecked;
    private long lastClickTime;
    /**
     * Set through setRoomRecovered. When false, automatic lottery dialogs and the fun tip are held
     * back, but a user click still opens the lottery.
     */
    private boolean canShowLottery;

    /**
     * Builds the two reusable tasks once, so removeCallbacks and the guide timer always see the
     * same instances.
     */
    public LiveStudioFragment() {
        chatRefreshTask = () -> {
            LiveChatContainerView view = chatContainer;
            if (view != null) {
                view.setListAtBottom(false);
            }
        };
        chatCollapsed = true;
        lastGiftTime = 0L;
        newFunctionGuideTask = new Runnable() {
            @Override
            public void run() {
                Fragment fragment = LiveStudioFragment.this;
                fragment.startActivity(NewFuntionGuideActivity.intentFor(fragment.getContext()));
            }
        };
        isSeatBubbleChecking = false;
        funSeatLocked = false;
        gameReady = false;
        funModeChecked = false;
        lastClickTime = 0L;
        canShowLottery = true;
    }

    /**
     * Static setters and getters like this one let the anonymous classes and lambdas below reach
     * private state through the fragment passed in.
     */
    static void setEmojiPanelShown(LiveStudioFragment fragment, boolean shown) {
        fragment.emojiPanelShown = shown;
    }

    /**
     * Returns true if the finish dialog is showing, the follow-guide manager reports a guide on
     * screen, or the room's end has been marked (setEnded).
     */
    private boolean isBlockingDialogShowing() {
        // After showLiveFinishDialog calls setEnded(true), this stays true until resetLiveState
        // clears it at the next bind. Until then, later finish requests and a tryShowPendingGuide
        // without force stop here.
        boolean result = (finishDialog != null && finishDialog.isDialogShowing()) || LiveFollowGuideManager.getInstance().isShowing()
                || LiveFollowGuideManager.getInstance().isEnded();
        return result;
    }

    static void setPendingText(LiveStudioFragment fragment, String text) {
        fragment.pendingText = text;
    }

    /**
     * Called from onActivityCreated. It shows the loading root and, when the recommended room has
     * a cover, that cover.
     */
    private void showContentView() {

        anchorView3.setVisibility(View.VISIBLE);
        showRecommendCover();

    }

    /**
     * True in fun mode eight, or while the mini game fragment reports a game on screen. The layout
     * methods use it to choose the game chat layout over the normal one.
     */
    private boolean isFunModeOrGameShowing() {

        if (FunModeManager.getInstance().isModeEight()) {
            return true;
        }
        MiniGameFragment miniGameFragment = findMiniGameFragment();
        boolean isShow = miniGameFragment != null && miniGameFragment.isGameShowing();

        return isShow;
    }

    static void invokeRefreshRoomLayout(LiveStudioFragment fragment) {
        fragment.removeCastScreenFragment();
    }

    private void showSeatBubble(LiveFunData funData) {

        // Once the flag is set, the bubble is never retried, even when this call returns early
        // below.
        if (isSeatBubbleChecking) {

            return;
        }
        isSeatBubbleChecking = true;
        // No bubble is shown when the last position is under the masked play way.
        if (LiveMaskPlayWayManager.INSTANCE.getNormalMicInfo(LivePlayerHelper.getInstance().getLastPosition()) != null) {

            return;
        }

        // The heart space bubble takes priority when the cached live has text for it.
        if (showHeartSpaceBubble()) {

            return;
        }
        // Finds the 1-based seat index of the user at getLastPosition(). With seat user ids [5, 9,
        // 12] and a last position of 9, the index is 2, and showSayHi later passes 1 to the
        // bubble.
        int seatIndex = -1;
        if (funData != null && !funData.seats.isEmpty()) {
            for (int i = 0; i < funData.seats.size(); i++) {
                if (LivePlayerHelper.getInstance().getLastPosition() == funData.seats.get(i).userId) {
                    seatIndex = i + 1;
                    break;
                }
                Logz.tag("isShowSeatBubble").i("seat userId=" + funData.seats.get(i).userId);
            }
        }

        // When no seat matches, seatIndex stays at -1 and the method stops here.
        if (seatIndex <= 0) {

            return;
        }

        if (LivePlayerHelper.getInstance().getLastPosition() <= 0) {

            return;
        }

        // When a switch is under way and no alert was stored yet, the flag is stored, so it is
        // written at most once across rooms.
        boolean currentSwitching = LivePlayerHelper.getInstance().isSwitching();
        boolean alerted = LiveSharePreferencesUtil.isSeatBubbleAlerted();
        if (currentSwitching && !alerted) {
            LiveSharePreferencesUtil.setSeatBubbleAlerted(true);
            showSayHi(seatIndex, PPResUtil.getString4(com.dorvinia.cylavik.livebusiness.R.string.live_room_bubble_comeing_alert, seatIndex));
        } else {
            showSayHi(seatIndex, PPResUtil.getString4(com.dorvinia.cylavik.livebusiness.R.string.live_room_bubble_comeing_alert, seatIndex));
        }

    }

    /**
     * Gives live id 0 to every component that holds one and resets the team war state.
     * resetLiveRoom calls it before clearing the old room's comments, danmu and effects.
     */
    private void resetLiveIds() {

        if (enterNoticeView != null) {
            enterNoticeView.setLiveId(0);
        }
        if (luckBagNoticeView != null) {
            luckBagNoticeView.setLiveId(0);
        }
        if (mainPresenter != null) {
            mainPresenter.setLiveId(0);
            mainPresenter.resetTeamWarState();
        }
        if (inputPresenter != null) {
            inputPresenter.setLiveId(0);
        }
        if (chatContainer != null) {
            chatContainer.setLiveId(0);
        }
        if (commentView != null) {
            commentView.setLiveId(0);
        }
        if (danmuContainer != null) {
            danmuContainer.setLiveId(0);
        }
        if (commentPresenter != null) {
            commentPresenter.updateLiveId(0);
        }
        if (danmuPresenter != null) {
            danmuPresenter.setLiveId(0);
        }
        if (widgetPresenter != null) {
            widgetPresenter.setLiveId(0);
        }

    }

    /**
     * The height is 64 dp in entertainment mode and 96 dp otherwise. Showing puts the chat
     * background on top and shifts the top panel up by that height at once. Hiding restores the
     * layout and slides the panel back, animated over 300 ms when the second argument is true and
     * instantly otherwise.
     */
    private void updateChatContainerBg(boolean show, boolean activityFinishingOrDestroyed) {

        // A running slide is ended first, so its end state does not overwrite the layout set here.
        cancelBubbleAnimator();
        int height;
        if (LiveModeManager.INSTANCE.isEntertainment()) {
            height = ViewUtils.dpToPx(64.0f);
        } else {
            height = ViewUtils.dpToPx(96.0f);
        }
        AppCompatImageView bg = findViewById(com.dorvinia.cylavik.livebusiness.R.id.ivChatContainerBg);
        if (show) {
            // Translation Z 1 lifts the background above the panel views; resetTopPanelLayout puts
            // the chat at 2, above it.
            bg.setTranslationZ(1.0f);
            bg.setVisibility(View.VISIBLE);
            resetTopPanelLayout(height);
        } else {
            bg.setTranslationZ(0);
            bg.setVisibility(View.GONE);
            restoreTopPanelLayout();
            slideTopPanel(height, activityFinishingOrDestroyed);
        }

    }

    // puts the chat area back under the top panel and shows the head views again: the undoing of
    // resetTopPanelLayout, before slideTopPanel expands the chat from this 0.2 scale
    private void restoreTopPanelLayout() {
        if (headView != null && headView instanceof LiveRoomHeadView) {
            ((LiveRoomHeadView) headView).setVisibility(View.VISIBLE);
        }
        if (!FunModeManager.getInstance().isFunModeOn()) {
            if (headRankView != null && headRankView instanceof LiveLizhiRankLayout) {
                ((LiveLizhiRankLayout) headRankView).setForceVisibility(true);
            }
        }
        if (chatLayout != null) {
            chatLayout.setPivotY(0.0F);
            // With the pivot at the top, the chat starts at 20% of its height, and slideTopPanel
            // grows it downward to full size.
            chatLayout.setScaleY(0.2F);
            ViewGroup.LayoutParams layoutParams = chatLayout.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                params.topToBottom = com.dorvinia.cylavik.livebusiness.R.id.live_layout_top_panel;
                // In ConstraintLayout, -1 is UNSET and 0 is PARENT_ID. The chat therefore hangs
                // between the top panel and the toolbar, and spans from the parent's left edge to
                // the h5 container.
                params.topToTop = -1;
                params.bottomToBottom = -1;
                params.bottomToTop = com.dorvinia.cylavik.livebusiness.R.id.live_chat_toolbar;
                params.leftToLeft = 0;
                params.leftToRight = -1;
                params.rightToRight = -1;
                params.rightToLeft = com.dorvinia.cylavik.livebusiness.R.id.h5Container;
            }
            // Height 0 lets the constraints size the chat. It is written even when the params are
            // not ConstraintLayout params.
            layoutParams.height = 0;
            chatLayout.setLayoutParams(layoutParams);
            chatLayout.setTranslationZ(0.0F);
            if (chatContainer != null) {
                chatContainer.setExpanded(true);
            }
        }
        updateChatAreaState(true);
    }

    static boolean invokeTryShowPendingGuide(LiveStudioFragment fragment, boolean force) {
        return fragment.tryShowPendingGuide(force);
    }

    private void cancelBubbleAnimator() {

        // Calling end() before cancel() moves the slide to its final values, so the panel rests at
        // translation 0 and the chat at scale 1. It also runs the end listener, which hides the
        // tip and tells the host the slide ended.
        if (bubbleAnimator != null && bubbleAnimator.isRunning()) {
            bubbleAnimator.end();
            bubbleAnimator.cancel();
            bubbleAnimator.removeAllUpdateListeners();
            bubbleAnimator = null;
        }

    }

    private void setViewTranslationY(View view, int dy) {

        if (view != null) {
            view.setTranslationY(dy);
        }

    }

    static AtomicInteger getRequestCounter(LiveStudioFragment fragment) {
        return fragment.requestCounter;
    }

    static boolean invokeTryShowPendingPopup(LiveStudioFragment fragment, boolean force) {
        return fragment.tryShowPendingPopup(force);
    }

    /**
     * Called when a bind moves to a different room. It resets voice state, stops data for the old
     * id, closes the finish dialog and follow guide, and clears the shared notice.
     */
    private void leaveLiveRoom(long liveId) {

        FunModeManager.getInstance().resetVoiceState();
        LiveDataManager.getInstance().liveDataOffLive(liveId);
        dismissFinishDialog();
        LiveFollowGuideManager.getInstance().stop();
        LivePlayerHelper.getInstance().setNotice("");
    }

    /**
     * Clears per-room flags and shared managers before the new room's views are built.
     */
    private void resetLiveState() {

        backgroundDirty = false;
        LiveFollowGuideManager.getInstance().setShowing(false);
        LiveFollowGuideManager.getInstance().setEnded(false);
        pkButton.updateStatus(0);
        // The PK button goes back to status 0 (start) and the helper's scene 1 round is reset.
        LivePKHelper.INSTANCE.resetRound(1);
        gameReady = false;
        LiveModeManager.INSTANCE.reset();

        if (tipView != null) {
            tipView.setVisibility(View.GONE);
            if (hideTipRunnable != null) {
                tipView.removeCallbacks(hideTipRunnable);
            }
        }
        if (toolbarView != null) {
            toolbarView.resetData();
        }
        // The gift product view model is scoped to the activity, so clearing it also clears what
        // other fragments of this activity see.
        ViewModelProvider provider = new ViewModelProvider(this.requireActivity());
        LiveGiftProductViewModel productViewModel = provider.get(LiveGiftProductViewModel.class);
        productViewModel.clear();

    }

    static long getJoinTime(LiveStudioFragment fragment) {
        return fragment.joinTime;
    }

    static SafeDialog invokeCreateTeamWarResultDialog(LiveStudioFragment fragment, List list, int index) {
        return fragment.showTeamWarEndDialog(list, index);
    }

    /**
     * The parameter picks the danmu and chat margin. False keeps 32 dp. True uses the status bar
     * plus half the game background while a game shows, the game background minus an offset in fun
     * mode, and 0 otherwise.
     */
    private void updateLayoutMargins(boolean isSwitching) {

        int margin = ViewUtils.dpToPx(32.0f);
        boolean shouldAdjust = isFunModeOrGameShowing();
        if (isSwitching) {
            if (shouldAdjust) {
                // As an example, with statusBarHeight 100px and a game background height of 600px, the
                // margin is 100 + 300 = 400px.
                margin = LiveViewPager.statusBarHeight + (getGameBgHeight() / 2);
            } else if (FunModeManager.getInstance().isFunModeOn()) {
                // For example, with a 900 px game background and 230 dp equal to 690 px, fun mode
                // outside mode seven gives a margin of 210 px.
                int height = getGameBgHeight();
                int offset;
                if (FunModeManager.getInstance().isModeSeven()) {
                    height -= LivePalaceConstant.getBottomMargin();
                    offset = ViewUtils.dpToPx(3.0f);
                } else {
                    offset = ViewUtils.dpToPx(230.0f);
                }
                margin = height - offset;
            } else {
                margin = 0;
            }
        }

        if (danmuContainer != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) danmuContainer.getLayoutParams();
            params.setMargins(0, margin, 0, 0);
            danmuContainer.setLayoutParams(params);
        }

        // While a game shows, the chat takes the game layout instead of a top margin. With the
        // emoji panel up, the chat margin stays 0 so the chat does not drop below the panel.
        if (shouldAdjust) {
            resetMiniGameChatLayout();
        } else if (chatContainer != null) {
            int chatMarginTop = emojiPanelShown ? 0 : margin;
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) chatContainer.getLayoutParams();
            params.setMargins(0, chatMarginTop, 0, 0);
            chatContainer.setLayoutParams(params);
        }

    }

    private void sendGiftProduct(LiveGiftProduct product) {

        // A gift for a room other than the one playing is dropped.
        if (liveId != LivePlayerHelper.getInstance().getLiveId()) {

            return;
        }
        // Targets and sources from an earlier send are cleared before this send sets its own.
        sendGiftViewModel.resetParams();
        int type = 0;
        // In fun mode the source is 7, and the speaker's id is wrapped in a one-element list.
        // Otherwise source 0 is used with the speaker as the single target.
        if (FunModeManager.getInstance().isFunModeOn()) {
            type = 7;
        }
        if (type == 0) {
            sendGiftViewModel.setTargetUserId(FunModeManager.getInstance().getSpeakerUserId());
        } else {
            ArrayList<Long> ids = new ArrayList<>();
            ids.add(FunModeManager.getInstance().getSpeakerUserId());
            sendGiftViewModel.setTargetUserIds(ids, true);
        }
        // The convenient gift is sent with group source 0 and scene 3, and both count arguments
        // are 1.
        sendGiftViewModel.setGiftGroupSource(0).setSource(type).setScene(3)
                .sendConvenientGift(liveId, product, 1, 1);

    }

    static boolean isBackgroundDirty(LiveStudioFragment fragment) {
        return fragment.backgroundDirty;
    }

    static FireWorkView invokeGetFireWorkView(LiveStudioFragment fragment) {
        return fragment.ensureFireWorkView();
    }
    private SafeDialog pendingDialog;
    private View overlayView;
    /**
     * The team war result dialog; its dismiss listener clears this field.
     */
    private SafeDialog confirmDialog;
    /**
     * The bound recommended room, whose cover showRecommendCover reads.
     */
    private RecommendLive recommendLive2;
    /**
     * Set when the room is closed through handleRoomClosed.
     */
    private boolean roomClosed;
    private SafeDialog confirmDialog2;
    /**
     * Dismissed before @ insertion and in releaseResources.
     */
    private SafeDialog confirmDialog3;
    private ImageView backgroundCover2;
    /**
     * The blur cover view inside the loading root; it is shown when it was gone.
     */
    private View bgCoverView;
    private boolean minimized;
    private LiveDanmuContainer.ListenerAdapter danmuListenerAdapter;
    private final String logTag = "LiveStudioFragment " + this;
    private int liveMode = 0;
    private boolean exiting = false;
    /**
     * Pending header callbacks keyed by live id, at most 5 entries. releaseResources nulls it, and
     * onUpdateUserPlus recreates it.
     */
    private LruCache<Long, CachedRunnable> callbackCache = new LruCache<>(5);
    private Lock lock = new ReentrantLock();
    private Runnable pendingRunnable;
    private boolean guideShown;
    /**
     * Id of the palace game last seen by handlePalaceIntrigueData.
     */
    private long lastGameId;

    /**
     * The url itself is not loaded here. The helper is created if missing, the cover view is shown
     * if it was gone, and the listener is told of success at once.
     */
    private void showBlurredCover(String url, LoadingViewHelper.OnLoadImageBlurListener listener) {
        MethodTracer.i(114565);
        if (loadingViewHelper == null) {
            loadingViewHelper = new LoadingViewHelper();
        }
        if (bgCoverView != null && bgCoverView.getVisibility() == View.GONE) {
            bgCoverView.setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            listener.OnBlurSuccess();
        }
        MethodTracer.o(114565);
    }

    /**
     * Tracks the palace game by id. A new id is stored and opens the game panel; a repeat of the
     * stored id with status 2 closes the panel and any palace gift guide. For id 7 and then id 7
     * with status 2, the first call opens and the second closes.
     */
    private void handlePalaceIntrigueData(ILiveRoomGameData data) {
        MethodTracer.i(114601);
        if (data instanceof LivePalaceIntrigueInfo) {
            LivePalaceIntrigueInfo livePalaceIntrigueInfo = (LivePalaceIntrigueInfo) data;

            if (livePalaceIntrigueInfo.getGameId() == null) {
                MethodTracer.o(114601);
                return;
            }
            // getGameId returns a boxed value that is unboxed for this comparison; the null case
            // already returned above.
            if (livePalaceIntrigueInfo.getGameId() != null && this.lastGameId == livePalaceIntrigueInfo.getGameId()) {
                if (livePalaceIntrigueInfo.getGameStatus() == 2) {
                    EventBus.getDefault().post(new LivePalaceGamePanelChangeEvent(false));
                    if (guideViewer != null) {
                        guideViewer.dismiss();
                    }
                }
            } else if (livePalaceIntrigueInfo.getGameId() != null) {
                this.lastGameId = livePalaceIntrigueInfo.getGameId();
                EventBus.getDefault().post(new LivePalaceGamePanelChangeEvent(true));
            }
        }
        MethodTracer.o(114601);
    }

    static LruCache accessCallbackCache(LiveStudioFragment fragment) {
        return fragment.callbackCache;
    }

    static LiveMiniGameFragment accessFindMiniGameFragment(LiveStudioFragment fragment) {
        return fragment.findMiniGameFragment();
    }

    /**
     * Replaces any earlier result dialog and returns null when the activity is gone. The caller
     * shows the dialog only if it is a TeamWarEndDialog.
     */
    private SafeDialog showTeamWarEndDialog(List<TeamWarResultUserInfo> userInfoList, int gameMode) {
        MethodTracer.i(114584);
        if (confirmDialog != null) {
            confirmDialog.dismissSafely();
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            MethodTracer.o(114584);
            return null;
        }
        TeamWarEndDialog teamWarEndDialog = new TeamWarEndDialog(activity);
        teamWarEndDialog.showResult(userInfoList, gameMode);
        // The activity is cast to BaseActivity, so the host activity must be one.
        confirmDialog = new SafeDialog((BaseActivity) activity, teamWarEndDialog);
        if (confirmDialog.getDialog() != null) {
            // However the dialog is dismissed, confirmDialog is cleared; handleBackPressed checks
            // that field before it exits.
            confirmDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    MethodTracer.i(114340);
                    if (LiveStudioFragment.this.confirmDialog != null) {
                        LiveStudioFragment.this.confirmDialog.dismissSafely();
                        LiveStudioFragment.this.confirmDialog = null;
                    }
                    MethodTracer.o(114340);
                }
            });
        }
        MethodTracer.o(114584);
        return confirmDialog;
    }

    /**
     * Shows the blurred cover of the bound recommended room when that room has a cover URL and the
     * cover image view exists.
     */
    private void showRecommendCover() {
        MethodTracer.i(114564);
        if (recommendLive2 != null
                && backgroundCover != null
                && !TextUtils.isEmptyOrNull(recommendLive2.cover)) {
            if (bgCoverView != null && bgCoverView.getVisibility() == View.GONE) {
                bgCoverView.setVisibility(View.VISIBLE);
            }
            showBlurredCover(recommendLive2.cover, null);
        }
        MethodTracer.o(114564);
    }

    static boolean accessRoomClosed(LiveStudioFragment fragment) {
        return fragment.roomClosed;
    }

    static LiveFunGuestLikeMoment accessFindLoginUserMoment(LiveStudioFragment fragment, LiveFunLikeMomentBean bean) {
        return fragment.findLoginUserMoment(bean);
    }

    /**
     * Returns null until the effect play fragment has been added to its container, and every
     * caller null-checks the result.
     */
    private LiveEffectPlayFragment findEffectPlayFragment() {
        MethodTracer.i(114490);
        LiveEffectPlayFragment liveEffectPlayFragment = (LiveEffectPlayFragment) getChildFragmentManager()
                .findFragmentById(R.id.live_viewstub_effect_play);
        MethodTracer.o(114490);
        return liveEffectPlayFragment;
    }

    private void minimizeRoom(Activity activity) {
        MethodTracer.i(114409);
        performMinimizeRoom(activity, false);
        MethodTracer.o(114409);
    }

    private void rescheduleHideGuide() {
        MethodTracer.i(114499);
        if (chatContainer != null) {
            // Removes any queued run before posting, so repeated calls leave at most one pending
            // chatRefreshTask on the chat view.
            chatContainer.removeCallbacks(chatRefreshTask);
            chatContainer.post(chatRefreshTask);
        }
        MethodTracer.o(114499);
    }

    static boolean accessExiting(LiveStudioFragment fragment) {
        return fragment.exiting;
    }

    static LivePkPanelFragment accessPkPanelFragment(LiveStudioFragment fragment) {
        return fragment.getPkPanelFragment();
    }

    /**
     * A ViewStub removes itself when it inflates, so the view is cached and later calls return it
     * without inflating again.
     */
    private FireWorkView ensureFireWorkView() {
        MethodTracer.i(114532);
        if (fireWorkView != null) {
            MethodTracer.o(114532);
            return fireWorkView;
        }
        ViewStub viewStub = rootLayout.findViewById(R.id.live_viewstub_fire_work);
        viewStub.inflate();
        fireWorkView = rootLayout.findViewById(R.id.live_fire_work);
        MethodTracer.o(114532);
        return fireWorkView;
    }

    /**
     * The host is told first. Then, unless the cached live exists with state 0, this saves
     * recommendation data, records the start time, reports the minimize (subscribe or plain),
     * starts mini data polling and finishes the activity. The engine always enters mini mode last.
     * So a live in state 1 finishes the activity, while state 0 keeps it open.
     */
    private void performMinimizeRoom(Activity activity, boolean isSubscribed) {
        MethodTracer.i(114410);
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        boolean isLiving = live != null ? live.state == 0 : false;

        if (fragmentListener != null) {
            fragmentListener.miniRoom();
        }
        if (!isLiving) {
            if (fragmentListener != null) {
                fragmentListener.shouldSaveRecommendData();
                LiveDataManager.getInstance().setLiveStartTime(LivePlayerHelper.getInstance().getLiveId());
            }
            if (isSubscribed) {
                CobubEventUtils.sendLiveUserEvent(getContext(), "EVENT_LIVE_ROOM_SUBSCRIBE_MINIMIZE",
                        LivePlayerHelper.getInstance().getLiveId(),
                        LivePlayerHelper.getInstance().getGuestId());
            } else {
                CobubEventUtils.sendLiveEvent(getContext(), "EVENT_LIVE_ROOM_MINIMIZE",
                        LivePlayerHelper.getInstance().getLiveId());
            }
            LiveDataManager.getInstance().startLiveDataMiniPolling(dataPresenter != null ? dataPresenter.getMainTaskLastRunAt() : 0L);
            ZalneRaStateUtils.Companion.setListenMiniState();
            if (activity != null) {
                activity.finish();
            }
        }
        LiveEngineManager.INSTANCE.enterMiniLive();
        MethodTracer.o(114410);
    }

    static boolean accessMinimized(LiveStudioFragment fragment) {
        return fragment.minimized;
    }

    static LiveRoomGameContainerView accessGameContainerView(LiveStudioFragment fragment) {
        return fragment.getRoomGameContainerView();
    }

    /**
     * onCreateView reads the serialized room back under the same key, so the fragment has to be
     * created through this method.
     */
    public static LiveStudioFragment newInstance(RecommendLive live) {
        MethodTracer.i(114561);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_recommendLive", live);
        LiveStudioFragment fragment = new LiveStudioFragment();
        fragment.setArguments(bundle);
        MethodTracer.o(114561);
        return fragment;
    }

    static PPTipView accessTipView(LiveStudioFragment fragment) {
        return fragment.tipView;
    }

    static void accessRenderLiveRoom(LiveStudioFragment fragment) {
        fragment.renderLiveRoom();
    }

    /**
     * Reports the push event, creates the presenter on first use and asks for the fans notify
     * state.
     */
    private void requestFansNotify() {
        MethodTracer.i(114400);
        UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_ANCHOR_LIVE_PUSH");
        if (fansNotifyPresenter == null) {
            fansNotifyPresenter = new FansNotifyPresenter(this);
        }
        fansNotifyPresenter.requestFansNotifyState();
        MethodTracer.o(114400);
    }

    static LiveCastScreenViewModel accessCastScreenViewModel(LiveStudioFragment fragment) {
        return fragment.castScreenViewModel;
    }

    static void accessUpdateRoomViews(LiveStudioFragment fragment) {
        fragment.updateRoomViews();
    }

    static LiveFragmentListener accessFragmentListener(LiveStudioFragment fragment) {
        return fragment.fragmentListener;
    }

    static void accessHandleRoomClosed(LiveStudioFragment fragment) {
        fragment.handleRoomClosed();
    }

    /**
     * Once the bubble effect list has loaded, the chat redraws its comment bubbles. Nothing
     * happens when the chat platform service was not obtained.
     */
    private void refreshBubbleEffects() {
        MethodTracer.i(114492);
        if (chatPlatformService != null) {
            chatPlatformService.getLiveCommentBubbleEffectList(() -> {
                MethodTracer.i(114626);
                if (chatContainer != null) {
                    chatContainer.refreshLiveCommentBubble();
                }
                MethodTracer.o(114626);
                return null;
            });
        }
        MethodTracer.o(114492);
    }

    /**
     * Dismisses the dialog, returns when the room's preference is set, and sends logged-out users
     * to login with request 4098. Each user's name is appended at its index and added as an @
     * target. resetUserId runs for each user, so the last user's id is the one kept. The keyboard
     * opens once, after the loop.
     */
    private void addAtUsers(List<LiveUser> users) {
        MethodTracer.i(114531);
        if (confirmDialog3 != null) {
            confirmDialog3.dismissSafely();
        }
        if (LiveUtils.isLivePreferenceSet(liveId)) {
            MethodTracer.o(114531);
            return;
        }
        if (!LoginUserInfoUtil.isLoggedIn() && getActivity() != null) {
            ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getActivity(), 4098);
            MethodTracer.o(114531);
            return;
        }
        for (int i = 0; i < users.size(); i++) {
            toolbarView.resetUserId(users.get(i).id);
            toolbarView.appendAtUserListText(users.get(i).name, i);
            toolbarView.editRequestFocus();
            if (chatContainer != null) {
                chatContainer.addAtUser(users.get(i));
            }
        }
        toolbarView.showKeyBordDelay();
        MethodTracer.o(114531);
    }

    static View accessTopView(LiveStudioFragment fragment) {
        return fragment.topView;
    }

    static void accessRenderFunData(LiveStudioFragment fragment, LiveFunData data) {
        fragment.showSeatBubble(data);
    }

    /**
     * Returns null until the mini game fragment has been added.
     */
    private LiveMiniGameFragment findMiniGameFragment() {
        MethodTracer.i(114416);
        LiveMiniGameFragment miniGameFragment = (LiveMiniGameFragment) getChildFragmentManager()
                .findFragmentById(R.id.live_viewstub_mini_game);
        MethodTracer.o(114416);
        return miniGameFragment;
    }

    /**
     * Called from onDestroyView. The chat container and toolbar are nulled, so later handlers that
     * null-check them skip. The main handler is emptied so none of its posts run after the views
     * are gone.
     */
    private void releaseViews() {
        MethodTracer.i(114392);
        cancelBubbleAnimator();
        if (chatContainer != null) {
            chatContainer.removeCallbacks(chatRefreshTask);
            chatContainer.setOnHideEmojiViewListner(null);
            chatContainer.setOnUserIconListener(null);
            chatContainer.stop();
            chatContainer.destroy();
            chatContainer = null;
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
            loadingIndicator.setVisibility(View.GONE);
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (luckBagNoticeView != null) {
            luckBagNoticeView.onDestory();
        }
        MethodTracer.o(114392);
    }

    static AVLoadingIndicatorView accessLoadingIndicator(LiveStudioFragment fragment) {
        return fragment.loadingIndicator;
    }

    static void accessMinimizeRoom(LiveStudioFragment fragment, Activity activity) {
        fragment.minimizeRoom(activity);
    }

    /**
     * Called from onDestroy after releasePresenters. Nulling callbackCache makes a pending header
     * callback return early, and switchLive(0) detaches the fun mode manager from the room.
     */
    public void releaseResources() {
        MethodTracer.i(114390);
        if (coverBlurUtils != null) {
            coverBlurUtils.cancel();
            coverBlurUtils = null;
        }
        if (loadingViewHelper != null) {
            loadingViewHelper.release();
        }
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
        if (fireWorkView != null) {
            fireWorkView.stopParticles();
        }
        if (confirmDialog3 != null) {
            confirmDialog3.dismissSafely();
            confirmDialog3 = null;
        }
        if (confirmDialog != null) {
            confirmDialog.dismissSafely();
            confirmDialog = null;
        }
        if (confirmDialog2 != null) {
            confirmDialog2.dismissSafely();
            confirmDialog2 = null;
        }
        if (returnRoomView != null) {
            returnRoomView.release();
        }
        if (this.arrangeUtil != null) {
            this.arrangeUtil.release();
        }
        callbackCache = null;

        FunModeManager.getInstance().switchLive(0L);
        pendingTimestamp = 0L;

        LiveModeManager.INSTANCE.reset();

        MethodTracer.o(114390);
    }

    // 初始化宫斗礼物点击引导视图的布局
    private void layoutGiftClickGuide() {
        MethodTracer.i(114431);
        // The guide layout is sized only once, on first lookup; its height spans two palace items
        // and its top margin uses the palace bottom margin.
        if (bottomView == null) {
            bottomView = findViewById(R.id.view_palace_intrigue_gift_click_guide);
            if (bottomView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottomView.getLayoutParams();
                // Two palace column heights tall.
                layoutParams.height = LivePalaceConstant.getColumnHeight() * 2;
                layoutParams.topMargin = LivePalaceConstant.getBottomMargin();
                bottomView.setLayoutParams(layoutParams);
            }
        }
        MethodTracer.o(114431);
    }

    static LiveChatContainerView accessChatContainer(LiveStudioFragment fragment) {
        return fragment.chatContainer;
    }

    static void accessPerformMinimizeRoom(LiveStudioFragment fragment, Activity activity, boolean isSubscribed) {
        fragment.performMinimizeRoom(activity, isSubscribed);
    }

    // 返回当前登录用户的心动时刻结果，没有则为 null
    private LiveFunGuestLikeMoment findLoginUserMoment(LiveFunLikeMomentBean bean) {
        MethodTracer.i(114460);
        LiveFunGuestLikeMoment loginUserMoment = null;
        // If the login user appears more than once, the last matching entry wins.
        for (LiveFunGuestLikeMoment moment : bean.likeMomentResults) {
            if (LiveUser.isLoginUser(moment.userId)) {
                loginUserMoment = moment;
            }
        }
        MethodTracer.o(114460);
        return loginUserMoment;
    }
    private ViewGroup activityBarLayout;
    private FrameLayout bottomListContainer;
    // container the say-hi bubble is attached to
    private FrameLayout sayHiContainer;

    /**
     * Created by the first updateAvatarWidget with module 1001. releasePresenters releases it but
     * keeps the reference.
     */
    private AvatarWidgetPresenter avatarPresenter;
    private boolean hasShowAddFriend;
    private boolean hasShowLiveShareTipView;

    /**
     * Called first in onDestroy. Each presenter is destroyed and nulled, so handlers that
     * null-check it stop using it. avatarPresenter is only released, and fragmentListener and
     * finishDialog are dropped.
     */
    private void releasePresenters() {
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
        if (topPanelView != null) {
            topPanelView.setAddViewResolver(null);
            topPanelView.removeAllView();
        }

        if (funSeatPresenter != null) {
            funSeatPresenter.onDestroy();
            funSeatPresenter = null;
        }

        fragmentListener = null;
        finishDialog = null;
    }

    private long getLoginUserId() {
        return LoginUserInfoUtil.getUserId();
    }

    /**
     * Creates the fun seat presenter on first use and starts polling the waiting users of the
     * bound room. onFunModeChanged calls it when fun mode turns on while the fragment is visible.
     */
    private void startFunModeWaitingUsersPolling() {
        Logz.d("onFristFunModelResponse");
        if (funSeatPresenter == null) {
            funSeatPresenter = new LiveFunSeatPresenter(this);
        }
        funSeatPresenter.requestLiveFunModeWaitingUsersPolling(liveId);
    }

    /**
     * seatPosition is 1-based, and the bubble takes it 0-based. The callback given to the bubble
     * requests the free gift guide, with guest mode marking, while the activity is alive.
     */
    private void showSayHi(int seatPosition, String content) {
        if (sayHiViewModel != null) {
            if (mainPresenter != null && mainPresenter.getSeatComponent() != null && bottomContainer != null) {
                sayHiViewModel.setSeatView(mainPresenter.getSeatComponent().getSeatView())
                        .setDependView(bottomContainer)
                        .showFollowEnterRoomBubble(seatPosition - 1, content, () -> {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                showFreeGiftGuide(true);
                            }
                            return null;
                        });
            }
        }
    }

    /**
     * Returns null until the PK panel has been added to its container.
     */
    private LivePkPanelFragment getPkPanelFragment() {
        return (LivePkPanelFragment) getChildFragmentManager()
                .findFragmentById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_pk_panel);
    }

    /**
     * Inflates the join seat guide once; the inflate listener stores the view and shows it.
     */
    private void inflateJoinSeatGuideView() {
        if (joinSeatGuideView == null) {
            try {
                ViewStub stub = (ViewStub) findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_live_join_seat_guide_layout);
                stub.setOnInflateListener((inflatedStub, inflated) -> {
                    if (inflated instanceof LiveJoinSeatGuideView) {
                        (joinSeatGuideView = (LiveJoinSeatGuideView) inflated).show();
                    }
                });
                stub.inflate();
            } catch (Exception e) {
                // the guide is optional; a failed inflation is ignored
            }
        }
    }

    private LiveRoomGameContainerView getRoomGameContainerView() {
        // Inflates the room game stub on first use, so callers get the container even before any
        // game data has arrived.
        if (gameContainerView == null) {
            ((ViewStub) rootLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_vb_room_game)).inflate();
            gameContainerView = (LiveRoomGameContainerView) rootLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.roomGameContainer);
        }
        return gameContainerView;
    }

    /**
     * The exposure is reported only when the popup is first built. The panel is full screen width
     * and 299 dp tall.
     */
    private void showEmotionsPopup() {
        if (emotionsView != null) {
            emotionsView.setLiveId(liveId);
        }
        if (popupWindow == null) {
            LiveCobubEventUtils.postEmotionPanelExposure(liveId);
            popupWindow = PopWindowUtils.createPopupWindow(getBaseActivity(), emotionsView, ViewUtils.getScreenWidth(getContext()),
                    ViewUtils.dpToPx(getContext(), 299.0F), 80, false);
        }
        if (!popupWindow.isShowing()) {
            PopWindowUtils.showPopupWindow(getBaseActivity(), popupWindow, 80, false);
        }
    }

    private void showNewbieGuideAndMark() {
        // Queues the new-function guide if it is allowed, then marks the newbie guide as shown.
        showNewbieGuide();
        LiveSharePreferencesUtil.setNewbieGuideShown(true);
    }

    private void showFollowGuideMessage(String content, int type) {
        // Skipped in the user's own room. Only the follow guide count type adds a chat message,
        // but the guide is marked shown for any type.
        if (!LiveUtils.isMyLive(liveId)) {
            if (type == LiveFollowGuideMessageEvent.followGuideCount) {
                chatContainer.addFollowGuideMessage(content, LivePlayerHelper.getInstance().getLiveId(),
                        LivePlayerHelper.getInstance().getHostId());
            }
            LiveFollowGuideManager.getInstance().markGuideShown(LiveFollowGuideManager.GUIDE_CHAT_MESSAGE);
        }
    }

    /**
     * Tells the room game platform that the keyboard is closed, then hides the input, shows the
     * entry layout and calls setListAtBottom(false) on the chat.
     */
    private void hideSoftInput() {
        ((RoomGamePlatformServiceDelegate) RoomGamePlatformService.instance.getActivityContract(requireActivity())).setIsSoftKeyboardOpen(false);
        if (toolbarView != null) {
            toolbarView.hideInput();
            toolbarView.setEditVisible(true);
        }
        if (entryLayout != null) {
            entryLayout.setVisibility(View.VISIBLE);
        }
        if (chatContainer != null) {
            chatContainer.setListAtBottom(false);
        }
    }

    private void onJoinSeatEntryClick(String source) {
        boolean isAdmin = MyselfPermissions.hasRoleType1();
        // Ordinary listeners apply for a seat themselves; hosts (role 6) and admins (role 1)
        // instead open the call list to manage applicants.
        if (!MyselfPermissions.hasRoleType6() && !isAdmin) {
            // In both branches the source is recorded as the apply path, so
            // onLiveFunSeatSitChangeEvent can report it when the user sits down.
            CobubApplyPathUtil.getInstance().setApplyPath(source);
            requestFunSeatOperation();
        } else {
            LiveCobubEventUtils.reportEntertainmentEntrance(getContext(), liveId, "join_now");
            CobubApplyPathUtil.getInstance().setApplyPath(source);
            LiveUtils.startLiveIntent(getContext(), LiveFunCallListActivity.intentFor(getContext(), liveId, mainPresenter.getTeamWarInfo()));
        }
    }

    private void noOp() {}

    /**
     * The picker opens first. On selection, the user must not be banned and the network must be
     * up. Compression runs on the io scheduler and the result is added to the chat on the main
     * thread. The live user info request at the end is sent right away, not after the pick.
     */
    private void pickImages() {
        // Up to nine images, GIFs kept, compressed to a width of 2500 and no crop.
        FunctionConfig config = new FunctionConfig.Builder().setMaxFileSize(Integer.MAX_VALUE).setMaxSelectNum(9)
                .setSingleSelect(false).setEnableCrop(false).setShowGif(true).setEnableCompress(true)
                .setMaxWidth(2500).build();
        SafeImagePicker.getInstance().selectImage(getContext(), config, new ImagePickerSelectListener() {
            @Override
            public void onImageSelected(List<BaseMedia> mediaList) {
                if (!StatusManager.getInstance().getUserStatus().hasNoActiveStatus(LoginUserInfoUtil.getUserId())) {
                    ShowUtils.showToast(getContext(),
                            getString(com.dorvinia.cylavik.livebusiness.R.string.live_permission_u_r_banned_talk_now));
                    return;
                }
                if (!ConnectivityUtils.isConnect(getContext())) {
                    ShowUtils.showToast(getContext(),
                            getContext().getString(com.dorvinia.cylavik.livebusiness.R.string.check_network));
                } else {
                    Observable.create(new ObservableOnSubscribe<List<BaseMedia>>() {
                        @Override
                        public void subscribe(ObservableEmitter<List<BaseMedia>> emitter) {
                            EmojiToolsKt.compressImages(mediaList, list -> {
                                emitter.onNext(new ArrayList<>(list));
                                emitter.onComplete();
                                return null;
                            });
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<List<BaseMedia>>() {
                        @Override
                        public void onSuccess(List<BaseMedia> list) {
                            chatContainer.addImage(list, null);
                        }
                    });
                }
            }
        });
        inputPresenter.requestLiveUserInfo();
    }

    /**
     * The guide request uses the player's live id, and the popup is queued at priority level 13
     * and can be cancelled. markShown is true from the say-hi bubble's callback and false from
     * handleEnterPopups.
     */
    private void showFreeGiftGuide(boolean markShown) {
        new LiveRoomViewModel().requestFreeGiftGuidePopup(LivePlayerHelper.getInstance().getLiveId(), guide -> {
            if (guide != null && getActivity() != null && !getActivity().isFinishing()) {
                // Guest mode is switched on only when a guide actually arrived, so a failed
                // request leaves the helper as it was.
                if (markShown) {
                    LivePlayerHelper.getInstance().setGuestMode(true);
                }
                BasePopupTask task = new LiveFreeGiftPopupTask(liveId, guide, rootLayout);
                task.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel13());
                task.setCancelable(true);
                PopupTaskManager.INSTANCE.addPopupTask(task);
            }
            return null;
        });
    }

    /**
     * The loading root. showStudioView adds it to contentContainer, and fadeOutAndRemoveView
     * removes it.
     */
    private View anchorView3;
    /**
     * The slide tip overlay, or null when it is not shown.
     */
    private View anchorView2 = null;

    /**
     * The inflated fragment layout, set in onCreateView.
     */
    private View rootView;

    // 投屏面板容器
    private View castScreenLayout;
    private boolean isRoomReady;
    private long lastReportTime;

    // 淡出后从容器移除，动画结束前持有锁
    private synchronized void fadeOutAndRemoveView() {
        MethodTracer.i(114562);
        if (!animating) {
            cacheLock.lock();
            animating = true;
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(anchorView3, "alpha", new float[]{1.0F, 0.5F, 0.0F}));
            DemotionUtil.isDemotion();
            animatorSet.setDuration(300L).start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    MethodTracer.i(114336);
                    super.onAnimationEnd(animation);
                    if (LiveStudioFragment.this.contentContainer
                            .indexOfChild(LiveStudioFragment.this.anchorView3) != -1) {
                        LiveStudioFragment.this.contentContainer
                                .removeView(LiveStudioFragment.this.anchorView3);
                        if (LiveStudioFragment.this.loadingIndicator != null) {
                            LiveStudioFragment.this.loadingIndicator.setVisibility(View.GONE);
                        }
                    }
                    animatorSet.removeAllListeners();
                    LiveStudioFragment.getCacheLock(LiveStudioFragment.this).unlock();
                    MethodTracer.o(114336);
                }
            });
        }
        MethodTracer.o(114562);
    }

    /**
     * Remembers the time, inflates the tip stub on first use (returning if the stub is missing),
     * then shows the text with the auto hide. When the gift button is pressed it stores this time,
     * so the same tip is not offered again.
     */
    private void showGiftUpdateTip(String tips, long time) {
        MethodTracer.i(114418);
        if (TextUtils.isEmptyOrNull(tips)) {
            MethodTracer.o(114418);
            return;
        }
        this.lastRecordTime = time;
        Logz.tag("live_gift_panel_tag").i("\u6536\u5230\u793c\u7269\u66f4\u65b0\u63d0\u9192 tips:" + tips + " time:" + time);
        PPTipView currentTipView = this.tipView;
        if (currentTipView == null) {
            ViewStub stub = (ViewStub) rootLayout.findViewById(R.id.view_stub_new_gift_update_guide);
            if (stub == null) {
                MethodTracer.o(114418);
                return;
            }
            stub.setOnInflateListener((inflatedStub, inflatedView) -> {
                MethodTracer.i(114631);
                (tipView = (PPTipView) inflatedView.findViewById(R.id.iv_new_gift_update_guide))
                        .setContent(tips);
                tipView.setVisibility(View.VISIBLE);
                startTipAutoHide();
                MethodTracer.o(114631);
            });
            stub.inflate();
        } else {
            currentTipView.setContent(tips);
            this.tipView.setVisibility(View.VISIBLE);
            startTipAutoHide();
        }
        MethodTracer.o(114418);
    }

    private void performJoinSeatGuideClick() {
        MethodTracer.i(114597);
        if (joinSeatGuideView != null && joinSeatGuideView.getVisibility() == View.VISIBLE) {
            joinSeatGuideView.performClick();
        }
        MethodTracer.o(114597);
    }

    // 提示上移入场，7 秒后隐藏
    private void startTipAutoHide() {
        MethodTracer.i(114419);
        PPTipView currentTipView = this.tipView;
        if (currentTipView != null) {
            // The tip slides up 10 dp over 300 ms after a 2 s delay. The hide is posted 7 s after
            // this call and replaces any earlier hide.
            ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(currentTipView, "translationY",
                    new float[]{ViewUtils.dpToPx(10.0F), 0.0F});
            translationAnimator.setDuration(300L);
            translationAnimator.setInterpolator(new LinearInterpolator());
            translationAnimator.setStartDelay(2000L);
            translationAnimator.start();
            if (hideTipRunnable == null) {
                hideTipRunnable = () -> {
                    MethodTracer.i(114630);
                    View tip = tipView;
                    if (tip != null) {
                        tip.setVisibility(View.GONE);
                    }
                    MethodTracer.o(114630);
                };
            }
            this.tipView.removeCallbacks(hideTipRunnable);
            this.tipView.postDelayed(hideTipRunnable, 7000L);
        }
        MethodTracer.o(114419);
    }

    private void initBanModePresenter() {
        // Creates the ban mode presenter once, with this fragment as its view.
        MethodTracer.i(114444);
        if (banModePresenter == null) {
            (banModePresenter = new LiveBanModePresenter()).setView(this);
        }
        MethodTracer.o(114444);
    }

    /**
     * Adds the cast screen panel when the container has none, and otherwise updates the panel
     * already there. The container exists only after its stub is inflated, so on first use the
     * transaction is committed from the inflate listener. castScreenLayout then holds the stub,
     * and ViewStub forwards later visibility changes to the inflated view.
     */
    private void initCastScreenPanelFragment(LiveCastScreenInfo info) {
        MethodTracer.i(114488);
        FragmentManager childFragmentManager = getChildFragmentManager();
        int containerId = R.id.flCastScreenContainer;
        Fragment fragment = childFragmentManager.findFragmentById(containerId);
        if (fragment == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
            if (castScreenLayout != null) {
                Logz.tag("tag_live_cast_screen_tool").i("initCastScreenPanelFragment replace directly");
                castScreenLayout.setVisibility(View.VISIBLE);
                transaction.replace(containerId, LiveCastScreenPanelFragment.newInstance(info))
                        .commitAllowingStateLoss();
            } else {
                Logz.tag("tag_live_cast_screen_tool").i("initCastScreenPanelFragment inflate");
                ViewStub stub = (ViewStub) rootLayout.findViewById(R.id.live_view_stub_cast_screen);
                stub.setOnInflateListener((inflatedStub, inflatedView) -> {
                    MethodTracer.i(114627);
                    castScreenLayout = inflatedStub;
                    transaction.replace(R.id.flCastScreenContainer,
                            LiveCastScreenPanelFragment.newInstance(info)).commitAllowingStateLoss();
                    MethodTracer.o(114627);
                });
                stub.inflate();
            }
        } else if (fragment instanceof LiveCastScreenPanelFragment) {
            ((LiveCastScreenPanelFragment) fragment).updateCastInfo(info);
        }
        MethodTracer.o(114488);
    }

    /**
     * The dialog is built on the first call and reused, and its button listeners keep the activity
     * passed on that first call. Cancel, in the follow test bucket with follow checked, subscribes
     * and then minimizes if the user is logged in. Otherwise cancel minimizes only when the user
     * is off mic, not queued and not in a playing mini game. OK exits, subscribing first in the
     * same test case.
     */
    private void showExitDialog(BaseActivity activity, String content, String subContent) {
        MethodTracer.i(114408);
        LiveExitDialog currentDialog = exitDialog;
        if (currentDialog == null) {
            (exitDialog = new LiveExitDialog(getContext(),
                    getResources().getString(R.string.live_exit_title), content, subContent,
                    getResources().getString(R.string.live_exit_confirm),
                    new LiveExitDialog.OnClickListener() {
                @Override
                public void onCancelClick(View view, boolean followChecked) {
                    MethodTracer.i(114355);
                    if (LiveFollowGuideManager.getInstance().isInTestBucket() && followChecked) {
                        LiveStudioFragment.this.notifySubscribe(true, false, false);
                        if (LoginUserInfoUtil.isLoggedIn()) {
                            LiveStudioFragment.accessPerformMinimizeRoom(LiveStudioFragment.this, activity, true);
                        }
                    } else {
                        MiniGameFragment miniGameFragment = LiveStudioFragment.this.findMiniGameFragment();
                        if (!FunModeManager.getInstance().isUserOnMic(LiveStudioFragment.this.liveId)
                                && !FunModeManager.getInstance().isSelfInWaitingQueue(LiveStudioFragment.this.liveId)
                                && (miniGameFragment == null || !miniGameFragment.isGamePlaying())) {
                            LiveStudioFragment.accessMinimizeRoom(LiveStudioFragment.this, activity);
                        }
                    }
                    LiveStudioFragment.this.exitDialog.dismiss();
                    MethodTracer.o(114355);
                }

                @Override
                public void onOkClick(View view, boolean followChecked) {
                    MethodTracer.i(114354);
                    if (LiveFollowGuideManager.getInstance().isInTestBucket() && followChecked) {
                        LiveStudioFragment.this.notifySubscribe(true, true, false);
                        if (LoginUserInfoUtil.isLoggedIn()) {
                            LiveStudioFragment.this.exitLiveRoom(activity, true, "LiveExitDialog");
                        }
                    } else {
                        LiveStudioFragment.this.exitLiveRoom(activity, false, "LiveExitDialog");
                    }
                    LiveStudioFragment.this.exitDialog.dismiss();
                    MethodTracer.o(114354);
                }
            }, LiveFollowGuideManager.getInstance().isInTestBucket())).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    MethodTracer.i(114356);
                    CobubEventUtils.sendLiveIdEvent(LiveStudioFragment.this.getContext(), "EVENT_LIVE_QUIT_CANCEL",
                            LiveStudioFragment.this.liveId);
                    MethodTracer.o(114356);
                }
            });
        } else {
            currentDialog.setMessageAndCancelText(content, subContent);
        }
        exitDialog.show();
        MethodTracer.o(114408);
    }

    private void refreshUserLevel() {
        MethodTracer.i(114374);
        if (LoginUserInfoUtil.isLoggedIn()) {
            // The wallet baseline that handleWalletChangeEvent compares against; it is kept
            // unchanged when the user is logged out.
            lastWalletCoin = LoginUserInfoUtil.getCached();
        }
        MethodTracer.o(114374);
    }

    /**
     * Animates from -baseSlideY to 0 on the top panel, game container and palace container while
     * the chat's scale grows from 0.2 to 1. With baseSlideY at 288 px, a value of -144 gives (144
     * × 0.8 / 288) + 0.2 = 0.6. The second argument picks a 300 ms or an instant slide. A base of
     * 0 leaves the scale alone, which avoids dividing by zero.
     */
    private void slideTopPanel(int baseSlideY, boolean showEmotionBoard) {
        MethodTracer.i(114502);
        if (rootView == null) {
            MethodTracer.o(114502);
            return;
        }
        ConstraintLayout mLayoutTopPanel = (ConstraintLayout) rootView.findViewById(R.id.live_layout_top_panel);
        bubbleAnimator = ValueAnimator.ofInt(-baseSlideY, 0);
        bubbleAnimator.addUpdateListener(animation -> {
            MethodTracer.i(114624);
            int animatedValue = (Integer) animation.getAnimatedValue();
            setViewTranslationY(mLayoutTopPanel, animatedValue);
            setViewTranslationY(gameContainerView, animatedValue);
            setViewTranslationY(frameContainer, animatedValue);

            // 聊天区域随位移从 0.2 缩放到 1
            if (baseSlideY != 0) {
                float scaleY = (animatedValue + baseSlideY) * 0.8F / baseSlideY + 0.2F;
                if (chatLayout != null) {
                    chatLayout.setScaleY(scaleY);
                }
            }
            MethodTracer.o(114624);
        });
        bubbleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                MethodTracer.i(114314);
                super.onAnimationStart(animation);
                LiveStudioFragment.notifySlideStart(LiveStudioFragment.this);
                MethodTracer.o(114314);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MethodTracer.i(114315);
                super.onAnimationEnd(animation);
                if (LiveStudioFragment.this.tipView != null) {
                    LiveStudioFragment.this.tipView.setVisibility(View.GONE);
                }
                if (LiveStudioFragment.this.fragmentListener != null) {
                    LiveStudioFragment.this.fragmentListener.onChangeLiveStudioSlide(true);
                }
                LiveStudioFragment.invokeRescheduleHideGuide(LiveStudioFragment.this);
                MethodTracer.o(114315);
            }
        });

        bubbleAnimator.setInterpolator(new DecelerateInterpolator());
        bubbleAnimator.setDuration(showEmotionBoard ? 300 : 0);
        bubbleAnimator.start();
        MethodTracer.o(114502);
    }

    /**
     * Builds the comment view, comment presenter, danmu presenter and danmu listeners once, and
     * updates their live ids on every bind. chatContainer and danmuContainer must already be bound
     * by initViews(View).
     */
    private void bindPresenters() {
        MethodTracer.i(114483);
        if (commentView == null) {
            commentView = new LiveMainCommentView();

            commentView.setChatComponent(chatContainer, chatContainer.getPresenter());
        }
        chatContainer.setLiveId(liveId);
        commentView.setLiveId(liveId);
        danmuContainer.setLiveId(liveId);
        if (commentPresenter == null) {
            commentPresenter = new LiveMainCommentPresenter(commentView);
            commentPresenter.init(getContext());
            commentView.setPresenter(commentPresenter);
        }
        commentPresenter.updateLiveId(liveId);
        if (danmuPresenter == null) {
            danmuPresenter = new LiveDanmuPresenter(danmuContainer, null);
        }
        danmuPresenter.setLiveId(liveId);
        if (danmuListener == null) {
            danmuListener = new LiveDanmuContainer.ListenerAdapter() {
                @Override
                public void onUserHeadClick(LiveDanmu liveDanmu) {
                    MethodTracer.i(114306);
                    if (liveDanmu != null) {
                        if (LiveStudioFragment.this.toolbarView != null) {
                            SoftKeyboardUtil.dismissSoftKeyboard(
                                    LiveStudioFragment.this.toolbarView.getEditText(), true);
                        }
                        LiveStudioFragment.this.showUserCard(liveDanmu.mLiveUser);
                    }
                    if (liveDanmu != null && liveDanmu.mLiveUser != null) {
                        CobubEventUtils.reportAvatarClick(liveDanmu.mLiveUser.id);
                    }
                    MethodTracer.o(114306);
                }

                @Override
                public void onDanDismiss(int finishType, boolean killEntrance) {
                    MethodTracer.i(114305);
                    // Unless the danmu was dismissed with killEntrance, the next queued danmu is
                    // dispatched.
                    if (!killEntrance && LiveStudioFragment.this.danmuPresenter != null) {
                        LiveStudioFragment.this.danmuPresenter.dispatchPending();
                    }
                    MethodTracer.o(114305);
                }

                @Override
                public boolean isCacheEmpty() {
                    MethodTracer.i(114307);
                    boolean result = LiveStudioFragment.this.danmuPresenter.isQueueEmpty();
                    MethodTracer.o(114307);
                    return result;
                }
            };
            danmuContainer.setListener(danmuListener);
        }
        if (fireWorkListener == null) {
            fireWorkListener = new LiveLizhiText.FireWorkListener() {
                @Override
                public void onShowStarListener(int x, int y, @DrawableRes int res, boolean showEffect, int width,
                        int[] size, int[] iconPosition) {
                    MethodTracer.i(114309);
                    FireWorkView fireWorkView = LiveStudioFragment.invokeGetFireWorkView(LiveStudioFragment.this);
                    // The root's screen y is measured once, while the offset is still 0 or less,
                    // and subtracted from the event's y. A star at screen y 500 with the root at
                    // 75 therefore fires at 425 inside the fire work view.
                    if (LiveStudioFragment.this.layoutOffset <= 0) {
                        int[] location = new int[2];
                        LiveStudioFragment.this.rootLayout.getLocationOnScreen(location);
                        LiveStudioFragment.this.layoutOffset = location[1];
                    }
                    // Particles end at 1.0 for mini danmu and at 2.0 for normal danmu.
                    if (LiveStudioFragment.this.danmuPresenter != null
                            && LiveStudioFragment.this.danmuPresenter.isMiniDanmu()) {
                        fireWorkView.setEndValue(1.0F);
                    } else {
                        fireWorkView.setEndValue(2.0F);
                    }
                    fireWorkView.fireWithDelay(x, y - LiveStudioFragment.this.layoutOffset,
                            res, showEffect, width, size, iconPosition);
                    MethodTracer.o(114309);
                }
            };
            danmuContainer.setFireWorkListener(fireWorkListener);
        }
        initChatPlatformService();
        initConfigViewModel();
        MethodTracer.o(114483);
    }

    static LiveRoomGameContainerView getGameContainerView(LiveStudioFragment fragment) {
        return fragment.gameContainerView;
    }

    static void invokeHandleRoomGameData(LiveStudioFragment fragment, ILiveRoomGameData data) {
        fragment.handlePalaceIntrigueData(data);
    }

    static ImageView getBackgroundImage(LiveStudioFragment fragment) {
        return fragment.backgroundImage;
    }

    static void invokeRescheduleHideGuide(LiveStudioFragment fragment) {
        fragment.rescheduleHideGuide();
    }

    static View getAnchorView2(LiveStudioFragment fragment) {
        return fragment.anchorView2;
    }

    static Lock getCacheLock(LiveStudioFragment fragment) {
        return fragment.cacheLock;
    }

    static void invokeNoticeTextChanged(LiveStudioFragment fragment, String content) {
        fragment.onNoticeTextChanged(content);
    }

    static LiveIRoomInfoHeadRankView getHeadRankView(LiveStudioFragment fragment) {
        return fragment.headRankView;
    }

    static void invokeGuideTextChanged(LiveStudioFragment fragment, String content) {
        fragment.onGuideTextChanged(content);
    }
    private SafeDialog safeDialog;
    private boolean lotteryGuideFlag;
    private boolean stateFlag;
    private LivePalaceTeamUpdateView palaceTeamUpdateView;
    private long lastTime;
    private FrameLayout extraContainer;
    private TextView textView;
    private View extraView;
    /**
     * The root's screen y, measured once on the first firework and subtracted from event
     * coordinates.
     */
    private int layoutOffset;
    private String extraText;
    private View auxView;
    private IconFontTextView iconFontView;
    /**
     * The anchor for the palace game guides queued by showPalaceGuides.
     */
    private View bottomView2;
    public long recordTime = 0L;
    public boolean marked = false;
    private boolean initialFlag = true;
    private boolean enabledFlag = true;
    private AtomicInteger counter = new AtomicInteger(0);
    private boolean handledFlag = false;
    private LiveBubbleRemindOnMicView bubbleRemindOnMicView = null;
    private long lastId = -1L;
    private boolean switchFlag = false;
    /**
     * The guide task the 5 s timer posts; cancelDelayedTasks removes and nulls it.
     */
    private Runnable retryTask;

    private void recordFollowGuideTime() {
        MethodTracer.i(114372);
        LiveFollowGuideManager.getInstance().setLastShownTime(System.currentTimeMillis());
        MethodTracer.o(114372);
    }

    private void resetTopPanelLayout(int yOffset) {
        MethodTracer.i(114498);
        if (headView != null && headView instanceof LiveRoomHeadView) {
            ((LiveRoomHeadView) headView).setVisibility(View.INVISIBLE);
        }
        if (!FunModeManager.getInstance().isModeSeven()) {
            if (headRankView != null && headRankView instanceof LiveLizhiRankLayout) {
                ((LiveLizhiRankLayout) headRankView).setForceVisibility(false);
            }
        }

        if (chatLayout != null && chatContainer != null) {
            chatContainer.updateStyle(true, 16);
            chatContainer.refresh();

            ViewGroup.LayoutParams layoutParams = chatLayout.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams).topToBottom = -1;
                ((ConstraintLayout.LayoutParams) layoutParams).topToTop = -1;
                ((ConstraintLayout.LayoutParams) layoutParams).bottomToBottom = -1;
                ((ConstraintLayout.LayoutParams) layoutParams).bottomToTop = R.id.live_chat_toolbar;
                ((ConstraintLayout.LayoutParams) layoutParams).leftToLeft = 0;
                ((ConstraintLayout.LayoutParams) layoutParams).leftToRight = -1;
                ((ConstraintLayout.LayoutParams) layoutParams).rightToRight = 0;
                ((ConstraintLayout.LayoutParams) layoutParams).rightToLeft = -1;
            }
            layoutParams.height = ViewUtils.dpToPx(86.0f);
            chatLayout.setTranslationZ(2);
            chatLayout.setLayoutParams(layoutParams);
        }

        if (null != topView) {
            topView.setVisibility(View.VISIBLE);
        }

        if (rootView != null) {
            ConstraintLayout layout_top_panel = rootView.findViewById(R.id.live_layout_top_panel);
            setViewTranslationY(layout_top_panel, -yOffset);
            setViewTranslationY(gameContainerView, -yOffset);
            setViewTranslationY(frameContainer, -yOffset);
            updateLayoutMargins(false);
        }

        if (fragmentListener != null) {
            fragmentListener.onChangeLiveStudioSlide(false);
        }
        rescheduleHideGuide();


        MethodTracer.o(114498);
    }

    private void restartGuideTimer() {
        // Runs only when a task is set and the guide is allowed: any pending post is removed and
        // the task is posted again, 5 s later, on the shared main handler.
        MethodTracer.i(114439);
        if (null != retryTask && NewFuntionGuideActivity.canGuid()) {
            ApplicationUtils.mainHandler.removeCallbacks(retryTask);
            ApplicationUtils.mainHandler.postDelayed(retryTask, 5000L);
        }
        MethodTracer.o(114439);
    }

    private void bindEnterNoticeLiveId() {
        // Must run after the player helper holds the room's live id.
        MethodTracer.i(114443);
        enterNoticeView.setLiveId(LivePlayerHelper.getInstance().getLiveId());
        MethodTracer.o(114443);
    }

    private void initInputPresenter() {
        // Creates the input presenter once and gives it the room. The toolbar's @ target is reset
        // to 0 for the new room.
        MethodTracer.i(114464);
        if (inputPresenter == null) {
            inputPresenter = new LiveInputPresenter();
            inputPresenter.init(getContext());
        }
        inputPresenter.setLiveId(liveId);
        if (toolbarView != null) {
            toolbarView.resetUserId(0);
        }
        MethodTracer.o(114464);
    }

    private void refreshInputLine() {
        // Needs both the toolbar and the main presenter. It sets the seat icon and refreshes the
        // input for the room.
        MethodTracer.i(114369);
        if (toolbarView != null && mainPresenter != null) {
            toolbarView.setLineIconText(R.string.ic_seat_slim);
            toolbarView.upDateInput(liveId);
        }
        MethodTracer.o(114369);
    }

    private void showPalaceGiftGuide() {
        // Returns when the activity is gone or the guide anchor is missing. Otherwise it shows the
        // anchor and builds the palace gift send guide around it with 30 dp corners.
        MethodTracer.i(114430);
        layoutGiftClickGuide();
        if (getActivity() == null || getActivity().isFinishing() || bottomView == null) {
            MethodTracer.o(114430);
            return;
        }
        bottomView.setVisibility(View.VISIBLE);
        PPGuide guide = PPGuide.ofActivity(getActivity()).setTargetView(bottomView).setCornerRadius(ViewUtils.dpToPx(30)).
                setLayoutRes(R.layout.live_room_palace_game_gift_send_guide_layout);
        if (getContext() != null) {
            // Top margin of the guide content, adding the status bar, a 56dp bar, the palace
            // bottom margin and two column heights.
            int margin = CommonStatusBarUtil.getStatusBarHeight(getContext()) + ViewUtils.dpToPx(56f) + LivePalaceConstant.getBottomMargin() + LivePalaceConstant.getColumnHeight() * 2;
            // For example, a 72 px status bar, 56 dp at 168 px, a 30 px bottom margin and two 200
            // px columns give a 670 px top margin.
            showPalaceGiftSendGuide(guide, R.id.mPalaceGameGiftSendGuideView, margin);
        }
        MethodTracer.o(114430);
    }

    private void showPalaceGiftSendGuide(PPGuide guide, int viewId, int top) {
        // The same region event object is posted with true on show and with false on dismiss. Show
        // also stores the viewer, plays effect 1 and opens the gift second panel. Dismiss reverses
        // each step: it clears the viewer, plays effect 2 and closes the panel.
        MethodTracer.i(114432);
        final LivePalaceSeatClickRegionEvent regionEvent = new LivePalaceSeatClickRegionEvent();
        guide.setViewListener(new PPGuide.onGuideViewListenter() {
            @Override
            public void onShow(IGuideViewer iGuideViewer) {
                MethodTracer.i(114282);
                regionEvent.setClickRegion(true); //展示阵容点击区域
                EventBus.getDefault().post(regionEvent);
                View view = iGuideViewer.findViewById(viewId);
                if (view instanceof IBaseGudieView) {
                    IBaseGudieView guideView = (IBaseGudieView) view;
                    guideView.onReadySeatGuide();
                    guideView.setViewTopMargin(top);
                }
                setGuideViewer(LiveStudioFragment.this, iGuideViewer);
                EventBus.getDefault().post(new LivePalaceGameResultEffectPlay(1));
                //礼物页二级面板显示
                EventBus.getDefault().post(new LivePalaceGameGiftSecondSelectEvent(true));
                MethodTracer.o(114282);
            }

            @Override
            public void onDimiss() {
                MethodTracer.i(114283);
                setGuideViewer(LiveStudioFragment.this, null);
                EventBus.getDefault().post(new LivePalaceGameResultEffectPlay(2));
                EventBus.getDefault().post(new LivePalaceGameGiftSecondSelectEvent(false));
                regionEvent.setClickRegion(false);
                EventBus.getDefault().post(regionEvent);
                MethodTracer.o(114283);
            }
        }).setClickListener(new PPGuide.OnGuideListenter() {
            @Override
            public void onAfterClickTargView(IGuideViewer iGuideViewer) {
            }

            @Override
            public boolean onBeforClickTargView(IGuideViewer iGuideViewer) {
                return false;
            }
        }).show();
        MethodTracer.o(114432);
    }

    private void showPalaceGuides() {
        // Runs only in mode seven, with a live activity and the guide anchor present. It queues
        // the seat, gift panel and game over guides at priorities 3, 8 and 9.
        MethodTracer.i(114433);
        if (!FunModeManager.getInstance().isModeSeven() || getActivity() == null || getActivity().isFinishing()) {
            MethodTracer.o(114433);
            return;
        }
        if (bottomView2 == null) {
            MethodTracer.o(114433);
            return;
        }
        BasePopupTask task1 = new LivePalaceGameSeatGuideTask(liveId, bottomView2);
        task1.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel3());
        PopupTaskManager.INSTANCE.addPopupTask(task1);
        BasePopupTask task2 = new LivePalaceGameGiftPanelGuideTask(liveId, bottomView2);
        task2.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel8());
        PopupTaskManager.INSTANCE.addPopupTask(task2);

        BasePopupTask task3 = new LivePalaceGameOverGuideTask(liveId, bottomView2);
        task3.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel9());
        PopupTaskManager.INSTANCE.addPopupTask(task3);
        MethodTracer.o(114433);
    }

    private void handleEnterPopups() {
        MethodTracer.i(114611);
        // Entering from the lottery guide only opens the lottery dialog the first time
        if (LivePlayerHelper.getInstance().getPlayMode() == LiveFromType.LOTTERY_GUIDE.getFromType() && !lotteryGuideFlag) {
            showLotteryDialog(!lotteryGuideFlag);
            LivePlayerHelper.getInstance().setGuestEnabled(true);
            PopupTaskManager.INSTANCE.resumePausedTask(LiveUseCouponPopupTask.class);
            MethodTracer.o(114611);
            return;
        }
        // Otherwise the mode's enter guide is queued when the fun tip is due, and the guest guide
        // is inflated when it is not. The palace guides, the coupon task, the lottery and the free
        // gift guide follow, in that order.
        if (shouldShowFunTip()) {
            showPopupTasks();
        } else {
            inflateGuestGuide();
        }
        if (checkGuideVisible()) {
            showPalaceGuides();
        }
        LivePlayerHelper.getInstance().setGuestEnabled(true);
        PopupTaskManager.INSTANCE.resumePausedTask(LiveUseCouponPopupTask.class);
        showLotteryDialog(false);
        showFreeGiftGuide(false);
        MethodTracer.o(114611);
    }

    /**
     * Returns true whenever the cached live exists with a state other than -1, but queries the
     * topic and shows the bulletin only when the state is also not 0. So state 0 returns true with
     * no dialog, and a missing live or state -1 returns false.
     */
    private boolean showBulletinIfLive(View anchorView) {
        MethodTracer.i(114437);
        Live topicLive = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        if (null != topicLive && topicLive.state != -1) {
            if (topicLive != null && topicLive.state != 0) {
                infoPlatformService.queryTopic(liveId, (content, weight, limit) -> {
                    MethodTracer.i(114629);
                    LiveRoomBulletinDialog.show(getChildFragmentManager(), anchorView, content, weight);
                    MethodTracer.o(114629);
                    return null;
                });
            }
            MethodTracer.o(114437);
            return true;
        }
        MethodTracer.o(114437);
        return false;
    }

    /**
     * The widget layout is created against this fragment's lifecycle. The h5 container gets a
     * quarter of the screen width, for example 270 px on a 1080 px screen.
     */
    private void initH5Container(View rootView) {
        MethodTracer.i(114438);
        final ViewGroup view = LiveRoomWidgetComponent.createLayout(getLifecycle(), requireContext());
        containerLayout = rootView.findViewById(R.id.h5Container);

        containerLayout.getLayoutParams().width = ViewUtils.getScreenWidth(getContext()) / 4;


        if (view != null) {
            containerLayout.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            );
        }
        MethodTracer.o(114438);
    }

    /**
     * Shows the gift reply bubble for the targets of a successful send, when the feature is
     * available and the seat view and bubble anchor exist. Returns whether it was shown.
     */
    private boolean showSayHiBubble(List<Long> ids) {
        MethodTracer.i(114609);
        if (!LiveMmKvUtils.INSTANCE.isSendGiftReplyAvailable()) {
            MethodTracer.o(114609);
            return false;
        }
        if (ids == null || ids.isEmpty() || sayHiViewModel == null
                || mainPresenter == null || mainPresenter.getSeatComponent() == null
                || bottomContainer == null) {
            MethodTracer.o(114609);
            return false;
        }
        sayHiViewModel.setSeatView(mainPresenter.getSeatComponent().getSeatView()).setDependView(bottomContainer).showGainGiftReplyBubble(ids);
        MethodTracer.o(114609);
        return true;
    }


    /**
     * Shows the follow say-hi bubble when the cached room has heart space bubble text.
     * showSeatBubble stops when this returns true.
     */
    private boolean showHeartSpaceBubble() {
        MethodTracer.i(114571);
        final Live live = LiveCache.getInstance().getLive(liveId);
        if (live == null || TextUtils.isEmptyOrNull(live.heartSpaceBubbleText)) {
            MethodTracer.o(114571);
            return false;
        }
        sayHiViewModel.setSeatView(mainPresenter.getSeatComponent().getSeatView()).setDependView((ViewGroup) rootView).showFollowSayHiBubble();
        MethodTracer.o(114571);
        return true;
    }

    private void initChatPlatformService() {
        // On a device that is not low-end, the service is fetched on every call; on a low-end one,
        // only while it is still null.
        MethodTracer.i(114491);
        if (!PhoneThemis.isLowDevice(ApplicationContext.getAppContext()) || chatPlatformService == null) {
            chatPlatformService = (IRoomChatPlatformService) RoomChatPlatformService.INSTANCE.getFragmentContract(this);
        }
        MethodTracer.o(114491);
    }

    private void initConfigViewModel() {
        MethodTracer.i(114484);
        // Scoped to this fragment, so each bind gets the same instance back.
        configViewModel = new ViewModelProvider(this).get(LiveConfigViewModel.class);
        MethodTracer.o(114484);
    }


    /**
     * Plays the dynamic effect. When it starts, the static image and its tag are cleared, so a
     * later setBackgroundImage with the old URL loads it again. On error, the static URL is shown
     * if one is set.
     */
    private void bindWalrusCallbacks() {
        MethodTracer.i(114512);
        if (effectWalrusView != null) {
            effectWalrusView.showEffect(effectInfo);
            effectWalrusView.setMStartBlock(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    MethodTracer.i(114325);
                    if (LiveStudioFragment.this.backgroundImage != null) {
                        LiveStudioFragment.this.backgroundImage.setImageBitmap(null);
                        LiveStudioFragment.this.backgroundImage.setTag("");
                    }
                    MethodTracer.o(114325);
                    return null;
                }
            });
            effectWalrusView.setMErrorBlock(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String s) {
                    MethodTracer.i(114327);
                    if (LiveStudioFragment.this.backgroundImage != null && !TextUtils.isEmptyOrNull(LiveStudioFragment.this.pendingTitle)) {
                        LZImageLoader.getInstance().displayImage(LiveStudioFragment.this.pendingTitle, LiveStudioFragment.this.backgroundImage);
                    }
                    MethodTracer.o(114327);
                    return null;
                }
            });
        }
        MethodTracer.o(114512);
    }


    private void showGiftPanel(String scene) {
        // The panel source is 16 in mode seven, 17 in interactive mode and 0 otherwise, and the
        // sub mode is 7 in fun mode. showNow adds the panel at once, and a failing report is only
        // logged.
        MethodTracer.i(114454);
        int subMode = FunModeManager.getInstance().isFunModeOn() ? 7 : 0;
        int funMode = FunModeManager.getInstance().isModeSeven() ? 16 :
                (LiveModeManager.INSTANCE.isInteractive() ? 17 : 0);
        LiveGiftPanelFragment.newInstance(funMode, subMode, null, false).setScene(scene)
                .showNow(getChildFragmentManager(), "LiveGiftPanelFragment");
        try {
            String mode = FunModeManager.getInstance().isFunModeOn() ? "entertainment_mode" : "other";
            LiveBuriedReportUtil.INSTANCE.reportGiftClick(LivePlayerHelper.getInstance().getGuestId(), liveId, mode);
        } catch (Exception e) {
            Logz.e(e);
        }


        MethodTracer.o(114454);
    }

    /**
     * Searches rootLayout, so it works only after initStudioContainer; the returned type is not
     * checked.
     */
    private <T extends View> T findViewById(@IdRes int id) {
        MethodTracer.i(114557);
        T view = rootLayout.findViewById(id);
        MethodTracer.o(114557);
        return view;
    }
    private View panelView;
    /**
     * True from a low-end resume request until its delayed resume runs.
     */
    private boolean isPaused;


    private void removeCastScreenFragment() {
        // When a panel is present it is removed and its container hidden; the cast view model is
        // reset in every case.
        MethodTracer.i(114489);
        Fragment anchor = getChildFragmentManager().findFragmentById(R.id.flCastScreenContainer);
        if (anchor != null) {
            Logz.tag("tag_live_cast_screen_tool").i("removeCastScreenFragment");
            getChildFragmentManager().beginTransaction().remove(anchor).commitAllowingStateLoss();
            if (castScreenLayout != null) {
                castScreenLayout.setVisibility(View.GONE);
            }
        }
        if (castScreenViewModel != null) {
            castScreenViewModel.reset();
        }
        MethodTracer.o(114489);
    }

    private void showUserCardForLive(long userId, int fromWhere) {
        // fromWhere tells the card where it was opened from; the say-hi bubble passes 2.
        MethodTracer.i(114553);
        if (getActivity() == null) {
            MethodTracer.o(114553);
            return;
        }
        LiveStartUserCardHelper.showUserCard(getActivity(), userId, LivePlayerHelper.getInstance().getLiveId(),
                LivePlayerHelper.getInstance().getHostId(), fromWhere);
        MethodTracer.o(114553);
    }

    static boolean isEmojiPanelShown(LiveStudioFragment fragment) {
        return fragment.emojiPanelShown;
    }

    private void showPopupTasks() {
        // Runs only with a live activity and a seat view in place. The first-guide preference is
        // cleared so the tip shows once. One enter guide is queued at priority 4, chosen by mode
        // (mini game mode eight, entertainment, sing, other), plus the apply-mic guide at priority
        // 5 when the toolbar has its container.
        MethodTracer.i(114603);
        if (null != linearContainer && null != getActivity() && !getActivity().isFinishing() && linearContainer.getChildCount() > 0) {
            LiveSharePreferencesUtil.clearRoomSeatFirstGuide();
            if (FunModeManager.getInstance().isModeEight()) {
                LiveMiniGameEnterPopupTask guideTask = new LiveMiniGameEnterPopupTask(liveId, rootLayout);
                guideTask.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel4());
                PopupTaskManager.INSTANCE.addPopupTask(guideTask);
            } else if (LiveModeManager.INSTANCE.isEntertainment()) {
                LiveEntertainmentEnterPopupTask guideTask = new LiveEntertainmentEnterPopupTask(liveId, rootLayout);
                guideTask.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel4());
                PopupTaskManager.INSTANCE.addPopupTask(guideTask);
            } else if (LiveModeManager.INSTANCE.isSing()) {
                LiveSingEnterPopupTask guideTask = new LiveSingEnterPopupTask(liveId, rootLayout, null);
                guideTask.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel4());
                PopupTaskManager.INSTANCE.addPopupTask(guideTask);
            } else {
                LiveOtherEnterPopupTask guideTask = new LiveOtherEnterPopupTask(liveId, linearContainer);
                guideTask.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel4());
                PopupTaskManager.INSTANCE.addPopupTask(guideTask);
            }

            if (null != toolbarView && null != toolbarView.getApplyMicConatiner()) {
                LiveApplyMicGuideTask guideTask = new LiveApplyMicGuideTask(liveId, toolbarView.getApplyMicConatiner());
                guideTask.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel5());
                PopupTaskManager.INSTANCE.addPopupTask(guideTask);
            }
        }
        MethodTracer.o(114603);
    }

    // region 背景视图

    private void initBackgroundViews() {
        // Binds the static background image and the dynamic effect view.
        MethodTracer.i(114364);
        backgroundImage = rootView.findViewById(R.id.bg_liveroom);
        effectWalrusView = rootView.findViewById(R.id.bg_dynamic_live_room);
        MethodTracer.o(114364);
    }

    // endregion

    // region 用户信息展示

    private void showUserCard(LiveUser liveUser) {
        MethodTracer.i(114554);
        if (getActivity() == null) {
            MethodTracer.o(114554);
            return;
        }
        // After the card opens, the input closes.
        LiveStartUserCardHelper.showUserCard(getActivity(), liveUser.id, LivePlayerHelper.getInstance().getLiveId(), LivePlayerHelper.getInstance().getHostId());
        onUserCardShown();
        MethodTracer.o(114554);
    }

    // endregion

    static LiveWidgetPresenter getWidgetPresenter(LiveStudioFragment fragment) {
        return fragment.widgetPresenter;
    }

    private void subscribeJoinSeatGuide() {
        // Starts the follow guide for the room and checks the join seat guide. The callback
        // inflates the guide only when the answer is for the room still bound, so an answer for a
        // previous room is dropped.
        MethodTracer.i(114388);
        LiveFollowGuideManager.getInstance().startGuide(liveId);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        LiveJoinSeatGuideViewModel joinVM = viewModelProvider.get(LiveJoinSeatGuideViewModel.class);
        joinVM.checkJoinGuide(liveId, new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long guideLiveId) {
                MethodTracer.i(114634);
                boolean isCurrentLive = guideLiveId == liveId;
                if (isCurrentLive) {
                    inflateJoinSeatGuideView();
                }
                MethodTracer.o(114634);
                return null;
            }
        });
        MethodTracer.o(114388);
    }

    private void setLuckBagLiveId() {
        // Must run after the player helper holds the room's id.
        MethodTracer.i(114442);
        luckBagNoticeView.setLiveId(LivePlayerHelper.getInstance().getLiveId());
        MethodTracer.o(114442);
    }

    private void cancelDelayedTasks() {
        // Called from onDestroy. It drops the pending guide post and the tip hide.
        MethodTracer.i(114440);
        if (retryTask != null) {
            ApplicationUtils.mainHandler.removeCallbacks(retryTask);
            retryTask = null;
        }
        if (tipView != null && hideTipRunnable != null) {
            tipView.removeCallbacks(hideTipRunnable);
        }
        MethodTracer.o(114440);
    }

    private void resumeLiveComponents() {
        // On a low-end device the components are marked paused, and the resume runs 1.5 s later on
        // the executor, replacing any resume still waiting. The task returns if pendingTimestamp
        // moved within the last 1.5 s, spins while a stop still holds the counter, then resumes on
        // the main thread. Otherwise every component resumes here at once, including the comment
        // poll, widget logic, bubble effects and config request.
        MethodTracer.i(114382);
        if (PhoneThemis.isLowDevice(ApplicationContext.getAppContext())) {
            // 部分机型延迟 1.5 秒，待计数归零后再执行恢复逻辑
            prepareDelayedResume();
            pendingTimestamp = System.currentTimeMillis();
            if (delayedTask != null) {
                MyTaskExecutor.INSTANCE.cancel(delayedTask);
            }
            delayedTask = new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(114281);
                    if (System.currentTimeMillis() - LiveStudioFragment.getPendingTimestamp(LiveStudioFragment.this) < 1500L) {
                        MethodTracer.o(114281);
                        return;
                    }
                    while (LiveStudioFragment.getRequestCounter(LiveStudioFragment.this).get() != 0) {
                    }
                    LiveStudioFragment.runDelayedResume(LiveStudioFragment.this);
                    MethodTracer.o(114281);
                }
            };
            MyTaskExecutor.INSTANCE.executeDelayed(delayedTask, 1500L);
        } else {
            isPaused = false;
            if (mainPresenter != null) {
                mainPresenter.onResume();
                mainPresenter.onStartLogic();
            }
            if (danmuPresenter != null) {
                danmuPresenter.onResume();
            }
            if (chatContainer != null) {
                chatContainer.resume();
            }
            LiveEffectPlayFragment effectPlayFragment = findEffectPlayFragment();
            if (effectPlayFragment != null) {
                effectPlayFragment.setPaused(false);
            }
            if (commentPresenter != null) {
                commentPresenter.onResume();
                commentPresenter.startPoll();
            }
            if (enterNoticeView != null) {
                enterNoticeView.resumePresenter();
            }
            if (luckBagNoticeView != null) {
                luckBagNoticeView.onResume();
            }
            if (widgetPresenter != null) {
                widgetPresenter.onStartLogic();
            }
            if (!LiveBubbleEffectCache.getInstance().isLoaded()) {
                refreshBubbleEffects();
            }
            if (configViewModel != null) {
                configViewModel.requestLiveConfig(liveId);
            }
        }
        MethodTracer.o(114382);
    }

    static long getPendingTimestamp(LiveStudioFragment fragment) {
        return fragment.pendingTimestamp;
    }

    private void registerNotifications() {
        // onNotify handles these three names. bindRecommendLive calls unregisterObservers before
        // this, so each room keeps one registration.
        MethodTracer.i(114378);
        NotificationCenter.getInstance().addObserver("live_state", this);
        NotificationCenter.getInstance().addObserver("check_permission", this);
        NotificationCenter.getInstance().addObserver("updateMessageState", this);
        MethodTracer.o(114378);
    }
    /**
     * The last fans notify countdown dialog, shown again when show is false.
     */
    private SafeDialog countDownDialog;
    private View secondAnchorView;

    private boolean liveActive;

    private boolean pageVisible = true;

    private void setupLiveMainPresenter() {
        // The presenter and its view callbacks are created once. Each call then gives the
        // presenter the room id and a fallback seat start time, and every call after the first
        // that has a room closes fun mode for the bound room's id.
        MethodTracer.i(114455);
        if (mainPresenter == null) {
            mainPresenter = new LiveMainPresenter(false);
            mainPresenter.setWaitingUsersListener(new LiveMainPresenter.OnLiveFunModeWaitingUsersChangeListener() {
                @Override
                public void onLiveFunModeWaitingUsersChange() {
                }
            });
            LiveMainComponent.IView liveMainView = new LiveMainComponent.IView() {

                @Override
                public LiveMainComponent.IPresenter getPresenter() {
                    return LiveStudioFragment.this.mainPresenter;
                }

                @Override
                public void setPresenter(LiveMainComponent.IPresenter presenter) {
                    // The fragment keeps its own main presenter; the view takes none from outside.
                }

                // 替换麦位区域的视图，isFull 为 true 时顶部留出边距
                private void updateModeView(View view, boolean isFull) {
                    MethodTracer.i(114288);
                    ViewGroup linearContainer = LiveStudioFragment.this.linearContainer;
                    View currView = linearContainer.getChildAt(0);
                    // The old child fades out but is removed at once, while the new one fades in
                    // over 200 ms. When the same view is passed, only its margin is updated.
                    if (currView != view) {
                        if (currView != null) {
                            ObjectAnimator.ofFloat(currView, "alpha", 1.0F, 0F).setDuration(200).start();
                        }
                        LiveStudioFragment.this.linearContainer.removeAllViews();
                        LiveStudioFragment.this.linearContainer.addView(view);
                        Logz.tag("tag_live_fun_seat").d("onLiveModeChanged   hashCode="+view.hashCode());
                        ObjectAnimator.ofFloat(view, "alpha", 0F, 1.0F).setDuration(200).start();
                    }
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) LiveStudioFragment.this.linearContainer.getLayoutParams();
                    if (lp != null) {
                        // Full seat views get a 30 dp top margin; mini game seats get 0.
                        lp.topMargin = isFull ? ViewUtils.dpToPx(30f) : 0;
                        LiveStudioFragment.this.linearContainer.setLayoutParams(lp);
                    }
                    MethodTracer.o(114288);
                }

                @Override
                public void onCastScreenStatusChanged(int status) {
                    MethodTracer.i(114296);
                    if (LiveStudioFragment.this.castScreenViewModel != null) {
                        // A repeated status is ignored. Casting starts polling the room's cast
                        // info, and any other status removes the panel.
                        if (status == LiveStudioFragment.this.castScreenViewModel.getScreenCastingStatus()) {
                            MethodTracer.o(114296);
                            return;
                        }
                        LiveStudioFragment.this.castScreenViewModel.setScreenCastingStatus(status);
                        if (LiveStudioFragment.this.castScreenViewModel.isScreenCasting()) {
                            LiveStudioFragment.this.castScreenViewModel.startPolling(liveId);
                        } else {
                            LiveStudioFragment.invokeRefreshRoomLayout(LiveStudioFragment.this);
                        }
                    }
                    MethodTracer.o(114296);
                }

                @Override
                public void onFunModeChanged(View funSeatsView, LiveFunSwitch funSwitch) {
                    MethodTracer.i(114285);
                    // With fun mode on, room type 1 is posted, the seat view moves into
                    // linearContainer if it was elsewhere, the layout follows, and waiting users
                    // are polled while the fragment is visible. With fun mode off, type 0 is
                    // posted, the game container resets, fun data is dropped and open
                    // LiveDoFunActivity screens finish. Both paths then rejoin the channel with
                    // the current fun data and set widget visibility.
                    if (funSwitch.isFunMode) {
                        Logz.d("onFunModeChanged = %s", "已经切换为娱乐模式");
                        LiveRoomTypeEvent typeEvent = new LiveRoomTypeEvent(liveId, 1);
                        EventBus.getDefault().post(typeEvent);

                        if (LiveStudioFragment.this.hasShownGuide) {
                            MethodTracer.o(114285);
                            return;
                        }

                        UmsAgent.onEvent(getContext(), "EVENT_LIVE_ENTERTAINMENT");
                        if (LiveStudioFragment.this.toolbarView != null) {
                            LiveStudioFragment.this.toolbarView.setLineIconText(R.string.ic_seat_slim);
                        }
                        LiveStudioFragment.setJoinedSeat(LiveStudioFragment.this, true);
                        ViewGroup guideParent = (ViewGroup) funSeatsView.getParent();
                        // The background is reset except on the first assist request.
                        if (!funSwitch.isFirstAssistRequest) {
                            resetBackground();
                        }
                        if (guideParent != LiveStudioFragment.this.linearContainer) {
                            LiveStudioFragment.this.linearContainer.removeAllViews();
                            Logz.tag("tag_live_fun_seat").d("onFunModeChanged hashCode="+funSeatsView.hashCode());
                            LiveStudioFragment.this.linearContainer.addView(funSeatsView);
                        }
                        LiveStudioFragment.refreshLayoutState(LiveStudioFragment.this);

                        long startTime = LiveStudioFragment.this.lastId;
                        // The value returned here is compared with liveId, not with a time. When
                        // they differ, liveId is stored in lastId and a refresh is
                        // flagged. After that, later calls for the same room skip this step.
                        if (startTime != liveId) {
                            LiveStudioFragment.this.lastId = liveId;
                            LiveStudioFragment.setNeedsRefresh(LiveStudioFragment.this, true);
                        }

                        if (LiveStudioFragment.this.isVisibleToUser()) {
                            LiveStudioFragment.this.startFunModeWaitingUsersPolling();
                        }
                    } else {
                        Logz.d("onFunModeChanged = %s", "已经切换为非娱乐模式");
                        LiveRoomTypeEvent typeEvent = new LiveRoomTypeEvent(liveId, 0);
                        EventBus.getDefault().post(typeEvent);

                        LivePlayerHelper.getInstance().setGuestEnabled(true);
                        PopupTaskManager.INSTANCE.removeWaitTasksOfClass(LiveUseCouponPopupTask.class);
                        if (LiveStudioFragment.getGameContainerView(LiveStudioFragment.this) != null) {
                            LiveStudioFragment.getGameContainerView(LiveStudioFragment.this).reset(LiveStudioFragment.this);
                        }

                        // No toast when the close came from sliding between rooms.
                        if (!funSwitch.isSlideRoomHandleClose) {
                            ShowUtils.showToastRes(getContext(), R.string.live_fun_mode_disenble);
                        }
                        if (LiveStudioFragment.this.toolbarView != null) {
                            LiveStudioFragment.this.toolbarView.setLineIconText(R.string.ic_seat_slim);
                        }
                        LiveStudioFragment.setJoinedSeat(LiveStudioFragment.this, false);

                        FunModeManager.getInstance().removeLiveFunData(liveId);
                        FunModeManager.getInstance().setLikeMomentShowing(false);

                        LiveStudioFragment.this.linearContainer.removeView(funSeatsView);
                        Logz.tag("tag_live_fun_seat").d("onFunModeChanged removeView  hashCode="+funSeatsView.hashCode());
                        List<Activity> activities = ActivityTaskManager.getInstance().findActivities(LiveDoFunActivity.class);
                        for (Activity activity : activities) {
                            activity.finish();
                        }

                        LiveStudioFragment.setNeedsRefresh(LiveStudioFragment.this, false);
                    }

                    joinFunModeChannel(FunModeManager.getInstance().getLiveFunData(liveId));

                    if (LiveStudioFragment.getWidgetPresenter(LiveStudioFragment.this) != null) {
                        LiveStudioFragment.getWidgetPresenter(LiveStudioFragment.this).setWidgetVisible(funSwitch.isFunMode);
                    }

                    // Before the room's logic has started, the background is drawn for the new
                    // mode.
                    if (!LiveStudioFragment.this.isLiveStarted) {
                        resetBackground();
                    }
                    MethodTracer.o(114285);
                }

                @Override
                public void onGetCallChannel(CallChannel callChannel) {
                    MethodTracer.i(114291);
                    // A new call channel rejoins the listen channel with the stored fun data.
                    joinFunModeChannel(FunModeManager.getInstance().getLiveFunData(liveId));
                    MethodTracer.o(114291);
                }

                @Override
                public void onGetPkInfo(Integer pkStatus) {
                    MethodTracer.i(114292);
                    LivePkPanelFragment fragment = LiveStudioFragment.accessPkPanelFragment(LiveStudioFragment.this);
                    if (fragment != null) {
                        fragment.refreshPkInfo();
                    }
                    MethodTracer.o(114292);
                }

                @Override
                public void onLiveModeChanged(View seatsView) {
                    MethodTracer.i(114286);
                    // Mini game seat views get no top margin; all other seat views get 30 dp.
                    updateModeView(seatsView, !(seatsView instanceof MiniGameSeatContainerView));
                    LiveStudioFragment.setJoinedSeat(LiveStudioFragment.this, true);
                    if (LiveStudioFragment.this.toolbarView != null) {
                        LiveStudioFragment.this.toolbarView.setLineIconText(R.string.ic_seat_slim);
                    }

                    LiveStudioFragment.setTeamWarShowing(LiveStudioFragment.this, false);
                    LiveRoomLogServiceProvider.getMiniGame().i("onLiveModeChanged seatsView=" + seatsView);
                    MethodTracer.o(114286);
                }

                @Override
                public void onMiniGameModeChanged(View wolfKillView, boolean isMiniGame) {
                    MethodTracer.i(114287);
                    LiveRoomLogServiceProvider.getMiniGame().i("onMiniGameModeChanged seatsView=" + wolfKillView + " isMiniGameMode=" + isMiniGame);
                    updateModeView(wolfKillView, !isMiniGame);
                    // The PK button shows only outside mini game mode and when PK is enabled. The
                    // game check is skipped because force is true.
                    onPkBtnShow(!isMiniGame && LiveConfigDataManager.getInstance().isPkEnabled(), true);

                    LiveStudioFragment.setSeatReloadFlag(LiveStudioFragment.this, false);
                    // The chat background is hidden instantly for the new mode.
                    LiveStudioFragment.adjustTopLayout(LiveStudioFragment.this, false, false);
                    if (isMiniGame) {
                        if (LiveStudioFragment.this.contentContainer != null) {
                            LiveStudioFragment.this.contentContainer.setVisibility(View.INVISIBLE);
                        }
                        if (LiveStudioFragment.getHeadRankView(LiveStudioFragment.this) != null) {
                            LiveStudioFragment.getHeadRankView(LiveStudioFragment.this).setVisible(false);
                        }
                    } else {
                        if (LiveStudioFragment.this.contentContainer != null) {
                            LiveStudioFragment.this.contentContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    MethodTracer.o(114287);
                }

                @Override
                public void onShowDoLikeMoment(LiveFunLikeMomentBean liveFunLikeMomentBean) {
                    MethodTracer.i(114289);
                    // Only the login user's entry matters. While that user is selecting, the
                    // selection screen opens once, and the showing flag blocks repeats. Any other
                    // state clears the flag so the next selection can open it.
                    if (liveFunLikeMomentBean != null && liveFunLikeMomentBean.likeMomentResults != null) {
                        LiveFunGuestLikeMoment loginUserMoment = LiveStudioFragment.accessFindLoginUserMoment(LiveStudioFragment.this, liveFunLikeMomentBean);
                        if (loginUserMoment == null) {
                            MethodTracer.o(114289);
                            return;
                        }
                        if (loginUserMoment.isSelecting()) {
                            // 尚未打开心动选择页时才打开
                            if (!FunModeManager.getInstance().isLikeMomentShowing()) {
                                LiveCobubEventUtils.reportHeartGuestChoose(LivePlayerHelper.getInstance().getLiveId());
                                Intent intent = LiveDoFunActivity.intentFor(
                                        getActivity(), LivePlayerHelper.getInstance().getLiveId(),
                                        liveFunLikeMomentBean.likeMomentStartTime,
                                        FunModeManager.getInstance().getLiveFunData(liveId));
                                startActivity(intent);
                                FunModeManager.getInstance().setLikeMomentShowing(true);
                            }
                        } else {
                            FunModeManager.getInstance().setLikeMomentShowing(false);
                        }
                    }
                    MethodTracer.o(114289);
                }

                @Override
                public void onTeamWarChanged(View teamWarView, boolean isStart) {
                    MethodTracer.i(114293);
                    if (teamWarView == null) {
                        MethodTracer.o(114293);
                        return;
                    }
                    // A starting team war view is moved into the top container, centered; an
                    // ending one is removed. The presenter is told whether the host holds role 1,
                    // and room type 1 is posted.
                    if (isStart) {
                        ViewGroup guideParent = (ViewGroup) teamWarView.getParent();
                        if (guideParent != LiveStudioFragment.this.linearContainer) {
                            if (guideParent != null) {
                                guideParent.removeView(teamWarView);
                            }
                            LinearLayout.LayoutParams lp =
                                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                            lp.gravity = Gravity.CENTER_HORIZONTAL;
                            LiveStudioFragment.this.linearContainer.addView(teamWarView, lp);
                        }
                    } else {
                        LiveStudioFragment.this.linearContainer.removeView(teamWarView);
                    }
                    boolean needRefresh = PermissionManager.getInstance().getRoomPermissions()
                            .hasRole(LivePlayerHelper.getInstance().getHostId(), 1);
                    mainPresenter.setTeamWarState(isStart, needRefresh);
                    LiveRoomTypeEvent typeEvent = new LiveRoomTypeEvent(LivePlayerHelper.getInstance().getLiveId(), 1);
                    EventBus.getDefault().post(typeEvent);
                    MethodTracer.o(114293);
                }

                @Override
                public void onUpdateFunData(LiveFunData funData) {
                    MethodTracer.i(114290);
                    LiveStudioFragment.accessRenderFunData(LiveStudioFragment.this, funData);
                    joinFunModeChannel(FunModeManager.getInstance().getLiveFunData(liveId));
                    MethodTracer.o(114290);
                }

                @Override
                public void onUpdateInteractGameData(ILiveRoomGameData gameData) {
                    MethodTracer.i(114294);
                    // Game data is shown when fun mode is on or the game starts in focus; the
                    // seats, palace view, layout and PK state follow, and the emoji layout is
                    // applied again if it is up. Without such data, a visible game container is
                    // reset, the chat restored and the palace team view removed.
                    if (gameData != null && (FunModeManager.getInstance().isFunModeOn() || gameData.isFocusStart())) {
                        LiveStudioFragment.this.getRoomGameContainerView().updateRoomGameContainer(gameData, LiveStudioFragment.this);
                        LiveStudioFragment.refreshSeatState(LiveStudioFragment.this);
                        LiveStudioFragment.updateFunSeatState(LiveStudioFragment.this);

                        LiveStudioFragment.refreshLayoutState(LiveStudioFragment.this);

                        LiveStudioFragment.invokeHandleRoomGameData(LiveStudioFragment.this, gameData);

                        if (LiveStudioFragment.getPopupShown(LiveStudioFragment.this)) {
                            LiveStudioFragment.adjustTopLayout(LiveStudioFragment.this, true, false);
                        }
                    } else if (LiveStudioFragment.getGameContainerView(LiveStudioFragment.this) != null
                            && LiveStudioFragment.getGameContainerView(LiveStudioFragment.this).getVisibility() == View.VISIBLE) {
                        LiveStudioFragment.getGameContainerView(LiveStudioFragment.this).reset(LiveStudioFragment.this);

                        LiveStudioFragment.refreshSeatState(LiveStudioFragment.this);
                        restoreChatLayout();
                        if (LiveStudioFragment.getGuideContainer(LiveStudioFragment.this) != null
                                && LiveStudioFragment.this.teamUpdateView != null) {
                            LiveStudioFragment.getGuideContainer(LiveStudioFragment.this)
                                    .removeView(LiveStudioFragment.this.teamUpdateView);
                            LiveStudioFragment.setPalaceTeamView(LiveStudioFragment.this, null);
                        }
                        if (LiveStudioFragment.getPopupShown(LiveStudioFragment.this)) {
                            LiveStudioFragment.adjustTopLayout(LiveStudioFragment.this, true, false);
                        }
                    }
                    MethodTracer.o(114294);
                }

                @Override
                public void onVoteCallback(Integer voteStatus) {
                    MethodTracer.i(114295);
                    // An unchanged status is ignored. Status 0 or 4 removes the vote panel, and
                    // any other value adds it.
                    int oldVoteStatus = LiveVoteManager.getStatus();
                    if (oldVoteStatus == voteStatus) {
                        MethodTracer.o(114295);
                        return;
                    }
                    LiveVoteManager.setStatus(voteStatus);
                    Logz.tag("tag_live_vote_tool").i("onVoteCallback: voteStatus = " + voteStatus + ", old voteStatus = " + oldVoteStatus);
                    if (voteStatus == 0 || voteStatus == 4) {
                        LiveStudioFragment.this.removeVotePanelFragment();
                    } else {
                        LiveStudioFragment.this.initVotePanel();
                    }
                    MethodTracer.o(114295);
                }
            };
            mainPresenter.setView(liveMainView);
            mainPresenter.init(getContext());
        }
        // Runs on every call, so the presenter always points at the bound room.
        mainPresenter.setLiveId(liveId);

        FunSeatDurattionManager.INSTANCE.setFallbackStartTime(System.currentTimeMillis());

        if (recommendLive != null) {
            // 首次调用时跳过
            if (isEnabled) {
                isEnabled = false;
            } else {
                mainPresenter.closeFunMode(recommendLive.liveId);
            }
        }
        MethodTracer.o(114455);
    }
    private ImageView iconView;
    /**
     * Holds the inflated vote panel stub, whose visibility ViewStub forwards to the panel's
     * container.
     */
    private View fireWorkHost;
    /**
     * Written by onFunModeChanged and onMiniGameModeChanged.
     */
    private boolean needsRefresh;
    /**
     * The container for the host's interactive entrance.
     */
    private FrameLayout containerLayout2;
    private View pageRootView;
    /**
     * A gift update tip held back while another popup was up.
     */
    private String cachedTitle;
    private String enterSource;
    private ConstraintLayout constraintContainer;
    /**
     * Set once a seat view is placed; onMySeatUpdate ignores events until then.
     */
    private boolean hasJoinedSeat;
    /**
     * Makes checkGuideVisible able to answer true only once.
     */
    private boolean guideChecked;

    private void initJoinSeatGuideModel() {
        MethodTracer.i(114389);
        // The view model is scoped to this fragment, so this cancels the join-seat guide check that
        // subscribeJoinSeatGuide started on the same instance.
        new ViewModelProvider(this).get(LiveJoinSeatGuideViewModel.class).cancelJoinGuide();
        MethodTracer.o(114389);
    }

    private void startLiveLogic() {
        // Starts the main presenter's logic and stamps joinTime, starts the widget logic on the
        // executor, and loads bubble effects if the cache has none.
        MethodTracer.i(114384);
        LiveMainPresenter liveMainPresenter = mainPresenter;
        if (liveMainPresenter != null) {
            liveMainPresenter.onStartLogic();
            joinTime = System.currentTimeMillis();
        }
        MyTaskExecutor.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(114308);
                if (getWidgetPresenter(LiveStudioFragment.this) != null) {
                    getWidgetPresenter(LiveStudioFragment.this).onStartLogic();
                }
                MethodTracer.o(114308);
            }
        });
        if (!LiveBubbleEffectCache.getInstance().isLoaded()) {
            refreshBubbleEffects();
        }
        MethodTracer.o(114384);
    }

    static String getEnterSource(LiveStudioFragment liveStudioFragment) {
        return liveStudioFragment.enterSource;
    }

    private void reportOverdueLive() {
        // Reports an overdue event when the cached live is in state -1 or 4.
        MethodTracer.i(114373);
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        if (live != null) {
            int state = live.state;
            if (state == -1 || state == 4) {
                CobubEventUtils.sendLiveStatusEvent(getContext(), "EVENT_LIVE_OVERDUE", 1, liveId);
            }
        }
        MethodTracer.o(114373);
    }

    private void initStudioContainer() {
        // Runs once per fragment, because rootLayout is null only the first time. The container's
        // top padding is removed, and initViews(View) binds all child views and their listeners.
        MethodTracer.i(114411);
        if (rootLayout == null) {
            LiveConstraintLayout layout = (LiveConstraintLayout) rootView.findViewById(R.id.fragment_live_studio_container);
            rootLayout = layout;
            // drop the top padding of the studio container
            layout.setPadding(layout.getPaddingLeft(), 0, rootLayout.getPaddingRight(), rootLayout.getPaddingBottom());
            initViews(rootLayout);
        }
        MethodTracer.o(114411);
    }

    private void unregisterObservers() {
        // Removes the three NotificationCenter names added by registerNotifications, and the
        // layout listener.
        MethodTracer.i(114380);
        NotificationCenter.getInstance().removeObserver("live_state", this);
        NotificationCenter.getInstance().removeObserver("check_permission", this);
        NotificationCenter.getInstance().removeObserver("updateMessageState", this);
        removeLayoutListener();
        MethodTracer.o(114380);
    }

    private void resumeLiveLogic() {
        // Resumes each component that exists and clears isFinishing. It does not start the main or
        // widget logic; runDelayedResume calls startLiveLogic before it for that.
        MethodTracer.i(114383);
        isFinishing = false;
        if (mainPresenter != null) {
            mainPresenter.onResume();
        }
        if (danmuPresenter != null) {
            danmuPresenter.onResume();
        }
        if (chatContainer != null) {
            chatContainer.resume();
        }
        LiveEffectPlayFragment effectPlayFragment = findEffectPlayFragment();
        if (effectPlayFragment != null) {
            effectPlayFragment.setPaused(false);
        }
        if (commentPresenter != null) {
            commentPresenter.onResume();
        }
        if (enterNoticeView != null) {
            enterNoticeView.resumePresenter();
        }
        if (luckBagNoticeView != null) {
            luckBagNoticeView.onResume();
        }
        if (configViewModel != null) {
            configViewModel.requestLiveConfig(liveId);
        }
        MethodTracer.o(114383);
    }

    static void setPendingTimestamp(LiveStudioFragment liveStudioFragment, long j2) {
        liveStudioFragment.pendingTimestamp = j2;
    }

    private void cancelSlideAnimator() {
        // Stops the chat height animation if it is running, so restoreChatLayout can set its own
        // height.
        MethodTracer.i(114414);
        if (chatExpandAnimator != null && chatExpandAnimator.isRunning()) {
            chatExpandAnimator.cancel();
            chatExpandAnimator.removeAllUpdateListeners();
            chatExpandAnimator = null;
        }
        MethodTracer.o(114414);
    }

    private void initLiveViews() {
        MethodTracer.i(114367);
        // Entry handling runs first with the saved state. The root arrangement is set up last,
        // once the other views are prepared.
        handleLiveEntry(savedState);
        refreshUserLevel();
        recordFollowGuideTime();
        reportOverdueLive();
        clearToolbarFocus();
        refreshInputLine();
        requestUserInfoIfNeeded();
        initRootArrange();
        MethodTracer.o(114367);
    }

    private void removeLayoutListener() {
        // Removes the global layout listener once and forgets it.
        MethodTracer.i(114412);

        if (layoutListener != null && rootLayout != null) {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        MethodTracer.o(114412);
    }

    private void dismissGuideViewer() {
        // Dismisses the follow guide viewer if one is set.
        MethodTracer.i(114604);
        if (followGuideViewer != null) {
            followGuideViewer.dismiss();
        }
        MethodTracer.o(114604);
    }

    static void setNeedsRefresh(LiveStudioFragment liveStudioFragment, boolean b) {
        liveStudioFragment.needsRefresh = b;
    }

    /**
     * Answers only on its first call. With fun mode active, the first guide preference set, a mode
     * outside six to seven, and no linking, it returns true. In mode seven, the six-to-eight rule
     * makes it false. When entertainment or radio mode is linking with a room, the preference is
     * cleared and false is returned.
     */
    private boolean shouldShowFunTip() {
        boolean b;
        MethodTracer.i(114602);
        if (funModeChecked) {
            MethodTracer.o(114602);
            return false;
        }
        funModeChecked = true;
        if (!canShowLottery) {
            MethodTracer.o(114602);
            return false;
        }
        // The tip needs an active fun mode and the stored seat guide preference. Modes six to
        // eight hold it back, except mode eight itself.
        b = FunModeManager.getInstance().isFunModeActive() ? LiveSharePreferencesUtil.isRoomSeatFirstGuide() : false;
        if (FunModeManager.getInstance().isModeSixToEight() && !FunModeManager.getInstance().isModeEight()) {
            b = false;
        }
        LiveModeManager liveModeManager = LiveModeManager.INSTANCE;
        if ((liveModeManager.isEntertainment() || liveModeManager.isRadio()) && LivePlayerHelper.getInstance().getLiveId() > 0L && LivePlayerHelper.getInstance().isLinking()) {
            LiveSharePreferencesUtil.clearRoomSeatFirstGuide();
            MethodTracer.o(114602);
            return false;
        }
        MethodTracer.o(114602);
        return b;
    }

    private void initViews() {
        // Runs on each bind. The main presenter must exist before setupTeamWarEndView dereferences
        // it, and bindPresenters relies on chatContainer and danmuContainer from initViews(View).
        MethodTracer.i(114441);
        initBanModePresenter();
        setupLiveMainPresenter();
        setupTeamWarEndView();
        initInputPresenter();
        bindPresenters();
        initWidgetPresenter();
        initTopPanel();
        bindEnterNoticeLiveId();
        setLuckBagLiveId();
        observeViewModels();
        MethodTracer.o(114441);
    }

    private void removeVotePanelFragment() {
        // Removes the vote panel and hides its inflated container; nothing happens when no panel
        // is present.
        MethodTracer.i(114487);
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.live_vote_panel_fragment_container);
        if (fragment != null) {
            Logz.tag("tag_live_vote_tool").i("removeVotePanelFragment");
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
            if (fireWorkHost != null) {
                fireWorkHost.setVisibility(View.GONE);
            }
        }
        MethodTracer.o(114487);
    }

    static void setGameReady(LiveStudioFragment liveStudioFragment, boolean b) {
        liveStudioFragment.gameReady = b;
    }

    private boolean checkGuideVisible() {
        // Answers only on its first call, and clears the palace guide preference when it returns
        // true, so the palace guides are queued once.
        MethodTracer.i(114600);
        if (guideChecked) {
            MethodTracer.o(114600);
            return false;
        }
        guideChecked = true;
        // The palace game guide applies only in mode seven with a room id set (roomId > 0)
        // and the preference set. It also needs a live activity and a non-empty linearContainer.
        if (FunModeManager.getInstance().isModeSeven() && LivePlayerHelper.getInstance().getLiveId() > 0L && LiveSharePreferencesUtil.isPalaceGameGuide()) {
            if (linearContainer == null || getActivity() == null || getActivity().isFinishing() || linearContainer.getChildCount() <= 0 || !FunModeManager.getInstance().isModeSeven()) {
                MethodTracer.o(114600);
                return false;
            }
            LiveSharePreferencesUtil.clearPalaceGameGuide();
            MethodTracer.o(114600);
            return true;
        }
        MethodTracer.o(114600);
        return false;
    }

    private void initRootArrange() {
        // A previous arrangement is released before a new one is created for the window; without a
        // window, nothing is created.
        MethodTracer.i(114368);
        if (getActivity() != null && getActivity().getWindow() != null) {
            RootViewArrangeUtil oldArrangeUtil = this.arrangeUtil;
            if (oldArrangeUtil != null) {
                oldArrangeUtil.release();
            }
            this.arrangeUtil = new RootViewArrangeUtil(getActivity().getWindow());
        }
        MethodTracer.o(114368);
    }

    private void updateLayoutMargins() {
        // Redraws the background, then sets the game container's top margin and the rank view. In
        // fun mode or a game: margin 0 and rank hidden. In mode six: 4 dp and hidden. While the
        // emoji layout is up: hidden with the margin unchanged. Otherwise the rank is shown. The
        // game container is inflated if needed.
        MethodTracer.i(114607);
        resetBackground();
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) getRoomGameContainerView().getLayoutParams();
        if (FunModeManager.getInstance().isFunModeOn() || isFunModeOrGameShowing()) {
            layoutParams.topMargin = 0;
            headRankView.setVisible(false);
        } else if (FunModeManager.getInstance().isModeSix()) {
            layoutParams.topMargin = ViewUtils.dpToPx(4.0F);
            headRankView.setVisible(false);
        } else if (emojiPanelShown) {
            headRankView.setVisible(false);

        } else {
            headRankView.setVisible(true);
        }
        getRoomGameContainerView().setLayoutParams(layoutParams);
        MethodTracer.o(114607);
    }

    private void onStopLive() {
        MethodTracer.i(114385);
        // A waiting delayed resume is dropped so it cannot restart what is being stopped.
        if (delayedTask != null) {
            MyTaskExecutor.INSTANCE.cancel(delayedTask);
        }
        // With PhoneThemis enabled, the stop goes through pauseLiveLogic and then a background
        // state refresh. The other branch repeats pauseLiveLogic inline, and also calls
        // mainPresenter.onStopLogic. Both branches leave isLiveStarted false, and both reach the
        // float-screen reset below.
        if (PhoneThemis.isLowDevice(ApplicationContext.getAppContext())) {
            pauseLiveLogic();
            MyTaskExecutor.INSTANCE.execute(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(114333);
                    // The counter stays 1 while the stop runs, so a delayed resume that starts
                    // meanwhile waits for it to finish.
                    LiveStudioFragment.getRequestCounter(LiveStudioFragment.this).set(1);
                    refreshLiveState(LiveStudioFragment.this);
                    LiveStudioFragment.getRequestCounter(LiveStudioFragment.this).set(0);
                    MethodTracer.o(114333);
                }
            });
        } else {
            isFinishing = true;
            mainHandler.removeCallbacksAndMessages(null);
            if (mainPresenter != null) {
                mainPresenter.onStop();
                mainPresenter.onStopLogic();
            }
            if (danmuPresenter != null) {
                danmuPresenter.onStop();
            }
            if (chatContainer != null) {
                chatContainer.stop();
            }
            LiveEffectPlayFragment effectPlayFragment = findEffectPlayFragment();
            if (effectPlayFragment != null) {
                effectPlayFragment.setPaused(true);
                effectPlayFragment.clearEffects();
            }
            if (commentPresenter != null) {
                commentPresenter.onStop();
            }
            if (enterNoticeView != null) {
                enterNoticeView.pausePresenter();
            }
            if (luckBagNoticeView != null) {
                luckBagNoticeView.onStop();
            }
            if (widgetPresenter != null) {
                widgetPresenter.onStopLogic();
            }
            isLiveStarted = false;
        }
        // The palace float screen is reset on every stop.
        LivePalaceFloatScreenManager.reset();
        MethodTracer.o(114385);
    }

    static void setJoinedSeat(LiveStudioFragment liveStudioFragment, boolean b) {
        liveStudioFragment.hasJoinedSeat = b;
    }

    private void inflateGuestGuide() {
        // Inflates the guest guide once, for a room with an id; a missing stub is ignored.
        MethodTracer.i(114599);
        if (LivePlayerHelper.getInstance().getLiveId() > 0L && guestGuideContainer == null) {
            try {
                ((ViewStub) findViewById(R.id.guest_guide_container_layout)).inflate();
                guestGuideContainer = (GuestGuideContainerView) findViewById(R.id.guest_guide_container);
            } catch (Exception e) {

            }
        }
        MethodTracer.o(114599);
    }

    private void findLoadingViews() {
        // The loading root, indicator and cover views come from the inflated layout, and the two
        // cover views sit inside the loading root.
        MethodTracer.i(114365);

        this.contentContainer = (ViewGroup) rootView.findViewById(R.id.live_fragment_root_layout_wrapper);
        this.anchorView3 = rootView.findViewById(R.id.view_live_slide_prepare_loading_root_view);
        this.loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.view_live_prepare_loading);
        this.backgroundCover = (ImageView) this.anchorView3.findViewById(R.id.view_live_prepare_cover);
        this.bgCoverView = this.anchorView3.findViewById(R.id.view_live_bg_cover);
        MethodTracer.o(114365);
    }

    private int syncSeatState(boolean z, int state) {
        // Returns the given state unchanged. applySeatState sets the heartbeat time to 0 only when
        // the first argument is true and the state is 1, which is what onNotify passes for a live
        // in state 1.
        MethodTracer.i(114507);
        applySeatState(z, state);
        MethodTracer.o(114507);
        return state;
    }

    private void stopLiveLogic() {
        MethodTracer.i(114387);
        if (mainPresenter != null) {
            mainPresenter.onStopLogic();
        }
        MethodTracer.o(114387);
    }

    static void setLastRecordTime(LiveStudioFragment liveStudioFragment, long j2) {
        liveStudioFragment.lastRecordTime = j2;
    }

    private boolean requestRecordPermission(boolean checkPermission) {
        // Returns true when the join may go on. It refuses while a request is pending and allows
        // at once when no permission is needed. When the permission call reports false, the join
        // is held and isJoiningChannel is set; the result for code 120 clears the flag and rejoins
        // on grant.
        MethodTracer.i(114462);
        if (isJoiningChannel) {
            MethodTracer.o(114462);
            return false;
        }
        if (checkPermission && !PermissionUtil.requestPermissionFromFragment(this, 120, PermissionUtil.PermissionEnum.RECORD)) {
            PPCommonLogServiceProvider.get().getDoreLog().getLiveLog().i("live-> do requestJoinChannelPermission");
            isJoiningChannel = true;
            MethodTracer.o(114462);
            return false;
        }
        MethodTracer.o(114462);
        return true;
    }

    private void setupTeamWarEndView() {
        // The presenter's win info opens the team war result dialog, which is shown only when its
        // dialog is a TeamWarEndDialog.
        MethodTracer.i(114456);
        mainPresenter.setFunTeamWarEndView(new FunTeamWarEndComponent.IView() {
            @Override
            public void onUpdateWinInfo(int index, List<TeamWarResultUserInfo> list) {
                MethodTracer.i(114297);
                SafeDialog dialog = invokeCreateTeamWarResultDialog(LiveStudioFragment.this, list, index);
                if (dialog != null) {
                    Dialog teamDialog = dialog.getDialog();
                    if (teamDialog != null && teamDialog instanceof TeamWarEndDialog) {
                        teamDialog.show();
                    }
                }
                MethodTracer.o(114297);
            }
        });
        MethodTracer.o(114456);
    }

    private void applySeatState(boolean z, int state) {
        MethodTracer.i(114508);
        if (state == 1 && z) {
            LivePlayerHelper.getInstance().setHeartbeatTime(0L);
        }
        MethodTracer.o(114508);
    }

    private void pauseLiveLogic() {
        // Stops the components the same way as the inline stop, except for the main presenter's
        // stop logic, which the low-end path runs on the executor.
        MethodTracer.i(114386);
        isFinishing = true;
        mainHandler.removeCallbacksAndMessages(null);
        if (mainPresenter != null) {
            mainPresenter.onStop();
        }
        if (danmuPresenter != null) {
            danmuPresenter.onStop();
        }
        if (chatContainer != null) {
            chatContainer.stop();
        }
        LiveEffectPlayFragment effectPlayFragment = findEffectPlayFragment();
        if (effectPlayFragment != null) {
            effectPlayFragment.setPaused(true);
            effectPlayFragment.clearEffects();
        }
        if (commentPresenter != null) {
            commentPresenter.onStop();
        }
        if (enterNoticeView != null) {
            enterNoticeView.pausePresenter();
        }
        if (luckBagNoticeView != null) {
            luckBagNoticeView.onStop();
        }
        if (widgetPresenter != null) {
            widgetPresenter.onStopLogic();
        }
        isLiveStarted = false;
        MethodTracer.o(114386);
    }

    static void setPageRootView(LiveStudioFragment liveStudioFragment, View view) {
        liveStudioFragment.anchorView2 = view;
    }
    private LinearLayoutCompat compatLayout;
    private LiveIRoomInfoHeadView headView1;
    /**
     * The chat guide view, inflated on the first show event.
     */
    private View chatGuideView;

    private void showLotteryDialog(boolean isClick) {
        // Automatic calls stop when canShowLottery is false, while clicks always ask. The
        // request's callback answers whether to show: only for non-empty data, for the same room
        // as when asked (requestLiveId), and with a live activity.
        MethodTracer.i(114610);
        if (!isClick && !canShowLottery) {
            Logz.d("showLotteryDialog 外部调用屏蔽房间引导---->");
            MethodTracer.o(114610);
            return;
        }
        long requestLiveId = liveId;
        Logz.d("showLotteryDialog 请求---->");
        new ViewModelProvider(this).get(LiveLotteryViewModel.class)
                .requestOneLotteryAnchor(
                        isClick,
                        LivePlayerHelper.getInstance().getHostId(),
                        new Function1<String, Boolean>() {
                            @Override
                            public Boolean invoke(String data) {
                                MethodTracer.i(114346);

                                Boolean visible =
                                        !TextUtils.isEmptyOrNull(data)
                                                && requestLiveId == liveId
                                                && getActivity() != null
                                                && !getActivity().isFinishing();
                                MethodTracer.o(114346);
                                return visible;
                            }
                        });
        MethodTracer.o(114610);
    }

    private boolean checkEmotionPermission(boolean needFavEnable) {
        // Returns true, after a toast giving the reason, when the emotion must not be sent: banned
        // user, no network, ban mode, or, for favourite emotions, a user without role 6 or 1.
        MethodTracer.i(114435);
        // 被禁言
        if (!StatusManager.getInstance()
                .getUserStatus()
                .hasNoActiveStatus(LoginUserInfoUtil.getUserId())) {
            ShowUtils.showToast(
                    getContext(),
                    getString(
                            com.dorvinia.cylavik.livebusiness.R.string
                                    .live_permission_u_r_banned_talk_now));
            MethodTracer.o(114435);
            return true;
        }

        if (!ConnectivityUtils.isConnect(getContext())) {
            ShowUtils.showToast(
                    getContext(),
                    getContext().getString(com.dorvinia.cylavik.livebusiness.R.string.check_network));
            MethodTracer.o(114435);
            return true;
        }

        if (banModePresenter != null && banModePresenter.isBanMode()) {
            ShowUtils.showToast(
                    getContext(),
                    getContext()
                            .getString(
                                    com.dorvinia.cylavik.livebusiness.R.string
                                            .live_permission_can_send_emotion));
            MethodTracer.o(114435);
            return true;
        }

        if (needFavEnable) {
            if (!MyselfPermissions.hasRoleType6() && !MyselfPermissions.hasRoleType1()) {
                ShowUtils.showToast(
                        getContext(),
                        getContext()
                                .getString(
                                        com.dorvinia.cylavik.livebusiness.R.string
                                                .live_permission_can_send_fav_emotion));
                MethodTracer.o(114435);
                return true;
            }
        }
        MethodTracer.o(114435);
        return false;
    }

    private void initTopPanel() {
        // Builds a new top panel view over linearContainer on each bind; releasePresenters clears
        // its views.
        MethodTracer.i(114360);
        topPanelView = new LiveTopPanelView(linearContainer);
        MethodTracer.o(114360);
    }

    private void observeViewModels() {
        // The send gift view model is shared by the activity and observed with the activity as
        // owner, so its old observers are removed first; without that, each bind would add another
        // handler. The other view models are scoped to this fragment.
        MethodTracer.i(114579);
        sendGiftViewModel =
                new ViewModelProvider(requireActivity()).get(LiveSendGiftViewModel.class);
        sendGiftViewModel.getSendGiftStateLiveData().removeObservers(requireActivity());
        sendGiftViewModel
                .getSendGiftStateLiveData()
                .observe(
                        requireActivity(),
                        result -> {
                            MethodTracer.i(114621);
                            // 10001 sends the user to login, and 0 shows the reply bubble. Other
                            // codes are handled here only when the response has no prompt action
                            // and no prompt message: 10003 or 1 opens the cashier, 10004 to 10008
                            // show their own toasts, and -1 or -2 show network busy.
                            int resultCode = result.getResult();
                            if (resultCode == 10001) {
                                ModuleServiceUtil.LoginService.loginModuleService.loginEntrance(requireContext());
                            } else if (resultCode == 0) {
                                showSayHiBubble(result.getTargetUserIds());
                            } else {
                                if (result.getResponseData() == null
                                        || (result.getResponseData()
                                                        .getPrompt()
                                                        .getActionBytes()
                                                        .isEmpty()
                                                && result.getResponseData()
                                                        .getPrompt()
                                                        .getMsgBytes()
                                                        .isEmpty())) {
                                    if (resultCode == 10003 || resultCode == 1) {
                                        PaymentCenter.startCashier(requireActivity(), false, "0");
                                    } else if (resultCode == 10007) {
                                        ShowUtils.showToast(
                                                requireContext(),
                                                getString(
                                                        com.dorvinia.cylavik.livebusiness.R.string
                                                                .live_gift_can_net_send_jocky));
                                    } else if (resultCode == 10008) {
                                        ShowUtils.showToast(
                                                requireContext(),
                                                getString(
                                                        com.dorvinia.cylavik.livebusiness.R.string
                                                                .live_all_gift_jock_send_self_tip));
                                    } else if (resultCode == 10004) {
                                        ShowUtils.showToast(
                                                requireContext(),
                                                getString(
                                                        com.dorvinia.cylavik.livebusiness.R.string
                                                                .live_parcel_count_error_tip));
                                    } else if (resultCode == 10005) {
                                        ShowUtils.showToastRes(
                                                requireContext(),
                                                com.dorvinia.cylavik.livebusiness.R.string
                                                        .live_parcel_not_enough_tip);
                                    } else if (resultCode == 10006) {
                                        ShowUtils.showToastRes(
                                                requireContext(),
                                                com.dorvinia.cylavik.livebusiness.R.string
                                                        .live_parcel_allin_error_tip);
                                    } else if (resultCode == -2 || resultCode == -1) {
                                        ShowUtils.showToastRes(
                                                requireActivity(),
                                                com.dorvinia.cylavik.livebusiness.R.string
                                                        .network_busy);
                                    }
                                }
                            }
                            MethodTracer.o(114621);
                        });

        sayHiViewModel = new ViewModelProvider(this).get(LiveSayHiViewModel.class);
        sayHiViewModel.removeAllBubbles();
        sayHiViewModel.setOnShowUserCardListener(
                userId -> {
                    MethodTracer.i(114620);
                    showUserCardForLive(userId, 2);
                    MethodTracer.o(114620);
                    return null;
                });

        userInfoViewModel = new ViewModelProvider(this).get(CommonUserInfoViewModel.class);

        // The cast view model and its observer are created once, owned by the view lifecycle. An
        // info for another room is ignored; a casting id above 0 adds or updates the panel, and 0
        // removes it.
        if (castScreenViewModel == null) {
            castScreenViewModel = new ViewModelProvider(this).get(LiveCastScreenViewModel.class);
            castScreenViewModel
                    .getLiveCastScreenLiveData()
                    .observe(
                            getViewLifecycleOwner(),
                            info -> {
                                MethodTracer.i(114619);
                                if (info != null && liveId == info.getLiveId()) {
                                    if (info.getScreenCastingId() > 0L) {
                                        initCastScreenPanelFragment(info);
                                    } else {
                                        removeCastScreenFragment();
                                    }
                                }
                                MethodTracer.o(114619);
                            });
        }
        MethodTracer.o(114579);
    }

    private void notifySubscribe(boolean isCancel, boolean fromGuider, boolean isInviteGuider) {
        // Closes the keyboard and tells the host that the subscribe button was pressed, with type
        // 1. Nothing happens without a host.
        MethodTracer.i(114536);
        if (fragmentListener != null) {
            if (toolbarView != null) {
                SoftKeyboardUtil.dismissSoftKeyboard(toolbarView.getEditText(), true);
            }
            fragmentListener.onLiveFragmentSubscribeBtnDidPress(
                    1, true, isCancel, fromGuider, isInviteGuider);
        }
        MethodTracer.o(114536);
    }

    private void onSubscribeClick() {
        MethodTracer.i(114535);
        notifySubscribe(false, false, false);
        MethodTracer.o(114535);
    }

    static void setStatus(LiveStudioFragment fragment, int pageIndex) {
        fragment.pageIndex = pageIndex;
    }

    static void setGuideViewer(LiveStudioFragment fragment, IGuideViewer guideViewer) {
        fragment.guideViewer = guideViewer;
    }

    private void clearHeadViewTag() {
        MethodTracer.i(114567);
        if (headView != null) {
            headView.clearHeadViewTag();
        }
        MethodTracer.o(114567);
    }

    /**
     * The same view as toolbarView, bound in initViews(View).
     */
    private LiveIToobarRenderView toolbar;
    private boolean emojiPanelShownFlag = false;
    private Disposable disposable;

    private void initViews(View rootView) {
        // Binds every child view and its listeners once per fragment. Order matters where views
        // refer to each other: the chat container needs its new message view, the luck bag view
        // its float layout, and the guide view's margin assumes the h5 width set in
        // initH5Container.
        MethodTracer.i(114413);
        // 顶部区域iew
        linearContainer = rootView.findViewById(R.id.live_top_panel_container);

        topView = rootView.findViewById(R.id.viewTopPanelMask);
        titleView = rootView.findViewById(R.id.live_head_subscribe);

        // Subscribe button: logged-out users get the login dialog, and everyone else goes to
        // notifySubscribe with no flags set.
        View.OnClickListener onClickListener = view -> {
            MethodTracer.i(114277);
            CobraClickReport.startTrace(view);
            if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getActivity())) {
                CobraClickReport.reportSafely(0);
                MethodTracer.o(114277);
                return;
            }
            updateSeatVisibility(this, false, false, true);
            CobraClickReport.reportSafely(0);
            MethodTracer.o(114277);
        };


        danmuContainer = rootView.findViewById(R.id.live_danmu_container);

        headView = rootView.findViewById(R.id.live_header);
        View view = (LiveRoomHeadView) headView;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // The header sits below the status bar: its own padding plus
        // LiveViewPager.statusBarHeight.
        layoutParams.setMargins(0, view.getPaddingTop() + LiveViewPager.statusBarHeight, 0, 0);
        headRankView = rootView.findViewById(R.id.live_lizhi_rank_layout);
        anchorView = rootView.findViewById(R.id.live_bulletin);
        anchorView.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(114261);
                if (LiveCache.getInstance().getLive(liveId) != null) {
                    CobubEventUtils.reportLiveInfoEvent(LivePlayerHelper.getInstance().getGuestId(), LiveCache.getInstance().getLive(liveId).name);
                }
                if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getActivity())) {
                    MethodTracer.o(114261);
                    return;
                }
                LiveStudioFragment.this.showBulletinIfLive(v);
                MethodTracer.o(114261);
            }
        });
        chatLayout = rootView.findViewById(R.id.cl_live_chat_container);
        countText = rootView.findViewById(R.id.tvExpandLiveChat);
        toolbarLayout = rootView.findViewById(R.id.ll_expand_live_chat);
        iconTextView = rootView.findViewById(R.id.iftvExpandLiveChat);


        chatContainer = rootView.findViewById(R.id.live_studio_main_chat_container);
        chatContainer.setNewMessageTipsView((LiveChatNewMessageTipsView) rootView.findViewById(R.id.live_chat_new_msg_layout));
        chatContainer.setOnUserIconListener(this);
        chatContainer.setOnHideEmojiViewListner(new LiveChatContainerView.OnHideEmojiViewListner() {
            @Override
            public void hideEmojiView() {
                MethodTracer.i(114262);
                LiveStudioFragment.this.toolbarView.onKeyBack();
                MethodTracer.o(114262);
            }
        });
        chatContainer.setOnItemSendAgainClickListener(new LiveChatListItem.OnSendAgainClickListener() {
            @Override
            public void onClick(LiveComment liveComment) {
                MethodTracer.i(114263);

                // Only a comment sent from this device is resent: status 1 and the resend flag are
                // set, and the chat adds it again and redraws it.
                if (liveComment != null && liveComment.isFromLocal) {
                    liveComment.sendStatus = 1;
                    liveComment.isResend = true;
                    LiveStudioFragment.this.chatContainer.addSendingComment(liveComment);
                    LiveStudioFragment.this.chatContainer.updateComment(liveComment);
                }
                UmsAgent.onEvent(getContext(), "EVENT_ANCHOR_SEND_RESEND");

                MethodTracer.o(114263);
            }
        });

        initH5Container(rootView);

        enterNoticeView = rootView.findViewById(R.id.view_enter_room);
        returnRoomView = rootView.findViewById(R.id.live_studio_return_room);
        luckBagNoticeView = rootView.findViewById(R.id.view_luck_msg_bag);

        View view2 = rootView.findViewById(R.id.live_float_layout);
        // The float layout's top margin is the status bar height plus 6 dp.
        if (view2.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view2.getLayoutParams()).topMargin =
                    CommonStatusBarUtil.getStatusBarHeight(getContext()) + ViewUtils.dpToPx(6);
        }
        luckBagNoticeView.attachToView(view2);
        toolbarView = toolbar = rootView.findViewById(R.id.live_chat_toolbar);
        // The edit text is not focusable by default but can take focus when touched.
        toolbar.getEditText().setFocusable(false);
        toolbar.getEditText().setFocusableInTouchMode(true);
        toolbar.setShowLeftWordsWhenLessThanZero(false);
        toolbar.setOpenLive(false);
        frameContainer = rootView.findViewById(R.id.palaceTeamEffect);
        newMessageTipView = rootView.findViewById(R.id.live_new_message_guide);

        bottomView2 = rootView.findViewById(R.id.view_palace_game_guide_view);
        toolbar.setLiveToolBarClickListener(new LiveBaseToolBarClickListener() {

            @Override
            public boolean onKeyboardStateChange(boolean isShow) {
                MethodTracer.i(114272);
                // The toolbar's keyboard state drives the emoji chat layout. Returning false
                // leaves the event to the toolbar.
                updateEmojiChatLayout(isShow);
                MethodTracer.o(114272);
                return false;
            }

            @Override
            public void onPPEmotionClick() {
                MethodTracer.i(114269);
                LiveStudioFragment.this.showEmotionsPopup();
                MethodTracer.o(114269);
            }

            @Override
            public void giftBtnClick() {
                MethodTracer.i(114267);
                if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getContext())) {
                    MethodTracer.o(114267);
                    return;
                }
                Logz.tag("live_gift_panel_tag").d("click time");
                // Opening the gift panel hides the tip and stores its time as the latest gift
                // update seen, so onLiveGiftUpdateNewEvent drops tips at or before that time.
                // lastRecordTime then becomes -1, so this happens once per tip.
                if (LiveStudioFragment.this.tipView != null) {
                    LiveStudioFragment.this.tipView.setVisibility(View.GONE);
                    if (LiveStudioFragment.this.lastRecordTime > 0) {
                        LiveRoomTooBarDataStoreServiceProvider.get().setGiftUpdateTime(LiveStudioFragment.this.lastRecordTime);
                        setLastRecordTime(LiveStudioFragment.this, -1);
                    }
                }
                LiveStudioFragment.this.showGiftPanel("2");
                // Reports user app event type 4 with the live id; exitLiveRoomInternal later
                // removes event ids 4, 2 and 1.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("liveId", LivePlayerHelper.getInstance().getLiveId());
                    ServerEventReportManager.INSTANCE.reportEvent(new UserAppEvent(4, jsonObject.toString()), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MethodTracer.o(114267);
            }

            @Override
            public void onGetLiveUserInfor() {
                MethodTracer.i(114266);
                if (LiveStudioFragment.this.inputPresenter != null) {
                    LiveStudioFragment.this.inputPresenter.requestLiveUserInfo();
                }
                MethodTracer.o(114266);
            }

            @Override
            public void onSend(@Nullable String content) {
                MethodTracer.i(114270);
                // In fun mode the keyboard is also dismissed; the normal chat send still runs
                // after it.
                if (FunModeManager.getInstance().isFunModeOn()) {
                    SoftKeyboardUtil.dismissSoftKeyboard(LiveStudioFragment.this.toolbarView.getEditText(), true);
                }
                LiveStudioFragment.this.chatContainer.onSendComment(content, new BaseCallback() {
                    public void handleCommentSent(LiveComment comment) {
                        MethodTracer.i(114264);
                        LiveStudioFragment.this.toolbarView.setEditText("", true);
                        LiveStudioFragment.this.toolbarView.hideInput();
                        MethodTracer.o(114264);
                    }

                    @Override
                    public void onResponse(Object response) {
                        MethodTracer.i(114265);
                        handleCommentSent((LiveComment) response);
                        MethodTracer.o(114265);
                    }
                });
                MiniGameFragment miniGameFragment = LiveStudioFragment.this.findMiniGameFragment();
                if (miniGameFragment != null) {
                    miniGameFragment.handleChatMsg(content);
                }
                MethodTracer.o(114270);
            }

            @Override
            public void lineOnMicClick() {
                MethodTracer.i(114268);
                if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getContext())) {
                    MethodTracer.o(114268);
                    return;
                }
                refreshCurrentPanel(LiveStudioFragment.this);
                // Listeners without a waiting user tip and without role 6 or 1 apply for a seat.
                // Everyone else opens the call list, with the mic setting source for a host in fun
                // mode. A logged-out user with an activity goes to login instead, with request
                // 4098.
                boolean hasWaitUserTip = false;
                if (LiveStudioFragment.this.toolbarView != null) {
                    hasWaitUserTip = LiveStudioFragment.this.toolbarView.hasWaitUserTip();
                    LiveStudioFragment.this.toolbarView.hideApplyPoint();
                }
                CobubEventUtils.sendLiveEvent(getContext(), "EVENT_LIVE_CALL_DIAL", LivePlayerHelper.getInstance().getLiveId());
                if (LoginUserInfoUtil.isLoggedIn() || getActivity() == null) {

                    if (mainPresenter != null && mainPresenter.isFunMode()) {
                        LiveCarouselRoomEventUtils.trackEntranceClick(liveId);
                    }

                    if (!hasWaitUserTip && !MyselfPermissions.hasRoleType6() && !MyselfPermissions.hasRoleType1()) {
                        LiveStudioFragment.this.onJoinSeatEntryClick("join_now");
                    } else {
                        LiveCobubEventUtils.reportEntertainmentEntrance(getContext(), liveId, "join_now");
                        String where = LiveFunCallListActivity.SOURCE_CALL_LIST;
                        if (MyselfPermissions.hasRoleType6()) {
                            if (FunModeManager.getInstance().isFunModeOn()) {
                                where = LiveFunCallListActivity.SOURCE_MIC_SETTING;
                            }
                        }
                        Context context = getContext();
                        Intent intent = LiveFunCallListActivity.intentFor(getContext(),
                                liveId, mainPresenter.getTeamWarInfo(), where);
                        LiveUtils.startLiveIntent(context, intent);
                    }


                    MethodTracer.o(114268);
                    return;
                }
                ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getActivity(), 4098);

                MethodTracer.o(114268);
            }

            @Override
            public void onConvenientGiftClick(@NonNull LiveGiftProduct product) {
                MethodTracer.i(114273);
                LiveStudioFragment.this.sendGiftProduct(product);
                MethodTracer.o(114273);
            }

            @Override
            public void onEmotionClick(LiveEmotion liveEmotion) {
                MethodTracer.i(114271);
                if (liveEmotion == null) {
                    MethodTracer.o(114271);
                    return;
                }

                // Type 82 counts as a favourite emotion and needs that permission; a blocked
                // emotion stops here.
                boolean isEnterShow = updateChatVisibility(LiveStudioFragment.this, liveEmotion.type == 82);
                if (isEnterShow) {
                    MethodTracer.o(114271);
                    return;
                }

                LiveStudioFragment.this.chatContainer.addLocalEmotionComment(liveEmotion, liveComment -> {
                    MethodTracer.i(114274);
                    // A PP emotion sent locally is also posted as a LiveEmotionEvent with the
                    // sender's id.
                    if (liveComment != null && liveComment.isPPEmotion()) {
                        EventBus.getDefault().post(new LiveEmotionEvent(liveComment.user.id, liveComment.emotionMsg));
                    }
                    MethodTracer.o(114274);
                });
                MethodTracer.o(114271);
            }
        });
        chatContainer.setSendCommentCallBack(new LiveRoomChatSendCommentCallBack() {
            @Override
            public void onReceiveRedPacket(@Nullable String liveComment, @Nullable LZModelsPtlbuf.imageDialog imageDialog) {
                MethodTracer.i(114275);
                LiveRoomRdsUtils.get().reportRedPacket(liveComment, "", "1->收到红包", "");
                // The red packet is shown only when isResumed reports true for this fragment.
                if (LiveStudioFragment.this.isResumed()) {
                    RedPacketUtil.postImageDialog(LiveStudioFragment.this.getContext(), LiveStudioFragment.this.toolbarView.getEditText(),
                            LivePlayerHelper.getInstance().getLiveId(), liveComment, LiveStudioFragment.this.mainHandler, imageDialog);
                }
                MethodTracer.o(114275);
            }

            @Override
            public void onCommentFail(@Nullable LiveComment liveComment) {

            }

            @Override
            public void updateImage(@Nullable LiveComment liveComment) {

            }
        });
        // Runs the same login and tracking steps as the mic button, but opens nothing.
        // LiveNewUserApplyMicHelper gets it only through a weak reference, so this field is what
        // keeps it reachable.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(114276);
                CobraClickReport.startTrace(v);
                if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getContext())) {
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(114276);
                    return;
                }
                refreshCurrentPanel(LiveStudioFragment.this);
                if (LiveStudioFragment.this.toolbarView != null) {
                    LiveStudioFragment.this.toolbarView.hasWaitUserTip();
                    LiveStudioFragment.this.toolbarView.hideApplyPoint();
                }
                CobubEventUtils.sendLiveEvent(getContext(), "EVENT_LIVE_CALL_DIAL", LivePlayerHelper.getInstance().getLiveId());
                if (LoginUserInfoUtil.isLoggedIn() || getActivity() == null) {
                    if (mainPresenter != null && mainPresenter.isFunMode()) {
                        LiveCarouselRoomEventUtils.trackEntranceClick(liveId);
                    }
                } else {
                    ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getActivity(), 4098);
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(114276);
            }
        };
        LiveNewUserApplyMicHelper.INSTANCE.setWeakReference(new WeakReference<View.OnClickListener>(clickListener));
        titleView.setOnClickListener(onClickListener);
        returnRoomView.initView();
        returnRoomView.setListener(new LiveReturnRoomView.OnLiveReturnRoomViewClickListener() {
            @Override
            public void onLiveReturnRoomViewClick(long liveId) {

                MethodTracer.i(114278);
                Intent intent = LiveStudioActivity.intentFor(getContext(), liveId);
                LiveUtils.startLiveIntent(getContext(), intent);
                MethodTracer.o(114278);
            }
        });
        emotionsView = new LiveEmotionsView(getContext());
        emotionsView.setOnLiveEmotionClickListener(this);
        EmotionCache.getInstance().initPPEmotions();
        containerLayout2 = findViewById(R.id.interactiveContainer);
        entryLayout = findViewById(R.id.entry_layout);

        LivePKButton button = (LivePKButton) findViewById(R.id.livePkBtn);
        pkButton = button;
        button.bindClickListener(button, new LivePKButton.StatusChangeListener() {
            @Override
            public void onStartPkSuccess(LivePKInfo pkInfo) {
                MethodTracer.i(114279);
                if (pkInfo != null) {
                    LivePkPanelFragment pkPanelFragment = accessPkPanelFragment(LiveStudioFragment.this);
                    if (pkPanelFragment != null) {
                        pkPanelFragment.showPkInfo(pkInfo);
                    }
                }
                MethodTracer.o(114279);
            }


            @Override
            public void onExitPkSuccess() {
                MethodTracer.i(114280);
                LivePkPanelFragment pkPanelFragment = accessPkPanelFragment(LiveStudioFragment.this);
                if (pkPanelFragment != null) {
                    pkPanelFragment.onExitPk();
                }
                MethodTracer.o(114280);
            }
        });

        View guideView = rootLayout.findViewById(R.id.guideView);
        ConstraintLayout.LayoutParams guideLayoutParams = (ConstraintLayout.LayoutParams) guideView.getLayoutParams();
        // Centers the guide over the h5 container and moves it 25 dp left. On a 1080 px screen
        // with 25 dp at 75 px, the start margin is 135 - 75 = 60 px.
        guideLayoutParams.setMarginStart(ViewUtils.getScreenWidth(getContext()) / 4 / 2 - ViewUtils.dpToPx(25));

        bottomContainer = rootLayout.findViewById(R.id.flBubbleDependView);

        // Animates the chat list between its short and tall height and flips the toggle label and arrow
        toolbarLayout.setOnClickListener(v -> {
            MethodTracer.i(114632);
            CobraClickReport.startTrace(v);
            if (chatContainer != null) {
                // Starting collapsed, the first tap animates to 56 dp, sets chatCollapsed false,
                // shows the expand label and turns the arrow 180 degrees, which is the same state
                // resetMiniGameChatLayout sets. The next tap animates to 190 dp.
                chatExpandAnimator = ValueAnimator.ofInt(chatContainer.getHeight(), ViewUtils.dpToPx(chatCollapsed ? 56 : 190));
                chatExpandAnimator.addUpdateListener(animation -> {
                    MethodTracer.i(114633);
                    ViewGroup.LayoutParams layoutParams1 = chatContainer.getLayoutParams();
                    layoutParams1.height = (int) animation.getAnimatedValue();
                    chatContainer.setLayoutParams(layoutParams1);
                    MethodTracer.o(114633);
                });
                chatExpandAnimator.setDuration(300);
                chatExpandAnimator.start();
                chatCollapsed = !chatCollapsed;

                countText.setText(
                        getString(chatCollapsed ? R.string.live_chat_collapse : R.string.live_chat_expand));
                iconTextView.setRotation(chatCollapsed ? 0 : 180);
                chatContainer.setExpanded(chatCollapsed);
            }
            CobraClickReport.reportSafely(0);
            MethodTracer.o(114632);
        });
        MethodTracer.o(114413);
    }

    static void setPalaceTeamView(LiveStudioFragment fragment, LivePalaceTeamUpdateView view) {
        fragment.teamUpdateView = view;
    }

    static void setPendingDialog(LiveStudioFragment fragment, SafeDialog dialog) {
        fragment.confirmDialog = dialog;
    }

    private void placeholder() {
    }

    private void setupPalaceGameView() {
        // Builds the palace team view once, when the palace game runs and its height is known. The
        // palace container is shown (0 is View.VISIBLE), emptied, sized to the game's height and
        // filled by the new view.
        MethodTracer.i(114608);
        PPLogUtil.logTagged("LivePalaceIntrigueTag", " isPalaceGame=" + FunModeManager.getInstance().isPalaceGameRunning());
        if (!FunModeManager.getInstance().isPalaceGameRunning()) {
            MethodTracer.o(114608);
            return;
        }
        if (teamUpdateView == null && getRoomGameContainerView().getPalaceGameHeight() > 0) {
            frameContainer.setVisibility(0);
            if (frameContainer.getChildCount() > 0) {
                frameContainer.removeAllViews();
            }
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) frameContainer.getLayoutParams();
            layoutParams.height = getRoomGameContainerView().getPalaceGameHeight();
            frameContainer.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            LivePalaceTeamUpdateView view = teamUpdateView = new LivePalaceTeamUpdateView(getContext());
            frameContainer.addView(view, params);
        }
        MethodTracer.o(114608);
    }

    private void handleLiveEntry(Bundle bundle) {
        // The follow guide chat hint shows when the guide job belongs to this room, the user is
        // not the jockey and the trigger state is shown. On a low-end device the rest of the setup
        // goes to FollowGuideRunnable on the executor. Otherwise the guide starts here with the
        // default trigger state.
        MethodTracer.i(114371);
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        LiveFollowGuideManager.getInstance().setEnabled(true);
        if (LiveFollowGuideManager.getInstance().getJobStartTime() == liveId && live != null && !LoginUserInfoUtil.isCurrentUser(live.jockey) && LiveFollowGuideManager.getInstance().getTriggerState() == LiveFollowGuideManager.SHOWN_TRIGGER_STATE) {
            showFollowGuideMessage(LiveFollowGuideManager.getInstance().getRandomHint(), LiveFollowGuideMessageEvent.followGuideCount);
        }
        if (PhoneThemis.isLowDevice(ApplicationContext.getAppContext())) {
            MyTaskExecutor.INSTANCE.execute(new FollowGuideRunnable(this, bundle, live));
        } else {
            LiveFollowGuideManager.getInstance().startGuide(liveId);
            LiveFollowGuideManager.getInstance().setTriggerState(LiveFollowGuideManager.DEFAULT_TRIGGER_STATE);
            if (bundle != null && live != null && live.state == 1) {
                LiveStudioFragment fragment = this;
                MyTaskExecutor.INSTANCE.postToMain(() -> {
                    fragment.getClass();
                    MethodTracer.i(114635);
                    fragment.syncSeatState(false, live.state);
                    MethodTracer.o(114635);
                });
            }
        }
        MethodTracer.o(114371);
    }

    private void clearToolbarFocus() {
        // Clears the toolbar container's focus on each bind.
        MethodTracer.i(114370);
        LiveIToobarRenderView toolbar = toolbarView;
        if (toolbar != null) {
            toolbar.clearContainerFocus();
        }
        MethodTracer.o(114370);
    }

    private void initVotePanel() {
        // Works like the cast screen panel: when the stub is already inflated the panel is
        // replaced directly; otherwise the commit waits for the inflate listener, where the
        // container first exists.
        MethodTracer.i(114486);
        FragmentManager childFragmentManager = getChildFragmentManager();
        int live_vote_panel_fragment_container = com.dorvinia.cylavik.livebusiness.R.id.live_vote_panel_fragment_container;
        if (childFragmentManager.findFragmentById(live_vote_panel_fragment_container) == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(com.dorvinia.cylavik.livebusiness.R.anim.anim_alpha_in,
                    com.dorvinia.cylavik.livebusiness.R.anim.anim_alpha_out);
            if (fireWorkHost != null) {
                Logz.tag("tag_live_vote_tool").i("initVotePanelFragment replace directly");
                fireWorkHost.setVisibility(View.VISIBLE);
                transaction.replace(live_vote_panel_fragment_container, new LiveVotePanelFragment()).commitAllowingStateLoss();
            } else {
                Logz.tag("tag_live_vote_tool").i("initVotePanelFragment inflate");
                ViewStub stub = (ViewStub) rootLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_vote_panel);
                LiveStudioFragment fragment = this;
                stub.setOnInflateListener((inflatedStub, inflatedView) -> {
                    fragment.getClass();
                    MethodTracer.i(114628);
                    // the inflated stub forwards later visibility changes to its inflated view
                    fragment.fireWorkHost = inflatedStub;
                    transaction.replace(com.dorvinia.cylavik.livebusiness.R.id.live_vote_panel_fragment_container, new LiveVotePanelFragment()).commitAllowingStateLoss();
                    MethodTracer.o(114628);
                });
                stub.inflate();
            }
        }
        MethodTracer.o(114486);
    }

    private void requestFunSeatOperation() {
        // Returns while the request 119 lock is set. Otherwise it asks for record permission; the
        // helper's callback creates the fun seat presenter if needed and requests the guest
        // operation for the room.
        MethodTracer.i(114596);
        if (funSeatLocked) {
            MethodTracer.o(114596);
            return;
        }
        LiveStudioFragment fragment = this;
        PPPermissionHelper.INSTANCE.requestRecordPermission(getActivity(), () -> {
            fragment.getClass();
            MethodTracer.i(114618);
            if (fragment.funSeatPresenter == null) {
                fragment.funSeatPresenter = new LiveFunSeatPresenter(fragment);
            }
            fragment.funSeatPresenter.requestLiveFunModeGuestOperation(fragment.liveId);
            Unit result = Unit.INSTANCE;
            MethodTracer.o(114618);
            return result;
        });
        MethodTracer.o(114596);
    }

    private void initWidgetPresenter() {
        // Creates the widget presenter once. Each widget view it returns is added at full screen
        // size, below the rank view and aligned to the root's right. The live id is updated on
        // each bind.
        MethodTracer.i(114463);
        if (widgetPresenter == null) {
            (widgetPresenter = new LiveWidgetPresenter()).init(getContext());
            widgetPresenter.attach(rootLayout, new BaseCallback() {
                public void addWidgetView(View view) {
                    MethodTracer.i(114300);
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewUtils.getScreenWidth(LiveStudioFragment.this.getContext()), ViewUtils.getDisplayHeight(LiveStudioFragment.this.getContext()));
                    params.topToBottom = LiveStudioFragment.getHeadRankView(LiveStudioFragment.this).getRankId();
                    params.rightToRight = LiveStudioFragment.this.rootLayout.getId();
                    LiveStudioFragment.this.rootLayout.addView(view, params);
                    MethodTracer.o(114300);
                }

                @Override
                public void onResponse(Object response) {
                    MethodTracer.i(114301);
                    addWidgetView((View) response);
                    MethodTracer.o(114301);
                }
            });
        }
        widgetPresenter.setLiveId(liveId);
        MethodTracer.o(114463);
    }

    private void updateAvatarWidget(long guestId) {
        // Uses module 1001 with the login user, when logged in, followed by the guest, so a
        // logged-out user asks only for the guest's widget.
        MethodTracer.i(114586);
        if (avatarPresenter == null) {
            avatarPresenter = new AvatarWidgetPresenter(1001);
        }
        avatarPresenter.setRoomId(LivePlayerHelper.getInstance().getLiveId());
        avatarPresenter.setModuleId(1001);
        List<Long> list = new ArrayList<>();
        if (getLoginUserId() > 0) {
            list.add(Long.valueOf(getLoginUserId()));
        }
        list.add(Long.valueOf(guestId));
        avatarPresenter.setPendingUserIds(list);
        avatarPresenter.fetchWidgetsIfNeeded(list);
        MethodTracer.o(114586);
    }

    public boolean isEffectPlaying(boolean visible) {
        // handleBackPressed swallows the back press while the effect play fragment reports
        // playing.
        MethodTracer.i(114509);
        LiveEffectPlayFragment effectFragment = findEffectPlayFragment();
        if (effectFragment != null) {
            boolean playing = effectFragment.isPlaying();
            MethodTracer.o(114509);
            return playing;
        } else {
            MethodTracer.o(114509);
            return false;
        }
    }

    public void resetBackground() {
        // Redraws the background without marking it dirty.
        MethodTracer.i(114513);
        applyBackground(false);
        MethodTracer.o(114513);
    }

    public void updateEmojiChatLayout(boolean visible) {
        // Skipped while a game shows. The panel counts as shown when the keyboard is open or the
        // toolbar's emoji panel is up; when that matches emojiPanelShown, nothing changes. For
        // example, opening the keyboard while emojiPanelShown is false sets it true and moves the
        // chat up, and closing the keyboard with the emoji panel still up keeps it true.
        MethodTracer.i(114496);
        if (isFunModeOrGameShowing()) {
            MethodTracer.o(114496);
            return;
        }
        LiveIToobarRenderView toolbar = toolbarView;
        boolean expanded = false;
        boolean shown = toolbar != null && toolbar.isEmojiPanelShow();
        if (emojiPanelShown == (visible || shown)) {
            MethodTracer.o(114496);
            return;
        }
        if (visible || shown) {
            expanded = true;
        }
        emojiPanelShown = expanded;
        updateChatContainerBg(expanded, true);
        MethodTracer.o(114496);
    }

    public void applyBackground(boolean markDirty) {
        // Picks the background source in this order: palace game, mini game, dynamic effect,
        // static URL. The effect is used only on SDK above 26, with effects enabled, a type other
        // than 1 and a URL; otherwise the static URL is used. markDirty records that the
        // background was set.
        MethodTracer.i(114514);
        if (backgroundImage != null) {
            if (FunModeManager.getInstance().isPalaceGameRunning()) {
                setBackgroundImage(((RoomGamePlatformServiceDelegate) RoomGamePlatformService.instance.getActivityContract((FragmentActivity) getContext())).getGameRoomBg());
            } else if (isFunModeOrGameShowing()) {
                LiveMiniGameFragment miniGameFragment = findMiniGameFragment();
                if (miniGameFragment != null) {
                    setBackgroundImage(miniGameFragment.getBackgroundUrl());
                }
            } else if (Build.VERSION.SDK_INT > 26 && SettingMmkvUtils.isEffectEnabled()) {
                CommonEffectInfo info = effectInfo;
                if (info == null || info.getType() == 1 || TextUtils.isEmptyOrNull(effectInfo.getUrl())) {
                    setBackgroundImage(pendingTitle);
                } else {
                    bindWalrusCallbacks();
                }
            } else {
                setBackgroundImage(pendingTitle);
            }
        }
        if (markDirty) {
            backgroundDirty = true;
        }
        MethodTracer.o(114514);
    }

    public void resetMiniGameChatLayout() {
        // Pins the chat to the parent's bottom, 56 dp above it and left of the h5 container, with
        // a collapsed list 56 dp tall. The expand toggle is shown and set to its expand state.
        MethodTracer.i(114528);
        LiveRoomLogServiceProvider.getMiniGame().i("updateMiniGameModeChatHeight");
        clearHeadViewTag();
        View chatView = chatLayout;
        if (chatView != null) {
            ViewGroup.LayoutParams layoutParams = chatView.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                params.topToBottom = -1;
                params.topToTop = 0;
                params.bottomToBottom = 0;
                params.bottomToTop = -1;
                params.leftToLeft = 0;
                params.leftToRight = -1;
                params.rightToRight = -1;
                params.rightToLeft = com.dorvinia.cylavik.livebusiness.R.id.h5Container;
                params.bottomMargin = ViewUtils.dpToPx(56.0F);
            }
            chatLayout.setLayoutParams(layoutParams);
        }
        View bottomView = toolbarLayout;
        if (bottomView != null) {
            bottomView.setVisibility(View.VISIBLE);
        }
        View view = chatContainer;
        if (view != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.height = ViewUtils.dpToPx(56.0F);
            chatContainer.setLayoutParams(layoutParams);
            chatContainer.setExpanded(false);
        }
        chatCollapsed = false;
        countText.setText(getString(com.dorvinia.cylavik.livebusiness.R.string.live_chat_expand));
        iconTextView.setRotation(180.0F);
        MethodTracer.o(114528);
    }

    public void dismissFinishDialog() {
        // Dismisses the finish dialog only while it is showing, allowing state loss.
        MethodTracer.i(114541);
        LiveFinishDialogFragment dialog = finishDialog;
        if (dialog != null && dialog.isDialogShowing()) {
            finishDialog.dismissAllowingStateLoss();
        }
        MethodTracer.o(114541);
    }

    public boolean handleKeyEvent(KeyEvent event) {
        return false;
    }

    public boolean isLiveEndStayExpired() {
        // True once the enter time is set and the end-stay duration has passed since then; with an
        // unset time of 0 it is false.
        MethodTracer.i(114517);
        if (sessionId > 0 && System.currentTimeMillis() - sessionId >= LiveConfig.LIVE_STATUS_DID_BECOME_END_STAY_DURATION) {
            MethodTracer.o(114517);
            return true;
        } else {
            MethodTracer.o(114517);
            return false;
        }
    }

    public boolean dispatchTouchOutside(MotionEvent event) {
        // Only ACTION_DOWN (0) is examined: a touch outside the greet reply view and outside the
        // edit container hides the input. It returns false so the event still reaches the views.
        MethodTracer.i(114495);
        if (event.getAction() == 0) {
            View greetView = greetReplyView;
            if (greetView == null || greetView.getVisibility() != View.VISIBLE || !ViewUtils.isPointInView(greetReplyView, (int) event.getRawX(), (int) event.getRawY())) {
                LiveIToobarRenderView toolbar = toolbarView;
                if (toolbar != null && !ViewUtils.isPointInView(toolbar.getEditContainer(), (int) event.getRawX(), (int) event.getRawY())) {
                    toolbarView.hideInput();
                }
            }
        }
        MethodTracer.o(114495);
        return false;
    }

    public void exitLiveRoom(Activity activity, boolean visible, String source) {
        // The room game platform can refuse the exit through canQuiteLive, and then nothing
        // happens.
        MethodTracer.i(114537);
        if (!((RoomGamePlatformServiceDelegate) RoomGamePlatformService.instance.getActivityContract((FragmentActivity) activity)).canQuiteLive()) {
            MethodTracer.o(114537);
        } else {
            exitLiveRoomInternal(activity, visible, true, source);
            MethodTracer.o(114537);
        }
    }

    public void exitLiveRoomInternal(Activity activity, boolean visible, boolean finishActivity, String source) {
        // Leaves the room completely. It reports the exit, ends seat reporting, exits fun mode,
        // clears LivePlayerHelper's ids, stops the engine, clears caches and effects, tells the
        // host and posts EndLiveSuccessEvent. This fragment's liveId keeps the old value. The
        // activity is finished only when finishActivity is true.
        MethodTracer.i(114538);
        Logz.tag(logTag).i("exitLiveRoom activity=%s,isSubscribe=%s,source=%s", activity, Boolean.valueOf(visible), source);
        if (activity instanceof LiveStudioActivity) {
            ((LiveStudioActivity) activity).report(visible, false, "1");
        }
        // Seat leave reporting has to run before exitFunMode() and onVoiceStopped() below, because
        // it reads the on-mic state and the seat position from FunModeManager.
        if (FunModeManager.getInstance().isFunModeOn() && FunModeManager.getInstance().isUserOnMic(liveId)) {
            LiveReportUtil.recordMicDown();
            LiveReportUtil.recordMicClose();
            FunModeManager.getInstance().recordVoiceEnd();
            FunSeatDurattionManager.INSTANCE.updateRecording(false);
            WheatDurationTask.stopWithExit(true);
            LiveHomeCobuber.INSTANCE.trackWheatSuccess(String.valueOf(FunModeManager.getInstance().getSeatIndexOfUser(liveId)), "2", "2");
        }
        NotificationGuideManager.INSTANCE.setNeedLiveGuide(true);
        FunModeManager.getInstance().exitFunMode();
        LiveDataManager.getInstance().liveDataOffLive(liveId);
        LivePlayerHelper.getInstance().setGuestId(0L);
        LivePlayerHelper.getInstance().setGuestUser(null);
        LivePlayerHelper.getInstance().setLiveId(0L);
        LivePlayerHelper.getInstance().setLastPosition(0L);
        LivePlayerHelper.getInstance().setPlaying(false);
        LiveEngineManager.INSTANCE.exitLiveRoom();
        LiveHomeExposureUtil.clearExposed();
        EmotionCache.getInstance().clearEmotions();
        FunModeManager.getInstance().onVoiceStopped();
        stopCommonEffect();
        dismissFinishDialog();
        LiveFollowGuideManager.getInstance().stop();
        LiveFragmentListener listener = fragmentListener;
        if (listener != null) {
            listener.exitRoom(source);
        }
        LiveCache.getInstance().removeText(liveId);
        isLiveStarted = false;
        EventBus.getDefault().post(new EndLiveSuccessEvent(1));
        if (finishActivity && activity != null) {
            activity.finish();
        }
        FunSeatManager.INSTANCE.clearSeats();
        LiveNewUserApplyMicHelper.INSTANCE.onExitLive();
        ServerEventReportManager.INSTANCE.removeEventIds(new Integer[]{4, 2, 1});
        MethodTracer.o(114538);
    }

    public void requestUserInfoIfNeeded() {
        // Asks once per fragment for the guest's user info, once both the guest id and the login
        // user id are set.
        MethodTracer.i(114395);
        if (!chatVisible) {
            MethodTracer.o(114395);
            return;
        }
        long guestId = LivePlayerHelper.getInstance().getGuestId();
        long userId = LoginUserInfoUtil.getUserId();
        if (guestId == 0 || userId == 0) {
            chatVisible = true;
            MethodTracer.o(114395);
            return;
        }
        chatVisible = false;
        if (userInfoViewModel != null) {
            ArrayList<Long> list = new ArrayList<>();
            list.add(Long.valueOf(guestId));
            userInfoViewModel.requestUserInfos(list, null);
        }
        MethodTracer.o(114395);
    }

    public void setWidgetAreas(List<WidgetArea> list) {
        MethodTracer.i(114466);
        LiveRoomWidgetComponent.setWidgetAreas(list);
        MethodTracer.o(114466);
    }

    public int getHeaderHeight() {
        // Returns 0 before the top container exists.
        MethodTracer.i(114458);
        View view = linearContainer;
        if (view != null) {
            int height = view.getHeight();
            MethodTracer.o(114458);
            return height;
        }
        MethodTracer.o(114458);
        return 0;
    }

    private boolean roomStateFlag;

    public ViewGroup getOverlayContainer() {
        return containerLayout;
    }

    public void setFragmentListener(LiveFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    public void setDanmuBackgroundColor(int color) {
        MethodTracer.i(114510);
        if (danmuContainer != null) {
            danmuContainer.setDanmuLayoutBackgroundColor(color);
        }
        MethodTracer.o(114510);
    }


    public int getGameBgHeight() {
        // Returns 0 until the game container has been inflated.
        MethodTracer.i(114459);
        if (gameContainerView != null) {
            int gameBgHeight = gameContainerView.getGameBgHeight();
            MethodTracer.o(114459);
            return gameBgHeight;
        }
        MethodTracer.o(114459);
        return 0;
    }

    public void insertAtUser(final LiveUser user) {
        MethodTracer.i(114530);
        // 点击@用户的时候，将弹窗关闭掉
        if (null != confirmDialog3) {
            confirmDialog3.dismissSafely();
        }

        // Nothing is inserted when the room's preference is set, and logged-out users are sent to
        // login with request 4098.
        if (!LiveUtils.isLivePreferenceSet(liveId)) {
            if (!LoginUserInfoUtil.isLoggedIn() && getActivity() != null) {
                ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getActivity(), 4098);
                MethodTracer.o(114530);
                return;
            }
            toolbarView.resetUserId(user.id);
            toolbarView.appendEditTextChar(user.name);
            toolbarView.editRequestFocus();
            if (chatContainer != null) {
                chatContainer.addAtUser(user);
            }

            toolbarView.showKeyBordDelay();
        }
        MethodTracer.o(114530);

    }

    public void setDataPresenter(LiveDataPresenter dataPresenter) {
        MethodTracer.i(114560);
        // The enter notice takes the player's current live id.
        this.dataPresenter = dataPresenter;
        if (enterNoticeView != null) {
            enterNoticeView.setLiveId(LivePlayerHelper.getInstance().getLiveId());
        }
        MethodTracer.o(114560);
    }

    public void setRoomRecovered(boolean recovered) {
        // This flag gates automatic lottery dialogs and the fun tip.
        canShowLottery = recovered;
    }

    public void markEnterTime() {
        MethodTracer.i(114516);
        this.sessionId = System.currentTimeMillis();
        MethodTracer.o(114516);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLiveSendGiftPopupEvent(LiveSendGiftPopupEvent event) {
        MethodTracer.i(114451);
        // A panel opens only for the bound room and only when the event's value is true. Position
        // 1 sets the entrance type "1".
        if (liveId != event.getLiveId()) {
            Logz.tag("live_gift_panel_tag")
                    .w("open gift panel failed, liveId not match, liveId: " + liveId + ", event liveId: " + event.getLiveId());
            MethodTracer.o(114451);
            return;
        }
        if ((Boolean) event.value) {
            long receiverId = event.getUserId();
            // 娱乐模式下固定使用来源 16
            LiveGiftPanelFragment giftPanel = LiveGiftPanelFragment.newInstance(
                    FunModeManager.getInstance().isFunModeOn() ? 16 : event.getSceneType(),
                    event.getPosition(), receiverId, event.isShowEffect(), event.autoDismiss);
            if (event.getPosition() == 1) {
                giftPanel.setEntranceType("1");
            }
            giftPanel.showNow(getChildFragmentManager(), "LiveGiftPanelFragment");
        }
        MethodTracer.o(114451);
    }

    /**
     * 是否进入过房间了
     *
     * @return true 进过
     */
    public boolean hasEnterTime() {
        return sessionId > 0;
    }

    public void updateWidgetAreas(List<WidgetArea> areas) {
        MethodTracer.i(114467);
        LiveRoomWidgetComponent.setWidgetSlideAreas(areas);
        MethodTracer.o(114467);
    }

    /**
     * 重置房间信息
     */
    public void resetLiveRoom(boolean recover, String cover, LoadingViewHelper.OnLoadImageBlurListener listener) {
        MethodTracer.i(114568);
        // Puts the loading view back when recovering, then clears the old room: ids set to 0,
        // comments, danmu, effects, notices, the root arrangement and the PK panel. The cover is
        // shown when one is given.
        if (recover) {
            showStudioView();
        }
        clearHeadViewTag();
        noOp();
        resetLiveIds();
        if (chatContainer != null) {
            chatContainer.clearComments();
        }

        if (null != commentPresenter) {
            commentPresenter.reset();
        }
        if (null != headRankView) {
            headRankView.resetHeadLizhiRankInfo();
        }
        if (null != danmuPresenter) {
            danmuPresenter.clear();
        }

        LiveEffectPlayFragment castEffect = findEffectPlayFragment();
        if (null != castEffect) {
            castEffect.clearEffects();

        }

        if (null != danmuContainer) {
            danmuContainer.clearAllChannels();
        }
        if (null != enterNoticeView) {
            enterNoticeView.resetViewAndCleanAnim();
        }
        if (null != luckBagNoticeView) {
            luckBagNoticeView.release();
        }
        if (arrangeUtil != null) {
            arrangeUtil.clear();
        }

        if (!TextUtils.isEmptyOrNull(cover)) {
            showBlurredCover(cover, listener);
        }
        LivePkPanelFragment panelFragment = getPkPanelFragment();
        if (panelFragment != null) {
            panelFragment.reset();
        }
        MethodTracer.o(114568);
    }

    public void onWidgetVisibilityChanged(boolean visibility) {

    }

    public void joinFunModeChannel(LiveFunData data) {
        // The helper asks the callback whether it may join. The callback answers through
        // requestRecordPermission, which may hold the join until the result for request 120
        // arrives.
        MethodTracer.i(114461);
        joinChannelHelper.joinListenChannel(data, new Function1() {
            public Boolean convert(Boolean join) {
                MethodTracer.i(114298);
                Boolean booleans = LiveStudioFragment.updateChatLayout(LiveStudioFragment.this, join);
                MethodTracer.o(114298);
                return booleans;
            }

            @Override
            public Object invoke(Object value) {
                MethodTracer.i(114299);
                Boolean result = convert((Boolean) value);
                MethodTracer.o(114299);
                return result;
            }
        });
        MethodTracer.o(114461);
    }


    public void notifySoftKeyboardOpen() {
        MethodTracer.i(114616);
        if (null != toolbarView) {
            toolbarView.onSoftKeyboardOpen();
        }
        MethodTracer.o(114616);
    }

    public void showShareGuideIfNeeded() {
        // While the share data manager is enabled the room stays paused, and onStop also skips
        // stopping then. Otherwise the components resume.
        MethodTracer.i(114381);
        if (LiveStudioShareDataManager.getInstance().isEnabled()) {
            MethodTracer.o(114381);
            return;
        }
        resumeLiveLogic();
        MethodTracer.o(114381);
    }

    public void showGameGuideMessage() {
        // The chat container must already be bound.
        MethodTracer.i(114534);
        chatContainer.addGameGuideMessage();
        MethodTracer.o(114534);
    }

    /**
     * 绑定当前房间号
     */
    public void bindRecommendLive(final RecommendLive recommendLive) {
        MethodTracer.i(114569);
        // Registering only when absent lets each later bind call this again without a double
        // registration; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A bind to a different room leaves the old room first.
        if (null != this.recommendLive && recommendLive.liveId != this.recommendLive.liveId) {
            leaveLiveRoom(this.recommendLive.liveId);
        }
        liveId = recommendLive.liveId;
        this.recommendLive2 = recommendLive;
        this.recommendLive = recommendLive;

        // Stop and reset the old live state before initViews and initLiveViews rebuild everything
        // for the new room. The notifications are registered between them, and the components
        // resume last (with the comment poll), once views exist.
        onStopLive();

        resetLiveState();
        unregisterObservers();
        hideSoftInput();
        initViews();
        initLiveViews();
        registerNotifications();
        subscribeJoinSeatGuide();
        resumeLiveComponents();

        // The on-mic remind bubble and the chat guide are hidden for the new room.
        if (null != bubbleRemindView) {
            bubbleRemindView.setVisibility(View.GONE);
        }

        if (null != chatGuideView) {
            chatGuideView.setVisibility(View.GONE);
        }
        stopCommonEffect();
        removeVotePanelFragment();
        removeCastScreenFragment();
        showGameGuideMessage();
        restoreChatLayout();
        MethodTracer.o(114569);
    }

    public void showSlideTip() {
        // Adds a full-size tip over the content once, and stores that it was shown; a tap removes
        // it. handleBackPressed calls this before the exit dialogs while the preference is unset.
        MethodTracer.i(114583);
        if (anchorView2 == null && getContext() != null) {
            anchorView2 = new LiveSlideTipView(getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
            anchorView2.setLayoutParams(lp);
            contentContainer.addView(anchorView2);
            LiveSharePreferencesUtil.setLiveSlideTip(true);
            anchorView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(114339);
                    CobraClickReport.startTrace(v);
                    if (getAnchorView2(LiveStudioFragment.this) != null) {
                        LiveStudioFragment.this.contentContainer.removeView(getAnchorView2(LiveStudioFragment.this));
                        setPageRootView(LiveStudioFragment.this, null);
                    }
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(114339);
                }
            });
        }
        MethodTracer.o(114583);
    }

    /**
     * 更新观众信息
     */
    public void updateAudienceInfo(boolean isActive, long activeCount, long onMicCount, long allCount) {
        MethodTracer.i(114481);
        // The total count is kept in lastClickTime and is also given to the rank view's VIP
        // entrance.
        if (headView != null) {
            headView.updatePersonNumView(activeCount, onMicCount, allCount);
            this.lastClickTime = allCount;
        }
        if (headRankView != null) {
            headRankView.updateVipEntrance(allCount);
        }
        MethodTracer.o(114481);
    }

    public void setBackgroundImage(String bgImage) {
        // The image's tag holds the URL it currently shows. The same URL only stops the effect,
        // and an empty URL shows the default drawable. Otherwise the pending load is cancelled and
        // the new one is tagged on success. On failure, pendingTitle is emptied if it still equals
        // the URL, so later redraws fall back to the default drawable.
        MethodTracer.i(114515);
        final ImageView image = this.backgroundImage;
        if (image == null) {
            MethodTracer.o(114515);
            return;
        }
        final String url = bgImage;
        if (Objects.equals(image.getTag(), url)) {
            stopCommonEffect();
            MethodTracer.o(114515);
            return;
        }

        LZImageLoader.getInstance().clearTask(image);
        if (TextUtils.isEmptyOrNull(bgImage)) {
            // 背景为空，设默认直播间背景图
            stopCommonEffect();
            image.setImageResource(R.drawable.live_activity_bg);
            image.setTag(bgImage);
        } else {
            LZImageLoader.getInstance().displayImage(bgImage, image, new ImageLoadingListener() {
                @Override
                public void onException(String path, View file, Exception e) {
                    MethodTracer.i(114329);
                    // On failure, the scene tag is cleared only when the failing URL still equals
                    // the pending background url.
                    if (Objects.equals(url, LiveStudioFragment.this.pendingTitle)) {
                        LiveStudioFragment.this.pendingTitle = "";
                    }
                    MethodTracer.o(114329);

                }

                @Override
                public void onResourceReady(String path, View file, Bitmap bitmap) {
                    MethodTracer.i(114330);
                    LiveStudioFragment.this.stopCommonEffect();
                    image.setTag(url);
                    MethodTracer.o(114330);

                }
            });
        }
        MethodTracer.o(114515);
    }

    /**
     * 更新直播状态
     */
    public void updateLiveStatus(int status, long programId, long scheduleId) {
        MethodTracer.i(114470);
        if (headView != null) {
            headView.renderLiveStatusText(status);
        }
        MethodTracer.o(114470);
    }

    public void showExitRecommendDialog(BaseActivity activity, String elementCode) {
        // Runs only when the live is cached. It reports the sidebar and shows the exit recommend
        // dialog, whose buttons minimize, exit or open another room while the activity lives.
        MethodTracer.i(114407);
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        if (live == null) {
            MethodTracer.o(114407);
            return;
        }


        LiveBuriedPointServiceProvider.get().getRoomInfoBuriedPoint().trackRoomExitSidebar(elementCode);
        boolean isSelf = LoginUserInfoUtil.isCurrentUser(live.jockey);
        LiveRoomExitRecommendDialog dialog = LiveRoomExitRecommendDialog.newInstance(live.jockey, liveId, isSelf);
        dialog.setOnElementClickListener(new LiveRoomExitRecommendDialog.OnElementClickListener() {
            @Override
            public void onMinimizeButtonClick() {
                MethodTracer.i(114353);
                if (activity != null && !activity.isFinishing()) {
                    dialog.dismiss();
                    LiveStudioFragment.accessMinimizeRoom(LiveStudioFragment.this, activity);
                }
                MethodTracer.o(114353);
            }

            @Override
            public void onExitRoomButtonClick() {
                MethodTracer.i(114352);
                if (activity != null && !activity.isFinishing()) {
                    dialog.dismiss();
                    LiveStudioFragment.this.exitLiveRoom(activity, false, "侧边栏退出");
                }
                MethodTracer.o(114352);
            }

            @Override
            public void onRecommendRoomItemClick(@NonNull LiveMediaCard card) {
                MethodTracer.i(114351);
                if (activity != null && !activity.isFinishing() && card.liveId > 0) {
                    LiveHomeExposureUtil.updateSourceDefault("", "exit_room_recommend");
                    LiveStudioActivity.start(activity, card.liveId);
                }
                MethodTracer.o(114351);
            }
        });
        dialog.show(getChildFragmentManager(), "LiveRoomRecommendDialog");
        MethodTracer.o(114407);
    }

    public void showLiveFinishDialog() {
        // Stops voice first. The block check runs before and after finishing any open
        // LiveDoFunActivity screens, and again together with the activity check. setEnded(true)
        // then makes later calls return at the first check until resetLiveState runs, so onNotify
        // and onUpdateLive between them show one dialog.
        MethodTracer.i(114539);
        FunModeManager.getInstance().onVoiceStopped();
        if (isBlockingDialogShowing()) {
            MethodTracer.o(114539);
            return;
        }

        FunModeManager.getInstance().setFunOpen(false);
        List<Activity> list = ActivityTaskManager.getInstance().findActivities(LiveDoFunActivity.class);
        for (Activity activity : list) {
            activity.finish();
        }

        if (isBlockingDialogShowing()) {
            MethodTracer.o(114539);
            return;
        }

        Live live = LiveCache.getInstance().getLive(liveId);
        // 如果Activity正在销毁中或已经销毁，直接返回
        if (getActivity() == null || getActivity().isFinishing() || isBlockingDialogShowing()) {
            MethodTracer.o(114539);
            return;
        }
        LiveFollowGuideManager.getInstance().setEnded(true);
        finishDialog = LiveFinishDialogFragment.show(this.liveId, getChildFragmentManager());

        LiveInviteDialogManager.INSTANCE.setInviteDisabled(true);


        if (live != null) {
            CobubEventUtils.reportLiveStatesEvent(getActivity(), "EVENT_LIVE_END_POPUP_EXPOSURE", liveId, LiveFollowGuideManager.getInstance().isInTestBucket(), LoginUserInfoUtil.isCurrentUser(live.jockey));
        }
        if (null != gameContainerView) {
            gameContainerView.reset(this);
        }
        MethodTracer.o(114539);
    }


    /**
     * 将View加到Fragment的根容器中
     */
    public void addOverlayView(View view) {
        // All children of the view's old parent are removed, not only this view, before it is
        // added to the content container.
        MethodTracer.i(114575);
        if (view != null) {
            final ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            contentContainer.addView(view);
        }
        // The guide counts as showing even when view is null.
        LiveFollowGuideManager.getInstance().setShowing(true);
        MethodTracer.o(114575);
    }

    public void playEffectAnimation(String animKey) {
        MethodTracer.i(114612);
        LiveEffectPlayFragment playFragment = findEffectPlayFragment();
        if (null != playFragment) {
            playFragment.playEffectSource(animKey);
        }
        MethodTracer.o(114612);
    }


    @Override
    @Nullable
    public View getMiniGameExit() {
        MethodTracer.i(114613);
        View view = findViewById(R.id.liveMiniGameExit);
        MethodTracer.o(114613);
        return view;
    }

    @Override
    public Context getObserverContext() {
        MethodTracer.i(114518);
        FragmentActivity activity = getActivity();
        MethodTracer.o(114518);
        return activity;
    }

    @Override
    public String getUnSendText() {
        MethodTracer.i(114556);
        String string = toolbarView.getEditText().getText().toString();
        MethodTracer.o(114556);
        return string;
    }
    private boolean entryFromNotification;
    /**
     * The saved state given to onCreateView, passed on to handleLiveEntry.
     */
    private Bundle savedState;
    private View loadingView;
    /**
     * The wallet baseline that handleWalletChangeEvent compares against; it stays 0 until
     * refreshUserLevel sets it.
     */
    private int lastWalletCoin = 0;
    private boolean chatClickHide = false;
    /**
     * Set after restoreChatLayout has restored the chat height.
     */
    private boolean chatHeightRecovered;
    private boolean hasCreated;

    public void handleBackPressed(BaseActivity activity) {
        // Consumes the press in this order: a playing effect, the toolbar's back handling, an open
        // result dialog, an open exit dialog, the one-time slide tip, then a missing live, which
        // finishes the activity. In live state 1 without the net error view, a user who is off
        // mic, not queued and not gaming gets the exit recommend dialog; a user on mic or queued
        // gets the exit dialog saying they cannot leave while online; during a game it shows the
        // game quit text. Other states exit and finish.
        MethodTracer.i(114406);
        int needConfirm = 1;
        if (isEffectPlaying(true)) {
            MethodTracer.o(114406);
            return;
        }
        LiveIToobarRenderView toolbar = toolbarView;
        if (toolbar != null && toolbar.onKeyBack()) {
            MethodTracer.o(114406);
            return;
        }
        SafeDialog firstDialog = confirmDialog;
        if (firstDialog != null && firstDialog.isShowing()) {
            confirmDialog.dismissSafely();
            MethodTracer.o(114406);
            return;
        }
        LiveExitDialog dialog = exitDialog;
        if (dialog != null && dialog.isShowing()) {
            exitDialog.dismiss();
            MethodTracer.o(114406);
            return;
        }
        if (!LiveSharePreferencesUtil.isLiveSlideTip() && LiveConfigDataManager.getInstance().getRoomSlideSwitch()) {
            showSlideTip();
            MethodTracer.o(114406);
            return;
        }
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        if (live == null && activity != null) {
            activity.finish();
            MethodTracer.o(114406);
            return;
        }
        boolean netErrVisible = activity instanceof LiveStudioActivity ? ((LiveStudioActivity) activity).isLiveNetErrViewVisible()
                : false;
        int state;
        if (mainPresenter != null && live != null && (state = live.state) == 1 && !netErrVisible) {
            // Since state is 1 here, onSeat is 0 exactly when the user is off mic and not queued;
            // it picks the cancel text.
            int onSeat = state != 0 && !FunModeManager.getInstance().isUserOnMic(liveId) && !FunModeManager.getInstance().isSelfInWaitingQueue(liveId) ? 0 : 1;
            String title;
            if (!FunModeManager.getInstance().isUserOnMic(liveId) && !FunModeManager.getInstance().isSelfInWaitingQueue(liveId)) {
                MiniGameFragment fragment = findMiniGameFragment();
                if (fragment != null && fragment.isGamePlaying()) {
                    title = getString(com.dorvinia.cylavik.livebusiness.R.string.live_game_quit_sub_title);
                } else {
                    title = LiveFollowGuideManager.getInstance().getGuideText();
                    needConfirm = 0;
                }
            } else {
                title = getString(com.dorvinia.cylavik.livebusiness.R.string.live_call_cant_exit_fun_online);
            }
            Resources resources;
            int cancelTextRes;
            if (needConfirm != 0 || onSeat != 0) {
                resources = getResources();
                cancelTextRes = com.dorvinia.cylavik.livebusiness.R.string.live_exit_cancel;
            } else {
                resources = getResources();
                cancelTextRes = com.dorvinia.cylavik.livebusiness.R.string.live_exit_minimize;
            }
            String cancelText = resources.getString(cancelTextRes);
            if (needConfirm != 0) {
                showExitDialog(activity, title, cancelText);
            } else {
                showExitRecommendDialog(activity, "\u70b9\u51fb\u9000\u51fa\u76f4\u64ad\u95f4");
            }
        } else if (activity != null) {
            exitLiveRoom(getBaseActivity(), false, "\u8fd4\u56de\u952e");
            activity.finish();
        }
        MethodTracer.o(114406);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFollowGuideMessageEvent(LiveFollowGuideMessageEvent event) {
        MethodTracer.i(114542);
        // Only the follow guide count type adds a hint.
        if (event != null && event.getData().intValue() == LiveFollowGuideMessageEvent.followGuideCount) {
            showFollowGuideMessage(LiveFollowGuideManager.getInstance().getRandomHint(), event.getData().intValue());
        }
        MethodTracer.o(114542);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJokeyHeadClickEvent(LiveUserHeadClickEvent event) {
        MethodTracer.i(114549);
        // Opens the clicked user's card; errors are only logged.
        if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getActivity())) {
            MethodTracer.o(114549);
            return;
        }
        try {
            SoftKeyboardUtil.dismissSoftKeyboard(toolbarView.getEditText(), true);
            Long userId = event.getData();
            LiveStartUserCardHelper.showUserCard(getActivity(), userId, liveId, LivePlayerHelper.getInstance().getHostId(), event.getPosition());
            CobubEventUtils.reportAvatarClick(LivePlayerHelper.getInstance().getHostId());
            onUserCardShown();
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(114549);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLiveFinishDialogClickRecommendItemEvent(LiveFinishDialogClickRecommendItemEvent event) {
        MethodTracer.i(114546);
        // Clicking a recommended room in the finish dialog exits this room first, then reports the
        // click.
        exitLiveRoom(getActivity(), false, "Finish Dialog");
        CobubEventUtils.sendLiveTargetContentEvent(getContext(), "EVENT_LIVE_END_POPUP_RCMD_CLICK", liveId, event.mediaCard.liveId,
                LiveFollowGuideManager.getInstance().isInTestBucket(), event.mediaCard.badgeText);
        MethodTracer.o(114546);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLiveMessageSubscribeEvent(LiveSubscribeEvent event) {
        MethodTracer.i(114544);
        onSubscribeClick();
        CobubEventUtils.sendSubscribeGuideClick(getContext(), liveId, LivePlayerHelper.getInstance().getHostId());
        MethodTracer.o(114544);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLiveMessageSubscribeSuccessEvent(LiveSubscribeSuccessEvent event) {
        MethodTracer.i(114545);
        // Reports the subscribe change when reporting is enabled. For a jockey with a user id, a
        // true check result posts LiveSubscribeChangedEvent with state 0.
        if (event == null) {
            MethodTracer.o(114545);
            return;
        }
        if (LiveSubscribeSuccessEvent.defaultEnabled) {
            CobubEventUtils.reportRadioUserEvent(getContext(), event.type == 1 ? "EVENT_LIVE_SUBSCRIBE_NEW" : "EVENT_LIVE_SUBSCRIBE_CANCEL",
                    LiveSubscribeSuccessEvent.defaultType, LivePlayerHelper.getInstance().getLiveId(), LivePlayerHelper.getInstance().getHostId(),
                    LivePlayerHelper.getInstance().getHostId(), 1, 1);
        }
        // A subscribe change is posted only for a non-zero user who is the room's jockey, and only
        // after checkLoginStatus reports it as subscribed.
        if (event.userId != 0L && event.isJockey()) {
            checkLoginStatus(event.userId, new SimpleValueCallback() {
                public void onResult(Boolean subscribed) {
                    MethodTracer.i(114331);
                    if (subscribed) {
                        EventBus.getDefault().post(new LiveSubscribeChangedEvent(0, event.userId));
                    }
                    MethodTracer.o(114331);
                }

                @Override
                public void onValue(Object value) {
                    MethodTracer.i(114332);
                    onResult((Boolean) value);
                    MethodTracer.o(114332);
                }
            });
        }
        MethodTracer.o(114545);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMySubscribeChangeEvent(MySubscribeChangeEvent event) {
        MethodTracer.i(114548);
        // Reports state 1 changes, then checks the host and posts a subscribe change when the
        // check returns true.
        if (event.subscribeState == 1) {
            CobubEventUtils.sendLiveUserEventWithType(getContext(), "EVENT_LIVE_END_POPUP_SUBSCRIBE", LivePlayerHelper.getInstance().getLiveId(),
                    LivePlayerHelper.getInstance().getHostId(), 1);
        }
        checkLoginStatus(LivePlayerHelper.getInstance().getHostId(), new SimpleValueCallback() {
            public void onResult(Boolean subscribed) {
                MethodTracer.i(114334);
                if (subscribed) {
                    EventBus.getDefault().post(new LiveSubscribeChangedEvent(0, LivePlayerHelper.getInstance().getHostId()));
                }
                MethodTracer.o(114334);
            }

            @Override
            public void onValue(Object value) {
                MethodTracer.i(114335);
                onResult((Boolean) value);
                MethodTracer.o(114335);
            }
        });
        MethodTracer.o(114548);
    }

    @Subscribe
    public void handleWalletChangeEvent(WalletChangeEvent event) {
        MethodTracer.i(114543);
        // Runs on the posting thread. With a baseline of 100 and a new value of 80, the thank-you
        // hint shows once for a host who is not yet followed, and the guide pauses. The baseline
        // moves to the new value on every event.
        if (!LoginUserInfoUtil.isLoggedIn()) {
            MethodTracer.o(114543);
            return;
        }
        int walletCoin = LoginUserInfoUtil.getCached();
        long anchorId = LivePlayerHelper.getInstance().getHostId();
        // the balance dropped, so a gift was sent: offer the follow guide once
        if (walletCoin < lastWalletCoin && !LoginUserInfoUtil.isCurrentUser(anchorId) && !LiveFollowGuideManager.getInstance().isPaused()
                && !LiveFollowGuideManager.getInstance().isUserFollowed(anchorId)) {
            showFollowGuideMessage(getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.live_follow_guide_thank_gift_text),
                    LiveFollowGuideMessageEvent.followGuideCount);
            LiveFollowGuideManager.getInstance().setPaused(true);
        }
        lastWalletCoin = walletCoin;
        MethodTracer.o(114543);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerRefreshBubbleEffectEvent(LiveRefreshBubbleEffectEvent event) {
        MethodTracer.i(114480);
        refreshBubbleEffects();
        MethodTracer.o(114480);
    }

    public void exitOnBackPressed(BaseActivity activity) {
        MethodTracer.i(114399);
        // Leaves the room without finishing the activity, and uses the fragment's own activity
        // rather than the argument.
        if (activity != null) {
            exitLiveRoomInternal(getBaseActivity(), false, false, "pressBackExitLive");
        }
        MethodTracer.o(114399);
    }

    /**
     * 恢复聊天面板
     */
    public void restoreChatLayout() {
        // Puts the chat back between the top panel and the toolbar, left of the h5 container,
        // hides the expand toggle and marks the height as recovered.
        MethodTracer.i(114529);
        LiveRoomLogServiceProvider.getMiniGame().i("recoverChatHeight");
        cancelSlideAnimator();
        ConstraintLayout layout = chatLayout;
        if (layout != null) {
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                params.topToBottom = com.dorvinia.cylavik.livebusiness.R.id.live_layout_top_panel;
                params.topToTop = -1;
                params.bottomToTop = com.dorvinia.cylavik.livebusiness.R.id.live_chat_toolbar;
                params.bottomToBottom = -1;
                params.bottomMargin = 0;
                params.leftToLeft = 0;
                params.leftToRight = -1;
                params.rightToRight = -1;
                params.rightToLeft = com.dorvinia.cylavik.livebusiness.R.id.h5Container;
            }
            chatLayout.setLayoutParams(layoutParams);
        }
        LinearLayoutCompat bar = toolbarLayout;
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
        LiveChatContainerView container = chatContainer;
        if (container != null) {
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            // The container height is set to 0 before the chat is set expanded.
            layoutParams.height = ViewUtils.dpToPx(0.0F);
            chatContainer.setLayoutParams(layoutParams);
            chatContainer.setExpanded(true);
        }
        chatHeightRecovered = true;
        MethodTracer.o(114529);
    }

    public synchronized void showStudioView() {
        // Puts the loading root back when it was removed. The lock is held until the 10 ms fade-in
        // ends, and animating is cleared so the next header load can fade it out again.
        MethodTracer.i(114563);
        if (contentContainer.indexOfChild(anchorView3) == -1) {
            // held until the fade-in animation ends
            cacheLock.lock();
            animating = false;
            ViewGroup parent = (ViewGroup) anchorView3.getParent();
            if (parent != null) {
                parent.removeView(anchorView3);
            }
            contentContainer.addView(anchorView3);
            AVLoadingIndicatorView indicator = loadingIndicator;
            if (indicator != null) {
                indicator.setVisibility(View.VISIBLE);
            }
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(anchorView3, "alpha", new float[]{0.0F, 1.0F}));
            animatorSet.setDuration(10L).start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    MethodTracer.i(114337);
                    super.onAnimationEnd(animator);
                    animatorSet.removeAllListeners();
                    LiveStudioFragment.getCacheLock(LiveStudioFragment.this).unlock();
                    MethodTracer.o(114337);
                }
            });
            IGuideViewer viewer = guideViewer;
            if (viewer != null) {
                viewer.dismiss();
            }
        }
        MethodTracer.o(114563);
    }

    public void removeViewDeferred(View view) {
        // The Handler takes the calling thread's looper, so the removal runs on that thread after
        // the current message.
        MethodTracer.i(114576);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(114338);
                LiveStudioFragment.this.contentContainer.removeView(view);
                MethodTracer.o(114338);
            }
        });
        MethodTracer.o(114576);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        MethodTracer.i(114375);
        // The loading view becomes visible once the activity exists.
        super.onActivityCreated(savedInstanceState);
        showContentView();
        MethodTracer.o(114375);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodTracer.i(114396);
        super.onActivityResult(requestCode, resultCode, data);
        // After login for subscribe (4099), subscribe and exit (4100) or subscribe and minimize
        // (4101), the action runs only if the login succeeded.
        switch (requestCode) {
            case 4099:
                if (LoginUserInfoUtil.isLoggedIn()) {
                    onSubscribeClick();
                }
                break;
            case 4100:
                if (LoginUserInfoUtil.isLoggedIn()) {
                    onSubscribeClick();
                    exitLiveRoom(getActivity(), false, "\u8ba2\u9605\u5f39\u7a97");
                }
                break;
            case 4101:
                if (LoginUserInfoUtil.isLoggedIn()) {
                    onSubscribeClick();
                    minimizeRoom(getActivity());
                }
                break;
            default:
                break;
        }
        MethodTracer.o(114396);
    }

    public void onAllStarPlanEntrance(@Nullable LiveAllStarPlanEntrance entrance) {
        MethodTracer.i(114580);
        LiveIRoomInfoHeadRankView rankView = headRankView;
        if (rankView != null) {
            rankView.onAllStarPlanEntrance(entrance);
        }
        MethodTracer.o(114580);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAtClickEvent(LiveAtUserEvent event) {
        MethodTracer.i(114522);
        if (event.atAll) {
            toolbarView.setEditText("", true);
        }
        insertAtUser(event.getData());
        MethodTracer.o(114522);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAtUserListSelectEvent(LiveAtUserListSelectEvent event) {
        MethodTracer.i(114523);
        addAtUsers((List) event.getData());
        MethodTracer.o(114523);
    }

    @Override
    public void onAttach(Activity activity) {
        MethodTracer.i(114361);
        super.onAttach(activity);
        MethodTracer.o(114361);
    }

    @Override
    public void onBanModeUpdate(boolean isBanMode, String backupContent) {
        // Ban mode clears and disables the input; leaving ban mode restores backupContent and
        // enables it again.
        MethodTracer.i(114555);
        if (isBanMode) {
            hideSoftInput();
            toolbarView.getEditText().setText(null);
            toolbarView.getEditText().setHint(com.dorvinia.cylavik.livebusiness.R.string.live_input_hint_ban_mode);
            toolbarView.getEditText().setEnabled(false);
        } else {
            toolbarView.getEditText().setText(backupContent);
            toolbarView.getEditText().setHint(com.dorvinia.cylavik.livebusiness.R.string.live_input_hint_normal);
            toolbarView.getEditText().setEnabled(true);
        }
        MethodTracer.o(114555);
    }

    @Override
    protected int getLayoutId() {
        return com.dorvinia.cylavik.livebusiness.R.layout.fragment_live_studio;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void setupContent() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        MethodTracer.i(114363);
        // savedState is stored first; then the room's views are bound in the order the loading
        // views, the studio container (with every child view and its listeners), the background.
        // The presenters are set up once a room is bound (bindRecommendLive).
        rootView = layoutInflater.inflate(com.dorvinia.cylavik.livebusiness.R.layout.fragment_live_studio, viewGroup, false);
        LiveEmotionManager.getInstance().start();
        savedState = bundle;
        findLoadingViews();
        // The arguments are set only by newInstance.
        recommendLive = (RecommendLive) getArguments().getSerializable("key_recommendLive");
        initStudioContainer();
        initBackgroundViews();
        initData();
        LiveStudioShareDataManager.getInstance().setEnabled(false);
        infoPlatformService = (IRoomInfoPlatformService) RoomInfoPlatformService.INSTANCE.getFragmentContract(this);
        View view = rootView;
        MethodTracer.o(114363);
        return view;
    }

    @Override
    public void onDestroy() {
        // Releases in this order: presenters, resources, delayed tasks, the join guide check,
        // follow guide state, animators, the countdown and share component, then the shared PK,
        // fun type and wheat state.
        MethodTracer.i(114394);
        super.onDestroy();
        LiveInteractiveManager.INSTANCE.releaseEntrance();
        releasePresenters();
        releaseResources();
        cancelDelayedTasks();
        initJoinSeatGuideModel();
        LiveFollowGuideManager.getInstance().setEnabled(false);
        cancelSlideAnimator();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        LiveInviteShareComponent component = inviteShareComponent;
        if (component != null) {
            component.release();
        }
        FunModeTypeCenter.Companion.getInstance().reset();
        LivePKHelper.INSTANCE.resetRound(1);
        WheatDurationTask.reset();
        MethodTracer.o(114394);
    }

    @Override
    public void onDestroyView() {
        // Events stop first, then observers and views are released; the emotion manager started in
        // onCreateView stops here.
        MethodTracer.i(114393);
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unregisterObservers();
        releaseViews();
        cancelSlideAnimator();
        LiveEmotionManager.getInstance().stop();
        // The shared notice is reset so a later room does not inherit this one's text.
        LivePlayerHelper.getInstance().setNotice("");
        MethodTracer.o(114393);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndLiveEvent(EndLiveEvent event) {
        MethodTracer.i(114552);
        // The event's start and end calls bracket the exit.
        event.notifyEventStart();
        exitLiveRoom(getActivity(), false, "\u623f\u95f4\u7ed3\u675f\u9000\u51fa");
        event.notifyEventEnd();
        MethodTracer.o(114552);
    }

    @Override
    public void onLiveEmotionClick(Emotion emotion) {
        MethodTracer.i(114592);
        // Blocked emotions stop here. Otherwise the popup is dismissed and the emotion is added
        // locally with no follow-up.
        if (checkEmotionPermission(false)) {
            MethodTracer.o(114592);
            return;
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        LiveEmotion liveEmotion = LiveEmotion.from(emotion);
        chatContainer.addLocalEmotionComment(liveEmotion, result -> {});
        MethodTracer.o(114592);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterNoticeUserClicked(LiveChatEnterNoticeUserEvent event) {
        MethodTracer.i(114585);
        // A user id of 0 opens nothing.
        if (event.getUserId() == 0) {
            MethodTracer.o(114585);
            return;
        }

        SoftKeyboardUtil.dismissSoftKeyboard(toolbarView.getEditText(), true);
        if (getActivity() == null) {
            MethodTracer.o(114585);
            return;
        }
        LiveStartUserCardHelper.showUserCard(getActivity(), event.getUserId(), liveId, LivePlayerHelper.getInstance().getHostId());
        CobubEventUtils.reportAvatarClick(event.getUserId());
        onUserCardShown();
        MethodTracer.o(114585);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterRoomNoticeEvent(EnterRoomNoticeEvent enterRoomNoticeEvent) {
        MethodTracer.i(114453);
        if (enterRoomNoticeEvent.getData() != null && enterRoomNoticeEvent.getData().size() > 0) {
            EnterLiveRoomNotice notice = enterRoomNoticeEvent.getData().get(0);
            // An enter notice with a level 2 mount dismisses the follow guide.
            if (notice != null && notice.mount != null && notice.mount.level == 2) {
                dismissGuideViewer();
            }
        }

        MethodTracer.o(114453);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEmojiClickEvent(EventEmojiClickEvent event) {
        MethodTracer.i(114478);

        showEmotionsPopup();

        MethodTracer.o(114478);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveRoomVipUserNumUpdate(EventLiveRoomVipUserNumUpdate event) {
        MethodTracer.i(114446);
        // The VIP count is stored and shown on the rank entrance.
        lastClickTime = event.vipUserNum;
        if (headRankView != null) {
            headRankView.updateVipEntrance(event.vipUserNum);
        }
        MethodTracer.o(114446);
    }

    /**
     * 退出直播间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitLive(LiveRoomInfoCloseLiveEvent event) {
        MethodTracer.i(114589);
        // Closing from room info behaves like the back key.
        handleBackPressed(getBaseActivity());
        MethodTracer.o(114589);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFunGuestOpreationApply(FunGuestOpreationApply apply) {
        MethodTracer.i(114447);
        if (toolbarView != null) {
            // Applied shows the waiting icon and otherwise the seat icon; seat index 4 or 5
            // overrides this with the silence or mic icon.
            int res = apply.applied ? com.dorvinia.cylavik.livebusiness.R.string.ic_seat_online_wating
                    : com.dorvinia.cylavik.livebusiness.R.string.ic_seat_slim;
            switch (apply.seatIndex) {
                case 4: // 禁麦
                    res = com.dorvinia.cylavik.livebusiness.R.string.ic_live_control_silence;
                    break;
                case 5: // 开麦
                    res = com.dorvinia.cylavik.livebusiness.R.string.ic_mic;
                    break;
            }
            toolbarView.setLineIconText(res);
        }
        MethodTracer.o(114447);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuestGuideRequestSeatUpEvent(GuestGuideRequestSeatUpEvent event) {
        MethodTracer.i(114588);
        if (event.seatUp) {
            requestFunSeatOperation();
        } else {
            requestFunSeatOperation();
        }
        MethodTracer.o(114588);
    }

    /**
     * 被踢事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleExitRoomEvent(LiveKickUserExitRoomEvent event) {
        MethodTracer.i(114547);
        SafeToast.INSTANCE
                .makeText(getContext(),
                        getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.live_room_toast_kicked_tip),
                        Toast.LENGTH_SHORT)
                .show();
        exitLiveRoom(getActivity(), false, "禁言退出");
        MethodTracer.o(114547);
    }

    /**
     * 心动守护入口更新
     *
     * @param entrance
     */
    public void onHeartBeatProtectEntrance(@Nullable LiveHeartBeatProtectEntrance entrance) {
        MethodTracer.i(114582);
        if (headRankView != null) {
            headRankView.onHeartBeatProtectEntrance(entrance);
        }
        MethodTracer.o(114582);
    }

    /**
     * 麦上用户列表弹框关闭
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveAtOnSeatUserListFragmentDismissEvent(LiveAtOnSeatUserListFragmentDismissEvent event) {
        MethodTracer.i(114526);
        // Reopens the keyboard after the on-seat list closes, with the same preference and login
        // checks as @ insertion.
        if (confirmDialog3 != null) {
            confirmDialog3.dismissSafely();
        }
        if (LiveUtils.isLivePreferenceSet(liveId)) {
            MethodTracer.o(114526);
            return;
        }
        if (!LoginUserInfoUtil.isLoggedIn() && getActivity() != null) {
            ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getActivity(), 4098);
            MethodTracer.o(114526);
            return;
        }
        if (toolbarView != null) {
            toolbarView.onSoftKeyboardOpen();
            toolbarView.showKeyBordDelay();
        }
        MethodTracer.o(114526);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveCastScreenPushEvent(LiveCastScreenPushEvent event) {
        MethodTracer.i(114427);
        Logz.tag("tag_live_cast_screen_tool").d("收到投屏推送：" + event.getType());
        // Type 1 starts polling the room's cast info.
        if (1 == event.getType()) {
            if (castScreenViewModel != null) {
                castScreenViewModel.startPolling(liveId);
            }
        }
        MethodTracer.o(114427);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveChatGuideEvent(LiveChatGuideEvent event) {
        MethodTracer.i(114577);
        // The first show inflates the guide, which is visible once inflated, with a start margin
        // of 55 dp when the host has role 6 or 1 and 28 dp otherwise. Later events only toggle it,
        // and a hide before inflation does nothing.
        boolean show = event.getShow();

        if (chatGuideView == null && show) {
            // 懒加载 guide chat
            ViewStub chatGuideViewStub =
                    (ViewStub) rootLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.view_stub_chat_guide);
            if (chatGuideViewStub == null) {
                MethodTracer.o(114577);
                return;
            }
            long hostId = LivePlayerHelper.getInstance().getHostId();
            ConstraintLayout.LayoutParams chatGuideViewStubParams =
                    (ConstraintLayout.LayoutParams) chatGuideViewStub.getLayoutParams();
            if (PermissionManager.getInstance().getRoomPermissions().hasRole(hostId, 6)
                    || PermissionManager.getInstance().getRoomPermissions().hasRole(hostId, 1)) {
                chatGuideViewStubParams.setMarginStart(ViewUtils.dpToPx(55.0F));
            } else {
                chatGuideViewStubParams.setMarginStart(ViewUtils.dpToPx(28.0F));
            }
            chatGuideViewStub.setLayoutParams(chatGuideViewStubParams);
            chatGuideViewStub.setOnInflateListener((stub, inflated) -> {
                MethodTracer.i(114622);
                chatGuideView = inflated.findViewById(com.dorvinia.cylavik.livebusiness.R.id.iv_chat_guide);
                MethodTracer.o(114622);
            });
            chatGuideViewStub.inflate();
        } else if (chatGuideView != null) {
            if (show) {
                chatGuideView.setVisibility(View.VISIBLE);
            } else {
                chatGuideView.setVisibility(View.GONE);
            }
        }
        MethodTracer.o(114577);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveChatSystemMsgEvent(LiveChatSystemMsgEvent event) {
        MethodTracer.i(114428);
        if (chatContainer != null) {
            chatContainer.addLocalSystemMessage(event.getMessage());
        }
        MethodTracer.o(114428);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFreshSpeakersEvent(LiveFreshSpeakersEvent event) {
        MethodTracer.i(114474);
        // During a playing werewolf game, every speaker's status is set to 0 in the event's own
        // beans before the presenter sees the list.
        if (mainPresenter != null) {
            IMiniGameViewModel miniGame = MiniGameViewModels.getViewModel(requireContext(),
                    com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_mini_game);
            if (miniGame.isWerewolfGame() && "SEAL_GAME_STATUS_PLAYING".equals(miniGame.getGameStatus())) {
                for (LiveSpeakerStateBean liveSpeakerStateBean : event.getSpeakers()) {
                    liveSpeakerStateBean.status = 0;
                }
            }
            mainPresenter.setSpeakerStatus(event.getSpeakers());
        }
        MethodTracer.o(114474);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunSeatSitChangeEvent(LiveFunSeatSitChangeEvent event) {
        MethodTracer.i(114473);
        // Only the current user's changes are handled. Sitting down reports the apply source once
        // and then clears it, starts duration tracking (and voice time if voice is on) and pauses
        // music; standing up ends the tracking.
        if (event.userId > 0) {
            if (event.sitDown) { // 上麦
                if (LoginUserInfoUtil.isCurrentUser(event.userId)) {
                    // 埋点数据收集返回
                    String sourceType = CobubApplyPathUtil.getInstance().getApplyPath();
                    if (!TextUtils.isEmptyOrNull(sourceType)) {
                        LiveBuriedReportUtil.INSTANCE.reportResult(liveId, sourceType);
                        CobubApplyPathUtil.getInstance().setApplyPath(""); // 上报后清空
                    }

                    LiveCobubEventUtils.reportEntertainmentGuest(getContext(), liveId);
                    // 游戏位, 上麦
                    LivePlayGameRoomEventUtil.reportGuestMicOnResult(liveId, event.seatIndex);
                    LiveHomeCobuber.INSTANCE.trackWheatSuccess(String.valueOf(event.seatIndex), "1", "1");

                    // 记录用户上麦时间
                    FunSeatDurattionManager.INSTANCE.updateRecording(true);
                    WheatDurationTask.INSTANCE.startTask(event.seatIndex);
                    if (FunModeManager.getInstance().isVoiceOn()) {
                        FunModeManager.getInstance().recordVoiceStart();
                    }
                    ModuleServiceUtil.MusicService.musicModuleService.pause("");
                }
            } else { // 下麦
                if (LoginUserInfoUtil.isCurrentUser(event.userId)) {
                    WheatDurationTask.reset();
                    if (FunModeManager.getInstance().isVoiceOn()) {
                        FunModeManager.getInstance().recordVoiceEnd();
                    }
                    FunSeatDurattionManager.INSTANCE.updateRecording(false);
                    LiveHomeCobuber.INSTANCE.trackWheatSuccess(String.valueOf(event.seatIndex), "2", "1");
                }
            }
        }
        MethodTracer.o(114473);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGetPKInfoEvent(LiveGetPKInfoEvent event) {
        MethodTracer.i(114420);
        // A scene 1 event with no PK info clears the helper's scene 1 PK.
        if (event.getPkInfo() == null && event.getSceneId() == 1) {
            LivePKHelper.INSTANCE.setPkInfo(1, null);
        }
        MethodTracer.o(114420);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGiftUpdateNewEvent(LiveGiftUpdateNewEvent event) {
        MethodTracer.i(114417);
        // For example, with a stored gift update time of 100, an event at 90 is dropped. An event
        // at 120 is shown, unless a tip is already up (then only its time is kept) or the first
        // guide, apply-mic or palace game-over popup is current (then it is cached for
        // tryShowPendingPopup). A delayed-show event shows the cached tip.
        if (event.getTime() > 0
                && event.getTime() <= LiveRoomTooBarDataStoreServiceProvider.get().getGiftUpdateTime()) {
            // 当前消息为旧消息，不处理
            MethodTracer.o(114417);
            return;
        }

        if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
            if (event.getTime() > 0) {
                lastRecordTime = event.getTime();
            }
            MethodTracer.o(114417);
            return;
        }

        if (event.getDelayShow() && !TextUtils.isBlank(cachedTitle)) {
            // 使用缓存的提示
            showGiftUpdateTip(cachedTitle, lastRecordTime);
            MethodTracer.o(114417);
            return;
        }

        if (!LiveSharePreferencesUtil.isRoomSeatFirstGuide()
                && !(PopupTaskManager.INSTANCE.getCurrentPopup() instanceof LiveApplyMicGuideTask)
                && !(PopupTaskManager.INSTANCE.getCurrentPopup() instanceof LivePalaceGameOverGuideTask)) {
            // 新的消息，此处展示 TOOLTIP 弹窗
            showGiftUpdateTip(event.getTips(), event.getTime());
        } else {
            // 暂不展示，先缓存
            cachedTitle = event.getTips();
            lastRecordTime = event.getTime();
        }
        MethodTracer.o(114417);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGreetReplyCommentPushEvent(LiveGreetReplyCommentPushEvent event) throws JSONException {
        MethodTracer.i(114426);
        // The reply view is inflated once and then shows the reply; the chat gets an emotion
        // carrying the comment's id and SVGA URL.
        if (greetReplyView == null) {
            ViewStub viewStub = (ViewStub) rootLayout.findViewById(
                    com.dorvinia.cylavik.livebusiness.R.id.live_view_stub_enter_notice_greet_reply);
            viewStub.inflate();
            greetReplyView = (LiveEnterNoticeGreetReplyView)
                    rootLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_enter_notice_greet_reply);
        }
        if (greetReplyView != null) {
            LiveGreetReplyComment liveGreetReplyComment = event.getGreetReplyComment();
            // 刷新UI
            greetReplyView.showGreetReply(liveGreetReplyComment);
            // 聊天区新增一条回复
            if (chatContainer != null && liveGreetReplyComment != null) {
                LiveEmotion liveEmotion = new LiveEmotion();
                liveEmotion.emotionId = liveGreetReplyComment.getCommentId();
                liveEmotion.svgaUrl = liveGreetReplyComment.getEmotionSvgaUrl();
                chatContainer.addGreetReplyEmotion(liveGreetReplyComment.getCommentId(), liveEmotion);
            }
        }
        MethodTracer.o(114426);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveInteractiveLocalFloat(LiveInteractiveLocalFloatEvent liveInteractiveLocalFloatEvent)
            throws JSONException {
        MethodTracer.i(114423);
        LiveInteractiveManager.INSTANCE.sendLocalPushTip(
                liveInteractiveLocalFloatEvent.getActionType(), liveInteractiveLocalFloatEvent.getName());
        MethodTracer.o(114423);
    }

    /**
     * 座位模式切换事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveModeChangeEvent(LiveModeChangeEvent event) {
        MethodTracer.i(114445);
        // A seat mode change removes the bubbles and updates the PK button from the round state;
        // the button stays hidden while a game shows.
        sayHiViewModel.removeAllBubbles();
        onPkBtnShow(LivePKHelper.INSTANCE.isRoundActive(), false);
        MethodTracer.o(114445);
    }

    /**
     * 通知关注广播
     *
     * @param liveNotifyFanEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveNotifyFanEvent(LiveNotifyFanEvent liveNotifyFanEvent) {
        MethodTracer.i(114476);
        // Asks for the fans notify state.
        resetLiveState2();
        MethodTracer.o(114476);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePlaySettingEvent(LivePlaySettingEvent livePlaySettingEvent) {
        MethodTracer.i(114479);
        if (mainPresenter != null) {
            // Opens the call list with the play setting source.
            LiveUtils.startLiveIntent(
                    getContext(),
                    LiveFunCallListActivity.intentFor(
                            getContext(), liveId, mainPresenter.getTeamWarInfo(), LiveFunCallListActivity.SOURCE_PLAY));
        }
        MethodTracer.o(114479);
    }

    /**
     * 快速上麦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveQuickApplySeatEvent(LiveQuickApplySeatEvent liveQuickApplySeatEvent) {
        MethodTracer.i(114450);
        // Behind the login check, this clicks the join guide if it is shown and hides the apply
        // dot. In fun mode it then records the source and enters the seat flow.
        if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getContext())) {
            MethodTracer.o(114450);
            return;
        }
        performJoinSeatGuideClick();
        if (toolbarView != null) {
            toolbarView.hideApplyPoint(); // 隐藏上麦气泡
        }
        if (!LoginUserInfoUtil.isLoggedIn() && getActivity() != null) {
            ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getActivity(), 4098);
            MethodTracer.o(114450);
            return;
        }
        if (mainPresenter != null && mainPresenter.isFunMode()) {
            CobubApplyPathUtil.getInstance().setApplyPath(liveQuickApplySeatEvent.getSource()); // 记录申请的来源
            onJoinSeatEntryClick("join_now");
        }
        MethodTracer.o(114450);
    }
    private long lastTimestamp;
    private boolean hasInitialized;
    private boolean isSeatReady = false;
    private boolean isPendingShow = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomShare(LiveRoomShareEvent event) {
        // Runs only with a room and an activity. The share component is built once; the topic
        // query fills in the share info, and the dialog opens if the activity is still alive. A
        // successful share adds a chat message.
        if (LivePlayerHelper.getInstance().getLiveId() <= 0 || getActivity() == null) return;
        LiveHomeCobuber.INSTANCE.trackShareEntryClick(event.getSource());
        SoftKeyboardUtil.dismissSoftKeyboard(toolbarView.getEditText(), true);

        if (inviteShareComponent == null) {
            inviteShareComponent = new LiveInviteShareComponent.Builder()
                    .setLiveId(LivePlayerHelper.getInstance().getLiveId())
                    .setSuccessCallback((content, platformId) -> {
                        if (chatContainer != null) {
                            chatContainer.addShareResultMessage(content, platformId);
                        }
                        return null;
                    })
                    .build();
        }

        if (infoPlatformService != null) {
            infoPlatformService.queryTopic(LivePlayerHelper.getInstance().getLiveId(), (isTopic, roomTypeName, roomTypeId) -> {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return null;
                if (inviteShareComponent != null) {
                    inviteShareComponent.showInviteDialog(new PPSimpleShareLiveInfo(
                            LivePlayerHelper.getInstance().getHostId(),
                            LivePlayerHelper.getInstance().getLiveId(),
                            isTopic,
                            roomTypeName,
                            roomTypeId,
                            event.getSource()));
                }
                return null;
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSendImageMessageEvent(LiveSendImageMessageEvent event) {
        UmsAgent.d(getContext(), "EVENT_ANCHOR_SEND_PHOTOS");
        // Opens the image picker.
        pickImages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveShowBulletinEvent(LiveShowBulletinEvent event) {
        // Acts as a bulletin tap, with the tap's own login and live checks.
        anchorView.performClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveShowGiftPanelEvent(LiveShowGiftPanelEvent event) {
        try {
            ActivityTaskManager.getInstance().isActivityRunning(LiveStudioActivity.class);
            // Queues the gift panel popup at priority 12 with a 300 ms delay; errors are only
            // logged.
            BasePopupTask task = new LiveShowGiftPanelTask(event);
            task.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel12());
            task.delayTime(300L);
            PopupTaskManager.INSTANCE.addPopupTask(task);
        } catch (Exception e) {
            Logz.tag(logTag).i("exception=" + e.getLocalizedMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStudioMinRoomEvent(LiveStudioMinRoomEvent event) {
        // Minimizes only while the activity is alive.
        if (getBaseActivity() != null && !getBaseActivity().isFinishing()) this.minimizeRoom(getBaseActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSubscribeChanged(LiveSubscribeChangedEvent event) {
        // State 0 refreshes the subscribe button.
        if (event.subscribeState == 0) updateLoginStatusView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveTopContainerChangEvent(LiveTopContainerChangEvent event) {
        // A shown top container uses the mini danmu flag to choose the margin; a hidden one passes
        // false, which keeps 32 dp.
        if (event.visible) {
            if (danmuPresenter != null) updateLayoutMargins(danmuPresenter.isMiniDanmu());
        } else {
            updateLayoutMargins(event.visible);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserCardCloseEvent(LiveUserCardCloseEvent event) {
        // The follow bubble is always removed. A product in the event for the bound room is sent
        // to the target with group source 1 and source 1.
        sayHiViewModel.removeFollowSayHiBubble();
        if (event.getProduct() == null) return;
        if (event.getLiveId() != liveId) return;
        sendGiftViewModel.setGiftGroupSource(1)
                .setSource(1)
                .setTargetUserId(event.getTargetUserId())
                .sendGift(liveId, event.getProduct(), 1, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserRelationLayoutInitEvent(LiveUserRelationLayoutInitEvent event) {
        // Inflated once, on demand.
        if (userRelationLayout == null) {
            ViewStub stub = findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_user_relation_anim);
            stub.inflate();
            userRelationLayout = findViewById(com.dorvinia.cylavik.livebusiness.R.id.svga_user_relation);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGameAvatarClickEvent(MiniGameAvatarClickEvent event) {
        // Only source 0 is handled; it opens the card with from-where 6.
        if (event.getSource() == 0) {
            if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getActivity())) return;
            try {
                SoftKeyboardUtil.dismissSoftKeyboard(toolbarView.getEditText(), true);
                long userId = event.getUserId();
                // 点击头像，弹出用户名片,区别于点击聊天消息弹出用户名片
                LiveStartUserCardHelper.startUserCard(getActivity(), userId, liveId, LivePlayerHelper.getInstance().getHostId(), 6);
                CobubEventUtils.reportAvatarClick(LivePlayerHelper.getInstance().getHostId());
                onUserCardShown();
            } catch (Exception e) {
                Logz.e(e);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGamePromptMsgEvent(MiniGamePromptMsgEvent event) {
        // Only source 0 adds a system message.
        if (event.getSource() != 0) return;
        if (chatContainer != null) chatContainer.addLocalSystemMessage(event.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGameStatusChangeEvent(MiniGameStatusChangeEvent event) {
        // Only source 0 is handled; the margins follow the mini danmu flag.
        if (event.getSource() != 0) return;
        if (danmuPresenter != null) updateLayoutMargins(danmuPresenter.isMiniDanmu());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMySeatUpdate(LiveFunMySeatStateEvent event) {
        // Ignored until the seat area is placed (setJoinedSeat), and events about another user's
        // seat are dropped; a null event passes this check but then fails when reading its state.
        if (!hasJoinedSeat || (event != null && !LoginUserInfoUtil.isCurrentUser(event.userId))) return;
        if (FunModeManager.getInstance().isFunModeOn()) {
            // 根据自己的麦位状态切换工具栏上麦图标
            int state = event.seatState;
            if (state == 0) {
                toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_slim);
            } else if (state == 1) {
                if (FunModeManager.getInstance().isSelfInWaitingQueue(liveId)) {
                    toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_online_wating);
                } else {
                    toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_slim);
                }
            } else if (state == 2) {
                toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_slim);
            } else if (state == 3) {
                toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_mic);
            } else if (state == 4) {
                toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_live_control_silence);
            }
        }
    }

    @Override
    public void onNeedVerify(LiveVerifyInfo verifyInfo) {
        LiveVerifyDialog.newInstance(verifyInfo)
                .show(getChildFragmentManager(), "live_room");
    }

    @Override
    public void onNotify(String action, Object object) {
        // For live_state on the bound room, state -1 or -2 marks the enter time, shows the finish
        // dialog and clears scene 1 PK, and every state goes to syncSeatState. check_permission
        // requests the permission and keeps the event until the result arrives. updateMessageState
        // redraws the count and shows the new message tip unless the value is 8.
        if ("live_state".equals(action)) {
            long liveId = (Long) object;
            if (liveId == this.liveId) {
                Live live = LiveCache.getInstance().getLive(liveId);
                if (live != null) {
                    if (live.state == -1 || live.state == -2) {
                        this.markEnterTime();
                        this.showLiveFinishDialog();
                        LivePKHelper.INSTANCE.setPkInfo(1, null);
                    }
                    syncSeatState(live.state == 1, live.state);
                }
            }
        } else if ("check_permission".equals(action)) {
            if (object != null && object instanceof CheckPermissionEvent) {
                CheckPermissionEvent checkPermissionEvent = (CheckPermissionEvent) object;
                if (checkPermissionEvent.permissionEnum != null) {
                    PermissionUtil.requestPermissionFromFragment(this, checkPermissionEvent.requestId, checkPermissionEvent.permissionEnum);
                    dataCache.put(checkPermissionEvent.requestId, checkPermissionEvent);
                }
            }
        } else if ("updateMessageState".equals(action)) {
            toolbarView.renderMessageCount();

            if (object instanceof Integer) {
                if ((int) object == 8) {
                    return;
                }
            }
            newMessageTipView.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnJoinChannelSuccessEvent(OnJoinChannelSuccessEvent event) {
        if (rootLayout != null) {
            // The status update is posted to the root's queue with the player's start and connect
            // times.
            rootLayout.post(() -> updateLiveStatus(1, LivePlayerHelper.getInstance().getStartTime(), LivePlayerHelper.getInstance().getConnectTime()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onPkBtnShow(boolean showPkBtn, boolean force) {
        // force 为 true 时直接使用 showPkBtn，否则还要求 isFunModeOrGameShowing() 为 false
        boolean showPKTipFinally = force ? showPkBtn : showPkBtn && !this.isFunModeOrGameShowing();
        if (pkButton != null) {
            if (showPKTipFinally) {
                pkButton.setVisibility(View.VISIBLE);
                LivePkLog.INSTANCE.i2("show pk start button, now pk state = " + LivePKHelper.INSTANCE.getRoundScore());
                pkButton.updateStatus(LivePKHelper.INSTANCE.getRoundScore());
                // The entry exposure is reported once per room, the first time the button shows.
                if (!gameReady) {
                    gameReady = true;
                    LivePKCobuber.INSTANCE.reportPkEntryExposure("");
                }
            } else {
                pkButton.setVisibility(View.GONE);
            }
        }
    }

    public void onProgramPreview(PPProgramBean programBean) {
        if (headRankView != null) {
            headRankView.onProgramPreview(programBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryRelationShipSuccessEvent(QueryRelationShipSuccessEvent event) {
        // A true result for the host posts a subscribe change.
        checkLoginStatus(
                LivePlayerHelper.getInstance().getHostId(),
                new SimpleValueCallback<Boolean>() {

                    @Override
                    public void onValue(Boolean isSubscribe) {
                        if (isSubscribe) {
                            EventBus.getDefault()
                                    .post(new LiveSubscribeChangedEvent(0, LivePlayerHelper.getInstance().getHostId()));
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLiveChatGreetCommentEvent(LiveChatGreetCommentEvent event) {
        // Hides the on-mic remind bubble and shows the greet bubble over the root.
        if (bubbleRemindView != null) bubbleRemindView.setVisibility(View.GONE);
        sayHiViewModel
                .setSeatView(mainPresenter.getSeatComponent().getSeatView())
                .setDependView((ViewGroup) rootView)
                .showGreetBubbleEffect(event.getGreetTitle(), event.getGreetSvgaUrl(), event.getTargetUserId());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A stored check event receives its result as a notification and is then removed.
        if (dataCache.get(requestCode) != null) {
            CheckPermissionEvent checkPermissionEvent = (CheckPermissionEvent) dataCache.get(requestCode);
            // An empty grantResults counts as denied; this happens when the permission request is
            // interrupted, and the waiting caller still gets a result rather than hanging.
            boolean result = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            NotificationCenter
                    .getInstance()
                    .postNotificationWithData(
                            "check_permission_result",
                            new CheckPermissionResultEvent(
                                    result,
                                    checkPermissionEvent));
            dataCache.remove(requestCode);
        }

        // 119：上麦前的录音权限请求
        if (requestCode == 119) {
            // The lock is cleared before the result is checked, so a denial does not block later
            // tries.
            funSeatLocked = false;
            // A denial or an empty (interrupted) result stops here; only a grant proceeds with the
            // seat operation.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ShowUtils.showToast(ApplicationContext.getAppContext(), getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.open_mic_first));
                return;
            }
            requestFunSeatOperation();
        // 120：加入频道前的录音权限请求
        } else if (requestCode == 120) {
            isJoiningChannel = false;
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                PPCommonLogServiceProvider.get().getDoreLog().getLiveLog().i("live-> fail requestJoinChannelPermission");
                ShowUtils.showToast(ApplicationContext.getAppContext(), getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.open_mic_first));
                return;
            }
            PPCommonLogServiceProvider.get().getDoreLog().getLiveLog().i("live-> success requestJoinChannelPermission");
            joinFunModeChannel(FunModeManager.getInstance().getLiveFunData(liveId));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        toolbarView.renderMessageCount();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the player's live id and host id under these keys.
        outState.putLong("key_program_id", LivePlayerHelper.getInstance().getLiveId());
        outState.putLong("key_radio_id", LivePlayerHelper.getInstance().getHostId());
    }

    @Override
    public void onSeatApplySuccess() {
        MethodTracer.i(114403);
        // Shows a toast, switches to the waiting icon, posts the apply success and, when a room is
        // bound, the guest guide follow-up.
        ShowUtils.showToast(ApplicationContext.getAppContext(), getString(R.string.live_room_apply_seat));
        if (toolbarView != null) {
            toolbarView.setLineIconText(R.string.ic_seat_online_wating);
        }
        LiveFunSeatApplySuccessEvent.post();
        if (LivePlayerHelper.getInstance().getLiveId() > 0) {
            EventBus.getDefault().post(new ShowGuestGuideApplySeatAfterEvent());
        }
        MethodTracer.o(114403);
    }

    @Override
    public void onWaitingApply() {
        MethodTracer.i(114404);
        if (toolbarView != null) {
            toolbarView.setLineIconText(R.string.ic_seat_online_wating);
        }
        MethodTracer.o(114404);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendPalaceGameGiftEvent(LivePalaceGameSendGiftEvent event) {
        MethodTracer.i(114425);
        // The current product from the activity's gift view model is sent to the second target
        // with a count of at least 1; the palace guide closes either way.
        long secondUserId = event.getSecondUserId();
        LiveGiftProduct product = new ViewModelProvider(requireActivity()).get(LiveGiftProductViewModel.class).getCurrentProductLiveData().getValue();
        if (null != product && secondUserId > 0) {
            int giftNum = sendGiftViewModel.getSendGiftCount();
            if (giftNum <= 1) {
                giftNum = 1;
            }
            sendGiftViewModel.setPalaceTargetUserId(secondUserId).sendGift(liveId, product, giftNum, 1);
        }
        if (guideViewer != null) {
            guideViewer.dismiss();
        }
        MethodTracer.o(114425);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPalaceGameSecondTargetUserViewEvent(LivePalaceGameSecondTargetUserViewShowEvent event) {
        MethodTracer.i(114424);
        showPalaceGiftGuide();
        MethodTracer.o(114424);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLiveGiftPanelEvent(ShowLiveGiftPanelEvent event) {
        MethodTracer.i(114449);
        showGiftPanel("");
        MethodTracer.o(114449);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGameReport(LiveMinGameShowReportEvent event) {
        MethodTracer.i(114590);
        if (headView != null) {
            headView.gameReportViewVisible(event.getShow());
        }
        MethodTracer.o(114590);
    }

    @Override
    public void onStart() {
        MethodTracer.i(114366);
        super.onStart();
        MethodTracer.o(114366);
    }

    @Override
    public void onStop() {
        MethodTracer.i(114379);
        super.onStop();
        // Skipped while the share data manager is enabled, so sharing does not stop the room.
        if (LiveStudioShareDataManager.getInstance().isEnabled()) {
            MethodTracer.o(114379);
            return;
        }
        onStopLive();
        MethodTracer.o(114379);
    }

    public void onUpdateBanMode(boolean isOpen) {
        MethodTracer.i(114469);
        if (banModePresenter != null) {
            banModePresenter.setBanMode(isOpen);
        }
        MethodTracer.o(114469);
    }

    public void onUpdateLive(Live live) {
        MethodTracer.i(114468);
        // The demotion dialog shows on the first update only. A live in state -1 or -2 shows the
        // finish dialog and clears scene 1 PK.
        if (isVisibleToUser) {
            isVisibleToUser = false;
            try {
                DemotionUtil.showDemotionDialog(getBaseActivity());
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        if (live != null) {
            if (live.state == -1 || live.state == -2) {
                showLiveFinishDialog();
                LivePKHelper.INSTANCE.setPkInfo(1, null);
            }
            syncSeatState(false, live.state);
        }
        MethodTracer.o(114468);
    }

    public void onUpdateLizhiRank(LiveRankInfo liveRankInfo) {
        MethodTracer.i(114471);
        if (headView != null) {
            // Calls getPropRankIntro, so liveRankInfo must not be null.
            headView.onUpdateLizhiRank(liveRankInfo.getPropRankIntro());
        }
        if (headRankView != null) {
            headRankView.setPropRankIntro(liveRankInfo);
        }
        MethodTracer.o(114471);
    }

    public void onUpdateMiniDanmu(boolean isOpen) {
        MethodTracer.i(114482);
        if (danmuPresenter != null) {
            danmuPresenter.setMiniDanmu(isOpen);
        }
        MethodTracer.o(114482);
    }

    public void onUpdateTime(long time, int listenerIdentity) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserFollowStatusEvent(LiveUpdateUserFollowStatusEvent event) {
        MethodTracer.i(114422);
        long userId = event.getUserId();
        // Only a logged-in user's follow change for the host refreshes the host's info.
        if (!LoginUserInfoUtil.isLoggedIn()
                || userId != LivePlayerHelper.getInstance().getHostId()
                || null == userInfoViewModel) {
            MethodTracer.o(114422);
            return;
        }

        ArrayList<Long> ids = new ArrayList<>();
        ids.add(userId);
        userInfoViewModel.requestUserInfos(ids, null);
        MethodTracer.o(114422);
    }

    public void onUpdateUserPlus(UserPlus userPlus) {
        MethodTracer.i(114465);
        // Stores a CachedRunnable for the room in the 5-entry LRU cache. When the header reports
        // success, a task on the executor runs the runnable stored under the current liveId, which
        // fades out the loading view only if the fragment is still on that room; for room 7,
        // success looks up 7 and fades once. The seat owner, avatar widget, exposure report and
        // interactive entrance then follow the host.
        if (headView != null && userPlus != null) {
            CachedRunnable runnable = new CachedRunnable(this, liveId);
            if (callbackCache == null) {
                callbackCache = new LruCache<>(5);
            }
            callbackCache.put(liveId, runnable);
            LiveStudioJokeyInfoLayout.OnHeaderDisPlayAdapter adapter = new LiveStudioJokeyInfoLayout.OnHeaderDisPlayAdapter(liveId) {

                @Override
                public void onSuccess() {
                    MethodTracer.i(114303);
                    MyTaskExecutor.INSTANCE.executeDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(114302);
                            if (LiveStudioFragment.this.callbackCache == null) {
                                MethodTracer.o(114302);
                                return;
                            }
                            CachedRunnable cachedRunnable = LiveStudioFragment.this.callbackCache.get(LiveStudioFragment.this.liveId);
                            if (null != cachedRunnable) {
                                cachedRunnable.run();
                            }
                            MethodTracer.o(114302);
                        }
                    }, 0);
                    MethodTracer.o(114303);
                }
            };

            headView.onUpdateUserPlus(userPlus, adapter);
            if (mainPresenter != null && mainPresenter.getSeatComponent() != null) {
                View view = mainPresenter.getSeatComponent().getSeatView();
                if (view instanceof SingSeatContainerView && userPlus.user != null) {
                    ((SingSeatContainerView) view).setRoomOwner(userPlus.user);
                }
            }
            if (null != userPlus.user) {
                updateAvatarWidget(userPlus.user.userId);
                LiveHomeExposureUtil.reportExposure(liveId, userPlus.user.userId);
                LiveInteractiveManager.INSTANCE.addInteractiveEntrance(userPlus.user.userId, liveId, containerLayout2);
            }
        }
        MethodTracer.o(114465);
    }

    public void onUpdateUserStatus(UserStatus userStatus) {
    }

    @Override
    public void onUserIconClick(LiveComment comment) {
        MethodTracer.i(114521);
        //编辑框隐藏键盘
        SoftKeyboardUtil.dismissSoftKeyboard(toolbarView.getEditText(), true);
        // Users under the masked play way cannot be viewed; any other user's card opens with
        // from-where 4.
        if (comment == null || comment.user == null) {
            MethodTracer.o(114521);
            return;
        }
        if (LiveMaskPlayWayManager.INSTANCE.getNormalMicInfo(comment.user.id) != null) {
            ShowUtils.showToast(getContext(), getString(R.string.live_mask_can_not_view_user_card_tip));
            MethodTracer.o(114521);
            return;
        }
        LiveStartUserCardHelper.showUserCard(getActivity(), comment.user.id, liveId, LivePlayerHelper.getInstance().getHostId(), 4);
        if (comment.user != null) {
            CobubEventUtils.reportAvatarClick(comment.user.id);
        }
        onUserCardShown();
        MethodTracer.o(114521);
    }

    @Override
    public void onUserIconLongCLick(LiveComment comment) {
        MethodTracer.i(114520);
        // A long press inserts an @ unless the room's preference is set.
        if (LiveUtils.isLivePreferenceSet(liveId)) {
            MethodTracer.o(114520);
            return;
        }
        if (comment == null || comment.user == null) {
            MethodTracer.o(114520);
            return;
        }
        insertAtUser(comment.user);
        MethodTracer.o(114520);
    }

    public void stopCommonEffect() {
        MethodTracer.i(114511);
        // Stops the effect only while it is running.
        if (effectWalrusView != null && effectWalrusView.isRunning()) {
            effectWalrusView.stopAnim();
        }
        MethodTracer.o(114511);
    }

    @Override
    public void resetMiniGameLiveBg() {
        MethodTracer.i(114614);
        resetBackground();
        MethodTracer.o(114614);
    }

    @Override
    public void showCountDownDialog(boolean show, LZLiveBusinessPtlbuf.ResponseFansNotifyState fansNotifyState) {
        MethodTracer.i(114401);
        // When show is true, the dialog is built and counts down getCountDown() seconds in 1 s
        // ticks, so 60 gives 60 000 ms; a count of 0 hides the message. When show is false, the
        // last dialog is shown again if there is one.
        if (show) {
            Dialog dialog = CommonDialog.createCountdownDialogWithCancelFlag(getContext(), fansNotifyState.getDisableAlert(), getResources().getString(R.string.iknow), null, true);
            final TextView message = (TextView) dialog.findViewById(R.id.dialog_message);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(fansNotifyState.getCountDown() * 1000, 1000) {
                @Override
                public void onFinish() {
                    MethodTracer.i(114349);
                    if (null != message && isAdded()) {
                        message.setText(getResources().getString(R.string.time_format_str));
                    }
                    MethodTracer.o(114349);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    MethodTracer.i(114348);
                    message.setText(TimeTransUtils.INSTANCE.formatSeconds((int) (millisUntilFinished / 1000L)));
                    MethodTracer.o(114348);
                }
            };
            if (fansNotifyState.getCountDown() == 0) {
                message.setVisibility(View.GONE);
            } else {
                countDownTimer.start();
            }
            countDownDialog = new SafeDialog(getBaseActivity(), dialog);
            countDownDialog.showSafely();
        } else if (countDownDialog != null) {
            countDownDialog.showSafely();
        }
        MethodTracer.o(114401);
    }

    @Override
    public void showSendNotifyDialog(LZLiveBusinessPtlbuf.ResponseFansNotifyState fansNotifyState) {
        MethodTracer.i(114402);
        // Confirming requests the fans notify for the room.
        Dialog dialog = CommonDialog.createConfirmDialogWithCancelFlag(getContext(), getResources().getString(R.string.warm_tips), fansNotifyState.getEnableAlert(),
                getResources().getString(R.string.now_notity),
                new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(114350);
                        LiveStudioFragment.this.fansNotifyPresenter.requestSendFansNotify(liveId);
                        MethodTracer.o(114350);
                    }
                }, true);
        SafeDialog safeDialog = new SafeDialog(getBaseActivity(), dialog);
        safeDialog.showSafely();
        MethodTracer.o(114402);
    }

    /**
     * The chat area was laid out anew (restored under the top panel): the list is scrolled to its
     * newest message once the layout pass is done.
     */
    private void updateChatAreaState(boolean expanded) {
        if (expanded) {
            rescheduleHideGuide();
        }
    }

    /**
     * The new-function guide page is shown once the guide allows it, 5 s later through the retry
     * task (cancelDelayedTasks drops it when the room goes away).
     */
    private void showNewbieGuide() {
        if (NewFuntionGuideActivity.canGuid()) {
            retryTask = newFunctionGuideTask;
            restartGuideTimer();
        }
    }

    /**
     * The top panel started sliding back into place: the host is told the studio is not in its
     * slid state until the slide ends.
     */
    static void notifySlideStart(LiveStudioFragment fragment) {
        if (fragment.fragmentListener != null) {
            fragment.fragmentListener.onChangeLiveStudioSlide(false);
        }
    }

    /**
     * A user card was opened over the room: the input closes so it does not cover the card.
     */
    private void onUserCardShown() {
        if (toolbarView != null) {
            toolbarView.hideInput();
        }
    }

    /**
     * The components stay paused until the delayed resume of a low-end device has run.
     */
    private void prepareDelayedResume() {
        isPaused = true;
    }

    /**
     * The delayed resume of a low-end device, run on the executor once no state refresh is
     * pending: on the main thread the room's logic starts and its components resume, as the direct
     * path does.
     */
    static void runDelayedResume(LiveStudioFragment fragment) {
        MyTaskExecutor.INSTANCE.postToMain(() -> {
            fragment.isPaused = false;
            fragment.startLiveLogic();
            fragment.resumeLiveLogic();
        });
    }

    /**
     * The room's mode or game changed: the background, the game container's margin and the rank
     * view follow it.
     */
    static void refreshLayoutState(LiveStudioFragment fragment) {
        fragment.updateLayoutMargins();
    }

    /**
     * A seat mode without team war: the main presenter leaves its team war state.
     */
    static void setTeamWarShowing(LiveStudioFragment fragment, boolean showing) {
        if (!showing && fragment.mainPresenter != null) {
            fragment.mainPresenter.resetTeamWarState();
        }
    }

    /**
     * Whether the seat area still needs a refresh (the flag that onFunModeChanged sets through
     * setNeedsRefresh).
     */
    static void setSeatReloadFlag(LiveStudioFragment fragment, boolean reload) {
        fragment.needsRefresh = reload;
    }

    /**
     * Lays the top panel and the chat background out for the chat shown or not (see
     * updateChatContainerBg).
     */
    static void adjustTopLayout(LiveStudioFragment fragment, boolean show, boolean activityFinishingOrDestroyed) {
        fragment.updateChatContainerBg(show, activityFinishingOrDestroyed);
    }

    /**
     * The seats' game state changed: the PK button follows it (it hides while a game shows).
     */
    static void refreshSeatState(LiveStudioFragment fragment) {
        fragment.onPkBtnShow(LivePKHelper.INSTANCE.isRoundActive(), false);
    }

    /**
     * The palace game's team view is set up once the game runs.
     */
    static void updateFunSeatState(LiveStudioFragment fragment) {
        fragment.setupPalaceGameView();
    }

    /**
     * Whether the emoji panel's chat layout is up, so that it is laid out again after a game
     * change.
     */
    static boolean getPopupShown(LiveStudioFragment fragment) {
        return fragment.emojiPanelShown;
    }

    /**
     * The container the palace team view is added to.
     */
    static ViewGroup getGuideContainer(LiveStudioFragment fragment) {
        return fragment.frameContainer;
    }

    /**
     * The subscribe button was clicked.
     */
    static void updateSeatVisibility(LiveStudioFragment fragment, boolean isCancel, boolean fromGuider, boolean isInviteGuider) {
        fragment.notifySubscribe(isCancel, fromGuider, isInviteGuider);
    }

    /**
     * The listen channel asks whether it may go on: true when no record permission is needed or
     * it is granted; otherwise the permission is requested and the join waits for its result.
     */
    static Boolean updateChatLayout(LiveStudioFragment fragment, Boolean needRecord) {
        return fragment.requestRecordPermission(Boolean.TRUE.equals(needRecord));
    }

    /**
     * A live notify of the fans was asked for: the fans notify state is requested.
     */
    private void resetLiveState2() {
        requestFansNotify();
    }

    /**
     * The background state refresh of a low-end device's stop: the room's logic stops.
     */
    static void refreshLiveState(LiveStudioFragment fragment) {
        fragment.stopLiveLogic();
    }

    /**
     * The user acts on the seats himself: a join-seat guide still shown goes away.
     */
    static void refreshCurrentPanel(LiveStudioFragment fragment) {
        if (fragment.joinSeatGuideView != null) {
            fragment.joinSeatGuideView.setVisibility(View.GONE);
        }
    }

    /**
     * Whether sending this emotion is blocked (the reason is shown); favourite emotions need the
     * permission for them.
     */
    static boolean updateChatVisibility(LiveStudioFragment fragment, boolean needFavEnable) {
        return fragment.checkEmotionPermission(needFavEnable);
    }

    /**
     * The host's header of the current room has loaded: the room's loading view fades out. The
     * header's success runs this on the task pool; the fade is handed to the main thread, where its
     * animator can run and where its end releases the lock that the fade takes.
     */
    static void refreshLiveData(LiveStudioFragment fragment) {
        MyTaskExecutor.INSTANCE.postToMain(fragment::fadeOutAndRemoveView);
    }

    static int getAdjustedHeight(LiveStudioFragment fragment, boolean z, int state) {
        return fragment.syncSeatState(z, state);
    }

    /**
     * The room's background and its game and rank layout for the current mode.
     */
    private void renderLiveRoom() {
        updateLayoutMargins();
    }

    /**
     * The room's own views for the current room: the input line and the subscribe button.
     */
    private void updateRoomViews() {
        refreshInputLine();
        updateLoginStatusView();
    }

    /**
     * The room was closed: its logic stops.
     */
    private void handleRoomClosed() {
        roomClosed = true;
        stopLiveLogic();
    }

    /**
     * Runs the room's entry guides and popups unless a finish or follow dialog is up (force runs
     * them anyway). Returns whether they ran.
     */
    private boolean tryShowPendingGuide(boolean force) {
        if (!force && isBlockingDialogShowing()) {
            return false;
        }
        handleEnterPopups();
        return true;
    }

    /**
     * Shows the gift update tip that was kept back while another popup was up (force shows it
     * even over a tip on screen). Returns whether it was shown.
     */
    private boolean tryShowPendingPopup(boolean force) {
        if (TextUtils.isBlank(cachedTitle)) {
            return false;
        }
        if (!force && tipView != null && tipView.getVisibility() == View.VISIBLE) {
            return false;
        }
        String tips = cachedTitle;
        cachedTitle = null;
        showGiftUpdateTip(tips, lastRecordTime);
        return true;
    }

    /**
     * The room's notice text changed: the player helper keeps it for the room.
     */
    private void onNoticeTextChanged(String content) {
        LivePlayerHelper.getInstance().setNotice(content);
    }

    /**
     * A follow guide text arrived: it is shown in the chat.
     */
    private void onGuideTextChanged(String content) {
        showFollowGuideMessage(content, LiveFollowGuideMessageEvent.followGuideCount);
    }

    /**
     * Runs refreshLiveData when WeakRunnable hands it the fragment, but only if that fragment
     * still shows the room this runnable was made for.
     */
    static class CachedRunnable extends WeakRunnable {

        private long liveId;

        public CachedRunnable(LiveStudioFragment context, long liveId) {
            super(context);
            this.liveId = liveId;
        }

        @Override
        public void onReferentReady(@NonNull Object o) {
            MethodTracer.i(114358);
            refreshIfSameLive((LiveStudioFragment) o);
            MethodTracer.o(114358);
        }

        public void refreshIfSameLive(@NonNull LiveStudioFragment context) {
            MethodTracer.i(114357);
            if (context.liveId == liveId) {
                refreshLiveData(context);
            }
            MethodTracer.o(114357);
        }
    }

    /**
     * Hides the title view when the current live's host is the logged-in user, shows it otherwise.
     */
    public void updateLoginStatusView() {
        MethodTracer.i(114505);
        if (titleView == null) {
            MethodTracer.o(114505);
            return;
        }
        // The check runs through PPRxDB, and onSucceed sets the title; a failure leaves the title
        // unchanged.
        PPRxDB.fetchDbData(new PPRxDB.RxGetDBDataListener() {

            @Override
            public Object getData() {
                MethodTracer.i(114319);
                Boolean isLogin = checkLogin();
                MethodTracer.o(114319);
                return isLogin;
            }

            @Override
            public void onSucceed(Object data) {
                MethodTracer.i(114318);
                updateTitleVisibility((Boolean) data);
                MethodTracer.o(114318);
            }

            @Override
            public void onFail() {
            }

            public Boolean checkLogin() {
                MethodTracer.i(114316);
                Boolean isLogin = LoginUserInfoUtil.isCurrentUser(LivePlayerHelper.getInstance().getHostId()) || LiveUser.isLoginUser(LivePlayerHelper.getInstance().getHostId());
                MethodTracer.o(114316);
                return isLogin;
            }

            public void updateTitleVisibility(Boolean isLogin) {
                MethodTracer.i(114317);
                if (isLogin) {
                    LiveStudioFragment.this.titleView.setVisibility(View.GONE);
                } else {
                    LiveStudioFragment.this.titleView.setVisibility(View.VISIBLE);
                }
                MethodTracer.o(114317);
            }
        });
        MethodTracer.o(114505);
    }


    public void checkLoginStatus(long userId, SimpleValueCallback<Boolean> resultCallback) {
        MethodTracer.i(114506);
        // Answers false at once when the title view is missing, and also on failure. Otherwise the
        // title follows the check and the callback receives its result.
        if (titleView == null) {
            resultCallback.onValue(Boolean.FALSE);
            MethodTracer.o(114506);
            return;
        }
        PPRxDB.fetchDbData(new PPRxDB.RxGetDBDataListener() {

            @Override
            public Object getData() {
                MethodTracer.i(114324);
                Boolean isLogin = checkLogin();
                MethodTracer.o(114324);
                return isLogin;
            }

            @Override
            public void onSucceed(Object data) {
                MethodTracer.i(114323);
                updateTitleVisibility((Boolean) data);
                MethodTracer.o(114323);
            }

            @Override
            public void onFail() {
                MethodTracer.i(114322);
                resultCallback.onValue(Boolean.FALSE);
                MethodTracer.o(114322);
            }

            public Boolean checkLogin() {
                MethodTracer.i(114320);
                Boolean isLogin = LoginUserInfoUtil.isCurrentUser(userId) || LiveUser.isLoginUser(userId);
                MethodTracer.o(114320);
                return isLogin;
            }

            public void updateTitleVisibility(Boolean isLogin) {
                MethodTracer.i(114321);
                if (isLogin) {
                    LiveStudioFragment.this.titleView.setVisibility(View.GONE);
                } else {
                    LiveStudioFragment.this.titleView.setVisibility(View.VISIBLE);
                }
                if (null != resultCallback) {
                    resultCallback.onValue(isLogin);
                }
                MethodTracer.o(114321);
            }
        });
        MethodTracer.o(114506);
    }

    public void setLiveId(long liveId) {
        // Only stores the id; components are not rebound here.
        this.liveId = liveId;
    }

    public void setEffectInfo(String title, CommonEffectInfo effectInfo) {
        // Stores the static URL and the effect; applyBackground reads both.
        this.effectInfo = effectInfo;
        this.pendingTitle = title;
    }

}
