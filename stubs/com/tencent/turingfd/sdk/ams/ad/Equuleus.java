/*
 * Stand-in for the Turing device-identity SDK's host callback (com.tencent.turingfd, not served):
 * asks the host whether the user accepted the agreement.
 */
package com.tencent.turingfd.sdk.ams.ad;

public interface Equuleus {
    boolean userAgreement();
}
