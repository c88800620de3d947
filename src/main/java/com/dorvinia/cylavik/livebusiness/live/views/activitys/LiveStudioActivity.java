/*
 * Hosts a swipeable live audio room: a three-page ViewPager keeps the current room on the middle
 * page with placeholder pages above and below, and a finished swipe loads the neighbour chosen by
 * RecommendLiveListPresenter into the same middle LiveStudioFragment before snapping back to page
 * 1. Entry runs handleIntent on an IO thread, then setupViewPager and enterLiveRoom bind a
 * LiveDataPresenter whose ILiveDataView callbacks drive fragmentState, which picks between the
 * live view and the LiveStudioPreStatusView overlay. Most room state lives in shared singletons
 * such as LivePlayerHelper, FunModeManager, LiveEngineManager and LiveCache, so handleIntent,
 * switchLiveRoom and resetForNewLive take the old room's data offline before writing the new live
 * id. Static start helpers build intents through intentFor, which returns null when entry is
 * refused. The activities web view is released 60 seconds after onStop unless the activity
 * restarts first.
 */
package com.dorvinia.cylavik.livebusiness.live.views.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.basetool.network.ConnectivityUtils;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.zalnera.live.component.roomMini.LiveRoomMiniViewManager;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatSitChangeEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunUserLoginEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveModeChangeEvent;
import com.zentezo.zalnera.live.service.common.popuptask.LiveAutoApplyMicTask;
import com.zentezo.zalnera.live.service.common.popuptask.LiveDelayTimePopupTask;
import com.zentezo.zalnera.live.service.common.popuptask.LivePopupPriority;
import com.zentezo.zalnera.live.service.common.popuptask.LiveShowGiftPanelEventTask;
import com.zentezo.zalnera.live.service.common.popuptask.LiveWebPopupTask;
import com.zentezo.zalnera.live.service.roomChat.cache.LiveUserDecorationCache;
import com.zentezo.zalnera.live.service.roomGame.event.LiveFunModeTypeChaneEvent;
import com.zentezo.zalnera.live.service.roomGame.manager.LivePalaceFloatScreenManager;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate;
import com.zentezo.zalnera.live.service.roomInfo.mvvm.viewmodel.LiveUserLatestLiveViewModel;
import com.zentezo.zalnera.live.service.roomInfo.platform.RoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomPk.event.LivePkShowExpandEvent;
import com.zentezo.zalnera.live.service.roomPk.event.PkPanelClickEvent;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveInviteDialogManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveAllStarPlanEntrance;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveHeartBeatProtectEntrance;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.manager.LiveFunGuestJoinCallManager;
import com.zentezo.zalnera.live.service.roomSeat.manager.LivePalaceEffectManager;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveUserRoleUpdateEvent;
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveFromType;
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveRoomRecommendSource;
import com.zentezo.zalnera.livebusiness.kotlin.cobub.LiveListenerDurationTask;
import com.zentezo.zalnera.livebusiness.kotlin.common.rds.LiveRdsUtil;
import com.zentezo.zalnera.live.service.common.contract.WidgetFunctionInterface;
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager;
import com.zentezo.zalnera.livebusiness.kotlin.live.manager.LivePlayerVoiceCallListenHelp;
import com.zentezo.zalnera.livebusiness.kotlin.livehome.manager.LiveHomeImmersiveManager;
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatDurattionManager;
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatManager;
import com.zentezo.zalnera.livebusiness.kotlin.tools.dialog.PlayerToolsTipDialogUtils;
import com.zentezo.zalnera.livebusiness.kotlin.tools.events.PlayerToolsPushActionEvent;
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveCobuber;
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber;
import com.zentezo.zalnera.livebusiness.kotlin.utils.SvgaPreParser;
import com.luojilab.router.facade.annotation.RouteNode;
import com.zalnera.base.dialogmanager.BasePopupTask;
import com.zalnera.base.dialogmanager.PopupLifecycleObserver;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.base.utils.ZalneRaStateUtils;
import com.zalnera.base.utils.PrivacyCacheUtil;
import com.zalnera.base.utils.SystemUtils;
import com.zalnera.common.bean.PPProgramBean;
import com.zalnera.common.manager.login.LoginDialogManager;
import com.zalnera.common.manager.report.ServerEventReportManager;
import com.zalnera.common.manager.report.UserAppEvent;
import com.zalnera.common.mvvm.v2.helper.VMFramentExtKt;
import com.zalnera.common.network.common.viewmodel.FollowViewModel;
import com.zalnera.common.svga.SvgaLocalManager;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.zalnera.component.ui.dialog.DialogExtKt;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.zalnera.itnet.ITNetNewPushConfig;
import com.zalnera.minigame.mvvm.contract.MiniGameViewModels;
import com.dorvinia.cylavik.common.base.events.live.LiveSubscribeSuccessEvent;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.RoomTypeCallback;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveAnimEffectRes;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.common.base.models.bean.live.WidgetArea;
import com.dorvinia.cylavik.common.base.models.db.PerformanceIdStorage;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ActivityFragmentUtils;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.WeakRunnable;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.widget.LiveAnimWebView;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.managers.live.LiveStudioShareDataManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.sdk.platformtools.executor.ThreadExecutor;
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil;
import com.dorvinia.cylavik.itnet.network.NetWorkChangeListener;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.bean.UserStatus;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveDataUpdateEvent;
import com.dorvinia.cylavik.livebusiness.common.base.listeners.LiveFragmentListener;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil;
import com.dorvinia.cylavik.livebusiness.common.component.LiveDataComponent;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveActivitiesManager;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveDataManager;
import com.zentezo.zalnera.live.service.common.manager.StatusManager;
import com.zentezo.zalnera.live.service.common.bean.LiveProperty;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions;
import com.zentezo.zalnera.live.service.common.manager.PermissionManager;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveDataPresenter;
import com.zentezo.zalnera.live.service.common.utils.LiveToast;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.dorvinia.cylavik.livebusiness.common.views.LiveViewPager;
import com.zentezo.zalnera.live.component.common.fragments.LiveStudioPreStatusView;
import com.zentezo.zalnera.live.service.common.event.JumpToLiveRoomEvent;
import com.zentezo.zalnera.live.service.common.event.RoomSlideSwitchChangeEvent;
import com.zentezo.zalnera.live.service.common.utils.LiveStaticResourceUtils;
import com.zentezo.zalnera.live.service.common.contract.RecommendLiveListComponent;
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager;
import com.zentezo.zalnera.live.service.common.manager.LoadingViewHelper;
import com.zentezo.zalnera.live.service.common.bean.LiveRankInfo;
import com.dorvinia.cylavik.livebusiness.live.models.bean.RecommendLive;
import com.dorvinia.cylavik.livebusiness.live.presenters.RecommendLiveListPresenter;
import com.dorvinia.cylavik.livebusiness.live.utils.LiveStudioLeakUtils;
import com.dorvinia.cylavik.livebusiness.live.utils.LiveStudioLeakUtilsKt;
import com.zentezo.zalnera.live.component.common.adapters.LiveViewPagerAdapter;
import com.dorvinia.cylavik.livebusiness.live.views.fragments.LiveStudioFragment;
import com.dorvinia.cylavik.livebusiness.live.views.fragments.LoadingFragment;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive;
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@RouteNode(path = "/LiveStudioActivity")
public class LiveStudioActivity extends BaseLiveAnimActivity implements LiveFragmentListener, NotificationObserver, SoundFunctionInterface, ScreenTopMessageView.OnScreenTopMessage, WidgetFunctionInterface, GetLiveRoomTypeInterface, SetAppDisplayInfoFunction.JSFunctionLiveInterface, LiveDataComponent.ILiveDataView, RecommendLiveListComponent.IView, ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter {

    /**
     * Intent and saved-state keys read by handleIntent and onNewIntent; onSaveInstanceState writes
     * only the live id, host id and entry time, so after a restore every other key falls back to
     * its default of 0, false or an empty string.
     */
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_LIVE_ID = "key_program_id";
    public static final String KEY_RADIO_ID = "key_radio_id";
    // 屏幕上滑的id
    public static final int LEFT_UNIQUE_ID = -1;
    // 屏幕下滑的id
    public static final int RIGHT_UNIQUE_ID = -2;
    public static final String KEY_IN_TIME = "key_in_time";
    public static final String KEY_TARGET_GUEST_UID = "key_target_guest_uid";
    public static final String KEY_APPLY_SEAT_BEFORE_TEXT = "key_apply_seat_before_text";
    public static final String KEY_APPLY_SEAT_AFTER_TEXT = "key_apply_seat_after_text";
    public static final String KEY_INTERACTIVE_GUEST_SOURCE = "key_interactive_guest_source";
    public static final String KEY_FOLLOW_TARGET_USERID = "key_follow_target_userid";
    public static final String KEY_FROM_IMMERSIVE = "key_from_immersive";
    public static final String KEY_HOME_TOP_MATCH = "key_home_top_match";
    public static final String KEY_IS_JOINED_MORE_GAME_ROOM = "key_is_joined_more_game_room";
    public static final String KEY_FROM_TYPE = "key_from_type";
    public static final String KEY_SELECT_PRODUCT_ID = "key_select_product_id";
    public static final String KEY_SELECT_GROUP_ID = "key_select_group_id";
    public static final String KEY_IS_SELECT_RECEIVER = "key_is_select_receiver";
    public static final String KEY_APPLY_MIC = "key_apply_mic";
    /**
     * Static so the static reportOnExit can measure the stay; shared by every instance and reset
     * by handleIntent, enterLiveRoom and resetForNewLive, and saved by onSaveInstanceState and
     * shouldSaveRecommendData.
     */
    private static long enterTime;
    public static final String TASK_TAG = "LiveStudioActivity Task:";
    /**
     * Set to 0 by each static start helper before it builds an intent.
     */
    public static int mTaskId;
    public static final String KEY_RECOMMENDLIVE = "key_recommendLive";
    /**
     * The recommended room bound to the middle page; enterLiveRoom fills it from
     * findCurrentRecommend only while it is null, which lets onReceivePkPanelClickEvent preset a
     * room before enterLiveRoom runs.
     */
    private RecommendLive currentRecommend;
    private long followUserId;
    private View initLoadingContainer;
    private AVLoadingIndicatorView loadingIndicator;
    private ActivitySoftKeyboardDelgate softKeyboardDelegate;
    private IRoomInfoPlatformService roomInfoService;
    private String liveBgUrl; // 背景图
    private CommonEffectInfo liveBgEffectInfo; // 背景特效
    /**
     * Becomes true once a non-cached background update has been applied; from then on cached
     * updates are dropped by applyLiveBackground until switchLiveRoom or resetForNewLive sets it
     * back to false.
     */
    private boolean bgEffectApplied;
    private LiveUserLatestLiveViewModel latestLiveViewModel;
    private FollowViewModel userInfoViewModel;
    private Runnable runnable;
    private long selectProductId;
    private long selectGroupId;
    private boolean selectReceiver;
    /**
     * Read from the intent or saved state; showPendingPopups turns it into one auto apply-mic
     * popup task and clears it.
     */
    private boolean applyMicPending;
    /**
     * Lets handlePrompt act only on the first prompt received by this activity instance.
     */
    private boolean isPrompted;
    /**
     * Set when a prompt action sends the user to login; report then skips all exit statistics.
     */
    private boolean shouldLogin;
    private LiveViewPager liveViewPager;
    private AppCompatImageView immersiveImage;
    public boolean isResume;
    /**
     * wasStopped and isPaused feed hasTranslucentActivityOnTop; onStop sets wasStopped and
     * onResume clears it.
     */
    private boolean wasStopped;
    private boolean isPaused;

    private ScreenTopMessageView screenTopMessageView;
    private View netErrView;
    private LiveStudioFragment studioFragment;
    private RecommendLiveListPresenter recommendPresenter;
    private LiveStudioPreStatusView preStatusView;
    /**
     * Only ever assigned 0, by checkNetworkSwitch; onMessageButtonClick sets the fragment's
     * isLiveStarted back to true while it is 0.
     */
    private int messageState;
    private ViewStub netErrViewStub;
    private LiveDataPresenter liveDataPresenter;
    private LiveViewPagerAdapter adapter;
    private Disposable disposable;
    /**
     * When true, the next onUpdateLive hides the loading view or schedules hiding the immersive
     * image; set by setupImmersiveEntry and initDataPresenter, cleared when entry starts offline
     * or after that first update.
     */
    private boolean firstKnownLive;
    private LiveActivitiesManager activitiesManager;
    /**
     * The pending delayed release posted by scheduleReleaseTask; kept so later lifecycle calls can
     * remove it from the main handler.
     */
    private ReleaseActivitiesTask releaseTask;
    private final String TAG = "LiveStudioActivity";
    private final String ACTION_NETWORK_SWITCH = "network_switch";
    /**
     * Remembers that the current room has reported state 0 or 1, so computeFragmentState can keep
     * the live view when it later reports -1 or -2.
     */
    private boolean hasLiveStarted = false;
    // 是否已经 miniRoom
    private boolean mInMiniRoom = false;
    /**
     * Once closeRoom runs, onUpdateLive stops recomputing fragmentState and skips the latest-live
     * lookup for an ended room.
     */
    private boolean closing = false;
    /**
     * 0 until the first state is applied; 1 shows the live view and removes the pre-status
     * overlay, any other value shows the overlay.
     */
    private int fragmentState = 0;
    /**
     * 0 after entry or a room switch, 1 for fun mode and 2 otherwise; onUpdateFirstFunMode
     * refreshes the activities only when the computed value differs.
     */
    private int funModeState = 0;
    /**
     * Live id whose per-room push topic is subscribed; enterLiveRoom drops that topic before
     * moving to a new room and onDestroy drops it before zeroing this field.
     */
    private long currentFragmentLiveId = 0L;
    /**
     * Pager position of the last selected page, 0 for up, 2 for down and 1 for the middle, passed
     * to switchLive by findCurrentRecommend.
     */
    private int currentLiveIndex = 1;
    /**
     * Swipe progress: 1 while the neighbour's blurred cover is loading, 2 once the pager is being
     * sent back to page 1, 3 once enterLiveRoom has been scheduled; only a value of 2 lets a
     * callback schedule it.
     */
    private volatile int slideState = 0;
    /**
     * One-shot guard for onUpdateFirstRecommend, cleared again by resetRecommendPlaying for each
     * new room.
     */
    private boolean hasSetRecommend = false;
    private PopupLifecycleObserver mPopupLifecycleObserver = new PopupLifecycleObserver();
    /**
     * Copied into the first RecommendLive as isAutoJoin by setupViewPager.
     */
    boolean joinedMoreGameRoom = false;
    // 来源类型（参考LiveFromType）
    private int fromType = 0;
    /** 来源于首页沉浸式按钮 */
    private boolean fromImmersive = false;
    /**
     * Target live id from saved state, the intent or onNewIntent; also passed as the program id in
     * the recommend presenter's request params.
     */
    private long programId = 0;

    /** 内存泄露处理工具类 */
    public final LiveStudioLeakUtils mLiveStudioLeakUtils = new LiveStudioLeakUtils(this);

    public LiveStudioActivity() {
    }

