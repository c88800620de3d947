/*
 * Holds a room token and a mix-stream strategy; isValid reports whether both are filled in.
 */
package com.dorvinia.cylavik.rtczego.KTVApi.entity;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class KTVRoomConfig {

    public String token;
    public MixStreamStrategy mixStreamStrategy;


    /**
     * True only when token is non-empty and mixStreamStrategy is non-null with a non-empty
     * mixStreamId; a null or empty token, or a strategy with an empty id, gives false.
     * localMixStream is not checked.
     */
    public boolean isValid(){
        MethodTracer.i(72697);
        boolean validToken = !TextUtils.isEmpty(token);
        boolean validMixStreamStrategy = mixStreamStrategy != null && !TextUtils.isEmpty(mixStreamStrategy.mixStreamId);
        boolean result = validToken && validMixStreamStrategy;
        MethodTracer.o(72697);
        return result;
    }

    @Override
    public String toString() {
        MethodTracer.i(72698);
        String ms = "KTVRoomConfig{" +
                "token='" + token + '\'' +
                ", mixStreamStrategy=" + mixStreamStrategy +
                '}';
        MethodTracer.o(72698);
        return ms;
    }
}
