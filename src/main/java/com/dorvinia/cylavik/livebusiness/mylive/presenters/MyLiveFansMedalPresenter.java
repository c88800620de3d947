/*
 * Loads the fans medal ranking of one live room through its own MyLiveFansMedalModel and fills the
 * page's view on the main thread. The room id is fixed at construction. The view arrives later
 * through setView and is cleared in onDestroy, so an answer that comes back with no view attached
 * is dropped after its rcode check.
 */
package com.dorvinia.cylavik.livebusiness.mylive.presenters;

import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.livebusiness.common.models.bean.FansMedalUser;
import com.dorvinia.cylavik.livebusiness.mylive.component.MyLiveFansMedalComponent;
import com.dorvinia.cylavik.livebusiness.mylive.models.model.MyLiveFansMedalModel;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The fans medal list's request: an answer with rcode 0 gives the page the medal's name as its
 * title and the fans in their rank; other answers and errors are logged.
 */
public class MyLiveFansMedalPresenter extends BasePresenter implements MyLiveFansMedalComponent.IPresenter {

    private final long liveId;
    private final MyLiveFansMedalComponent.IModel model = new MyLiveFansMedalModel();
    /**
     * Not final: it is null until setView and null again after onDestroy, which is why the answer
     * handler checks it before using it.
     */
    private MyLiveFansMedalComponent.IView view;

    public MyLiveFansMedalPresenter(long liveId) {
        this.liveId = liveId;
    }

    public void setView(MyLiveFansMedalComponent.IView view) {
        this.view = view;
    }

    @Override
    public void requestFanMedalRank() {
        addDisposable(model.requestFanMedalRank(liveId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A failing rcode is logged even when no view is attached, because this check
                    // runs before the view check.
                    if (response.getRcode() != 0) {
                        Logz.tag("MyLiveFansMedalPresenter").w("fans medal rank: rcode %d", response.getRcode());
                        return;
                    }
                    if (view == null) {
                        return;
                    }
                    // An answer without a medal name leaves the current title unchanged.
                    if (response.hasMedalName()) {
                        view.onUpdateTittle(response.getMedalName());
                    }
                    // Each rank becomes one FansMedalUser in the order the response lists them. An
                    // empty ranks list still reaches the view, as an empty list.
                    List<FansMedalUser> users = new ArrayList<>();
                    for (LZModelsPtlbuf.fanMedalRank rank : response.getRanksList()) {
                        users.add(FansMedalUser.from(rank));
                    }
                    view.onUpdateData(users);
                }, Logz::e));
    }

    /**
     * Nothing to do here: requestFanMedalRank is the only call in this class that starts a
     * request.
     */
    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
        view = null;
    }
}
