/*
 * Keeps a live room's seat and play-mode state current by polling a view model on a repeating job
 * and by handling pushed fun-data, vote and game events from EventBus. A poll goes from
 * pollFunData through the view model to handlePollingResponse, which unpacks the gzip payload and
 * passes it to handleFunData. handleFunData compares the payload with the last accepted one,
 * writes the results into the FunModeManager singleton, posts events and invokes the registered
 * callbacks. The timestamp field is shared by polled data, pushed data and vote pushes, and only
 * strictly newer values get full processing. init must run before polling can do anything, because
 * it creates the view model, and setLiveId must give a non-zero id, because a zero id blocks both
 * requests and payload handling.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomPk.utils.LivePkLog;
import com.zentezo.zalnera.live.component.roomPk.utils.LiveStatusPauseRdsUtils;
import com.zentezo.zalnera.live.component.roomSeat.event.FunDataDirtyEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.FunDataInitiativeEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunDataEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunModeChangedEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunMySeatStateEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatSitChangeEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatsUpdateEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunTeamWarEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LikeMomentResultActivity;
import com.zentezo.zalnera.live.component.roomSeat.ui.dialog.LiveNewUserApplyMicHelper;
import com.zentezo.zalnera.live.service.roomChat.manager.LiveChatGameGuideManager;
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData;
import com.zentezo.zalnera.live.service.roomGame.bean.LiveInteracterGameData;
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueInfo;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceIntrigueInfoChangeEvent;
import com.zentezo.zalnera.live.service.roomGame.translator.LiveRoomGameDataTranslate;
import com.zentezo.zalnera.live.service.roomMask.bean.LiveMaskInfoBean;
import com.zentezo.zalnera.live.service.roomMask.event.LiveMaskPlayWayFinishEvent;
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager;
import com.zentezo.zalnera.live.service.roomMask.translator.LiveRoomMaskTranslator;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunGuestLikeMoment;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentBean;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.manager.LivePalaceEffectManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.FunModeComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel;
import com.zentezo.zalnera.live.service.roomSeat.translator.LiveFunSeatDataTranslate;
import com.zentezo.zalnera.live.service.roomSing.event.LiveSingStageInfoEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunLikeMomentEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunListChangeEvent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.live.service.roomVote.event.LiveVoteToolInfoEvent;
import com.zentezo.zalnera.livebusiness.kotlin.cobub.WheatDurationTask;
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager;
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveCobuber;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.bean.CallChannel;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.minigame.event.MinGameRecordIdEvent;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGeneralData;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.SparseLongArray;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveJobManager;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;
import com.zentezo.zalnera.live.service.common.manager.PermissionManager;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.dorvinia.cylavik.livebusiness.interactiveplay.event.LiveGameStartEvent;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 麦位玩法模式Presenter.
 */
public class FunModePresenter extends BasePresenter implements FunModeComponent.IPresenter {

    /**
     * Prefix for the debug line written after each seat list is posted.
     */
    private final String TAG = "FunModePresenter";

    /**
     * Supplied through setView; dispatchFunData posts the like-moment event only when this is set,
     * and onReceiveGiftEffects calls it without a null check.
     */
    private FunModeComponent.IView view;

    /**
     * Created in init only when the context is a FragmentActivity, scoped to that activity; while
     * null, pollFunData and requestChangedFunMode send nothing.
     */
    private FunModeViewModel viewModel;

    // 轮询间隔
    private long pollIntervalMs = 2;

    // 轮询任务
    private LiveJobManager.RepeatTask pollTask;

    // 轮询数据时间戳
    private long timestamp = 0L;

    //当前直播Id
    private long liveId;

    /**
     * Set in init and used to skip poll results once the activity is finishing, to launch the
     * like-moment result screen, and as a gate for tip resets in shouldNotifyFunListChange.
     */
    private Context context;

    //上一次的likeMoment状态
    private int likeMomentState = 0;

    /**
     * The current user's seat userState from the last processed seat list; only a change from this
     * value triggers a seat-leaving report, so repeated payloads with the same state report once.
     */
    private int userState = 0;

    /**
     * Receives each LiveFunData that dispatchFunData stores; cleared in onDestroy.
     */
    private BaseCallback<LiveFunData> funDataCallback;

    /**
     * Receives game data parsed for the current mode, null when the mode has no game data to show,
     * and game info from LiveGameStartEvent.
     */
    private Function1<ILiveRoomGameData, Unit> gameDataCallback;

    /**
     * Receives the PK mode whenever a polled PK info is newer than the one LivePKHelper already
     * holds.
     */
    private Function1<Integer, Unit> pkModeCallback;

    /**
     * Receives the vote status from every successful poll (0 when the response has none) and from
     * vote pushes that carry a newer timestamp.
     */
    private Function1<Integer, Unit> voteStatusCallback;

    /**
     * Receives the call channel only when the polled channel needed a switch or the engine had not
     * joined one.
     */
    private Function1<CallChannel, Unit> callChannelCallback;

    /**
     * Receives the screen-casting status only when a polled response carries one.
     */
    private Function1<Integer, Unit> screenCastingCallback;

    /**
     * 设置频道切换回调
     */
    public void setCallChannelCallback(Function1<CallChannel, Unit> callback) {
        // The callback runs after the same response's fun data has been handled, so seat state is
        // already updated when it fires.
        callChannelCallback = callback;
    }

    /**
     * 麦位数据轮询任务
     */
    private static class PollingTask extends LiveJobManager.WeakRepeatTask {
        /**
         * The presenter is the owner object that runWithOwner later casts back to
         * FunModePresenter, so nothing else may be passed as owner.
         */
        PollingTask(FunModePresenter presenter, long intervalSec) {
            super(presenter, intervalSec, false, true);
        }

