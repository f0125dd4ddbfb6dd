/*
 * Game-account registration page. It checks the account, password, agreement toggle and, once
 * required, a captcha, and only then calls efunRegister. On success, remember-password is switched
 * off and a dialog shows the chosen password. Its button either leads an ESG proxy to email
 * binding, passing the registration result, or hands the result to the login callback and closes
 * the activity. A captcha demand reveals the captcha row for later attempts. The typed account and
 * password are kept across view recreation.
 */
package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talnora.os.callback.RegisterCallback;
import com.talnora.os.control.ProxyManager;
import com.talnora.os.control.RequestManager;
import com.talnora.os.ui.view.EfunRegisterView;
import com.talnora.os.ui.view.base.CaptchaView;
import com.talnora.os.utils.EfunHelper;
import com.talnora.os.utils.EfunLoginUtils;
import com.talnora.service.callback.OnLoginCallback;
import com.talnora.service.login.entity.LoginResultEntity;

public class EfunRegisterFragment extends BaseFragment 
{
	private EfunRegisterView efunRegisterView;
	/**
	 * Copied from the form in onDestroyView and written back in initViews, so a rebuilt view keeps
	 * what was typed.
	 */
	private String username, password;
	private boolean needCaptcha = false;
	@Override
	protected View getContentView() 
	{
		return new EfunRegisterView(mContext);
	}

	@Override
	protected void initDatas() 
	{

	}

	@Override
	protected void initViews() 
	{
		efunRegisterView = (EfunRegisterView) mView;
		efunRegisterView.getEtAccount().setText(username);
		efunRegisterView.getEtPassword().setText(password);
		efunRegisterView.getCaptchaView().setVisibility(needCaptcha?View.VISIBLE:View.GONE);
		if (needCaptcha) {
			efunRegisterView.getCaptchaView().refresh(mContext);
		}
	}

	@Override
	protected void initListeners() 
	{
		efunRegisterView.getBtnProblem().setOnClickListener(this);
		efunRegisterView.getBtnRegister().setOnClickListener(this);
		efunRegisterView.getIvAgree().setOnClickListener(this);
		efunRegisterView.getTvAgreement().setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if (v == efunRegisterView.getBtnRegister()) 
		{
			final String account = efunRegisterView.getEtAccount().getText().toString().trim();
			final String pwd = efunRegisterView.getEtPassword().getText().toString();
			// The captcha text is not trimmed, and it is sent even when the captcha row is hidden.
			String captcha = efunRegisterView.getCaptchaEt().getText().toString();
			if (TextUtils.isEmpty(account)) 
			{
				toast("toast_empty_account");
				return;
			}
			// Same rule as account binding: 6 to 18 characters, a leading letter, then letters,
			// digits or underscores.
			if (account.length() < 6 || account.length() > 18 || !account.matches("^[a-zA-Z]+\\w+$")) 
			{
				toast("toast_account_rule");
				return;
			}
			if (TextUtils.isEmpty(pwd)) 
			{
				toast("toast_empty_password");
				return;
			}
			if (!EfunHelper.vaildPassword(pwd)) 
			{
				toast("toast_password_rule");
				return;
			}
			// The agreement counts as accepted only while the agree icon is selected, and each
			// click on it toggles that state.
			if (!efunRegisterView.getIvAgree().isSelected()) 
			{
				toast("toast_user_agreement");
				return;
			}
			// Checked only after an earlier onNeedCaptcha has set needCaptcha.
			if (needCaptcha&&TextUtils.isEmpty(captcha)) {
				toast("toast_empty_verCode");
				return;
			}
			RequestManager.efunRegister(mContext, account, pwd, captcha, new RegisterCallback() {
				@Override
				public void onSuccess(final LoginResultEntity entity) {
					EfunLoginUtils efunLoginUtils = EfunLoginUtils.getInstance();
					// A fresh registration switches remember-password off before the dialog is
					// shown.
					efunLoginUtils.saveRememberEfPassword(mContext, false);
					showLoginDialog(mContext, account, pwd, entity);
				}

				@Override
				public void onNeedCaptcha() {
					needCaptcha  = true;
					CaptchaView captchaView = efunRegisterView.getCaptchaView();
					captchaView.setVisibility(View.VISIBLE);
					captchaView.refresh(mContext);
				}
			});
		} else if (v == efunRegisterView.getIvAgree()) 
		{
			// The selected flag is the only agreement state; a rebuilt view starts from the icon's
			// default.
			efunRegisterView.getIvAgree().setSelected(!efunRegisterView.getIvAgree().isSelected());
		} else if (v == efunRegisterView.getTvAgreement()) 
		{
			startFragment(new UserAgreementFragment(), "user_agreement_fragment");
		} else if (v == efunRegisterView.getBtnProblem()) 
		{
			startFragment(new HelpCenterFragment(), "help_center_fragment");
		} 
	}

	private void showLoginDialog(final Context context, final String account, final String pwd, final LoginResultEntity entity)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(EfunHelper.getString(context, "remind"));
		String message = EfunHelper.getString(context, "register_success_remind");
		// The message pattern is filled with the password the user typed, not with any value from
		// the server.
		message = String.format(message, pwd);
		builder.setMessage(message);
		builder.setPositiveButton(EfunHelper.getString(context, "btn_login_immediately"), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (ProxyManager.getInstance().isEsg()) {
					// For the ESG proxy, the user returns to the index page, and the email binding
					// page receives both the account and the registration result.
					backToFragment("index_fragment");
					Bundle b= new Bundle();
					b.putString("account", account);
					b.putSerializable("registerInfo", entity);
					startFragment(new BindEmailFragment(), "bind_email_fragment", b);
					return;
				}
				// Otherwise the result goes to the login callback if one is set, and then the host
				// activity is finished; context is mContext, the activity itself, so the cast
				// holds.
				OnLoginCallback callback = ProxyManager.getInstance().getLoginCallback();
				if (callback != null) {
					callback.onSuccess(entity);
				}
				((Activity)context).finish();
			}
		});
		builder.show();
	}

	@Override
	public void onDestroyView() 
	{
		super.onDestroyView();
		username = efunRegisterView.getEtAccount().getText().toString();
		password = efunRegisterView.getEtPassword().getText().toString();
		// Leaving the view also sets the proxy's user agreement value to 0.
		ProxyManager.getInstance().setUserAgreement(0);
	}
}
