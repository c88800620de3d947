/*
 * Defines the home-search contract: the presenter loads and saves search history and starts or
 * cancels a keyword search, while the view shows the history list and the chosen keyword. Each
 * part extends the shared AbstractComponent base interfaces.
 */
package com.zentezo.zalnera.component.home;

import com.zentezo.zalnera.component.AbstractComponent;

import java.util.List;

/**
 * 首页搜索契约类
 */
public interface LiveHomeSearchComponent {

    /**
     * Adds no members, so the model offers only what AbstractComponent.IModel declares.
     */
    interface IMode extends AbstractComponent.IModel {

    }

    interface IPresenter extends com.zentezo.zalnera.component.AbstractComponent.IPresenter {
        /**
         * 获取历史搜索结果
         */
        void fetchSearchHistoryData();

        /**
         * 保存历史记录
         *
         * @param searchKey
         */
        void onSaveHistory(String searchKey);

        /**
         * 取消查询
         */
        void cancelSearchResult();

        /**
         * 搜索
         *
         * @param search_key
         */
        void fetchSearchResult(String search_key);
    }

    interface IView extends com.zentezo.zalnera.component.AbstractComponent.IView {
        /**
         * 展示搜索历史
         *
         * @param listStringValue
         */
        void showSearchHistory(List<String> listStringValue);

        /**
         * 搜索展示
         *
         * @param search_key
         */
        void showSearchKeyWord(String search_key);
    }

}
