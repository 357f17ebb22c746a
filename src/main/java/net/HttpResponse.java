package net;

/**
 * Simple POJO for holding some http response details
 */
public final class HttpResponse {

    /**
     * The http status code
     */
    public final int statusCode;

    /**
     * The response body
     */
    public final String body;

    /**
     * @param statusCode the http status code
     * @param body       the response body
     */
    public HttpResponse(int statusCode, String body) {
        // body may be null when the server returned no stream.
        this.statusCode = statusCode;
        this.body = body;
    }

}
