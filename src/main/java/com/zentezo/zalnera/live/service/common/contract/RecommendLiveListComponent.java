/*
 * MVP contract for fetching recommended live rooms. The model returns the protobuf response as an
 * Observable, and the view is told only that the data was updated or that the request failed.
 */
package com.zentezo.zalnera.live.service.common.contract;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;

import io.reactivex.Observable;

public interface RecommendLiveListComponent {
    interface IView {
        void onUpdateResponse();
        void onResponseRecommendError();

    }

    interface IPresenter extends IBasePresenter {
        void getRecommendLiveList();
        void syncLivesStates();
    }
    interface IModel extends IBaseModel {
        Observable<ZalneRaBusiness.ResponsePPSlideRecommendLiveList> getRecommendLiveList(String token, long sessionId, int pageSize);
    }
}