        /**
         * Each tick of the repeating job runs one poll on the owning presenter.
         */
        @Override
        public void runWithOwner(Object object) {
            MethodTracer.i(111391);
            pollPresenter((FunModePresenter) object);
            MethodTracer.o(111391);
        }

        /**
         * Kept separate from runWithOwner so the poll call takes a typed presenter instead of an
         * Object.
         */
        public void pollPresenter(FunModePresenter presenter) {
            MethodTracer.i(111390);
            presenter.pollFunData();
            MethodTracer.o(111390);
        }
    }

    /**
     * Removes the first PollingTask already registered with the shared job manager, so one left by
     * an earlier presenter does not keep polling next to this one.
     */
    public FunModePresenter() {
        super();
        // 移除已存在的轮询任务
        LiveJobManager.getInstance().removeFirstMatch(task -> task instanceof PollingTask);
    }

    /**
     * 发布坐席上下麦事件，无旧数据时返回true
     */
    private boolean notifySeatChanges(LiveFunData currentLiveFunData) {
        // Compares the incoming seats with the stored ones and posts one sit or leave event per
        // seat whose occupant appeared or vanished; it must run before putLiveFunData replaces the
        // stored data.
        MethodTracer.i(111411);
        try {

            // With nothing stored yet for this live, no comparison is possible and true is
            // returned without posting any event.
            LiveFunData oldLiveFunData = FunModeManager.getInstance().getLiveFunData(liveId);
            if (oldLiveFunData == null) {
                MethodTracer.o(111411);
                return true;
            }
            List<LiveFunSeat> oldSeats = oldLiveFunData.seats;
            List<LiveFunSeat> currSeats = currentLiveFunData.seats;
            // Seats are paired by list index and only when both lists are the same length; a
            // payload that adds or removes seats posts no sit events at all.
            if (oldSeats.size() == currSeats.size()) {
                for (int index = 0; index < currSeats.size(); index++) {
                    LiveFunSeat funCurrSeat = currSeats.get(index);
                    LiveFunSeat funSeat = oldSeats.get(index);
                    // A pair is skipped when either entry is null or when the two entries at the
                    // same index hold different seat numbers.
                    if (funCurrSeat == null || funSeat == null) {
                        continue;
                    }
                    if (funCurrSeat.seat != funSeat.seat) {
                        continue;
                    }
                    // An unchanged state with the same user is not a change; a state change alone
                    // is logged below but posts nothing unless the user id also moved across zero.
                    if (funCurrSeat.state == funSeat.state && funCurrSeat.userId == funSeat.userId) {
                        continue;
                    }
                    // 打印数据
                    com.dorvinia.cylavik.lzlogan.Logz.d("\u5f53\u524d\u5750\u5e2d :%d,\u72b6\u6001\u53d1\u751f\u53d8\u5316\uff0c\u6700\u65b0\u72b6\u6001\u4e3a:%d", funCurrSeat.seat, funCurrSeat.state);
                    // Old user 1001 and new user 0 post a leave event for user 1001; old 0 and new
                    // 1001 post a sit event for 1001; a swap from one positive id to another
                    // matches neither branch and posts nothing.
                    if (funSeat.userId > 0 && funCurrSeat.userId <= 0) {
                        Logz.d("\u5750\u5e2d\uff1a%d,\u4e4b\u524d\u7528\u6237\u5df2\u7ecf\u4e0b\u9ea6\uff0c\u7528\u6237id\u4e3a\uff1b%s", funSeat.seat, funSeat.userId);
                        // 之前用户已经下麦
                        EventBus.getDefault().post(new LiveFunSeatSitChangeEvent(funCurrSeat.seat, funSeat.userId, false));
                    } else if (funSeat.userId <= 0 && funCurrSeat.userId > 0) {
                        Logz.d("\u5750\u5e2d\uff1a%d,\u7528\u6237\u5df2\u7ecf\u4e0a\u9ea6\u9ea6\uff0c\u7528\u6237id\u4e3a\uff1b%s", funCurrSeat.seat, funCurrSeat.userId);
                        // 用户已经上麦
                        EventBus.getDefault().post(new LiveFunSeatSitChangeEvent(funCurrSeat.seat, funCurrSeat.userId, true));
                    }

                }
            }

            MethodTracer.o(111411);
            return false;
        } catch (Exception e) {
            com.dorvinia.cylavik.lzlogan.Logz.e(e);
        }
        MethodTracer.o(111411);
        return false;
    }

    /**
     * Returns -1 when no user is logged in, 0 when the data is null or the user holds no seat,
     * otherwise the state of the last seat carrying the user's id, since the loop does not stop at
     * the first match.
     */
    private int getMySeatState(LiveFunData liveFunData) {
        MethodTracer.i(111410);
        long myUserId = LoginUserInfoUtil.getUserId();
        if (myUserId == 0) {
            MethodTracer.o(111410);
            return -1;
        }
        int mySeatState = 0;
        if (liveFunData != null && liveFunData.seats != null) {
            List<LiveFunSeat> seats = liveFunData.seats;
            for (LiveFunSeat funSeat : seats) {
                if (myUserId == funSeat.userId) {
                    mySeatState = funSeat.state;
                }
            }
        }
        MethodTracer.o(111410);
        return mySeatState;
    }


