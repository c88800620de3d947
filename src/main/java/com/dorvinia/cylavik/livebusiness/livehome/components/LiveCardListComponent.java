/*
 * Declares the model, view and presenter contracts for the live home card list. The model exposes
 * RxJava Observables for recommended cards, the glory list and a live-status sync over a list of
 * live ids. The presenter drives these through load-more, glory fetch, a sync over a visible
 * position range, its cancellation and a reload on login change. The view receives the results:
 * card items that either replace or extend the list, a glory panel, single cards updated at a list
 * position, a glory scroll position, and a flag saying whether every page has been loaded.
 */
package com.dorvinia.cylavik.livebusiness.livehome.components;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;
import com.dorvinia.cylavik.livebusiness.livehome.models.bean.GloryLiveList;
import com.dorvinia.cylavik.protocol.LZLivePtlbuf;

import io.reactivex.Observable;

import java.util.List;

/**
 * 直播首页列表
 */
public interface LiveCardListComponent {

    interface IModel extends IBaseModel {
        /**
         *  直播首页推荐卡片
         */
        Observable<ZalneRaBusiness.ResponsePPRecommendLiveCards> onRequestRecommendLiveCards(String exid, String exids,
                int flag, int from, long roomId, List<Long> filters, int last);

        /**
         * 直播首页荣耀榜
         */
        Observable<ZalneRaBusiness.ResponsePPGloryLiveCards> onRequestGloryLiveCards();
        /**
         * 直播首页刷新直播状态
         */
        Observable<LZLivePtlbuf.ResponseSyncLives> onRequestSyncLiveCards(List<Long> lives);

    }

    /**
     * Views take results only through these callbacks and never call the model directly.
     */
    interface IView{
        /**
         * 展示直播卡片
         */
        void onShowLiveCard(List<ItemBean> data, boolean appendToList);
        /**
         * 展示荣耀直播列表
         */
        void onShowGloryPanel(GloryLiveList gloryLiveList);
        /**
         * 同步直播状态
         */
        void onUpdateLiveCardBySync(int postion, LiveMediaCard card);
        /**
         * 更新荣耀榜pos滚动位置
         */
        void onUpdateGloryPosition(int position);
        /**
         * 滚动加载更多
         */
        void onLastPage(boolean allLoaded);
    }

    interface IPresenter extends IBasePresenter{
        /**
         * 直播列表卡片
         */
        void onLoadMoreLiveCardItem();
        /**
         * 荣耀榜数据拉取
         */
        void onFetchGloryLiveCards();
        /**
         * 同步直播状态
         */
        void onSyncLives(int lastPosition, int firstPosition);
        /**
         * 停止同步
         */
        void cancelonSyncLives();
        /**
         * 登录注销刷新
         */
        void onLoginStatsChange();
    }
}
