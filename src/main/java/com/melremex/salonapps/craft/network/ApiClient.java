package com.melremex.salonapps.craft.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GET against the salon's backend. The system property salon.api.url (for example
 * http://127.0.0.1:8080) replaces the scheme and host of the URL the app built; without it the
 * URL is used as built.
 */
public class ApiClient {

	public static String get(String url) throws IOException {
		String base = System.getProperty("salon.api.url");
		if (base != null && base.length() > 0) {
			url = base + url.replaceFirst("^[a-zA-Z]+://[^/]*", "");
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				body.write(buffer, 0, read);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
