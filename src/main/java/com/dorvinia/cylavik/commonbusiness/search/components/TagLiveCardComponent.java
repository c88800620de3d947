/*
 * Contract for the tag live card: the model returns nothing and delivers ResponseTagLiveCard
 * through the SimpleObserver it is given. That is the type the view's updateTagLiveCard accepts,
 * and the presenter's request takes the tag and the report JSON.
 */
package com.dorvinia.cylavik.commonbusiness.search.components;

import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

public interface TagLiveCardComponent {
    interface IView {
        void updateTagLiveCard(LZLiveBusinessPtlbuf.ResponseTagLiveCard responseTagLiveCard);
    }

    interface IModel extends IBaseModel {
        void requestTagLiveCard(String tag, String reportJson, SimpleObserver<LZLiveBusinessPtlbuf.ResponseTagLiveCard> subscriber);
    }

    interface IPresenter extends IBasePresenter {
        void requestTagLiveCard(String tag, String reportJson);
    }
}
