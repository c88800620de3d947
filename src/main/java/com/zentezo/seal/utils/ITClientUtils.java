package com.zentezo.seal.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.itnet.lthrift.ITClient;

import java.util.List;

public class ITClientUtils {
    /**
     * 使用指定的appId设置服务地址列表
     */
    public static void setServerUrls(List serverUrls) {
        MethodTracer.i(64311);
        // The app id is fixed here, and serverUrls is passed on without any checks.
        ITClient.setURls("YOUR_APP_ID", serverUrls);
        MethodTracer.o(64311);
    }
}
