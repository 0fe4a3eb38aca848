// Stand-in for the app's servers: the data files of the local replacement server (see LocalServer).
package com.zalnera.localserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** stubs/localserver-data/&lt;part&gt;.json, parsed once and kept in memory for the run (posts and logins change it). */
public final class Data {
    private static final Map<String, JSONObject> PARTS = new HashMap<String, JSONObject>();

    private Data() {
    }

    public static synchronized JSONObject json(String part) {
        JSONObject o = PARTS.get(part);
        if (o == null) {
            File f = new File(System.getProperty("localserver.data", "stubs/localserver-data"), part + ".json");
            try {
                o = new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException("localserver: cannot read " + f.getAbsolutePath(), e);
            }
            PARTS.put(part, o);
        }
        return o;
    }

    /** Forgets what the run changed: the next json(part) reads the files again. */
    public static synchronized void reset() {
        PARTS.clear();
    }
}
