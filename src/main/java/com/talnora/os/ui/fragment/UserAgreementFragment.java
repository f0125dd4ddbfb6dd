package com.talnora.os.ui.fragment;

import android.view.View;

import com.talnora.os.control.ProxyManager;
import com.talnora.os.ui.view.FormView;
import com.talnora.os.ui.view.base.BaseButton;
import com.talnora.os.utils.Constants;

/**
 * 用户协议：同意或不同意，结果记在 ProxyManager，返回注册页
 */
public class UserAgreementFragment extends BaseFragment {

    private BaseButton btnAgree, btnDisagree;

    @Override
    protected View getContentView() {
        FormView view = new FormView(mContext);
        view.addText(view.getString("user_agreement_content"));
        btnAgree = view.addButton(view.getString("btn_agree"));
        btnDisagree = view.addButton(view.getString("btn_disagree"));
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
        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ProxyManager.getInstance().setUserAgreement(v == btnAgree
                ? Constants.UserAgreement.AGREE : Constants.UserAgreement.DISAGREE);
        finishFragment();
    }
}
