package com.zalnera.androidphone.ui.search;

/**
 * One episode button of a result: the sub-channel vid ("0" for none), its name and VIP flag. An
 * option without vid and name is the "more" placeholder, of type "0"; the others are of type "1".
 */
class SearchOption {
    final String subChannelVid;
    final String name;
    final String vipFlag;
    final String type;

    SearchOption(String subChannelVid, String name, String vipFlag) {
        this.subChannelVid = subChannelVid;
        this.name = name;
        this.vipFlag = vipFlag;
        this.type = "0".equals(subChannelVid) && (name == null || name.length() == 0) ? "0" : "1";
    }
}
