// Stand-in for the app's servers: one route of the local replacement server (see LocalServer).
package com.zalnera.localserver;

/** Answers the requests that match its host and path prefix. */
public interface Route {
    Response handle(Request request) throws Exception;
}
