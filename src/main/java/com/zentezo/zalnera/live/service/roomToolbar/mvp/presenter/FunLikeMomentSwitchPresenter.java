/*
 * Sends a like-moment switch request for a user and status, then reports the result to the view.
 * init must run before requestFunLikeMomentSwitch, because the model is created there; onDestroy
 * accepts a model that was never created. The request runs on the IO scheduler and its result
 * arrives on the main thread. There a server prompt is shown if one is present, and rcode 0
 * becomes onUpdateData(true) while any other rcode becomes onUpdateData(false). Failures go to
 * onStartPlayError instead.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FunLikeMomentSwitchComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.model.FunLikeMomentSwitchModel;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FunLikeMomentSwitchPresenter extends BasePresenter implements FunLikeMomentSwitchComponent.IPresenter {
    private FunLikeMomentSwitchComponent.IView view;

    /**
     * Null until init runs.
     */
    private FunLikeMomentSwitchComponent.IModel model;

    public FunLikeMomentSwitchPresenter(FunLikeMomentSwitchComponent.IView view) {
        this.view = view;
    }

    @Override
    public void init(Context context) {
        MethodTracer.i(21045);
        model = new FunLikeMomentSwitchModel();
        MethodTracer.o(21045);
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(21046);
        super.onDestroy();
        if (model != null) {
            model.onDestroy();
        }
        MethodTracer.o(21046);
    }

    @Override
    public void requestFunLikeMomentSwitch(long userId, int status) {
        MethodTracer.i(21047);
        // Network work runs on an IO thread; observeOn brings the callbacks back to the main
        // thread, where calls on the view are made.
        model.requestLiveFunModeLikeMomentSwitch(userId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MvpBaseObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        MethodTracer.i(21044);
                        LZLiveBusinessPtlbuf.ResponseLiveFunModeLikeMomentSwitch response = (LZLiveBusinessPtlbuf.ResponseLiveFunModeLikeMomentSwitch) data;
                        handleSwitchResult(response);
                        MethodTracer.o(21044);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MethodTracer.i(21043);
                        super.onError(e);
                        // Errors do not call onUpdateData; the view learns of them only through
                        // this callback.
                        view.onStartPlayError();
                        MethodTracer.o(21043);
                    }

                    public void handleSwitchResult(LZLiveBusinessPtlbuf.ResponseLiveFunModeLikeMomentSwitch response) {
                        MethodTracer.i(21042);
                        // The prompt is shown whatever the rcode is.
                        if (response.hasPrompt()) {
                            PromptUtil.getInstance().showPrompt(response.getPrompt());
                        }
                        // A reply with no rcode leaves the view's data as it was.
                        if (response.hasRcode()) {
                            if (response.getRcode() == 0) {
                                view.onUpdateData(true);
                            } else {
                                view.onUpdateData(false);
                            }
                        }
                        MethodTracer.o(21042);
                    }
                });
        MethodTracer.o(21047);
    }
}
