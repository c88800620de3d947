/*
 * Declares the contract for fetching a live room's gift count list: the presenter requests it by
 * live id, the model returns the protobuf response as an Observable, and the view receives that
 * response.
 */
package com.zentezo.zalnera.live.service.roomGift.mvp.contract;

import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

/**
 * 礼物数量列表
 */
public interface LiveMultipleGiftComponent {
    interface IView {
        void onUpdateData(LZLiveBusinessPtlbuf.ResponseLiveGiftCountList response);
    }

    interface IPersenter extends IBasePresenter {
        void requestLiveGiftCountList(String liveId);
    }

    interface IModel extends IBaseModel {
        Observable<LZLiveBusinessPtlbuf.ResponseLiveGiftCountList> requestLiveGiftCountList(String liveId);
    }

}
