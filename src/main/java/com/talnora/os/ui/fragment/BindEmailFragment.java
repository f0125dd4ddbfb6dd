package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talnora.os.callback.AccountExistenceCallback;
import com.talnora.os.callback.BindEmailCallback;
import com.talnora.os.callback.CaptchaCallback;
import com.talnora.os.control.ProxyManager;
import com.talnora.os.control.RequestManager;
import com.talnora.os.ui.view.FormView;
import com.talnora.os.ui.view.base.BaseButton;
import com.talnora.os.utils.EfunHelper;
import com.talnora.os.utils.TimerCount;
import com.talnora.service.callback.OnLoginCallback;
import com.talnora.service.login.entity.LoginResultEntity;

/**
 * 绑定邮箱：向邮箱发验证码，验证后以账号密码绑定。注册后来的（带 "registerInfo"）绑定后即完成登录，
 * 否则回到上一页重新登录
 */
public class BindEmailFragment extends BaseFragment {

    private String account;
    private EditText etEmail, etCode, etPassword;
    private BaseButton btnCode, btnConfirm;
    private TimerCount countDownTimer;

    @Override
    protected View getContentView() {
        account = getArguments().getString("account", "");
        FormView view = new FormView(mContext);
        view.addText(account);
        etEmail = view.addField(view.getString("hint_email"), false);
        btnCode = view.addButton(view.getString("btn_get_vercode"));
        etCode = view.addField(view.getString("hint_vercode"), false);
        etPassword = view.addField(view.getString("hint_password"), true);
        btnConfirm = view.addButton(view.getString("btn_bind_email"));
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
        btnCode.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final String email = etEmail.getText().toString().trim();
        if (!EfunHelper.matchEmailFormat(email)) {
            toast("toast_email_rule");
        } else if (v == btnCode) {
            RequestManager.registerVerifyCode(mContext, account, email, "", new CaptchaCallback() {
                @Override
                public void onSuccess() {
                    countDownTimer = new TimerCount(60 * 1000, 1000, btnCode);
                    countDownTimer.start();
                }
            });
        } else {
            final String code = etCode.getText().toString().trim();
            final String password = etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                toast("toast_empty_verCode");
            } else if (TextUtils.isEmpty(password)) {
                toast("toast_empty_password");
            } else {
                RequestManager.authEmailVerifyCode(mContext, email, code, new CaptchaCallback() {
                    @Override
                    public void onSuccess() {
                        RequestManager.bindEmail(mContext, email, password, code, "", new BindEmailCallback() {
                            @Override
                            public void onSuccess() {
                                bound();
                            }
                        });
                    }
                });
            }
        }
    }

    /** 账号存在时从 from 打开绑定邮箱页 */
    static void startForAccount(final BaseFragment from, final String account) {
        RequestManager.checkAccountExistence(from.mContext, account, new AccountExistenceCallback() {
            @Override
            public void onSuccess(boolean isExists) {
                if (isExists) {
                    Bundle bundle = new Bundle();
                    bundle.putString("account", account);
                    from.startFragment(new BindEmailFragment(), "bind_email_fragment", bundle);
                } else {
                    from.toast("toast_account_not_register");
                }
            }
        });
    }

    private void bound() {
        toast("toast_email_bound");
        LoginResultEntity registerInfo = (LoginResultEntity) getArguments().getSerializable("registerInfo");
        if (registerInfo == null) {
            finishFragment();
            return;
        }
        ((Activity) mContext).finish();
        OnLoginCallback callback = ProxyManager.getInstance().getLoginCallback();
        if (callback != null) {
            callback.onSuccess(registerInfo);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
