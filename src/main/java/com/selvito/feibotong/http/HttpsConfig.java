/*
 * Gives the okhttp 2 client a trust manager and a hostname verifier. MyTrustManager builds a
 * platform TrustManagerFactory, over a key store of the given certificates or over none, and
 * forwards every check to the first manager it returns; MyHostnameVerifier forwards to okhttp's
 * own verifier.
 */
package com.selvito.feibotong.http;

import com.squareup.okhttp.internal.tls.OkHostnameVerifier;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Certificate and host checks for the old okhttp 2 client.
 */
public class HttpsConfig {

    /**
     * Trusts a server chain only when it verifies against the given certificates; with none given,
     * against the platform's trusted certificates.
     */
    public static class MyTrustManager implements X509TrustManager {
        private final X509TrustManager trustManager;

        public MyTrustManager(InputStream... certificates) {
            try {
                KeyStore keyStore = null;
                if (certificates.length > 0) {
                    keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    // load(null) makes an empty store to fill.
                    keyStore.load(null);
                    CertificateFactory factory = CertificateFactory.getInstance("X.509");
                    for (int i = 0; i < certificates.length; i++) {
                        // Each stream is read into one entry, certificate0, certificate1 and so
                        // on; streams are not closed here, so the caller closes them.
                        keyStore.setCertificateEntry("certificate" + i, factory.generateCertificate(certificates[i]));
                    }
                }
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null store, when no certificates were given, makes the factory use the
                // platform's default trusted certificates.
                tmf.init(keyStore);
                trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
            } catch (Exception e) {
                // Any failure, such as an unreadable certificate or a missing algorithm, surfaces
                // as an unchecked exception from the constructor.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            trustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            trustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return trustManager.getAcceptedIssuers();
        }
    }

    /**
     * Accepts a host only when the server certificate names it.
     */
    public static class MyHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Delegates to okhttp's own verifier, so this client applies okhttp's hostname rules.
            return OkHostnameVerifier.INSTANCE.verify(hostname, session);
        }
    }
}
