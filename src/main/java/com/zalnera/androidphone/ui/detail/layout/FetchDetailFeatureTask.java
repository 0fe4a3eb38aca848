/*
 * Runs a blocking detail-feature request for one video on the calling thread. It then hands the
 * result to the titbit view's handler, so the view is updated on that handler's thread instead.
 */
package com.zalnera.androidphone.ui.detail.layout;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.DetailFeature.FeatureParam;
import com.zalnera.android.data.model.TitbitData;

class FetchDetailFeatureTask implements Runnable{
    final DetailTitbitView view;

    private final ChannelInfo2 video;

    FetchDetailFeatureTask(DetailTitbitView view, ChannelInfo2 video) {
        this.view = view;
        this.video = video;
    }

    public void run() {
        FeatureParam request = new FeatureParam();
        request.vid = video.getVid() + "";
        TitbitData data = DataService.get(view.getContext()).getDetailFeature(request);
        // TitbitHandler treats message code 0 as loaded data. The result may be null, and the
        // handler checks for that.
        view.handler.sendMessage(view.handler.obtainMessage(0,data));
    }
}
