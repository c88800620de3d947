/*
 * Engine-neutral SSL error whose subclasses supply the certificate, the primary error code and the
 * URL; toString joins all three into one line.
 */
package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

import android.net.http.SslCertificate;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

@Deprecated
public abstract class LSslError {

    public abstract SslCertificate getCertificate();

    public abstract int getPrimaryError();

    public abstract String getUrl();

    @Override
    public String toString() {
        MethodTracer.i(85676);
        // Appending "" turns a null certificate or URL into the text null rather than throwing.
        String primaryError = getPrimaryError() + "";
        String certificate = getCertificate() + "";
        String url = getUrl() + "";

        String sb = "primary error: " + primaryError +
                " certificate: " + certificate +
                " on URL: " + url;
        MethodTracer.o(85676);
        return sb;
    }
}
