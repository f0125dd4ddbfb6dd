/*
 * Game-account login page. onCreate fills the account, password and remember switch from the
 * arguments, falling back to the saved credentials. The login button checks the inputs and calls
 * esgEfunLogin. That call may open email binding or reveal a captcha row, which every later
 * attempt then needs. Other buttons open help, registration or account recovery. The form contents
 * are copied back into fields when the view is destroyed, so a rebuilt view shows them again.
 */
package com.talnora.os.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talnora.os.callback.EsgLoginCallback;
import com.talnora.os.control.RequestManager;
import com.talnora.os.ui.view.EfunLoginView;
import com.talnora.os.ui.view.base.CaptchaView;
import com.talnora.os.utils.Constants;
import com.talnora.os.utils.EfunHelper;
import com.talnora.os.utils.EfunLoginUtils;

public class EfunLoginFragment extends BaseFragment
{
	private EfunLoginView efunLoginView;
	private boolean state;
	/**
	 * These fields outlive the view: onDestroyView copies the form into them, and initViews writes
	 * them back when a new view is built for this instance.
	 */
	private String userName, password;
	private boolean passwordChanged;
	private boolean needCaptcha = false;
	@Override
	protected View getContentView() 
	{
		return new EfunLoginView(mContext);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Arguments prefill the form; a missing account or password falls back to the saved
		// credentials below.
		Bundle bundle = getArguments();
		if (bundle != null) {
			userName = bundle.getString("account", "");
			password = bundle.getString("password", "");
			passwordChanged = bundle.getBoolean("passwordChanged", false);
		}
		String[] values = EfunHelper.getSavedEfunInfo(mContext);
		EfunLoginUtils efunLoginUtils = EfunLoginUtils.getInstance();
		state = efunLoginUtils.isRememberEfPassword(mContext);
		userName = (TextUtils.isEmpty(userName))?values[0]:userName;
		// The saved password is used only with the saved account. With saved values {"p1","x"} and
		// an argument account "p2", the password stays empty. With no arguments at all, both
		// fields come from the saved pair.
		password = (TextUtils.isEmpty(password)&&userName.equals(values[0]))?values[1]:password;
	}

	@Override
	protected void initDatas() 
	{

	}

	@Override
	protected void initViews()
	{
		efunLoginView = (EfunLoginView) mView;
		efunLoginView.getSeRemember().setSelectorState(state);
		efunLoginView.getEtAccount().setText(userName);
		efunLoginView.getEtPassword().setText(password);
		// needCaptcha survives view recreation, so a page that once asked for a captcha shows it
		// again with a fresh image.
		efunLoginView.getCaptchaView().setVisibility(needCaptcha?View.VISIBLE:View.GONE);
		if (needCaptcha) {
			efunLoginView.getCaptchaView().refresh(mContext);
		}
		// A changed password turns "remember" off once, overriding the stored preference; a
		// recreated view keeps what the user chose since.
		if (passwordChanged) {
			efunLoginView.getSeRemember().setSelectorState(false);
			passwordChanged = false;
		}
	}

	@Override
	protected void initListeners() 
	{
		efunLoginView.getBtnLogin().setOnClickListener(this);
		efunLoginView.getBtnMember().setOnClickListener(this);
		efunLoginView.getBtnPassword().setOnClickListener(this);
		efunLoginView.getBtnProblem().setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if (v == efunLoginView.getBtnLogin()) 
		{
			final String account = efunLoginView.getEtAccount().getText().toString().trim();
			final String pwd = efunLoginView.getEtPassword().getText().toString().trim();
			// The captcha box is read even when hidden and passed as it is, so an empty string is
			// sent when no captcha was asked for.
			String captcha=efunLoginView.getCaptchaView().getCaptchaEt().getText().toString().trim();
			if (TextUtils.isEmpty(account)) 
			{
				toast("toast_empty_account");
				return;
			}
			if (TextUtils.isEmpty(pwd)) 
			{
				toast("toast_empty_password");
				return;
			}
			if (needCaptcha&&TextUtils.isEmpty(captcha)) {
				toast("hint_enter_vercode");
				return;
			}
			final boolean flag = efunLoginView.getSeRemember().getSelectorState();
			RequestManager.esgEfunLogin(mContext, account, pwd, captcha,"", flag, new EsgLoginCallback() {
				@Override
				public void onSuccess() {
				}

				@Override
				public void onNeedEmail() {
					Bundle b = new Bundle();
					b.putString("account", account);
					startFragment(new BindEmailFragment(), "bind_email_fragment", b);
				}

				@Override
				public void onNeedCaptcha() {
					// Once set, the next login attempt is blocked until a captcha is typed, and
					// refresh loads a new image.
					needCaptcha = true;
					CaptchaView captchaView = efunLoginView.getCaptchaView();
					captchaView.setVisibility(View.VISIBLE);
					captchaView.refresh(mContext);
				}
			});
		} else if (v == efunLoginView.getBtnProblem()) 
		{
			startFragment(new HelpCenterFragment(), "help_center_fragment");
		} else if (v == efunLoginView.getBtnMember()) 
		{
			startFragment(new EfunRegisterFragment(), "efun_register_fragment");
		} else if (v == efunLoginView.getBtnPassword()) 
		{
			// Unlike the login path, this account text is not trimmed; it prefills the account
			// entry page, which opens with the EFUN_LOGIN sign.
			final String account = efunLoginView.getEtAccount().getText().toString();
			Bundle b = new Bundle();
			b.putString("account", account);
			startFragment(new EnterEfunAccountFragment(), "enter_efun_account_fragment", Constants.WidgetSign.EFUN_LOGIN, b);
		}
	}
	
	@Override
	public void onDestroyView() 
	{
		super.onDestroyView();
		// Saved so that account, password and the remember switch reappear when the view is
		// rebuilt.
		userName = efunLoginView.getEtAccount().getText().toString();
		password = efunLoginView.getEtPassword().getText().toString();
		state = efunLoginView.getSeRemember().getSelectorState();
	}
}
