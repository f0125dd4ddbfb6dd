package com.lanrevan.interfaceClass;

/**
 * A server's reply: the HTTP status and the body.
 */
public class ServerResponse {
    private final int statusCode;
    private final String body;

    public ServerResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
