package com.zentezo.zalnera.live.service.roomSeat.mvp.contract;

import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import java.util.List;

import io.reactivex.Observable;

/**
 * A seat guest's pick in the fun mode's like moment: the seats to pick from and the pick itself.
 */
public interface MyFunDoLikeMomentComponent {

    interface IView {
        /** The seats (with their users as far as known) to pick from. */
        void setData(List<LiveFunSeat> userSeats);

        /** Whether the server took the pick (rcode 0). */
        void onSelectState(boolean isDispatch);
    }

    interface IPresenter extends IBasePresenter {
        /** Picks the user (momentType 1 a heart for userId, 2 no pick). */
        void guestDoLikeMoment(int momentType, long userId);
    }

    interface IModel extends IBaseModel {
        Observable<LZLiveBusinessPtlbuf.ResponseLiveFunModeLikeMomentSelectGuest> getFunModeLikeMomentSelectGuest(long liveId, int type, long userId, long guestId);
    }
}
