/*
 * Groups the view, model and presenter contract for the multi-type search. The presenter's request
 * takes the same paging and id arguments as the model's, whose e is typed on ResponseMultitSearch.
 * The view receives that same payload in onUpdateView, and onError carries no details.
 */
package com.dorvinia.cylavik.commonbusiness.search.components;

import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.protocol.LZPodcastBusinessPtlbuf;

import io.reactivex.e;

public interface MultitSearchComponent {
    interface IView {
        void onUpdateView(LZPodcastBusinessPtlbuf.ResponseMultitSearch multipleSearch);//更新界面
        void onError();//请求错误了
    }

    interface IModel extends IBaseModel {
        e<LZPodcastBusinessPtlbuf.ResponseMultitSearch> requestMultipleSearch(String text, int input, int page, int limit,String searchId, String requestId,String extraSearchPageUrl); //多元化搜索数据
    }

    interface IPresenter extends IBasePresenter {
        void requestMultipleSearch(String text, int input, int page, int limit,String searchId,String requestId,String extraSearchPageUrl);//多元化搜索
    }
}
