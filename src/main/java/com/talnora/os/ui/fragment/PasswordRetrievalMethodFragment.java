package com.talnora.os.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talnora.os.callback.CaptchaCallback;
import com.talnora.os.control.RequestManager;
import com.talnora.os.ui.view.PasswordRetrievalMethodView;

/**
 * 找回密码方式：向账号绑定的手机号或邮箱发送验证码，再以验证码重设密码（ChangePasswordFragment）
 */
public class PasswordRetrievalMethodFragment extends BaseFragment {

    private PasswordRetrievalMethodView methodView;
    private String account, email, phone;

    @Override
    protected View getContentView() {
        Bundle bundle = getArguments();
        account = bundle.getString("account", "");
        email = bundle.getString("email", "");
        phone = bundle.getString("phone", "");
        return new PasswordRetrievalMethodView(mContext, bundle.getInt("sign"));
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews() {
        methodView = (PasswordRetrievalMethodView) mView;
        methodView.getBtnPhone().setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        methodView.getBtnEmail().setVisibility(TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initListeners() {
        methodView.getBtnPhone().setOnClickListener(this);
        methodView.getBtnEmail().setOnClickListener(this);
        methodView.getBtnProblem().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == methodView.getBtnProblem()) {
            startFragment(new HelpCenterFragment(), "help_center_fragment");
            return;
        }
        final String target = v == methodView.getBtnPhone() ? phone : email;
        RequestManager.updatePasswordVerifyCode(mContext, account, target, new CaptchaCallback() {
            @Override
            public void onSuccess() {
                Bundle bundle = new Bundle();
                bundle.putString("account", account);
                bundle.putString("verifyTarget", target);
                startFragment(new ChangePasswordFragment(), "change_password_fragment", 2, bundle);
            }
        });
    }
}
