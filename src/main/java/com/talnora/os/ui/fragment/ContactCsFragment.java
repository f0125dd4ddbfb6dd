package com.talnora.os.ui.fragment;

import android.view.View;

import com.talnora.os.ui.view.FormView;

/**
 * 联系客服：客服联系方式
 */
public class ContactCsFragment extends BaseFragment {

    @Override
    protected View getContentView() {
        FormView view = new FormView(mContext);
        view.addText(view.getString("contact_cs_info"));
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
    }
}
