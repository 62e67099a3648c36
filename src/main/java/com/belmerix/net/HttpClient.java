/*
 * Singleton that POSTs a byte body over HttpURLConnection and returns the whole response body.
 * Creating the instance installs a default TLS socket factory, backed by DefaultTrustManager, and
 * a hostname verifier for HttpsURLConnection. post and close share the connection and stream
 * fields, and post calls close in its finally block.
 */
package com.belmerix.net;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

import com.belmerix.util.DialogUtil;

public class HttpClient {
	private HttpURLConnection connection;
	private InputStream inputStream;
	private OutputStream outputStream;
	private static HttpClient instance;

	private static Uri preferApnUri = Uri
			.parse("content://telephony/carriers/preferapn");

	private HttpClient() {
		TrustManager[] trustManager = { new DefaultTrustManager(this) };
		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");

			// 使用TrustManager来初始化该上下文，TrustManager只是被HTTPSURLConnection使用
			// 信任机构listener的一个回调。最后一个参数是一个随机数发生器，如果是null的话将使用默认的
			sslContext.init(null, trustManager, new SecureRandom());
			// These setters are static, so after the first getInstance call they also apply to
			// HTTPS connections opened elsewhere in the process.
			HttpsURLConnection.setDefaultSSLSocketFactory(sslContext
					.getSocketFactory());
			HttpsURLConnection
					.setDefaultHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static HttpClient getInstance() {
		if (instance == null) {
			instance = new HttpClient();
		}
		return instance;
	}

	
	
	public final byte[] post(String url, byte[] body) {
		DialogUtil.log("url = " + url);
		byte[] data = null;
		connection = null;
		outputStream = null;
		try {
			URL urlObj = new URL(url);
			if (connection == null) {
				connection = (HttpURLConnection) urlObj.openConnection();
			}
			// 设置读取超时
			connection.setReadTimeout(120000);
			// 设置连接超时
			connection.setConnectTimeout(120000);

			connection.setDoInput(true);
			connection.setDoOutput(true);

			// 设置请求不采用缓存；
			connection.setUseCaches(false);
			connection.setRequestProperty("connection", "keep-alive");
			// 设置编码格式为utf-8；
			connection.setRequestProperty("Charset", "UTF-8");
			// 设置内容类型为text/xml；
			connection.setRequestProperty("Content-Type", "text/xml");

			connection.setRequestMethod("POST");

			// A null body sends no request bytes.
			if (body != null) {
				outputStream = connection.getOutputStream();
				outputStream.write(body);
			}
			
			try{
				// A 404 returns null at once, and the finally block still closes. If reading the
				// code throws, the error is only logged and getInputStream below is tried anyway.
				int responseCode = connection.getResponseCode();
				DialogUtil.log("get response code is " + responseCode);
				if (responseCode == 404){
					return data;
				}
			}catch(Exception e){
				DialogUtil.log("get response code exception");
				e.printStackTrace();
			}

			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			// For status codes of 400 and above, getInputStream throws IOException, so post
			// returns null for those as well.
			inputStream = connection.getInputStream();

			// Reads in 256-byte chunks until -1; a 600-byte body takes at least three reads, e.g.
			// 256 + 256 + 88.
			byte[] buffer = new byte[256];
			int len = 0;
			while ((len = inputStream.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}

			data = bos.toByteArray();
			DialogUtil.log("data Length = " + data.length);
			inputStream.close();
			inputStream = null;

			if (outputStream != null) {
				outputStream.close();
				outputStream = null;
			}
			// Because the field is cleared here, the finally block's close() does not call
			// disconnect() after a successful read.
			connection = null;
		} catch (MalformedURLException e) {
			DialogUtil.log("MalformedURLException = " + e.toString());
		} catch (IOException e) {
			DialogUtil.log("IOException = " + e.toString());
		} catch (Exception e) {
			DialogUtil.log("Exception = " + e.toString());
		} finally {
			close();
		}

		if (data != null) {
			// Decoded with the platform default charset for logging only; the raw bytes are what
			// post returns.
			DialogUtil.log("result = " + new String(data));
		}
		DialogUtil.log("Stop At HttpsManager");

		return data;
	}

	/**
	 * Closes and clears each open resource in order. Returns false if a close throws, and fields
	 * after that point keep their values.
	 */
	public boolean close() {
		boolean ret = false;
		try {
			if (inputStream != null) {
				inputStream.close();
				inputStream = null;
			}

			if (outputStream != null) {
				outputStream.close();
				outputStream = null;
			}

			if (connection != null) {
				connection.disconnect();
				connection = null;
			}
			ret = true;
		} catch (Exception e) {
		}
		return ret;
	}
}
