/*
 * Presenter for a live room that handles fun-mode seats, the team-war display, gift-effect
 * dispatch and a JS presenter, and passes their results to a LiveMainComponent.IView. init stores
 * the context, registers on EventBus and builds the polling, JS and gift-dispatch helpers.
 * setLiveId then pushes the room id into them and starts polling, so init has to run first for
 * those helpers to exist. EventBus events delivered on the main thread drive fun-mode and team-war
 * changes: they lazily create the seat component and team-war views and hand their views to the
 * IView. Lifecycle calls fan out to whichever helpers currently exist, and onDestroy unregisters
 * and tears them all down.
 */
package com.dorvinia.cylavik.livebusiness.common.presenters;

import android.content.Context;

import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunModeChangedEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunTeamWarEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunWaitingUsersEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveModeChangeEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.teamwar.FunTeamWarInfoView;
import com.zentezo.zalnera.live.service.roomGift.event.LiveGiftEffectsEvent;
import com.zentezo.zalnera.live.service.roomGift.mvp.contract.LiveGiftPollingComponent;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.PollingGiftPresenter;
import com.zentezo.zalnera.live.service.roomSeat.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.LiveIFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.FunTeamWarEndComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.presenter.FunTeamWarEndPresenter;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunConsoleEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunLikeMomentEvent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.viewmodel.ILiveGiftDispatchLogic;
import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.viewmodel.LiveGiftDispatcherViewModel;
import com.zalnera.common.bean.CallChannel;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.common.contract.LiveJsComponent;
import com.dorvinia.cylavik.livebusiness.common.component.LiveMainComponent;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:直播间主要的数据，主要是布局视频，聊天列表，输入框这部分以外的数据.
 */
public class LiveMainPresenter extends BasePresenter implements LiveMainComponent.IPresenter {
    /**
     * Set through setView. The seat callbacks and most event handlers call it without a null
     * check, so it must be set before fun-mode, live-mode or team-war events arrive.
     */
    private LiveMainComponent.IView          view;
    /**
     * Created lazily by initSeatComponent and stays null until a fun-mode or live-mode event needs
     * it. onDestroy releases it and sets it back to null.
     */
    private LiveIFunSeatComponent                     funSeatComponent;
    private Context                               context;
    /**
     * Incoming fun-mode, waiting-user and polling data are matched against this id. It is also
     * passed to every helper built from here.
     */
    private long                                  liveId;

    private LiveGiftPollingComponent.IPresenter pollingPresenter;
    private LiveJsComponent.IPresenter        jsPresenter;
    private ILiveGiftDispatchLogic giftDispatchLogic;
    private FunTeamWarEndPresenter funTeamWarEndPresenter;
    private FunTeamWarInfoView funTeamWarInfoView;
    /**
     * State of the previous team-war event. A change from 1 to 2 shows the end screen, and a
     * change from anything else to 1 shows the war view. resetTeamWarState sets it back to 0.
     */
    private long lastTeamWarState = 0;
    private boolean isHost;
    private boolean funMode;
    private boolean miniGameMode;
    /**
     * Compared with incoming events to detect a change of type alone. closeFunMode resets it to 0.
     */
    private int funModeType;

    private OnLiveFunModeWaitingUsersChangeListener waitingUsersListener;
    private FunTeamWarEndComponent.IView funTeamWarEndView;
    /**
     * Latest team-war data. It is cleared when a war ends and in onStopLogic. While its state is
     * 1, handleFunModeChanged applies the PK seat styling.
     */
    private LiveFunTeamWar teamWar;

    /**
     * Only records isHost and clears the mode flags. Every helper is built later, in init or on
     * events.
     */
    public LiveMainPresenter(boolean isHost) {
        this.funMode = false;
        this.miniGameMode = false;
        this.funModeType = 0;
        this.isHost = isHost;
    }