    /**
     * Hides the network-error view on every call, even when the state does not change, then acts
     * only on a real change: 1 removes the pre-status overlay and any other value shows it.
     * Example: calling with 2 while already at 2 only hides the error view.
     */
    private void setFragmentState(int state) {
        setNetErrVisible(false);
        if (getFragmentState() == state) {
            return;
        }
        this.fragmentState = state;
        if (state != 1) {
            showPreStatus();
        } else {
            removePreStatus();
        }
    }

    /**
     * Asks for the host's latest live only when a host id above 0 is known and the view model
     * exists; observeLatestLive handles the answer and may move the user to that room.
     */
    private void requestLatestLive() {
        long userId = LivePlayerHelper.getInstance().getHostId();
        if (userId > 0) {
            LiveUserLatestLiveViewModel model = latestLiveViewModel;
            if (model != null) {
                model.requestUserLatestLive(userId, PerformanceIdStorage.getInstance().getPerformanceId(userId, 4613L));
            }
        }
    }

    /**
     * Destroys only the activities web view; the manager object stays so attachActivities can
     * reuse it.
     */
    private void resetActivitiesManager() {
        if (activitiesManager != null) {
            activitiesManager.destroyWebView();
        }
    }

    /**
     * Puts the index back on the middle page and clears the bound recommendation and the
     * onUpdateFirstRecommend guard, so findCurrentRecommend and the next first recommendation
     * start from the middle room.
     */
    private void resetRecommendPlaying() {
        currentLiveIndex = 1;
        currentRecommend = null;
        hasSetRecommend = false;
    }

