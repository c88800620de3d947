/*
 * Sends a phone-binding request and returns a stream of the server's reply. The request builder
 * gets the common head and the phone number. A PBRxTask pairs it with an empty response builder.
 * The builder the task emits is built into the final response, and delivery then switches to the
 * Android main thread, so subscribers can update views directly.
 */
package com.zalnera.login.models;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.login.compoents.LoginPhoneBindComponent;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class LoginPhoneBindModel extends BaseModel implements LoginPhoneBindComponent.IMode {

    @Override
    public Observable requestPPBind(String phone) {
        MethodTracer.i(29459);
        ZalneRaBusiness.RequestPPSaveBinding.Builder builder = ZalneRaBusiness.RequestPPSaveBinding.newBuilder();
        ZalneRaBusiness.ResponsePPSaveBinding.Builder response = ZalneRaBusiness.ResponsePPSaveBinding.newBuilder();
        builder.setHead(PBHelper.buildHead());
        builder.setPhone(phone);
        PBRxTask task = new PBRxTask<>(builder, response);
        // The operation code is the only per-call setting on the task besides the two builders;
        // each model in this package sets a different value.
        task.setOP(12388);
        Observable observable = task.observe()
                .map(new Function<ZalneRaBusiness.ResponsePPSaveBinding.Builder, ZalneRaBusiness.ResponsePPSaveBinding>() {
                    @Override
                    public ZalneRaBusiness.ResponsePPSaveBinding apply(ZalneRaBusiness.ResponsePPSaveBinding.Builder builder) throws Exception {
                        MethodTracer.i(29460);
                        // Any exception thrown while building ends the stream with an error for
                        // subscribers, in place of a response.
                        ZalneRaBusiness.ResponsePPSaveBinding response = builder.build();
                        MethodTracer.o(29460);
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        MethodTracer.o(29459);
        return observable;
    }

    /** The model keeps nothing between requests (each request is its own task). */
    @Override
    public void onDestroy() {
    }
}
