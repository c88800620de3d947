/*
 * Static facade that forwards the utdid lookups to com.ta.utdid2.device.UTDevice and keeps the
 * deprecated aid methods as stubs.
 */
package com.ut.device;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

@MpaasClassInfo(ExportJarName="unknown", Level="lib", Product=":android-phone-thirdparty-utdid")
public class UTDevice {
    /**
     * Returns whatever the utdid2 implementation returns for this context.
     */
    public static String getUtdid(Context ctx) {
    	MethodTracer.i(24952);
        String result = com.ta.utdid2.device.UTDevice.getUtdid(ctx);
        MethodTracer.o(24952);
        return result;
    }

    /**
     * Does nothing, so the callback is never invoked.
     */
    @Deprecated
    public static void getAidAsync(String authCode, String appKey, Context context, AidCallback callback) {
    }

    @Deprecated
    public static String getAid(String authCode, String appKey, Context context) {
        // Always returns an empty string, whatever the arguments.
        return "";
    }

    @Deprecated
    public static String getUtdidForUpdate(Context ctx) {
    	// Forwards to the utdid2 update lookup and returns its result unchanged.
    	MethodTracer.i(24954);
    	String result = com.ta.utdid2.device.UTDevice.getUtdidForUpdate(ctx);
        MethodTracer.o(24954);
        return result;
    }
}
