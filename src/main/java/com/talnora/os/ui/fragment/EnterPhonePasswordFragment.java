/*
 * Logs in with a phone account ("code-number") passed as "account", pre-filling the password from
 * the arguments or from the remembered phone info. The login callback can turn on a captcha field
 * or send the user on to bind an email. The retrieve-password button asks which email or phone is
 * bound, then offers retrieval or a contact-support dialog. onDestroyView keeps the typed password
 * and remember state in fields, and initViews puts them back when the view is rebuilt; needCaptcha
 * survives the same way.
 */
package com.talnora.os.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talnora.os.callback.BindPhoneOrEmailCallback;
import com.talnora.os.callback.EsgLoginCallback;
import com.talnora.os.control.RequestManager;
import com.talnora.os.ui.view.EnterPhonePasswordView;
import com.talnora.os.ui.view.base.CaptchaView;
import com.talnora.os.utils.Constants;
import com.talnora.os.utils.EfunHelper;
import com.talnora.os.utils.EfunLoginUtils;

/**
 * The interface that enters the password for the phone number
 */
public class EnterPhonePasswordFragment extends BaseFragment {

    private EnterPhonePasswordView enterPhonePasswordView;
    /**
     * Account in "code-number" form, shown read-only in the view.
     */
    private String phoneNum;
    private String password;
    /**
     * Taken from the arguments; when set, the remembered password is not loaded.
     */
    private boolean passwordChanged;
    /**
     * Set only by onNeedCaptcha and never reset here, so once asked for, the captcha stays visible
     * and required.
     */
    private boolean needCaptcha = false;
    /**
     * State of the remember-password selector.
     */
    private boolean state = false;
    @Override
    protected View getContentView() {
        return new EnterPhonePasswordView(mContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null) {
            phoneNum = bundle.getString("account", "");
            password = bundle.getString("password", "");
            passwordChanged = bundle.getBoolean("passwordChanged", false);

        }
        // Starts from the stored remember preference, which the checks below may clear.
        state = EfunLoginUtils.getInstance().isRememberPhonePassword(mContext);
        String phoneInfo[] = EfunHelper.getSavedPhoneInfo(mContext);
        // Builds the same "code-number" form as the account, e.g. saved {"1","2345",…} gives
        // "1-2345".
        String countryCode_= phoneInfo[0] + "-" + phoneInfo[1];
        // After a password change the switch starts off, and the password from the arguments is
        // kept.
        if (passwordChanged){//if password has been changed do not load remembered password.
            state = false;
        }else{
            // The saved password (slot 2) replaces the argument password only when remembering is
            // on and the saved number equals this account. Otherwise state keeps the preference
            // value.
            if (state && phoneNum.equals(countryCode_)){
                password = phoneInfo[2];
                state = true;
            }
        }
    }

    @Override
    protected void initViews() {
        enterPhonePasswordView = (EnterPhonePasswordView) mView;
        enterPhonePasswordView.getTvPhoneNumber().setText(phoneNum);
        enterPhonePasswordView.getEtPassword().setText(password);
        enterPhonePasswordView.getSeRemember().setSelectorState(state);
        // Visibility follows needCaptcha, so a view rebuilt after a captcha request still shows
        // the field with a freshly loaded image.
        enterPhonePasswordView.getCaptchaView().setVisibility(needCaptcha ? View.VISIBLE : View.GONE);
        if(needCaptcha)
            enterPhonePasswordView.getCaptchaView().refresh(mContext);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {
        enterPhonePasswordView.getBtnProblem().setOnClickListener(this);
        enterPhonePasswordView.getBtnLogin().setOnClickListener(this);
        enterPhonePasswordView.getBtnPassword().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == enterPhonePasswordView.getBtnLogin()) {
            // This local shadows the password field; the field is only refreshed in onDestroyView.
            String password = enterPhonePasswordView.getEtPassword().getText().toString().trim();
            String captcha = enterPhonePasswordView.getCaptchaView().getCaptchaEt().getText().toString().trim();
            if(TextUtils.isEmpty(password)) {
                toast("toast_empty_password");
                return;
            } else if(needCaptcha && TextUtils.isEmpty(captcha)) {
                toast("toast_empty_verCode");
                return;
            }
            //log in
            boolean remember =enterPhonePasswordView.getSeRemember().getSelectorState();
            // The switch state is passed as the remember flag. onSuccess does nothing in this
            // fragment.
            RequestManager.esgEfunPhoneLogin(mContext, phoneNum, password, captcha, "", remember, new EsgLoginCallback() {

                @Override
                public void onSuccess() {
                }

                @Override
                public void onNeedCaptcha() {
                    // Makes the next login click demand a captcha and keeps the field shown if the
                    // view is rebuilt.
                    needCaptcha = true;
                    //show pictures code
                    CaptchaView captchaView = enterPhonePasswordView.getCaptchaView();
                    captchaView.setVisibility(View.VISIBLE);
                    captchaView.refresh(mContext);
                }

                @Override
                public void onNeedEmail() {
                    Bundle bundle = new Bundle();
                    bundle.putString("account", phoneNum);
                    startFragment(new BindEmailFragment(), "bind_email_fragment", bundle);
                }
            });
        } else if(v == enterPhonePasswordView.getBtnPassword()) {

            RequestManager.checkAccountBindEmailOrPhone(mContext, phoneNum, new BindPhoneOrEmailCallback() {
                @Override
                public void onSuccess(String bindEmail, String bindPhone) {
                    // The dialog appears only when neither method is bound. Otherwise both values
                    // are forwarded, even if one is empty, with the PHONE_LOGIN sign.
                    if(TextUtils.isEmpty(bindEmail) && TextUtils.isEmpty(bindPhone)) {
                        showNotPwdRetrieveMethodDialog(mContext);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("account", phoneNum);
                        bundle.putString("email", bindEmail);
                        bundle.putString("phone", bindPhone);
                        startFragment(new PasswordRetrievalMethodFragment(), "password_retrieval_method_fragment", Constants.WidgetSign.PHONE_LOGIN, bundle);
                    }
                }
            });


        } else if(v == enterPhonePasswordView.getBtnProblem()) {
            startFragment(new HelpCenterFragment(), "help_center_fragment");
        }
    }

    /**Displays a dialog telling that no password retrieval method is bound*/
    private void showNotPwdRetrieveMethodDialog(Context mContext) {
        // The parameter shadows the field of the same name; the caller passes that field.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(EfunHelper.getString(mContext, "remind"));
        builder.setMessage(EfunHelper.getString(mContext, "not_password_retrieve_method"));
        builder.setPositiveButton(EfunHelper.getString(mContext, "btn_contact_cs"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is closed before navigating away.
                dialog.dismiss();
                startFragment(new ContactCsFragment(), "contact_cs_fragment");        //jump on the contact cs interface
            }
        });
        builder.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //Keep the entered password and remember state
        password = enterPhonePasswordView.getEtPassword().getText().toString();
        state = enterPhonePasswordView.getSeRemember().getSelectorState();
    }
}
