/*
 * Shows one gift's details and lets the user claim a code or copy one already held. Both start
 * methods put ctype, title, gid and sid in the intent and set the static card and getstat fields.
 * onCreate then runs loadGift, and bindGift fills the views. bindGift then calls getNumbox, which
 * fetches the user's claimed gifts to look for a code matching this gift's sid, gid and ctype. The
 * button's label and action follow the gift's getstat: "0" means none left, "1" means claimable
 * and "2" means claimed, so copy. A logged-out tap sets refGiftList and pendingGet and opens
 * login; on return, onResume reruns getNumbox, which claims a code if none was found.
 */
package com.zalnera.vas.gamecenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.VasBaseActivity;
import com.zalnera.vas.gamecenter.async.StatisticsAsync;
import com.zalnera.vas.gamecenter.entity.GCGameData;
import com.zalnera.vas.gamecenter.entity.GCGiftData;
import com.zalnera.vas.gamecenter.entity.GCMsgData;
import com.zalnera.vas.gamecenter.interfaces.OnCustomDialogListener;
import com.zalnera.vas.gamecenter.task.GCAllDepositTask;
import com.zalnera.vas.gamecenter.task.GCGetGiftTask;
import com.zalnera.vas.gamecenter.task.GCGiftTask;
import com.zalnera.vas.gamecenter.utils.HttpRequestListener;
import com.zalnera.vas.gamecenter.utils.Logs;
import com.zalnera.vas.gamecenter.utils.Strings;
import com.zalnera.vas.gamecenter.utils.VasAccountUtil;
import com.zalnera.vas.gamecenter.widget.GCDialog;
import com.zalnera.vas.gamecenter.widget.GCGiftDownloadView;
import com.zalnera.vas.gamecenter.widget.GCTopBar;

import org.json.JSONObject;

import java.util.ArrayList;

public class GCGiftActivity extends VasBaseActivity {
		
	private TextView nameView,serverView,validityView,infoView,descView,extView;
	TextView getCountView,notGetCountView,codeView;
	private Button getButton;
	private RelativeLayout downloadContainer;
	private String ctype,title;
	String gid;
	private static GCGameData gameData;
    public  static boolean refGiftList = false;
    ArrayList<GCGiftData> giftList;
	GCGiftData gift;

    /**
     * Scans giftList for the first entry with the same sid, gid and ctype, stores its card in the
     * static card field and returns it. It returns null when nothing matches, and also when
     * giftList or gift is null, because the resulting exception is caught and logged.
     */
    final String getCardNum() {
        try {
            String cardnum = null;
        	for (int i = 0; i < giftList.size(); i++) {
    			GCGiftData tmp = giftList.get(i);
    			if (TextUtils.equals(tmp.getSid(), gift.getSid())
    					&& TextUtils.equals(tmp.getGid(), gift.getGid())
    					&& TextUtils.equals(tmp.getCtype(), gift.getCtype())) {
    				cardnum = tmp.getCard();
                    card=cardnum;
    				return cardnum;
    			}
    		}
        }catch(Exception e){
            Logs.d(e.toString());
        }
		return null;
	}

