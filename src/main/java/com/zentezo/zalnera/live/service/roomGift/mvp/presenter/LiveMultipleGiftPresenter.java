/*
 * Fetches the count list for a set of gift ids through the model and hands the response to the
 * view. The request runs on the IO scheduler, and its result is delivered on the Android main
 * thread. onDestroy forwards destruction to the model.
 */
package com.zentezo.zalnera.live.service.roomGift.mvp.presenter;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomGift.mvp.contract.LiveMultipleGiftComponent;
import com.zentezo.zalnera.live.service.roomGift.mvp.model.LiveMultipleGiftModel;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveMultipleGiftPresenter extends BasePresenter implements LiveMultipleGiftComponent.IPersenter {
    private LiveMultipleGiftComponent.IView view;
    private LiveMultipleGiftComponent.IModel model;

    public LiveMultipleGiftPresenter(LiveMultipleGiftComponent.IView view) {
        this.view = view;
        // Each presenter builds its own model, which it releases in onDestroy.
        this.model = new LiveMultipleGiftModel();
    }

    @Override
    public void init(Context context) {

    }


    @Override
    public void onDestroy() {
        MethodTracer.i(20680);
        super.onDestroy();
        if (null != model) {
            model.onDestroy();
        }
        MethodTracer.o(20680);
    }

    @Override
    public void requestLiveGiftCountList(String giftIds) {
        MethodTracer.i(20681);
        //礼物数量列表
        model.requestLiveGiftCountList(giftIds).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MvpBaseObserver<LZLiveBusinessPtlbuf.ResponseLiveGiftCountList>(this) {
                    @Override
                    public void onSuccess(LZLiveBusinessPtlbuf.ResponseLiveGiftCountList response) {
                        MethodTracer.i(20678);
                        // The view may be gone by the time the response arrives, in which case the
                        // response is dropped.
                        if (view != null) {
                            view.onUpdateData(response);
                        }
                        MethodTracer.o(20678);
                    }
                });
        MethodTracer.o(20681);
    }

}
