/*
 * Welcome screen that offers each available login method and sends a tap to the matching flow.
 * Efun, phone and help open further fragments, and the Facebook, Google, Twitter and VK buttons
 * call RequestManager with proxies taken from ProxyManager. The MAC button runs a dialog-driven
 * check whose bound-account result is cached in ProxyManager, so the server check runs only while
 * no MacBindInfo is cached. A stored "mac_login_count" in Efun.db decides whether an unbound
 * device logs in at once or first sees a reminder that offers to bind an account. The view comes
 * from getContentView and is wired in initViews and then initListeners.
 */
package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.PermissionUtil;
import com.talnora.os.bean.MacBindInfo;
import com.talnora.os.callback.MacHasBindCallback;
import com.talnora.os.control.ProxyManager;
import com.talnora.os.control.RequestManager;
import com.talnora.os.ui.view.IndexView;
import com.talnora.os.utils.Constants;
import com.talnora.os.utils.EfunHelper;
import com.talnora.os.utils.EfunLoginUtils;
import com.talnora.os.utils.EfunUIHelper;

/**
 * description:欢迎界面
 */
public class IndexFragment extends BaseFragment {
    /**
     * Set in initViews by casting the view built in getContentView, so it is null until then;
     * every listener and click check depends on it.
     */
    private IndexView indexView;
    /**
     * Read from the "loginType" argument; stays null when no arguments were passed.
     */
    private String loginType;

    @Override
    protected View getContentView() {
        return new IndexView(mContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            loginType = bundle.getString("loginType", "");
        }
        // Opening the screen with loginType "mac" warns at once when the cached bind info is
        // missing or says the device is not bound.
        if (!TextUtils.isEmpty(loginType) && "mac".equals(loginType)) {
            MacBindInfo macBindInfo = ProxyManager.getInstance().getMacBindInfo();
            if (macBindInfo == null || !macBindInfo.isHasBound()) {
                showRemindDialog();
            }
        }
    }

