/*
 * Fetches, for one gameCode, the server answer that EfunFortumoEntrance.fortumoPay parses for
 * isvalid and url to choose between BillingActivity and a web page. execute posts to
 * payForward_toPayOrFB.shtml and keeps the body for getResponse.
 */
package com.talnora.pay.fortumo.execute;

import android.app.Activity;
import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;

import java.util.HashMap;
import java.util.Map;

public class FbControlCmd extends EfunCommand {


	private static final long serialVersionUID = 1L;
	private Activity ctx;
	private String gameCode;
	private String mResponse;

	public FbControlCmd(Activity ctx ,String gameCode) {
		this.ctx = ctx;
		this.gameCode = gameCode;
	}
	@Override
	public void execute() throws Exception {
		String prefurl = EfunResConfiguration.getEfunPayPreferredUrl(ctx);
		String baseUrl = prefurl+"payForward_toPayOrFB.shtml";
		Map<String, String> parmas = new HashMap<String, String>();
		parmas.put("gameCode", gameCode);
		mResponse = HttpRequest.post(baseUrl, parmas);
		// An empty or null answer from the preferred host triggers one retry on the spare host
		// with the same parameters; mResponse then holds whatever that returns.
		if(TextUtils.isEmpty(mResponse)){
			String spareurl = EfunResConfiguration.getEfunPaySpareUrl(ctx);
			String sBaseUrl = spareurl+"payForward_toPayOrFB.shtml";
			mResponse = HttpRequest.post(sBaseUrl, parmas);
		}
	}
	@Override
	public String getResponse() {
		return mResponse;
	}

}
