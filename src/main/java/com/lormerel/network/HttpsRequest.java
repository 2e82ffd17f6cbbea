/*
 * Wraps HttpURLConnection. send opens the URL, applies timeouts, method and headers, writes a POST
 * body and reads the whole reply. The other public methods only build header maps for it or call
 * it.
 */
package com.lormerel.network;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends one request over HttpURLConnection (http or https) and returns the reply body as UTF-8
 * text. A failed request (no connection, timeout, or a status of 400 or above) returns "", which
 * the reply handlers' JSON parsing rejects as a failure.
 */
public final class HttpsRequest {

	/**
	 * The Java system property avc.backend, e.g. "http://127.0.0.1:40123", replaces the scheme and
	 * host[:port] of every URL, keeping path and query. Unset, URLs go out as written.
	 */
	static String backendUrl(String url) {
		String backend = System.getProperty("avc.backend");
		if (backend == null || backend.length() == 0) {
			return url;
		}
		int path = url.indexOf("://") + 3;
		while (path < url.length() && "/?#".indexOf(url.charAt(path)) < 0) {
			path++;
		}
		return backend + url.substring(path);
	}

	static String send(String url, String method, Map<String, String> headers, byte[] body) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(backendUrl(url)).openConnection();
			// Allows 10 s to connect and 20 s per read. Running past either throws an IOException,
			// which the catch turns into "".
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod(method);
			for (Map.Entry<String, String> header : headers.entrySet()) {
				conn.setRequestProperty(header.getKey(), header.getValue());
			}
			// Only POST opens an output stream. A null body sends an empty one, and closing the
			// stream ends the request body.
			if ("POST".equals(method)) {
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				if (body != null) {
					out.write(body);
				}
				out.close();
			}
			// getInputStream sends any request not yet sent and waits for the status before the
			// reply is read.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads in 4 KB chunks until -1 and decodes only once at the end, so a multi-byte
			// UTF-8 character split across two chunks stays intact.
			for (int n; (n = in.read(buffer)) != -1;) {
				reply.write(buffer, 0, n);
			}
			in.close();
			conn.disconnect();
			return reply.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String requestWithHeaders(String url, String method, Map<String, String> headers) {
		return send(url, method, headers, null);
	}

	/** The login's client credentials, the same ones its URL carries. */
	public static Map<String, String> basicAuthHeaders() {
		// A fresh map is built on every call, so a caller may add headers without affecting other
		// requests.
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Authorization", "Basic " + Base64.encodeToString(
				"YOUR_CLIENT_ID:YOUR_CLIENT_SECRET".getBytes(), Base64.NO_WRAP));
		return headers;
	}

	/**
	 * The token goes in as given; a null token yields the header value "Bearer null".
	 */
	public static Map<String, String> bearerAuthHeaders(String token) {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Authorization", "Bearer " + token);
		return headers;
	}

}
