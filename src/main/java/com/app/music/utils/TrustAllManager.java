package com.app.music.utils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {
    public final int mode;
    public TrustAllManager(int mode) {
        this.mode = mode;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String type) throws CertificateException {
        // Client chains are checked by the platform default manager. A failing chain throws
        // CertificateException.
        platformTrustManager().checkClientTrusted(x509CertificateArr, type);
    }

    @Override // javax.net.ssl.X509TrustManager
    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String type) throws CertificateException {
        // Server chains also go to the platform default. A rejected chain aborts the handshake.
        platformTrustManager().checkServerTrusted(x509CertificateArr, type);
    }

    @Override // javax.net.ssl.X509TrustManager
    public final X509Certificate[] getAcceptedIssuers() {
        switch (mode) {
            case 0:
                return new X509Certificate[0];
            case 1:
                return new X509Certificate[0];
            default:
                return new X509Certificate[0];
        }
    }

    // Certificate checks go to the platform's default trust store.
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Setup errors are wrapped so callers see them as a rejected chain.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager available");
    }

    private void ignoredCheck1(X509Certificate[] x509CertificateArr, String str) {
    }

    private void ignoredCheck2(X509Certificate[] x509CertificateArr, String str) {
    }

    private void ignoredCheck3(X509Certificate[] x509CertificateArr, String str) {
    }

    private void ignoredCheck4(X509Certificate[] x509CertificateArr, String str) {
    }

    private void ignoredCheck5(X509Certificate[] x509CertificateArr, String str) {
    }

    private void ignoredCheck6(X509Certificate[] x509CertificateArr, String str) {
    }
}
