package com.zalnera.androidphone.ui.detail.layout;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.EpisodeInfo2;
import com.zalnera.androidphone.layout.VideoPlayerFragment;
import com.zalnera.vas.gamecenter.R;

/**
 * The intro page of the channel detail: title, actors, play count and the story (or the intro of
 * the episode playing), with a rating button and a report button.
 */
public class BriefIntroView extends ScrollView {

    final VideoPlayerFragment player;
    /** The rating dialog, built on the first tap of the rating button. */
    Dialog dialog;
    ReportDialog reportDialog;
    Toast toast;
    /** Words shown for each rating step, one per star. */
    final String[] markLabels;

    private final ChannelInfo2 channel;
    private final TextView contentView;

    public BriefIntroView(Context context, ChannelInfo2 channel, VideoPlayerFragment player) {
        super(context);
        this.channel = channel;
        this.player = player;
        markLabels = getResources().getStringArray(R.array.detail_mark_labels);
        LayoutInflater.from(context).inflate(R.layout.detail_brief_intro, this, true);
        contentView = (TextView) findViewById(R.id.intro_content);
        if (channel != null) {
            ((TextView) findViewById(R.id.intro_title)).setText(channel.getTitle());
            StringBuilder info = new StringBuilder();
            if (!TextUtils.isEmpty(channel.getAct())) {
                info.append(context.getString(R.string.channel_detail_actress)).append(channel.getAct()).append('\n');
            }
            info.append(context.getString(R.string.channel_detail_pv)).append(channel.getPv());
            ((TextView) findViewById(R.id.intro_info)).setText(info);
            contentView.setText(channel.getContent());
            findViewById(R.id.intro_mark).setOnClickListener(new MarkClickListener(this, channel.getVid()));
        }
        findViewById(R.id.intro_report).setOnClickListener(new IntroLoginClickListener(this));
    }

    /** Shows the intro of the episode playing; without one, the channel's story. */
    public void bindEpisodeInfo(EpisodeInfo2 episode) {
        if (episode != null && !TextUtils.isEmpty(episode.content)) {
            contentView.setText(episode.content);
        } else if (channel != null) {
            contentView.setText(channel.getContent());
        }
    }

    /** Closes the rating and report dialogs. */
    public void dismissPopup() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
    }
}
