/*
 * Shows the top-up amounts for the payment channel chosen on the previous screen and starts the
 * matching payment flow when one is tapped. onCreate reads the bean from the beanParam extra and
 * fetches items with MimopayGetPayItemCmd. It turns each item into a button whose text onClick
 * later parses back. onClick writes the chosen amounts into the shared bean before passing it to
 * the channel's entrance call. For Upoint, payMap links each raised display amount to its
 * original.
 */
package com.talnora.pay.mimopay.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.task.EfunCommandAsyncTask;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.pay.mimopay.EfunMimopayEntrance;
import com.talnora.pay.mimopay.bean.MimopayBillingParamBean;
import com.talnora.pay.mimopay.callback.PaymentCallback;
import com.talnora.pay.mimopay.execute.MimopayGetPayItemCmd;
import com.talnora.pay.mimopay.ui.base.BillingView;
import com.talnora.pay.mimopay.utils.EfunHelper;
import com.talnora.pay.mimopay.utils.MimopayConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingActivity extends Activity implements	android.view.View.OnClickListener {
	private Context ctx;																//上下文
	private BillingView layout;														//主UI
	private Bundle mBundle;															//从上一个页面传递过来的值
	private MimopayBillingParamBean mBean = null;										//从上一页面传递过来的数据bean
	private String  channelName = null;											//从上一页面传递过来的支付方式
	/**
	 * Filled from the comma-separated mimopayRatio string; each entry is read as an amount, a
	 * colon, then a second value.
	 */
	private List<String>  payItems = new ArrayList<String>();							//服务器下发的充值项
	private boolean isUpoint = false;												//是否是Upoint支付
	private boolean isPointCard = false;												//是否为点卡类型
	private String gameCurrency ;
	/**
	 * Upoint only: maps the displayed, raised amount to the original amount, both as strings, for
	 * lookup on click.
	 */
	private Map<String, String> payMap = new HashMap<String, String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		layout = new BillingView(this);
		layout.getBackIV().setOnClickListener(this);
		setContentView(layout);
		
		ctx = BillingActivity.this;
		mBundle = getIntent().getExtras();
		if (mBundle != null) {
			mBean = (MimopayBillingParamBean) mBundle.getSerializable("beanParam");
		}
		// 如果没有从上一个页面取到值，则直接关闭当前页面
		if (mBean == null) {
			finish();
			return;
		}
		channelName = mBean.getPaymentMethod();
		// The channel name decides the layout: TELKOMSEL_FLEXI gets raised amounts, and the three
		// voucher channels get an extra prompt below the buttons.
		if (!TextUtils.isEmpty(channelName) && channelName.equals("TELKOMSEL_FLEXI")) {
			isUpoint = true;
			payMap.clear();
		}else if(!TextUtils.isEmpty(channelName) && (channelName.equals("SEVELIN_VOUCHER") || channelName.equals("SMARTFREN_VOUCHER") || channelName.equals("XL_HRN"))){
			isPointCard = true;
		}
		gameCurrency = EfunResourceUtil.findStringByName(BillingActivity.this, "game_currency");
		// The command runs through EfunCommandAsyncTask at the end of onCreate, and buttons are
		// added only inside its callback.
		MimopayGetPayItemCmd cmd = new MimopayGetPayItemCmd(BillingActivity.this,mBean.getPaymentMethod(),mBean.getGameCode(),mBean.getMoneyType());
		cmd.setCommandMsg("waiting...");
		cmd.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand cmd) {
				String responseString = cmd == null ? null :cmd.getResponse();
				EfunLogUtil.logD("$$Mimopay : [responseString: "+responseString+"]");
				// A null command, or an empty reply after both URLs, closes the screen. A non-1000
				// code or an empty item list instead leaves it open with no buttons.
				if (TextUtils.isEmpty(responseString)) {
					EfunLogUtil.logI("网络链接失败...");
					BillingActivity.this.finish();
				} else {
					try {
						JSONObject json = new JSONObject(responseString);
						String code = json.optString("code");
						if (!code.equals("1000")) {
							EfunLogUtil.logI("获取储值项失败！！！");
							return;
						}
						String itemStr = json.optString("mimopayRatio");
						// Empty pieces are skipped, so "100:5,,200:10," yields two items.
						String[] strArr = itemStr.split(",");
						for (int i = 0; i < strArr.length; i++) {
							if (!TextUtils.isEmpty(strArr[i])) {
								payItems.add(strArr[i]);
							}
						}
						if(payItems.size() ==0){
							return;
						}
						int pay_item = EfunResourceUtil.findStringIdByName(ctx, "pay_item");
						
						for (String str : payItems) {
							String [] temp = str.split(":");
							Button btn;
							// The amount is parsed as a float and truncated, so "150.9:20" shows
							// 150; temp[1] goes into the text unchanged.
							int moneyTips =(int)Float.parseFloat(temp[0]);
							if(isUpoint){
								// Upoint显示金额上浮10%，并记录与原金额的对应关系
								int moneyTipsUpoint =(int) (moneyTips*(1.1));
								 // With 100 as the original, (int)(100*1.1) gives 110, the button
								 // shows 110 and payMap stores "110" mapped to "100".
								 btn = layout.createComponent(getResources().getString(pay_item,mBean.getMoneyType(),moneyTipsUpoint+"" ,temp[1],gameCurrency));
								 payMap.put(moneyTipsUpoint+"", moneyTips+"");
							}else{
								 // pay_item is formatted with money type, amount, temp[1] and game
								 // currency in that order. onClick splits this text on '=' and
								 // reads both halves, so the formatted text must contain that
								 // sign.
								 btn = layout.createComponent(getResources().getString(pay_item,mBean.getMoneyType(),moneyTips+"" ,temp[1],gameCurrency));
							}
							layout.getContainerLayout().addView(btn);
							btn.setOnClickListener(BillingActivity.this);
						}
						if(isPointCard){
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							// The margin is about 2% of screen height and is applied to left and
							// top only; e.g. 1920 px gives (int)38.976 = 38 px.
							int sliceSpace = (int) (layout.getScreenHeight() * 0.0203);
							lp.setMargins(sliceSpace, sliceSpace, 0, 0);
							TextView textView = new TextView(ctx);
							textView.setLayoutParams(lp);
							textView.setText(EfunResourceUtil.findStringIdByName(ctx,"e_mimo_pay_prompt"));
							layout.getContainerLayout().addView(textView);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
		new EfunCommandAsyncTask(BillingActivity.this, cmd).asyncExcute();
		
	}

	@Override
	public void onClick(View v) {
		// The back icon shares this listener with every amount button, so it is checked first.
		// Anything else is cast to Button.
		if(v == layout.getBackIV()){
			finish();
			return;
		}
		Button btn = (Button) v;
		String btninfo = btn.getText().toString();
		// info[0] becomes the game amount and info[1] the stone text; each passes through
		// EfunHelper.getDist before trimming.
		String [] info = btninfo.split("=");
		String gamePay =  EfunHelper.getDist(info[0]).trim();
		String payTips = EfunHelper.getDist(info[1]).trim();
		int payNum = 0;
		// The stone text may have one part, or two comma-separated parts that are summed, e.g.
		// "50,10" gives 60. With three or more parts payNum stays 0.
		String [] temp = payTips.split(",");
		if(temp.length == 1){
			payNum = Integer.parseInt(temp[0]);
		}else if(temp.length == 2){
			payNum = Integer.parseInt(temp[0])+Integer.parseInt(temp[1]);
		}
		// These writes to mBean must come before the entrance calls below, which all receive the
		// same bean.
		mBean.setGamePay(gamePay);
		mBean.setStone(payNum+"");
		final String payTipsInfo = payNum+gameCurrency;
		// Each branch hands off to a different EfunMimopayEntrance method by channel; a channel
		// not listed here does nothing on click.
		if (channelName.equals("SMARTFREN_VOUCHER")) {
			EfunMimopayEntrance.getInstance().mimopayTopupInUI(this,MimopayConstants.PayType.TOPUP_SMARTFREN, payTipsInfo,true,null, EfunMimopayEntrance.getCallback(),mBean);
		}else if(channelName.equals("SEVELIN_VOUCHER")){
			EfunMimopayEntrance.getInstance().mimopayTopupInUI(this,MimopayConstants.PayType.TOPUP_SEVELIN, payTipsInfo,true,null, EfunMimopayEntrance.getCallback(),mBean);
		}else if(channelName.equals("ATM_BCA")){
			// ATM channels first show a confirmation view. Only its confirm click opens the
			// progress dialog and starts the quiet ATM payment.
			EfunHelper.createConfirmView(BillingActivity.this, mBean, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final ProgressDialog pogressDialog = ProgressDialog.show(ctx,"", "waiting...");
					// Fail, error and success all dismiss the dialog if it is still showing.
					EfunMimopayEntrance.getInstance().mimopayATMInQuiet((Activity)ctx,MimopayConstants.PayType.ATM_BCA,payTipsInfo,true,new PaymentCallback() {
						
						@Override
						public void onfinishfailPay() {
							if (pogressDialog.isShowing()) {
								pogressDialog.dismiss();
							}
						}
						
						@Override
						public void onfinishSuccessPay(String result) {
							if (pogressDialog.isShowing()) {
								pogressDialog.dismiss();
							}
							// The success result is split on ';' and the parts go to the result
							// view. A click there reports success to the global callback, if one
							// is set, with an empty string.
							String[] temp = result.split(";");
							EfunHelper.createResultView((Activity) ctx, mBean, temp, new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									if (EfunMimopayEntrance.getCallback() != null) {
										EfunMimopayEntrance.getCallback().onfinishSuccessPay("");
									}
								}
							}); 
							
						}
						
						@Override
						public void onError() {
							if (pogressDialog.isShowing()) {
								pogressDialog.dismiss();
							}
						}
					},mBean);
				}
			});
		}
		else if(channelName.equals("ATM_BERSAMA")){
			EfunHelper.createConfirmView(BillingActivity.this, mBean, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final ProgressDialog pogressDialog = ProgressDialog.show(ctx,"", "waiting...");
					EfunMimopayEntrance.getInstance().mimopayATMInQuiet((Activity)ctx,MimopayConstants.PayType.ATM_BERSAMA,payTipsInfo,true,new PaymentCallback() {
						
						@Override
						public void onfinishfailPay() {
							if (pogressDialog.isShowing()) {
								pogressDialog.dismiss();
							}
						}
						
						@Override
						public void onfinishSuccessPay(String result) {
							if (pogressDialog.isShowing()) {
								pogressDialog.dismiss();
							}
							String[] temp = result.split(";");
							EfunHelper.createResultView((Activity) ctx, mBean, temp, new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									if (EfunMimopayEntrance.getCallback() != null) {
										EfunMimopayEntrance.getCallback().onfinishSuccessPay("");
									}
								}
							}); 
							
						}
						
						@Override
						public void onError() {
							if (pogressDialog.isShowing()) {
								pogressDialog.dismiss();
							}
						}
					},mBean);
				}
			});
		}
		else if (channelName.equals("TELKOMSEL_FLEXI")) {
			Log.d("efun", "======upoint=========");
			// The displayed, raised amount is swapped back to the original via payMap, e.g. "110"
			// back to "100"; an amount not in the map yields null.
			mBean.setGamePay(payMap.get(gamePay));
			EfunMimopayEntrance.getInstance().mimopayUpointInQuiet(this, MimopayConstants.PayType.UPOINT,payTipsInfo, false,null,true , EfunMimopayEntrance.getCallback(),mBean);
		}else if(channelName.equals("XL_AIRTIME")){
			Log.d("efun", "======XLAIRTIME=========");
			EfunMimopayEntrance.getInstance().mimopayXLInQuiet(this, MimopayConstants.PayType.XLAIRTIME, payTipsInfo, false,null,null,true, EfunMimopayEntrance.getCallback(),mBean);
		}else if(channelName.equals("XL_HRN")){
			EfunMimopayEntrance.getInstance().mimopayXLInUI(this,MimopayConstants.PayType.XLHRN, payTipsInfo,true,null, EfunMimopayEntrance.getCallback(),mBean);;
		}else if(channelName.equals("MPOINT")){
			EfunMimopayEntrance.getInstance().mimopayMpointInQuiet(this, MimopayConstants.PayType.MPOINT, payTipsInfo, false, null, true, EfunMimopayEntrance.getCallback(), mBean);
		}else if(channelName.equals("DPOINT")){
			EfunMimopayEntrance.getInstance().mimopayDpointInUI(this, MimopayConstants.PayType.DPOINT, payTipsInfo, true, null, EfunMimopayEntrance.getCallback(), mBean);
		}
		
	}
}
