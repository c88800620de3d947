/*
 * Contract for a fan medal detail screen. Unlike the other contracts here, the model delivers its
 * response through a SimpleObserver argument instead of returning an Observable. The view gets
 * either the detail response or an error callback.
 */
package com.dorvinia.cylavik.livebusiness.live.component;

import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

public interface MyFansMedalDetailComponent {

    interface IView {
        void onResponseMyFanMedalDetail(LZLiveBusinessPtlbuf.ResponseMyFanMedalDetail responseMyFanMedalDetail);

        void onRequestError();
    }

    interface IModel extends IBaseModel {
        void requestMyFanMedalDetail(long userId, SimpleObserver<LZLiveBusinessPtlbuf.ResponseMyFanMedalDetail> observer);
    }

    interface IPresenter extends IBasePresenter {
        void requestMyFanMedalDetail(long userId);

        void onDetailClick();

        void onIWantRankClick();
    }
}
