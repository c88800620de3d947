/*
 * Holds process-wide live-room data in one instance reached through getInstance: session
 * parameters, room ids and times, per-room status flags and a mini-room polling presenter.
 * putLiveStatus records a status for each live id. Later, liveDataOffLive or liveDataOffLiveBysyn
 * sends one main-data request for a room whose status is nonzero and drops its entry, so a second
 * call sends nothing. The first method goes through LiveMainDataModel on an io thread. The second
 * builds the protobuf request itself and runs it as a PBRxTask. startLiveDataMiniPolling and
 * stopLiveDataMiniPolling manage a LiveDataPresenter built from the session fields.
 */
package com.dorvinia.cylavik.livebusiness.common.managers;

import android.annotation.SuppressLint;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.mvp.model.LiveMainDataModel;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveDataPresenter;
import com.dorvinia.cylavik.livebusiness.live.presenters.RecommendLiveListPresenter;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LiveDataManager {


    private LiveMainDataModel mainDataModel = new LiveMainDataModel();

    private RecommendLiveListPresenter recommendPresenter;

    public long userId;
    public long deviceId;
    public String sessionKey;
    public long appVersion;
    private long lastLiveId;
    private long currentLiveId;
    private long liveStartTime;
    /**
     * The room screen's enter time, kept when it leaves for the mini room; a tier-match entry counts
     * the time spent from it (read as the match time: no other time is kept for a match).
     */
    private long enterTime;
    /**
     * Maps a live id to its status. Only a nonzero value makes the two offline methods send, and
     * each send removes the entry.
     */
    private Map<Long, Integer> liveStatusMap = new HashMap<>();

    private LiveDataPresenter miniPollingPresenter;
    private boolean pollingSuspended;

    public long getCurrentLiveId() {
        return currentLiveId;
    }

    public long getLiveStartTime() {
        return liveStartTime;
    }

    public RecommendLiveListPresenter getRecommendPresenter() {
        return recommendPresenter;
    }

    public long getLastLiveId() {
        return lastLiveId;
    }

    @SuppressLint("CheckResult")
    public void liveDataOffLive(long liveId) {
        MethodTracer.i(111881);
        // Example: after putLiveStatus(5, 1), liveDataOffLive(5) removes the entry and sends; a
        // repeat call finds no key and does nothing. With status 0 or an id of 0 or below, nothing
        // is sent and the entry stays.
        if (liveStatusMap.containsKey(liveId) && liveId > 0
                && liveStatusMap.get(liveId) != 0) {
            liveStatusMap.remove(liveId);
            // The request runs on Schedulers.io with callbacks on the main thread, and the results
            // are only logged.
            mainDataModel.requestLiveMainData2(liveId, LiveCache.getInstance().getText(liveId), 0, 0, 8, 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<LZLiveBusinessPtlbuf.ResponseLiveMainData>() {
                        @Override
                        public void onSuccess(LZLiveBusinessPtlbuf.ResponseLiveMainData responseLiveMainData) {
                            MethodTracer.i(111872);
                            // The rcode is logged as -1 when the response carries none.
                            Logz.d("liveDataOffLive responseLiveMainData rcode: %s", responseLiveMainData.hasRcode() ? responseLiveMainData.getRcode() : -1);
                            MethodTracer.o(111872);
                        }

                        @Override
                        public void onError(Throwable e) {
                            MethodTracer.i(111873);
                            super.onError(e);
                            Logz.e(e);
                            MethodTracer.o(111873);
                        }
                    });
        }
        MethodTracer.o(111881);
    }


    public void liveDataOffLiveBysyn(final long liveId) {
        MethodTracer.i(111882);
        PPLogUtil.logFormatted("LiveDataManager liveDataOffLive offline liveId = %s", liveId);
        if (liveStatusMap.containsKey(liveId) && liveId > 0
                && liveStatusMap.get(liveId) != 0) {
            // Removed before the try, so a failure while building or sending does not leave the
            // entry for another attempt.
            liveStatusMap.remove(liveId);
            try {
                LZLiveBusinessPtlbuf.RequestLiveMainData.Builder reqBuilder = LZLiveBusinessPtlbuf.RequestLiveMainData.newBuilder();
                reqBuilder.setHead(PBHelper.buildHead()).setLiveId(liveId).setText(LiveCache.getInstance().getText(liveId)).setTimestamp(0)
                        .setFlag(0).setScene(8);
                LZLiveBusinessPtlbuf.ResponseLiveMainData.Builder respBuilder = LZLiveBusinessPtlbuf.ResponseLiveMainData.newBuilder();
                // A raw PBRxTask, so the map below casts each response back to the builder type
                // and builds the message.
                PBRxTask task = new PBRxTask<>(reqBuilder, respBuilder);
                Logz.d("liveDataOffLiveBysyn sessionKey :%s", reqBuilder.getHead().getSessionKey());
                task.setOP(4616);
                task.observe().map(resp -> {
                            MethodTracer.i(111883);
                            LZLiveBusinessPtlbuf.ResponseLiveMainData data = ((LZLiveBusinessPtlbuf.ResponseLiveMainData.Builder) resp).build();
                            MethodTracer.o(111883);
                            return data;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<LZLiveBusinessPtlbuf.ResponseLiveMainData>() {
                            @Override
                            public void onSuccess(LZLiveBusinessPtlbuf.ResponseLiveMainData responseLiveMainData) {
                                MethodTracer.i(111875);
                                Logz.d("liveDataOffLiveBysyn responseLiveMainData rcode: %s", responseLiveMainData.hasRcode() ? responseLiveMainData.getRcode() : -1);
                                MethodTracer.o(111875);
                            }

                            @Override
                            public void onError(Throwable e) {
                                MethodTracer.i(111876);
                                super.onError(e);
                                Logz.e(e);
                                MethodTracer.o(111876);
                            }
                        });
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(111882);
    }


    /**
     * The instance is created when getInstance first loads this holder class, which the JVM does
     * only once.
     */
    private static class InstanceHolder {
        private static LiveDataManager sInstance = new LiveDataManager();

        static LiveDataManager get() {
            return sInstance;
        }
    }

    public static LiveDataManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Stored as given. startLiveDataMiniPolling reads them, so calling it before this passes zeros
     * and a null session key to the presenter.
     */
    public void setSessionParams(long userId, long deviceId, String sessionKey, long appVersion) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.sessionKey = sessionKey;
        this.appVersion = appVersion;
    }

    public void setCurrentLiveId(long currentLiveId) {
        this.currentLiveId = currentLiveId;
    }

    public void putLiveStatus(long liveId, Integer status) {
        MethodTracer.i(111880);
        liveStatusMap.put(liveId, status);
        MethodTracer.o(111880);
    }

    public void setLiveStartTime(long liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public void setRecommendPresenter(RecommendLiveListPresenter recommendPresenter) {
        this.recommendPresenter = recommendPresenter;
    }

    public void setPollingSuspended(boolean pollingSuspended) {
        this.pollingSuspended = pollingSuspended;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public long getMatchTime() {
        return enterTime;
    }

    public void setLastLiveId(long lastLiveId) {
        this.lastLiveId = lastLiveId;
    }

    public void startLiveDataMiniPolling(long liveId){
        MethodTracer.i(111878);
        PPLogUtil.logFormatted("LiveDataManager startLiveDataMiniPolling： %d",liveId);
        // Stops any earlier presenter, then starts a new one. It uses the session fields as they
        // are at this moment.
        stopLiveDataMiniPolling();
        miniPollingPresenter = new LiveDataPresenter(System.currentTimeMillis(),userId, deviceId, 0, sessionKey, appVersion);
        miniPollingPresenter.setMainTaskParam(false,liveId);
        miniPollingPresenter.startMainPolling();
        MethodTracer.o(111878);
    }

    /**
     * Calling this again does nothing, because the field is set to null after onDestroy.
     */
    public void stopLiveDataMiniPolling(){
        MethodTracer.i(111879);
        PPLogUtil.logFormatted("LiveDataManager stopLiveDataMiniPolling");
        if(miniPollingPresenter!=null){
            miniPollingPresenter.onDestroy();
            miniPollingPresenter=null;
        }
        MethodTracer.o(111879);
    }


}
