/*
 * Builds the protobuf request for CDN host lists and returns it as an Observable of the built
 * response. The request carries the common head from PBHelper and, when given, the client ip; the
 * PBRxTask is set to op 16, no authentication and priority 0. The Observable is raw, so
 * subscribers cast their consumers to the response type.
 */
package com.dorvinia.cylavik.cdn;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ITNetNetChecker {

    /**
     * 获取CdnHostList列表的请求
     *
     * @param ip
     * @return
     */
    public static Observable observeCdnHostList(String ip) {
        MethodTracer.i(58564);
        LZUserCommonPtlbuf.RequestCdnHostList.Builder requestBuilder = LZUserCommonPtlbuf.RequestCdnHostList.newBuilder();
        LZUserCommonPtlbuf.ResponseCdnHostList.Builder responseBuilder = LZUserCommonPtlbuf.ResponseCdnHostList.newBuilder();
        requestBuilder.setHead(PBHelper.buildHead());
        // A null or empty ip leaves the field unset rather than sending an empty string.
        if (!TextUtils.isEmpty(ip)) {
            requestBuilder.setIp(ip);
        }
        PBRxTask pbRxTask = new PBRxTask(requestBuilder, responseBuilder);
        pbRxTask.setOP(16);
        pbRxTask.setNeedAuth(false);
        pbRxTask.setPriority(0);
        // 60000L is passed to observe as given; map turns the response builder into a built
        // ResponseCdnHostList, from which requestCdnHostList reads rcode, host lists, test URLs
        // and MD5 values.
        Observable observable = pbRxTask.observe(60000L)
                .map(new Function<LZUserCommonPtlbuf.ResponseCdnHostList.Builder, LZUserCommonPtlbuf.ResponseCdnHostList>() {
                    @Override
                    public LZUserCommonPtlbuf.ResponseCdnHostList apply(LZUserCommonPtlbuf.ResponseCdnHostList.Builder ptlbuf) throws Exception {
                        MethodTracer.i(58569);
                        LZUserCommonPtlbuf.ResponseCdnHostList build = ptlbuf.build();
                        MethodTracer.o(58569);
                        return build;
                    }
                });
        MethodTracer.o(58564);
        return observable;
    }
}
