/*
 * Creates a payment order on the server. execute posts the fields of a FortumoBillingParamBean to
 * fortumo_credit.shtml on the preferred pay URL and keeps the body, which the thirteen-argument
 * fortumoPay parses for result and orderId.
 */
package com.talnora.pay.fortumo.execute;

import android.app.Activity;
import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.pay.fortumo.bean.FortumoBillingParamBean;
import com.talnora.pay.lanrevan.utils.EfunParamsBuilder;

import java.util.Map;

public class FortumoGetOrderCmd extends EfunCommand {

	private static final long serialVersionUID = 1L;
	private Activity ctx;
	private FortumoBillingParamBean bean;
	private String mResponse;

	public FortumoGetOrderCmd(Activity ctx, FortumoBillingParamBean bean) {
		this.ctx = ctx;
		this.bean = bean;
	}

	@Override
	public void execute() throws Exception {
		String prefurl = EfunResConfiguration.getEfunPayPreferredUrl(ctx);
		String baseUrl = prefurl + "fortumo_credit.shtml";
		// EfunParamsBuilder.getObjParams builds the parameters from the bean; the same map is sent
		// unchanged to the spare host if the first post returns nothing.
		Map parmas = EfunParamsBuilder.getObjParams(bean);
		mResponse = HttpRequest.post(baseUrl, parmas);
		if (TextUtils.isEmpty(mResponse)) {
			String spareurl = EfunResConfiguration.getEfunPaySpareUrl(ctx);
			String sBaseUrl = spareurl + "fortumo_credit.shtml";
			mResponse = HttpRequest.post(sBaseUrl, parmas);
		}
	}

	@Override
	public String getResponse() {
		// Null until execute has run.
		return mResponse;
	}
}
