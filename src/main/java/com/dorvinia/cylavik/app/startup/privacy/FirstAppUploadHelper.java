/*
 * Sends a one-off pre-launch configuration request. It builds a protobuf request carrying the
 * common head from PBHelper and wraps it in a PBRxTask with an operation code and an empty
 * response builder. It then maps the emitted builder to the built response and subscribes on the
 * io scheduler. The response is discarded, so the only effect is the server call itself.
 */
package com.dorvinia.cylavik.app.startup.privacy;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class FirstAppUploadHelper {

    /**
     * 请求用户预启动配置。
     */
    public static void requestPreLaunchConfig() {
        MethodTracer.i(994);
        ZalneRaBusiness.RequestPPUserPreLaunchCfg.Builder builder=ZalneRaBusiness.RequestPPUserPreLaunchCfg.newBuilder();
        builder.setHead(PBHelper.buildHead());
        PBRxTask pbRxTask=new PBRxTask(builder, ZalneRaBusiness.ResponsePPUserPreLaunchCfg.newBuilder());
        pbRxTask.setOP(12311);
        pbRxTask.observe()
                .map((Function<ZalneRaBusiness.ResponsePPUserPreLaunchCfg.Builder, ZalneRaBusiness.ResponsePPUserPreLaunchCfg>) responsePBBuilder -> {
                    MethodTracer.i(995);
                    ZalneRaBusiness.ResponsePPUserPreLaunchCfg response = responsePBBuilder.build();
                    MethodTracer.o(995);
                    return response;
                })
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<ZalneRaBusiness.ResponsePPUserPreLaunchCfg>() {
                    @Override
                    public void onSuccess(ZalneRaBusiness.ResponsePPUserPreLaunchCfg response) {
                        MethodTracer.i(993);
                        MethodTracer.o(993);
                    }
                });
        MethodTracer.o(994);
    }


}
