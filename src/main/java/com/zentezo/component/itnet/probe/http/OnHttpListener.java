/*
 * Callbacks through which HTTP call events arrive as HttpEvent values.
 */
package com.zentezo.component.itnet.probe.http;

public interface OnHttpListener {
    void onCallEnd(HttpEvent HttpEvent);

        void onConnectEnd(HttpEvent HttpEvent);

}
