/*
 * Model, view and presenter contract for a seat feature in live rooms. The model returns RxJava
 * Observables of protocol responses for a waiting-users poll and a guest operation, each keyed by
 * a live id. The presenter exposes matching request methods.
 */
package com.dorvinia.cylavik.livebusiness.live.component;

import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

public interface LiveFunSeatComponent {
    interface IModel extends IBaseModel {
        Observable<LZLiveBusinessPtlbuf.ResponseLiveFunModeWaitingUsersPolling> fetchLiveFunModeWaitingUsersPolling(long liveId);
        Observable<LZLiveBusinessPtlbuf.ResponseLiveFunModeGuestOperation> fetchLiveFunModeGuestOperation(long liveId);
    }

    interface IView {
        void onWaitingApply();
        void onSeatApplySuccess();
    }

    interface IPresenter extends IBasePresenter {
        void requestLiveFunModeWaitingUsersPolling(long liveId);
        void requestLiveFunModeGuestOperation(long liveId);
    }
}
