/*
 * Turns a comment params object into a query map, adding only non-null values and renaming page
 * size to "pagesize".
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.util.Maps;

import java.util.Map;

public class GetCommentBaseObject {

    protected final String baseUrl = "";

    /**
     * Example with the builder defaults and feedids "a,b": refid, vid and version are null and
     * skipped, so the map holds feedids=a,b, pagesize=5 and from=aph.
     */
    protected Map<String, String> buildParams(GetCommentBaseObject$GetCommentParams params) {
        Map<String, String> args = Maps.newHashMap();

        String refid = params.getRefid();
        if (refid != null)
            args.put("refid", refid);

        String vid = params.getVid();
        if (vid != null)
            args.put("vid", vid);

        String feedids = params.getFeedids();
        if (feedids != null)
            args.put("feedids", feedids);

        String pgSz = params.getPgSz();
        if (pgSz != null)
            args.put("pagesize", pgSz);

        if (params.getPgSz() != null)
            args.put("from", "aph");

        String version = params.getVersion();
        if (version != null)
            args.put("version", version);

        return args;
    }

}
