/*
 * Stand-in for the Turing device-identity SDK's result type (com.tencent.turingfd, not served):
 * the outcome of a request (Pistachio) is one.
 */
package com.tencent.turingfd.sdk.ams.ad;

public interface Dorado {
}