    /**
     * 检查本次请求是否要更新列表，我的麦位状态变化时重置提示状态
     */
    private boolean shouldNotifyFunListChange(LiveFunData newLiveFunData) {
        // Decides whether a list-change event is due by comparing the current user's seat state in
        // the new data with the stored data, so it must also run before the stored data is
        // replaced.
        MethodTracer.i(111409);

        //查找出我当前的麦位和状态
        int mySeatNewState = getMySeatState(newLiveFunData);
        int mySeatOldState = getMySeatState(FunModeManager.getInstance().getLiveFunData(liveId));
        // A missing funSwitch counts as fun mode off, which suppresses both the tip resets and the
        // event.
        boolean isFunMode = newLiveFunData != null && newLiveFunData.funSwitch != null ? newLiveFunData.funSwitch.isFunMode : false;
        // True only when my state changed, a context exists and fun mode is on; for example old
        // state 0 and new state 3 clears the connect tip and returns true, while a logged-out user
        // gives -1 on both sides and never counts as a change.
        if (mySeatOldState != mySeatNewState && context != null && isFunMode) {
            // States 3 and 4 clear the connect tip, states 0 to 2 clear the prepare tip, and any
            // other state changes no tip but still returns true.
            switch (mySeatNewState) {
                case 4:
                    FunModeManager.getInstance().setShowConnectTip(false);
                    break;
                case 3:
                    FunModeManager.getInstance().setShowConnectTip(false);
                    break;
                case 1:
                case 2:
                case 0:
                    FunModeManager.getInstance().setShowPrepareTip(false);
                    break;
                default:
                    break;
            }

            MethodTracer.o(111409);
            return true;
        }

        MethodTracer.o(111409);
        return false;
    }

    /**
     * The task is built once with the interval held at that moment; later calls re-register the
     * same instance, and later interval changes reach it through setInterval.
     */
    private void startPolling() {
        MethodTracer.i(111413);
        if (pollTask == null) {
            pollTask = new PollingTask(this, pollIntervalMs);
        }
        LiveJobManager.getInstance().addOrReplaceTask(pollTask, true);
        MethodTracer.o(111413);
    }

    private void stopPolling() {
        MethodTracer.i(111412);
        // Removes the same task instance that startPolling registered, so polling can later
        // restart with it.
        LiveJobManager.getInstance().removeTask(pollTask);
        MethodTracer.o(111412);
    }

    /**
     * 分发接口返回的数据
     */
    private void dispatchFunData(LiveFunData funData) {
        // Order matters: both checks read the previously stored data, then the new data is stored,
        // the callback runs, and only then are the list-change and like-moment events posted.
        MethodTracer.i(111406);
        if (funData == null) {
            MethodTracer.o(111406);
            return;
        }
        // 判断是否发出列表刷新事件
        boolean shouldNotifyFunListChange = shouldNotifyFunListChange(funData);

        // 发布坐席变化事件
        notifySeatChanges(funData);

        // From here on, FunModeManager returns this payload for the live id, including to the next
        // comparison.
        FunModeManager.getInstance().putLiveFunData(liveId, funData);

        if (funDataCallback != null) {
            funDataCallback.onResponse(funData);
        }

        if (shouldNotifyFunListChange) {
            LiveFunListChangeEvent event = new LiveFunListChangeEvent(true);
            // 发送坐席过期事件
            EventBus.getDefault().post(event);
        }

        // The like-moment event is posted only for state 1 while a view is attached and the
        // manager reports no like-moment screen showing, which keeps repeated polls from stacking
        // screens.
        if (funData.likeMoment != null && funData.likeMoment.likeMomentState == 1) {
            if (view != null && !FunModeManager.getInstance().isLikeMomentShowing()) {
                EventBus.getDefault().post(new LiveFunLikeMomentEvent((funData.likeMoment)));
            }
        }
        MethodTracer.o(111406);
    }

    /**
     * Routes game data by the mode already stored in FunModeManager: mode six gets interact-game
     * data, mode seven palace-intrigue data, mode eight small-game data; any other mode sends
     * nothing.
     */
    private void dispatchGameData(LZModelsPtlbuf.liveFunData funData) {
        MethodTracer.i(111405);
        if (gameDataCallback == null) {
            MethodTracer.o(111405);
            return;
        }
        // A null payload is passed on as null so the receiver can clear its game view.
        if (funData == null) {
            gameDataCallback.invoke(null);
            MethodTracer.o(111405);
            return;
        }
        if (FunModeManager.getInstance().isModeSix()) {
            LiveInteracterGameData gameData = LiveRoomGameDataTranslate.INSTANCE.parseInteractGame(funData.getInteractGameData());
            gameDataCallback.invoke(gameData);
        } else if (FunModeManager.getInstance().isModeSeven()) {
            PPLogUtil.logTagged("LivePalaceIntrigueTag", "\u8f6e\u8bad\u8fd4\u56de\u5bab\u6597\u6570\u636e");
            LivePalaceIntrigueInfo gameData = LiveRoomGameDataTranslate.INSTANCE.parsePalaceIntrigue(funData.getPalaceIntrigue());
            gameDataCallback.invoke(gameData);
        } else if (FunModeManager.getInstance().isModeEight()) {
            PPLogUtil.logTagged("LivePalaceIntrigueTag", "\u8f6e\u8bad\u8fd4\u56desud\u5c0f\u6e38\u620f\u6570\u636e");
            LZModelsPtlbuf.structPPSmallGameInfo smallGameInfo = funData.getSmallGameInfo();
            // Mode eight without small-game info sends nothing, leaving the receiver's last game
            // data in place.
            if (smallGameInfo != null) {
                ILiveRoomGameData gameData = LiveRoomGameDataTranslate.INSTANCE.parseSmallGame(smallGameInfo);
                gameDataCallback.invoke(gameData);
            }
        }
        MethodTracer.o(111405);
    }

