/*
 * Worker task that fetches the intro for one episode and hands it to BriefIntroFragment. The video
 * title is treated as an episode number, and only titles that ParseUtil parses above zero lead to
 * a request built with the channel's vid. A non-null response stores the matching episode in the
 * fragment and sends message 1 so the view is rebound on the handler's thread.
 */
package com.zalnera.androidphone.ui.detail;

import android.content.Context;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.EpisodeIntro;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.param.EpisodeRequest;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;

class EpisodeIntroLoader implements Runnable {
    final BriefIntroFragment fragment;
    private final Video video;
    private final Context context;

    EpisodeIntroLoader(BriefIntroFragment fragment, Video video,
            Context context) {
        this.fragment = fragment;
        this.video = video;
        this.context = context;
    }

    @Override
    public void run() {
        // Titles that don't parse above zero make no request, so episodeInfo stays null as cleared
        // by loadEpisodeIntro, and no message is sent.
        if (ParseUtil.parseInt(this.video.getTitle()) > 0) {
            EpisodeRequest request = new EpisodeRequest(
                    this.fragment.detailData.getVid() + "",
                    this.video.getTitle());
            EpisodeIntro tep = DataService
                    .get(this.context).getDetailEpisodeIntro(request);
            // A null response sends no message, so the intro view is not refreshed.
            if (tep != null) {
                this.fragment.episodeInfo = tep
                        .getEpisode(this.video.getTitle());
                LogUtils.info("episode : "
                        + String.valueOf(this.fragment.episodeInfo));
                this.fragment.handler.sendEmptyMessage(1);
            }
        }
    }
}
