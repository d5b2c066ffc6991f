/*
 * Reads a whole response body into a string in one blocking call, so it must run off the main
 * thread.
 */
package com.leaf.couple.pattern.b;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP client for the promoted-apps list.
 */
public class HttpFetcher {
    /**
     * Returns the body of the URL, or null when it cannot be read. Method 1 is GET, the only one
     * the app uses.
     */
    public String fetch(String url, int method) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // The request is GET whatever method is passed.
            conn.setRequestMethod("GET");
            // Connecting and each read may wait up to 15 seconds before failing.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } catch (Exception e) {
            // Any failure, including an HTTP error status that makes getInputStream throw, yields
            // null.
            return null;
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }
}
