/*
 * Describes one message entry as public fields layered on those inherited from GCBaseData, and
 * renders all of them in toString.
 */
package com.zalnera.vas.gamecenter.entity;

public class GCMsgData extends GCBaseData {

    private static final long serialVersionUID = -288231568678805692L;
    /**
     * idd and sid are ints and default to 0; every other field here is a String and defaults to
     * null.
     */
    public String time;
    public String icon;
    public String author;
    public String content;
    public String contentType;
    public int idd;
    public String ctm;
    public String ctype;
    public String gid;
    public int sid;
    public String detailId;
    public String detailName;
    public String extra;

    /**
     * Lists every field, both own and inherited, in a JSON-like shape. It uses = between key and
     * value and inserts values without escaping, and a null field prints as "null" in quotes, so
     * the text is for reading and not for a JSON parser.
     */
    @Override
    public String toString() {
        return "{\"time\"=\"" + time + "\", \"icon\"=\"" + icon + "\", \"author\"=\"" + author + "\", \"content\"=\""
                + content + "\", \"contentType\"=\"" + contentType + "\", \"idd\"=" + idd + ", \"ctm\"=\"" + ctm
                + "\", \"ctype\"=\"" + ctype + "\", \"gid\"=\"" + gid + "\", \"sid\"=" + sid + ", \"id\"=" + id
                + ", \"name\"=\"" + name + "\", \"type\"=\"" + type + "\", \"note\"=\"" + note + "\", \"link\"=\"" + link
                + "\", \"tag\"=\"" + tag + "\", \"tjClick\"=\"" + tjClick + "\", \"tjClose\"=\"" + tjClose + "\", \"tjDownload\"=\""
                + tjDownload + "\", \"tjDownsuc\"=\"" + tjDownsuc + "\", \"tjInstall\"=\"" + tjInstall + "\", \"tjInstallsuc\"=\"" + tjInstallsuc + "\"}";
    }
}
