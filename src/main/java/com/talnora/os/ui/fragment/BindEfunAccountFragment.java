/*
 * Lets a device-bound guest attach a game account and password, then offers to log in with it. The
 * typed account and password are checked locally, and only then is macBindEfunAccount called. On
 * success the login type and credentials are stored, and a dialog shows the password returned by
 * the bind callback. Its button runs esgEfunLogin with that password. An email requirement sends
 * the user back to the index page and then to email binding, while a captcha requirement opens the
 * regular login page.
 */
package com.talnora.os.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.os.callback.BindAccountCallback;
import com.talnora.os.callback.EsgLoginCallback;
import com.talnora.os.control.RequestManager;
import com.talnora.os.ui.view.BindEfunAccountView;
import com.talnora.os.utils.Constants;
import com.talnora.os.utils.EfunHelper;

public class BindEfunAccountFragment extends BaseFragment {
	private BindEfunAccountView bindEfunAccountView;

	@Override
	protected View getContentView() {
		return new BindEfunAccountView(mContext);
	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected void initViews() {
		bindEfunAccountView = (BindEfunAccountView) mView;
		// The guest resource is a format pattern that is filled with this device's UUID to form
		// the description text.
		String string = EfunHelper.getString(mContext, "guest");
		String text = String.format(string,
				EfunLocalUtil.getEfunUUid(mContext));
		bindEfunAccountView.getTvDesc().setText(text);
	}

	@Override
	protected void initListeners() {
		bindEfunAccountView.getBtnConfirm().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == bindEfunAccountView.getBtnConfirm()) {
			// The account is trimmed, but the password is taken exactly as typed.
			final String account = bindEfunAccountView.getEtAccount().getText()
					.toString().trim();
			final String pwd = bindEfunAccountView.getEtPassword().getText()
					.toString();
			if (TextUtils.isEmpty(account)) {
				toast("toast_empty_account");
				return;
			}
			// Accounts must be 6 to 18 characters, start with a letter and continue with letters,
			// digits or underscores; for example "abc_12" passes, "1abcde" fails the pattern and
			// "abcde" fails the length.
			if (account.length() < 6 || account.length() > 18
					|| !account.matches("^[a-zA-Z]+\\w+$")) {
				toast("toast_account_rule");
				return;
			}
			if (TextUtils.isEmpty(pwd)) {
				toast("toast_empty_password");
				return;
			}
			if (!EfunHelper.vaildPassword(pwd)) {
				toast("toast_password_rule");
				return;
			}
			RequestManager.macBindEfunAccount(mContext, account, pwd,
					new BindAccountCallback() {
						@Override
						public void onSuccess(final String password) {
							// The login type becomes efun, and the typed account and password are
							// saved before the dialog appears.
							EfunResConfiguration.storeLoginType(mContext, "efun");
							EfunHelper.saveValuesByEfunDES(mContext,new String[]{account,pwd},false);
							AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
							builder.setTitle(EfunHelper.getString(mContext,
									"remind"));
							String message = EfunHelper.getString(mContext,
									"mac_bind_efun_success");
							// The message shows the password handed back by the bind callback, and
							// that same value is used for the login below.
							message = String.format(message, password);
							builder.setMessage(message);
							builder.setPositiveButton(EfunHelper.getString(mContext,
									"btn_login_immediately"), new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									// Logs in with empty captcha fields and with remember turned
									// off; onSuccess does nothing on this page.
									RequestManager.esgEfunLogin(mContext, account, password, "", "", false,new EsgLoginCallback() {
										
										@Override
										public void onSuccess() {
											
										}
										
										@Override
										public void onNeedEmail() {
											// Pops back to the index page first, so the email
											// binding page is pushed directly above it.
											backToFragment("index_fragment");
			                                Bundle b = new Bundle();
			                                b.putString("account", account);
			                                startFragment(new BindEmailFragment(), "bind_email_fragment", b);
										}
										
										@Override
										public void onNeedCaptcha() {
											// A captcha demand opens the regular login page with
											// the EFUN_LOGIN sign.
											startFragment(new EfunLoginFragment(), "efun_login_fragment", Constants.WidgetSign.EFUN_LOGIN);
										}
									});
								}
							});
							builder.show();
						}
					});
		}
	}
}
