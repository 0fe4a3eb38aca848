// Stand-in for the app's servers: a request as the local replacement server received it (see LocalServer).
package com.zalnera.localserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {
    private final String method;
    private final String host;
    private final String path;
    private final String query;
    private final Map<String, List<String>> headers;
    private final String body;
    private final byte[] raw;
    private String boundary;
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    Request(String method, String host, String path, String query, Map<String, List<String>> headers, byte[] raw) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.raw = raw;
        this.body = new String(raw, StandardCharsets.UTF_8);
        parse(query);
        String type = header("Content-Type");
        if (type == null || type.contains("form-urlencoded")) {
            parse(body);
        } else if (type.contains("multipart/form-data") && type.contains("boundary=")) {
            parseParts(body, boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim());
        }
    }

    /** The text fields of a multipart form (a file part is kept by its field name, its content left out). */
    private void parseParts(String s, String boundary) {
        for (String part : s == null ? new String[0] : s.split(java.util.regex.Pattern.quote(boundary))) {
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=)?").matcher(part);
            int start = part.indexOf("\r\n\r\n");
            if (name.find() && start >= 0) {
                String value = part.substring(start + 4);
                params.put(name.group(1), name.group(2) != null ? "" : value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
    }

    private void parse(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                params.put(key, value);
            }
        }
    }

    public String method() {
        return method;
    }

    public String host() {
        return host;
    }

    public String path() {
        return path;
    }

    public String query() {
        return query;
    }

    /** A parameter of the query or of a form body; null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public Map<String, String> params() {
        return params;
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    public String body() {
        return body;
    }

    /** The content of a multipart form's file part, byte for byte as sent; null when absent. */
    public byte[] file(String name) {
        String s = new String(raw, StandardCharsets.ISO_8859_1);
        int at = s.indexOf("name=\"" + name + "\"; filename=");
        int start = at < 0 ? -1 : s.indexOf("\r\n\r\n", at);
        int end = start < 0 ? -1 : s.indexOf("\r\n" + boundary, start + 4);
        return end < 0 ? null : s.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    @Override
    public String toString() {
        return method + " " + host + path + (query == null ? "" : "?" + query);
    }
}
