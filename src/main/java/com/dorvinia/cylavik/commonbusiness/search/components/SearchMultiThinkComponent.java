/*
 * Contract for search suggestions: the presenter and the model each take only the typed text. The
 * model's e is typed on ResponseSearchMultitThink, which the view receives, and the view has no
 * error callback.
 */
package com.dorvinia.cylavik.commonbusiness.search.components;

import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.protocol.LZPodcastBusinessPtlbuf;

import io.reactivex.e;

public interface SearchMultiThinkComponent {
    interface IView {
        void onUpdateView(LZPodcastBusinessPtlbuf.ResponseSearchMultitThink thinkData);//更新界面
    }

    interface IModel extends IBaseModel {
        e<LZPodcastBusinessPtlbuf.ResponseSearchMultitThink> requestSearchMultiThink(String text);//请求联想数据
    }

    interface IPresenter extends IBasePresenter {
        void requestSearchMultiThink(String text);
    }
}