    /**
     * Shared handler for polled data (isForeignPush false) and pushed data (true); payloads for
     * another live, or arriving when liveId is 0, are ignored entirely.
     */
    private void handleFunData(LZModelsPtlbuf.liveFunData liveFunData, boolean isForeignPush) {
        MethodTracer.i(111404);
        PPLogUtil.logTaggedArgs("tag_live_fun_seat", " onFunDataSuccess, from: %d, to: %d,fromPush=%s", timestamp, liveFunData.getTimestamp(), isForeignPush ? "true" : "false");
//        If the ID of liveFunData is not equal to the current liveId, then no need to process.
//        如果liveFunData的id非当前liveId，那么不需要处理
        if (liveId != 0 && liveId == liveFunData.getLiveId()) {
            // The small-game record and palace effects are handled for every payload of this live,
            // even one whose timestamp is not newer than the last accepted one.
            handleSmallGameRecord(liveFunData);
            handlePalaceIntrigueEffects(liveFunData);
        }
        if (liveId != 0 && liveId == liveFunData.getLiveId()) {
            // Full processing needs a strictly newer timestamp: with 100 stored, a payload at 100
            // stops here and one at 101 is processed and stores 101.
            if (liveFunData.hasTimestamp() && liveFunData.getTimestamp() > timestamp) {
                // The voice type from the payload is applied only when the room permission check
                // for the host id and role 1 passes.
                if (PermissionManager.getInstance().getRoomPermissions().hasRole(LivePlayerHelper.getInstance().getHostId() ,1)) {
                    LiveEngineManager.setVoiceType(liveFunData.getNjData().getVoiceType());
                }
                // Advanced before anything is dispatched, so a push and a poll carrying the same
                // timestamp are processed once.
                timestamp = liveFunData.getTimestamp();
                // 设置当前模式
                if (liveFunData.hasFunSwitch() && liveFunData.getFunSwitch().hasFunModeType()) {
                    // The mode type is stored this early so the isModeSix, isModeSeven and
                    // isModeEight checks further down reflect this payload.
                    Logz.tag("tag_live_fun_seat")
                        .d("from =" + isForeignPush + " funModeyType= " + liveFunData.getFunSwitch().getFunModeType());
                    FunModeManager.getInstance().setFunModeType(liveFunData.getFunSwitch().getFunModeType());
                }

                // With mask info present, every seat that translates is handed to the mask manager
                // together with the mask settings.
                if (liveFunData.hasMaskInfo()) {
                    LiveMaskInfoBean liveMaskInfoBean = LiveRoomMaskTranslator.INSTANCE.translate(liveFunData.getMaskInfo());
                    PPLogUtil.logTagged("tag_live_mask_play_way", "\u5f00\u542f\u8499\u9762\u73a9\u6cd5\uff1a" + liveMaskInfoBean.getMaskId());
                    List<LiveFunSeat> maskSeats = new ArrayList<>();
                    for (LZModelsPtlbuf.liveFunSeat seat : liveFunData.getSeatsList()) {
                        LiveFunSeat maskSeat = LiveFunSeatDataTranslate.fromProto(seat);
                        if (maskSeat != null) {
                            maskSeats.add(maskSeat);
                        }
                    }
                    LiveMaskPlayWayManager.INSTANCE.startMaskPlayWay(maskSeats, liveMaskInfoBean);
                } else {
                    // Read before reset so the finish event is posted only when a mask round was
                    // actually running, not on every payload without mask info.
                    boolean isStart = LiveMaskPlayWayManager.INSTANCE.isMaskActive();
                    PPLogUtil.logTagged("tag_live_mask_play_way", "\u672a\u5f00\u542f\u8499\u9762\u73a9\u6cd5\uff01");
                    LiveMaskPlayWayManager.INSTANCE.reset();
                    if (isStart) {
                        EventBus.getDefault().post(new LiveMaskPlayWayFinishEvent());
                    }
                }

                // The proto is converted once here and the same object feeds the dispatch and the
                // guest-mode check below.
                LiveFunData liveFunData1 = LiveFunData.from(liveFunData);

                LiveModeManager.INSTANCE.updateMode(liveFunData.getLiveModelId());

                // Runs the seat comparison, storage, callback and list-change event; see
                // dispatchFunData.
                dispatchFunData(liveFunData1);

                if (liveFunData.hasFunSwitch()) {
                    LiveFunSwitch liveFunSwitch = LiveFunSwitch.from(liveFunData.getFunSwitch());
                    if (liveFunSwitch != null) {
                        FunModeManager.getInstance().setFunModeOn(liveFunSwitch.isFunMode);
                        FunModeManager.getInstance().setFunModeType(liveFunSwitch.funModeType);
                        FunModeManager.getInstance().setFunUniqueId(liveFunSwitch.uniqueId);
                        // The live id is copied onto the switch so receivers of the mode-changed
                        // event can tell which live it belongs to.
                        liveFunSwitch.liveId = liveFunData.getLiveId();
                        EventBus.getDefault().post(new LiveFunModeChangedEvent(liveFunSwitch));
                    }
                }

                if (liveFunData.hasTeamWar()) {
                    LiveFunTeamWar teamWar = LiveFunTeamWar.from(liveFunData.getTeamWar());
                    // The team war counts as running only for state 1; any other state marks it
                    // stopped.
                    FunModeManager.getInstance().setTeamWarRunning(teamWar.state == 1);
                    EventBus.getDefault().post(new LiveFunTeamWarEvent(teamWar));
                }

                if (liveFunData.hasPalaceIntrigue()) {
                    LivePalaceIntrigueInfo gameData = LiveRoomGameDataTranslate.INSTANCE.parsePalaceIntrigue(liveFunData.getPalaceIntrigue());
                    // Status 1 stores the game end time and id, with a null id stored as 0; any
                    // other status clears both to 0.
                    if (gameData.getGameStatus() == 1) {
                        FunModeManager.getInstance().setPalaceGameEndTime(gameData.getGameEndTime());
                        FunModeManager.getInstance().setPalaceGameId(gameData.getGameId() != null ? gameData.getGameId() : 0);
                    } else {
                        FunModeManager.getInstance().setPalaceGameEndTime(0);
                        FunModeManager.getInstance().setPalaceGameId(0);
                    }

                }

                // Uses likeMomentState from the previous accepted payload, because it is updated
                // only further down, so this flag follows the stored state one payload behind.
                FunModeManager.getInstance().setLikeMomentStarted(likeMomentState == 1 ? true : false);
                LiveFunLikeMomentBean likeMoment = null;
                SparseLongArray<LiveFunGuestLikeMoment> likeMomentGuests = null;
                // Every payload carrying like-moment data posts an event, whatever its state.
                if (liveFunData.hasLikeMoment()) {
                    EventBus.getDefault().post(new LiveFunLikeMomentEvent(LiveFunLikeMomentBean.from(liveFunData.getLikeMoment())));
                    likeMoment = LiveFunLikeMomentBean.from(liveFunData.getLikeMoment());
                    if (likeMoment != null) {
                        // Only the step from state 1 to state 2 shows the result screen: previous
                        // 1 and new 2 opens it, while a second payload at state 2 finds 2 stored
                        // and does not open it again.
                        if (likeMomentState == 1 && likeMoment.likeMomentState == 2) {
                            //玩法结束，需要弹出玩法结果
                            if (!ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCalling(false)) {
                                //只有不在语音呼叫中才弹出结果
                                context.startActivity(LikeMomentResultActivity.intentFor(context, likeMoment));
                            }
                            // Clears the stored end time once the round has ended.
                            FunModeManager.getInstance().setLikeMomentEndTime(0);
                            likeMomentState = likeMoment.likeMomentState;
                        } else {
                            // Any other step just records the new state for the next comparison.
                            likeMomentState = likeMoment.likeMomentState;
                        }
                    }
                }
                PPLogUtil.logTagged("tag_live_fun_seat", "palaceIntrigue=" + liveFunData.hasPalaceIntrigue() + "," + "from push=" + isForeignPush);
                // Mode six dispatches only with interact data and fun mode on; if either is
                // missing, or the mode is not six, seven or eight, the last branch resets the mode
                // type to 0 and clears the game data.
                if (liveFunData.hasInteractGameData() && FunModeManager.getInstance().isModeSix()
                        && liveFunData.getFunSwitch().getIsFunMode()) {
                    dispatchGameData(liveFunData);
                } else if (FunModeManager.getInstance().isModeSeven()) {
                    if (liveFunData.hasPalaceIntrigue()) {
                        dispatchGameData(liveFunData);
                    }
                } else if (FunModeManager.getInstance().isModeEight()) {
                    if (liveFunData.hasSmallGameInfo()) {
                        dispatchGameData(liveFunData);
                    }
                } else {
                    PPLogUtil.logTagged("tag_live_fun_seat", "funModePresenter resetModeType");
                    FunModeManager.getInstance().setFunModeType(0);
                    dispatchGameData(null);
                }

                // Seat events are posted only when the payload carries seats; an empty seat list
                // leaves the previous seat events standing.
                if (liveFunData.getSeatsCount() > 0) {
                    List<LiveFunSeat> seatList = new ArrayList<>();
                    long myUserId = LiveUtils.getCurrentUserId();
                    // These defaults are what the seat-state event carries when the current user
                    // is on no seat.
                    int mySeatState = 1;
                    int myoldSeatState = -10086;
                    int mySeat = myoldSeatState;

                    // Results are indexed by user id so each seat can look up its guest result
                    // with one get.
                    if (likeMoment != null && likeMoment.likeMomentResults != null) {
                        likeMomentGuests = new SparseLongArray<>();
                        for (LiveFunGuestLikeMoment liveFunGuestLikeMoment : likeMoment.likeMomentResults) {
                            likeMomentGuests.put(liveFunGuestLikeMoment.userId, liveFunGuestLikeMoment);
                        }
                    }

                    // The loop index is the raw position in the proto list, so seats that fail
                    // translation still use up an index.
                    int length = liveFunData.getSeatsList().size();
                    LiveFunSeat liveFunSeat;
                    for (int i = 0; i < length; i++) {
                        // Seats that fail translation are left out of the posted list.
                        liveFunSeat = LiveFunSeatDataTranslate.fromProto(liveFunData.getSeatsList().get(i));
                        if (liveFunSeat != null) {
                            // Attaches whatever user profile the cache holds for the seat's user
                            // id.
                            liveFunSeat.liveUser = LiveUserCache.getInstance().getCachedUser(liveFunSeat.userId);
                            seatList.add(liveFunSeat);
                            // If the current user appears on several seats, the last one sets both
                            // state and seat number.
                            if (myUserId > 0 && liveFunSeat.userId == myUserId) {
                                mySeatState = liveFunSeat.state;
                                mySeat = liveFunSeat.seat;
                            }

                            // Seats whose user has no result get null from the lookup, which
                            // clears any earlier result on that object.
                            if (likeMomentGuests != null) {
                                liveFunSeat.likeMoment = (LiveFunGuestLikeMoment) likeMomentGuests.get(liveFunSeat.userId);
                            }

                            if (myUserId > 0 && liveFunSeat.userId == myUserId) {
                                // Reports a seat-leaving change with the seat's raw index only
                                // when userState differs from the last one seen.
                                if (liveFunSeat.userState != userState) {
                                    userState = liveFunSeat.userState;
                                    LiveStatusPauseRdsUtils.INSTANCE.reportSeatLeaving(liveFunSeat.userState, i);
                                }
                                // Started on every accepted payload in which the current user
                                // holds a seat.
                                WheatDurationTask.INSTANCE.startTask(liveFunSeat.seat);
                            }
                        }
                    }
                    // 发出我的坐席变化事件
                    EventBus.getDefault().post(new LiveFunMySeatStateEvent(mySeatState, liveId, mySeat));
                    // Posted after the seat-state event, carrying every translated seat with its
                    // cached user and like-moment result.
                    EventBus.getDefault().post(new LiveFunSeatsUpdateEvent(seatList, liveId));

                    Logz.tag("tag_live_fun_seat").d("%s onFunDataSuccess %d, update seats", TAG, timestamp);

                    // The helper checks once per room whether to invite a new user onto a seat.
                    LiveNewUserApplyMicHelper.INSTANCE.onLiveShow(liveId);
                }
                // Guest mode is switched off after each accepted payload unless the current mode
                // is eight.
                if (liveFunData1 != null && !FunModeManager.getInstance().isModeEight()) {
                    LivePlayerHelper.getInstance().setGuestMode(false);
                }
                //上报直播模式
                LiveCobuber.INSTANCE.reportLiveMode(LiveModeManager.INSTANCE.getCurrentMode().getValue(), LivePlayerHelper.getInstance().getLiveId());
            }
        }
        MethodTracer.o(111404);
    }

