/*
 * Sends the fan medal rank request for one live through a PBRxTask and returns an Observable of
 * the built response. The result arrives on no chosen thread.
 */
package com.dorvinia.cylavik.livebusiness.mylive.models.model;

import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.livebusiness.mylive.component.MyLiveFansMedalComponent;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

/** Asks the server for the fans who hold the medal of the live's host, in their rank. */
public class MyLiveFansMedalModel extends BaseModel implements MyLiveFansMedalComponent.IModel {

    @Override
    public Observable<LZLiveBusinessPtlbuf.ResponseFanMedalRank> requestFanMedalRank(long liveId) {
        LZLiveBusinessPtlbuf.RequestFanMedalRank.Builder request = LZLiveBusinessPtlbuf.RequestFanMedalRank.newBuilder();
        request.setHead(PBHelper.buildHead());
        // The live id is the only field besides the head.
        request.setLiveId(liveId);
        PBRxTask<LZLiveBusinessPtlbuf.RequestFanMedalRank.Builder, LZLiveBusinessPtlbuf.ResponseFanMedalRank.Builder> task =
                new PBRxTask<>(request, LZLiveBusinessPtlbuf.ResponseFanMedalRank.newBuilder());
        task.setOP(4639);
        // Builder::build turns each emitted builder into the immutable response.
        return task.observe().map(LZLiveBusinessPtlbuf.ResponseFanMedalRank.Builder::build);
    }
}
