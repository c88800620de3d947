package com.zentezo.seal.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.itnet.lthrift.ITClient;

import java.util.Collections;
import java.util.List;

public class ITClientUtils {
    /** The setting that points the Seal servers at another address (one URL), e.g. this machine. */
    public static final String SERVER_SETTING = "seal.server";

    /**
     * 使用指定的appId设置服务地址列表
     */
    public static void setServerUrls(List serverUrls) {
        MethodTracer.i(64311);
        // The app id is fixed here, and serverUrls is passed on without any checks, unless the
        // setting names the server.
        String server = System.getProperty(SERVER_SETTING, "").trim();
        ITClient.setURls("YOUR_APP_ID", server.isEmpty() ? serverUrls : Collections.singletonList(server));
        MethodTracer.o(64311);
    }
}
