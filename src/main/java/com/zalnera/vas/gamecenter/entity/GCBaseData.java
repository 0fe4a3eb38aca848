package com.zalnera.vas.gamecenter.entity;

import java.io.Serializable;

/**
 * What every game centre list item carries: its id, texts, link and the statistics URLs reported on click,
 * close, download and install.
 */
public class GCBaseData implements Serializable {

    private static final long serialVersionUID = 3209836164741307115L;
    public int id;
    public String name;
    public String title;
    public String type;
    public String note;
    public String link;
    public String tag;
    public String tjClick;
    public String tjClose;
    public String tjDownload;
    public String tjDownsuc;
    public String tjInstall;
    public String tjInstallsuc;
}
