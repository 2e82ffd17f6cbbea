/*
 * Encodes a JSON string as UTF-8 and sends it with a matching Content-Type header through
 * HttpsRequest.send.
 */
package com.lormerel.network;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a JSON body through HttpsRequest, so the avc.backend setting applies here too. A failed
 * request returns "", on which FeedbackSubmitTask sends no message.
 */
public final class JsonHttpRequest {

	public static String request(String url, String method, String body) {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/json; charset=UTF-8");
		// body must not be null; getBytes on null throws NullPointerException before any
		// connection is made.
		return HttpsRequest.send(url, method, headers, body.getBytes(Charset.forName("UTF-8")));
	}

}
