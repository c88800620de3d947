/*
 * Abstract holder of a static auto-test entry point taking observer and text.
 */
package com.norvoNex;

public abstract class NorvoNexHelper {
    public static void startAutoTest(NorvoNexObserver autoTestObserver, String test_str) {
    }
}
