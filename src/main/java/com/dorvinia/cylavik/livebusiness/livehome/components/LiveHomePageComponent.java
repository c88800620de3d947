/*
 * MVP contract for the live home page: the view receives banner updates with a visibility value,
 * and the presenter requests the page and recommended live card lists by position.
 */
package com.dorvinia.cylavik.livebusiness.livehome.components;

import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.livebusiness.common.models.BannerItem;

public interface LiveHomePageComponent {
    interface IView {
        /**
         * 设置Banner
         */
        void onUpdateBanner(int visibility, BannerItem banner);
    }
    interface IModel extends IBaseModel {

    }
    interface IPresenter extends IBasePresenter {

        void requestPage();

        /**
         * 请求直播列表
         */
        void requestRecommendLiveCardListPage(int position);
    }
}