    /**
     * Only responses with rcode 0 are used, and everything runs in one try block, so an exception
     * at any step skips the rest of that response.
     */
    private void handlePollingResponse(LZLiveBusinessPtlbuf.ResponseLiveFunModePolling response) {
        MethodTracer.i(111401);
        if (response.getRcode() == 0) {
            try {
                // 是否需要更新轮询间隔
                if (response.hasRequestInterval() && response.getRequestInterval() > 0) {
                    pollIntervalMs = response.getRequestInterval();
                    if (pollTask != null) {
                        pollTask.setInterval(response.getRequestInterval());
                    }
                }

                CallChannel callChannel = null;
                if (response.hasCallChannel()) {
                    callChannel = new CallChannel(response.getCallChannel());
                    // The channel is kept only when the engine must switch to it or has not joined
                    // one; otherwise it is set to null so the callback below stays silent.
                    if (LiveEngineManager.INSTANCE.isChannelSwitchNeeded(callChannel) || !LiveEngineManager.INSTANCE.isChannelJoined()) {
                        LiveEngineManager.INSTANCE.setLiveCallChannel(callChannel);
                    } else {
                        callChannel = null;
                    }

                }

                // The fun data arrives compressed and is unpacked before being parsed as a
                // protobuf message.
                LiveGeneralData liveNewMicData = LiveGeneralData.getUnGzipData(response.getLiveFunData());

                // A missing mic guide flag is stored as -1, which separates it from any value the
                // server sent.
                if (response.hasNewUserMicGuideFlag()) {
                    int newUserMicGuideFlag = response.getNewUserMicGuideFlag();
                    FunModeManager.getInstance().setMicGuideState(newUserMicGuideFlag);
                } else {
                    FunModeManager.getInstance().setMicGuideState(-1);
                }

                LZModelsPtlbuf.liveFunData funData = null;

                // When the unpacked data is missing, no seat handling happens, but the channel,
                // PK, sing-stage, vote and screen-casting parts below still run.
                if (liveNewMicData != null && liveNewMicData.data != null) {
                    funData = LZModelsPtlbuf.liveFunData.parseFrom(liveNewMicData.data.toByteArray());
                    handleFunData(funData, false);
                }

                // Fires after handleFunData, so seat state for this response is in place before
                // the channel callback runs.
                if (callChannelCallback != null && callChannel != null) {
                    callChannelCallback.invoke(callChannel);
                }

                if (response.hasPkInfos()) {
                    // A missing update time stays at -1 and is compared against the time
                    // LivePKHelper stores under key 1.
                    long updateTime = -1;
                    if (response.getPkInfos().hasUpdateTime()) {
                        updateTime = response.getPkInfos().getUpdateTime();
                    }
                    // PK info is applied and reported only when its update time is strictly newer
                    // than the stored one.
                    if (updateTime > LivePKHelper.INSTANCE.getUpdateTime(1)) {

                        LivePKInfo livePKInfo = LivePKInfo.parsePbPkInfo(response.getPkInfos());
                        if (pkModeCallback != null) {
                            pkModeCallback.invoke(livePKInfo.getPkMode());
                        }
                        LivePkLog.INSTANCE.i2("\u8f6e\u8be2\u542f\u52a8\u7684 pkInfo = " + livePKInfo);
                        LivePKHelper.INSTANCE.setPkInfo(1, livePKInfo);
                    }
                } else {
                    // A response without PK info clears the stored PK info.
                    LivePKHelper.INSTANCE.setPkInfo(1, null);
                }

                // The sing-stage event carries the timestamp after handleFunData has had a chance
                // to advance it.
                if (response.hasSingStageInfo()) {
                    Logz.tag("tag_live_sing_stage").i("structPPSingStageInfo from polling. timeStamp = " + timestamp);
                    EventBus.getDefault().post(new LiveSingStageInfoEvent(response.getSingStageInfo(),
                            timestamp));
                }

                // 投票状态
                if (voteStatusCallback != null) {
                    // An absent vote status is reported as 0 on every successful poll.
                    voteStatusCallback.invoke(!response.hasVoteStatus() ? 0 : response.getVoteStatus());
                }

                // 投屏状态
                if (screenCastingCallback != null && response.hasScreenCastingStatus()) {
                    // Status 1 also marks screen casting as active in the chat game guide manager.
                    screenCastingCallback.invoke(response.getScreenCastingStatus());
                    LiveChatGameGuideManager.get().setScreenCasting(response.getScreenCastingStatus() == 1);
                }

            } catch (Exception e) {
                Logz.tag("tag_live_fun_seat").e(e);
            }
        }
        MethodTracer.o(111401);
    }

