/*
 * Performs a blocking HTTP GET and returns the whole body decoded as UTF-8. Any IOException,
 * including the one getInputStream raises for an error status, becomes null.
 */
package com.prilalia.kamusinggrisoffline;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHelper {

    /** An HTTP GET: the response body, or null when the request fails. */
    public static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int length;
                // The loop stops when read returns -1 at the end of the stream.
                while ((length = in.read(buffer)) > 0) {
                    body.write(buffer, 0, length);
                }
                in.close();
                return body.toString("UTF-8");
            } finally {
                // Runs whether reading succeeds or throws, so the connection is released before
                // either the body or null is returned.
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
