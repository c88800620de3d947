/*
 * The model is made in init and released in onDestroy, so the request only works between the two.
 * The request runs on the io scheduler and its answer comes back on the main thread. There an
 * observer tied to this presenter shows the prompt and calls the view.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter;

import android.content.Context;

import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.LiveFunModeClearCharmComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.model.LiveFunModeClearCharmModel;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Clears the room's charm and tells the view when the server took it; the server's prompt is shown
 * either way. init must run before the request (it makes the model).
 */
public class LiveFunModeClearCharmPresenter extends BasePresenter implements LiveFunModeClearCharmComponent.IPresenter {

    /**
     * Set once in the constructor; it can still be null if the caller passed null, which the check
     * in onSuccess covers.
     */
    private final LiveFunModeClearCharmComponent.IView view;
    /**
     * Null until init runs; requesting before init throws a NullPointerException here.
     */
    private LiveFunModeClearCharmComponent.IModel model;

    public LiveFunModeClearCharmPresenter(LiveFunModeClearCharmComponent.IView view) {
        this.view = view;
    }

    @Override
    public void init(Context context) {
        // The context is not read.
        model = new LiveFunModeClearCharmModel();
    }

    @Override
    public void requestLiveFunModeClearCharm(long liveId) {
        // subscribeOn moves the network call off the main thread; observeOn brings the prompt and
        // the view call back onto it.
        model.requestLiveFunModeClearCharm(liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MvpBaseObserver<LZLiveBusinessPtlbuf.ResponseLiveFunModeClearCharm>(this) {
                    @Override
                    public void onSuccess(LZLiveBusinessPtlbuf.ResponseLiveFunModeClearCharm response) {
                        if (response.hasPrompt()) {
                            PromptUtil.getInstance().showPrompt(response.getPrompt());
                        }
                        // Success needs an rcode that is both present and 0. For example, rcode 1,
                        // or an answer without rcode, shows only the prompt and leaves the view
                        // untouched.
                        if (response.hasRcode() && response.getRcode() == 0 && view != null) {
                            view.onClearCharmSuccess();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when init never ran, so there is no model to release.
        if (model != null) {
            model.onDestroy();
        }
    }
}
