/*
 * Fetches the payment types configured for a game by posting only its game code. It tries the
 * preferred base URL and, when that reply is null or empty, repeats the post once on the spare
 * URL. No parsing happens here, so callers read the raw text through getResponse, which stays null
 * until execute has run.
 */
package com.talnora.pay.mimopay.execute;

import android.app.Activity;
import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取paytype
 * 
 * **/
public class MimopayGetPayTypeCmd extends EfunCommand {
	private String gameCode;
	private Activity ctx;
	private static final long serialVersionUID = 1L;

	private String mResponse;

	public MimopayGetPayTypeCmd(Activity ctx,String gameCode) {
		this.ctx = ctx;
		this.gameCode = gameCode;
	}

	@Override
	public void execute() throws Exception {
		String postUrl = EfunResConfiguration.getEfunPayPreferredUrl(ctx) + "mimopay_payTypeSDK.shtml";
		Map<String, Object> reqParamsMap = new HashMap<String, Object>();
		reqParamsMap.put("gameCode", gameCode);
		mResponse = HttpRequest.post(postUrl, reqParamsMap);
		if (TextUtils.isEmpty(mResponse)) {
			postUrl = EfunResConfiguration.getEfunPaySpareUrl(ctx) + "mimopay_payTypeSDK.shtml";
			mResponse = HttpRequest.post(postUrl, reqParamsMap);
		}
	}

	@Override
	public String getResponse() {
		return mResponse;
	}

}
