/*
 * Groups the model, view and presenter contracts for the trend live card list. The model exposes
 * the list response as an RxJava Observable, the presenter has a matching request method with no
 * return value, and the view receives the result as an InsertLiveCardList.
 */
package com.dorvinia.cylavik.activebusiness.common.insertlivecard.component;

import com.dorvinia.cylavik.common.base.models.bean.live.InsertLiveCardList;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

/**
 * <p> 趋势列表组件 </p>
 */
public interface TrendListComponent {

    /**
     * Returns the trend live card list response as an Observable.
     */
    interface IModel extends IBaseModel {
        Observable<LZLiveBusinessPtlbuf.ResponseTrendLiveCardList> getTrendLiveCardList();
    }

    interface IView {
        void onInsertLiveCardList(InsertLiveCardList insertLiveCardListList);
    }

    interface IPresenter extends IBasePresenter {
        void getTrendLiveCardList();
    }
}
