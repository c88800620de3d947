/*
 * Combines several X509TrustManager instances into one, trying them in the order their arrays were
 * given. A chain is accepted as soon as any wrapped manager accepts it. The not-yet-valid,
 * encoding, expired and parsing certificate exceptions end the check at once. Any other
 * CertificateException is kept, with the latest replacing earlier ones, and is rethrown if no
 * manager accepts. getAcceptedIssuers reports only the first manager's issuers.
 */
package com.dorvinia.cylavik.common.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class ComposeTrustManger implements X509TrustManager {

    /**
     * A raw list filled once in the constructor with X509TrustManager entries only, which the
     * casts in the check methods rely on.
     */
    ArrayList trustManagers;


    public ComposeTrustManger(TrustManager[]... trustManagers) {
        this.trustManagers = new ArrayList();

        // Null arrays and entries of other TrustManager types are skipped, so the list can end up
        // empty.
        for (TrustManager[] tms : trustManagers) {
            if (tms != null) {
                for (TrustManager tm : tms) {
                    if (tm instanceof X509TrustManager) {
                        this.trustManagers.add((X509TrustManager) tm);
                    }
                }
            }
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        MethodTracer.i(55412);

        CertificateException firstException = null;

        for (X509TrustManager trustManager : (ArrayList<X509TrustManager>)this.trustManagers) {
            try {
                trustManager.checkClientTrusted(chain, authType);
                MethodTracer.o(55412);
                return;
            } catch (CertificateNotYetValidException t) {
                MethodTracer.o(55412);
                throw t;
            } catch (CertificateEncodingException t) {
                MethodTracer.o(55412);
                throw t;
            } catch (CertificateExpiredException t) {
                MethodTracer.o(55412);
                throw t;
            } catch (CertificateParsingException t) {
                MethodTracer.o(55412);
                throw t;
            } catch (CertificateException t) {
                // The stored exception is overwritten on each rejection, so the one rethrown below
                // comes from the last manager that rejected.
                firstException = t;
            }
        }

        if (firstException != null) {
            MethodTracer.o(55412);
            throw firstException;
        }
        MethodTracer.o(55412);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        MethodTracer.i(55413);

        CertificateException firstException = null;

        for (X509TrustManager trustManager : (ArrayList<X509TrustManager>)this.trustManagers) {
            try {
                trustManager.checkServerTrusted(chain, authType);
                MethodTracer.o(55413);
                return;
            } catch (CertificateNotYetValidException t) {
                MethodTracer.o(55413);
                throw t;
            } catch (CertificateEncodingException t) {
                MethodTracer.o(55413);
                throw t;
            } catch (CertificateExpiredException t) {
                MethodTracer.o(55413);
                throw t;
            } catch (CertificateParsingException t) {
                MethodTracer.o(55413);
                throw t;
            } catch (CertificateException t) {
                // pass, continue processing
                firstException = t;
            }
        }

        if (firstException != null) {
            MethodTracer.o(55413);
            throw firstException;
        }
        MethodTracer.o(55413);
        // Reached only when the list is empty, since every manager either returns, throws, or sets
        // the stored exception.
        throw new CertificateException("No X509TrustManager available to verify the server chain");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        MethodTracer.i(55414);

        // Issuers from later managers are not merged in. With no managers, an empty array is
        // returned rather than null.
        if (this.trustManagers.size() > 0) {
            X509Certificate[] results =  ((X509TrustManager)this.trustManagers.get(0)).getAcceptedIssuers();
            MethodTracer.o(55414);
            return results;
        }

        X509Certificate[] results =  new X509Certificate[0];
        MethodTracer.o(55414);
        return results;
    }
}
