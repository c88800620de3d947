/*
 * Declares the contracts for a paged search-result list: the model fetches a search response for a
 * tab type, key and session through a SimpleObserver callback or builds local test data, the
 * presenter exposes a fresh search and a next-page load, and the view receives rows plus last-page
 * and empty-state signals.
 */
package com.zentezo.zalnera.component.home;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.models.beans.SearchListData;
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver;

import java.util.List;

public interface HomeSearchItemComponent {

    interface IMode{
        /**
         * 获取搜索列表结果
         * @param observer
         * @param tab_type
         * @param searchKey
         * @param sessionId
         */
        void fetchSearchListData(SimpleObserver<ZalneRaBusiness.ResponsePPSearch> observer, int tab_type, String searchKey,String sessionId);

        /**
         * 模拟查询数据
         * @return
         */
        SearchListData fetchSearchListDataTest();
    }

    interface IPresenter {
        /**
         * 搜索
         *
         * @param search_key
         */
        void toRefresh(String search_key);

        /**
         * 加载更多
         */
        void toLoadMore();

    }

    interface IView<T> {
        /**
         * isRefresh separates rows from a new search from rows of an added page, matching
         * toRefresh and toLoadMore.
         */
        void showSearchListData(boolean isRefresh, List<T> mDataUsers);

        void onLastPage(boolean isLastPage);

        /**
         * 查询不到数据，展示空试图
         */
        void showEmptyView();

        /**
         * 查询到数据，隐藏空试图
         */
        void hidnEmptyView();
    }

}
