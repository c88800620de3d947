/*
 * Contract for fetching the cards inserted into a trend list. The model returns e wrappers of the
 * live-card and voice-card list responses, the presenter exposes one fetch for each, and the view
 * receives the result as an InsertLiveCardList.
 */
package com.dorvinia.cylavik.activebusiness.trend.insertcard.component;

import com.dorvinia.cylavik.common.base.models.bean.live.InsertLiveCardList;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZPodcastBusinessPtlbuf;

import io.reactivex.e;

public interface TrendListComponent {

    interface IModel extends IBaseModel {
        e<LZLiveBusinessPtlbuf.ResponseTrendLiveCardList> getTrendLiveCardList();
        e<LZPodcastBusinessPtlbuf.ResponseTrendVoiceCardList> getTrendVoiceCardList();
    }

    interface IView {
        void onInsertLiveCardList(InsertLiveCardList data);
    }

    interface IPresenter extends IBasePresenter {
        void getTrendLiveCardList();
        void getTrendVoiceCardList();
    }
}
