// Stand-in for the app's servers: an answer of the local replacement server (see LocalServer).
package com.zalnera.localserver;

import java.nio.charset.StandardCharsets;

public final class Response {
    final int status;
    final String type;
    final byte[] body;
    /** Further header lines ("Name: value\r\n" each). */
    String headers = "";

    private Response(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    /** This answer with one more header. */
    public Response header(String name, String value) {
        headers += name + ": " + value + "\r\n";
        return this;
    }

    public static Response of(int status, String type, byte[] body) {
        return new Response(status, type, body);
    }

    public static Response of(int status, String type, String body) {
        return new Response(status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    public static Response json(String body) {
        return of(200, "application/json; charset=utf-8", body);
    }

    public static Response xml(String body) {
        return of(200, "text/xml; charset=utf-8", body);
    }

    public static Response text(String body) {
        return of(200, "text/plain; charset=utf-8", body);
    }
}
