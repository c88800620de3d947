package com.zentezo.zalnera.live.service.roomSeat.mvp.contract;

import com.zentezo.zalnera.live.service.common.bean.LiveVerifyInfo;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

/**
 * A listener's side of the fun mode seats: applying for a seat and polling the waiting list.
 */
public interface LiveFunSeatComponent {

    interface IView {
        /** The apply went through; the user waits in the list. */
        void onSeatApplySuccess();

        /** The apply needs the user verified first (verify status 1, 2, 3 or 5). */
        void onNeedVerify(LiveVerifyInfo verifyInfo);

        /** A poll found the user still in the waiting list. */
        void onWaitingApply();
    }

    interface IPresenter extends IBasePresenter {
        void requestLiveFunModeGuestOperation(long liveId);

        void requestLiveFunModeWaitingUsersPolling(long liveId);
    }

    interface IModel extends IBaseModel {
        /** Applies for a seat of the room (guest operation 1). */
        Observable<LZLiveBusinessPtlbuf.ResponseLiveFunModeGuestOperation> fetchLiveFunModeGuestOperation(long liveId);

        Observable<LZLiveBusinessPtlbuf.ResponseLiveFunModeWaitingUsersPolling> fetchLiveFunModeWaitingUsersPolling(long liveId);
    }
}
