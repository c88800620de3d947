/*
 * Polls the latest comments of a live room and passes the server's suggested polling interval to
 * registered callbacks. Each request carries liveId and, once known, the performance id from the
 * previous response. Calling reset clears both that id and the callbacks. Responses that arrive
 * after setLifeCycleDestroy(true) are dropped before processing.
 */
package com.zentezo.zalnera.live.service.roomChat.mvp.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class LiveMainCommentModel extends BaseModel implements LiveMainCommentContract.IModel {

    private final String tag = "LiveMainCommentModel";

    // 直播ID
    private long liveId;

    // 直播请求对应ID
    private String performanceId = null;

    // 数据返回Callback
    private List<BaseCallback> callbacks = new ArrayList<>();

    // 页面已销毁：其间返回的评论丢弃
    private volatile boolean lifeCycleDestroyed = false;

    @Override
    public void setLifeCycleDestroy(boolean destroyed) {
        lifeCycleDestroyed = destroyed;
    }

    @Override
    public void updateLiveId(long liveId) {
        this.liveId = liveId;
    }

    @Override
    public void observeIntervalUpdate(BaseCallback callback) {
        MethodTracer.i(20398);
        // Callbacks accumulate, so registering the same one twice makes it fire twice per
        // response.
        callbacks.add(callback);
        MethodTracer.o(20398);
    }

    @Override
    public Observable requestLatestCommentsNew(int livePreview) {
        MethodTracer.i(20397);
        LZLiveBusinessPtlbuf.RequestLiveLatestComments.Builder builder = LZLiveBusinessPtlbuf.RequestLiveLatestComments.newBuilder();
        LZLiveBusinessPtlbuf.ResponseLiveLatestComments.Builder responseBuilder = LZLiveBusinessPtlbuf.ResponseLiveLatestComments.newBuilder();
        builder.setHead(PBHelper.buildHead());
        builder.setLiveId(liveId);
        builder.setLivePreview(livePreview);
        // Skipped when null or empty, so a request sent after reset or before the first response
        // goes out without the id.
        if (!TextUtils.isNullOrEmpty(performanceId)) {
            builder.setPerformanceId(performanceId);
        }
        PBRxTask task = new PBRxTask(builder, responseBuilder);
        task.setOP(4618);
        Observable observable = task.observe()
                .filter(builder1 -> !lifeCycleDestroyed)
                .map((Function<LZLiveBusinessPtlbuf.ResponseLiveLatestComments.Builder, LZLiveBusinessPtlbuf.ResponseLiveLatestComments>) builder1 -> handleLatestCommentsResponse(builder1));
        MethodTracer.o(20397);
        return observable;
    }

    /**
     * 处理最新评论响应，更新performanceId并通知请求间隔
     */
    private LZLiveBusinessPtlbuf.ResponseLiveLatestComments handleLatestCommentsResponse(LZLiveBusinessPtlbuf.ResponseLiveLatestComments.Builder builder) {
        MethodTracer.i(20400);
        LZLiveBusinessPtlbuf.ResponseLiveLatestComments commentsResponse = builder.build();
        // The id is overwritten only when the server sends one, so a response without it keeps the
        // previous id.
        if (commentsResponse.hasPerformanceId()) {
            performanceId = commentsResponse.getPerformanceId();
        }
        // Read even when the server omits it; the getter then returns the field's default, which
        // callbacks receive unchanged.
        int interval = commentsResponse.getRequestInterval();
        // 通知间隔改变
        for (BaseCallback callback : callbacks) {
            // Callbacks run on whichever thread delivers the response, because this chain applies
            // no observeOn.
            callback.onResponse(interval);
        }
        MethodTracer.o(20400);
        return commentsResponse;
    }

    @Override
    public void reset() {
        MethodTracer.i(20399);
        performanceId = null;
        if (callbacks != null) {
            callbacks.clear();
        }
        MethodTracer.o(20399);
    }
}
