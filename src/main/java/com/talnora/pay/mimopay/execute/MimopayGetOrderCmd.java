/*
 * Posts the fields of a billing bean to the pay server's order endpoint and keeps the raw reply
 * for the caller. The request goes to the preferred base URL first. Only when that reply is null
 * or empty is the same parameter map sent once more, to the spare base URL.
 */
package com.talnora.pay.mimopay.execute;

import android.app.Activity;
import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.pay.mimopay.bean.MimopayBillingParamBean;
import com.talnora.pay.mimopay.utils.EfunParamsBuilder;

import java.util.Map;

/**
 * 获取订单，首选地址失败时使用备用地址
 * 
 * **/
public class MimopayGetOrderCmd extends EfunCommand {

	private Activity ctx = null;

	private static final long serialVersionUID = 1L;

	private String mResponse;

	private MimopayBillingParamBean bean;

	public MimopayGetOrderCmd(Activity ctx, MimopayBillingParamBean bean) {
		this.ctx = ctx;
		this.bean = bean;
	}

	@Override
	public void execute() throws Exception {
		String postUrl = EfunResConfiguration.getEfunPayPreferredUrl(ctx)
				+ "mimopay_creditSDK.shtml";
		Map<String, String> reqParamsMap = EfunParamsBuilder.getObjParams(bean);
		// The map built above is reused unchanged for the spare attempt, so both servers receive
		// identical parameters.
		mResponse = HttpRequest.post(postUrl, reqParamsMap);
		if (TextUtils.isEmpty(mResponse)) {
			postUrl = EfunResConfiguration.getEfunPaySpareUrl(ctx)
					+ "mimopay_creditSDK.shtml";
			mResponse = HttpRequest.post(postUrl, reqParamsMap);
		}
	}

	@Override
	public String getResponse() {
		return mResponse;
	}

}
