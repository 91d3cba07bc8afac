/*
 * Trust manager for the TLS context in PinnedSslSocketFactory. Server chain checks and the
 * accepted issuer list are handed to the platform's default trust manager, built once in the
 * constructor. Client chain checks run no code.
 */
package com.peldara.dt.util;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class DelegatingTrustManager implements X509TrustManager {

	final PinnedSslSocketFactory	owner;

	// Platform trust manager that validates the server certificate chain
	private final X509TrustManager platformTrustManager;
	
	DelegatingTrustManager(PinnedSslSocketFactory owner) throws NoSuchAlgorithmException, KeyStoreException
	{
		this.owner = owner;
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory use the system's default trusted certificates.
		factory.init((KeyStore) null);
		// Takes the first manager and casts it; if that first entry is not an X509TrustManager,
		// construction fails with ClassCastException.
		this.platformTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
	}
	
	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) {

	}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		// Throws CertificateException when the platform does not trust the chain, which stops the
		// TLS handshake.
		platformTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return platformTrustManager.getAcceptedIssuers();
	}
}