    /**
     * Uses action 1 for a forced second follow or a target not yet followed, otherwise 2, and on
     * rcode 0 refreshes the login and subscribe views through refreshFragmentState. Before
     * initViewModels has created the view model it does nothing.
     */
    private void followUser(long target, boolean secondFollow) {
        if (userInfoViewModel == null) {
            return;
        }
        int action = (secondFollow || !UserUtil.isFollowedUser(target)) ? 1 : 2;
        final LiveStudioActivity activity = this;
        // The view model keeps the relation and posts LiveSubscribeSuccessEvent on success.
        userInfoViewModel.changeFollowState(target, action, -1, 0L, result -> {
            if (result != null && result.getRcode() == 0) {
                activity.refreshFragmentState();
                Logz.tag("followGuide").i("follow result followUserId=" + activity.followUserId);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Marks the fragment's enter time once while state is 1; that makes isFragmentPlaying true, so
     * computeFragmentState and onNotify keep fragmentState at 1 when the room reports -1 or -2
     * instead of switching to the overlay.
     */
    private void hideFragmentIfNotPlaying() {
        if (getFragmentState() == 1 && studioFragment != null) {
            if (!studioFragment.hasEnterTime()) {
                studioFragment.markEnterTime();
            }
        }
    }

    /**
     * Feeds the presenter's previous and next rooms to the placeholder pages 0 and 2; runs after
     * each enterLiveRoom and each recommend response.
     */
    private void refreshAdapterDatas() {
        // 刷新两个load页面
        if (recommendPresenter != null) {
            renderUpData(recommendPresenter.getPreviousLive());
        }
        if (recommendPresenter != null) {
            renderDownData(recommendPresenter.getNextLive());
        }
    }

    /**
     * Ignores callbacks for any room other than the current one, compared after parsing playerId
     * as a long. skipFirstInit carries the isCached flag: cached updates apply until a fresh one
     * has set bgEffectApplied, then they are dropped. Example: cached then network both apply, and
     * a later cached update returns at once. Colour and effect info reach the fragment on every
     * applied call, but applyBackground runs only when URL or effect differs from the last pair.
     */
    private void applyLiveBackground(String playerId, long backgroundColor, String bgUrl, CommonEffectInfo effectInfo, boolean skipFirstInit) {
        if (TextUtils.isEmpty(playerId) || Long.parseLong(playerId) != LivePlayerHelper.getInstance().getLiveId()) {
            return;
        }
        // 已经设置过，且本次不是必须的情况下跳过
        if (bgEffectApplied && skipFirstInit) {
            return;
        }
        if (!skipFirstInit) {
            bgEffectApplied = true;
        }
        // A zero colour falls back to the default colour resource; non-zero values are narrowed to
        // int, keeping the low 32 bits as the ARGB colour.
        if (backgroundColor != 0) {
            if (LiveStudioActivity.this.studioFragment != null) {
                LiveStudioActivity.this.studioFragment.setDanmuBackgroundColor((int) backgroundColor);
            }
        } else {
            if (LiveStudioActivity.this.studioFragment != null) {
                LiveStudioActivity.this.studioFragment.setDanmuBackgroundColor(ContextCompat.getColor(LiveStudioActivity.this, R.color.color_119cfd));
            }
        }
        if (LiveStudioActivity.this.studioFragment != null) {
            LiveStudioActivity.this.studioFragment.setEffectInfo(bgUrl, effectInfo);
        }
        // 背景图或特效没有变化则跳过
        if (Objects.equals(liveBgUrl, bgUrl) && Objects.equals(liveBgEffectInfo, effectInfo)) {
            return;
        }
        liveBgUrl = bgUrl;
        liveBgEffectInfo = effectInfo;
        if (studioFragment != null) {
            studioFragment.applyBackground(true);
        }
    }

    private void setupStatusBar() {
        CommonStatusBarUtil.setTranslucentStatusBarDefault(this);
        CommonStatusBarUtil.clearStatusBarDarkMode(this);
    }

    /**
     * Binds the room chosen for the middle page: resets the entry time, leaves the previous room
     * (cache entry, finished-state sync to the recommend list, push topic), resets shared
     * singletons through switchLiveRoom, starts a data presenter for the new id and joins its
     * topic. It needs both the middle fragment and the recommend presenter; without them only the
     * placeholders are refreshed and the result is reported for the old id.
     */
    private void enterLiveRoom() {
        enterTime = System.currentTimeMillis();

        if ((studioFragment = findStudioFragment()) != null && recommendPresenter != null) {
            if (currentRecommend == null) {
                currentRecommend = findCurrentRecommend();
            }
            if (currentRecommend != null) {
                // 离开上一个直播间：把已结束的直播间状态同步给推荐列表，并退出其话题
                if (currentFragmentLiveId != 0) {
                    LiveCache.getInstance().remove(currentFragmentLiveId);
                    LiveProperty oldProperty = getFinishedLiveProperty(currentFragmentLiveId);
                    if (oldProperty != null) {
                        recommendPresenter.removeLives(Collections.singletonList(oldProperty));
                    }
                    ITNetNewPushConfig.INSTANCE.unsubscribeTopic2("LIVE_ROMA_TOPIC_" + currentFragmentLiveId);
                }
                currentFragmentLiveId = currentRecommend.liveId;

                // switchLiveRoom returns early when this id is already the player's live id, as on
                // first entry where handleIntent stored it, so shared state is reset only on a
                // real room change.
                switchLiveRoom(currentFragmentLiveId);

                studioFragment.setLiveId(currentRecommend.liveId);
                initDataPresenter(currentRecommend.liveId);
                studioFragment.bindRecommendLive(currentRecommend);
                recommendPresenter.syncLivesStates();
                if (currentFragmentLiveId != 0) {
                    // 加入话题
                    ITNetNewPushConfig.INSTANCE.subscribeTopic2("LIVE_ROMA_TOPIC_" + currentFragmentLiveId);
                }
            }
        }
        refreshAdapterDatas();
        LiveRdsUtil.INSTANCE.reportRoomIntoResult(currentFragmentLiveId, 0, "", "", "");
    }

    /**
     * Inflates the loading stub on first use before showing it.
     */
    private void showLoading() {
        inflateInitLoading();
        if (initLoadingContainer != null) {
            initLoadingContainer.setVisibility(View.VISIBLE);
        }
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used when LiveViewPager cancels a swipe. Cancel does nothing; confirm first asks the game
     * platform whether the room may be left, then moves one page in the swipe direction within
     * bounds. Example: at item 1 of 3 with nextState 1 it moves to item 2; at item 0 with any
     * other value it stays. A context that is not a BaseActivity gets a toast with the message
     * instead.
     */
    private void showConfirmDialog(Context context, @StringRes int titleText, @StringRes int messageText, @StringRes int confirmText, @StringRes int cancelText, int nextState, boolean isQuit) {
        if (context instanceof BaseActivity) {
            Dialog dialog = CommonDialog.createTwoButtonDialogWithCancelFlag(context,
                    context.getString(titleText),
                    context.getString(messageText),
                    context.getString(cancelText),
                    new Runnable() {
                        @Override
                        public void run() {
                        }
                    },
                    context.getString(confirmText),
                    new Runnable() {
                        @Override
                        public void run() {
                            if (!canQuitLive()) {
                                return;
                            }
                            final int currentItem = liveViewPager.getCurrentItem();
                            // 直接切换到下一项或上一项
                            if (nextState == 1) {
                                if (currentItem < adapter.getCount() - 1) {
                                    LiveStudioActivity.this.liveViewPager.setCurrentItem(currentItem + 1);
                                }
                            } else {
                                if (currentItem > 0) {
                                    LiveStudioActivity.this.liveViewPager.setCurrentItem(currentItem - 1);
                                }
                            }
                        }
                    }, true);
            new SafeDialog((BaseActivity) context, dialog).showSafely();
        } else {
            ShowUtils.showToast(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(messageText));
        }
    }

    /**
     * Static so the static intentFor can warn before refusing an intent; falls back to a toast
     * outside a BaseActivity.
     */
    private static void showWarnDialog(Context context, @StringRes int titleText, @StringRes int messageText, @StringRes int confirmText) {
        if (context instanceof BaseActivity) {
            Dialog dialog = CommonDialog.createConfirmDialogWithCancelFlag(context,
                    context.getString(titleText),
                    context.getString(messageText),
                    context.getString(confirmText),
                    new Runnable() {
                        @Override public void run() {
                        }
                    }, false);
            new SafeDialog((BaseActivity) context, dialog).showSafely();
        } else {
            ShowUtils.showToast(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(messageText));
        }
    }


    /**
     * Refreshes the views for the new login, shows the widgets again and tells seat components
     * through LiveFunUserLoginEvent.
     */
    private void onLoginSuccess() {
        refreshFragmentState();
        if (studioFragment != null) {
            studioFragment.onWidgetVisibilityChanged(true);
        }
        EventBus.getDefault().post(new LiveFunUserLoginEvent(Boolean.TRUE));
    }

    /**
     * Runs only while no presenter is held. A presenter left in LiveDataManager by
     * shouldSaveRecommendData is reused only when the current live id equals the manager's last
     * live id; otherwise a new one gets request params and any known ids carried over from the
     * previous room. The stored presenter is cleared in both cases, so it is adopted at most once,
     * and the list request starts.
     */
    private void initRecommendPresenter(RecommendLive recommendFirstLive, List<Long> preLiveIds) {
        if (recommendPresenter == null) {
            RecommendLiveListPresenter cached = LiveDataManager.getInstance().getRecommendPresenter();
            long currentLiveId = LivePlayerHelper.getInstance().getLiveId();
            // 若上次保存的recommendPresenter正是当前直播间需要，则使用上次的
            if (cached != null && currentLiveId == LiveDataManager.getInstance().getLastLiveId()) {
                recommendPresenter = cached;
                recommendPresenter.setLifeCycleDestroy(false);
                recommendPresenter.setView(this);
            } else {
                recommendPresenter = new RecommendLiveListPresenter(this, recommendFirstLive);
                // Only an official-activities entry with a first room uses that recommend source;
                // every other entry uses the live-home source.
                if (fromType == LiveFromType.OFFICIAL_ACTIVITIES.getFromType() && recommendFirstLive != null) {
                    recommendPresenter.setRequestParams(programId, LiveRoomRecommendSource.OFFICIAL_ACTIVITIES.getFromSource());
                } else {
                    recommendPresenter.setRequestParams(programId, LiveRoomRecommendSource.LIVE_HOME.getFromSource());
                }
                if (preLiveIds != null && !preLiveIds.isEmpty()) {
                    recommendPresenter.addKnownLiveIds(preLiveIds);
                }
            }
            LiveDataManager.getInstance().setRecommendPresenter(null);
            recommendPresenter.getRecommendLiveList();
        }

    }

    /**
     * Creates the manager if needed, cancels a pending release so it cannot destroy the manager
     * just attached, then marks it visible for the current room and requests activities.
     */
    private void attachActivities() {
        if (activitiesManager == null) {
            initActivitiesManager();
        }

        if (releaseTask != null) {
            ApplicationUtils.mainHandler.removeCallbacks(releaseTask);
        }

        activitiesManager.setActivityVisible(true);
        activitiesManager.setLiveId(LivePlayerHelper.getInstance().getLiveId());
        activitiesManager.onResume(this);
        activitiesManager.requestActivities();
    }

    // 设置一个定时任务，延迟 60 s 后 releaseActivities
    private void scheduleReleaseTask() {
        // Runs only when a manager exists. Any earlier pending release is removed so at most one
        // is queued; onRestart calls unregisterScheduledRelease to cancel it if the user returns
        // within 60000 ms.
        if (activitiesManager != null) {
            activitiesManager.setActivityVisible(false);
            activitiesManager.onPause();

            if (releaseTask != null) {
                ApplicationUtils.mainHandler.removeCallbacks(releaseTask);
            }

            releaseTask = new ReleaseActivitiesTask(this);
            ApplicationUtils.mainHandler.postDelayed(releaseTask, 60 * 1000);
        }
    }

    /**
     * Subscribes to the login, logout and live_state notifications, the shared push topic, the
     * per-user topic only when a user id is set, and EventBus; unregisterListeners undoes each
     * step, and the isRegistered check stops a repeated handleIntent from registering twice.
     */
    private void registerListeners() {
        NotificationCenter.getInstance().addObserver("notifiLoginOk", this);
        NotificationCenter.getInstance().addObserver("notifiLogOutOk", this);
        NotificationCenter.getInstance().addObserver("live_state", this);
        ITNetNewPushConfig.INSTANCE.subscribeTopic2("LIVE_ROMA_TOPIC");
        long userId = LoginUserInfoUtil.getUserId();
        if (userId != 0) {
            ITNetNewPushConfig.INSTANCE.subscribeTopic2("USER_LIVE_ROMA_TOPIC_" + userId);
        }

        // EventBus registration errors are swallowed so room entry continues.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Creates the presenter once and resets it for every room with a fresh start time, so one
     * instance serves all swipes; it is then initialised, asked for main data and handed to the
     * middle fragment together with this activity as listener.
     */
    private void initDataPresenter(long liveId) {
        if (liveDataPresenter == null) {
            liveDataPresenter = new LiveDataPresenter(System.currentTimeMillis(), liveId, LivePlayerHelper
                    .getInstance().getHostId(), 0, this);
        }
        liveDataPresenter.resetValues(System.currentTimeMillis(), liveId,
                LivePlayerHelper.getInstance().getHostId(), 0);
        liveDataPresenter.init(this);
        liveDataPresenter.requestLiveMainData();
        if (studioFragment != null) {
            studioFragment.setDataPresenter(liveDataPresenter);
            studioFragment.setFragmentListener(this);
        }
        // Makes the next onUpdateLive treat the room as newly known and hide the loading view or
        // immersive image.
        firstKnownLive = true;
    }

    /**
     * Runs on an IO thread from loadBundleAsync. Reads entry parameters from the saved bundle when
     * present, else from the intent, then clears shared state and writes them into
     * LivePlayerHelper. If the stored live id differs from the target, the old room is reported
     * with entry type 3 when non-zero, taken offline and its channel left. A joined channel for
     * another room also destroys the player. Last it registers listeners and queues a web popup
     * for any sub action.
     */
    private void handleIntent(Bundle savedInstanceState) {
        long radioId = 0;
        long userId = 0;
        long toUid = 0;
        String beforeText = null;
        String afterText = null;
        boolean isHomeTopMatch = false;
        long guestId = 0;
        String subAction = null;

        LiveEngineManager.INSTANCE.initEngine(false);
        // Clears permissions, statuses and fun-mode data before any new values are read, so
        // nothing from the previous room survives the entry.
        resetLiveStates();

        if (savedInstanceState != null) {
            programId = savedInstanceState.getLong(KEY_LIVE_ID, 0);
            radioId = savedInstanceState.getLong(KEY_RADIO_ID, 0);
            userId = savedInstanceState.getLong(KEY_USER_ID, 0);
            toUid = savedInstanceState.getLong(KEY_TARGET_GUEST_UID, 0);
            beforeText = savedInstanceState.getString(KEY_APPLY_SEAT_BEFORE_TEXT, "");
            afterText = savedInstanceState.getString(KEY_APPLY_SEAT_AFTER_TEXT, "");
            guestId = savedInstanceState.getLong(KEY_FOLLOW_TARGET_USERID, 0);
            isHomeTopMatch = savedInstanceState.getBoolean(KEY_HOME_TOP_MATCH, false);
            joinedMoreGameRoom = savedInstanceState.getBoolean(KEY_IS_JOINED_MORE_GAME_ROOM, false);
            enterTime = savedInstanceState.getLong(KEY_IN_TIME, System.currentTimeMillis());
            fromType = savedInstanceState.getInt(KEY_FROM_TYPE, 0);
            subAction = savedInstanceState.getString("key_sub_action", "");
            selectProductId = savedInstanceState.getLong(KEY_SELECT_PRODUCT_ID, 0);
            selectGroupId = savedInstanceState.getLong(KEY_SELECT_GROUP_ID, 0);
            selectReceiver = savedInstanceState.getBoolean(KEY_IS_SELECT_RECEIVER, false);
            applyMicPending = savedInstanceState.getBoolean(KEY_APPLY_MIC, false);
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                programId = getIntent().getLongExtra(KEY_LIVE_ID, 0);
                radioId = getIntent().getLongExtra(KEY_RADIO_ID, 0);
                userId = getIntent().getLongExtra(KEY_USER_ID, 0);
                toUid = getIntent().getLongExtra(KEY_TARGET_GUEST_UID, 0);
                beforeText = getIntent().getStringExtra(KEY_APPLY_SEAT_BEFORE_TEXT);
                afterText = getIntent().getStringExtra(KEY_APPLY_SEAT_AFTER_TEXT);
                guestId = getIntent().getLongExtra(KEY_FOLLOW_TARGET_USERID, 0);
                isHomeTopMatch = getIntent().getBooleanExtra(KEY_HOME_TOP_MATCH, false);
                joinedMoreGameRoom = getIntent().getBooleanExtra(KEY_IS_JOINED_MORE_GAME_ROOM, false);
                enterTime = getIntent().getLongExtra(KEY_IN_TIME, System.currentTimeMillis());
                fromType = intent.getIntExtra(KEY_FROM_TYPE, 0);
                subAction = intent.getStringExtra("key_sub_action");
                selectProductId = intent.getLongExtra(KEY_SELECT_PRODUCT_ID, 0);
                selectGroupId = intent.getLongExtra(KEY_SELECT_GROUP_ID, 0);
                selectReceiver = intent.getBooleanExtra(KEY_IS_SELECT_RECEIVER, false);
                applyMicPending = intent.getBooleanExtra(KEY_APPLY_MIC, false);
            }
        }

        FunModeManager.getInstance().clearAllData();
        // Compared before setLiveId below; afterwards getLiveId would already return the target
        // and the old room could not be taken offline.
        if (getLiveId() != programId) {
            // 清理之前的直播间
            if (getLiveId() != 0) {
                report(false, true, "3");
            }
            LiveDataManager.getInstance().liveDataOffLive(getLiveId());
            LiveEngineManager.INSTANCE.leaveChannel();
        }

        if (programId != 0 && LiveEngineManager.INSTANCE.isChannelJoined()) {
            if (programId != ModuleServiceUtil.LiveService.livePlayerService.getLiveId()) {
                ModuleServiceUtil.LiveService.livePlayerService.destroyLivePlayer(false);
            }
        }

        LivePlayerHelper.getInstance().setJoined(false);

        LivePlayerHelper.getInstance().setLiveId(programId);
        LivePlayerHelper.getInstance().setHostId(radioId);
        LivePlayerHelper.getInstance().setHostId(userId);
        LivePlayerHelper.getInstance().setFollowTargetUserId(guestId);
        LivePlayerHelper.getInstance().setHomeTopMatch(isHomeTopMatch);
        LivePlayerHelper.getInstance().setFromType(fromType);
        LivePlayerHelper.getInstance().setPageCreated(false);
        LivePlayerHelper.getInstance().setTargetGuestUid(toUid);
        Logz.i("陪陪分发 => 进入直播间，保存陪陪Uid：" + toUid);

        LivePlayerHelper.getInstance().setApplySeatBeforeText(beforeText);
        LivePlayerHelper.getInstance().setApplySeatAfterText(afterText);

        FunModeManager.getInstance().switchLive(programId);
        // Removes every fragment from the fragment manager before setupViewPager builds new pages.
        ActivityFragmentUtils.removeAllFragments(getSupportFragmentManager());
        registerListeners();

        if (!LiveHomeExposureUtil.isExposed()) {
            LiveHomeExposureUtil.updateSourceDefault("", "");
        }
        LiveCobuber.INSTANCE.resetLiveMode();
        // 有网页弹窗动作时加入弹窗队列
        if (!TextUtils.isEmpty(subAction)) {
            // The web popup waits 1000 ms at normal priority in the shared popup queue.
            BasePopupTask task = new LiveWebPopupTask(Long.valueOf(programId), subAction, null);
            task.setPriority(LivePopupPriority.INSTANCE.getNormalPriority());
            task.delayTime(1000L);
            PopupTaskManager.INSTANCE.addPopupTask(task);
        }
    }

    /**
     * Destroys the activities web view and attaches again so activities are requested for the new
     * fun-mode state.
     */
    private void refreshActivitiesForFunMode() {
        resetActivitiesManager();
        attachActivities();
    }

    /**
     * Queues a high-priority gift-panel popup when a product id above 0 or a non-zero group id was
     * requested, passing the current receiver only if selectReceiver is set, and an apply-mic
     * popup when asked. Fields are cleared after queuing, so repeated calls from
     * onUpdateFirstFunMode or onNewIntent queue each request once.
     */
    private void showPendingPopups() {
        if (selectProductId > 0 || selectGroupId != 0) {
            long receiverId = selectReceiver ? LivePlayerHelper.getInstance().getReceiverId() : 0L;
            BasePopupTask task = new LiveShowGiftPanelEventTask(programId, selectGroupId, selectProductId, receiverId);
            task.setPriority(LivePopupPriority.INSTANCE.getHighPriority());
            PopupTaskManager.INSTANCE.addPopupTask(task);
            selectProductId = 0;
            selectGroupId = 0;
            selectReceiver = false;
        }
        if (applyMicPending) {
            LiveAutoApplyMicTask micTask = new LiveAutoApplyMicTask(programId);
            PopupTaskManager.INSTANCE.addPopupTask(micTask);
            applyMicPending = false;
        }
    }

    /**
     * Resets shared singletons for a swipe to another room; ids of 0 or below, or equal to the
     * current live id, are ignored. liveDataOffLive reads getLiveId and therefore runs before
     * setLiveId stores the new id. Local flags are reset so the new room behaves like a fresh
     * entry: funModeState 0 forces an activities refresh, fragmentState 0 lets the next state
     * apply, and bgEffectApplied false lets cached backgrounds apply again.
     */
    private void switchLiveRoom(final long liveId) {
        if (liveId <= 0 || liveId == LivePlayerHelper.getInstance().getLiveId()) {
            return;
        }
        setNetErrVisible(false);
        LiveEngineManager.INSTANCE.switchLive();

        FunModeManager.getInstance().exitFunMode();
        FunModeManager.getInstance().clearAllData();
        LiveDataManager.getInstance().liveDataOffLive(getLiveId());

        FunModeManager.getInstance().clearAllData();

        LiveEngineManager.INSTANCE.leaveChannel();

        LiveUserCache.getInstance().clear();

        FunModeManager.getInstance().setChatJoined(false);
        FunModeManager.getInstance().setGuessRoom(false);
        LiveFunGuestJoinCallManager.getInstance().reset();
        LivePlayerHelper.getInstance().setPrevLiveId(0L);
        LivePlayerHelper.getInstance().setJoinTime(0L);

        LivePlayerHelper.getInstance().setFromType(0);
        LivePlayerHelper.getInstance().setJoined(false);
        LivePlayerHelper.getInstance().setLiveId(liveId);
        LivePlayerHelper.getInstance().setEntered(false);
        FunModeManager.getInstance().switchLive(liveId);
        if (activitiesManager != null) {
            activitiesManager.setLiveId(liveId);
        }
        funModeState = 0;
        fragmentState = 0;
        hasLiveStarted = false;
        bgEffectApplied = false;
        // clear popups associated with the previous live room
        PopupTaskManager.INSTANCE.removeWaitTasksOfClass(LiveShowGiftPanelEventTask.class);
        PopupTaskManager.INSTANCE.removeWaitTasksOfClass(LiveAutoApplyMicTask.class);
    }

    /**
     * Posted 3000 ms after a live_state update with state 1 and skipped unless resumed. The
     * mobile-data banner appears only when on mobile, a disconnect was recorded and the
     * network_switch preference is true; clearing the disconnect flag stops it from showing again
     * until the next disconnect. On wifi the fragment's isLiveStarted is set false.
     */
    private void checkNetworkSwitch() {
        if (!isResume) {
            return;
        }
        SharedPreferences preferences = ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(), Context.MODE_PRIVATE);
        if (ConnectivityUtils.isMobile(this) && NetWorkChangeListener.Companion.getWasDisconnected()
                && preferences.getBoolean(ACTION_NETWORK_SWITCH, false)) {
            inflateTopMessage();
            screenTopMessageView.showMessageResources(R.string.screen_top_message_using_mobile, R.string.screen_top_message_button);
            screenTopMessageView.show();
            messageState = 0;
            NetWorkChangeListener.Companion.setWasDisconnected(false);
        }
        if ("wifi".equals(ConnectivityUtils.getNetworkType(this))) {
            if (studioFragment != null) {
                studioFragment.isLiveStarted = false;
            }
        }
    }

    /**
     * Uses resetForNewLive without an intent, so the host id becomes 0 and the entry time is now.
     */
    private void jumpToLive(long liveId) {
        resetForNewLive(null, liveId, 0, 0,
                "", "",
                "");
    }

    /**
     * Follows the host of the current room, or opens login, with isFromPlaying false, which
     * selects login request code 4099.
     */
    private boolean subscribeOrLogin(boolean first, boolean shouldShowSnackbar) {
        return subscribeLive(first, false, true,
                shouldShowSnackbar, 0);
    }

    /**
     * Builds a LiveProperty with state -1 from a cached room whose state is -1 or -2, copying id,
     * name, listener count and times; returns null when the room is not cached or in another
     * state. enterLiveRoom hands it to removeLives for the room being left.
     */
    private LiveProperty getFinishedLiveProperty(long liveId) {
        Live oldLive = LiveCache.getInstance().getLive(liveId);
        if (oldLive != null && (oldLive.state == -1 || oldLive.state == -2)) {
            LiveProperty oldProperty = new LiveProperty();
            oldProperty.state = -1;
            oldProperty.id = oldLive.id;
            oldProperty.name = oldLive.name;
            oldProperty.totalListeners = oldLive.totalListeners;
            oldProperty.endTime = oldLive.endTime;
            oldProperty.startTime = oldLive.startTime;
            return oldProperty;
        }
        return null;
    }

    /**
     * Picks the follow target: targetId when above 0, else the cached room's jockey, else the host
     * id; a target of 0 does nothing. A logged-in user follows at once and a server event with
     * liveId and tgtUid is sent; otherwise login opens for a result.
     */
    private boolean subscribeLive(boolean first, boolean isFromPlaying, boolean followJockey,
                                  boolean shouldShowSnackbar, long targetId) {
        if (targetId <= 0) {
            // targetId 无效时关注当前直播间的主播
            Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
            if (live == null) {
                followUserId = LivePlayerHelper.getInstance().getHostId();
            } else {
                followUserId = live.jockey;
            }
        } else {
            followUserId = targetId;
        }
        if (followUserId == 0) {
            return false;
        }
        if (LoginUserInfoUtil.isLoggedIn()) {
            followUser(followUserId, first);
            JSONObject params = new JSONObject();
            try {
                params.put("liveId", LivePlayerHelper.getInstance().getLiveId());
                params.put("tgtUid", followUserId);
                ServerEventReportManager.INSTANCE.reportEvent(new UserAppEvent(1, params.toString()), true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Request code: 4099 when not from playing, otherwise 4100 when following the jockey
            // and 4101 when not. Example: isFromPlaying true and followJockey false gives 4101;
            // the result reaches the fragment through onActivityResult.
            ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(
                    this, isFromPlaying ? followJockey ? 4100 : 4101 : 4099);
        }

        return false;
    }

    /**
     * Rebuilds pager items and the recommend presenter through setupViewPager, passing on the ids
     * already known from the previous room.
     */
    private void onRecommendListLoaded(boolean upDataFinish, List<Long> preLiveIds) {
        setupViewPager(preLiveIds);
    }

    /**
     * Clears room, group and channel permissions and statuses, fun-mode data and the user cache.
     * Prev live id and join time become -1 here, while switchLiveRoom sets them to 0.
     */
    private void resetLiveStates() {
        PermissionManager.getInstance().getRoomPermissions().clear();
        PermissionManager.getInstance().getGroupPermissions().clear();
        PermissionManager.getInstance().getChannelPermissions().clear();
        StatusManager.getInstance().getRoomStatus().clear();
        StatusManager.getInstance().getGroupStatus().clear();
        StatusManager.getInstance().getChannelStatus().clear();
        FunModeManager.getInstance().exitFunMode();
        FunModeManager.getInstance().clearAllData();
        FunModeManager.getInstance().resetVoiceState();
        LiveUserCache.getInstance().clear();
        LivePlayerHelper.getInstance().setPrevLiveId(-1L);
        LivePlayerHelper.getInstance().setJoinTime(-1L);

        FunModeManager.getInstance().setChatJoined(false);
        FunModeManager.getInstance().setGuessRoom(false);

        LiveFunGuestJoinCallManager.getInstance().reset();

    }

    private void renderUpData(RecommendLive recommendUpLive) {
        final LoadingFragment loadingFragment = (LoadingFragment) adapter.getFragments().get(adapter.getItemId(0));
    }

    private void renderDownData(final RecommendLive recommendDownLive) {
        final LoadingFragment loadingFragment = (LoadingFragment) adapter.getFragments().get(adapter.getItemId(2));
    }

    /**
     * Marks the room source as a slide, resets the live mode for statistics and, when the
     * presenter exists, points the middle fragment at the new id before enterLiveRoom binds the
     * rest.
     */
    private void onSlideToLive(long liveId) {
        LiveHomeExposureUtil.updateSourceDefault("", "slide");
        LiveCobuber.INSTANCE.resetLiveMode();
        LiveStudioFragment fragment = findStudioFragment();
        studioFragment = fragment;
        if (fragment != null && recommendPresenter != null) {
            fragment.setLiveId(liveId);
        }
    }

    /**
     * Resets the middle fragment to show the room's cover, or an empty cover when recommend is
     * null, and calls the listener once the blur is ready; the exit of the current room is
     * reported with entry type 2 on a background thread.
     */
    private void showLoadingWithCover(boolean isLive, RecommendLive recommend, LoadingViewHelper.OnLoadImageBlurListener listener) {
        String cover = recommend != null ? recommend.cover : "";
        if (studioFragment == null) {
            studioFragment = findStudioFragment();
        }
        if (studioFragment != null) {
            studioFragment.resetLiveRoom(isLive, cover, listener);
        }
        // 上报离开直播间统计
        ThreadExecutor.BACKGROUND.execute(new Runnable() {
            @Override
            public void run() {
                report(false, false, "2");
            }
        });
    }

    /**
     * Inflates the stub once and reuses screenTopMessageView afterwards; it must run before that
     * field is used, as checkNetworkSwitch does.
     */
    private void inflateTopMessage() {
        if (screenTopMessageView == null) {
            ((ViewStub) findViewById(R.id.view_stub_screen_top_message_view)).inflate();
            screenTopMessageView = (ScreenTopMessageView) findViewById(R.id.screen_top_message_view);
            screenTopMessageView.setOnScreenTopMessage(this);
        }
    }

    /**
     * Observable.just emits at once, and observeOn(Schedulers.io()) moves the map step and so
     * handleIntent to an IO thread; the second observeOn returns the result to the main thread,
     * where setupViewPager builds the pages. The Disposable is kept so onDestroy can drop a result
     * that arrives after the activity is gone. Work in onCreate after this call may run before
     * handleIntent has stored the live id.
     */
    private void loadBundleAsync(Bundle bundle) {
        // handleIntent 放到后台线程执行，完成后回到主线程初始化页面
        Observable.just(1)
                .observeOn(Schedulers.io())
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(Integer integer) throws Exception {
                        handleIntent(bundle);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        LiveStudioActivity.this.disposable = disposable;
                    }

                    @Override
                    public void onSuccess(Boolean b) {
                        onRecommendListLoaded(true, null);
                    }
                });
    }

    /**
     * Both view models are scoped to this activity; requestLatestLive and followUser do nothing
     * until they exist.
     */
    private void initViewModels() {
        latestLiveViewModel = VMFramentExtKt.getModels(this, LiveUserLatestLiveViewModel.class);
        userInfoViewModel = VMFramentExtKt.getModels(this, FollowViewModel.class);
    }

    /**
     * Builds the three items (placeholder -1, current room, placeholder -2) and, on the first call
     * only, finds the pager, adds the page listener, sets the adapter and wires the swipe-cancel
     * dialogs. When a live id is already known the pager is reset to the middle page at once; the
     * recommend presenter is created last, so the pages exist before its callbacks arrive.
     */
    private void setupViewPager(List<Long> preLiveIds) {
        RecommendLive recommendUpLive = new RecommendLive();
        recommendUpLive.liveId = LEFT_UNIQUE_ID;
        RecommendLive recommendDownLive = new RecommendLive();
        recommendDownLive.liveId = RIGHT_UNIQUE_ID;

        RecommendLive recommendFirstLive = new RecommendLive();
        recommendFirstLive.liveId = LivePlayerHelper.getInstance().getLiveId();
        recommendFirstLive.isAutoJoin = joinedMoreGameRoom;

        List<RecommendLive> liveItems = new ArrayList<>();
        liveItems.add(recommendUpLive);
        liveItems.add(recommendFirstLive);
        liveItems.add(recommendDownLive);

        if (adapter == null) {
            adapter = new LiveViewPagerAdapter(getSupportFragmentManager());
        }

        if (liveViewPager == null) {

            liveViewPager = findViewById(R.id.live_viewpager);
            liveViewPager.addOnPageChangeListener(pageChangeListener);
            // A limit of 5 is above the three pages, so the pager keeps every page fragment while
            // swiping.
            liveViewPager.setOffscreenPageLimit(5);
            liveViewPager.setAdapter(adapter);
            // While the immersive transition image is visible sliding stays off;
            // hideImmersiveImage turns it on again.
            if (immersiveImage != null && immersiveImage.getVisibility() == View.VISIBLE) {
                // 沉浸式过渡图显示期间禁止滑动
                liveViewPager.setCanSlide(false);
            } else {
                liveViewPager.setCanSlide(LiveConfigDataManager.getInstance().getRoomSlideSwitch());
            }
            liveViewPager.setOnTouchEvent(new LiveViewPager.onTouchEvent() {
                @Override
                public void onActionCancel(int direction, final int curState) {
                    // curState picks the dialog text: 1 or 2 for a call, 3 for a channel and 4 for
                    // a carousel room; other values show nothing. direction is passed on as the
                    // page to move to after confirming.
                    if (curState == 1 || curState == 2) {
                        showConfirmDialog(LiveStudioActivity.this, R.string.warm_tips, R.string.live_call_can_not_slide, R.string.exit,
                                R.string.cancel, direction, false);
                    } else if (curState == 3) {
                        showConfirmDialog(LiveStudioActivity.this, R.string.channel_live_channel_cancel_title, R.string.channel_live_channel_cancel_msg, R.string.channel_live_dialog_sure,
                                R.string.channel_live_dialog_cancel, direction, true);
                    } else if (curState == 4) {
                        showConfirmDialog(LiveStudioActivity.this, R.string.carouselRoom_cancel_title, R.string.carouselRoom_cancel_sub_title, R.string.channel_live_dialog_sure,
                                R.string.channel_live_dialog_cancel, direction, true);
                    }
                }
            });
        }
        if (adapter != null) {
                adapter.setItems(liveItems);
        }
        if (LivePlayerHelper.getInstance().getLiveId() != 0) {
            switchToRecommendAfter();
        }
        initRecommendPresenter(recommendFirstLive, preLiveIds);
    }

    /**
     * Asks the room game platform contract for this activity whether leaving the room is allowed.
     */
    private boolean canQuitLive() {
        return ((RoomGamePlatformServiceDelegate) RoomGamePlatformService.instance.getActivityContract(this)).canQuiteLive();
    }

    /**
     * From the home immersive entry with a cached bitmap, the bitmap is shown as the transition
     * image; otherwise fromImmersive is cleared and the loading view shown. When offline at this
     * moment the chosen view is hidden at once, firstKnownLive is cleared so onUpdateLive does not
     * hide it again, and the network-error view is shown. The error view's retry button also calls
     * this method.
     */
    private void setupImmersiveEntry() {
        firstKnownLive = true;
        // 从首页沉浸式进入且有过渡图时展示过渡图，否则展示加载动画
        if (fromImmersive && LiveHomeImmersiveManager.INSTANCE.getCachedBitmap() != null) {
            immersiveImage = findViewById(R.id.ivImmersiveTransitionView);
            immersiveImage.setVisibility(View.VISIBLE);
            LiveHomeImmersiveManager instance = LiveHomeImmersiveManager.INSTANCE;
            immersiveImage.setImageBitmap(instance.getCachedBitmap());
        } else {
            fromImmersive = false;
            showLoading();
        }

        // 加载数据阶段断网时显示断网界面
        if (!ConnectivityUtils.isConnect(ApplicationContext.getAppContext())) {
            firstKnownLive = false;
            if (fromImmersive) {
                hideImmersiveImage();
            } else {
                hideLoading();
            }
            setNetErrVisible(true);
        }
    }

    /**
     * The error view is inflated lazily only when it is to be shown; hiding it before inflation is
     * a no-op. The retry button reruns the entry setup, then requests main data when a live id is
     * known and the recommend list when it is not.
     */
    private void setNetErrVisible(boolean visible) {
        if (netErrView == null) {
            if (!visible) {
                return;
            }
            if (netErrViewStub == null) {
                netErrViewStub = findViewById(R.id.live_viewstub_live_net_err);
            }
            netErrView = netErrViewStub.inflate();
            PPEmptyView emptyView = netErrView.findViewById(R.id.ppEmptyView);
            emptyView.setOnBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CobraClickReport.startTrace(v);
                    setNetErrVisible(false);
                    setupImmersiveEntry();
                    // 手动点击刷新，需要判断是否有直播间Id
                    if (LivePlayerHelper.getInstance().getLiveId() != 0) {
                        if (liveDataPresenter != null) {
                            liveDataPresenter.requestLiveMainData();
                        }
                    } else {
                        // 需要重新加载推荐数据
                        if (recommendPresenter != null) {
                            recommendPresenter.getRecommendLiveList();
                        }
                    }
                    CobraClickReport.reportSafely(0);
                }
            });
        }
        netErrView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Static exit report for the room held in LivePlayerHelper. The stay is now minus a start: the
     * last match time for a match entry, otherwise the static enterTime. Example: enterTime 10000
     * ms and now 70000 ms give 60000 ms. Subscription exits send one event; other exits also
     * report to home statistics with seat duration and position, then reset the seat duration, but
     * only when the room is cached. liveState is -1 for an uncached room.
     */
    public static void reportOnExit(Context context, boolean onSubscribe, boolean tierMatchEnter, String
            entryType) {
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        int liveState = -1;
        if (live != null) {
            liveState = live.state;
        }
        // 非匹配入场，离场时间：退房时间 - 入房时间
        // 匹配入场，离场时间：退房时间 - 最后一次匹配的时间
        long exitTime = tierMatchEnter ? LiveDataManager.getInstance().getMatchTime() : enterTime;
        if (onSubscribe) {
            CobubEventUtils.reportLiveStatusDuration(context, "EVENT_LIVE_SUBSCRIBE_QUIT", LivePlayerHelper.getInstance().getLiveId(),
                    System.currentTimeMillis() - exitTime, liveState, LivePlayerHelper.getInstance().getHostId(), 1);
        } else {
            CobubEventUtils.reportLiveDurationEvent(context, "EVENT_LIVE_QUIT", LivePlayerHelper.getInstance().getLiveId(),
                    LivePlayerHelper.getInstance().getHostId(), System.currentTimeMillis() - exitTime, liveState, 1, 1);
            if (live != null) {
                if (live.state == -1) {
                    // A cached room in state -1 overrides the caller's entry type with 3 for both
                    // reports below.
                    entryType = "3";
                }
                LiveHomeCobuber.INSTANCE.reportExit(live.name, LivePlayerHelper.getInstance().getHostId(), LivePlayerHelper.getInstance().getLiveId(),
                        entryType, FunSeatDurattionManager.INSTANCE.getTotalDuration(),
                        System.currentTimeMillis() - exitTime,
                        FunSeatManager.INSTANCE.findSeatPosition(LoginUserInfoUtil.getUserId()), "");
                LiveListenerDurationTask.INSTANCE.reportDuration(entryType, false);
                FunSeatDurattionManager.INSTANCE.reset();
            }
        }
    }

    /**
     * Shortest entry point: no user id, no source and no sub action.
     */
    public static void start(Context context, long liveId) {
        start(context, liveId, 0L);
    }

    /**
     * 自动申请麦位
     */
    public static void startAndApplyMic(Context context, long liveId, long toUid) {
        // 重置路由数据
        mTaskId = 0;
        // KEY_APPLY_MIC makes handleIntent or onNewIntent set applyMicPending, which
        // showPendingPopups turns into an auto apply-mic task.
        Intent intent = intentFor(context, liveId);
        if (intent != null) {
            intent.putExtra(KEY_FOLLOW_TARGET_USERID, toUid);
            intent.putExtra(KEY_APPLY_MIC, true);
            LiveUtils.startLiveIntent(context, intent);
        }
    }

    public static void startFromHomeMatch(Context context, long liveId, long toUid, boolean isFromHomeTopMatch, String subAction) {
        // 重置路由数据
        mTaskId = 0;
        // The home-match flag goes to LivePlayerHelper in handleIntent, and the sub action queues
        // a delayed web popup.
        Intent intent = intentFor(context, liveId);
        if (intent != null) {
            intent.putExtra(KEY_FOLLOW_TARGET_USERID, toUid);
            intent.putExtra(KEY_HOME_TOP_MATCH, isFromHomeTopMatch);
            intent.putExtra("key_sub_action", subAction);
            LiveUtils.startLiveIntent(context, intent);
        }
    }

    /**
     * 从首页进入直播间，传入ToUid
     */
    public static void startFromHomePage(Context context, long liveId, long toUid, String subAction) {
        // 重置路由数据
        mTaskId = 0;
        // toUid is sent as the follow target, not as the target guest uid.
        Intent intent = intentFor(context, liveId);
        if (intent != null) {
            intent.putExtra(KEY_FOLLOW_TARGET_USERID, toUid);
            intent.putExtra("key_sub_action", subAction);
            LiveUtils.startLiveIntent(context, intent);
        }
    }

    public static void startFromImmersive(Context context, long liveId) {
        // 重置路由数据
        mTaskId = 0;
        // KEY_FROM_IMMERSIVE makes onCreate skip the enter animation and show the cached home
        // bitmap as the transition image.
        Intent intent = intentFor(context, liveId);
        if (intent != null) {
            intent.putExtra(KEY_FROM_IMMERSIVE, true);
            LiveUtils.startLiveIntent(context, intent);
        }
    }

    public static void start(Context context, long liveId, long antiToXjUid) {
        start(context, liveId, antiToXjUid, 0, "");
    }

    public static void start(Context context, long liveId, long antiToXjUid, int fromSource, String subAction) {
        // 重置路由数据
        mTaskId = 0;
        // fromSource becomes KEY_FROM_TYPE, which selects the recommend source and is stored in
        // LivePlayerHelper.
        Intent intent = intentFor(context, liveId, antiToXjUid);
        if (intent != null) {
            intent.putExtra(KEY_FROM_TYPE, fromSource);
            intent.putExtra("key_sub_action", subAction);
            LiveUtils.startLiveIntent(context, intent);
        }
    }

    /**
     * @param antiToXjUid            关注目标用户uid
     * @param selectedProductId      预选的礼物 ID
     * @param selectedGroupId        预选的礼物分组 ID
     * @param selectedIsReceiverMode 是否选中收礼人
     */
    public static void start(Context context, long liveId, long antiToXjUid,
                             long selectedProductId, long selectedGroupId, boolean selectedIsReceiverMode) {
        // 重置路由数据
        mTaskId = 0;
        // The preselected gift fields are stored by handleIntent or onNewIntent and turned into
        // one gift-panel popup by showPendingPopups.
        Intent intent = intentFor(context, liveId);
        if (intent != null) {
            intent.putExtra(KEY_FOLLOW_TARGET_USERID, antiToXjUid);
            intent.putExtra(KEY_SELECT_PRODUCT_ID, selectedProductId);
            intent.putExtra(KEY_SELECT_GROUP_ID, selectedGroupId);
            intent.putExtra(KEY_IS_SELECT_RECEIVER, selectedIsReceiverMode);
            LiveUtils.startLiveIntent(context, intent);
        }
    }

    @Deprecated
    public static Intent intentFor(Context context, long liveId) {
        return intentFor(context, liveId, 0L);
    }

    @Deprecated
    public static Intent intentFor(Context context, long liveId, long userId) {
        return intentFor(context, liveId, userId, 0L, null, null, null, false);
    }

    /**
     * Builds a single-top intent, so when this activity is already at the top of its task Android
     * delivers it to onNewIntent instead of creating a new instance. Returns null, after a dialog
     * or toast, when the user is on mic in another room, is in a carousel, has their own live
     * engine active, or is in a voice call; each static start helper checks for null before
     * launching.
     */
    @Deprecated
    public static Intent intentFor(Context context, long liveId, long userId, long toUid, String beforeText,
                                   String afterText, String interactiveGuestSource,
                                   boolean isJoinedMoreGameRoom) {
        IntentBuilder builder = new IntentBuilder(context, LiveStudioActivity.class);
        builder.withFlag(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (liveId > 0) {
            // A cached entry for a room that is neither the last nor the current one is removed so
            // the entry starts from fresh data.
            if (LiveDataManager.getInstance().getLastLiveId() != liveId && LivePlayerHelper.getInstance().getLiveId() != liveId) {
                LiveCache.getInstance().remove(liveId);
            }
            builder.withExtra(KEY_LIVE_ID, liveId);
        }
        builder.withExtra(KEY_USER_ID, userId);
        builder.withExtra(KEY_IN_TIME, System.currentTimeMillis());
        builder.withExtra(KEY_TARGET_GUEST_UID, toUid);
        builder.withExtra(KEY_APPLY_SEAT_BEFORE_TEXT, beforeText);
        builder.withExtra(KEY_APPLY_SEAT_AFTER_TEXT, afterText);
        builder.withExtra(KEY_INTERACTIVE_GUEST_SOURCE, interactiveGuestSource);
        builder.withExtra(KEY_IS_JOINED_MORE_GAME_ROOM, isJoinedMoreGameRoom);

        // Re-entering the room the user is on mic in is still allowed; only another room is
        // refused.
        if (FunModeManager.getInstance().isUserOnMic(LivePlayerHelper.getInstance().getLiveId())
                && LivePlayerHelper.getInstance().getLiveId() != liveId) {
            showWarnDialog(context, R.string.warm_tips, R.string.live_call_cant_not_enter_others_fun_online, R.string.confirm_another);
            return null;
        }

        // Unlike the on-mic check, a carousel seat refuses entry to any room, including the
        // current one.
        if (FunModeManager.getInstance().isSelfInCarousel(LivePlayerHelper.getInstance().getLiveId())) {
            if (context instanceof BaseActivity) {
                Dialog dialog = CommonDialog.createConfirmDialogWithCancelFlag(context,
                        context.getString(R.string.warm_tips),
                        context.getString(R.string.living_not_support_enter_live),
                        context.getString(R.string.confirm_another),
                        new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, false);
                new SafeDialog((BaseActivity) context, dialog).showSafely();
            } else {
                ShowUtils.showToast(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(R.string.living_not_support_enter_live));
                return null;
            }
            return null;
        }
        // The dialog's confirm action opens the user's own live studio for the current live id
        // instead of the requested room.
        if (LiveEngineManager.INSTANCE.isMyLiveEngineActive()) {
            if (context instanceof BaseActivity) {
                DialogExtKt.showCommonDialog((BaseActivity) context,
                        context.getString(R.string.warm_tips),
                        context.getString(R.string.living_not_support_enter_live_opt),
                        context.getString(R.string.confirm_another),
                        context.getString(R.string.cancel), new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                long liveId = LivePlayerHelper.getInstance().getLiveId();
                                MyLiveStudioActivity.startNormal(context, liveId);
                                return null;
                            }
                        }, null, true);
            } else {
                ShowUtils.showToast(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(R.string.living_not_support_enter_live));
                return null;
            }
            return null;
        }

        if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCalling(false)) {
            ShowUtils.showToast(ApplicationContext.getAppContext(), PPResUtil.getString4(com.dorvinia.cylavik.common.R.string.base_voice_call_not_enter_room_tips));
            return null;
        }

        return builder.build();
    }