    /**
     * Creates the seat component once, so init must already have set context. Each call reapplies
     * the live mode and view status 1 and registers the callbacks again, which replace the ones
     * set earlier.
     */
    private void initSeatComponent() {
        if (funSeatComponent == null) {
            funSeatComponent = new LiveFunSeatComponent();
            funSeatComponent.init(context, liveId);
        }
        // Combines the mode currently held by LiveModeManager with this presenter's miniGameMode.
        // That is why handleFunModeChanged updates miniGameMode before calling here.
        funSeatComponent.setLiveMode(LiveModeManager.INSTANCE.getCurrentMode(), liveId, isHost, miniGameMode);
        funSeatComponent.setViewStatus(1);
        // Restores the stored fun switch style without PK styling, but only when FunModeManager
        // already holds data for this room.
        LiveFunData liveFunData = FunModeManager.getInstance().getLiveFunData(liveId);
        if (liveFunData != null) {
            if (liveFunData.funSwitch != null) {
                funSeatComponent.changeFunModeViewStyle(liveFunData.funSwitch, false);
            }
        }
        // Each callback below forwards the seat component's result straight to view.
        funSeatComponent.setLiveFunDataCallBack(new BaseCallback<LiveFunData>() {
            @Override
            public void onResponse(LiveFunData liveFunData) {
                updateFunData(liveFunData);
            }

            /**
             * @param liveFunData 最新的业务模式房间模式包含PK数据或者其它业务模式可能需要的数据
             */
            private void updateFunData(LiveFunData liveFunData) {
                view.onUpdateFunData(liveFunData);
            }
        });
        funSeatComponent.setLivePKInfoCallBack(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer canSwitchCamera) {
                view.onGetPkInfo(canSwitchCamera);
                return null;
            }
        });
        funSeatComponent.setOnVoteCallback(i -> {
            view.onVoteCallback(i);
            return null;
        });

        //互动游戏回调也在此处
        funSeatComponent.setOnGetCallChannelCallBack(new Function1<CallChannel, Unit>() {
            @Override
            public Unit invoke(CallChannel callChannel) {
                view.onGetCallChannel(callChannel);
                return null;
            }
        });
        funSeatComponent.setLiveInteractGameDataCallBack(liveInteractGameDataPKModel -> {
            view.onUpdateInteractGameData(liveInteractGameDataPKModel);
            return null;
        });
        funSeatComponent.setCastScreenStatusCallback(liveCastScreenStatus -> {
            view.onCastScreenStatusChanged(liveCastScreenStatus);
            return Unit.INSTANCE;
        });
    }

    /**
     * Builds both team-war helpers on first use. Both need the context stored by init.
     */
    private void initTeamWarViews() {
        if (funTeamWarEndPresenter == null) {
            funTeamWarEndPresenter = new FunTeamWarEndPresenter(liveId);
            funTeamWarEndPresenter.init(context);
        }
        if (funTeamWarInfoView == null) {
            funTeamWarInfoView = new FunTeamWarInfoView(context);
        }
    }

    /**
     * 处理业务模式变化时候的消息
     *
     * @param event
     */
    private void handleFunModeChanged(LiveFunModeChangedEvent event) {
        // setFunMode also updates FunModeManager and gift dispatch. funModeType and miniGameMode
        // are set before initSeatComponent reads miniGameMode.
        setFunMode(event.getData().isFunMode);
        funModeType = event.getData().funModeType;
        miniGameMode = event.getData().isMiniGameMode();
        // The seat component is created only when fun mode turns on. When fun mode turns off, an
        // existing component is restyled and marked with status 2 further down.
        if (event.getData().isFunMode) {
            initSeatComponent();
        }

        if (event.getData().isFunMode && funSeatComponent != null) {
            funSeatComponent.onFunModeChanged(event.getData());
            if (!isFunMode()) {
                funSeatComponent.onDestroy();
                funSeatComponent = null;
            }
        }
        if (funSeatComponent != null) {
            Logz.d("FunModeBonus - 更新娱乐模式座席背景");
            // If a team-war event with state 1 is active, the seats get the PK style (true).
            // Otherwise they get the plain style.
            if (teamWar != null && teamWar.state == 1) {
                //如果是趣玩值pk 状态
                funSeatComponent.changeFunModeViewStyle(event.getData(), true);
            } else {
                funSeatComponent.changeFunModeViewStyle(event.getData(), false);
            }
            // The view receives the seat view only if the component has produced one.
            if (funSeatComponent.getSeatView() != null) {
                view.onMiniGameModeChanged(funSeatComponent.getSeatView(), miniGameMode);
                view.onFunModeChanged(funSeatComponent.getSeatView(), event.getData());
            }
            // When fun mode turns off, the team-war view is removed from the view and dropped, so
            // the next team-war event builds a new one.
            if (funTeamWarInfoView != null && !event.getData().isFunMode) {
                view.onTeamWarChanged(funTeamWarInfoView, false);
                funTeamWarInfoView = null;
            }
            if (!isFunMode()) {
                // Status 2 is the off counterpart of the status 1 that initSeatComponent sets.
                funSeatComponent.setViewStatus(2);
            }
        }
    }


    @Override
    public boolean canLeaveLive() {
        // The check uses the liveId held by LivePlayerHelper, not this presenter's liveId: a user
        // on a mic seat there may not leave.
        boolean can2 = !FunModeManager.getInstance().isUserOnMic(LivePlayerHelper.getInstance().getLiveId());
        return can2;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLiveFunLikeMomentData(LiveFunLikeMomentEvent event) {
        // Ignores a null event, null data, or a view that has not been set yet.
        if (event != null && event.getData() != null) {
            if (view != null) {
                view.onShowDoLikeMoment(event.getData());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLiveFunWaitingUsers(LiveFunWaitingUsersEvent event) {
        // Reacts only to waiting-user events for this room. The listener is told that something
        // changed but receives no data.
        if (event != null && event.getData() != null && event.getData().liveId == liveId) {
            if (null != waitingUsersListener) {
                waitingUsersListener.onLiveFunModeWaitingUsersChange();
            }
        }
    }

    @Override
    public LiveMainComponent.IView getView() {
        return view;
    }

    /**
     * Returns null until a fun-mode or live-mode event has created the component, and again after
     * onDestroy.
     */
    public LiveIFunSeatComponent getSeatComponent() {
        return funSeatComponent;
    }

    @Override
    public void init(Context context) {
        this.context = context;
        // Registration happens first, so every @Subscribe handler below is live from this point
        // on.
        EventBus.getDefault().register(this);
        pollingPresenter = new PollingGiftPresenter(new LiveGiftPollingComponent.IView() {
            @Override
            public long getLiveId() {
                // Read each time polling asks for it, so a later setLiveId takes effect without
                // rebuilding the presenter.
                return liveId;
            }

            @Override
            public void onLiveGiftPollingEffects(List<LZModelsPtlbuf.liveGiftEffect> list) {
                // Empty polling results are dropped. Polled effects are dispatched with false,
                // while pushEffects passes true for pushed ones.
                if (giftDispatchLogic != null && list.size() > 0) {
                    giftDispatchLogic.dispatch(false, list);
                }
            }
        });
        jsPresenter = new LiveJsPresenter();
        jsPresenter.init(context);
        // The gift dispatcher is obtained from the context that was just stored.
        giftDispatchLogic = LiveGiftDispatcherViewModel.Companion.getForContext(this.context);
    }

    @Override
    public void setFunTeamWarEndView(FunTeamWarEndComponent.IView view) {
        this.funTeamWarEndView = view;
    }

    @Override
    public void setLiveId(long liveId) {
        // Every call starts polling again. If init has not run yet, only the id is stored, plus
        // the seat component's copy if one exists.
        this.liveId = liveId;
        if (jsPresenter != null) {
            jsPresenter.updateLiveId(liveId);
        }
        if (pollingPresenter != null) {
            pollingPresenter.startPolling();
        }
        if (giftDispatchLogic != null) {
            giftDispatchLogic.setLiveId(liveId);
        }
        if (funSeatComponent != null) {
            funSeatComponent.setLiveId(liveId);
        }
    }

    @Override
    public void setView(LiveMainComponent.IView view) {
        this.view = view;
    }

    /**
     * 获取趣玩值竞赛信息
     *
     * @return
     */
    public LiveFunTeamWar getTeamWarInfo() {
        // Refreshes remainingTime from the info view's countdown before returning. Returns null
        // when no team war is active.
        if (funTeamWarInfoView != null && teamWar != null) {
            long mRemainingTime = funTeamWarInfoView.getRemainingTime();
            teamWar.remainingTime = mRemainingTime;
        }
        return teamWar;
    }

    public boolean isFunMode() {
        return funMode;
    }

    /**
     * 关闭游戏
     *
     * @param liveId
     */
    public void closeFunMode(long liveId) {
        // Builds a fun-mode-off switch flagged isSlideRoomHandleClose for the given id. The switch
        // goes straight to handleFunModeChanged, skipping the liveId and change checks that
        // onLiveFunModeChangedEvent applies.
        LiveFunSwitch lfs = new LiveFunSwitch();
        lfs.isFunMode = false;
        lfs.liveId = liveId;
        lfs.isSlideRoomHandleClose = true;
        LiveFunModeChangedEvent event = new LiveFunModeChangedEvent(lfs);
        handleFunModeChanged(event);
        funModeType = 0;
    }

    public void resetTeamWarState() {
        lastTeamWarState = 0;
    }

    public void setFunMode(boolean funMode) {
        // Keeps this flag, FunModeManager and the gift dispatcher in step, so mode changes should
        // go through here.
        this.funMode = funMode;
        FunModeManager.getInstance().setFunModeOn(funMode);
        if (giftDispatchLogic != null) {
            giftDispatchLogic.setFunMode(funMode);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters so no further events reach the helpers being torn down. The seat component
        // is stopped before it is destroyed and then set to null.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (funTeamWarEndPresenter != null) {
            funTeamWarEndPresenter.onDestroy();
        }
        if (jsPresenter != null) {
            jsPresenter.onDestroy();
        }
        if (pollingPresenter != null) {
            pollingPresenter.onDestroy();
        }
        if (funSeatComponent != null) {
            funSeatComponent.onStop();
        }
        if (funTeamWarInfoView != null) {
            funTeamWarInfoView.onDestroy();
        }
        if (giftDispatchLogic != null) {
            giftDispatchLogic.onDestroy();
        }
        if (funSeatComponent != null) {
            funSeatComponent.onDestroy();
        }
        if (funSeatComponent != null) {
            funSeatComponent = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunConsoleEvent(LiveFunConsoleEvent event) {
        // A console event restarts the logic of every existing helper and reports a console
        // heartbeat for this room.
        onStartLogic();
        LiveCobubEventUtils.reportConsoleHeart(liveId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunModeChangedEvent(LiveFunModeChangedEvent event) {
        if (event.getData() != null) {
            // The first branch handles fun mode turning on or off, or a mini-game change. It
            // resets funMode and funModeType to the event's values, so the second branch cannot
            // also fire for the same event.
            if (event.getData().liveId == liveId && (this.funMode != event.getData().isFunMode || miniGameMode != event.getData().isMiniGameMode())) {
                handleFunModeChanged(event);
            }

            // The second branch handles a change of type alone. For example, with fun mode on at
            // type 1, an event with fun mode on and type 2 takes only this branch.
            if (this.funMode == event.getData().isFunMode && event.getData().liveId == liveId && funModeType != event.getData().funModeType) {
                if (funSeatComponent != null) {
                    funModeType = event.getData().funModeType;
                    // The new type is recorded only when a seat component exists. Without one, the
                    // change is noticed again on the next event.
                    FunModeManager.getInstance().setFunModeType(funModeType);
                    funSeatComponent.changeFunModeViewStyle(event.getData(), false);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunTeamWarEvent(LiveFunTeamWarEvent event) {
        if (event != null && event.getData() != null) {
            // Each event replaces the stored data and builds the team-war helpers if they are
            // missing.
            teamWar = event.getData();
            initTeamWarViews();
            funTeamWarInfoView.setData(event.getData());
            // Example: states 1 and then 2 show the end screen, destroy the info view, restore the
            // plain seat style from stored fun data, and clear teamWar.
            if (lastTeamWarState == 1 && event.getData().state == 2) {
                funTeamWarEndPresenter.showTeamWarEnd(funTeamWarEndView);
                funTeamWarInfoView.onDestroy();

                if (FunModeManager.getInstance().getLiveFunData(liveId) != null && FunModeManager.getInstance().getLiveFunData(liveId).funSwitch != null) {
                    LiveFunSwitch liveFunSwitch2 = FunModeManager.getInstance().getLiveFunData(liveId).funSwitch;
                    view.onTeamWarChanged(funTeamWarInfoView, false);
                    funSeatComponent.changeFunModeViewStyle(liveFunSwitch2, false);
                }
                teamWar = null;
            }

            // Entering state 1 from any other state adds the info view and switches the seats to
            // the PK style.
            if (lastTeamWarState != 1 && event.getData().state == 1) {
                view.onTeamWarChanged(funTeamWarInfoView, true);
                if (FunModeManager.getInstance().getLiveFunData(liveId) != null && FunModeManager.getInstance().getLiveFunData(liveId).funSwitch != null) {
                    LiveFunSwitch liveFunSwitch2 = FunModeManager.getInstance().getLiveFunData(liveId).funSwitch;
                    funSeatComponent.changeFunModeViewStyle(liveFunSwitch2, true);
                }
            }

            // Recorded for the next comparison. Repeated events in state 1 then only update the
            // info view's data.
            lastTeamWarState = event.getData().state;

        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveModeChangeEvent(LiveModeChangeEvent event) {
        // Creates the seat component if needed and applies the new live mode before its seat view
        // is handed over.
        initSeatComponent();
        if (funSeatComponent != null) {
            view.onLiveModeChanged(funSeatComponent.getSeatView());
        }
    }

    @Override
    public void onResume() {
        // Only the seat component takes part in resume.
        if (funSeatComponent != null) {
            funSeatComponent.onResume();
        }
    }

    @Override
    public void onStartLogic() {
        // Resumes polling along with the start logic of each existing helper.
        if (funSeatComponent != null) {
            funSeatComponent.onStartLogic();
        }
        if (funTeamWarEndPresenter != null) {
            funTeamWarEndPresenter.onStartLogic();
        }
        if (jsPresenter != null) {
            jsPresenter.onStartLogic();
        }
        if (pollingPresenter != null) {
            pollingPresenter.onResume();
        }
    }


    @Override
    public void onStop() {
        // Only the seat component is stopped here. Polling keeps running until onStopLogic.
        if (funSeatComponent != null) {
            funSeatComponent.onStop();
        }
    }

    @Override
    public void onStopLogic() {
        // Stops the helpers and polling, and drops teamWar, so getTeamWarInfo returns null until a
        // new team-war event arrives.
        if (funSeatComponent != null) {
            funSeatComponent.onStopLogic();
        }
        if (funTeamWarEndPresenter != null) {
            funTeamWarEndPresenter.onStopLogic();
        }
        if (jsPresenter != null) {
            jsPresenter.onStopLogic();
        }
        if (pollingPresenter != null) {
            pollingPresenter.onStop();
        }
        teamWar = null;
    }

    public void setWaitingUsersListener(OnLiveFunModeWaitingUsersChangeListener listener) {
        // Holds one listener. A new call replaces the earlier one, and null disables notification.
        waitingUsersListener = listener;
    }

    /**
     * 接收自定义的礼物效果
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushEffects(LiveGiftEffectsEvent event) {
        // Pushed effects are dispatched with true. A null or empty list is ignored.
        if (event.getData() != null && event.getData().size() > 0) {
            if (giftDispatchLogic != null) {
                giftDispatchLogic.dispatch(true, event.getData());
            }
        }
    }

    /**
     * @param speakerStatus 设置主播麦序状态
     */
    public void setSpeakerStatus(List<LiveSpeakerStateBean> speakerStatus) {
        // Does nothing before a seat component exists.
        if (funSeatComponent != null) {
            funSeatComponent.setSpeakerStatus(speakerStatus);
        }
    }

    public void setTeamWarState(boolean inTeamWar, boolean isSlideRoomHandleClose) {
        // Also passes isSlideRoomHandleClose through. Does nothing while no seat component exists.
        if (funSeatComponent != null) {
            funSeatComponent.setisTeamWar(inTeamWar, isSlideRoomHandleClose);
        }
    }


    /**
     * Called by getLiveFunWaitingUsers for waiting-user events that match this room.
     */
    public interface OnLiveFunModeWaitingUsersChangeListener {
        void onLiveFunModeWaitingUsersChange();
    }
}
