/*
 * Combines the X509 trust managers from several arrays into one X509TrustManager that accepts a
 * chain as soon as any member accepts it. Members are tried in the order they were given. A
 * not-yet-valid, expired, badly encoded or unparseable certificate ends the search at once. Other
 * CertificateExceptions are remembered, and the last one is thrown if no member accepts. With no
 * members, the server check fails, and accepted issuers come only from the first member.
 */
package com.dorvinia.cylavik.liveinteractive.utils;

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
     * A raw list holding only X509TrustManager instances, in argument order and array by array;
     * the casts in the check methods rely on that.
     */
    ArrayList trustManagers = new ArrayList();

    /**
     * Null arrays and non-X509 managers are skipped, so a call with only null arrays leaves the
     * list empty.
     */
    public ComposeTrustManger(TrustManager[]... trustManagers) {
        for (TrustManager[] tms : trustManagers) {
            if (null != tms) {
                for (TrustManager trustManager : tms) {
                    if (trustManager instanceof X509TrustManager) {
                        this.trustManagers.add((X509TrustManager) trustManager);
                    }
                }
            }
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        MethodTracer.i(87789);
        CertificateException exception = null;
        for (Iterator iterator = trustManagers.iterator(); iterator.hasNext(); ) {
            X509TrustManager trustManager = (X509TrustManager) iterator.next();
            try {
                trustManager.checkClientTrusted(chain, authType);
                MethodTracer.o(87789);
                return;
            } catch (CertificateNotYetValidException e) {
                //默认都无法处理未生效的证书
                MethodTracer.o(87789);
                // Rethrowing here skips the remaining members, so a later member never gets a
                // chance at these four failure kinds.
                throw e;
            } catch (CertificateEncodingException e) {
                //默认都无法处理证书编码异常
                MethodTracer.o(87789);
                throw e;
            } catch (CertificateExpiredException e) {
                //默认都无法处理过期的证书异常
                MethodTracer.o(87789);
                throw e;
            } catch (CertificateParsingException e) {
                //默认都无法处理证书解析异常
                MethodTracer.o(87789);
                throw e;
            } catch (CertificateException e) {
                // Only the latest generic failure is kept: if member one throws A and member two
                // throws B, the caller sees B.
                exception = e;
            }
        }
        if (null != exception) {
            MethodTracer.o(87789);
            throw exception;
        }

        MethodTracer.o(87789);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        MethodTracer.i(87790);
        CertificateException exception = null;
        for (Iterator iterator = trustManagers.iterator(); iterator.hasNext(); ) {
            X509TrustManager trustManager = (X509TrustManager) iterator.next();
            try {
                trustManager.checkServerTrusted(chain, authType);
                MethodTracer.o(87790);
                return;
            } catch (CertificateNotYetValidException e) {
                //默认都无法处理未生效的证书
                MethodTracer.o(87790);
                throw e;
            } catch (CertificateEncodingException e) {
                //默认都无法处理证书编码异常
                MethodTracer.o(87790);
                throw e;
            } catch (CertificateExpiredException e) {
                //默认都无法处理过期的证书异常
                MethodTracer.o(87790);
                throw e;
            } catch (CertificateParsingException e) {
                //默认都无法处理证书解析异常
                MethodTracer.o(87790);
                throw e;
            } catch (CertificateException e) {
                exception = e;
            }
        }
        if (null != exception) {
            MethodTracer.o(87790);
            throw exception;
        }

        MethodTracer.o(87790);
        // Reached only when the list is empty, because with any member present each loop pass
        // either returns, rethrows or sets exception.
        throw new CertificateException("No X509TrustManager available to verify the server chain");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        MethodTracer.i(87791);
        if (trustManagers.size() > 0) {
            // Later members' issuers are not merged in; only the first member's list is returned.
            X509Certificate[] acceptedIssuers = ((X509TrustManager) trustManagers.get(0)).getAcceptedIssuers();
            MethodTracer.o(87791);
            return acceptedIssuers;
        }
        MethodTracer.o(87791);
        // Returns an empty array rather than null when there are no members.
        return new X509Certificate[0];
    }
}
