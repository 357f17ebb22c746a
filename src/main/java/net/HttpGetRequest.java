/*
 * Performs one HTTPS GET and returns its status and body. buildUrl appends the URL-encoded params
 * to the address. execute runs the policy check, opens the connection with the headers, and reads
 * the whole body into an HttpResponse. The headers map starts empty and is read only by execute,
 * so callers add entries between construction and execute.
 */
package net;

import android.util.Log;

import policy.NetworkPolicy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {

    public final String url;
    /**
     * Query parameters read by buildUrl; must not be null, since buildUrl iterates it directly.
     */
    public final Map<String, String> params;
    /**
     * Entries are sent as request properties, with keys and values cast to String, so both must be
     * strings.
     */
    public final HashMap headers;

    public HttpGetRequest(String url, HashMap params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    public static String buildUrl(String baseUrl, Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();

        // Without parameters the base address is returned as is
        if (!it.hasNext()) {
            return baseUrl;
        }

        // The first parameter
        Map.Entry<String, String> next = it.next();
        sb.append(next.getKey()).append("=").append(next.getValue() != null
                ? URLEncoder.encode(next.getValue(), "UTF-8") : "");

        // The remaining parameters
        while (it.hasNext()) {
            next = it.next();
            sb.append("&").append(next.getKey()).append("=").append(next.getValue() != null
                    ? URLEncoder.encode(next.getValue(), "UTF-8") : "");
        }

        String query = sb.toString();
        if (query.isEmpty()) {
            return baseUrl;
        }

        // Joined with '&' when baseUrl already holds a '?', otherwise with '?'
        return baseUrl.contains("?")
                ? baseUrl + (baseUrl.endsWith("&") ? "" : "&") + query
                : baseUrl + "?" + query;
    }

    /**
     * Throws rather than returning when the policy check, connection or read fails; the body is
     * null only when no input stream comes back.
     */
    public HttpResponse execute() throws IOException {
        HttpsURLConnection urlConnection = null;
        InputStream inputStream = null;
        String response = null;
        int statusCode = 0;

        // Checked before the network request runs
        NetworkPolicy.check();

        try {
            String finalUrl = buildUrl(this.url, this.params);
            String message = "GET Request URL: " + finalUrl;
            // The full URL, parameters included, is logged only when verbose logging is enabled
            // for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }

            URL url = new URL(finalUrl);
            // The cast needs an https address; an http one gives a connection that is not an
            // HttpsURLConnection and fails with ClassCastException.
            urlConnection = (HttpsURLConnection) url.openConnection();
            // Connecting and reading each time out after 10 seconds, surfacing as an IOException.
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setRequestMethod("GET");

            // The headers
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                // addRequestProperty appends rather than replaces, so it adds to any value already
                // set for that key.
                urlConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }

            urlConnection.connect();
            // The status is read first because getInputStream throws an IOException for error
            // statuses (400 and up), and the caller then gets the exception instead of an
            // HttpResponse.
            statusCode = urlConnection.getResponseCode();

            inputStream = urlConnection.getInputStream();
            if (inputStream != null) {
                // Decoded as UTF-8 whatever charset the server declares, read in 8192-char chunks
                // until end of stream.
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] charBuffer = new char[8192];
                int bytesRead;
                StringBuilder responseBuilder = new StringBuilder();
                while ((bytesRead = reader.read(charBuffer)) != -1) {
                    responseBuilder.append(charBuffer, 0, bytesRead);
                }
                response = responseBuilder.toString();
            }
        } finally {
            // Runs on success and failure alike, so the stream is closed and the connection
            // released before any exception propagates.
            if (inputStream != null) inputStream.close();
            if (urlConnection != null) urlConnection.disconnect();
        }

        return new HttpResponse(statusCode, response);
    }
}
