/*
 * Declares the contract for polling live gift effects. The presenter starts polling and issues
 * requests, and the model returns the polling response as an RxJava Observable for a live id, an
 * egid and a millisecond value. The view receives the resulting protobuf gift effects and supplies
 * the live id.
 */
package com.zentezo.zalnera.live.service.roomGift.mvp.contract;

import com.zentezo.zalnera.live.service.common.contract.IViewLifeCyclePresenter;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import io.reactivex.Observable;

import java.util.List;

/**
 * 礼物轮询
 */
public interface LiveGiftPollingComponent {
    interface IView {
        void onLiveGiftPollingEffects(List<LZModelsPtlbuf.liveGiftEffect> liveGiftEffects);

        long getLiveId();
    }

    interface IPresenter extends IBasePresenter, IViewLifeCyclePresenter {
        void startPolling();

        void requestPollingGift();
    }

    interface IModel extends IBaseModel {
        Observable<LZLiveBusinessPtlbuf.ResponseLiveGiftPolling> requestLiveGiftPolling(long liveId, String egid, long milliseconds);
    }

}
