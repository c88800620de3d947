/*
 * Sends live-room user-info and call-operation requests to a model and reports each call's result
 * to a callback. init creates the model, so it must run before any other method here, and
 * setLiveId hands the room id on to that model. onDestroy also releases the model.
 */
package com.zentezo.zalnera.live.service.roomMember.mvp.presenter;

import android.content.Context;

import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomMember.mvp.model.LiveInputModel;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LiveInputPresenter extends BasePresenter implements LiveInputComponent.IPresenter {

    private LiveInputComponent.IModel model;

    private long liveId;

    @Override
    public void init(Context context) {
        model = new LiveInputModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check keeps onDestroy from throwing if init was never called.
        if (model != null) {
            model.onDestroy();
        }
    }

    @Override
    public void requestLiveUserInfo() {
        model.requestLiveUserInfo();
    }

    @Override
    public void setLiveId(long liveId) {
        this.liveId = liveId;
        model.setLiveId(liveId);
    }


    @Override
    public void requestCallOperation(int operation, final BaseCallback baseCallback) {
        // Both the subscription and the result are on the main thread, so the model's request
        // starts there and the callback runs there.
        model.requestCallOperation(operation).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MvpBaseObserver<Boolean>(this) {
                    @Override
                    public void onSuccess(Boolean bool) {
                        if (baseCallback != null) {
                            baseCallback.onResponse(bool);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // After the base observer handles the error, the callback receives false,
                        // the same as a failed operation, so callers only need to check one value.
                        super.onError(throwable);
                        if (baseCallback != null) {
                            baseCallback.onResponse(Boolean.FALSE);
                        }
                    }
                });
    }
}
