package com.zentezo.zalnera.live.service.roomMember.mvp.contract;

import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;

import io.reactivex.Observable;

/**
 * The room's input bar: the user's own live user info and the seat call operations sent from it.
 */
public interface LiveInputComponent {

    interface IPresenter extends IBasePresenter {
        void requestLiveUserInfo();

        void setLiveId(long liveId);

        /** The callback gets whether the operation succeeded. */
        void requestCallOperation(int operation, BaseCallback baseCallback);
    }

    interface IModel extends IBaseModel {
        Observable requestCallOperation(int operationType);

        void requestLiveUserInfo();

        void setLiveId(long liveId);
    }
}
