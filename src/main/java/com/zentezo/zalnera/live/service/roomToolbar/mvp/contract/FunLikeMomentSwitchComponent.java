package com.zentezo.zalnera.live.service.roomToolbar.mvp.contract;

import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;

import io.reactivex.Observable;

/**
 * Starting and ending the fun mode's like moment (the guests' heart pick) of a live.
 */
public interface FunLikeMomentSwitchComponent {

    interface IView {
        void onStartPlayError();

        void onUpdateData(boolean hasMore);
    }

    interface IPresenter extends IBasePresenter {
        /** Status 1 starts the like moment, 2 ends it. */
        void requestFunLikeMomentSwitch(long userId, int status);
    }

    interface IModel extends IBaseModel {
        Observable requestLiveFunModeLikeMomentSwitch(long userId, int status);
    }
}
