/*
 * Result wrapper holding a list of DipChannelModel for a request that covers several channels; the
 * list stays null until set.
 */
package com.zalnera.android.data.model.dip;

import java.util.List;

public class DipMultiChannelDetailModel extends BaseDipModel {

    private List<DipChannelModel> channelList;

    public List<DipChannelModel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<DipChannelModel> channelList) {
        this.channelList = channelList;
    }

}
