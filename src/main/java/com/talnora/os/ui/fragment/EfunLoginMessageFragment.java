package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.os.ui.view.EfunLoginMessageView;

/**
 * 绑定邮箱的会员账号一步：输入账号，账号存在时进入绑定邮箱
 */
public class EfunLoginMessageFragment extends BaseFragment {

    private EfunLoginMessageView messageView;

    @Override
    protected View getContentView() {
        return new EfunLoginMessageView(mContext);
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews() {
        messageView = (EfunLoginMessageView) mView;
    }

    @Override
    protected void initListeners() {
        messageView.getBtnLogin().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final String account = messageView.getEtAccount().getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            toast("toast_empty_account");
            return;
        }
        BindEmailFragment.startForAccount(this, account);
    }
}