	/**
	 * Requests a new code for this gift with the current ctype, gid and sid.
	 */
	final void getCode() {
        try {
            if (!isNetworkAvalable()) {
                showNetworkError();
            } else {
                emptyView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                StatisticsAsync.sendAsync(activity, gift.getTjGetCard());
                new GCGetGiftTask(GCGiftActivity.this, gift.getCtype(), gid, sid).requestAsyncResponse(GCGiftActivity.this,
                        new HttpRequestListener() {
                            @Override
                            public void onSuccess(Object data) {
                                gift.setGetstat("2");
                                JSONObject jsonObj = (JSONObject) data;
                                gift.setCard(jsonObj.optString("card"));
                                gift.setGetInt(gift.getGetInt() + 1);
                                gift.setNogetInt(jsonObj.optInt("sernum"));
                                card = gift.getCard();
                                getCountView.setText(Html.fromHtml(String.format(getString("gc_gift_num"),
                                        getString("gc_gift_get"), gift.getGetInt())));
                                notGetCountView.setText(Html.fromHtml(String.format(getString("gc_gift_num"),
                                        getString("gc_gift_not_get"), gift.getNogetInt())));
                                updateButton();
                                codeView.setVisibility(View.VISIBLE);
                                codeView.setText(Html.fromHtml(String.format(getString("gc_gift_code"), card)));
                                loadingView.setVisibility(View.GONE);
                                Bundle b = new Bundle();
                                b.putString("content", String.format(getString("gc_gift_dialog_title"), card));
                                b.putString("extra_confirm_text", String.format(getString("gc_copy")));
                                new GCDialog(activity, new OnCustomDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        Strings.copyToClipboard(card, context);
                                        showToast(2131165256);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }, b).show();
                                sendBroadcast(new Intent("com.need.refresh.gift"));
                            }

                            @Override
                            public void onFailure(Object data) {
                                showToast(2131165255);
                                loadingView.setVisibility(View.GONE);
                            }
                        });
            }
        }catch (Exception e){Logs.d(e.toString());}
	}

	/**
	 * Only a logged-in user's claimed gifts are fetched; otherwise the code view is hidden.
	 */
	private void getNumbox(){
		if(isLogin()){
			new GCAllDepositTask(this).requestAsyncResponse(this, new HttpRequestListener() {
				@Override
				public void onSuccess(Object data) {
					giftList = (ArrayList<GCGiftData>) data;
                    // getCardNum also sets the static card, so the text set below shows the code
                    // it just found.
                    if(getCardNum()!=null) {
                        gift.setGetstat("2");
                        codeView.setVisibility(View.VISIBLE);
                        codeView.setText(Html.fromHtml(String.format(getString("gc_gift_code"), card)));
                    } else{
                        codeView.setVisibility(View.GONE);
                        // A claim requested before login runs here only once the user's list holds
                        // no code for this gift; clearing pendingGet first keeps it from
                        // repeating.
                        if(pendingGet){
                            pendingGet = false;
                            getCode();
                        }
                    }
					updateButton();
				}
				@Override
				public void onFailure(Object data) {
					codeView.setVisibility(View.GONE);
				}
			});
		}else{
			codeView.setVisibility(View.GONE);
		}
	}

	/**
	 * A non-null username counts as logged in here, even an empty one, whereas the button handler
	 * also treats "" as logged out.
	 */
	private boolean isLogin(){
        if(VasAccountUtil.getUsername(this)!=null){
            return true;
        }else
            return false;
	}
	
	private void initViews(){
		topBar = (GCTopBar) findViewById(R.id.top_bar);
		topBar.getTitleView().setText(title);
		downloadContainer = (RelativeLayout) findViewById(R.id.ckbg);
		getButton = (Button) findViewById(R.id.btn_get_gift);
		getButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
                try{
				// The button has three branches. If no user is logged in, it defers the claim and
				// opens login. If no code is known, either in card or among the user's claimed
				// gifts, it claims one. Otherwise it copies the known code. For example, if card
				// is empty but giftList holds a match, getCardNum fills card, and the last branch
				// copies it.
				if (VasAccountUtil.getUsername(GCGiftActivity.this)==null||VasAccountUtil.getUsername(GCGiftActivity.this).equals("")) {
					//jump to login
                    refGiftList = true;
					pendingGet=true;
					startActivity(new Intent(GCGiftActivity.this,GCLoginActivity.class));
				} else if (TextUtils.isEmpty(card) && getCardNum() == null) {
					getCode();
				} else {
					Strings.copyToClipboard(card, context);
					showToast(2131165256);
				}}catch(Exception e){
                    Logs.d(e.toString());
                }
			}
		});
		nameView = (TextView) findViewById(R.id.tv_name);
		getCountView = (TextView) findViewById(R.id.tv_get_num);
		notGetCountView = (TextView) findViewById(R.id.tv_not_get_num);
		codeView = (TextView) findViewById(R.id.tv_get_code);
		serverView = (TextView) findViewById(R.id.tv_server);
		validityView = (TextView) findViewById(R.id.tv_valid);
		infoView = (TextView) findViewById(R.id.tv_user_method);
		descView = (TextView) findViewById(R.id.tv_content);
		extView = (TextView) findViewById(R.id.tv_notice);
	}
	String sid;
	private void loadGift() {
		if (!isNetworkAvalable()) {
			showNetworkError();
		} else {
            contentContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			// sid must be a decimal integer string, since Integer.parseInt throws on anything
			// else.
			new GCGiftTask(gid,Integer.parseInt(sid),ctype).requestAsyncResponse(context, new HttpRequestListener() {
				
				@Override
				public void onSuccess(Object data) {
					gift = (GCGiftData) data;
					// Only a claimed status ("2") carried over from the start method overrides the
					// server's value.
					if (TextUtils.equals(getstat, "2")) {
						gift.setGetstat(getstat);
					}
					// sid and gid are copied from the intent because getCardNum matches on them.
					gift.setSid(sid);
					gift.setGid(gid);
                    try {
                        if(!TextUtils.isEmpty(card)){
                            codeView.setVisibility(View.VISIBLE);
                            codeView.setText(Html.fromHtml(String.format(getString("gc_gift_code"), card)));
                        }
                    }catch(Exception e){}
					bindGift();
				}
				
				@Override
				public void onFailure(Object data) {
					showNetworkError();
				}
			});
		}	
	}
	private GCGiftDownloadView downloadView;
	private void setupDownloadView() {
		// gameData is static, so it is shared across instances and replaced by each load.
		gameData = gift.getGameData();
		if (gameData != null) {
			downloadView = new GCGiftDownloadView(this, gameData);
			downloadContainer.addView(downloadView);
		} else {
			downloadContainer.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Values other than "0", "1" and "2" leave the button as it was; no branch here re-enables a
	 * disabled button.
	 */
	final void updateButton() {
		if (gift.getGetstat().equals("0")) {
			getButton.setEnabled(false);
			getButton.setText(getString("gc_gift_button_no_gift"));
		} else if (gift.getGetstat().equals("1")) {
			if (gift.getNogetInt() > 0) {
				getButton.setText(getString("gc_gift_button_get"));
			} else {
				getButton.setEnabled(false);
				getButton.setText(getString("gc_gift_button_disable"));
			}
		} else if (gift.getGetstat().equals("2")) {
			getButton.setText(getString("gc_gift_button_copy"));
		}
	}
	
	
	
	/**
	 * updateButton runs before getNumbox. If a matching code is found later, getNumbox sets the
	 * state to "2" and updates the button again.
	 */
	final void bindGift() {
		if (gift != null) {
			if (gift.getGameData() != null) {
				// The game data takes this page's gid from the intent.
				gift.getGameData().gid = gid;
			}
			updateButton();
			emptyView.setVisibility(View.GONE);
			contentContainer.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			nameView.setText(gift.getName());
			getCountView.setText(Html.fromHtml(String.format(getString("gc_gift_num"), getString("gc_gift_get"), gift.getGetInt())));
			notGetCountView.setText(Html.fromHtml(String.format(getString("gc_gift_num"), getString("gc_gift_not_get"), gift.getNogetInt())));
			serverView.setText(Html.fromHtml(String.format(getString("gc_gift_used_server"), gift.getSname())));
			validityView.setText(Html.fromHtml(String.format(getString("gc_gift_period_validity"), gift.getTm())));
			infoView.setText(gift.getInfo());
			descView.setText(gift.getDesc());
			extView.setText(gift.getExt());
			setupDownloadView();
            // getNumbox runs last, since it needs the gift and the views already bound.
            getNumbox();
		}
	}
	/**
	 * The same empty view covers both having no network and a failed gift load.
	 */
	final void showNetworkError(){
		emptyView.setVisibility(View.VISIBLE);
		contentContainer.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);	
	}
    /**
     * Static, so shared by every instance; both start methods set card and getstat, and
     * loadGift reads them.
     */
    static String card = null;
    /**
     * loadGift reads only the value "2"; any other value leaves the server's status in place.
     */
    static String getstat = "0";
	/**
	 * The statics are set before startActivity so that the new instance's loadGift sees this
	 * gift's code and status.
	 */
	public static void start(Context context, GCGiftData gift) {
		Intent intent = new Intent(context, GCGiftActivity.class);
		intent.putExtra("ctype", gift.getCtype());
		intent.putExtra("title", gift.getName());
		intent.putExtra("gid", gift.getGid());
		intent.putExtra("sid", gift.getSid());
        card = null;
        getstat = gift.getGetstat();
        card = gift.getCard();
		context.startActivity(intent);
		StatisticsAsync.sendAsync(context, gift.getTjclick());
	}
	
	/**
	 * Messages carry no claim state, so card is cleared and getstat reset. The code view then
	 * stays hidden until getNumbox finds a code. sid is sent as a String because onCreate reads it
	 * with getStringExtra.
	 */
	public static void start(Context context, GCMsgData msg) {
		Intent intent = new Intent(context, GCGiftActivity.class);
		intent.putExtra("ctype", msg.ctype);
		intent.putExtra("title", msg.title);
		intent.putExtra("gid", msg.gid);
		intent.putExtra("sid", String.valueOf(msg.sid));
        card = null;
        getstat = "0";
		context.startActivity(intent);
		StatisticsAsync.sendAsync(context, msg.tjClick);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 with RESULT_OK copies the current code; request code 1 claims a code, but
		// only if AccountPreferences reports a login.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			Strings.copyToClipboard(card, context);
			showToast(2131165256);
		}else if(requestCode == 0 && resultCode == RESULT_CANCELED){
			//do nothing
		}else if(requestCode == 1){
			if(AccountPreferences.isLogin(context)){
				getCode();
			}
		}
	}
    /**
     * Set by the button when no user is logged in, and consumed once by getNumbox.
     */
    boolean pendingGet = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(2130903067);
		if (getIntent().hasExtra("gid")) {
			gid = getIntent().getStringExtra("gid");
			sid = getIntent().getStringExtra("sid");
			ctype = getIntent().getStringExtra("ctype");
			title = getIntent().getStringExtra("title");
		}
		// initViews must run before loadGift, because the load callbacks write into these views.
		initViews();
		loadGift();
	}
    @Override
    protected void onResume() {
        // refGiftList is static and set just before login opens. Clearing it here makes the
        // refresh happen once. After a successful login, getNumbox looks for a code and may run
        // the deferred claim, and the broadcast asks other screens to reload.
        if(refGiftList){
            refGiftList = false;
            if(isLogin()){
                getNumbox();
                sendBroadcast(new Intent("com.need.refresh.gift"));
            }
        }
        super.onResume();
    }
}
