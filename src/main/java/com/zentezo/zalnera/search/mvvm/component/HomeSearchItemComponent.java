/*
 * Declares the three MVP contracts for one paged search result list. The presenter's toRefresh
 * starts a new search for a keyword, and toLoadMore asks for the next page. Both go through the
 * model's fetchSearchListData, which takes a search type, a cursor and the keyword and reports the
 * raw response to a BaseObserver. The view then receives each page with its report JSON strings
 * and an optional ad model, the last-page flag, and calls to show or hide the empty state.
 */
package com.zentezo.zalnera.search.mvvm.component;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.search.bean.PPSearchRsp;
import com.zalnera.base.model.beans.adv.MediaAdvItemModel;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;

import java.util.List;

/**
 * <p>搜索列表模块</p>
 */
public interface HomeSearchItemComponent {

    interface IView<T> {

        /**
         * 获取搜索列表结果
         *
         * @param isRefresh   是否刷新
         * @param searchDatas 列表数据，房间或用户列表
         */
        void showSearchListData(boolean isRefresh, List<T> searchDatas, List<String> reportJsonList, MediaAdvItemModel mediaAdvItemModel);

        /**
         * 是否最后一页
         *
         * @param isLastPage
         */
        void onLastPage(boolean isLastPage);

        /**
         * 显示空数据页
         */
        void showEmptyView();

        /**
         * 隐藏空数据页
         */
        void hidnEmptyView();
    }

    interface IPresenter {
        /**
         * 加载更多
         */
        void toLoadMore();

        /**
         * 刷新
         */
        void toRefresh(String keyword);
    }

    interface IMode {

        /**
         * 搜索接口
         *
         * @param searchType 搜索类型，房间或用户
         * @param listener   回调
         */
        void fetchSearchListData(BaseObserver<ZalneRaBusiness.ResponsePPSearch> listener, int searchType, String cursor, String keyword);

        /**
         * 测试用的
         * @return
         */
        PPSearchRsp fetchSearchListDataTest();

    }
}
