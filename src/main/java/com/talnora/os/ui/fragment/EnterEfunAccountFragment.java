package com.talnora.os.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talnora.os.callback.BindPhoneOrEmailCallback;
import com.talnora.os.control.RequestManager;
import com.talnora.os.ui.view.EfunPasswordRetrievalView;
import com.talnora.os.ui.view.EnterEfunAccountView;
import com.talnora.os.ui.view.base.BaseButton;
import com.talnora.os.utils.Constants;

/**
 * 输入会员账号：sign 7（帮助中心修改密码，EnterEfunAccountView）进入修改密码；否则找回密码
 * （EfunPasswordRetrievalView），按账号绑定的手机号/邮箱选择找回方式
 */
public class EnterEfunAccountFragment extends BaseFragment {

    private EditText etAccount;
    private BaseButton btnNext;
    private int sign;

    @Override
    protected View getContentView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            sign = bundle.getInt("sign");
        }
        if (sign == Constants.WidgetSign.HELP_CENTER) {
            EnterEfunAccountView view = new EnterEfunAccountView(mContext, sign);
            etAccount = view.getEtAccount();
            btnNext = view.getBtnNext();
            return view;
        }
        EfunPasswordRetrievalView view = new EfunPasswordRetrievalView(mContext);
        etAccount = view.getEtAccount();
        btnNext = view.getBtnNext();
        return view;
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            etAccount.setText(getArguments().getString("account", ""));
        }
    }

    @Override
    protected void initListeners() {
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            toast("toast_empty_account");
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putString("account", account);
        if (sign == Constants.WidgetSign.HELP_CENTER) {
            startFragment(new ChangePasswordFragment(), "change_password_fragment", 2, bundle);
            return;
        }
        RequestManager.checkAccountBindEmailOrPhone(mContext, account, new BindPhoneOrEmailCallback() {
            @Override
            public void onSuccess(String email, String phone) {
                if (TextUtils.isEmpty(email) && TextUtils.isEmpty(phone)) {
                    startFragment(new ContactCsFragment(), "contact_cs_fragment");
                } else {
                    bundle.putString("email", email);
                    bundle.putString("phone", phone);
                    startFragment(new PasswordRetrievalMethodFragment(), "password_retrieval_method_fragment", sign, bundle);
                }
            }
        });
    }
}
