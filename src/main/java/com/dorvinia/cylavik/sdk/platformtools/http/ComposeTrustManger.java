/*
 * Combines several trust managers into one X509TrustManager that accepts a certificate chain as
 * soon as any member accepts it. The constructor collects the X509 members in argument order, and
 * both check methods walk that list in the same order. A member's date or format failure ends the
 * check at once. Any other CertificateException is kept and the next member is tried. Accepted
 * issuers come only from the first member.
 */
package com.dorvinia.cylavik.sdk.platformtools.http;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class ComposeTrustManger implements X509TrustManager {

    /**
     * Holds only X509TrustManager instances added by the constructor, so the casts in the methods
     * always hold.
     */
    ArrayList trustManagers = new ArrayList();

    public ComposeTrustManger(TrustManager[]... array) {
        for (TrustManager[] trustManagers : array) {
            // Null arrays are skipped, and a null element or a non-X509 manager fails instanceof
            // and is left out.
            if (trustManagers == null) continue;
            for (TrustManager trustManager : trustManagers) {
                if (trustManager instanceof X509TrustManager) {
                    this.trustManagers.add((X509TrustManager) trustManager);
                }
            }
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certificates, String s) throws CertificateException {
        MethodTracer.i(83425);
        CertificateException exception = null;
        // Take members A and B. If A throws a plain CertificateException and B accepts, the method
        // returns. If both reject that way, B's exception, the last one kept, is thrown. With no
        // members the loop does not run, and the method returns without throwing.
        for (Iterator iterator = trustManagers.iterator(); iterator.hasNext(); ) {
            X509TrustManager x509TrustManager = (X509TrustManager) iterator.next();
            try {
                x509TrustManager.checkClientTrusted(certificates, s);
                MethodTracer.o(83425);
                return;
            } catch (CertificateNotYetValidException e) {
                MethodTracer.o(83425);
                throw e;
            } catch (CertificateEncodingException e) {
                MethodTracer.o(83425);
                throw e;
            } catch (CertificateExpiredException e) {
                MethodTracer.o(83425);
                throw e;
            } catch (CertificateParsingException e) {
                MethodTracer.o(83425);
                throw e;
            } catch (CertificateException e) {
                exception = e;
            }
        }
        if (exception != null) {
            MethodTracer.o(83425);
            throw exception;
        }
        MethodTracer.o(83425);
    }

    /**
     * Same rules as checkClientTrusted: first acceptance wins, a date or format failure ends it,
     * but an empty list fails.
     */
    @Override
    public void checkServerTrusted(X509Certificate[] certificates, String s) throws CertificateException {
        MethodTracer.i(83426);
        CertificateException exception = null;
        for (Iterator iterator = trustManagers.iterator(); iterator.hasNext(); ) {
            X509TrustManager x509TrustManager = (X509TrustManager) iterator.next();
            try {
                x509TrustManager.checkServerTrusted(certificates, s);
                MethodTracer.o(83426);
                return;
            } catch (CertificateNotYetValidException e) {
                MethodTracer.o(83426);
                throw e;
            } catch (CertificateEncodingException e) {
                MethodTracer.o(83426);
                throw e;
            } catch (CertificateExpiredException e) {
                MethodTracer.o(83426);
                throw e;
            } catch (CertificateParsingException e) {
                MethodTracer.o(83426);
                throw e;
            } catch (CertificateException e) {
                exception = e;
            }
        }
        if (exception != null) {
            MethodTracer.o(83426);
            throw exception;
        }
        MethodTracer.o(83426);
        // Reached only when the list is empty, because a member either returns, throws or sets
        // exception.
        throw new CertificateException("No X509TrustManager available to verify the server chain");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        MethodTracer.i(83427);
        // Returns whatever the first member reports; issuers from later members are not merged in.
        if (trustManagers.size() > 0) {
            X509Certificate[] acceptedIssuers = ((X509TrustManager) trustManagers.get(0)).getAcceptedIssuers();
            MethodTracer.o(83427);
            return acceptedIssuers;
        }
        X509Certificate[] x509Certificates = new X509Certificate[0];
        MethodTracer.o(83427);
        return x509Certificates;
    }
}
