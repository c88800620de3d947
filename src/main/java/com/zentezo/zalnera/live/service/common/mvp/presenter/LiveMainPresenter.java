/*
 * Coordinates the sub-logic of a live room: JS visibility queries, gift polling, gift effect
 * dispatch, fun mode and play-way data polling. init creates every collaborator and registers for
 * bus events, and the other methods then pass lifecycle calls and the live id on to them. Each
 * call is guarded by a null check, so calls made before init do nothing. Gift effects come from
 * two paths: the polling callback dispatches with false, and pushed LiveGiftEffectsEvents dispatch
 * with true.
 */
package com.zentezo.zalnera.live.service.common.mvp.presenter;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunModeChangedEvent;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.common.contract.LiveMainComponent;
import com.zentezo.zalnera.live.service.common.contract.LiveVmComponent;
import com.zentezo.zalnera.live.service.roomGift.event.LiveGiftEffectsEvent;
import com.zentezo.zalnera.live.service.roomGift.mvp.contract.LiveGiftPollingComponent;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.PollingGiftPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftDispatcherViewModel;
import com.zentezo.zalnera.live.service.roomPk.viewmodel.LivePlayWayViewModel;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunConsoleEvent;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveMainPresenter extends BasePresenter implements LiveMainComponent.IPresenter {
    private LiveJsPresenter jsPresenter;
    private LiveGiftPollingComponent.IPresenter pollingPresenter;
    private LiveVmComponent.ILiveFunModeLogic funModeLogic;
    private LivePlayWayViewModel playWayViewModel;
    private Context context;
    private long liveId;
    private LiveVmComponent.ILiveGiftDispatchLogic giftDispatchLogic;
    private boolean logicEnabled;

    public LiveMainPresenter(boolean isLogicEnabled) {
        this.logicEnabled = isLogicEnabled;
    }

    /**
     * Unregisters from the bus without first checking registration, so it relies on init having
     * run.
     */
    @Override
    public void onDestroy() {
        MethodTracer.i(19930);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != jsPresenter) {
            jsPresenter.onDestroy();
        }
        if (null != pollingPresenter) {
            pollingPresenter.onDestroy();
        }
        if (null != giftDispatchLogic) {
            giftDispatchLogic.onDestroy();
        }
        if (null != funModeLogic) {
            funModeLogic.onDestroy();
        }

        MethodTracer.o(19930);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {
    }

    /**
     * Gift polling is resumed here, while giftDispatchLogic is not part of the start and stop
     * cycle.
     */
    @Override
    public void onStartLogic() {
        MethodTracer.i(19929);
        if (null != funModeLogic) {
            funModeLogic.onStartLogic();
        }
        if (null != jsPresenter) {
            jsPresenter.onStartLogic();
        }
        if (null != pollingPresenter) {
            pollingPresenter.onResume();
        }
        MethodTracer.o(19929);
    }

    @Override
    public void onStopLogic() {
        MethodTracer.i(19928);
        if (null != funModeLogic) {
            funModeLogic.onStopLogic();
        }
        if (null != jsPresenter) {
            jsPresenter.onStopLogic();
        }
        if (null != pollingPresenter) {
            pollingPresenter.onStop();
        }

        MethodTracer.o(19928);
    }

    @Override
    public void setLiveId(long liveId) {
        MethodTracer.i(19926);
        // The field is set before polling starts because the polling view's getLiveId reads this
        // field instead of taking the id as an argument.
        this.liveId = liveId;
        if (null != jsPresenter) {
            jsPresenter.updateLiveId(liveId);
        }
        if (null != pollingPresenter) {
            pollingPresenter.startPolling();
        }

        if (null != giftDispatchLogic) {
            giftDispatchLogic.setLiveId(liveId);
        }

        if (null != funModeLogic) {
            funModeLogic.setLiveId(liveId);
        }

        if (null != playWayViewModel) {
            playWayViewModel.startDataPolling(liveId, 0);
        }

        MethodTracer.o(19926);
    }

    /**
     * Stops only fun mode and play-way polling; gift polling keeps running until onStopLogic or
     * onDestroy.
     */
    public void clearPolling() {
        MethodTracer.i(19927);
        if (null != funModeLogic) {
            funModeLogic.clearDataPolling();
        }
        if (null != playWayViewModel) {
            playWayViewModel.clearDataPolling();
        }
        MethodTracer.o(19927);
    }

    @Override
    public void init(Context context) {
        MethodTracer.i(19925);
        this.context = context;
        EventBus.getDefault().register(this);
        // The anonymous view connects polling to dispatch: polled effects that are non-empty go to
        // giftDispatchLogic, and the live id is read from this presenter at call time.
        pollingPresenter = new PollingGiftPresenter(new LiveGiftPollingComponent.IView() {

            @Override
            public long getLiveId() {
                return liveId;
            }

            @Override
            public void onLiveGiftPollingEffects(List effects) {
                MethodTracer.i(19924);
                if (giftDispatchLogic != null && effects.size() > 0) {
                    giftDispatchLogic.dispatch(false, effects);
                }
                MethodTracer.o(19924);
            }
        });
        jsPresenter = new LiveJsPresenter();
        jsPresenter.init(context);
        // These view models come from the context through Companion.get, so the context passed in
        // decides which instances are shared.
        giftDispatchLogic = LiveGiftDispatcherViewModel.Companion.get(context);
        funModeLogic = FunModeViewModel.Companion.get(this.context);

        playWayViewModel = LivePlayWayViewModel.Companion.get(this.context);

        MethodTracer.o(19925);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushEffects(LiveGiftEffectsEvent event) {
        MethodTracer.i(19933);
        // Effects are dispatched only when the event carries a non-empty list and dispatch logic
        // exists.
        if (event.getData() != null && ((List) event.getData()).size() > 0 && giftDispatchLogic != null) {
            giftDispatchLogic.dispatch(true, (List) event.getData());
        }
        MethodTracer.o(19933);
    }

    /**
     * 关闭互动
     */
    public void closeFunMode(long liveId) {
        MethodTracer.i(19932);
        // The switch is only posted on the bus; the fun mode state is changed by whoever handles
        // LiveFunModeChangedEvent, with isSlideRoomHandleClose marking this close path.
        LiveFunSwitch liveFunSwitch = new LiveFunSwitch();
        liveFunSwitch.isFunMode = false;
        liveFunSwitch.liveId = liveId;
        liveFunSwitch.isSlideRoomHandleClose = true;
        EventBus.getDefault().post(new LiveFunModeChangedEvent(liveFunSwitch));
        MethodTracer.o(19932);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunConsoleEvent(LiveFunConsoleEvent event) {
        MethodTracer.i(19931);
        // Restarts the fun-mode, JS and gift-polling logic, then reports the charm-clear event for
        // the current live id.
        onStartLogic();
        LiveCobubEventUtils.reportClearCharmSuccess(liveId);
        MethodTracer.o(19931);
    }

}
