/*
 * Stand-in for the Turing device-identity SDK's device snapshot (com.tencent.turingfd, not served):
 * obtain() takes the device's maker and model; Pomegranate hands it back.
 */
package com.tencent.turingfd.sdk.ams.ad;

import android.os.Build;

public final class Caelum {
    private Caelum() {
    }

    public static Result obtain() {
        return new Result(Build.MANUFACTURER, Build.MODEL);
    }

    public static final class Result {
        public final String manufacturer;
        public final String model;

        Result(String manufacturer, String model) {
            this.manufacturer = manufacturer;
            this.model = model;
        }
    }
}
