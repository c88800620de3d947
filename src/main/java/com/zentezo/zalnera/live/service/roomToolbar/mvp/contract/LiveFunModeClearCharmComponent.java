package com.zentezo.zalnera.live.service.roomToolbar.mvp.contract;

import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

/**
 * Clearing the charm values of a fun mode room's seats (the host's console and play way pages).
 */
public interface LiveFunModeClearCharmComponent {

    interface IView {
        /** The server cleared the room's charm (rcode 0). */
        void onClearCharmSuccess();
    }

    interface IPresenter extends IBasePresenter {
        void requestLiveFunModeClearCharm(long liveId);
    }

    interface IModel extends IBaseModel {
        Observable<LZLiveBusinessPtlbuf.ResponseLiveFunModeClearCharm> requestLiveFunModeClearCharm(long liveId);
    }
}
