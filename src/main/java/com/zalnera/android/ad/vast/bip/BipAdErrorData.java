/*
 * Carries the fields of an ad error report and serializes them into a query string with
 * toQueryString. Only fields that are set get written: integers above zero and non-null strings.
 */
package com.zalnera.android.ad.vast.bip;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class BipAdErrorData implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable when the class changes.
     */
    private static final long serialVersionUID = -7931047553302311034L;

    private int errorType;
    private int lineCode;
    private int requestCode;
    private int loadCount;
    private int errorCount;
    private String reason;
    private String aci;
    private String requestUrl;
    private String mediaUrl;
    private String osVersion;
    private String materialType;
    private String adId;
    private String videoVersion;
    private String platform;
    private String version;

    public String toQueryString() {
        // Every pair is appended with a leading '&', which the final line strips off. With aci "x"
        // and errorType 3 the result is "aci=x&et=3", and with nothing set it is empty.
        StringBuilder builder = new StringBuilder();
        if (aci != null)
            builder.append("&aci=").append(aci);
        if (errorType > 0)
            builder.append("&et=").append(errorType);
        if (requestCode > 0)
            builder.append("&rqcd=").append(requestCode);
        if (lineCode > 0)
            builder.append("&lc=").append(lineCode);
        if (loadCount > 0)
            builder.append("&lcnt=").append(loadCount);
        if (errorCount > 0)
            builder.append("&ecnt=").append(errorCount);
        try {
            // These four free-text fields are URL-encoded as UTF-8; the other fields are appended
            // unencoded.
            if (requestUrl != null)
                builder.append("&rqul=").append(URLEncoder.encode(requestUrl, "utf-8"));
            if (mediaUrl != null)
                builder.append("&mul=").append(URLEncoder.encode(mediaUrl, "utf-8"));
            if (osVersion != null)
                builder.append("&osv=").append(URLEncoder.encode(osVersion, "utf-8"));
            if (reason != null)
                builder.append("&rsn=").append(URLEncoder.encode(reason, "utf-8"));
        }
        catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch is not expected to run. If it does, the
            // remaining encoded fields are skipped, but the unencoded fields below are still
            // appended.
            e.printStackTrace();
        }
        if (materialType != null)
            builder.append("&mtp=").append(materialType);
        if (adId != null)
            builder.append("&aid=").append(adId);
        if (videoVersion != null)
            builder.append("&vv=").append(videoVersion);
        if (platform != null)
            builder.append("&plf=").append(platform);
        if (version != null)
            builder.append("&ver=").append(version);
        return (builder.length() > 0 ? builder.substring(1) : builder.toString());
    }

}
