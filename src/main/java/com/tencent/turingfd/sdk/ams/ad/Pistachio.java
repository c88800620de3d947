/*
 * Carries the outcome of an identity request: a result code plus a token, a timestamp and four
 * identifier strings. ofCode builds a code-only result with empty strings, while the Builder path
 * rebuilds a full result, as Rambutan.loadResult does from stored values. status and subStatus are
 * the only fields that can change after construction.
 */
package com.tencent.turingfd.sdk.ams.ad;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class Pistachio implements Dorado {
    public final int code;
    public final String token;
    public int status;
    public int subStatus;
    public final long timestamp;
    public final String clientId;
    public final String sign;
    public final String nonce;
    public final String extra;

    public final static byte[] EMPTY_BYTES = new byte[0];

    public static Pistachio ofCode(int code) {
        MethodTracer.i(62320);
        Pistachio pistachio = new Pistachio(code, EMPTY_BYTES, 0, 0);
        MethodTracer.o(62320);
        return pistachio;
    }

    /**
     * The data array is never stored. Strings are empty and timestamp is 0; only code, status and
     * subStatus come from the arguments.
     */
    public Pistachio(int code, byte[] data, int status, int subStatus) {
        this.status = 0;
        this.subStatus = 0;
        this.token = "";
        this.timestamp = 0L;
        this.code = code;
        this.clientId = "";
        this.sign = "";
        this.nonce = "";
        this.extra = "";

        this.status = status;
        this.subStatus = subStatus;
    }

    /**
     * Copies the builder as imei to clientId, imsi to sign, androidId to nonce and oaid to extra,
     * while status and subStatus stay 0. Builder fields left unset arrive as null, unlike the
     * other constructor, which uses empty strings.
     */
    public Pistachio(Builder builder) {
        this.status = 0;
        this.subStatus = 0;

        this.token = Builder.getToken(builder);
        this.timestamp = Builder.getTimestamp(builder);
        this.code = Builder.getCode(builder);

        this.clientId = Builder.getImei(builder);
        this.sign = Builder.getImsi(builder);
        this.nonce = Builder.getAndroidId(builder);

        this.extra = Builder.getOaid(builder);
    }

    /**
     * Only code is set through the constructor; the public fields are assigned directly, and the
     * static getters read them back for the Pistachio constructor.
     */
    public final static class Builder {
        public String token;
        public long timestamp;
        public int code;
        public String imei;
        public String imsi;
        public String androidId;
        public String oaid;

        public Builder(int code) {
            this.code = code;
        }

        public static int getCode(Builder builder) {
            return builder.code;
        }

        public static long getTimestamp(Builder builder) {
            return builder.timestamp;
        }

        public static String getToken(Builder builder) {
            return builder.token;
        }

        public static String getImei(Builder builder) {
            return builder.imei;
        }

        public static String getImsi(Builder builder) {
            return builder.imsi;
        }

        public static String getAndroidId(Builder builder) {
            return builder.androidId;
        }

        public static String getOaid(Builder builder) {
            return builder.oaid;
        }

    }
}
