/*
 * Groups the view, presenter and model contracts for loading a live room's share info. The
 * presenter calls the model's getLiveShareInfo, turns the response into a LiveShareInfoBean and
 * hands it to the view.
 */
package com.zentezo.zalnera.live.service.roomShare.contract;

import com.zentezo.zalnera.live.service.common.contract.IBaseComponent;
import com.zentezo.zalnera.live.service.roomShare.bean.LiveShareInfoBean;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

/**
 * 约束页面的通信，主要是View、Presenter、Model三者的信息交互
 *
 */
public interface LiveShareInfoComponent extends IBaseComponent {
    /**
     * view的操作方法
     */
    interface IView {
        /**
         * LiveShareInfoPresenter calls this on the main thread, and only when the response carried
         * share info.
         */
        void callBackLiveShareInfo(LiveShareInfoBean liveShareInfo);
    }

    /**
     * presenter的操作方法，view和presenter应该实现的接口
     */
    interface IPresenter extends IBasePresenter {
        /**
         * 获取分享信息
         *
         * @param liveId
         */
        void requestShareInfo(long liveId);
    }

    /**
     * model固定的方法，presenter
     * 和model都应该实现的接口
     */
    interface IModel extends IBaseModel {
        /**
         * 获取主播Live分享信息
         *
         * @param liveId
         */
        Observable<LZLiveBusinessPtlbuf.ResponseLiveShareInfo> getLiveShareInfo(long liveId);

        void cancelLastRequest();
    }
}
