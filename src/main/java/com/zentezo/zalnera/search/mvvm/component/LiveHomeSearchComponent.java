/*
 * Declares the MVP contracts for the search home screen, each extending the matching
 * AbstractComponent interface. The presenter loads saved search history, hot words with an
 * optional ad below them, keyword suggestions that can be cancelled before they arrive, and a
 * distribution of recommended rooms and users. The view has one display method for each of these.
 * Only hot words pass through the model, which hands its response to a Kotlin Function1 callback
 * instead of returning it.
 */
package com.zentezo.zalnera.search.mvvm.component;

import androidx.annotation.Nullable;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.search.bean.SearchAnchorData;
import com.zentezo.zalnera.search.bean.SearchLiveRoomData;
import com.zentezo.zalnera.search.ui.home.adapter.SearchHistoryItemProvider;
import com.zalnera.base.model.beans.adv.MediaAdvItemModel;
import com.zentezo.zalnera.component.AbstractComponent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface LiveHomeSearchComponent {
    interface IView extends AbstractComponent.IView {
        /**
         * 显示搜索历史
         * @param data   -搜索历史
         */
        void showSearchHistory(List<String> data);
        /**
         * 展示热门词语
         *
         * @param historyItemBean 历史记录和热词集合
         * @param mediaAdvItemModel 热词下面的广告
         */
        void showHotWords(@Nullable SearchHistoryItemProvider.HistoryItemBean historyItemBean, @Nullable MediaAdvItemModel mediaAdvItemModel);

        /**
         * 展示搜索联想
         * @param keyword   关键词
         */
        void showSearchKeyWord(String keyword);

        /**
         * 展示房间和用户列表
         * @param moduleOrder   模块顺序
         * @param isRequestSuccess
         * @param room
         * @param user
         */
        void showDistribute(boolean isRequestSuccess, int moduleOrder, List<SearchLiveRoomData> room, List<SearchAnchorData> user);
    }

    /**
     * cancelSearchResult pairs with fetchSearchResult: it drops a suggestion request that has not
     * yet reached the view.
     */
    interface IPresenter extends AbstractComponent.IPresenter {
        /**
         * 获取搜索历史
         */
        void fetchSearchHistoryData();
        /**
         * 获取热门词语
         */
        void fetchSearchHotWords();
        /**
         * 搜索联想
         * @param keyword   关键词
         */
        void fetchSearchResult(String keyword);

        /**
         * 取消前一个搜索结果获取
         */
        void cancelSearchResult();

        /**
         * 缓存搜索词
         *
         * @param keyword
         */
        void onSaveHistory(String keyword);

        /**
         * 获取搜索展示数据
         *
         */
        void searchDistribute();
    }

    /**
     * The consumer is called with the raw protobuf response, so the caller checks its result code
     * itself.
     */
    interface IModel extends AbstractComponent.IModel {
        /**
         * 获取热门词语
         * @param consumer
         */
        void fetchSearchHotWords(Function1<ZalneRaBusiness.ResponsePPQueryHotWords, Unit> consumer);
    }
}
