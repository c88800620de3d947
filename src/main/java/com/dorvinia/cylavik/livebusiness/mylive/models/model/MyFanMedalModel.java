/*
 * Builds the medal-name request from the name and request type, and sends it through a PBRxTask.
 * Returns an Observable of the built response. The thread the result arrives on is not chosen
 * here.
 */
package com.dorvinia.cylavik.livebusiness.mylive.models.model;

import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.livebusiness.mylive.component.EditMyFanMedalNameComponent;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

/**
 * Asks the server for the host's fans medal name: request type 0 reads the name and its rule,
 * 1 sets the given name.
 */
public class MyFanMedalModel extends BaseModel implements EditMyFanMedalNameComponent.IModel {

    @Override
    public Observable<LZLiveBusinessPtlbuf.ResponseEditMyFanMedalName> requestEditMyFanMedalName(String medalName, int requestType) {
        LZLiveBusinessPtlbuf.RequestEditMyFanMedalName.Builder request = LZLiveBusinessPtlbuf.RequestEditMyFanMedalName.newBuilder();
        request.setHead(PBHelper.buildHead());
        // The name is set for reads too, so a read still needs a non-null name, since protobuf
        // setters reject null.
        request.setName(medalName);
        request.setRequestType(requestType);
        PBRxTask<LZLiveBusinessPtlbuf.RequestEditMyFanMedalName.Builder, LZLiveBusinessPtlbuf.ResponseEditMyFanMedalName.Builder> task =
                new PBRxTask<>(request, LZLiveBusinessPtlbuf.ResponseEditMyFanMedalName.newBuilder());
        task.setOP(4637);
        // There is no observeOn, so subscribers pick their own scheduler.
        return task.observe().map(LZLiveBusinessPtlbuf.ResponseEditMyFanMedalName.Builder::build);
    }
}
