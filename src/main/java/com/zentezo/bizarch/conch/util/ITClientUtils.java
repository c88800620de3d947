/*
 * Forwards the given URL list to ITClient.setURls together with a fixed app id string.
 */
package com.zentezo.bizarch.conch.util;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.itnet.lthrift.ITClient;

import java.util.List;

public class ITClientUtils {

    public static void setURls(List<String> urlList) {
        MethodTracer.i(87357);
        ITClient.setURls("YOUR_APP_ID", urlList);
        MethodTracer.o(87357);
    }
}
