/*
 * Lets the player pick a payment channel and opens BillingActivity for it. onCreate reads the bean
 * and a comma-separated channel list from the extras, fills channelNames and passes it to
 * PymtMethodView.inits. Each button's tag then carries its channel name. A click writes that name
 * into the bean and forwards the bean under the beanParam key.
 */
package com.talnora.pay.mimopay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talnora.pay.mimopay.bean.MimopayBillingParamBean;
import com.talnora.pay.mimopay.ui.base.PymtMethodView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 支付方式选择页面
 * 
 * 
 */
public class PymtMethodActivity extends Activity {

	private Bundle mBundle;
	private PymtMethodView mPymtMethodView;
	private MimopayBillingParamBean mBean;
	private List<String> channelNames = new ArrayList<String>();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		mPymtMethodView = new PymtMethodView(this);
		// The listener is installed before mBean is read. With no beanParam extra, mBean stays
		// null and a click does nothing.
		mPymtMethodView.setOnBtnClickListener(new PymtMethodView.OnBtnClickListener() {
			
			@Override
			public void onClick(View v) {
				String channelName = v.getTag().toString();	
				if (mBean != null) {
					mBean.setPaymentMethod(channelName);
					Intent intent = new Intent(PymtMethodActivity.this, BillingActivity.class);
					intent.putExtra("beanParam", mBean);
					startActivity(intent);
				}
				
			}
		});
		setContentView(mPymtMethodView);
		mBundle = getIntent().getExtras();
		// Without extras, or with an empty channelNameParam, inits is never called and no channel
		// buttons are set up.
		if (mBundle != null) {
			mBean = (MimopayBillingParamBean) mBundle.getSerializable("beanParam");
			String channelName = mBundle.getString("channelNameParam");
			
			if (!TextUtils.isEmpty(channelName)) {
				
				if (channelNames.size() != 0) {
					channelNames.clear();
				}
				// e.g. "ATM_BCA,MPOINT" gives two entries; trailing empty pieces are dropped by
				// split.
				String[] nameStr = channelName.split(",");
				channelNames.addAll(Arrays.asList(nameStr));
				
				mPymtMethodView.inits(channelNames);
				
			}
			
				
		}
	}
}
