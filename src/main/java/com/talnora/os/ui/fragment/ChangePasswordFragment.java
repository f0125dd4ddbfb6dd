package com.talnora.os.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talnora.os.callback.CaptchaCallback;
import com.talnora.os.callback.ChangePasswordCallback;
import com.talnora.os.callback.ResetPasswordCallback;
import com.talnora.os.control.RequestManager;
import com.talnora.os.ui.view.FormView;
import com.talnora.os.ui.view.base.BaseButton;
import com.talnora.os.utils.Constants;
import com.talnora.os.utils.EfunHelper;

/**
 * 修改密码：以旧密码修改；有 "verifyTarget"（收到验证码的手机号或邮箱）时以验证码重设
 */
public class ChangePasswordFragment extends BaseFragment {

    private String account, verifyTarget;
    private EditText etOld, etNew;
    private BaseButton btnConfirm;

    @Override
    protected View getContentView() {
        account = getArguments().getString("account", "");
        verifyTarget = getArguments().getString("verifyTarget", "");
        FormView view = new FormView(mContext);
        view.addText(account);
        etOld = view.addField(view.getString(TextUtils.isEmpty(verifyTarget) ? "hint_old_password" : "hint_vercode"),
                TextUtils.isEmpty(verifyTarget));
        etNew = view.addField(view.getString("hint_new_password"), true);
        btnConfirm = view.addButton(view.getString("btn_ok"));
        return view;
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final String old = etOld.getText().toString().trim();
        final String newPwd = etNew.getText().toString().trim();
        if (TextUtils.isEmpty(old)) {
            toast(TextUtils.isEmpty(verifyTarget) ? "toast_empty_password" : "toast_empty_verCode");
        } else if (!EfunHelper.vaildPassword(newPwd)) {
            toast("toast_password_rule");
        } else if (TextUtils.isEmpty(verifyTarget)) {
            RequestManager.efunChangePassword(mContext, account, old, newPwd, "", new ChangePasswordCallback() {
                @Override
                public void onSuccess(String newPassword) {
                    done(newPassword);
                }
            });
        } else {
            CaptchaCallback reset = new CaptchaCallback() {
                @Override
                public void onSuccess() {
                    RequestManager.efunResetPassword(mContext, account, newPwd, old, "", new ResetPasswordCallback() {
                        @Override
                        public void onSuccess(String password) {
                            done(password);
                        }
                    });
                }
            };
            if (verifyTarget.contains("@")) {
                RequestManager.authEmailVerifyCode(mContext, verifyTarget, old, reset);
            } else {
                RequestManager.authPhoneVerifyCode(mContext, verifyTarget, old, reset);
            }
        }
    }

    /** Opens the account's login page with the new password filled in and "remember" off. */
    private void done(String password) {
        toast("toast_password_changed");
        finishFragment();
        Bundle bundle = new Bundle();
        bundle.putString("account", account);
        bundle.putString("password", password);
        bundle.putBoolean("passwordChanged", true);
        if (account.contains("-")) {
            EfunHelper.updateSavedPwd(mContext, password);
            startFragment(new EnterPhonePasswordFragment(), "enter_phone_password_fragment", bundle);
        } else {
            startFragment(new EfunLoginFragment(), "efun_login_fragment", Constants.WidgetSign.EFUN_LOGIN, bundle);
        }
    }
}
