package com.zalnera.login.models;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.login.compoents.LoginRegisterUserInfoComponent;
import com.zalnera.login.utils.LoginHelper;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class LoginRegisterInfoModel extends BaseModel implements LoginRegisterUserInfoComponent.IModel {

    @Override
    public Observable requestPPNewRegister(String phone, ZalneRaBusiness.ppUserPlus user, ZalneRaBusiness.structThirdPartyAuth thirdPartyAuth) {
        MethodTracer.i(29461);
        ZalneRaBusiness.RequestPPRegisterUser.Builder builder = ZalneRaBusiness.RequestPPRegisterUser.newBuilder();
        ZalneRaBusiness.ResponsePPRegisterUser.Builder response = ZalneRaBusiness.ResponsePPRegisterUser.newBuilder();
        builder.setHead(PBHelper.buildHead());

        // Skipping null arguments leaves those fields unset instead of handing null to the
        // builder.
        if (phone != null) {
            builder.setPhone(phone);
        }
        if (user != null) {
            builder.setUser(user);
        }
        if (thirdPartyAuth != null) {
            builder.setThirdPartyAuth(thirdPartyAuth);
        }
        // getEquipmentInfo is called once for each field, so the two extras come from two separate
        // calls rather than one shared value.
        builder.setLoginExtra(LoginHelper.getEquipmentInfo());
        builder.setRegisterExtra(LoginHelper.getEquipmentInfo());
        PBRxTask task = new PBRxTask<>(builder, response);
        task.setOP(12385);
        Observable observable = task.observe()
                .map(new Function<ZalneRaBusiness.ResponsePPRegisterUser.Builder, ZalneRaBusiness.ResponsePPRegisterUser>() {
                    @Override
                    public ZalneRaBusiness.ResponsePPRegisterUser apply(ZalneRaBusiness.ResponsePPRegisterUser.Builder builder) throws Exception {
                        MethodTracer.i(29462);
                        // Runs once for each reply the task emits, turning the filled builder into
                        // the message subscribers receive; a thrown exception reaches them as an
                        // error.
                        ZalneRaBusiness.ResponsePPRegisterUser response = builder.build();
                        MethodTracer.o(29462);
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        MethodTracer.o(29461);
        return observable;
    }

    /** The model keeps nothing between requests (each request is its own task). */
    @Override
    public void onDestroy() {
    }
}
