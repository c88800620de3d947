/*
 * Callback that receives auto-test log text as a string.
 */
package com.norvoNex;

public interface NorvoNexObserver {
    void onAutoTestLog(String log);
}
