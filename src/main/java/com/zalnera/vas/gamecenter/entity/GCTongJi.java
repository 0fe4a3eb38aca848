package com.zalnera.vas.gamecenter.entity;

import java.io.Serializable;

/**
 * The home page's statistics URLs ("morlist"), sent when the user searches, opens the gifts or the messages,
 * downloads, exits, and once at start (enabled or disabled logging).
 */
public class GCTongJi implements Serializable {

    private static final long serialVersionUID = -6012283545716418375L;
    public String searchUrl;
    public String giftUrl;
    public String giftClickUrl;
    public String msgUrl;
    public String downloadUrl;
    public String exitUrl;
    public String enabledUrl;
    public String disabledUrl;
}
