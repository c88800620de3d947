/*
 * Reads the bulletin saved on the device and sends the edit request. getLocalBulletin answers
 * synchronously from EditBulletinUtils. requestEditBulletin builds a protobuf request from the
 * head, live id and text, sends it as a PBRxTask, and delivers the built response to the observer.
 * Nothing is saved here.
 */
package com.dorvinia.cylavik.livebusiness.mylive.models.model;

import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.livebusiness.mylive.base.utils.EditBulletinUtils;
import com.dorvinia.cylavik.livebusiness.mylive.component.EditBulletinComponent;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The bulletin of the host's live room: the copy kept on the device and the request that replaces
 * it on the server.
 */
public class BulletinModel extends BaseModel implements EditBulletinComponent.IModel {

    @Override
    public String getLocalBulletin() {
        return EditBulletinUtils.getBulletin();
    }

    @Override
    public void requestEditBulletin(String bulletinString, long liveId, SimpleObserver<LZLiveBusinessPtlbuf.ResponseEditBulletin> observer) {
        // Protobuf string setters reject null, so bulletinString must not be null.
        LZLiveBusinessPtlbuf.RequestEditBulletin.Builder request = LZLiveBusinessPtlbuf.RequestEditBulletin.newBuilder();
        request.setHead(PBHelper.buildHead());
        request.setLiveId(liveId);
        request.setBulletin(bulletinString);
        PBRxTask<LZLiveBusinessPtlbuf.RequestEditBulletin.Builder, LZLiveBusinessPtlbuf.ResponseEditBulletin.Builder> task =
                new PBRxTask<>(request, LZLiveBusinessPtlbuf.ResponseEditBulletin.newBuilder());
        // observe() emits the filled response builder, which the map turns into the built
        // response.
        task.setOP(4638);
        // The observer runs on the main thread, so it may update views.
        task.observe().map(LZLiveBusinessPtlbuf.ResponseEditBulletin.Builder::build)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
