/*
 * Groups the model, view and presenter contracts for live third-party ad slots: the model returns
 * an RxJava Observable of the protobuf response, while the view callback carries no data.
 */
package com.dorvinia.cylavik.livebusiness.frontpage.component;

import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

public interface LiveThirdAdSlotsComponent {
    interface IModel extends IBaseModel {
        Observable<LZLiveBusinessPtlbuf.ResponseLiveThirdAdSlots> requestLiveThirdAdSlots(String adSlots);
    }

    interface IView {

        void onUpdateAdData();
    }

    interface IPresenter extends IBasePresenter {

        void requestLiveThirdAdSlots(String slotId);
    }
}
