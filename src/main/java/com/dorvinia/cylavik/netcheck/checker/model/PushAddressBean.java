/*
 * Fetches a push address, a pull address and a host to ping as JSON from a caller-given URL. Any
 * failure falls back to the embedded default. resultCode records the HTTP status, or -1 when the
 * request or parsing threw.
 */
package com.dorvinia.cylavik.netcheck.checker.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.itnet.util.ITHttpUtils;
import com.dorvinia.cylavik.sdk.platformtools.Ln;

import java.io.Serializable;

import okhttp3.Response;

public class PushAddressBean implements Serializable {

    /**
     * Embedded fallback with the same three keys this class maps. fromDefault parses it anew on
     * every call.
     */
    private static String gDefaultAddr = "{\n" +
            "    \"push\": \"rtmp:\\/\\/push102.live-stream.example\\/home\\/3bb2a624cf1a6d36f404ee40e3f94033?k=STREAM_AUTH_KEY&t=1582887619\",\n" +
            "    \"ping\": \"push102.live-stream.example\",\n" +
            "    \"pull\": \"rtmp:\\/\\/pull102.live-stream.example\\/home\\/3bb2a624cf1a6d36f404ee40e3f94033?only-audio=1\"\n" +
            "}";

    @SerializedName("push")
    private String push = "";
    @SerializedName("ping")
    private String ping;
    @SerializedName("pull")
    private String pull;
    @SerializedName("resultCode")
    private int resultCode;

    public String getPing() {
        return ping;
    }

    public String getPull() {
        return pull;
    }

    public String getPush() {
        return push;
    }

    /**
     * Example: a 200 with valid JSON returns the parsed bean with resultCode 200, a 500 returns
     * the default with 500, and a timeout or bad JSON returns the default with -1.
     */
    public static PushAddressBean getPushAddressBeanData(String pushUrl) {
        MethodTracer.i(57254);
        PushAddressBean pushAddressBean = null;
        try {
            Response response = ITHttpUtils.httpGetCall(pushUrl, null, 10 * 1000).execute();
            if (response.isSuccessful()) {
                String rsp = response.body().string();
                Ln.debug("getPushAddressBeanData rsp = %s", rsp);
                pushAddressBean = new Gson().fromJson(rsp, PushAddressBean.class);
                // Gson returns null for an empty body, so that case also gets the default.
                if (pushAddressBean == null) {
                    pushAddressBean = fromDefault();
                    Ln.warn("getPushAddressBeanData fromDefault, pushAddressBean=null!");//服务器异常或者拿到不正确数据，使用默认数据
                }
            } else {
                response.close();
                pushAddressBean = fromDefault();
                Ln.warn("getPushAddressBeanData fromDefault, json error!");//服务器异常或者拿到不正确数据，使用默认数据
            }
            pushAddressBean.resultCode = response.code();
        } catch (Exception e) {
            pushAddressBean = fromDefault();
            pushAddressBean.resultCode = -1;
        }

        MethodTracer.o(57254);
        return pushAddressBean;
    }

    /**
     * A fresh parse per call means each caller can set resultCode on its own copy without
     * affecting another.
     */
    static PushAddressBean fromDefault() {
        MethodTracer.i(57255);
        PushAddressBean addressBean = new Gson().fromJson(gDefaultAddr, PushAddressBean.class);
        MethodTracer.o(57255);
        return addressBean;
    }


}
