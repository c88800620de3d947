/*
 * Sends fun-mode seat lock requests and reports the outcome through a callback. init must run
 * before onLockSeat because the model is only created there, while onDestroy tolerates a model
 * that was never created.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvp.presenter;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunModeLockSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.model.LiveFunModeLockSeatModel;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FunLockSeatPresenter extends BasePresenter implements LiveFunModeLockSeatComponent.IPresenter {
    private LiveFunModeLockSeatComponent.IModel mModel;

    @Override
    public void init(Context context) {
        MethodTracer.i(20914);
        mModel = new LiveFunModeLockSeatModel();
        MethodTracer.o(20914);
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(20915);
        super.onDestroy();
        if (mModel != null) {
            mModel.onDestroy();
        }
        MethodTracer.o(20915);
    }

    @Override
    public void onLockSeat(long targetId, int seatIndex, int operation, final BaseCallback callback) {
        MethodTracer.i(20913);
        // targetId, seatIndex and operation are passed to the model unchanged; their meaning is
        // decided by the caller.
        mModel.requestLockSeat(targetId, seatIndex, operation)
                .X(AndroidSchedulers.mainThread())
                .K(AndroidSchedulers.mainThread())
                .subscribe(new MvpBaseObserver<LZLiveBusinessPtlbuf.ResponseLiveFunModeLockSeat>(this) {
                    @Override
                    public void onSuccess(LZLiveBusinessPtlbuf.ResponseLiveFunModeLockSeat response) {
                        MethodTracer.i(20911);
                        // The server prompt is shown before the callback, whatever the result
                        // code.
                        if (response.hasPrompt()) {
                            PromptUtil.getInstance().showPrompt(response.getPrompt());
                        }
                        // The callback is only invoked from onSuccess and only when the response
                        // has an rcode: true for 0, false for any other value; without an rcode
                        // the caller is never called back.
                        if (response.hasRcode()) {
                            if (response.getRcode() == 0) {
                                callback.onResponse(true);
                            } else {
                                callback.onResponse(false);
                            }
                        }
                        MethodTracer.o(20911);
                    }
                });
        MethodTracer.o(20913);
    }
}
