package com.zentezo.zalnera.live.service.roomToolbar.mvp.contract;

import androidx.lifecycle.LiveData;

import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import java.util.List;

import io.reactivex.Observable;

/**
 * The fun mode's waiting list: the guests queued for a seat, the user's own place and state in it,
 * and joining or leaving it.
 */
public interface MyLiveFunCallListComponent {

    interface IView {
        /** The user's own waiting state changed. */
        void onCallStatusChanged(int status);

        /** The waiting users changed (or their user infos came). */
        void onUpdateCallList();

        void onUpdateTotailSize(int size);

        /** The waiting users' ids, in their order. */
        void setAndUpdateData(List<Long> data);
    }

    interface IPresenter extends IBasePresenter {
        /** Whether the room asks for a verification before queueing. */
        LiveData getLiveVerifyInfoLiveData();

        /** The user's own place in the waiting list. */
        int getCallIndex();

        int getCallState();

        /** Type 1 joins the waiting list, 2 and 3 leave it; the callback gets whether it succeeded. */
        void requestCallOperation(int type, BaseCallback baseCallback);

        void requestLiveFunModeWaitingUsersPolling();

        void setLiveId(long liveId);

        void setView(IView iView);

        void showMoreItems(int count);
    }

    interface IModel {
        LiveData getLiveVerifyInfoLiveData();

        Observable<Boolean> requestCallOperation(int type);

        Observable<LZLiveBusinessPtlbuf.ResponseLiveFunModeWaitingUsersPolling> getLiveFunModeWaitingUsersPolling(long liveId, String performanceId, long timestamp);

        void onDestroy();
    }
}
