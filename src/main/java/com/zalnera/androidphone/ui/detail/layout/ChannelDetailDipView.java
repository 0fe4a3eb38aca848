package com.zalnera.androidphone.ui.detail.layout;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.player.PlayerState;
import com.zalnera.android.data.model.player.StreamInfo;
import com.zalnera.androidphone.ui.usercenter.vip.VipActivity;
import com.zalnera.vas.gamecenter.R;

/**
 * The layer the player shows over a paid video when the trial ends: open VIP (or log in), buy the
 * single movie or live programme, watch the trial again (primary) or close (secondary).
 */
public class ChannelDetailDipView extends FrameLayout {

    private final TextView titleView;
    private final TextView vipButton;
    private final TextView buyButton;
    private final TextView loginView;
    private final View primaryButton;
    private final View secondaryButton;

    public ChannelDetailDipView(Context context) {
        this(context, null);
    }

    public ChannelDetailDipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.channel_detail_dip_view, this, true);
        titleView = (TextView) findViewById(R.id.dip_title);
        vipButton = (TextView) findViewById(R.id.dip_vip);
        buyButton = (TextView) findViewById(R.id.dip_buy);
        loginView = (TextView) findViewById(R.id.dip_login);
        primaryButton = findViewById(R.id.dip_primary);
        secondaryButton = findViewById(R.id.dip_secondary);
    }

    /** An on-demand video: VIP opens it, buyModel (with a price) sells it alone. */
    public void bindVideoBuy(Video video, PlayerState buyModel, DipViewCallback callback) {
        titleView.setText(getContext().getString(R.string.detail_dip_title, video.getTitle()));
        vipButton.setOnClickListener(new DipViewVideoPlayClickListener(this, video));
        loginView.setOnClickListener(new DipViewLoginPlayClickListener(this, video));
        PlayerState.PriceInfo price = buyModel == null ? null : buyModel.getPriceInfo();
        if (price == null) {
            buyButton.setVisibility(View.GONE);
        } else {
            buyButton.setVisibility(View.VISIBLE);
            // A price for VIPs only is sold to VIPs alone.
            buyButton.setOnClickListener(price.getPrice() <= 0 && price.getVipPrice() > 0
                    ? new DipViewMovieBuyCheckClickListener(this, buyModel, video)
                    : new DipViewMovieBuyClickListener(this, buyModel, video));
        }
        bindCommon(callback);
    }

    /** A paid live programme: the stream's url holds the VIP package id. */
    public void bindPackageBuy(StreamInfo liveModel, LiveVideo liveMovie, DipViewCallback callback) {
        titleView.setText(getContext().getString(R.string.detail_dip_title, liveModel.getTitle()));
        vipButton.setOnClickListener(new DipViewChannelPlayClickListener(this, liveModel));
        loginView.setOnClickListener(new DipViewChannelPlayClickListener(this, liveModel));
        if (liveMovie == null) {
            buyButton.setVisibility(View.GONE);
        } else {
            buyButton.setVisibility(View.VISIBLE);
            buyButton.setOnClickListener(liveModel.getPrice() <= 0 && liveModel.getVipPrice() > 0
                    ? new DipViewLiveBuyCheckClickListener(this, liveModel, liveMovie)
                    : new DipViewLiveBuyClickListener(this, liveModel, liveMovie));
        }
        bindCommon(callback);
    }

    private void bindCommon(DipViewCallback callback) {
        loginView.setVisibility(AccountPreferences.getLogin(getContext()) ? View.GONE : View.VISIBLE);
        primaryButton.setOnClickListener(new DipViewPrimaryClickListener(this, callback));
        secondaryButton.setOnClickListener(new DipViewSecondaryClickListener(this, callback));
    }

    /** Opens the VIP purchase screen for the video the user came from. */
    void startVipActivity(long vid) {
        Intent intent = new Intent(getContext(), VipActivity.class);
        intent.putExtra("fromvid", vid);
        getContext().startActivity(intent);
    }
}
