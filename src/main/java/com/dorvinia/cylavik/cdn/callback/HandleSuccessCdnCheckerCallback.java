/*
 * Wraps another CDNCheckerCallback and passes every event to it with the same arguments, adding,
 * dropping or reordering nothing. This includes both onChecked overloads, so it can stand wherever
 * a CDNCheckerCallback is expected.
 */
package com.dorvinia.cylavik.cdn.callback;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.cdn.CDNChecker;

import java.util.List;

public class HandleSuccessCdnCheckerCallback implements CDNChecker.CDNCheckerCallback {
    /**
     * Set only by the constructor and never checked for null, so a null delegate fails on the
     * first event received.
     */
    private CDNChecker.CDNCheckerCallback delegate;

    public HandleSuccessCdnCheckerCallback(CDNChecker.CDNCheckerCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onChecked(boolean success) {
        MethodTracer.i(58573);
        delegate.onChecked(success);
        MethodTracer.o(58573);
    }

    @Override
    public void onChecking(int index, int total) {
        MethodTracer.i(58572);
        delegate.onChecking(index, total);
        MethodTracer.o(58572);
    }

    @Override
    public void onGetAudioCheckSpeedCdns(String platform, List originDownloadCdns) {
        MethodTracer.i(58575);
        delegate.onGetAudioCheckSpeedCdns(platform, originDownloadCdns);
        MethodTracer.o(58575);
    }

    @Override
    public void onGetPictureCheckSpeedCdns(String platform, List ipCdns) {
        MethodTracer.i(58576);
        delegate.onGetPictureCheckSpeedCdns(platform, ipCdns);
        MethodTracer.o(58576);
    }

    /**
     * Error and start-of-request events carry no data and are relayed as they are.
     */
    @Override
    public void onRequestCDNHostListError() {
        MethodTracer.i(58571);
        delegate.onRequestCDNHostListError();
        MethodTracer.o(58571);
    }

    @Override
    public void onStartRequestCDNHostList() {
        MethodTracer.i(58570);
        delegate.onStartRequestCDNHostList();
        MethodTracer.o(58570);
    }

    /**
     * This overload reports audio and picture outcomes as separate flags and is forwarded just
     * like the single-flag one.
     */
    @Override
    public void onChecked(boolean audioSuccess, boolean pictureSuccess) {
        MethodTracer.i(58574);
        delegate.onChecked(audioSuccess, pictureSuccess);
        MethodTracer.o(58574);
    }
}
