package com.zalnera.androidphone.ui.live.reward;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.model.PriceDetail;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

/**
 * The reward prices (activity.rewardTeams) in the grid. A tap selects a price; the selection
 * (first price at the start) is kept in activity.priceBundle as detailId and price.
 */
class RewardPriceAdapter extends RewardChoiceAdapter<PriceDetail> {

    RewardPriceAdapter(Context context, RewardActivity activity) {
        super(context, activity, R.layout.reward_price_item);
    }

    @Override
    List<PriceDetail> items() {
        return activity.rewardTeams;
    }

    @Override
    void onSelected(PriceDetail price) {
        activity.priceBundle.putString("detailId", price.detailId);
        activity.priceBundle.putString("price", String.valueOf(price.amount));
    }

    @Override
    void bind(View view, PriceDetail price) {
        ((TextView) view).setText(MoneyFormatUtils.formatPriceWithYen(price.amount));
    }
}
