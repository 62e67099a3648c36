/*
 * X509TrustManager that forwards client and server chain checks to the platform's default X509
 * trust manager, looked up once at construction. When none is found, both checks throw
 * CertificateException and getAcceptedIssuers returns an empty array.
 */
package com.belmerix.net;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class DefaultTrustManager implements X509TrustManager {

	final HttpClient client;

	// 系统默认的证书校验器
	private final X509TrustManager systemManager;

	DefaultTrustManager(HttpClient client) {
		this.client = client;
		this.systemManager = findSystemManager();
	}

	private static X509TrustManager findSystemManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the platform's default trusted certificates.
			factory.init((KeyStore) null);
			// The first X509TrustManager returned is used. Lookup failures are printed and yield
			// null, which the check methods turn into exceptions.
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		if (systemManager == null) {
			throw new CertificateException("no system trust manager");
		}
		systemManager.checkClientTrusted(chain, authType);
	}

	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		if (systemManager == null) {
			throw new CertificateException("no system trust manager");
		}
		systemManager.checkServerTrusted(chain, authType);
	}

	public X509Certificate[] getAcceptedIssuers() {
		return systemManager != null ? systemManager.getAcceptedIssuers() : new X509Certificate[0];
	}
}
