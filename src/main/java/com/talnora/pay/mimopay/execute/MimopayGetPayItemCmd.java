/*
 * Asks the pay server for the top-up items of one payment channel, sending the game code, channel
 * name and money type as form parameters. The preferred base URL is tried first. A null or empty
 * reply triggers one retry with the identical map against the spare URL. getResponse returns the
 * text of the last attempt made, which may still be empty.
 */
package com.talnora.pay.mimopay.execute;

import android.app.Activity;
import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;

import java.util.HashMap;
import java.util.Map;

public class MimopayGetPayItemCmd extends EfunCommand {
	private String gameCode;
	private String paymentName;
	private String moneyType;
	private Activity ctx;
	private static final long serialVersionUID = 1L;

	private String mResponse;

	public MimopayGetPayItemCmd(Activity ctx , String paymentName,String gameCode,String moneyType) {
		this.ctx = ctx;
		this.gameCode = gameCode;
		this.paymentName = paymentName;
		this.moneyType = moneyType;
	}

	@Override
	public void execute() throws Exception {
		String postUrl = EfunResConfiguration.getEfunPayPreferredUrl(ctx) + "mimopay_getMimopaySDK.shtml";
		Map<String, Object> reqParamsMap = new HashMap<String, Object>();
		reqParamsMap.put("gameCode", gameCode);
		// The key sent is channelNames, although a single channel name is passed here.
		reqParamsMap.put("channelNames", paymentName);
		reqParamsMap.put("moneyType", moneyType);
		mResponse = HttpRequest.post(postUrl, reqParamsMap);
		if (TextUtils.isEmpty(mResponse)) {
			postUrl = EfunResConfiguration.getEfunPaySpareUrl(ctx) + "mimopay_getMimopaySDK.shtml";
			mResponse = HttpRequest.post(postUrl, reqParamsMap);
		}
	}

	@Override
	public String getResponse() {
		return mResponse;
	}

}