    /**
     * Acts on the first prompt only and returns false for later ones. The action JSON is parsed
     * with the message as default text; action type 42 opens login, sets shouldLogin so exit
     * reports are skipped, and closes the room, while any other prompt is posted and closes the
     * room when done. Parse errors are logged and still count as handled.
     */
    private boolean handlePrompt(LZModelsPtlbuf.Prompt prompt) {
        if (isPrompted) return false;
        isPrompted = true;
        String msg = prompt.hasMsg() ? prompt.getMsg() : "";
        Action act = null;
        try {
            if (prompt.hasAction()) {
                String actStr = prompt.getAction();
                if (!TextUtils.isEmpty(actStr)) {
                    JSONObject json = new JSONObject(actStr);
                    act = Action.parseJson(json, TextUtils.isEmpty(msg) ? "" : msg);
                }
            }
            if (act != null && act.type == 42) {
                ModuleServiceUtil.LoginService.loginModuleService.toLogin(this);
                shouldLogin = true;
                closeRoom();
            } else {
                PromptUtil.getInstance().postPrompt(null, prompt, this, new Runnable() {
                    @Override public void run() {
                        closeRoom();
                    }
                });
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        return true;
    }

    /**
     * Sets closing first so live updates stop changing fragmentState. With an attached fragment
     * the fragment runs its own exit flow; otherwise the room data is taken offline, the activity
     * finished and the player and channel state cleared here.
     */
    private void closeRoom() {
        closing = true;
        if (studioFragment != null && studioFragment.isAdded()) {
            studioFragment.exitLiveRoom(this, false, "action关闭");
        } else {
            LiveDataManager.getInstance().liveDataOffLive(getLiveId());
            finish();
            LivePlayerHelper.getInstance().setJoined(false);
            LivePlayerHelper.getInstance().setLiveId(0L);
            LiveEngineManager.INSTANCE.leaveChannel();
            LiveCache.getInstance().remove(getLiveId());
        }
    }

    /**
     * 点击订阅
     */
    private void subscribeFromPreview() {
        // Follows the current host or opens login, then sets the static LiveSubscribeSuccessEvent
        // defaults to type 3 with the snackbar enabled.
        subscribeOrLogin(true, true);
        LiveSubscribeSuccessEvent.defaultType = 3;
        LiveSubscribeSuccessEvent.defaultEnabled = true;
    }

    /**
     * Tears down the current room in place when an intent or event targets another room: destroys
     * the player and fragment, takes data offline and leaves the channel before writing the new
     * ids. Ids already known to the old recommend presenter are copied before it is destroyed and
     * handed to setupViewPager so the new list can skip them. Without an intent the host id is 0
     * and the entry time is now; with one they come from its extras.
     */
    private void resetForNewLive(Intent intent, long liveId, long userId, long toUid,
                                 String beforeText, String afterText, String interactiveGuestSource) {
        setNetErrVisible(false);
        ModuleServiceUtil.LiveService.livePlayerService.destroyLivePlayer(false);

        if (studioFragment != null) {
            studioFragment.onDestroy();
        }

        // Runs before setLiveId below so the room taken offline is the old one.
        LiveDataManager.getInstance().liveDataOffLive(getLiveId());
        FunModeManager.getInstance().clearAllData();
        LiveEngineManager.INSTANCE.leaveChannel();

        LiveUserCache.getInstance().clear();
        FunModeManager.getInstance().setChatJoined(false);
        FunModeManager.getInstance().setGuessRoom(false);
        LiveEngineManager.INSTANCE.resetState();
        LiveFunGuestJoinCallManager.getInstance().reset();

        studioFragment = null;

        LivePKHelper.INSTANCE.resetRound(1);
        LivePlayerHelper.getInstance().setHostId(userId);
        LivePlayerHelper.getInstance().setTargetGuestUid(toUid);
        LivePlayerHelper.getInstance().setApplySeatBeforeText(beforeText);
        LivePlayerHelper.getInstance().setApplySeatAfterText(afterText);
        LivePlayerHelper.getInstance().setJoined(false);
        LivePlayerHelper.getInstance().setFromType(0);
        LivePlayerHelper.getInstance().setLiveId(liveId);
        FunModeManager.getInstance().switchLive(liveId);
        if (intent == null) {
            LivePlayerHelper.getInstance().setHostId(0L);
            enterTime = System.currentTimeMillis();
        } else {
            long radioId = intent.getLongExtra(KEY_RADIO_ID, 0);
            LivePlayerHelper.getInstance().setHostId(radioId);
            enterTime = intent.getLongExtra(KEY_IN_TIME, System.currentTimeMillis());
            long followTargetId = intent.getLongExtra(KEY_FOLLOW_TARGET_USERID, 0);
            LivePlayerHelper.getInstance().setFollowTargetUserId(followTargetId);
        }

        if (liveDataPresenter != null) {
            liveDataPresenter.onDestroy();
            liveDataPresenter = null;
        }
        List<Long> preLiveIds = new LinkedList<>();
        if (recommendPresenter != null) {
            preLiveIds.addAll(recommendPresenter.getKnownLiveIds());
            recommendPresenter.onDestroy();
            recommendPresenter = null;
        }

        resetRecommendPlaying();
        LivePlayerHelper.getInstance().setStartTime(0L);
        // recommendPresenter is null here, so initRecommendPresenter adopts a saved presenter or
        // builds a new one.
        onRecommendListLoaded(false, preLiveIds);
        funModeState = 0;
        // fragmentState 0 lets the next setFragmentState apply even when its value equals the old
        // room's state.
        fragmentState = 0;
        hasLiveStarted = false;
        currentFragmentLiveId = 0;
        bgEffectApplied = false;
        if (null != intent) {
            String subAction = intent.getStringExtra("key_sub_action");
            if (!TextUtils.isEmpty(subAction)) {
                BasePopupTask task = new LiveWebPopupTask(Long.valueOf(liveId), subAction, null);
                task.setPriority(LivePopupPriority.INSTANCE.getNormalPriority());
                task.delayTime(1000L);
                PopupTaskManager.INSTANCE.addPopupTask(task);
            }
        }
    }

    /**
     * Posted by scheduleReleaseTask; a static class built on WeakRunnable, so it keeps no implicit
     * outer reference and calls releaseActivities on the activity handed back to onReferentReady.
     */
    private static class ReleaseActivitiesTask extends WeakRunnable {
        ReleaseActivitiesTask(LiveStudioActivity studioActivity) {
            super(studioActivity);
        }

        @Override
        public void onReferentReady(@NonNull Object target) {
            releaseOn((LiveStudioActivity) target);
        }

        public void releaseOn(@NonNull LiveStudioActivity target) {
            target.releaseActivities();
        }
    }

    /**
     * Drives the swipe cycle: selecting page 0 or 2 loads the neighbour's cover, the blur callback
     * jumps back to page 1 without animation, and the resulting page-1 selection or idle scroll
     * state schedules enterLiveRoom, which binds that neighbour to the middle fragment.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            // Whichever of onPageScrollStateChanged and onPageSelected first sees slideState 2
            // moves it to 3, so the other finds 3 and enterLiveRoom is scheduled once.
            synchronized (this) {
                if (state == ViewPager.SCROLL_STATE_IDLE && slideState == 2) {
                    slideState = 3;
                    scheduleSlideReset();
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Offsets above 20 px block sliding while offline or in a pay room. The early
            // returns skip the on-seat check below.
            if (!ConnectivityUtils.isConnect(ApplicationContext.getAppContext()) && Math.abs(positionOffsetPixels) > 20) {
                liveViewPager.setCanSlideCurPage(false);
                liveViewPager.setCustomerTag(0);
                LiveToast.getInstance().setIntervalMillis(3000L).show(ApplicationContext.getAppContext(), getResources().getString(R.string.network_fail));
                return;
            }
            // Pay rooms block a drag above 20 px the same way as being offline, with a 2000 ms
            // toast interval instead of 3000 ms.
            Live live = LiveCache.getInstance().getLive(getLiveId());
            if (live != null && live.isPayLive() && Math.abs(positionOffsetPixels) > 20) {
                liveViewPager.setCanSlideCurPage(false);
                liveViewPager.setCustomerTag(0);
                LiveToast.getInstance().setIntervalMillis(2000L).show(ApplicationContext.getAppContext(),
                        getResources().getString(R.string.live_pay_can_not_slide));
                return;
            }
            // On-mic users lose sliding of the current page with tag 2, set only while sliding is
            // still allowed so repeated scroll frames do not set it again; everyone else gets
            // sliding back on every frame.
            if (FunModeManager.getInstance().isUserOnMic(LivePlayerHelper.getInstance().getLiveId())) {
                if (liveViewPager.getCanSlideCurPage()) {
                    liveViewPager.setCanSlideCurPage(false);
                    liveViewPager.setCustomerTag(2);
                }
            } else {
                liveViewPager.setCanSlideCurPage(true);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Position 1 is the current room, so only pages 0 and 2 start a room change.
            if (position != 1) {
                RecommendLive currentRecommendLive = null;
                if (recommendPresenter != null) {
                    currentRecommendLive = getRecommendAt(position);
                    if (currentRecommendLive != null) {
                        LiveCobubEventUtils.reportFromToEvent(LiveStudioActivity.this, "EVENT_LIVE_SLIDE", getLiveId(), currentRecommendLive.liveId, currentRecommendLive.reportData);
                        resetActivitiesManager();
                    }
                }

                currentLiveIndex = position;
                currentRecommend = findCurrentRecommend();
                if (currentRecommend != null) {
                    onSlideToLive(currentRecommend.liveId);
                }
                // slideState 1 marks the cover loading; the posted jump sets 2 before
                // setCurrentItem so the page-1 callback it causes schedules enterLiveRoom.
                if (recommendPresenter != null && currentRecommendLive != null) {
                    slideState = 1;
                    // 封面模糊完成后切回中间页
                    LoadingViewHelper.OnLoadImageBlurListener blurFinish = new LoadingViewHelper.OnLoadImageBlurListener() {
                        @Override public void OnBlurSuccess() {
                            liveViewPager.post(new Runnable() {
                                @Override public void run() {
                                    slideState = 2;
                                    liveViewPager.setCurrentItem(1, false);
                                }
                            });
                        }
                    };
                    showLoadingWithCover(true, currentRecommendLive, blurFinish);
                }
            } else if (slideState == 2) {
                slideState = 3;
                scheduleSlideReset();
            }
        }
    };

    /**
     * True until the first scheduled reset runs, so only the first enterLiveRoom is posted with a
     * 0 ms delay and later ones with 10 ms.
     */
    private boolean isPositionChanging = true;

    /**
     * Maps page 0 to the previous and page 2 to the next room; any other position, or a missing
     * neighbour, falls back to switchLive(1). Callers must hold a non-null recommendPresenter.
     */
    private RecommendLive getRecommendAt(int position) {
        RecommendLive currentRecommendLive;
        if (position == 0) {
            currentRecommendLive = recommendPresenter.getPreviousLive();
        } else if (position == 2) {
            currentRecommendLive = recommendPresenter.getNextLive();
        } else {
            currentRecommendLive = null;
        }

        if (currentRecommendLive == null) {
            currentRecommendLive = recommendPresenter.switchLive(1);
        }
        return currentRecommendLive;
    }

    private LiveStudioFragment findStudioFragment() {
        // The middle page, item 1, holds the LiveStudioFragment; the adapter's fragments are
        // looked up by item id.
        return (LiveStudioFragment) adapter.getFragments().get(adapter.getItemId(1));
    }

    private RecommendLive findCurrentRecommend() {
        // Index 0 or 2 after a swipe, 1 after resetRecommendPlaying; when the presenter has no
        // room there, the middle room from switchLive(1) is used.
        RecommendLive currentRecommendLive = recommendPresenter.switchLive(currentLiveIndex);

        if (currentRecommendLive == null) {
            currentRecommendLive = recommendPresenter.switchLive(1);
        }
        return currentRecommendLive;
    }

    /**
     * Nulls the manager after release so the next attachActivities creates a new one.
     */
    private void releaseActivities() {
        if (activitiesManager != null) {
            activitiesManager.release();
            activitiesManager = null;
        }
    }

    /**
     * Playing means the live view is shown (state 1) and the fragment has recorded its enter time.
     */
    private boolean isFragmentPlaying() {
        if (getFragmentState() == 1 && studioFragment != null && studioFragment.hasEnterTime()) {
            return true;
        }
        return false;
    }

    /**
     * A null room gives 2. State 0 or 1 sets hasLiveStarted and gives 1. Any other state gives 1
     * only if the fragment is playing, and states -1 and -2 keep that value only after the room
     * has started here; otherwise they give 2 and clear hasLiveStarted. Example: a first update
     * with state -1 gives 2; state 1 then -1 with the fragment playing stays at 1.
     */
    private int computeFragmentState(Live live) {
        int requiredState = 2;
        if (live != null) {
            int state = (live.state != 1 && live.state != 0 && !isFragmentPlaying()) ? 2 : 1;
            if (live.state == 0 || live.state == 1) {
                hasLiveStarted = true;
            }
            if ((live.state != -2 && live.state != -1) || hasLiveStarted) {
                requiredState = state;
            } else {
                hasLiveStarted = false;
            }
        }
        return requiredState;
    }

    /**
     * Creates the overlay once and sets a new listener on every call. Subscribing first offers the
     * login dialog and stops if it was shown; closing exits the room and finishes. Without a
     * middle fragment the overlay is added once more after 60 ms, and not at all if the fragment
     * is still missing then.
     */
    private void showPreStatus() {
        if (preStatusView == null) {
            preStatusView = new LiveStudioPreStatusView(this);
        }
        preStatusView.setListener(new LiveStudioPreStatusView.LivePreviewListener() {
            @Override
            public void onLivePreviewSubscribeBtnDidPress() {
                if (LoginDialogManager.INSTANCE.showLoginDialogForContext(LiveStudioActivity.this)) {
                    return;
                }
                subscribeFromPreview();
            }

            @Override
            public void onFragmentCreateView() {
                requestLatestLive();
            }

            @Override
            public void closed() {
                if (studioFragment != null) {
                    studioFragment.exitLiveRoom(LiveStudioActivity.this, false, "直播已结束");
                }
                finish();
            }
        });
        preStatusView.setLiveIds(LivePlayerHelper.getInstance().getLiveId(), LivePlayerHelper.getInstance().getHostId());
        requestLatestLive();

        if (studioFragment != null) {
            studioFragment.addOverlayView(preStatusView);
        } else {
            if (liveViewPager != null) {
                liveViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (studioFragment != null) {
                            studioFragment.addOverlayView(preStatusView);
                        }
                    }
                }, 60);
            }
        }
    }

    /**
     * Removes the overlay after the fragment's deferred removal and destroys its presenter;
     * nulling it makes the next showPreStatus build a fresh one.
     */
    private void removePreStatus() {
        if (preStatusView != null) {
            if (studioFragment != null) {
                studioFragment.removeViewDeferred(preStatusView);
            }
            preStatusView.destroyPresenter();
            preStatusView = null;
        }
    }

    /**
     * Removes a pending release first so it cannot release the manager being set up.
     */
    private void initActivitiesManager() {
        if (releaseTask != null) {
            ApplicationUtils.mainHandler.removeCallbacks(releaseTask);
        }

        if (activitiesManager == null) {
            activitiesManager = new LiveActivitiesManager(this, LiveActivitiesManager.sInstanceCount);
            LiveActivitiesManager.LiveActivitiesListener listener = new LiveActivitiesManager.LiveActivitiesListener() {
                @Override
                public ViewGroup getViewContainer() {
                    LiveStudioFragment fragment = studioFragment;
                    if (fragment == null) {
                        fragment = findStudioFragment();
                    }
                    if (fragment != null) {
                        ViewGroup container = fragment.getOverlayContainer();
                        if (container != null && container.getChildCount() > 0) {
                            View firstChild = container.getChildAt(0);
                            if (firstChild != null && firstChild instanceof ViewGroup) {
                                return (ViewGroup) firstChild;
                            }
                        }
                    }
                    return null;
                }
            };
            activitiesManager.setActivitiesListener(listener, true);
        }
    }

    /**
     * 隐藏首页沉浸式的切换图片
     */
    private void hideImmersiveImage() {
        if (immersiveImage != null) {
            immersiveImage.setImageBitmap(null);
            immersiveImage.setVisibility(View.GONE);
        }
        LiveHomeImmersiveManager instance = LiveHomeImmersiveManager.INSTANCE;
        instance.recycleBitmap();

        // Sliding is turned on unconditionally, ending the lock setupViewPager applies while the
        // transition image is visible.
        if (liveViewPager != null) {
            liveViewPager.setCanSlide(true);
        }
    }

    /**
     * 初始化入场加载组件
     */
    private void inflateInitLoading() {
        // Inflates the stub at most once; showLoading and hideLoading both call it, so hideLoading
        // inflates the view even if it was never shown.
        if (initLoadingContainer == null) {
            ViewStub viewStub = findViewById(R.id.live_viewstub_init_loading_view);
            initLoadingContainer = viewStub.inflate();
            loadingIndicator = initLoadingContainer.findViewById(R.id.init_loading_view);
        }
    }

    /**
     * On rcode 0 the overlay's room info is refreshed. When the host's latest room is in state 1
     * or 0, has a positive id and is not the current room, the exit is reported with entry type 2
     * on a background thread and that room is opened through intentFor.
     */
    private void observeLatestLive() {
        if (latestLiveViewModel != null) {
            final LiveStudioActivity activity = this;
            latestLiveViewModel.getLatestLive().observe(this, result -> {
                if (result.hasRcode() && result.getRcode() == 0) {
                    if (activity.preStatusView != null) {
                        activity.preStatusView.refreshLiveInfo();
                    }
                    if (result.hasLive() && result.getLive() != null && (result.getLive().getState() == 1 || result.getLive().getState() == 0)) {
                        // 用户最近的直播间正在直播且不是当前直播间时跳转过去
                        long liveId = result.getLive().getId();
                        if (liveId > 0 && LivePlayerHelper.getInstance().getLiveId() != liveId) {
                            ThreadExecutor.BACKGROUND.execute(() -> {
                                 activity.report(false, false, "2");
                            });
                            LiveUtils.startLiveIntent(activity, intentFor(activity, liveId));
                        }
                    }
                }
            });
        }
    }

    /**
     * Simulates a finished swipe back to the middle page: with slideState 2, onPageSelected(1)
     * moves it to 3 and posts enterLiveRoom, and the idle call then finds 3 and does nothing.
     * resetRecommendPlaying runs first so enterLiveRoom picks the presenter's middle room.
     */
    private void switchToRecommendAfter() {
        if (liveViewPager != null) {
            slideState = 2;
            resetRecommendPlaying();
            pageChangeListener.onPageSelected(1);
            pageChangeListener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            liveViewPager.setCurrentItem(1, false);
        }
    }

    /**
     * State 1 refreshes the fragment's login and user views, state 2 the overlay's subscribe
     * button and relation; state 0 refreshes nothing.
     */
    private void refreshFragmentState() {
        int fragmentState = LiveStudioActivity.this.getFragmentState();
        if (fragmentState == 1) {
            if (studioFragment != null) {
                studioFragment.updateLoginStatusView();
                studioFragment.requestUserInfoIfNeeded();
            }
        } else if (fragmentState == 2) {
            if (preStatusView != null) {
                preStatusView.updateSubscribeButton();
                preStatusView.requestUserRelation();
            }
        }
    }

    /**
     * Posts enterLiveRoom rather than running it, so it happens after the current pager callback
     * returns.
     */
    private void scheduleSlideReset() {
        liveViewPager.postDelayed(new Runnable() {
            @Override public void run() {
                isPositionChanging = false;
                enterLiveRoom();
            }
        }, isPositionChanging ? 0 : 10);
    }

    /**
     * Inflates the loading view if needed, then hides it.
     */
    private void hideLoading() {
        inflateInitLoading();
        if (initLoadingContainer != null) {
            initLoadingContainer.setVisibility(View.GONE);
        }
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageWillBeShown() {
    }

    @Override
    public void onMessageBeenShown() {
    }

    /**
     * messageState is only set to 0, so this branch runs after each banner shown by
     * checkNetworkSwitch.
     */
    @Override
    public void onMessageButtonClick() {
        screenTopMessageView.hide();
        if (messageState == 0) {
            if (studioFragment != null) {
                studioFragment.isLiveStarted = true;
            }
        }
    }

    @Override
    public void onMessageWillBeHidden() {
    }

    @Override
    public void onMessageBeenHidden() {
    }

    @Override
    public void onAllStarPlanEntrance(@Nullable LiveAllStarPlanEntrance allStarPlanEntrance) {
        if (studioFragment != null) {
            studioFragment.onAllStarPlanEntrance(allStarPlanEntrance);
        }
    }

    @Override
    public void onHeartBeatProtectEntrance(@Nullable LiveHeartBeatProtectEntrance heartBeatProtectEntrance) {
        if (studioFragment != null) {
            studioFragment.onHeartBeatProtectEntrance(heartBeatProtectEntrance);
        }
    }

    @Override
    public void onProgramPreview(PPProgramBean programPreview) {
        if (studioFragment != null) {
            studioFragment.onProgramPreview(programPreview);
        }
    }

    @Override
    public void onPkBtnShow(boolean isSlideUp, boolean show) {
        if (studioFragment != null) {
            studioFragment.onPkBtnShow(isSlideUp, show);
        }
    }

    @Override
    public void onLiveRoomClose()  {
        if (studioFragment != null) {
            studioFragment.showLiveFinishDialog();
        }
    }

    /**
     * This activity does not hand out its data presenter through the view contract; the field
     * liveDataPresenter is used directly instead.
     */
    @Override
    public LiveDataComponent.ILiveDataPresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(LiveDataComponent.ILiveDataPresenter liveDataPresenter) {
    }

    public int getInteractGameViewHeight() {
        return studioFragment == null ? 0 : studioFragment.getGameBgHeight();
    }

    /**
     * 0 when fun mode is off. With fun mode on it is 4 only when a fun switch exists with a
     * non-zero type and isModeSixToEight is true; every other case, including missing data or
     * switch, gives 1. Example: fun mode on, funModeType 2 and isModeSixToEight true give 4.
     */
    public int getLiveRoomType() {
        int resource = 0;
        if (FunModeManager.getInstance().isFunModeOn()) {
            LiveFunData data = FunModeManager.getInstance().getLiveFunData(getLiveId());
            if (data != null) {
                LiveFunSwitch funSwitch = data.funSwitch;
                if (funSwitch != null) {
                    if (funSwitch.funModeType != 0 && FunModeManager.getInstance().isModeSixToEight()) {
                        resource = 4;
                    } else {
                        resource = 1;
                    }
                } else {
                    resource = 1;
                }
            } else {
                resource = 1;
            }
        }
        return resource;
    }

    /**
     * Answers only for the current room; for any other id the callback is never called. playerId
     * must be numeric, since Long.parseLong throws NumberFormatException otherwise.
     */
    @Override public void getRoomType(String playerId, RoomTypeCallback callback) {
        if (Long.parseLong(playerId) == getLiveId()) {
            int roomType = getLiveRoomType();
            callback.onRoomTypeChanged(roomType);
        }
    }

    public int getFunModeSeatViewHeight() {
        return studioFragment == null ? 0 : studioFragment.getHeaderHeight();
    }


    /**
     * The H5 container is the fragment's overlay container, the same view the activities manager
     * takes its child from.
     */
    public View getH5ContainerView() {
        if (studioFragment != null) {
            return studioFragment.getOverlayContainer();
        }
        return null;
    }


    @Override
    public void setClickWidgetsAreas(List<WidgetArea> widgetAreas) {
        if (studioFragment != null) {
            studioFragment.setWidgetAreas(widgetAreas);
        }
    }

    @Override
    public void setSlideWidgetsAreas(List<WidgetArea> widgetAreas) {
        // The areas are shifted by the H5 container's top and left so the pager can match them
        // against its own coordinates; without a container the offsets are 0.
        int offsetY = getH5ContainerView() != null ? getH5ContainerView().getTop() : 0;
        int offsetX = getH5ContainerView() != null ? getH5ContainerView().getLeft() : 0;
        liveViewPager.setWidgetAreas(widgetAreas, offsetY, offsetX);
        if (studioFragment != null) {
            studioFragment.updateWidgetAreas(widgetAreas);
        }
    }

    @Override
    public void hideGuide() {
        if (studioFragment != null) {
            studioFragment.setRoomRecovered(false);
        }
    }

    @Override
    public boolean isShowInternalLivePush() {
        return false;
    }

    @Override
    public void onChangeLiveStudioSlide(boolean canClick) {
        // Sliding on the pager is set as a whole here, independent of the per-page flag set while
        // scrolling.
        if (liveViewPager != null) {
            liveViewPager.setCanSlide(canClick);
        }
    }

    @Override
    public void setActivitiesWebViewVisible(boolean visible) {
        if (activitiesManager != null) {
            activitiesManager.setVisibleState(visible);
        }
    }

    @Override
    public void playSound(String soundUrl) {
        if (studioFragment != null) {
            studioFragment.playEffectAnimation(soundUrl);
        }
    }

    @Override
    public LiveAnimWebView addWebView(LiveWebAnimEffect webEffect) {
        // The web animation view is inflated from its stub on first use; inflation errors are
        // logged, and the field is used as is afterwards.
        if (mLiveAnimWebView == null) {
            try {
                ViewStub viewStub = (ViewStub) findViewById(R.id.live_viewstub_web_anim);
                viewStub.inflate();
                mLiveAnimWebView = (LiveAnimWebView) findViewById(R.id.live_web_anim);
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        if (webEffect != null) {

            mLiveAnimWebView.loadAnimEffect(webEffect);
        }
        return mLiveAnimWebView;
    }

    @Override
    public LiveAnimEffectRes getLiveAnimEffectRes(String id) {
        if (mLiveAnimWebView != null) {
            return mLiveAnimWebView.getAnimEffectRes(id);
        } else {
            return null;
        }
    }

    /**
     * While a fragment exists its effect state answers; otherwise the base activity decides.
     */
    @Override
    public boolean closeWebView(boolean isMonkey) {
        if (studioFragment != null) {
            return studioFragment.isEffectPlaying(isMonkey);
        } else {
            return super.closeWebView(isMonkey);
        }
    }

    /**
     * Requests main data of type 0, leaves the mini-room state and reports the exit; other
     * activities are described in the report only when more than one room component is registered.
     */
    @Override
    public void exitRoom(String info) {
        LiveDataPresenter dataPresenter = liveDataPresenter;
        if (dataPresenter != null) {
            dataPresenter.requestMainDataOfType(0);
        }
        mInMiniRoom = false;

        int componentCount = NotificationCenter.getInstance().getRoomCount();
        String otherActivities = componentCount > 1 ? LiveStudioLeakUtilsKt.describeOtherActivities(this) : "";
        LiveRdsUtil.INSTANCE.reportRoomIntoResult(currentFragmentLiveId, 2, info, "" + componentCount, otherActivities);
    }

    /**
     * The flag makes onDestroy release the recommend presenter instead of destroying it, for a
     * room kept as a mini window.
     */
    @Override
    public void miniRoom() {
        mInMiniRoom = true;

        LiveRdsUtil.INSTANCE.reportRoomIntoResult(currentFragmentLiveId, 1, "", "", "");
    }

    /**
     * Parks the presenter and entry time in LiveDataManager so initRecommendPresenter can adopt
     * them when the same room is opened again.
     */
    @Override
    public void shouldSaveRecommendData() {
        LiveDataManager.getInstance().setRecommendPresenter(recommendPresenter);
        LiveDataManager.getInstance().setEnterTime(enterTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (studioFragment != null) {
            studioFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public int getFragmentState() {
        return fragmentState;
    }

    public boolean isLiveNetErrViewVisible() {
        return netErrView != null && netErrView.getVisibility() == View.VISIBLE;
    }

    /**
     * Order matters: the popup lifecycle observer is added before super.onCreate, and
     * fromImmersive is read before the enter animation is chosen and before setupImmersiveEntry
     * uses it. handleIntent then runs asynchronously, so the view models and listeners set up
     * below do not wait for it. A high-priority delayed popup task with a 3000 ms delay and 15 s
     * timeout is queued last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLiveStudioLeakUtils.logCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        System.currentTimeMillis();
        getLifecycle().addObserver(mPopupLifecycleObserver);
        super.onCreate(savedInstanceState);
        setupStatusBar();
        System.currentTimeMillis();
        setContentView(R.layout.activity_live);
        if (getIntent() != null) {
            fromImmersive = getIntent().getBooleanExtra(KEY_FROM_IMMERSIVE, false);
        }
        if (!fromImmersive) {
            overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim);
        } else {
            overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        }
        loadBundleAsync(savedInstanceState);
        System.currentTimeMillis();
        setupImmersiveEntry();
        initViewModels();
        observeLatestLive();
        ZalneRaStateUtils.Companion liveStateUtils = ZalneRaStateUtils.Companion;
        // Duration report 4 is sent only when the mini-room state is not active;
        // setListenMiniState runs in either case.
        if (!liveStateUtils.isLiveRoomMiniState()) {
            LiveListenerDurationTask.INSTANCE.reportDuration("4", true);
        }
        liveStateUtils.setListenMiniState();
        LiveInviteDialogManager.INSTANCE.setInviteDisabled(true);
        LiveEngineManager.INSTANCE.resetState();
        LivePlayerVoiceCallListenHelp.Companion.getInstance().registerListener();
        softKeyboardDelegate = new ActivitySoftKeyboardDelgate();
        softKeyboardDelegate.attach(this, (ViewGroup) findViewById(android.R.id.content), this);
        ((RoomGamePlatformServiceDelegate) RoomGamePlatformService.instance.getActivityContract(this)).requestPalaceIntrigueConfig(null);
        roomInfoService = (IRoomInfoPlatformService) RoomInfoPlatformService.INSTANCE.getActivityContract(this);
        LivePalaceFloatScreenManager.setCurrentActivity(this);
        BasePopupTask task = new LiveDelayTimePopupTask(0L);
        task.setPriority(LivePopupPriority.INSTANCE.getHighPriority());
        task.delayTime(3000L);
        task.setTimeoutSeconds(15L);
        PopupTaskManager.INSTANCE.addPopupTask(task);
        mLiveStudioLeakUtils.logEnd("onCreate");
    }

    /**
     * Marks the activity as stopped, pauses the data presenter and schedules the activities
     * release 60 s later.
     */
    @Override
    protected void onStop() {
        mLiveStudioLeakUtils.logStart("onStop");
        super.onStop();
        isResume = false;
        wasStopped = true;
        if (liveDataPresenter != null) {
            liveDataPresenter.onStop();
        }
        scheduleReleaseTask();
        // Palace effect events are cleared only when PrivacyCacheUtil reports the app in the
        // background.
        if (PrivacyCacheUtil.INSTANCE.isBackground()) {
            Logz.tag("LivePalaceIntrigueTag_effect").w("进入了后台");
            LivePalaceEffectManager.clearAllEvents();
        }
        mLiveStudioLeakUtils.logEnd("onStop");
    }

    /**
     * Tears down in order: the room topic is dropped before currentFragmentLiveId is zeroed,
     * presenters and the pending bundle load are released, listeners removed, the activities
     * manager and its pending release cleared, shared caches emptied, and the live popups of this
     * activity cleared.
     */
    @Override
    protected void onDestroy() {
        mLiveStudioLeakUtils.logStart("onDestroy");
        Logz.tag("LiveStudioActivity").i("LiveStudio----->onDestroy");
        super.onDestroy();
        ITNetNewPushConfig.INSTANCE.unsubscribeTopic2("LIVE_ROMA_TOPIC_" + currentFragmentLiveId);
        if (softKeyboardDelegate != null) {
            softKeyboardDelegate.detach();
        }
        if (liveDataPresenter != null) {
            liveDataPresenter.onDestroy();
        }
        SvgaLocalManager.clearMemoryCache();
        LiveUserDecorationCache.Companion.get().clearCache();
        if (studioFragment != null) {
            studioFragment.releaseResources();
        }
        studioFragment = null;
        if (recommendPresenter != null) {
            // In the mini-room state the presenter is only released so the room can keep its data;
            // otherwise it is destroyed.
            if (!mInMiniRoom) {
                recommendPresenter.onDestroy();
            } else {
                recommendPresenter.release();
            }
            recommendPresenter = null;
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        unregisterListeners();
        if (activitiesManager != null) {
            activitiesManager.release();
            activitiesManager = null;
        }
        if (releaseTask != null) {
            ApplicationUtils.mainHandler.removeCallbacks(releaseTask);
            releaseTask = null;
        }
        currentFragmentLiveId = 0;
        if (pageChangeListener != null) {
            pageChangeListener = null;
        }
        LiveStaticResourceUtils.clearImageCache();
        SvgaPreParser.Companion.getInstance().clearCache();
        LivePalaceFloatScreenManager.releaseResources();
        LivePalaceEffectManager.release();
        LivePlayerHelper.getInstance().setEntered(false);

        getLifecycle().removeObserver(mPopupLifecycleObserver);
        PopupTaskManager.INSTANCE.clearBizType("live");
        mLiveStudioLeakUtils.logDestroy();
    }

    /**
     * isCached arrives as skipFirstInit, so cached backgrounds apply only until a fresh one has
     * been applied.
     */
    @Override
    public void onLiveBgChange(String bgUrl, CommonEffectInfo effectInfo, long bgStartColor, boolean isCached) {
        applyLiveBackground("" + getLiveId(), bgStartColor, bgUrl, effectInfo, isCached);
    }

    @Override public void onUpdateUserPlus(UserPlus userPlus) {
        if (studioFragment != null) {
            studioFragment.onUpdateUserPlus(userPlus);
        }
        if (preStatusView != null) {
            preStatusView.updateRadioId(userPlus);
        }
    }

    /**
     * Only the first recommendation per room reaches the presenter; resetRecommendPlaying clears
     * the guard for the next room.
     */
    @Override
    public void onUpdateFirstRecommend(RecommendLive firstRecommend) {
        // 防止onUpdateFirstRecommend多次回调
        if (hasSetRecommend) return;
        hasSetRecommend = true;

        RecommendLiveListPresenter presenter = this.recommendPresenter;
        if (presenter != null) {
            presenter.setFirstRecommend(firstRecommend);
        }

    }

    /**
     * 1 for fun mode, 2 otherwise; the activities are refreshed only on a change. Example: after a
     * switch funModeState is 0, so true gives 1 and refreshes, a repeated true does nothing and a
     * later false gives 2 and refreshes again. Pending gift and mic popups are queued on each
     * call.
     */
    @Override
    public void onUpdateFirstFunMode(boolean isFunMode) {

        int currentState = isFunMode ? 1 : 2;
        if (currentState != funModeState) {
            refreshActivitiesForFunMode();
            funModeState = currentState;
        }
        showPendingPopups();
    }

    @Override
    public void onUpdateMyLive(MyLive myLive) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveModeChangeEvent(LiveModeChangeEvent event) {
        // The activities manager is pointed at the current live id before requesting, since the
        // mode change may follow a room switch.
        if (activitiesManager != null) {
            activitiesManager.setLiveId(LivePlayerHelper.getInstance().getLiveId());
            activitiesManager.requestActivities();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveModeChangeChangeEvent(LiveFunModeTypeChaneEvent event) {
        if (activitiesManager != null) {
            activitiesManager.requestActivities();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomSlideSwitchChangeEvent(RoomSlideSwitchChangeEvent event) {
        // Type 0 follows the remote slide switch; type 1 uses the event's value unless the user is
        // on mic, which keeps sliding off.
        if (event.switchType == 0) {
            if (liveViewPager != null) {
                liveViewPager.setCanSlide(LiveConfigDataManager.getInstance().getRoomSlideSwitch());
            }
        } else if (event.switchType == 1) {
            if (liveViewPager == null) {
                return;
            }
            if (FunModeManager.getInstance().isUserOnMic(LivePlayerHelper.getInstance().getLiveId())) {
                liveViewPager.setCanSlide(false);
            } else {
                liveViewPager.setCanSlide(event.slideEnabled);
            }
        }
    }

    /**
     * Re-requests activities for the new role and refetches the current user's data for this room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserRoleUpdateEvent(LiveUserRoleUpdateEvent event) {
        if (activitiesManager != null) {
            activitiesManager.requestActivities();
        }
        long myId = LoginUserInfoUtil.getUserId();
        LiveUserCache.getInstance().fetchUser(LivePlayerHelper.getInstance().getLiveId(), myId, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpToLiveRoom(JumpToLiveRoomEvent jumpToLiveRoomEvent) {
        // Another component asked to move to a room; the room is rebuilt in place by
        // resetForNewLive.
        jumpToLive(jumpToLiveRoomEvent.getLiveId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerToolsPushActionEvent(PlayerToolsPushActionEvent event) {
            PlayerToolsTipDialogUtils.handerPlayerPushAction(event.getType(), this);
    }

    /**
     * Opens the room from a PK panel: the event id is the live id and its label the cover URL.
     * currentRecommend is set first so enterLiveRoom, scheduled after the blur, binds this room
     * instead of a presenter neighbour.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePkPanelClickEvent(PkPanelClickEvent event) {
        long liveId = event.getEventId();
        String cover = event.getLabel();
        RecommendLive recommendLive = new RecommendLive();
        currentRecommend = recommendLive;
        recommendLive.liveId = liveId;
        recommendLive.cover = RecommendLive.reSizeUrl(cover);
        onSlideToLive(currentRecommend.liveId);
        resetActivitiesManager();
        showLoadingWithCover(false, currentRecommend, new LoadingViewHelper.OnLoadImageBlurListener() {
            @Override
            public void OnBlurSuccess() {
                if (studioFragment != null) {
                    studioFragment.showStudioView();
                }
                scheduleSlideReset();
            }
        });
    }

    /**
     * Reads the new extras, forces the next channel join and leaves the current channel. A
     * different positive live id rebuilds the room through resetForNewLive; otherwise the same
     * room stays and only pending popups may be queued.
     */
    @Override protected void onNewIntent(Intent intent) {
        mLiveStudioLeakUtils.logStart("onNewIntent");
        Logz.tag("LiveStudioActivity").i("LiveStudio--->onNewIntent()");
        super.onNewIntent(intent);
        long toId = 0L;
        long userId = 0L;
        String beforeText = null;
        String afterText = null;
        String interactiveGuestSource = null;
        if (intent != null) {
            programId = intent.getLongExtra(KEY_LIVE_ID, 0);
            userId = intent.getLongExtra(KEY_USER_ID, 0);
            toId = intent.getLongExtra(KEY_TARGET_GUEST_UID, 0);
            beforeText = intent.getStringExtra(KEY_APPLY_SEAT_BEFORE_TEXT);
            afterText = intent.getStringExtra(KEY_APPLY_SEAT_AFTER_TEXT);
            interactiveGuestSource = intent.getStringExtra(KEY_INTERACTIVE_GUEST_SOURCE);
            selectProductId = intent.getLongExtra(KEY_SELECT_PRODUCT_ID, 0);
            selectGroupId = intent.getLongExtra(KEY_SELECT_GROUP_ID, 0);
            selectReceiver = intent.getBooleanExtra(KEY_IS_SELECT_RECEIVER, false);
            applyMicPending = intent.getBooleanExtra(KEY_APPLY_MIC, false);
        }
        LiveEngineManager.INSTANCE.setForceJoin(true);
        LiveEngineManager.INSTANCE.setPendingAudioDialog(false);
        LiveEngineManager.INSTANCE.leaveChannel();

        if (programId > 0 && programId != LivePlayerHelper.getInstance().getLiveId()) {
            resetForNewLive(intent, programId, userId, toId, beforeText, afterText, interactiveGuestSource);
        } else {
            // For the same room the popups are queued now only if main data was already requested
            // once; otherwise they wait for onUpdateFirstFunMode, which calls showPendingPopups.
            if(liveDataPresenter != null && !liveDataPresenter.isMainFirstRequest()){
                showPendingPopups();
            }
        }
        mLiveStudioLeakUtils.logEnd("onNewIntent");
    }

    /**
     * Only these three values are saved; handleIntent reads the other keys from the bundle with
     * defaults.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putLong(KEY_LIVE_ID, LivePlayerHelper.getInstance().getLiveId());
        outState.putLong(KEY_RADIO_ID, LivePlayerHelper.getInstance().getHostId());
        outState.putLong(KEY_IN_TIME, enterTime);
        super.onSaveInstanceState(outState);
    }

    /**
     * In the live view the fragment handles back, and since super is not called the activity does
     * not finish here. Otherwise main data of type 0 is requested and the activity finishes.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        CobraClickReport.reportOnBackPressed();
        if (getFragmentState() == 1) {
            if (studioFragment != null) {
                studioFragment.handleBackPressed(this);
            }
        } else {
            LiveDataPresenter dataPresenter = liveDataPresenter;
            if (dataPresenter != null) {
                dataPresenter.requestMainDataOfType(0);
            }
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunSeatSitChangeEvent(LiveFunSeatSitChangeEvent event) {
        // Only the current user's own seat changes matter: sitting down turns sliding off,
        // standing up restores the remote slide switch.
        if (event.userId > 0 && LoginUserInfoUtil.isCurrentUser(event.userId)) {
            if (liveViewPager != null) {
                if (event.sitDown) {
                    liveViewPager.setCanSlide(false);
                } else {
                    liveViewPager.setCanSlide(LiveConfigDataManager.getInstance().getRoomSlideSwitch());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveDataUpdateEvent(LiveDataUpdateEvent liveDataUpdateEvent) {
        // Refreshes main data of type 1 and the assist data after other components report a data
        // change.
        if (liveDataPresenter != null) {
            liveDataPresenter.requestMainDataOfType(1);
            liveDataPresenter.requestLiveAssistData();
        }
    }

    @Override
    public void onLiveFragmentSubscribeBtnDidPress(int subscribeSourceFrom, boolean first, boolean isFromPlaying,
                                                   boolean followJockey, boolean shouldShowSnackbar) {
        // The subscription target is the current room's host, since targetId is 0; the static
        // snackbar defaults are set after the call.
        subscribeLive(first, isFromPlaying, followJockey, shouldShowSnackbar, 0L);
        LiveSubscribeSuccessEvent.defaultType = subscribeSourceFrom;
        LiveSubscribeSuccessEvent.defaultEnabled = shouldShowSnackbar;
    }

    @Override
    public void onLiveFragmentShouldHide() {
        LiveStudioFragment fragment = studioFragment;
        // Runs only once per fragment session: the session id is zeroed and the overlay shown
        // through state 2.
        if (fragment != null && fragment.sessionId > 0) {
            fragment.sessionId = 0;
            setFragmentState(2);
        }
    }

    public void report(boolean onSubscribe, boolean tierMatchEnter, String entryType) {
        // Skipped after a prompt has sent the user to login, so that exit is not counted.
        if (shouldLogin) return;
        reportOnExit(getBaseContext(), onSubscribe, tierMatchEnter, entryType);
    }

    public long getLiveId() {
        return LivePlayerHelper.getInstance().getLiveId();
    }

    @Override
    public Context getObserverContext() {
        return this;
    }

    /**
     * live_state updates only for the current room: a playing fragment is kept when the room
     * reports -1 or -2, the state is recomputed, and state 1 schedules the network check after
     * 3000 ms. Logout refreshes the views, exits the room and finishes.
     */
    @Override
    public void onNotify(String key, Object value) {
        if ("live_state".equals(key)) {
            long liveId = (Long) value;
            if (liveId > 0 && liveId == LivePlayerHelper.getInstance().getLiveId()) {
                Live live = LiveCache.getInstance().getLive(liveId);
                if (live != null) {
                    if (getFragmentState() == 1 && studioFragment != null) {
                        if (live.state == -1 || live.state == -2) {
                            hideFragmentIfNotPlaying();
                        }
                    }
                    // Unlike computeFragmentState, only state 1 counts as live here: state 0 shows
                    // the overlay unless the fragment is already playing.
                    int newState = (live.state != 1 && !isFragmentPlaying()) ? 2 : 1;
                    setFragmentState(newState);
                    if (live.state == 1) {
                        ApplicationUtils.mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkNetworkSwitch();
                            }
                        }, 3000L);
                    }
                }
            }
        } else if ("notifiLoginOk".equals(key) && LiveStudioShareDataManager.getInstance().getState() == 3) {
            // Login is acted on only while the shared studio data state is 3.
            onLoginSuccess();
        } else if ("notifiLogOutOk".equals(key)) {
            refreshFragmentState();
            // 登出，关闭当前直播间
            if (studioFragment != null) {
                studioFragment.exitOnBackPressed(this);
            }
            finish();
        }
    }

    @Override public void onUpdateBanMode(boolean isBanMode) {
        if (studioFragment != null && studioFragment.isAdded()) {
            studioFragment.onUpdateBanMode(isBanMode);
        }
    }

    @Override public void onUpdateLizhiRank(LiveRankInfo liveRankInfo) {
        if (studioFragment != null && studioFragment.isAdded()) {
            studioFragment.onUpdateLizhiRank(liveRankInfo);
        }
    }

    @Override
    public void onUpdateMiniDanmu(boolean isBanDanmu) {
        if (studioFragment != null && studioFragment.isAdded()) {
            studioFragment.onUpdateMiniDanmu(isBanDanmu);
        }
    }

    @Override
    public void onUpdateShouldClose(boolean shouldClose, LZModelsPtlbuf.Prompt prompt) {
        // A prompt with a type goes through handlePrompt, which may ask the user first; without
        // one the room closes at once.
        if (shouldClose) {
            if (prompt != null && prompt.hasType()) {
                handlePrompt(prompt);
            } else {
                closeRoom();
            }
        }
    }

    @Override
    public void onUpdateStatus(int status) {
        // For status -1 or -2 a fragment in the live view is marked as playing, which keeps
        // fragmentState at 1 instead of switching to the overlay.
        if (status == -1 || status == -2) {
            hideFragmentIfNotPlaying();
        }
        if (studioFragment != null && studioFragment.isAdded()) {
            studioFragment.updateLiveStatus(status, LivePlayerHelper.getInstance().getLiveStartTime(), LivePlayerHelper.getInstance().getLiveEndTime());
        }
    }

    @Override
    public void onUpdatePersonNum(long randomListenerNum, long totalostenerNum, long peopleNum) {
        if (studioFragment != null && studioFragment.isAdded()) {
            Live live = LiveCache.getInstance().getLive(getLiveId());
            // Only state 1 counts as on live for the audience view.
            boolean isOnLive = live != null && live.state == 1;
            studioFragment.updateAudienceInfo(isOnLive, randomListenerNum, totalostenerNum, peopleNum);
        }
    }

    @Override
    public void onUpdateUserStatus(UserStatus userStatus) {
        if (studioFragment != null && studioFragment.isAdded()) {
            studioFragment.onUpdateUserStatus(userStatus);
        }
    }

    /**
     * Refreshes the placeholder pages; when no room was given at entry, the presenter picks an
     * initial room and the pager switches to it at once.
     */
    @Override
    public void onUpdateResponse() {
        if (recommendPresenter != null) {
            refreshAdapterDatas();
        }
        if (LivePlayerHelper.getInstance().getLiveId() == 0) {
            // 没有指定直播间时，推荐数据返回后直接切换过去
            RecommendLiveListPresenter presenter = recommendPresenter;
            if (presenter != null) {
                presenter.ensureInitialLive();
                switchToRecommendAfter();
            }
        }
    }

    @Override
    public void onResponseRecommendError() {
        // Only an entry without a room depends on the recommend list, so only then is loading
        // hidden and the error view shown.
        if (LivePlayerHelper.getInstance().getLiveId() == 0) {
            if (fromImmersive) {
                hideImmersiveImage();
            } else {
                hideLoading();
            }
            setNetErrVisible(true);
        }
    }

    @Override
    public void onUpdateSubscribeBtn() {
        if (studioFragment != null && studioFragment.isAdded()) {
            studioFragment.updateLoginStatusView();
            studioFragment.requestUserInfoIfNeeded();
        }
        // An entry time of 0 is replaced with now so exit reports never measure from 0.
        if (enterTime == 0) {
            enterTime = System.currentTimeMillis();
        }
    }

    /**
     * Shows the pager, and on the first update after entry hides the loading view or schedules
     * hiding the immersive image after 1500 ms. With a room and a fragment, the fragment and
     * overlay get the room, and assist requests stay on unless the state is -1 or -2. Unless
     * closing, the fragment state is then recomputed.
     */
    @Override
    public void onUpdateLive(Live live) {

        if (liveViewPager != null && liveViewPager.getVisibility() != View.VISIBLE) {
            liveViewPager.setVisibility(View.VISIBLE);
        }

        if (firstKnownLive) {
            firstKnownLive = false;
            if (!fromImmersive) {
                hideLoading();
            } else {
                if (immersiveImage != null) {
                    if (runnable == null) {
                        // The runnable is created once and reused so removeCallbacks cancels an
                        // earlier pending hide before the new one is posted.
                        runnable = () -> hideImmersiveImage();
                    }
                    immersiveImage.removeCallbacks(runnable);
                    // 延迟隐藏沉浸式过渡图
                    immersiveImage.postDelayed(runnable, 1500L);
                }
            }
        }
        if (live != null) {
            if (studioFragment != null) {
                studioFragment.setUserVisibleHint(live.state == 1 || live.state == 0);
                if (this.studioFragment != null) {
                    this.studioFragment.onUpdateLive(live);
                }
                if (preStatusView != null) {
                    preStatusView.onLiveUpdated(live);
                }
                liveDataPresenter.setAssistRequestEnabled(true);
                // For states -1 and -2 assist requests stop; they resume, and the host's latest
                // room is requested, only when not closing and the fragment's end-stay time has
                // expired.
                if (live.state == -1 || live.state == -2) {
                    liveDataPresenter.setAssistRequestEnabled(false);
                    if (!closing && studioFragment.isLiveEndStayExpired()) {
                        liveDataPresenter.setAssistRequestEnabled(true);
                        requestLatestLive();
                    }
                }
            }
        }
        if (!closing) {
            setFragmentState(computeFragmentState(live));
        }
    }

    @Override
    public void onUpdateTime(long time, int state) {
        if (studioFragment != null && studioFragment.isAdded()) {
            studioFragment.onUpdateTime(time, state);
        }
    }

    @Override
    public void onSoftKeyBoardShowResult(boolean isShow) {
        // The PK expand event is posted only when PK auto switch is off; when the keyboard closes
        // the emoji chat layout is reset.
        if (!LivePKHelper.INSTANCE.isAutoSwitch()) {
            EventBus.getDefault().post(new LivePkShowExpandEvent(isShow));
        }
        if (!isShow && studioFragment != null && studioFragment.isAdded()) {
            studioFragment.updateEmojiChatLayout(false);
        }
        // Keyboard opening is forwarded to the fragment only for role types 6 or 1 while a
        // werewolf mini game is active.
        if (isShow && (MyselfPermissions.hasRoleType6() || MyselfPermissions.hasRoleType1())
                && MiniGameViewModels.getViewModel(this, R.id.live_viewstub_mini_game).isWerewolfGame()) {
            studioFragment.notifySoftKeyboardOpen();
        }
    }

    @Override
    protected void onResume() {
        mLiveStudioLeakUtils.logStart("onResume");
        super.onResume();
        // isResume is still false on the first resume, so a pending audio dialog is shown only on
        // later resumes.
        if (isResume) {
            if (LiveEngineManager.INSTANCE.isPendingAudioDialog()) {
                LiveEngineManager.INSTANCE.showAudioClientDialogIfNeeded();
            }
        }
        isResume = true;
        isPaused = false;
        if (wasStopped) {
            wasStopped = false;
        }
        if (liveDataPresenter != null) {
            liveDataPresenter.onResume();
        }

        // Live popups are resumed only while LivePlayerHelper reports being in a room; music is
        // paused and the mini room view released on every resume.
        if (LivePlayerHelper.getInstance().isInLive()) {
            PopupTaskManager.INSTANCE.resumeAndExecute("live");
        }
        mLiveStudioLeakUtils.logEnd("onResume");
        ModuleServiceUtil.MusicService.musicModuleService.pause("");
        LiveRoomMiniViewManager.release();
    }

    @Override protected void onPause() {
        mLiveStudioLeakUtils.logStart("onPause");
        super.onPause();
        // Set with wasStopped so hasTranslucentActivityOnTop can tell a covering activity from a
        // full stop.
        isPaused = true;
        mLiveStudioLeakUtils.logEnd("onPause");
    }

    /**
     * True while another activity covers this one without hiding it: paused but not stopped, and
     * not closing (the round PK dialog waits while one is on top).
     */
    public boolean hasTranslucentActivityOnTop() {
        return isPaused && !wasStopped && !isFinishing() && !isDestroyed();
    }

    @Override protected void onStart() {
        mLiveStudioLeakUtils.logStart("onStart");
        super.onStart();
        mLiveStudioLeakUtils.logEnd("onStart");
    }

    @Override
    public void onAttachedToWindow() {
        mLiveStudioLeakUtils.logStart("onAttachedToWindow");
        super.onAttachedToWindow();
        mLiveStudioLeakUtils.logEnd("onAttachedToWindow");
    }

    @Override
    public void onDetachedFromWindow() {
        mLiveStudioLeakUtils.logStart("onDetachedFromWindow");
        super.onDetachedFromWindow();
        mLiveStudioLeakUtils.logEnd("onDetachedFromWindow");
    }

    @Override
    protected void onRestart() {
        mLiveStudioLeakUtils.logStart("onRestart");
        super.onRestart();
        if (studioFragment != null) {
            studioFragment.showShareGuideIfNeeded();
        }
        unregisterScheduledRelease();
        mLiveStudioLeakUtils.logEnd("onRestart");
    }

    /**
     * Removes the pending release. A manager that exists and is not yet released is made visible
     * and resumed; otherwise attachActivities creates and attaches a new one.
     */
    private void unregisterScheduledRelease() {
        if (releaseTask != null) {
            ApplicationUtils.mainHandler.removeCallbacks(releaseTask);
        }
        if (activitiesManager != null && (activitiesManager == null || !activitiesManager.isReleased())) {
            activitiesManager.setActivityVisible(true);
            activitiesManager.onResume(this);
        } else {
            attachActivities();
        }
    }

    /**
     * Mirrors registerListeners: removes the voice-call listener, notification observers, both
     * push topics and the EventBus registration, swallowing EventBus errors.
     */
    private void unregisterListeners() {
        LivePlayerVoiceCallListenHelp.Companion.getInstance().unregisterListener();
        NotificationCenter.getInstance().removeObservers(this);
        ITNetNewPushConfig.INSTANCE.unsubscribeTopic2("LIVE_ROMA_TOPIC");
        long myId = LoginUserInfoUtil.getUserId();
        if (myId != 0) {
            ITNetNewPushConfig.INSTANCE.unsubscribeTopic2("USER_LIVE_ROMA_TOPIC_" + myId);
        }
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void finish() {
        mLiveStudioLeakUtils.logFinish();
        Logz.tag("LiveStudioActivity").i("LiveStudio--->finish()");
        super.finish();
        // The exit animation matches the entry: a slide out for normal entries, none for immersive
        // ones.
        if (!fromImmersive) {
            overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom);
        } else {
            overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        }
        // A pending immersive-image hide is removed, the cached home bitmap recycled and any mini
        // game destroyed as the activity finishes.
        if (immersiveImage != null && runnable != null) {
            immersiveImage.removeCallbacks(runnable);
        }
        LiveHomeImmersiveManager immersiveManager = LiveHomeImmersiveManager.INSTANCE;
        immersiveManager.recycleBitmap();
        mLiveStudioLeakUtils.logEnd("finish");
        // 关闭游戏
        MiniGameViewModels.getViewModel(this, R.id.live_viewstub_mini_game).destroyGame(true);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The middle fragment sees key events first and consumes those it handles.
        if (studioFragment != null && studioFragment.handleKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches are offered to the fragment first so it can handle taps outside its own views
        // before normal dispatch.
        if (studioFragment != null && studioFragment.dispatchTouchOutside(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
