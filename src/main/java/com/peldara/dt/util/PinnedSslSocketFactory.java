/*
 * Apache HttpClient socket factory with its own TLS SSLContext whose only trust manager is a
 * DelegatingTrustManager. ApiClient builds it with an empty key store for the superclass. Plain
 * sockets and sockets layered for the API host come from the TLS context; layered sockets for any
 * other host come from the superclass, which checks against the key store given to the
 * constructor.
 */
package com.peldara.dt.util;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class PinnedSslSocketFactory extends SSLSocketFactory {
	final ApiClient apiClient;
	/**
	 * Initialized after super() returns and before the constructor body runs; the
	 * NoSuchAlgorithmException from getInstance is covered by the constructor's throws clause.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public PinnedSslSocketFactory(ApiClient apiClient,
			KeyStore truststore) throws NoSuchAlgorithmException,
			KeyManagementException, KeyStoreException,
			UnrecoverableKeyException {
		super(truststore);
		this.apiClient = apiClient;

		// The trust manager keeps a reference back to this factory.
		DelegatingTrustManager tm = new DelegatingTrustManager(this);

		// Null key managers mean no client certificate is offered; a null SecureRandom selects the
		// default source.
		sslContext.init(null, new TrustManager[] { tm }, null);
	}

	@Override
	public final Socket createSocket() throws IOException {
		return this.sslContext.getSocketFactory().createSocket();
	}

	@Override
	public final Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		// Connections to the API host are layered over the pinned TLS context
		if ("api.storefront.example".equals(host)) {
			return this.sslContext.getSocketFactory().createSocket(socket, host,
					port, autoClose);

		}
		return super.createSocket(socket, host, port, autoClose);
	}

}
