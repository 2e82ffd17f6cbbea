/*
 * Runs HttpsRequest and JsonHttpRequest against an in-process HTTP server on the loopback
 * interface and checks what arrived: method, path with query, Authorization header, body and
 * content type. With the avc.backend property set, the scheme, host and port of a URL are replaced
 * by the local server's while the path and query are kept. Without it, the URL is used as written.
 * Every failure, an error status or no server at all, comes back as an empty string.
 */
package com.lormerel.network;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** HttpsRequest and JsonHttpRequest against a loopback server, with and without the avc.backend setting. */
public class HttpRequestTest {
	HttpServer server;
	/**
	 * The server thread writes these and the test thread reads them, hence volatile.
	 */
	volatile String seen, type;
	/**
	 * The reply contains non-ASCII text, so a wrong decoding of the response would fail the
	 * equality checks.
	 */
	String address, reply = "{\"brand\":\"示例品牌\"}";
	/**
	 * Tests raise this to make the server answer with an error status.
	 */
	int status = 200;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into address below.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// The whole body is read so it can be recorded before the exchange is answered.
			for (int b; (b = in.read()) != -1;) {
				body.write(b);
			}
			seen = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " | "
					+ exchange.getRequestHeaders().getFirst("Authorization") + " | " + body.toString("UTF-8");
			type = exchange.getRequestHeaders().getFirst("Content-Type");
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		address = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
		// Cleared so the next test starts without the setting.
		System.clearProperty("avc.backend");
	}

	@Test
	public void theSettingReplacesTheHostAndKeepsPathQueryHeadersAndUtf8() {
		System.setProperty("avc.backend", address);
		// The expected Basic header is the Base64 of the colon-joined pair that basicAuthHeaders
		// must send.
		String basic = "Basic " + Base64.getEncoder().encodeToString("YOUR_CLIENT_ID:YOUR_CLIENT_SECRET".getBytes());
		assertEquals(reply, HttpsRequest.requestWithHeaders("https://passport.service.example/oauth/token?"
				+ "username=demo_user&password=demo123", "POST", HttpsRequest.basicAuthHeaders()));
		assertEquals("POST /oauth/token?username=demo_user&password=demo123 | " + basic + " | ", seen);

		// The percent-escaped query must arrive unchanged, even though the URL's explicit port is
		// replaced along with the host.
		String query = "/v2.0/MarketSize?category=%E5%86%B0%E7%AE%B1&times=0";
		HttpsRequest.requestWithHeaders("https://api.market-data.example:8443" + query, "GET", HttpsRequest.bearerAuthHeaders("t1"));
		assertEquals("GET " + query + " | Bearer t1 | ", seen);

		assertEquals(reply, JsonHttpRequest.request("http://api.service.example/ideaFeedback", "POST",
				"{\"ideaContent\":\"好用\"}"));
		// JsonHttpRequest sends no Authorization header, so the recorded header reads null.
		assertEquals("POST /ideaFeedback | null | {\"ideaContent\":\"好用\"}", seen);
		assertEquals("application/json; charset=UTF-8", type);
	}

	@Test
	public void withoutTheSettingUrlsGoOutAsWritten() {
		System.clearProperty("avc.backend");
		assertEquals(reply, HttpsRequest.requestWithHeaders(address + "/category?x=1", "GET", HttpsRequest.bearerAuthHeaders("t2")));
		assertEquals("GET /category?x=1 | Bearer t2 | ", seen);
	}

	@Test
	public void aFailedRequestGivesAnEmptyReply() {
		System.setProperty("avc.backend", address);
		status = 500;
		assertEquals("", HttpsRequest.requestWithHeaders("https://api.service.example/category", "GET", HttpsRequest.bearerAuthHeaders("t")));
		status = 401;
		assertEquals("", JsonHttpRequest.request("http://api.service.example/ideaFeedback", "POST", "{}"));
		// With the server stopped the connection itself fails, and that also yields an empty
		// string.
		server.stop(0);
		assertEquals("", HttpsRequest.requestWithHeaders("https://api.service.example/category", "GET", HttpsRequest.bearerAuthHeaders("t")));
	}
}
