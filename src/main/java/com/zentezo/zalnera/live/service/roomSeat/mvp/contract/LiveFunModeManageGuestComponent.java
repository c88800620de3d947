package com.zentezo.zalnera.live.service.roomSeat.mvp.contract;

import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

/**
 * Managing the fun mode's guests: taking a waiting user onto a seat (and the other guest
 * operations), and giving or taking a user's host permission.
 */
public interface LiveFunModeManageGuestComponent {

    interface IPresenter extends IBasePresenter {
        /** The listener gets true when the server answers rcode 0, false for another rcode. */
        void requestLiveFunModeManageGuest(long liveId, int operationType, long guestId, BaseCallback listener);

        /** Gives (true) or takes (false) the user's host permission; the listener gets the outcome. */
        void changeHostPermission(long userId, boolean isSetHost, BaseCallback listener);
    }

    interface IModel extends IBaseModel {
        Observable<LZLiveBusinessPtlbuf.ResponseLiveFunModeManageGuest> requestLiveFunModeManageGuest(long liveId, int operationType, long guestId);

        Observable<LZLiveBusinessPtlbuf.ResponseLiveFunHandleRoomHost> changeHostPermission(long userId, boolean isSetHost);
    }
}
