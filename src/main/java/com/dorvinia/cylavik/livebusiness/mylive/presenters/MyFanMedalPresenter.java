/*
 * Sends the edit page's fans medal name requests through its own MyFanMedalModel and hands each
 * answer back to the page's view on the main thread. Every request's subscription goes to the base
 * presenter through addDisposable. onDestroy runs the base presenter's teardown first and then the
 * model's.
 */
package com.dorvinia.cylavik.livebusiness.mylive.presenters;

import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.livebusiness.mylive.component.EditMyFanMedalNameComponent;
import com.dorvinia.cylavik.livebusiness.mylive.models.model.MyFanMedalModel;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The fans medal name page's requests: each answer with rcode 0 goes to the page with the request
 * type it answers (0 read, 1 set); other answers and errors are logged.
 */
public class MyFanMedalPresenter extends BasePresenter implements EditMyFanMedalNameComponent.IPersenter {

    private final EditMyFanMedalNameComponent.IView view;
    /**
     * Built here rather than passed in, so each presenter owns one model and releases it in its
     * own onDestroy.
     */
    private final EditMyFanMedalNameComponent.IModel model = new MyFanMedalModel();

    public MyFanMedalPresenter(EditMyFanMedalNameComponent.IView view) {
        this.view = view;
    }

    /**
     * requestType is final so the answer handler can send the same value back with the response,
     * letting the view tell a read answer from a set answer.
     */
    @Override
    public void requestEditMyFanMedalName(String medalName, final int requestType) {
        addDisposable(model.requestEditMyFanMedalName(medalName, requestType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getRcode() == 0) {
                        view.onUpdateData(requestType, response);
                    } else {
                        Logz.tag("MyFanMedalPresenter").w("fans medal name request %d: rcode %d", requestType, response.getRcode());
                    }
                }, Logz::e));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}