    /**
     * Returns the view given to setView, or null before that.
     */
    @Override
    public FunModeComponent.IView getView() {
        return view;
    }

    /**
     * Registers for EventBus events and builds the activity-scoped view model; must run before
     * polling can send requests, and onDestroy undoes the registration.
     */
    @Override
    public void init(Context context) {
        MethodTracer.i(111392);
        this.context = context;

        EventBus.getDefault().register(this);

        if (this.context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) this.context;
            viewModel = new ViewModelProvider(activity).get(FunModeViewModel.class);
        }

        MethodTracer.o(111392);
    }

    /**
     * Replaces any earlier callback; onDestroy clears it.
     */
    public void setFunDataCallback(BaseCallback<LiveFunData> funDataCallback) {
        this.funDataCallback = funDataCallback;
    }

    /**
     * The receiver must accept null, which dispatchGameData sends when game data is cleared.
     */
    public void setGameDataCallback(Function1<ILiveRoomGameData, Unit> gameDataCallback) {
        this.gameDataCallback = gameDataCallback;
    }

    /**
     * A value of 0 stops polling requests and makes handleFunData ignore every payload.
     */
    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setPkModeCallback(Function1<Integer, Unit> callback) {
        pkModeCallback = callback;
    }

    /**
     * The view must be set before gift effects arrive, since onReceiveGiftEffects dereferences it
     * directly.
     */
    @Override
    public void setView(FunModeComponent.IView view) {
        this.view = view;
    }

    /**
     * Stops polling, unregisters from EventBus, clears the fun-data callback, resets liveId to 0
     * so poll responses still in flight are ignored, and resets the mask manager.
     */
    @Override
    public void onDestroy() {
        MethodTracer.i(111393);
        super.onDestroy();

        stopPolling();

        EventBus.getDefault().unregister(this);

        funDataCallback = null;
        liveId = 0;
        LiveMaskPlayWayManager.INSTANCE.reset();

        MethodTracer.o(111393);
    }

    /**
     * Marking the fun data dirty restarts the polling task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFunDataDirtyEvent(FunDataDirtyEvent event) {
        MethodTracer.i(111398);
        startPolling();
        MethodTracer.o(111398);
    }

    /**
     * Fun mode on starts polling; off tells the manager to leave fun mode and stops polling.
     */
    @Override
    public void onFunModeChanged(LiveFunSwitch liveFunSwitch) {
        MethodTracer.i(111396);
        if (liveFunSwitch.isFunMode) {
            startPolling();
        } else {
            FunModeManager.getInstance().exitFunMode();
            stopPolling();
        }
        MethodTracer.o(111396);
    }

    /**
     * Hands gift effects straight to the view, which must already be set.
     */
    @Override
    public void onReceiveGiftEffects(List<LZModelsPtlbuf.liveGiftEffect> effects) {
        MethodTracer.i(111415);
        getView().onUpdateGiftEffects(effects);
        MethodTracer.o(111415);
    }

    /**
     * Pushed fun data goes through the same handler as polled data, including the same timestamp
     * filter and live-id check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunDataEvent(LiveFunDataEvent event) {
        MethodTracer.i(111402);
        if (event.getData() != null) {
            PPLogUtil.logTagged("tag_live_fun_seat", "\u6536\u5230\u5750\u5e2d\u8f6e\u8bad\u6570\u636e\u63a8\u9001");
            handleFunData(event.getData(),true);
        }
        MethodTracer.o(111402);
    }

    /**
     * Game info from a game-start event reaches the callback directly, without the mode checks
     * used for polled data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGameStartEvent(LiveGameStartEvent event) {
        MethodTracer.i(111403);
        PPLogUtil.logTagged("tag_live_fun_seat", "\u6536\u5230\u4e3b\u64ad\u5f00\u542f\u6e38\u620f");
        if (gameDataCallback != null) {
            gameDataCallback.invoke(event.getGameInfo());
        }
        MethodTracer.o(111403);
    }

    /**
     * Ignores the push when no vote callback is set, the info is missing, or it belongs to another
     * live.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveVoteToolInfoEvent(LiveVoteToolInfoEvent event) {
        MethodTracer.i(111397);
        if (voteStatusCallback == null) {
            MethodTracer.o(111397);
            return;
        }
        LZModelsPtlbuf.structPPVoteToolInfo structPPVoteToolInfo = event.getPushInfo();
        if (structPPVoteToolInfo == null) {
            MethodTracer.o(111397);
            return;
        }

        if (structPPVoteToolInfo.getLiveId() != liveId) {
            Logz.tag("tag_live_fun_seat_tag_live_vote_tool").w("\u975e\u5f53\u524d\u76f4\u64ad\u95f4\uff01current liveId = " + liveId + ", push liveId = " + structPPVoteToolInfo.getLiveId());
            MethodTracer.o(111397);
            return;
        }
        // Shares the fun-data timestamp: with 200 stored, a vote push at 250 is delivered and
        // stores 250, after which fun data at 240 no longer gets full processing.
        long voteDataTimeStamp = structPPVoteToolInfo.getVoteDataTimeStamp();
        if (voteDataTimeStamp > timestamp) {
            timestamp = voteDataTimeStamp;
            voteStatusCallback.invoke(structPPVoteToolInfo.getVoteStatus());
        } else {
            Logz.tag("tag_live_fun_seat_tag_live_vote_tool").w("\u4e8b\u4ef6\u5df2\u8fc7\u671f\uff0ccurrent TimeStamp = " + timestamp + ",push TimeStamp = " + voteDataTimeStamp);
        }

        MethodTracer.o(111397);
    }

    /**
     * Requests one immediate poll outside the regular schedule.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestLiveFunDatqInitiative(FunDataInitiativeEvent event) {
        MethodTracer.i(111400);
        pollFunData();
        MethodTracer.o(111400);
    }

    public void setScreenCastingCallback(@NotNull Function1<Integer, Unit> callback) {
        screenCastingCallback = callback;
    }

    /**
     * Starts polling and resets the timestamp to 0, so the next payload with any positive
     * timestamp is processed in full.
     */
    @Override
    public void onStartLogic() {
        MethodTracer.i(111395);
        startPolling();
        timestamp = 0;
        MethodTracer.o(111395);
    }

    /**
     * Stops the repeating poll; a later onStartLogic restarts it with the same task.
     */
    @Override
    public void onStopLogic() {
        MethodTracer.i(111394);
        stopPolling();
        MethodTracer.o(111394);
    }

    /**
     * Sends one poll carrying the last accepted timestamp; nothing is sent without a view model or
     * a non-zero liveId.
     */
    public void pollFunData() {
        MethodTracer.i(111399);
        if (viewModel != null && liveId != 0) {
            viewModel.requestFunModePolling(liveId, timestamp, response -> {
                                                        MethodTracer.i(111416);
                                                        // 检查页面状态
                                                        if (context instanceof Activity) {
                                                            // Responses that arrive after the activity starts
                                                            // finishing are dropped without being handled.
                                                            Activity activity = (Activity) context;
                                                            if (activity.isFinishing()) {
                                                                Logz.d("\u9875\u9762\u7ed3\u675f\u4e86," + "\u9ea6\u4f4d\u8f6e\u8be2\u7ee7\u7eed\u53d1\u9001\u6570\u636e\uff0cliveId=" + liveId);
                                                                MethodTracer.o(111416);
                                                                return null;
                                                            }
                                                        }
                                                        // A null response is ignored and leaves all state
                                                        // unchanged.
                                                        if (response != null) {
                                                            handlePollingResponse(response);
                                                        }
                                                        MethodTracer.o(111416);
                                                        return null;
                                                    });
        }

        MethodTracer.o(111399);
    }

    /**
     * Invoked on every successful poll and on newer vote pushes for this live.
     */
    public void setVoteStatusCallback(Function1<Integer, Unit> voteStatusCallback) {
        this.voteStatusCallback = voteStatusCallback;
    }

    /**
     * 记录小游戏recordId
     */
    private void handleSmallGameRecord(LZModelsPtlbuf.liveFunData liveFunData) {
        // For mode type 8 with a positive record id, posts the small-game record id event with 0
        // as its first argument.
        MethodTracer.i(111407);
        if (liveFunData.hasFunSwitch() && liveFunData.getFunSwitch().getFunModeType() == 8) {
            if (liveFunData.hasSmallGameInfo()) {
                LZModelsPtlbuf.structPPSmallGameInfo smallGameInfo = liveFunData.getSmallGameInfo();
                if (smallGameInfo.hasRecordId() && smallGameInfo.getRecordId() > 0) {
                    EventBus.getDefault().post(new MinGameRecordIdEvent(0, smallGameInfo.getRecordId()));
                }
            }
        }
        MethodTracer.o(111407);
    }

    /**
     * 宫斗事件处理
     */
    private void handlePalaceIntrigueEffects(LZModelsPtlbuf.liveFunData liveFunData) {
        // For mode type 7, forwards palace-intrigue events to the effect manager and may post an
        // info-change event.
        MethodTracer.i(111408);
        if (liveFunData.hasFunSwitch() && liveFunData.getFunSwitch().getFunModeType() == 7) {
            if (liveFunData.hasPalaceIntrigue()) {

                // Events are forwarded for every matching payload, before the timestamp filter,
                // and are keyed by the player's live id rather than this presenter's.
                if (liveFunData.getPalaceIntrigue().getEventListCount() > 0) {
                    PPLogUtil.logTagged("LivePalaceIntrigueTag_effect", "\u8f6e\u8bad\u4e8b\u4ef6 size=" + liveFunData.getPalaceIntrigue().getEventListCount());
                    LivePalaceEffectManager.receiveEvents(LivePlayerHelper.getInstance().getLiveId(), liveFunData.getPalaceIntrigue().getEventListList());
                }
                if (liveId != 0 && liveId == liveFunData.getLiveId()) {
                    // Runs before handleFunData advances the timestamp, so it fires only for a
                    // payload equal to the one already accepted: with 100 stored, a payload at 100
                    // posts the event and one at 101 does not.
                    if (liveFunData.hasTimestamp() && liveFunData.getTimestamp() == timestamp) {
                        LivePalaceIntrigueInfoChangeEvent.post(LiveRoomGameDataTranslate.INSTANCE.parsePalaceIntrigue(liveFunData.getPalaceIntrigue()));
                    }
                }
            }
        }
        MethodTracer.o(111408);
    }

    /**
     * Asks the view model to switch fun mode, sending 1 to open and 2 to close; without a view
     * model the callback is never invoked.
     */
    @Override
    public void requestChangedFunMode(boolean isOpen, int state, BaseCallback<Boolean> callback) throws RemoteException {
        MethodTracer.i(111414);
        if (viewModel != null) {
            viewModel.requestFunModeSwitch(liveId, state, isOpen ? 1 : 2, response -> {
                MethodTracer.i(111388);
                // The callback gets true only for a non-null response with rcode 0, and false in
                // every other case.
                if (response != null && response.getRcode() == 0) {
                    if (callback != null) {
                        callback.onResponse(true);
                    }
                } else {
                    if (callback != null) {
                        callback.onResponse(false);
                    }
                }
                MethodTracer.o(111388);
                return null;
            });
        }
        MethodTracer.o(111414);
    }

}
