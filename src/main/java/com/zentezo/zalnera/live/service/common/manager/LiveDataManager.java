/*
 * Keeps in-room live data for the process in one holder-created instance. Polling parameters are
 * stored first with setPollingParams. startPolling then replaces any running LiveDataPresenter
 * with a new one built from those parameters, and stopPolling destroys it. Separately, putLiveFlag
 * records a flag per live id. requestOffLive and requestOffLiveSync each send one live main data
 * request for a live whose flag is present and non-zero, removing the entry first, and they only
 * log the response code.
 */
package com.zentezo.zalnera.live.service.common.manager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.mvp.model.LiveMainDataModel;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveDataPresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.RecommendLiveListPresenter;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播间房间内数据管理类
 */

public class LiveDataManager {

    /**
     * 用户id
     */
    public long userId;

    /**
     * 房间id
     */
    public long roomId;

    /**
     * 秘钥
     */
    public String sessionKey;

    /**
     * 直播间类型
     */
    public long liveType;

    /**
     * Only stored and returned; startPolling does not pass it to the presenter.
     */
    private long pollTime;

    /**
     * 直播间id
     */
    private long lastLiveId;

    private LiveDataPresenter presenter;

    private RecommendLiveListPresenter recommendPresenter;

    private long lastPollLiveId;

    /**
     * One model instance is reused for every requestOffLive call.
     */
    private LiveMainDataModel mainDataModel = new LiveMainDataModel();

    public static LiveDataManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Maps liveId to a flag from putLiveFlag. A flag of 0 blocks the off-live request and keeps
     * the entry; any other value lets exactly one request through and removes the entry.
     */
    private Map<Long, Integer> offLiveFlags = new HashMap<>();

    public long getPollTime() {
        return pollTime;
    }

    public long getLastLiveId() {
        return lastLiveId;
    }

    public RecommendLiveListPresenter getRecommendPresenter() {
        return recommendPresenter;
    }

    public long getLastPollLiveId() {
        return lastPollLiveId;
    }

    /**
     * Holder idiom: INSTANCE is created when the holder class is first initialized, on the first
     * getInstance call, and the JVM serializes that initialization.
     */
    private static abstract class InstanceHolder {
        private static LiveDataManager INSTANCE = new LiveDataManager();

        static LiveDataManager getInstance() {
            return INSTANCE;
        }
    }

    public void requestOffLive(long liveId) {
        MethodTracer.i(19803);
        // Needs both a stored flag and a positive id; ids of 0 or below are ignored even if
        // flagged.
        if (offLiveFlags.containsKey(liveId) && liveId > 0) {
            // The Integer is unboxed here, so a null flag stored via putLiveFlag throws
            // NullPointerException.
            int state = offLiveFlags.get(liveId);
            if(state == 0) {
                MethodTracer.o(19803);
                return;
            }
            // Removed before sending, so repeat calls do nothing. After putLiveFlag(55, 1), the
            // first requestOffLive(55) sends and the second finds no key. A failed request is not
            // retried unless the flag is put again.
            offLiveFlags.remove(liveId);
            // The request runs on the io scheduler and the result arrives on the main thread,
            // where only the rcode is logged, or -1 when it is absent.
            mainDataModel.requestLiveMainData2(liveId, LiveCache.getInstance().getText(liveId), 0, 0, 8, 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<LZLiveBusinessPtlbuf.ResponseLiveMainData>() {
                        @Override
                        public void onSuccess(LZLiveBusinessPtlbuf.ResponseLiveMainData result) {
                            MethodTracer.i(19796);
                            onLiveMainDataResponse(result);
                            MethodTracer.o(19796);
                        }

                        @Override
                        public void onError(Throwable error) {
                            MethodTracer.i(19795);
                            super.onError(error);
                            Logz.e(error);
                            MethodTracer.o(19795);
                        }

                        void onLiveMainDataResponse(LZLiveBusinessPtlbuf.ResponseLiveMainData response) {
                            MethodTracer.i(19794);
                            Logz.i("liveDataOffLive responseLiveMainData rcode: %s", response.hasRcode() ? response.getRcode() : -1);
                            MethodTracer.o(19794);
                        }
                    });
        }
        MethodTracer.o(19803);
    }

