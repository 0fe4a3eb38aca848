// Stand-in for the app's servers: one route of the local replacement server (see LocalServer).
package com.zalnera.localserver;

/** Answers the requests that match its host and path prefix (null: it has no answer, as if no route matched). */
public interface Route {
    Response handle(Request request) throws Exception;
}
