package com.zalnera.login.models;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.login.compoents.LoginVerifyCodeComponent;
import com.zalnera.login.utils.LoginHelper;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class LoginVerifyCodeModel extends BaseModel implements LoginVerifyCodeComponent.IMode {

    @Override
    public Observable requestNewLogin(String phone) {
        MethodTracer.i(29463);
        ZalneRaBusiness.RequestPPLogin.Builder builder = ZalneRaBusiness.RequestPPLogin.newBuilder();
        ZalneRaBusiness.ResponsePPLogin.Builder responseBuilder = ZalneRaBusiness.ResponsePPLogin.newBuilder();
        builder.setHead(PBHelper.buildHead());
        // Unlike the registration model, the phone is set with no null check, so callers are
        // expected to pass a real number.
        builder.setPhone(phone);
        builder.setLoginExtra(LoginHelper.getEquipmentInfo());
        PBRxTask task = new PBRxTask<>(builder, responseBuilder);
        task.setOP(12386);
        Observable observable = task.observe()
                .map(new Function<ZalneRaBusiness.ResponsePPLogin.Builder, ZalneRaBusiness.ResponsePPLogin>() {
                    @Override
                    public ZalneRaBusiness.ResponsePPLogin apply(ZalneRaBusiness.ResponsePPLogin.Builder builder) throws Exception {
                        MethodTracer.i(29464);
                        // Converts the reply builder filled by the task into the response object;
                        // an exception here becomes an error on the stream.
                        ZalneRaBusiness.ResponsePPLogin response = builder.build();
                        MethodTracer.o(29464);
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        MethodTracer.o(29463);
        return observable;
    }

    /** The model keeps nothing between requests (each request is its own task). */
    @Override
    public void onDestroy() {
    }
}