    public void requestOffLiveSync(long liveId){
        MethodTracer.i(19804);
        PPLogUtil.logFormatted("LiveDataManager liveDataOffLive offline liveId = %s", liveId);
        // Same gate as requestOffLive: a positive id with a stored non-zero flag, removed before
        // sending.
        if (offLiveFlags.containsKey(liveId) && liveId > 0) {
            int state = offLiveFlags.get(liveId);
            if(state == 0) {
                MethodTracer.o(19804);
                return;
            }
            offLiveFlags.remove(liveId);
            try {
                //创建请求和返回的protobuf
                LZLiveBusinessPtlbuf.RequestLiveMainData.Builder requestBuilder = LZLiveBusinessPtlbuf.RequestLiveMainData.newBuilder();
                LZLiveBusinessPtlbuf.ResponseLiveMainData.Builder resultProtoBuilder = LZLiveBusinessPtlbuf.ResponseLiveMainData.newBuilder();
                //组装RequestLiveMainData
                requestBuilder.setHead(PBHelper.buildHead())
                        .setLiveId(liveId)
                        .setText(LiveCache.getInstance().getText(liveId))
                        .setTimestamp(0)
                        .setFlag(0)
                        .setScene(8);

                //发送请求获取 ResponseLiveMainData
                PBRxTask task = new PBRxTask<>(requestBuilder, resultProtoBuilder);
                // Logs only whether the head carries a non-empty session key, never the key
                // itself.
                Logz.d("liveDataOffLiveBysyn has sessionKey :%s", !requestBuilder.getHead().getSessionKey().isEmpty());
                task.setOP(4616);
                // Unlike requestOffLive, no subscribeOn is applied here; only delivery is moved to
                // the main thread.
                task.observe()
                        .map((Function<LZLiveBusinessPtlbuf.ResponseLiveMainData.Builder, LZLiveBusinessPtlbuf.ResponseLiveMainData>) builder -> {
                            MethodTracer.i(19805);
                            LZLiveBusinessPtlbuf.ResponseLiveMainData result = builder.build();
                            MethodTracer.o(19805);
                            return result;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<LZLiveBusinessPtlbuf.ResponseLiveMainData>() {
                            @Override
                            public void onSuccess(LZLiveBusinessPtlbuf.ResponseLiveMainData result) {
                                MethodTracer.i(19799);
                                onLiveMainDataResponse(result);
                                MethodTracer.o(19799);
                            }

                            @Override
                            public void onError(Throwable error) {
                                MethodTracer.i(19798);
                                super.onError(error);
                                Logz.e(error);
                                MethodTracer.o(19798);
                            }

                            void onLiveMainDataResponse(LZLiveBusinessPtlbuf.ResponseLiveMainData response) {
                                MethodTracer.i(19797);
                                Logz.i("liveDataOffLiveBysyn responseLiveMainData rcode: %s", response.hasRcode() ? response.getRcode() : -1);
                                MethodTracer.o(19797);
                            }
                        });
            } catch (Exception e) {
                Logz.w(e);
            }
        }
        MethodTracer.o(19804);
    }

    /**
     * 保存轮询参数
     *
     * @param userId      用户id
     * @param roomId      房间id
     * @param sessionKey  秘钥
     * @param liveType    房间类型
     */
    public void setPollingParams(long userId, long roomId, String sessionKey, long liveType) {
        // Must be called before startPolling, which builds the presenter from these fields;
        // otherwise it gets zeros and a null sessionKey.
        this.userId = userId;
        this.roomId = roomId;
        this.sessionKey = sessionKey;
        this.liveType = liveType;
    }

    public void setPollTime(long pollTime) {
        this.pollTime = pollTime;
    }

    public void putLiveFlag(long liveId, Integer flag) {
        MethodTracer.i(19802);
        offLiveFlags.put(liveId, flag);
        MethodTracer.o(19802);
    }

    public void setLastLiveId(long lastLiveId) {
        this.lastLiveId = lastLiveId;
    }

    public void setRecommendPresenter(RecommendLiveListPresenter presenter) {
        this.recommendPresenter = presenter;
    }

    public void setPollingEnabled(boolean isEnabled) {}

    public void setLastPollLiveId(long liveId) {
        this.lastPollLiveId = liveId;
    }

    /**
     * 开始直播数据轮询
     * @param liveId 直播间id
     */
    public void startPolling(long liveId) {
        MethodTracer.i(19800);
        PPLogUtil.logFormatted("LiveDataManager startLiveDataMiniPolling： %d", liveId);
        // Stopping first ensures at most one presenter polls; calling startPolling again for
        // another live replaces the old poller.
        stopPolling();
        // A fresh presenter is started from the current time and the stored polling parameters;
        // lastPollLiveId is not updated here.
        presenter = new LiveDataPresenter(System.currentTimeMillis(), userId, roomId, 0, sessionKey, liveType);
        presenter.setMainTaskParam(false, liveId);
        presenter.startMainPolling();
        MethodTracer.o(19800);
    }

    /**
     * 停止直播数据轮询
     */
    public void stopPolling() {
        MethodTracer.i(19801);
        PPLogUtil.logFormatted("LiveDataManager stopLiveDataMiniPolling");
        // onDestroy runs once, then the reference is cleared, so repeated calls do nothing.
        if (null != presenter) {
            presenter.onDestroy();
            presenter = null;
        }
        MethodTracer.o(19801);
    }

}
