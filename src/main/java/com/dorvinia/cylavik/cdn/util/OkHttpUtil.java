/*
 * Builds one OkHttpClient through TekiOkHttp on the first request and keeps it in a static field,
 * so later calls share that client.
 */
package com.dorvinia.cylavik.cdn.util;

import com.zentezo.component.tekiapm.http.okhttp.TekiOkHttp;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import okhttp3.OkHttpClient;

public class OkHttpUtil {

    private static OkHttpClient client;

    public static OkHttpClient getClient() {
    	MethodTracer.i(58628);
        if (client != null) {
        	MethodTracer.o(58628);
			return client;
		}
        try {
            client = TekiOkHttp.newBuilder().build();
            MethodTracer.o(58628);
            return client;
        } catch (Exception e) {
            // A failed first build is tried once more, and an exception from this second build
            // propagates to the caller.
            client = TekiOkHttp.newBuilder().build();
        }
        MethodTracer.o(58628);
        return client;
    }

}
