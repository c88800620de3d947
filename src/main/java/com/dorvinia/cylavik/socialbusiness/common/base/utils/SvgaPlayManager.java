/*
 * Holds only a listener interface with start and finish callbacks.
 */
package com.dorvinia.cylavik.socialbusiness.common.base.utils;

public class SvgaPlayManager {
    public interface OnSvgaPerformListener {
        void onStart();
        void onFinish();
    }
}
