/*
 * Shows the help-center menu and opens a fragment for each button. Bind email and change password
 * both open ChooseBindMethodFragment, with values 3 and 2. Upgrade first needs to know whether
 * this device is already bound to an account. It uses the MacBindInfo cached in ProxyManager, or
 * asks RequestManager.checkMacHasBound and caches the answer. A bound device gets a dialog to log
 * in with that account, and an unbound one opens ChooseBindMethodFragment with value 1.
 */
package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.PermissionUtil;
import com.talnora.os.bean.MacBindInfo;
import com.talnora.os.callback.MacHasBindCallback;
import com.talnora.os.control.ProxyManager;
import com.talnora.os.control.RequestManager;
import com.talnora.os.ui.view.HelpCenterView;
import com.talnora.os.utils.Constants;
import com.talnora.os.utils.EfunHelper;

/**
 * Help center interface
 * Bind email account, change password, contact customer service,
 * account upgrade and show UUID entries
 */
public class HelpCenterFragment extends BaseFragment {

    private HelpCenterView helpCenterView;

    @Override
    protected View getContentView() {
        return new HelpCenterView(mContext);
    }

    @Override
    protected void initViews() {
        helpCenterView = (HelpCenterView) mView;
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initListeners() {
        helpCenterView.getBtnBindEmail().setOnClickListener(this);
        helpCenterView.getBtnChangePwd().setOnClickListener(this);
        helpCenterView.getBtnContactCS().setOnClickListener(this);
        // The upgrade button can be absent, so its listener is set only when it exists. onClick
        // then never matches it, because a clicked view is never null.
        if(helpCenterView.getBtnUpgrade() != null) {
            helpCenterView.getBtnUpgrade().setOnClickListener(this);
        }
        helpCenterView.getBtnUUID().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == helpCenterView.getBtnBindEmail()) {    //Bind email account
            // The integer tells ChooseBindMethodFragment which flow to run; the same fragment
            // serves both buttons.
            startFragment(new ChooseBindMethodFragment(), "choose_bind_method_fragment", 3);
        } else if(v == helpCenterView.getBtnChangePwd()) {    //password change process
            startFragment(new ChooseBindMethodFragment(), "choose_bind_method_fragment", 2);
        } else if(v == helpCenterView.getBtnContactCS()) { //contact the customer service entry
            startFragment(new ContactCsFragment(), "contact_cs_fragment");
        } else if(v == helpCenterView.getBtnUpgrade()) {            //account upgrade process
            //Determine if the current device has been bound
            MacBindInfo macBindInfo = ProxyManager.getInstance().getMacBindInfo();
            // With nothing cached, the server is asked. Both outcomes are cached, so later taps
            // skip the request.
            if (macBindInfo == null) {
                // The storage-permission call is made only when the device UUID is not private. If
                // that call returns false, the click ends without a request.
                if(!EfunLocalUtil.isPrivateUUID(mContext) && !PermissionUtil.requestPermissions_STORAGE((Activity) mContext, Constants.PermissionConstant.REQUEST_PERMISSION_FUNCTION_UPGRADE_CHECK_MAC_BIND_OR_NOT)){
                    return;
                }
                RequestManager.checkMacHasBound(mContext, new MacHasBindCallback() {

                    @Override
                    public void onSuccess(boolean hasBound, String account) {
                        // The result is cached whether or not the device is bound.
                        MacBindInfo macBindInfo = new MacBindInfo(account, hasBound);
                        ProxyManager.getInstance().setMacBindInfo(macBindInfo);
                        if(hasBound) {
                            showHasBoundDialog(account);
                        } else {
                            startFragment(new ChooseBindMethodFragment(), "choose_bind_method_fragment", 1);//跳转至关联账号界面
                        }
                    }
                });
            }else if (macBindInfo.isHasBound()) {
                showHasBoundDialog(macBindInfo.getUserName());
            } else {
                startFragment(new ChooseBindMethodFragment(), "choose_bind_method_fragment", 1);//跳转至关联账号界面
            }
        }else if(v == helpCenterView.getBtnUUID()){
            //go to show uuid fragment
            startFragment(new ShowUUIDFragment(), "show_fragment_fragment");
        }
    }

    /**
     * Popup dialog prompts that the current device has been bound to the corresponding account will enter the account information directly logged in.
     * @param account account name
     */
    private void showHasBoundDialog(final String account) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // String.format places the bound account into the localized template.
        builder.setMessage(String.format(EfunHelper.getString(mContext, "dialog_has_bound"), account));
        builder.setPositiveButton(EfunHelper.getString(mContext, "btn_login_immediately"), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putString("account", account);                //Will jump to the fragment account number automatically filled in
                // "digits-digits" accounts, such as "1-2345", are treated as phone accounts and
                // open the phone password screen. Anything else, such as "name" or "1-23a", opens
                // the Efun login with the EFUN_LOGIN sign.
                if(account.matches("^\\d+-\\d+$")) {
                    startFragment(new EnterPhonePasswordFragment(), "enter_phone_password_fragment", bundle);
                } else {
                    startFragment(new EfunLoginFragment(), "efun_login_fragment", Constants.WidgetSign.EFUN_LOGIN, bundle);
                }
            }
        });

        builder.show();
    }
}
