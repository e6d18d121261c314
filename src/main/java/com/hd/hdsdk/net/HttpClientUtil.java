/*
 * Sends a form-encoded POST and returns the whole response body as one UTF-8 string.
 */
package com.hd.hdsdk.net;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class HttpClientUtil {

	/**
	 * 以表单POST参数,返回应答内容
	 */
	public String sendPost(String url, HashMap<String, String> params)
			throws Exception {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (body.length() > 0)
				body.append('&');
			// Pairs are joined as given, with no URL encoding, in the HashMap's iteration order;
			// for example {a=1, b=2} can give a=1&b=2.
			body.append(e.getKey()).append('=').append(e.getValue());
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded");
		OutputStream out = conn.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		// getInputStream throws for an error status such as 404, so the caller gets an exception
		// instead of a body.
		Scanner in = new Scanner(conn.getInputStream(), "UTF-8");
		// The \A delimiter makes next() return the entire stream in one token; an empty body
		// yields "".
		String result = in.useDelimiter("\\A").hasNext() ? in.next() : "";
		in.close();
		return result;
	}
}
