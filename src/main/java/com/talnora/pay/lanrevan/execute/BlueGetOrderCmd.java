/*
 * Requests an order number by posting a billing bean's fields as a form to the order-creation page
 * on the preferred pay URL. If that reply is empty, it posts once more to the spare URL, and the
 * reply is kept for getResponse.
 */
package com.talnora.pay.lanrevan.execute;

import android.app.Activity;
import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.pay.lanrevan.bean.BlueBillingParamBean;
import com.talnora.pay.lanrevan.utils.LanreVanConstants;
import com.talnora.pay.lanrevan.utils.EfunParamsBuilder;

import java.util.Map;

/**
 * notes:获取Blue订单号
 */
public class BlueGetOrderCmd extends EfunCommand {
    private static final long serialVersionUID = 1L;
    private String mResponse;
    private Activity ctx;
    private BlueBillingParamBean bean;


    public BlueGetOrderCmd(Activity context,BlueBillingParamBean paramBean){

        this.ctx = context;
        this.bean = paramBean;
    }

    @Override
    public void execute() throws Exception {
        String url = EfunResConfiguration.getEfunPayPreferredUrl(ctx) + LanreVanConstants.ORDER_CREATE_PAGE;
        Map<String, String> req = EfunParamsBuilder.getObjParams(bean);
        mResponse = HttpRequest.post(url, req);

        // The spare URL is tried only when the first reply is null or empty; if post throws,
        // nothing here catches it, so execute ends without a second try.
        if(TextUtils.isEmpty(mResponse)){
            String mUrl = EfunResConfiguration.getEfunPaySpareUrl(ctx) + LanreVanConstants.ORDER_CREATE_PAGE;
            mResponse = HttpRequest.post(mUrl, req);
        }
    }

    @Override
    public String getResponse() {
        return mResponse;
    }
}
