/*
 * Stand-in for the UTDID library's AID callback (com.ut.device, the mPaaS utdid build, not
 * served): the listener of the deprecated AID lookup, which the app's UTDevice takes and never calls.
 */
package com.ut.device;

public interface AidCallback {
    void onAidEventChanged(int code, String aid);
}
