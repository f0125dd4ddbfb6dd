package com.talnora.os.ui.fragment;

import android.view.View;

import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.os.ui.view.FormView;
import com.talnora.os.ui.view.base.BaseButton;
import com.talnora.os.utils.EfunHelper;

/**
 * 显示本机 UUID，可复制
 */
public class ShowUUIDFragment extends BaseFragment {

    private BaseButton btnCopy;

    @Override
    protected View getContentView() {
        FormView view = new FormView(mContext);
        view.addText(EfunLocalUtil.getEfunUUid(mContext));
        btnCopy = view.addButton(view.getString("btn_copy"));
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
        btnCopy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        EfunHelper.copy(mContext, EfunLocalUtil.getEfunUUid(mContext));
        toast("toast_copied");
    }
}
