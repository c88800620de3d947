package com.dorvinia.cylavik.liveinteractive.utils;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The trust manager the interactive HTTP client checks servers with: the platform's default trust
 * managers, combined by ComposeTrustManger.
 */
public class HTTPSVerifUtils {

    public static X509TrustManager getTrustManager() throws NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            factory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e);
        }
        return new ComposeTrustManger(factory.getTrustManagers());
    }
}
