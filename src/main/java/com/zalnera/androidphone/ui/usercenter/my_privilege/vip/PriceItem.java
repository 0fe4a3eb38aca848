/*
 * Wraps one VipPriceInfo for a price row. The bind methods fill the row's text views from that
 * price, and bindBuyButton gives the buy button a BuyClickListener built on this item. bind()
 * starts payment through a new PaymentManager on the held activity with the Alipay pay type.
 */
package com.zalnera.androidphone.ui.usercenter.my_privilege.vip;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.zalnera.android.data.model.VipPriceInfo;
import com.zalnera.androidphone.utils.PayType;
import com.zalnera.androidphone.utils.PaymentHelper;
import com.zalnera.androidphone.utils.PaymentManager;
import com.zalnera.vas.gamecenter.R;

public class PriceItem {

	final VipPriceInfo priceInfo;
	private final Activity activity;
	final PaymentHelper paymentHelper;
	private static int selectedIndex = -1;
	
	public PriceItem(Activity activity,final VipPriceInfo priceInfo){
		this.activity = activity;
		this.priceInfo = priceInfo;
		this.paymentHelper = new PaymentHelper(activity);
	}
	
	public void bind(){
		payWithAlipay(priceInfo);
	}
	
	public void bindBuyButton(Button button) {
		button.setOnClickListener(new BuyClickListener(this));
	}
	
	public void bindTitle(TextView savePriceView){
		if(priceInfo == null || savePriceView == null){
			return;
		}
		
		// Duration and unit name are joined with no separator, so any spacing must come from the
		// string getUnitName returns.
		String amount = String.valueOf(priceInfo.duration);
		String unit = priceInfo.getUnitName(priceInfo.unit);
		savePriceView.setText(amount + unit);
	}
	
	protected void payWithAlipay(final VipPriceInfo priceInfo){

		PaymentManager payment = new PaymentManager(activity);
		payment.pay(priceInfo,PayType.ALIPAY);
	}

	public void bindSaveMoney(TextView savePriceView) {
		if(priceInfo == null || savePriceView == null){
			return;
		}
		// The saved amount is formatted into the save_money resource string, which supplies all
		// the text around it.
		savePriceView.setText(String.format(activity.getString(R.string.save_money),priceInfo.savedMoney));
	}

	public void bindPriceAmount(TextView priceView) {
		if(priceInfo == null || priceView == null){
			return;
		}
		String priceString = activity.getString(R.string.price_amount);
		// The two trailing spaces are added after formatting, outside the price_amount resource
		// string.
		priceView.setText(String.format(priceString, priceInfo.price)+"  ");
	}
}
