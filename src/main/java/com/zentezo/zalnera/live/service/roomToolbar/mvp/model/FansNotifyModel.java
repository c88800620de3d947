/*
 * Both requests take one path: a request builder gets the common head from PBHelper (and the live
 * id, for the send), a PBRxTask pairs it with an empty response builder under its op, and the
 * task's observable builds the filled response builder into a message before the caller's
 * SimpleObserver gets it. The model keeps no state between calls, so the two requests may be made
 * in any order or more than once.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvp.model;

import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.livebusiness.mylive.component.FansNotifyComponent;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The host's notice to the fans that the live is on: whether it may be sent now (its count down)
 * and sending it. Answers come to the observer on the main thread.
 */
public class FansNotifyModel extends BaseModel implements FansNotifyComponent.IModel {

    /** Guessed ops of the two requests (beside the host's other live settings, 4637 and 4638). */
    private static final int OP_FANS_NOTIFY_STATE = 4639;
    private static final int OP_SEND_FANS_NOTIFY = 4640;

    @Override
    public void requestFansNotifyState(SimpleObserver<LZLiveBusinessPtlbuf.ResponseFansNotifyState> observer) {
        LZLiveBusinessPtlbuf.RequestFansNotifyState.Builder request = LZLiveBusinessPtlbuf.RequestFansNotifyState.newBuilder();
        // Only the common head is set here; unlike the send, this request carries no live id.
        request.setHead(PBHelper.buildHead());
        PBRxTask<LZLiveBusinessPtlbuf.RequestFansNotifyState.Builder, LZLiveBusinessPtlbuf.ResponseFansNotifyState.Builder> task =
                new PBRxTask<>(request, LZLiveBusinessPtlbuf.ResponseFansNotifyState.newBuilder());
        task.setOP(OP_FANS_NOTIFY_STATE);
        // subscribeOn moves the request's work to the io scheduler, and observeOn hands the built
        // response or the error to the observer on the main thread, so the observer may update
        // views directly.
        task.observe()
                .map(LZLiveBusinessPtlbuf.ResponseFansNotifyState.Builder::build)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void requestSendFansNotify(long liveId, SimpleObserver<LZLiveBusinessPtlbuf.ResponseSendFansNotify> observer) {
        LZLiveBusinessPtlbuf.RequestSendFansNotify.Builder request = LZLiveBusinessPtlbuf.RequestSendFansNotify.newBuilder();
        request.setHead(PBHelper.buildHead());
        // The live id is the only field beside the head.
        request.setLiveId(liveId);
        PBRxTask<LZLiveBusinessPtlbuf.RequestSendFansNotify.Builder, LZLiveBusinessPtlbuf.ResponseSendFansNotify.Builder> task =
                new PBRxTask<>(request, LZLiveBusinessPtlbuf.ResponseSendFansNotify.newBuilder());
        task.setOP(OP_SEND_FANS_NOTIFY);
        task.observe()
                .map(LZLiveBusinessPtlbuf.ResponseSendFansNotify.Builder::build)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
