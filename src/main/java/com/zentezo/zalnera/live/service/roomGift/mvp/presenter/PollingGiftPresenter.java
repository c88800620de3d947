/*
 * Polls the server for gift effects in one live room on a repeating schedule. startPolling builds
 * a single PollingGiftTask and registers it with LiveJobManager, and each tick calls back into
 * requestPollingGift. The canRequest flag lets only one request be in flight at a time. Each
 * successful response passes decoded effects to the view and stores the performanceId and interval
 * that steer the next request and the task's period. onStop and onResume pause and resume the
 * task, and onDestroy removes it and releases the model.
 */
package com.zentezo.zalnera.live.service.roomGift.mvp.presenter;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.manager.LiveJobManager;
import com.zentezo.zalnera.live.service.roomGift.mvp.contract.LiveGiftPollingComponent;
import com.zentezo.zalnera.live.service.roomGift.mvp.model.LiveGiftPollingModel;
import com.zentezo.zalnera.live.service.roomGift.utils.CacheRecordsKt;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGeneralData;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PollingGiftPresenter extends BasePresenter implements LiveGiftPollingComponent.IPresenter {
    private LiveGiftPollingComponent.IView view;
    private LiveGiftPollingComponent.IModel model;
    private long liveId;
    /**
     * Starting period handed to the task. It is replaced by any server-supplied interval, even a
     * non-positive one, which is stored but never applied to the task.
     */
    private int requestInterval = 2;// 默认轮询间隔
    /**
     * Set from each successful response and sent back with the following request. It is null until
     * the first response.
     */
    private String performanceId;
    private LiveJobManager.RepeatTask pollingTask;
    /**
     * In-flight guard: false from send until success, error or a parse failure, so ticks that fire
     * meanwhile are dropped.
     */
    private boolean canRequest = true;

    public PollingGiftPresenter(LiveGiftPollingComponent.IView iView) {
        this.view = iView;
        model = new LiveGiftPollingModel();
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void onDestroy() {
        MethodTracer.i(20696);
        super.onDestroy();
        LiveJobManager.getInstance().removeTask(pollingTask);
        if (model != null) {
            model.onDestroy();
        }
        MethodTracer.o(20696);
    }

    @Override
    public void onResume() {

        MethodTracer.i(20695);
        setPollingPaused(false);
        MethodTracer.o(20695);
    }

    @Override
    public void onStop() {
        MethodTracer.i(20694);
        setPollingPaused(true);
        MethodTracer.o(20694);
    }

    /**
     * Does nothing before startPolling has created the task.
     */
    private void setPollingPaused(boolean isPaused) {
        MethodTracer.i(20697);
        if (pollingTask != null) {
            pollingTask.setPaused(isPaused);
        }
        MethodTracer.o(20697);
    }

    @Override
    public void requestPollingGift() {
        MethodTracer.i(20693);
        // Skips this tick while the previous request is still pending, so slow responses never
        // stack up.
        if (!canRequest) {
            MethodTracer.o(20693);
            return;
        }
        canRequest = false;

        MvpBaseObserver<LZLiveBusinessPtlbuf.ResponseLiveGiftPolling> observer =
                new MvpBaseObserver<LZLiveBusinessPtlbuf.ResponseLiveGiftPolling>(this) {
                    public void onSuccess(LZLiveBusinessPtlbuf.ResponseLiveGiftPolling pollingResponse) {
                        MethodTracer.i(20689);
                        onPollingResponse(pollingResponse);
                        MethodTracer.o(20689);
                    }


                    @Override
                    public void onError(Throwable e) {
                        MethodTracer.i(20688);
                        // Re-arms polling after a network error. Without it every later tick would
                        // return early and polling would stop for good.
                        canRequest = true;
                        super.onError(e);
                        MethodTracer.o(20688);
                    }

                    public void onPollingResponse(LZLiveBusinessPtlbuf.ResponseLiveGiftPolling pollingResponse) {
                        MethodTracer.i(20687);
                        try {
                            if (pollingResponse.getRcode() == 0) {
                                if (pollingResponse.hasLiveFunGiftEffects()) {
                                    // The effects arrive as a nested payload that is unwrapped
                                    // first. Its data bytes are then parsed as liveGiftEffects.
                                    LiveGeneralData liveGiftData = LiveGeneralData.getUnGzipData(pollingResponse.getLiveFunGiftEffects());
                                    if (liveGiftData != null && liveGiftData.data != null) {
                                        LZModelsPtlbuf.liveGiftEffects where = LZModelsPtlbuf.liveGiftEffects.parseFrom(liveGiftData.data);
                                        if (view != null) {
                                            view.onLiveGiftPollingEffects(where.getEffectsList());
                                        }
                                    }
                                }
                                // Stored only when rcode is 0. A failed response keeps the
                                // previous performanceId and interval.
                                performanceId = pollingResponse.getPerformanceId();
                                requestInterval = pollingResponse.getRequestInterval();
                                // Only a positive interval reaches an existing task. For example,
                                // 5 changes the period, while 0 leaves the current one.
                                if (requestInterval > 0 && pollingTask != null) {
                                    pollingTask.setInterval(requestInterval);
                                }
                            }
                            // Runs for any rcode, so a non-zero code also re-enables the next
                            // poll.
                            canRequest = true;
                        } catch (Exception e) {
                            // A decode or parse exception also re-enables polling, so one bad
                            // payload does not halt it.
                            canRequest = true;
                            e.printStackTrace();
                        }
                        MethodTracer.o(20687);
                    }
                };
        if (view != null) {
            // The room id is refreshed from the view on every call. If the view is null, the last
            // id is reused, which is 0 before any view read.
            liveId = view.getLiveId();
        }
        // Sends the room id, the last performanceId and the value cached under LIVE_TIMESTAMP for
        // this room.
        model.requestLiveGiftPolling(liveId, performanceId, CacheRecordsKt.get("LIVE_TIMESTAMP").get(liveId))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        MethodTracer.o(20693);
    }

    @Override
    public void startPolling() {
        MethodTracer.i(20692);
        // The task is created once with the interval known at that moment. Later calls re-register
        // the same task.
        if (pollingTask == null) {
            pollingTask = new PollingGiftTask(this, requestInterval);
        }
        LiveJobManager.getInstance().addOrReplaceTask(pollingTask, true);
        MethodTracer.o(20692);
    }

    /**
     * Repeat task whose run receives the presenter as its target object.
     */
    private static class PollingGiftTask extends LiveJobManager.WeakRepeatTask {
        PollingGiftTask(LiveGiftPollingComponent.IPresenter target, long interval) {
            super(target, interval, false, true);
        }

        @Override
        public void onTargetRun(Object target) {
            MethodTracer.i(20691);
            // The cast holds because the constructor only accepts an IPresenter target.
            pollOnce((LiveGiftPollingComponent.IPresenter) target);
            MethodTracer.o(20691);
        }

        public void pollOnce(LiveGiftPollingComponent.IPresenter presenter) {
            MethodTracer.i(20690);
            PPLogUtil.logFormatted("PollingGiftTask==========run");
            presenter.requestPollingGift();
            MethodTracer.o(20690);
        }
    }
}
