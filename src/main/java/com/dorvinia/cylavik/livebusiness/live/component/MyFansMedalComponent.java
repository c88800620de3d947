/*
 * Model, view and presenter contract for listing and selecting fan medals. The model fetches the
 * medal list and handles a medal change, returning both results as RxJava Observables of protocol
 * responses. The presenter offers fetch, select and unselect. The view exposes callbacks for the
 * list, the selected id, the empty case and the rule text.
 */
package com.dorvinia.cylavik.livebusiness.live.component;

import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.livebusiness.common.models.bean.FansMedal;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

import java.util.List;

public interface MyFansMedalComponent {

    interface IView {
        /**
         * 更新勋章列表
         * @param medals fansMedal的空对象表示初始化自己的勋章位
         */
        void onUpdateMedals(List<FansMedal> medals);

        /**
         * 更新选中勋章发送选中勋章的id
         * @param medalId 若为0标示当前没有选中勋章
         */
        void onSelectMedal(long medalId);

        /**
         * 当勋章为空的时候触发
         */
        void onMedalEmpty(String text);

        /**
         * 更新规则正文，为空时候表示需要隐藏
         */
        void onUpdateRuleAction(String text);
    }

    interface IPresenter extends IBasePresenter {
        void fetchMedals();
        void selectMedal(FansMedal medal);
        void unSelectMedal(FansMedal medal);
    }

    interface IModel extends IBaseModel {
        Observable<LZLiveBusinessPtlbuf.ResponseMyFanMedals> fetchMedals();
        Observable<LZLiveBusinessPtlbuf.ResponseHandleMyFanMedal> handleMedal(boolean isSelect, FansMedal medal);
    }
}
