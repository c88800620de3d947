/*
 * Stand-in for the Turing device-identity SDK's IoT feature map (com.tencent.turingfd, not served):
 * the configuration (Persimmon) keeps one; no member of it is called.
 */
package com.tencent.turingfd.sdk.ams.ad;

public interface ITuringIoTFeatureMap {
}
