package com.talnora.os.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talnora.os.ui.view.EnterPhoneAccountView;
import com.talnora.os.utils.Constants;

/**
 * 绑定邮箱的手机账号一步：输入区号与手机号，账号存在时进入绑定邮箱
 */
public class PhoneLoginFragment extends BaseFragment {

    private EnterPhoneAccountView phoneView;

    @Override
    protected View getContentView() {
        return new EnterPhoneAccountView(mContext, Constants.WidgetSign.HELP_CENTER);
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews() {
        phoneView = (EnterPhoneAccountView) mView;
    }

    @Override
    protected void initListeners() {
        phoneView.getSpinner().setOnClickListener(this);
        phoneView.getBtnNext().setOnClickListener(this);
        phoneView.getBtnProblem().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == phoneView.getSpinner()) {
            startFragmentForResult(new CountryListFragment(), this, "country_list_fragment", Constants.WidgetSign.HELP_CENTER);
            return;
        } else if (v == phoneView.getBtnProblem()) {
            startFragment(new HelpCenterFragment(), "help_center_fragment");
            return;
        }
        String countryCode = phoneView.getSpinner().getEtCountryCode().getText().toString();
        String phoneNum = phoneView.getEtPhoneNumber().getText().toString().trim();
        if (TextUtils.isEmpty(countryCode)) {
            toast("toast_empty_countryCode");
            return;
        } else if (TextUtils.isEmpty(phoneNum)) {
            toast("toast_empty_phoneNumber");
            return;
        }
        final String account = countryCode + "-" + phoneNum;
        BindEmailFragment.startForAccount(this, account);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.FragmentReturnCode.REQUEST_COUNTRY_CODE
                && resultCode == Constants.FragmentReturnCode.RESULT_COUNTRY_CODE) {
            phoneView.getSpinner().getEtCountryCode().setText(data.getStringExtra("data"));
        }
    }
}
