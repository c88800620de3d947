/*
 * Stand-in for the Turing device-identity SDK's device-information provider (com.tencent.turingfd,
 * not served): the app hands the SDK the IMEI, IMSI and Android ID through it (read by Pomelo).
 */
package com.tencent.turingfd.sdk.ams.ad;

public interface ITuringDeviceInfoProvider {
    String getImei();

    String getImsi();

    String getAndroidId();
}
