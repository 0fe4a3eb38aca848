/*
 * Holds one cloud user's name and user code plus a set of VerCode entries keyed by a string id,
 * and picks the newest code among them. Entries are added one at a time through addVerCode, and
 * getCode scans them all to return the code whose time is largest.
 */
package com.zalnera.android.data.model.cloudplay.privatecloud.remotefolder;

import java.util.HashMap;
import java.util.Map;

public class CloudUser extends ResultObj {
    private String name;

    private String userCode;

    /**
     * Keyed by the pfid passed to addVerCode, so adding a second VerCode under the same pfid
     * replaces the first rather than keeping both.
     */
    private HashMap<String, VerCode> verCodes = new HashMap<String, CloudUser.VerCode>();

    public void addVerCode(String pfid, VerCode verCode) {
        verCodes.put(pfid, verCode);
    }

    /**
     * Returns the code of the entry with the greatest time, using a strict greater-than against a
     * running maximum that starts at 0. For example, times 5 and 9 give the code stored with 9. An
     * empty map, or one where every time is 0 or negative, returns null. When two entries share
     * the top time, the one the HashMap iterates first wins.
     */
    public String getCode() {
        long maxTime = 0;

        String code = null;
        for (Map.Entry<String, VerCode> entry : verCodes.entrySet()) {
            VerCode verCode = entry.getValue();

            if (verCode.getTime() > maxTime) {
                maxTime = verCode.getTime();
                code = verCode.getCode();
            }
        }

        return code;
    }

    public String getName() {
        return name;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public static class VerCode {
        private long id;
        private boolean submit;
        private long time;
        private String code;

        public String getCode() {
            return code;
        }

        public long getId() {
            return id;
        }

        public boolean getSubmit() {
            return submit;
        }

        public long getTime() {
            return time;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setSubmit(boolean submit) {
            this.submit = submit;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
