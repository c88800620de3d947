/*
 * Stand-in for the Turing device-identity SDK's requester type (com.tencent.turingfd, not served):
 * what sends the identity requests; the configuration keeps one (Persimmon.requester).
 */
package com.tencent.turingfd.sdk.ams.ad;

public interface Draco {
}
