/*
 * Offers a choice between binding by game account and binding by phone, then opens the next page
 * according to the sign argument. For each button there are three targets, for sign 1, sign 3 and
 * any other value.
 */
package com.talnora.os.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.os.ui.view.ChooseBindMethodView;
import com.talnora.os.utils.Constants;
import com.talnora.os.utils.ThirdSdkUtil;

public class ChooseBindMethodFragment extends BaseFragment 
{
	private ChooseBindMethodView chooseBindMethodView;
	private int sign;
	
	@Override
	protected View getContentView() 
	{
		// The sign is read here rather than in initDatas because the view constructor needs it;
		// without arguments it stays 0 and takes the default branches.
		Bundle bundle = getArguments();
		if (bundle != null) {
			sign = bundle.getInt("sign");
		}
		return new ChooseBindMethodView(mContext, sign);
	}

	@Override
	protected void initDatas() 
	{

	}

	@Override
	protected void initViews()
	{
		chooseBindMethodView = (ChooseBindMethodView) mView;
		// The phone button is hidden when hasServerPhone returns false, though its listener is
		// still attached.
		if (!ThirdSdkUtil.hasServerPhone())
		{
			chooseBindMethodView.getBtnPhone().setVisibility(View.GONE);
		}
	}

	@Override
	protected void initListeners() 
	{
		chooseBindMethodView.getBtnPhone().setOnClickListener(this);
		chooseBindMethodView.getBtnEfun().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) 
	{
		if (v == chooseBindMethodView.getBtnEfun()) 
		{
			if (sign == 1) 
			{
				startFragment(new BindEfunAccountFragment(), "bind_efun_account_fragment", Constants.WidgetSign.HELP_CENTER);
				
			} else if (sign == 3) 
			{
				startFragment(new EfunLoginMessageFragment(), "efun_login_fragment");
			} else 
			{
				startFragment(new EnterEfunAccountFragment(), "enter_efun_account_fragment", Constants.WidgetSign.HELP_CENTER);
			}
		} else if (v == chooseBindMethodView.getBtnPhone()) 
		{
			if (sign == 1) 
			{
				// For sign 1, the user id stored under efun_mac_userid in Efun.db is passed to the
				// phone page as "uid".
				String uid = EfunDatabase.getSimpleString(mContext, "Efun.db", "efun_mac_userid");
				Bundle bundle = new Bundle();
				bundle.putString("uid", uid);
				startFragment(new EnterPhoneAccountFragment(), "enter_phone_account_fragment", Constants.WidgetSign.HELP_CENTER, bundle);
			} else if (sign == 3)
			{
				startFragment(new PhoneLoginFragment(), "phone_login_fragment");
			}else 
			{
				startFragment(new EnterPhoneAccountFragment(), "enter_phone_account_fragment", Constants.WidgetSign.HELP_CENTER);
			}
		}
	}

}