    @Override
    protected void initViews() {
        indexView = (IndexView) mView;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {
        // Each login option may be a composite button whose image takes the click, or a plain
        // button, and the view may leave either form null, so only existing ones are wired. Both
        // forms share this fragment as the listener, and onClick tells them apart by object
        // identity.
        if (indexView.getBtnEfunLogin() != null && indexView.getBtnEfunLogin().getImg() != null) {
            indexView.getBtnEfunLogin().getImg().setOnClickListener(this);
        }
        if (indexView.getBtnPhoneLogin() != null && indexView.getBtnPhoneLogin().getImg() != null) {
            indexView.getBtnPhoneLogin().getImg().setOnClickListener(this);
        }
        if (indexView.getBtnMacLogin() != null && indexView.getBtnMacLogin().getImg() != null) {
            indexView.getBtnMacLogin().getImg().setOnClickListener(this);
        }
        if (indexView.getBtnFbLogin() != null && indexView.getBtnFbLogin().getImg() != null) {
            indexView.getBtnFbLogin().getImg().setOnClickListener(this);
        }
        if (indexView.getBtnVkLogin() != null && indexView.getBtnVkLogin().getImg() != null) {
            indexView.getBtnVkLogin().getImg().setOnClickListener(this);
        }
        if (indexView.getBtnGoogleLogin() != null && indexView.getBtnGoogleLogin().getImg() != null) {
            indexView.getBtnGoogleLogin().getImg().setOnClickListener(this);
        }
        if (indexView.getBtnTwitterLogin() != null && indexView.getBtnTwitterLogin().getImg() != null) {
            indexView.getBtnTwitterLogin().getImg().setOnClickListener(this);
        }
        if (indexView.getBtnFb() != null) {
            indexView.getBtnFb().setOnClickListener(this);
        }
        if (indexView.getBtnGoogle() != null) {
            indexView.getBtnGoogle().setOnClickListener(this);
        }
        if (indexView.getBtnTwitter() != null) {
            indexView.getBtnTwitter().setOnClickListener(this);
        }
        if (indexView.getBtnVk() != null) {
            indexView.getBtnVk().setOnClickListener(this);
        }
        if (indexView.getBtnEfun() != null) {
            indexView.getBtnEfun().setOnClickListener(this);
        }
        if (indexView.getBtnMac() != null) {
            indexView.getBtnMac().setOnClickListener(this);
        }
        if (indexView.getBtnPhone() != null) {
            indexView.getBtnPhone().setOnClickListener(this);
        }
        indexView.getBtnProblem().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // MAC login always shows a reminder first; all the work below runs only after the user
        // presses OK in it.
        if ((indexView.getBtnMacLogin() != null && v == indexView.getBtnMacLogin().getImg()) || v == indexView.getBtnMac()) {
            showMacLoginRemindDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MacBindInfo macBindInfo = ProxyManager.getInstance().getMacBindInfo();
                    // With no cached bind info, the server check runs only when the device uses a
                    // private UUID or the storage permission request returns true; otherwise this
                    // tap ends here.
                    if (macBindInfo == null) {
                        if (EfunLocalUtil.isPrivateUUID(mContext) ||
                                PermissionUtil.requestPermissions_STORAGE((Activity) mContext, Constants.PermissionConstant.REQUEST_PERMISSION_FUNCTION_CHECK_MAC_BIND_OR_NOT)) {
                            RequestManager.checkMacHasBound(mContext, new MacHasBindCallback() {
                                @Override
                                public void onSuccess(boolean hasBound, String userName) {
                                    // The server answer is cached in ProxyManager, so later taps
                                    // take the cached branch below without a new request; the user
                                    // name is also saved locally.
                                    MacBindInfo macBindInfo1 = new MacBindInfo(userName, hasBound);
                                    ProxyManager.getInstance().setMacBindInfo(macBindInfo1);
                                    EfunLoginUtils.getInstance().saveBindUserName(mContext, userName);
                                    if (hasBound) {
                                        showHasBoundDialog(userName);
                                    } else {
                                        // An unbound device whose stored count is 1 or more sees
                                        // the reminder dialog, whose buttons offer binding or
                                        // logging in anyway; a count of 0 logs in by MAC at once.
                                        int times = EfunDatabase.getSimpleInteger(mContext, "Efun.db", "mac_login_count");
                                        if (times >= 1) {
                                            showRemindDialog();
                                        } else {
                                            RequestManager.macLogin(mContext);
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        // With cached info, a bound device shows the dialog without any request,
                        // and an unbound one goes through the same count rule after the same UUID
                        // or permission gate.
                        if (macBindInfo.isHasBound()) {
                            showHasBoundDialog(macBindInfo.getUserName());
                        } else {
                            int times = EfunDatabase.getSimpleInteger(mContext, "Efun.db", "mac_login_count");
                            if (EfunLocalUtil.isPrivateUUID(mContext) ||
                                    PermissionUtil.requestPermissions_STORAGE((Activity) mContext, Constants.PermissionConstant.REQUEST_PERMISSION_FUNCTION_CHECK_MAC_BIND_OR_NOT)) {
                                if (times >= 1) {
                                    showRemindDialog();
                                } else {
                                    RequestManager.macLogin(mContext);
                                }
                            }
                        }
                    }
                }
            });
        } else if ((indexView.getBtnEfunLogin() != null && v == indexView.getBtnEfunLogin().getImg()) || v == indexView.getBtnEfun()) {
            startFragment(new EfunLoginFragment(), "efun_login_fragment", Constants.WidgetSign.EFUN_LOGIN);

        } else if ((indexView.getBtnPhoneLogin() != null && v == indexView.getBtnPhoneLogin().getImg()) || v == indexView.getBtnPhone()) {
            startFragment(new EnterPhoneAccountFragment(), "enter_phone_account_fragment", Constants.WidgetSign.PHONE_LOGIN);

        } else if ((indexView.getBtnFbLogin() != null && v == indexView.getBtnFbLogin().getImg()) || v == indexView.getBtnFb()) {
            RequestManager.facebookLogin(mContext, ProxyManager.getInstance().getEfunFacebookProxy());

        } else if (indexView.getBtnGoogleLogin() != null && v == indexView.getBtnGoogleLogin().getImg() || v == indexView.getBtnGoogle()) {
            RequestManager.googleLogin(mContext, ProxyManager.getInstance().getGoogleSignIn());

        } else if (indexView.getBtnTwitterLogin() != null && v == indexView.getBtnTwitterLogin().getImg() || v == indexView.getBtnTwitter()) {
            RequestManager.twitterLogin(mContext, ProxyManager.getInstance().getEfTwitterProxy());

        } else if (indexView.getBtnVkLogin() != null && v == indexView.getBtnVkLogin().getImg() || v == indexView.getBtnVk()) {
            RequestManager.vkLogin(mContext);

        } else if (v == indexView.getBtnProblem()) {
            // Opened with the two-argument startFragment, so no widget sign is passed.
            startFragment(new HelpCenterFragment(), "help_center_fragment");
        }
    }

    /**
     * Tells the user the device is already bound to userName and offers to log in to that account,
     * passing it on through the "account" argument.
     */
    private void showHasBoundDialog(final String userName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        String dialogMessage = String.format(EfunHelper.getString(mContext, "dialog_has_bound"), userName);
        builder.setMessage(dialogMessage);
        builder.setPositiveButton(EfunHelper.getString(mContext, "btn_login_immediately"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Bundle bundle = new Bundle();
                        bundle.putString("account", userName);
                        // phone accounts look like "<area code>-<number>"
                        if (userName.matches("^\\d+-\\d+$")) {
                            // A name such as "852-1234" opens the phone password screen; one such
                            // as "player01" lacks the digits-hyphen-digits form and opens the Efun
                            // login screen.
                            startFragment(new EnterPhonePasswordFragment(), "enter_phone_password_fragment", bundle);
                        } else {
                            startFragment(new EfunLoginFragment(), "efun_login_fragment", Constants.WidgetSign.EFUN_LOGIN, bundle);
                        }
                    }
                }
        );
        // The dialog is shown only while the hosting activity is alive; mContext must be an
        // Activity for this cast.
        if (EfunUIHelper.isActivityAlive((Activity) mContext)) {
            builder.show();
        }
    }

    /**
     * Offered to unbound MAC users: the negative button opens the bind method chooser with sign 1,
     * and the positive one logs in by MAC anyway.
     */
    private void showRemindDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(EfunHelper.getString(mContext, "remind"));
        builder.setMessage(EfunHelper.getString(mContext, "warning_message"));
        builder.setNegativeButton(EfunHelper.getString(mContext, "become_member"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                startFragment(new ChooseBindMethodFragment(), "choose_bind_method_fragment", 1);
            }
        });
        builder.setPositiveButton(EfunHelper.getString(mContext, "start_game"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                RequestManager.macLogin(mContext);
            }
        });
        if (EfunUIHelper.isActivityAlive((Activity) mContext)) {
            builder.show();
        }
    }

    /**
     * Shows the MAC login reminder with a single OK button; okListener runs only if the dialog was
     * shown, so when the activity is no longer alive the tap does nothing.
     */
    private void showMacLoginRemindDialog(DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(EfunHelper.getString(mContext, "remind"));
        builder.setMessage(EfunHelper.getString(mContext, "mac_login_remind_dialog"));
        builder.setPositiveButton(EfunHelper.getString(mContext, "btn_ok"), okListener);
        if (EfunUIHelper.isActivityAlive((Activity) mContext)) {
            builder.show();
        }
    }
}
